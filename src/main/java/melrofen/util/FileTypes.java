package melrofen.util;

/**
 * Tells the kind of a file from its name and its first bytes.
 */
public class FileTypes
{
	/**
	 * Tells whether a file is a CSV file: its name ends in .csv (any case), or
	 * its first line is printable text holding a comma.
	 *
	 * @param name  The file name.
	 * @param head  The first bytes of the file.
	 * @return  True for a CSV file.
	 */
	public boolean isCsv(String name, byte[] head)
	{
		// A name ending in .csv decides the matter before the bytes are looked at.
		if (name != null && name.toLowerCase().endsWith(".csv")) return true;
		boolean comma = false;
		for (int i = 0; head != null && i < head.length; i++)
		{
			int c = head[i] & 0xff;
			if (c == 10 || c == 13) break;
			if (c == ',') comma = true;
			else if ((c < 32 && c != 9) || c == 127) return false;
		}
		return comma;
	} // end isCsv
}
