package melrofen.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Vector;

/**
 * Reads and writes text files, line lists and file vectors.
 */
public class Io
{
	Util util = new Util();

	/**
	 * The line end is "\n" when the name separator is "/", and "\r\n" otherwise.
	 */
	String EOL = File.separator.equals("/") ? "\n" : "\r\n";

	/**
	 * Creates an empty file when it is missing.
	 *
	 * @param name  The file name.
	 */
	public void touch(String name)
	{
		try
		{
			new File(name).createNewFile();
		}
		catch (Exception e)
		{
			new Txt().text("Io.touch " + name + " " + e.toString(), true, null);
		}
	} // end touch

	/**
	 * Reads a text file into a file vector: each line's text into one column and
	 * its line end into the next.
	 *
	 * @param name  The file name.
	 * @param fileVect  The opened file vector.
	 * @param column  The column of the text; the line ends go into column + 1.
	 * @param skip  The number of lines to pass over at the start of the file.
	 */
	public void readFile(String name, FileVect fileVect, int column, int skip)
	{
		try
		{
			// The whole file is held in memory at once.
			byte[] data = Files.readAllBytes(new File(name).toPath());
			int start = 0;
			int line = 0;
			while (start < data.length)
			{
				int end = start;
				while (end < data.length && data[end] != 10) end++;
				int text = end;
				if (text > start && data[text - 1] == 13) text--;
				if (end < data.length) end++;
				// Skipped lines are counted as well, so skip = 2 starts at the third line.
				if (line++ >= skip)
				{
					// The file vector needs at least column + 2 columns.
					fileVect.write(data, start, text - start, column);
					fileVect.write(data, text, end - text, column + 1);
				}
				start = end;
			}
		}
		catch (Exception e)
		{
			new Txt().text("Io.readFile " + name + " " + e.toString(), true, null);
		}
	} // end readFile

	/**
	 * Writes a file vector to a text file, replacing it: column 0 then column 1 of every row.
	 *
	 * @param name  The file name.
	 * @param fileVect  The file vector.
	 * @throws IOException  When the file cannot be written.
	 */
	public void writeFile(String name, FileVect fileVect) throws IOException
	{
		try (FileOutputStream out = new FileOutputStream(name))
		{
			// Rows are counted in column 0, and each row writes its text and then its line end, so
			// a file read with skip 0 into columns 0 and 1 is written back byte for byte.
			int rows = fileVect.size(0);
			for (int i = 0; i < rows; i++)
			{
				out.write(fileVect.read(i, 0));
				out.write(fileVect.read(i, 1));
			}
		}
	} // end writeFile

	/**
	 * Reads a delimited file: one String[] a line.
	 *
	 * @param name  The file name.
	 * @param delimiter  The field delimiter.
	 * @param quote  The quote character.
	 * @param preserveEmpty  If true, empty fields are kept.
	 * @param v  The vector that receives the lines.
	 */
	public void readCsv(String name, char delimiter, char quote, boolean preserveEmpty, Vector v)
	{
		Vector lines = new Vector();
		readInputFile(name, lines);
		for (int i = 0; i < lines.size(); i++)
		{
			String line = (String) lines.elementAt(i);
			// Empty lines are left out, so v can hold fewer entries than the file has lines.
			if (line.length() > 0) v.addElement(this.util.stringToArray(line, delimiter, quote, 0, preserveEmpty));
		}
	} // end readCsv

	/**
	 * Reads the lines of a text file, without their line ends.
	 *
	 * @param name  The file name.
	 * @param v  The vector that receives the lines.
	 */
	public void readInputFile(String name, Vector v)
	{
		IoFile iF = openIoFile(name);
		// The length is fixed here, so bytes added to the file while it is being read are not
		// read.
		long[] offL = getOffL(name);
		String line;
		while ((line = readLineFile(iF, offL)) != null)
			v.addElement(line);
		// When the file cannot be opened, readLineFile gives null at once and v is left unchanged.
		if (iF != null) iF.close();
	} // end readInputFile

	/**
	 * Reads the lines of a text file, without their line ends, and sorts them.
	 *
	 * @param name  The file name.
	 * @param sortType  The sort type, as in sortNames.
	 * @param v  The vector that receives the lines.
	 */
	public void readInputFile(String name, int sortType, Vector v)
	{
		readInputFile(name, v);
		sortNames(v, sortType);
	} // end readInputFile

	/**
	 * Writes the elements of a vector to a text file, one a line, replacing it.
	 *
	 * @param name  The file name.
	 * @param v  The lines.
	 */
	public void writeInputFile(String name, Vector v)
	{
		try (FileOutputStream out = new FileOutputStream(name))
		{
			for (int i = 0; i < v.size(); i++)
				out.write((v.elementAt(i) + this.EOL).getBytes());
		}
		catch (Exception e)
		{
			new Txt().text("Io.writeInputFile " + name + " " + e.toString(), true, null);
		}
	} // end writeInputFile

	/**
	 * Sorts a list of names.
	 *
	 * @param v  The names.
	 * @param sortType  Less than 0 keeps the order; otherwise the names are sorted.
	 */
	public void sortNames(Vector v, int sortType)
	{
		// Only the sign of sortType counts. Collections.sort uses natural order, so every element
		// must be Comparable with the others, or it throws ClassCastException.
		if (sortType >= 0) Collections.sort(v);
	} // end sortNames

	/**
	 * Appends bytes to the end of a file.
	 *
	 * @param data  The bytes.
	 * @param raf  The opened file.
	 */
	public void appendDat(byte[] data, RandomAccessFile raf)
	{
		try
		{
			// Each call seeks to the end, so the file pointer is left after the appended bytes.
			raf.seek(raf.length());
			raf.write(data);
		}
		catch (Exception e)
		{
			new Txt().text("Io.appendDat " + e.toString(), true, null);
		}
	} // end appendDat

	/**
	 * Returns the read position and length of a file, for readLineFile.
	 *
	 * @param name  The file name.
	 * @return  {0, the file's length}.
	 */
	public long[] getOffL(String name)
	{
		long[] offL = { 0, new File(name).length() };
		return new Copy().arrayCopy(offL);
	} // end getOffL

	/**
	 * Opens a file for line reading.
	 *
	 * @param name  The file name.
	 * @return  The opened file, or null.
	 */
	public IoFile openIoFile(String name)
	{
		IoFile iF = new IoFile();
		return iF.open(name) ? iF : null;
	} // end openIoFile

	/**
	 * Reads the next line of a file.
	 *
	 * @param iF  The file opened by openIoFile, or null.
	 * @param offL  The read position and length from getOffL; the position moves on.
	 * @return  The line without its end, or null at the end of the file.
	 */
	public String readLineFile(IoFile iF, long[] offL)
	{
		// An empty line gives "", not null; null means only that the end was reached.
		if (iF == null || offL[0] >= offL[1]) return null;
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		try
		{
			int b;
			// offL[1] bounds the reading, even when the stream has more bytes.
			while (offL[0] < offL[1] && (b = iF.getDi().read()) > -1)
			{
				offL[0]++;
				if (b == 10) break;
				// A 13 is dropped anywhere in the line, not only before the 10.
				if (b != 13) line.write(b);
			}
		}
		catch (Exception e)
		{
			// After a failure the position jumps to the end, so this call returns the part read so
			// far and the next one returns null.
			offL[0] = offL[1];
		}
		return line.toString();
	} // end readLineFile

	/**
	 * Returns the working folder.
	 *
	 * @return  The working folder with its trailing separator.
	 */
	public String pwd()
	{
		// new File("").getAbsolutePath() is the folder the JVM was started in.
		return new File("").getAbsolutePath() + File.separator;
	} // end pwd
}
