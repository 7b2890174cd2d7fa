package melrofen.util;

import java.io.RandomAccessFile;

/**
 * Opens and closes random access files.
 */
public class Rfile
{
	/**
	 * Opens a file for random access.  Opening for writing creates the file
	 * when it is missing and never truncates it.
	 *
	 * @param name  The file name.
	 * @param write  If true the file is opened for reading and writing, else for reading.
	 * @return  The opened file, or null when it can't be opened.
	 */
	public RandomAccessFile getRaf(String name, boolean write)
	{
		try
		{
			// With "rw" a missing file is created; with "r" a missing file fails and gives null.
			return new RandomAccessFile(name, write ? "rw" : "r");
		}
		catch (Exception e)
		{
			// Any failure gives null, so callers must check before use.
			return null;
		}
	} // end getRaf

	/**
	 * Closes a random access file.
	 *
	 * @param raf  The file, or null.
	 * @param name  The file name.
	 */
	public void closeRfile(RandomAccessFile raf, String name)
	{
		try
		{
			// A null file is skipped, so the result of a failed getRaf can be closed without a
			// check.
			if (raf != null) raf.close();
		}
		catch (Exception e)
		{
			new Txt().text("closeRfile " + name + " " + e.toString(), true, null);
		}
	} // end closeRfile
}
