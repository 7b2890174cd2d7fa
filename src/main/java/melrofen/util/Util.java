package melrofen.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Instances carry state between calls. separatePath writes filePath, fileName and filePathIsRoot,
 * copyFile can set dest_rename, and eBc is created on first use. A later call on the same instance
 * can therefore see the effects of an earlier one.
 */
public class Util implements Ascii
{
	/**
	 * This class contains various utility methods.
	 */

	Txt tX = new Txt();

	/**
	 * A zero length means the table is not built yet. intBtoS16 and intStoB16 fill them on first
	 * use, and being static they are shared by every instance.
	 */
	static byte[] btoc  	= new byte[0];
	static byte[] ctob 	= new byte[0];

	/**
	 * Twenty spaces. padStr and padStrRgt add this block repeatedly and then cut to size, so any
	 * width works.
	 */
	static String sP = "                    ";

	/**
	 * Chosen by the file separator: "/" gives a bare line feed, anything else CR LF. getCrnl reads
	 * line.separator instead.
	 */
	String EOL = File.separator.equals("/") ?  "\n" : "\r\n";

	/**
	 * Sticky. The six-argument copyFile sets it when a rename of the staged copy fails, and every
	 * later non-append copy on this instance then stages beside the destination.
	 */
	boolean dest_rename = false;
	Random rand = new Random();

	Ebcdic eBc = null;


	/**
	 * Overwritten by every separatePath(String) call. rmRecursive reads fileName right after
	 * calling it.
	 */
	public String filePath = null;
	public String fileName = null;

	/**
	 * Reset to false at the start of every separatePath call, including those made inside
	 * isSameFile, mkdirs, mkparent, mkpath, tranDird and separatePathFull. Read it right after the
	 * call it belongs to.
	 */
	public boolean filePathIsRoot = false;


	public Util()
	{
		// empty
	}


	/**
	 * This method appends one string array to another.
	 *
	 * @param elements1  The first string array.
	 * @param elements2  The second string array.
	 * @return    A combined array of the two arrays.
	 */
	public String[] append(String[] elements1, String[] elements2)
	{
		String[] elements = initStr(elements1.length + elements2.length);
		int j = 0;

		for (int i=0; i<elements1.length; i++) { elements[j++] = elements1[i]; }
		for (int i=0; i<elements2.length; i++) { elements[j++] = elements2[i]; }

		return new Copy().arrayCopy(elements);
	}



	/**
	 * This method appends the contents of one file to another file,
	 * and removes the source file.
	 *
	 * @param source  The source file path.
	 * @param destination  The destination file path.
	 * @return    True if the file was appended successfully.
	 */
	public boolean appendFile(String source, String destination)
	{
		// move is true, so the source is removed only after the append reports success.
		return copyFile(source, destination, true, true, 0L, 0);
	}


	/**
	 * This method appends an array of integers into a string, sep separated.
	 *
	 * @param elements  An array of integers to be appended into a string.
	 * @param sep  A string to separate the integers, when they are appended.
	 * @return    A string containing the contents of the array of integers.
	 */
	public String appnd(int[] elements, String sep)
	{
		String[] elementsX = new String[elements.length];

		for (int i=0; i<elements.length; i++)
		{
			elementsX[i] = Integer.toString(elements[i]);
		}

		return appnd(elementsX, sep);

	} // end appnd


	/**
	 * This method appends a string array into a string, sep separated.
	 *
	 * @param elements  An array of strings to be appended into a string.
	 * @param sep  A string to separate the strings, when they are appended.
	 * @return    A string containing the contents of the string array.
	 */
	public String appnd(String[] elements, String sep)
	{
		String s = "";

		try
		{
			if (elements != null && elements.length > 0)
			{
				s = elements[0];
				for (int i=1; i<elements.length; i++)
				{
					s = new StringBuffer(String.valueOf(s)).append(sep).append(elements[i]).toString();
				}
			}
		}
		catch (Exception e)
		{
			// empty
		}

		return s;

	} // end appnd


	/**
	 * This method converts a string of text from ASCII (extended)
	 * to it's EBCDIC equivalent.  This method does NOT work with
	 * Java Unicode (UTF8) strings.
	 *
	 * @param inArray  An array of bytes, containing the text to be
	 * converted.
	 * @param numBytes  The number of bytes to be converted.
	 * @return  An array of bytes, converted to EBCDIC coding.
	 */
	public byte[] atoeConv(byte[] inArray, int numBytes)
	{
		if (eBc == null)
		{
			eBc = new Ebcdic();
		}

		return eBc.atoeConv(inArray, numBytes);

	} // end atoeConv



	/**
	 * This method checks for the existence of a stop file, and removes it when found.
	 *
	 * @param fileName  The name of the file to be checked.  This should include the path.
	 * @param stopFlag  The number of checks (at least 1, or at least 3 when multipleCheck is set).
	 * @param multipleCheck  Selects the timing used between the checks.
	 * @return   True if the specified file exists.
	 */
	public boolean checkStop(String fileName, int stopFlag, boolean multipleCheck)
	{
		// Timing without multipleCheck: stopFlag 1 gives 3 checks, each followed by a 20 s sleep,
		// about 60 s in all. With multipleCheck the total wait is close to stopFlag seconds.
		// stopFlag 5 checks once and sleeps 5 s. stopFlag 30 checks, sleeps 20 s, checks again and
		// sleeps 10 s. The sleep follows a check even when the file was found, so a hit still
		// costs one full sleep.
		boolean stopProcess = false;
		if (stopFlag < 1) { stopFlag = 1; }

		try
		{
			int sleepCount = 20000;
			int increment = 1;

			if (multipleCheck)
			{
				if (stopFlag < 3) { stopFlag = 3; }

				// Up to 20, the whole wait is a single sleep of stopFlag seconds. Above 20 it is
				// split into steps of at most 20 s.
				sleepCount = (stopFlag > 20) ? 20000 : (stopFlag*1000);
				// Each pass advances i by increment plus the loop's own i++, so i counts seconds
				// waited rather than checks made.
				increment = (stopFlag > 20) ? 19 : (stopFlag-1);
			}

			File stopCheck = null;

			int times = multipleCheck ? stopFlag : (stopFlag * 3);

			for (int i=0; i<times; i++)
			{
				if (!stopProcess)
				{
					stopCheck = new File(fileName);
					if (stopCheck.isFile())
					{
						rmFile(stopCheck);
						stopProcess = true;
					}

					stopCheck = null;

					Thread.sleep(sleepCount);

					if (multipleCheck)
					{
						i = i + increment;
						// Shortens the last step so the waits add up to times seconds. With times
						// 30, i is 19 after the first 20 s step, and the last step becomes 10 s.
						if (i + increment + 1 > times && times - i - 1 > 0)
						{
							increment = times - i - 1;
							sleepCount = increment * 1000;
						}
					}
				}
			}
		}
		catch (Exception stopEx)
		{
			// An interrupted sleep ends the wait early. The result still reports whether the file
			// was seen before that.
			tX.text(stopEx.toString(), true, null);
		}

		return stopProcess;

	} // end checkStop


	/**
	 * This method calculates the check digit of a code made of 4 letters and 6 digits.
	 *
	 * @param usAcc  The code to be checked.
	 * @return  The check digit, or a negative value if the code is not valid.
	 */
	public int ckDigit(String usAcc)
	{
		// Only the first ten characters count after trimming. Return codes: -1 too short, -2 first
		// four not letters, -3 next six not digits, -4 calculation failed.
		usAcc = usAcc.trim();
		if (usAcc.length() < 10) { return -1; }
		if (!isLetter(usAcc.substring(0, 4))) { return -2; }
		if (!isDigit(usAcc.substring(4, 10))) { return -3; }

		// Letter values run from 10 upward, skipping 11, 22 and 33. The index is the letter's
		// offset from 'A', so only upper case fits. Lower-case letters pass isLetter but fall
		// outside the table, and the method returns -4; getEq upper-cases first.
		int[] ckMap1 = {10, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 23, 24, 25, 26,
				27, 28, 29, 30, 31, 32, 34, 35, 36, 37, 38};

		// Weights are 2 to the power of the position, 1 up to 512.
		int[] iWeights = {1, 2, 4, 8, 16, 32, 64, 128, 256, 512};
		int[] iValues = new int[10];

		byte[] b = usAcc.getBytes();

		try
		{
			for (int i=0; i<4; i++)
			{
				iValues[i] = ckMap1[b[i] - 65];
			}

			for (int i=4; i<10; i++)
			{
				iValues[i] =b[i] - 48;
			}

			int iTotal = 0;
			for (int i=0; i<iValues.length; i++)
			{
				iTotal = iTotal + (iValues[i] * iWeights[i]);
			}

			// Worked example: "ABCD123456" gives letter values 10, 12, 13, 14 and digits 1 to 6.
			// The weighted sum is 5334, and 5334 mod 11 is 10.
			int Remainder = iTotal % 11;

			// A remainder of 10 cannot be one digit, so it is reported as 0, the same as a true
			// remainder of 0.
			if (Remainder == 10)
			{
				Remainder = 0;
			}

			return Remainder;
		}
		catch (Exception calcEx)
		{
			return -4;
		}

	} // end ckDigit



	/**
	 * This method copies a single 'large' file to another file.
	 *
	 * @param sourceFile  The path and name of the source file.
	 * @param destination  The path and name of the destination file.
	 * @return  Always false.
	 */
	public boolean copyBigFile(String sourceFile, String destination)
	{

		FileInputStream fIn = null;
		BufferedInputStream bfIn = null;

		FileOutputStream fOut = null;
		BufferedOutputStream bfOut = null;

		try
		{
			// Returns false in every case. Callers that need the outcome must check the
			// destination.
			File source = new File(sourceFile);
			if (!source.isFile()) { return false; } // exit if no source file

			// The size is read once, and the loop copies exactly this many bytes.
			long fSize = source.length();


			fIn = new FileInputStream(sourceFile);
			bfIn = new BufferedInputStream(fIn);

			File dest = new File(destination);
			if (dest.isFile()) { rmFile(dest); }

			fOut = new FileOutputStream(destination);
			bfOut = new BufferedOutputStream(fOut);

			int segs = 16384; // 16K

			byte buffer[] = new byte[segs];
			long readBytes = 0, writeBytes = 0;

			while (readBytes < fSize)
			{
				if ((fSize - readBytes) < segs)
				{
					segs = (int) (fSize - readBytes);
				}

				// writeBytes is the count actually read, so a short read is made up on the next
				// pass. The chunk shrinks to the remainder on the last pass: 40000 bytes go as
				// 16384, 16384 and 7232.
				writeBytes = bfIn.read(buffer, 0, segs);
				readBytes = readBytes + writeBytes;
				bfOut.write(buffer, 0, (int) writeBytes);
			}

			bfOut.flush();
			fOut.flush();
		}
		catch (Exception e)
		{
			// empty
		}

		// try to close all connections
		try { if (fIn != null) { fIn.getFD().sync(); } } catch (Exception e) { }
		try { if (bfIn != null) { bfIn.close(); } } catch (Exception e) { }
		try { if (fIn != null) { fIn.close(); } } catch (Exception e) { }
		try { if (bfOut != null) { bfOut.close(); } } catch (Exception e) { }
		try { if (fOut != null) { fOut.close(); } } catch (Exception e) { }

		return false;

	} // end copyBigFile



	/**
	  * This method copies a file to a new destination file.
	  *
	  * @param source  The path and name of the source file.
	  * @param destination  The path and name of the destination file.
	  * @return   True, if the file copy was successful.
	  */
	public boolean copyFile(String source, String destination)
	{
		return copyFile(source, destination, false, false, 0L, 0);
	}



	/**
	  * This method copies a file, and either creates a new file or
	  * appends the (portion of the) source-file to an existing file (the
	  * destination file).
	  *
	  * @param source  The path and name of the source file.
	  * @param destination  The path and name of the destination file.
	  * @param appendMode  A flag, set to false if a new file is to be created, set to true
	  * if the source file is to be appended to an existing file.
	  * @param offset  Position in the source file from which to copy.
	  * @param byteCount  Number of bytes to copy; less than 1 copies the whole file.
	  * @return   The number of bytes copied, or -1 on failure.
	  */
	public long copyFile(String source, String destination, boolean appendMode, long offset, int byteCount)
	{
		// Returns -1 when the source cannot be read or any step throws. Otherwise it returns the
		// bytes copied, which is 0 when offset is at or past the end.
		long bytesCopied = -1;

		byte[] byteArray = new byte[65535];
		int arrayLen = byteArray.length;

		File sourceX = new File(source);
		if (!sourceX.canRead()) { return bytesCopied; }

		Rfile r = new Rfile();
		RandomAccessFile fromFile = null;
		RandomAccessFile toFile = null;

		File destX = new File(destination);

		try
		{
			fromFile = r.getRaf(source, false);
			toFile = r.getRaf(destination, true);

			long sourceLen = fromFile.length();
			long endPosition = 0;

			// A byteCount below 1 means the whole file and also discards offset. With a 1000-byte
			// source, offset 900 and byteCount 500 copy 100 bytes, and offset 2000 is pulled back
			// to 1000 and copies nothing.
			if (byteCount < 1) { byteCount = (int) sourceLen; offset = 0; }
			if (offset > sourceLen) { offset = sourceLen; }
			if (offset + byteCount >= sourceLen) { byteCount = (int) (sourceLen-offset); }

			endPosition = byteCount;

			fromFile.seek(offset);
			// Without appendMode, writing starts at position 0 of the destination.
			if (appendMode) { toFile.seek(toFile.length()); }

			int bytesRead = 0;
			long cumulativeBytes = 0;

			while (cumulativeBytes < endPosition)
			{
				// The buffer holds 65535 bytes, so 150000 bytes go as 65535, 65535 and 18930.
				if ((endPosition - cumulativeBytes) > arrayLen)
				{
					bytesRead = fromFile.read(byteArray, 0, arrayLen);
					cumulativeBytes = cumulativeBytes + (long) bytesRead;
					toFile.write(byteArray, 0, bytesRead);
				}
				else
				{
					bytesRead = fromFile.read(byteArray, 0, (int) (endPosition - cumulativeBytes));
					cumulativeBytes = cumulativeBytes + (long) bytesRead;
					toFile.write(byteArray, 0, bytesRead);
				}
			}

			bytesCopied = cumulativeBytes;
		}
		catch (Exception e)
		{
			System.out.println("Util.copyFile:" +source +":" +destination +":" +e.toString() +":" +new Date());
			bytesCopied = -1;
		}

		try
		{
			// Forces the written bytes to disk before closing. toFile is null when opening failed,
			// and that exception is caught here.
			toFile.getFD().sync();
			Thread.sleep(5);
		}
		catch (Exception e)
		{
			// empty
		}

		r.closeRfile(fromFile, source);
		r.closeRfile(toFile, destination);

		return bytesCopied; // return bytes copied

	} // end copyFile


	/**
	  * This method copies a file, either creating a new file, or
	  * appending the source file to a destination file.
	  *
	  * @param source  The path and name of the source file.
	  * @param destination  The path and name of the destination file.
	  * @param appendMode  If set to false, this method copies the
	  * source file to a new file.  If set to true, this method appends
	  * the source file contents to an existing destination file.
	  * @param move  If set to true, this method will delete the source file,
	  * once the file has been copied to the destination file.
	  * @return  True, if the file copy was successful.
	  */
	public boolean copyFile(String source, String destination, boolean appendMode, boolean move)
	{
		return copyFile(source, destination, appendMode, move, 0L, 0);
	}



	/**
	  * This method copies a file, either creating a new file, or
	  * appending the source file to a destination file.
	  *
	  * @param src  The path and name of the source file.
	  * @param dest  The path and name of the destination file.
	  * @param appendMode  If set to false, this method copies the
	  * source file to a new file.  If set to true, this method appends
	  * the source file contents to an existing destination file.
	  * @param moveFlag  If set to true, this method will delete the source file,
	  * once the file has been copied to the destination file.
	  * @param offset position from which to copy.
	  * @param byteCount number of bytes to copy.
	  * @return boolean  True, if the file copy was successful.
	  */
	public boolean copyFile(String src, String dest, boolean appendMode, boolean moveFlag, long offset, int byteCount)
	{
		// Non-append copies are written to a "_rename" staging file and then renamed onto dest, so
		// dest is replaced only after the whole copy succeeded. Append mode writes straight into
		// dest.
		boolean copySuccess = false;

		// mkpath creates any missing directories of dest and returns dest with this platform's
		// separators.
		dest = mkpath(dest);

		// A source and destination that resolve to the same file are refused before anything is
		// removed.
		if (isSameFile(src, dest)) { return copySuccess; }

		File destRename = null;
		String destinationName = dest;

		if (!appendMode)
		{
			// Staging starts out beside the source. File.renameTo can fail across file systems,
			// and after one failure dest_rename keeps every later staging on this instance beside
			// dest.
			if (dest_rename)
			{
				destinationName = new StringBuffer(dest).append("_rename").toString();
			}
			else
			{
				destinationName = new StringBuffer(src).append("_rename").toString();
			}

			destRename = new File(destinationName);
			// A staging file left from an earlier run is removed, so the five-argument copy writes
			// into an empty file from position 0.
			if (destRename.exists()) { rmFile(destRename); }
		}

		long byteCheck = copyFile(src, destinationName, appendMode, offset, byteCount);
		if (byteCheck < 0) { return copySuccess; } // copy failed


		copySuccess = true;

		if (!appendMode)
		{
			File destinationFile = new File(dest);

			if (destinationFile.exists())
			{
				boolean fileDeleted = rmFile(destinationFile);
				// If an existing dest cannot be removed, the method returns false and the staged
				// copy stays under its "_rename" name.
				if (!fileDeleted) { return false; } // problem deleting destination file
			}

			if (!destRename.renameTo(destinationFile))
			{
				dest_rename = true;
				// Fallback when the rename fails: copy the staged file onto dest, then delete it.
				// This inner copy uses the five-argument copyFile and does not stage again.
				byteCheck = copyFile(destinationName, dest, false, 0L, 0);
				if (byteCheck < 0)
				{
					copySuccess = false;
				}
				else if (destRename.exists())
				{
					rmFile(destRename);
				}
			}
		}

		// With moveFlag, the source is removed only after success. The outcome of that removal is
		// not reported.
		if (copySuccess && moveFlag)
		{
			rmFile(new File(src));
		}

		return copySuccess;

	} // end copyFile



	/**
	  * This method copies a file, either creating a new file, or
	  * appending the source file to a destination file.
	  *
	  * @param src  The path and name of the source file.
	  * @param dest  The path and name of the destination file.
	  * @param appendMode  If set to false, this method copies the
	  * source file to a new file.  If set to true, this method appends
	  * the source file contents to an existing destination file.
	  * @param moveFlag  If set to true, this method will delete the source file,
	  * once the file has been copied to the destination file.
	  * @param offset  Byte location of source file to copy from.
	  * @param byteCount  Number of bytes to read from source file.
	  * @return  True, if the file copy was successful.
	  */
	public boolean copyFilex(String src, String dest, boolean appendMode, boolean moveFlag, long offset, int byteCount)
	{
		// Same steps as the six-argument copyFile, except that staging is always beside dest and
		// dest_rename is neither read nor set.
		boolean copySuccess = false;

		dest = mkpath(dest);

		if (isSameFile(src, dest)) { return copySuccess; }

		File destRename = null;
		String destinationName = dest;

		if (!appendMode)
		{
			destinationName = new StringBuffer(dest).append("_rename").toString();
			destRename = new File(destinationName);
		}

		if (!appendMode && destRename.exists()) { rmFile(destRename); }

		long byteCheck = copyFile(src, destinationName, appendMode, offset, byteCount);
		if (byteCheck < 0) { return copySuccess; } // copy failed


		copySuccess = true;

		if (!appendMode)
		{
			File destinationFile = new File(dest);

			if (destinationFile.exists())
			{
				boolean fileDeleted = rmFile(destinationFile);
				if (!fileDeleted) { return false; } // problem deleting destination file
			}

			if (!destRename.renameTo(destinationFile))
			{
				byteCheck = copyFile(destinationName, dest, false, 0L, 0);
				if (byteCheck < 0)
				{
					copySuccess = false;
				}
				else if (destRename.exists())
				{
					rmFile(destRename);
				}
			}
		}

		if (copySuccess && moveFlag)
		{
			rmFile(new File(src));
		}

		return copySuccess;

	} // end copyFilex



	/**
	 * This method converts a string of text from EBCDIC
	 * to it's ASCII (extended) equivalent.  This method does NOT work with
	 * Java Unicode (UTF8) strings.
	 *
	 * @param inArray  An array of bytes, containing the text to be converted.
	 * @param numBytes  The number of bytes to be converted.
	 * @return  An array of bytes, converted to ASCII (extended) coding.
	 */
	public byte[] etoaConv( byte[] inArray, int numBytes )
	{
		if (eBc == null)
		{
			eBc = new Ebcdic();
		}

		return eBc.etoaConv(inArray, numBytes);

	} // end etoaConv


	/**
	 * Method firstToUpper.
	 * @param s  String to be converted.
	 * @return  Original string with the first character converted to upper case.
	 */
	public String firstToUpper(String s)
	{
		// A fixed English locale keeps the result independent of the default locale; Turkish
		// rules, for example, upper-case 'i' to a dotted capital I. s must not be empty, or
		// substring throws.
		Locale defaultLocale = new Locale("en", "us");

		String t = s.substring(0, 1).toUpperCase(defaultLocale);
		t = new StringBuffer(t)
				.append(s.substring(1, s.length())).toString();
		return t;

	} // end firstToUpper


	/**
	 * This method returns a subset of a byte array.
	 *
	 * @param sourceArray  The source byte array.
	 * @param startPos  The starting position, (relative to zero).
	 * @param extractSize  The number of bytes to be extracted from the source array.
	 * @return  An array containing a subset of the source array.
	 */
	public byte[] getArray(byte[] sourceArray, int startPos, int extractSize)
	{
		// startPos + extractSize must not exceed sourceArray.length; nothing here catches the
		// ArrayIndexOutOfBoundsException.
		byte[] buf = new byte[extractSize];

		for (int i=0; i<extractSize; i++)
		{
			buf[i] = sourceArray[startPos++];
		}

		return new Copy().arrayCopy(buf);

	} // end getArray


	/**
	 * This method converts a string into an array of bytes.
	 *
	 * @param s  The string to be converted.
	 * @return  The array of bytes.
	 */
	public byte[] getBytes(String s)
	{
		try
		{
			// Cp437 gives exactly one byte per character. If that charset is missing, the platform
			// default is used, where one character can take several bytes.
			return s.getBytes("Cp437");
		}
		catch (Exception excp)
		{
			return new Copy().arrayCopy(s.getBytes());
		}

	} // end getBytes



	/**
	* This method returns the carriage return, newline characters
	* used on the operating system.
	*
	* @return String Returns the carriage return, newline characters.
	*/
	public String getCrnl()
	{
		// Reads line.separator, which is not taken from the EOL field.
		return System.getProperties().getProperty("line.separator");
	}



	/**
	 * This method converts a comma delimited string into an array of elements.
	 * Double quotes are used to suspend the parsing process.  For example, "abc","efg"
	 * returns the array (abc), (efg).  "abc,xyz" returns abc,xyz, (without the quotes).
	 * If an element begins with a quote, then the quoted portion is treated as a single
	 * element.
	 *
	 * @param csvString  The string to be parsed into elements.
	 * @return  An array containing the elements.
	 */
	public String[] getCsv(String csvString)
	{
		String[][] destination = new String[1][];
		// Comma-separated, with double quotes for quoting and empty fields kept.
		getCsv(csvString, destination);

		return new Copy().arrayCopy(destination[0]);
	}



	/**
	 * This method converts a separator delimited string into an array of elements.
	 * Double quotes are used to suspend the parsing process.
	 * If an element begins with a quote, then the quoted portion is treated as a single
	 * element.
	 *
	 * @param csvString  The string to be parsed into elements.
	 * @param separator  The separator character used to create the array elements.
	 * @return  An array containing the elements.
	 */
	public String[] getCsv(String csvString, String separator)
	{
		String[][] destination = new String[1][];
		getCsv(csvString, separator, destination);

		return new Copy().arrayCopy(destination[0]);
	}



	/**
	 * This method converts a separator delimited string into an array of elements.
	 * Double quotes are used to suspend the parsing process.
	 * If an element begins with a quote, then the quoted portion is treated as a single
	 * element.
	 *
	 * @param csvString  The string to be parsed into elements.
	 * @param separator  The separator character used to create the array elements.
	 * @param destination  A reference to the array containing the elements.
	 */
	public void getCsv(String csvString, String separator, String[][] destination)
	{
		// Only the first character of separator is used; an empty separator throws.
		char sep = separator.charAt(0);

		// get array of delimited elements
		String[] items = stringToArray(csvString, sep, (char) 34, 0, true);

		destination[0] = new Copy().arrayCopy(items);

		items = null;

	} // end getCsv


	/**
	 * This method converts a comma delimited string into an array of elements.
	 * Double quotes are used to suspend the parsing process.  For example, "abc","efg"
	 * returns the array (abc), (efg).  "abc,xyz" returns abc,xyz, (without the quotes).
	 * If an element begins with a quote, then the quoted portion is treated as a single
	 * element.
	 *
	 * @param csvString  The string to be parsed into elements.
	 * @param destination  A reference to the array containing the elements.
	 */
	public void getCsv(String csvString, String[][] destination)
	{
		// get array of delimited elements
		String[] items = stringToArray(csvString, (char) 44, (char) 34, 0, true);
		destination[0] = new Copy().arrayCopy(items);

		items = null;

	} // end getCsv



	/**
	 * Get numeric substring at beginning of string and
	 * return double precision floating point value.
	 *
	 * @param s  The string containing the numeric.
	 * @return  The numeric value of the string.
	 */
	public double getDouble(String s)
	{
		double d = 0;

		try
		{
			// Only the first number found is parsed: "  -12.7kg" gives -12.7, "1,234.5" gives
			// 1234.5, and text with no digit gives 0.
			String sX = unPadNum(s);
			if (sX.length() > 0)
			{
				d = new Double(sX).doubleValue();
			}
		}
		catch (Exception e)
		{
			// empty
		}

		return d;

	} // end getDouble



	/**
	 * This method is used to separate an account number into its component parts (acc, cnsm, ckdgt).
	 *
	 * @param acc  Account prefix.
	 * @param cnsm  Number portion of the account sequence, which may also contain the prefix and check digit.
	 * @param ckdgt  Check digit of the account number.
	 * @return  Reference to array of three elements (acc, cnsm, ckdgt).
	 */
	public String[] getEq(String acc, String cnsm, String ckdgt)
	{
		return getEq(acc, cnsm, ckdgt, false);
	}


	/**
	 * Splits an account number into prefix, number and check digit. With checkDigit true, a code
	 * that fails ckDigit keeps an empty check digit; with checkDigit false it gets "0".
	 */
	public String[] getEq(String acc, String cnsm, String ckdgt, boolean checkDigit)
	{
		// The original, untrimmed arguments decide whether a prefix or check digit was supplied,
		// so an argument of only spaces counts as supplied and stops the prefix search below.
		String accOrig = acc;
		String cnsmOrig = cnsm;
		String ckdgtOrig = ckdgt;

		acc = textToUpper(acc.trim());
		cnsm = textToUpper(cnsm.trim());
		ckdgt = textToUpper(ckdgt.trim());

		try
		{

			// no prefix or check digit given: the prefix may be at the start of cnsm
			if (accOrig.length() == 0 && ckdgtOrig.length() == 0)
			{
				// pos becomes the index of the first digit in cnsm. A prefix is taken only when 1
				// to 5 characters come before it, which fits four letters and a dash. For example,
				// "ABCD-123456" gives pos 5, acc "ABCD" once the dash is stripped, and cnsm
				// "123456".
				int pos = -1;

				byte[] bytes = cnsmOrig.getBytes();

				for (int i=0; i<bytes.length; i++)
				{
					if (pos < 0)
					{
						if (isDigit(bytes[i]))
						{
							pos = i;
						}
					}
				}

				if (pos > 0 && pos < 6)
				{
					acc = textToUpper(cnsmOrig.substring(0, pos));
					acc = stripChar(acc, '-');
					cnsm = cnsmOrig.substring(pos, cnsmOrig.length());
				}

			} // end if

			// Worked examples with acc and ckdgt empty. "ABCD1234565" gives ABCD, 123456, 5,
			// because the seventh number digit becomes the check digit. "ABCD123456" gives ABCD,
			// 123456, 0, because the digit is calculated.
			if (cnsm.length() > 0)
			{
				// drop the trailing check digit when one is given separately
				if  (cnsm.length() == 7 && ckdgt.length() == 1) { cnsm = cnsm.substring(0, 6); }

				// Over ten characters: an 11th character that is a digit becomes the check digit
				// unless one was given, and everything past the tenth is cut off.
				if (cnsm.length() > 10)
				{
					if (isDigit(cnsm.substring(10, 11)))
					{
						ckdgt = (ckdgt.length() == 0) ? cnsm.substring(10, 11) : ckdgt;
					}

					cnsm = cnsm.substring(0, 10);
				}

				// Ten characters with no prefix: the first four are taken as the prefix and the
				// last six as the number.
				if (cnsm.length() == 10 && acc.length() == 0)
				{
					acc = cnsm.substring(0, 4);
					cnsm = cnsm.substring(4, 10);
				}

				if (ckdgt.length() == 0)
				{
					// Seven characters ending in a digit with no check digit given: the seventh is
					// the check digit.
					if  (cnsm.length() == 7 && isDigit(cnsm.substring(6, 7)))
					{
						ckdgt = cnsm.length() == 7 ? cnsm.substring(6, 7) : "";
						cnsm = cnsm.length() == 7 ? cnsm.substring(0, 6) : cnsm;
					}

					if (ckdgt.length() == 0)
					{
						// Calculated from prefix plus number. A negative result (invalid code)
						// becomes "0" unless checkDigit is set.
						int calcDigit = ckDigit(new StringBuffer(acc).append(cnsm).toString());
						if (!checkDigit || calcDigit >= 0)
						{
							ckdgt = Integer.toString(calcDigit < 0 ? 0 : calcDigit);
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			// empty
		}

		// Everything is trimmed on the way out. An exception above returns whatever was parsed up
		// to that point.
		String[] seq = {acc.trim(), cnsm.trim(), ckdgt.trim()};

		return new Copy().arrayCopy(seq);

	} // end getEq


	/**
	 * This method returns a vector of file names, which match a supplied search string,
	 * using default values for the other options.
	 *
	 * @param path  Directory to list.
	 * @param search  The search string used to match file names.
	 * @return  A vector containing the names of files, which match the search string.
	 */
	public Vector getFiles(String path, String search)
	{
		// Defaults: no exclusions, sort type 0, dateIndexReq true, no list file, names rather than
		// counts, maxFiles -1.
		return getFiles(path, search, null, 0, false, 0, true, 0, null, false, false, -1);
	}


	/**
	 * This method returns a vector of file names, which match a supplied search string.
	 *
	 * @param path  Directory to list.
	 * @param search  The search string used to match file names.
	 * @param exclude  An array of strings, tested against the file names to optionally exclude the file.
	 * @param sortType  Controls whether the list is sorted and the type of sorting required.
	 * @param countFiles  Passed to the name filter.
	 * @return  A vector containing the names of files, which match the search string.
	 */
	public Vector getFiles(String path, String search, String[] exclude, int sortType, boolean countFiles)
	{
		Vector v = new Vector();

		getFiles(path, search, exclude, sortType, countFiles, v);

		return v;

	} // end getFiles


	/**
	 * This method populates the file list with a list of file names, which match a supplied search string.
	 * Other options are set to defaults.
	 *
	 * @param path  Directory list to list.
	 * @param search  Search string to use in matching file names.
	 * @param exclude  An array of partial file names, which should be excluded from the list.
	 * @param sortType  Determines whether the file list will be sorted and the type of sort that will be applied.
	 * @param countFiles  Passed to the name filter.
	 * @param fileList  A Vector object that will be populated with a list of requested files.
	 */
	public void getFiles(String path, String search, String[] exclude, int sortType, boolean countFiles, Vector fileList)
	{
		int dateIndex = 0;
		boolean dateIndexReq = true;
		int dateTimeIndex = 0;
		String combineDir = null;
		boolean absPathReq = false;
		boolean countFileReq2 = false;
		int maxFiles = -1;

		String[] fileInfo = {search, combineDir, null};
		int[] intValues = {sortType, dateIndex, dateTimeIndex, maxFiles, 0};
		boolean[] boolValues = {dateIndexReq, countFiles, absPathReq, countFileReq2};

		getFiles(path, new Copy().arrayCopy(fileInfo),
					 exclude == null ? null : new Copy().arrayCopy(exclude), new Copy().arrayCopy(intValues), new Copy().arrayCopy(boolValues), fileList);

	} // end getFiles


	/**
	 * This method returns a vector of file names, which match a supplied search string.
	 * The options are packed into arrays and passed to the name filter.
	 *
	 * @param path  Directory to list.
	 * @param filePattern  The search string used to match file names.
	 * @param excludeList  An array of strings, tested against the file names to optionally exclude the file.
	 * @param sizeIndex  Controls whether the list is sorted and the type of sorting required.
	 * @param countFileReq  Passed to the name filter.
	 * @param dateIndex  Passed to the name filter.
	 * @param dateIndexReq  Passed to the name filter.
	 * @param dateTimeIndex  Passed to the name filter.
	 * @param combineDir  Optional path of a list file, which receives the file names.
	 * @param absPathReq  Passed to the name filter.
	 * @param countFileReq2  If true, the match count, total length and directory count are returned instead of the names.
	 * @param maxFiles  Passed to the name filter.
	 * @return  A vector containing the names of files, which match the search string.
	 */
	public Vector getFiles(String path,
							String filePattern,
							String[] excludeList,
							int sizeIndex,
							boolean countFileReq,
							int dateIndex,
							boolean dateIndexReq,
							int dateTimeIndex,
							String combineDir,
							boolean absPathReq,
							boolean countFileReq2,
							int maxFiles)
	{
		// fileInfo is pattern, list file and null. intValues carries a fifth element, 0, behind
		// maxFiles.
		String[] fileInfo = {filePattern, combineDir, null};
		int[] intValues = {sizeIndex, dateIndex, dateTimeIndex, maxFiles, 0};
		boolean[] boolValues = {dateIndexReq, countFileReq, absPathReq, countFileReq2};

		Vector v = new Vector();
		getFiles(path, new Copy().arrayCopy(fileInfo),
					 excludeList == null ? null : new Copy().arrayCopy(excludeList), new Copy().arrayCopy(intValues), new Copy().arrayCopy(boolValues), v);

		return v;

	} // end getFiles


	/**
	 * This method returns a vector of file names, which match a supplied search string.
	 *
	 * @param path  Directory to list.
	 * @param fileInfo  Search string, optional list file path, and a third filter value.
	 * @param exclude  An array of strings, tested against the file names to optionally exclude the file.
	 * @param params  Integer options for the name filter; element 0 is the sort type.
	 * @param bFilter  Boolean options for the name filter; element 3 requests counts only.
	 * @return  A vector containing the names of files, or the counts.
	 */
	public Vector getFiles(String path, String[] fileInfo, String[] exclude, int[] params, boolean[] bFilter)
	{
		Vector v = new Vector();

		getFiles(path, fileInfo, exclude, params, bFilter, v);

		return v;

	} // end getFiles


	/**
	 * This method populates a vector with the file names, which match a supplied search string.
	 * When a list file is given, the names are kept in that file and the vector is left empty.
	 *
	 * @param path  Directory to list.
	 * @param fileInfo  Search string, optional list file path, and a third filter value.
	 * @param exclude  An array of strings, tested against the file names to optionally exclude the file.
	 * @param params  Integer options for the name filter; element 0 is the sort type.
	 * @param bFilter  Boolean options for the name filter; element 3 requests counts only.
	 * @param v  The vector to be populated.
	 */
	public void getFiles(String path, String[] fileInfo, String[] exclude, int[] params, boolean[] bFilter, Vector v)
	{
		// The path travels to the filter as a fourth element, after the three fileInfo values.
		String[] filterInfo = {fileInfo[0], fileInfo[1], fileInfo[2], path};
		int[] intValues = new Copy().arrayCopy(params, 5);
		// params[0] does double duty. It is the sort type for sortNames, and after the rewrite
		// below it is the size limit given to the filter.
		int sortType = intValues[0];
		String listPath = fileInfo[1];

		boolean countOnly = false;
		if (bFilter.length > 3) { countOnly = bFilter[3]; }

		if (v == null) { v = new Vector(); }
		v.setSize(0);

		Rfile r = new Rfile();
		RandomAccessFile fPointer = null;

		// sort types from 0 to 2100 give the filter a limit of 2100
		int maxSize = (sortType <= 2100 && sortType >= 0) ? 2100 : sortType;

		try
		{
			// With a list path, the filter gets the open list file and a limit of 0. In the
			// count-only, under-10000 and sorted branches, the vector is written to that file and
			// then emptied.
			if (listPath != null && listPath.length() > 0)
			{
				try
				{
					// Any old list file is removed first, so the filter writes into a fresh file.
					rmFile(new File(listPath));
					fPointer = r.getRaf(listPath, true);
					if (fPointer != null)
					{
						maxSize = 0;
					}
					else
					{
						listPath = null;
					}
				}
				catch (Exception e)
				{
					listPath = null;
					r.closeRfile(fPointer, listPath);
					fPointer = null;
				}
			}

			Io fObj = new Io();
			intValues[0] = maxSize;

			NameFilter nF = new NameFilter(new Copy().arrayCopy(filterInfo),
					exclude == null ? null : new Copy().arrayCopy(exclude), new Copy().arrayCopy(intValues), new Copy().arrayCopy(bFilter),
					fPointer);
			String[] fileArray = new File(path).list(nF);

			// new File("").list() returns null, so an empty path lists the current directory
			// instead.
			if (fileArray == null && path.length() == 0)
			{
				fileArray = new File(".").list(nF);
			}

			// Read only after list() has run the filter over every name.
			int matchCount = nF.getMatchCount();
			int matchDirs = nF.getMatchDirs();
			long matchLength = nF.getMatchLength();

			if (fileArray == null)
			{
				fileArray = new String[0];
			}

			int fileCnt = fileArray.length;

			if (!countOnly)
			{
				for (int i=0; i<fileCnt; i++)
				{
					v.addElement(fileArray[i]);
				}
			}

			if (fPointer != null)
			{
				r.closeRfile(fPointer, listPath);
				fPointer = null;

				// Count-only with a list file writes two lines, count and total length. The
				// directory count returned below is not included here.
				if (countOnly)
				{
					v.addElement(Integer.toString(matchCount));
					v.addElement(Long.toString(matchLength));
					fObj.writeInputFile(listPath, v);
					v.setSize(0);
					v.trimToSize();
				}
				else if (matchCount < 10000)
				{
					// Fewer than 10000 matches: the list is read back, sorted in memory and
					// rewritten.
					fObj.readInputFile(listPath, v);
					fObj.sortNames(v, sortType);
					fObj.writeInputFile(listPath, v);
					v.setSize(0);
					v.trimToSize();
				}
				else if (sortType > 0)
				{
					// 10000 matches or more: the list is reordered only for a positive sort type,
					// through readInputFile with that type.
					fObj.readInputFile(listPath, sortType, v);
					fObj.writeInputFile(listPath, v);
					v.setSize(0);
					v.trimToSize();
				}
			}
			else if (countOnly)
			{
				// Count-only without a list file gives three strings: match count, total length
				// and directory count, in that order. getFilesCounts and rmRecursive read them by
				// position.
				v.addElement(Integer.toString(matchCount));
				v.addElement(Long.toString(matchLength));
				v.addElement(Integer.toString(matchDirs));
			}
			else if (matchCount < 10000)
			{
				// Sorting is skipped for 10000 matches or more, so larger lists keep the order
				// list() returned.
				fObj.sortNames(v, sortType);
			}
		}
		catch (Exception z)
		{
			// Errors are reported through tX.text. The vector keeps whatever was added before the
			// failure.
			tX.text("getFiles:" +z.toString(), true, null);
		}

		try
		{
			if (fPointer != null)
			{
				r.closeRfile(fPointer, listPath);
			}
		}
		catch (Exception e)
		{
			// empty
		}

	} // end getFiles



	/**
	 * This method returns a Vector of file names.
	 *
	 * @param path  Directory of files to list.
	 * @param filePattern  File search string used to search for names of files.
	 * @return  Vector of file names, which match the search string.
	 */
	public Vector getFilesAll(String path, String filePattern)
	{
		// Same options as the two-argument getFiles except that dateTimeIndex is -1 instead of 0.
		String[] excludeList = null;
		int sizeIndex = 0;
		boolean countFileReq = false;
		int dateIndex = 0;
		boolean dateIndexReq = true;
		int dateTimeIndex = -1;
		String combineDir = null;
		boolean absPathReq = false;
		boolean countFileReq2 = false;
		int maxFiles = -1;

		String[] fileInfo = {filePattern, combineDir, null};
		int[] intValues = {sizeIndex, dateIndex, dateTimeIndex, maxFiles};
		boolean[] boolValues = {dateIndexReq, countFileReq, absPathReq, countFileReq2};

		Vector v = new Vector();
		getFiles(path, new Copy().arrayCopy(fileInfo),
					 excludeList == null ? null : new Copy().arrayCopy(excludeList), new Copy().arrayCopy(intValues), new Copy().arrayCopy(boolValues), v);
		return v;

	} // end getFilesAll



	/**
	 * This method lists the path and stores the number of matching files, their total
	 * byte size and the number of directories in the long[] array.
	 *
	 * @param path  The directory path/name to be listed.
	 * @param search  The search string, for example the '*' character.
	 * @param values  An array of at least three elements, which will be populated with the results.
	 */
	public void getFilesCounts(String path, String search, long[] values)
	{
		// Sort type and maxFiles are both -1, and counts are requested. values needs at least
		// three elements for the results to reach the caller; otherwise they go into a new local
		// array.
		int dateTimeIndex = 0;
		boolean dateIndexReq = true;
		int size = -1;
		int dateIndex = 0;
		String combineDir = null;
		boolean isDir = false;
		boolean countFileReq = false;
		String[] exclude = null;

		Vector xFiles = getFiles(path, search, exclude, size, countFileReq, dateIndex, dateIndexReq, dateTimeIndex, combineDir, isDir, true, size);

		try
		{
			if (values == null || values.length < 3) { values = new long[3]; }
			// The vector holds count, total length and directory count as strings. Fewer than two
			// entries leaves values unchanged.
			if (xFiles.size() > 1)
			{
				values[0] = new Long((String) xFiles.elementAt(0)).longValue();
				values[1] = new Long((String) xFiles.elementAt(1)).longValue();
				values[2] = new Long((String) xFiles.elementAt(2)).longValue();
			}
		}
		catch (Exception gfilex)
		{
			// empty
		}

	} // end getFilesCounts



	/**
	 * This method writes a list of directories and sub-directories to a file, walking
	 * the sub-directories recursively.  When a list of directory names is passed, only
	 * directories with a matching name are written.
	 *
	 * @param o  A RandomAccess file pointer to an output file where the directory listing will be written.
	 * @param xDir  The directory to which the search will be directed.
	 * @param baseDir  The base name of the temporary list files.
	 * @param xCounter  Counter used to name the temporary list files.
	 * @param fObj  An object, containing methods to manage file io.
	 * @param maxDepth  The maximum number of levels to be searched; 0 or less means no limit.
	 * @param curDepth  The current search depth.
	 * @param inDirs  An array containing directory names.  Only matching
	 * directory names will be included in the returned list.
	 */
	public void getFilesDirs(RandomAccessFile o, String xDir, String baseDir, int[] xCounter, Io fObj, int maxDepth, int curDepth, String[] inDirs)
	{
		// The "_ebcx" entry matches the ending of the temporary list files named here and in
		// getFilesList ("_d_ebcx", "_f_ebcx"), which lie under the walked directory when the base
		// is inside it.
		String[] excludeList = {"_ebcx", "_idx0", "_vct0", "_idx1", "_vct1", "_pack", "_plst", "_rename"};

		// xCounter is shared by every level of the recursion, so each call gets its own list file:
		// base_1_d_ebcx, base_2_d_ebcx and so on.
		String dirListPath = new StringBuffer(baseDir).append("_").append(Integer.toString(xCounter[0]=xCounter[0]+1)).append("_d_ebcx").toString();

		String dirToList = xDir;
		String filePattern = "*";
		int sizeIndex = -1;
		boolean countFileReq = false;
		int dateIndex = 0;
		boolean dateIndexReq = false;
		int dateTimeIndex = -1;
		boolean absPathReq = true;
		boolean countFileReq2 = false;
		int maxFiles = -1;

		String[] fileInfo = {filePattern, dirListPath, null};
		int[] intValues = {sizeIndex, dateIndex, dateTimeIndex, maxFiles};
		boolean[] boolValues = {dateIndexReq, countFileReq, absPathReq, countFileReq2};

		getFiles(dirToList, new Copy().arrayCopy(fileInfo),
					 excludeList == null ? null : new Copy().arrayCopy(excludeList), new Copy().arrayCopy(intValues), new Copy().arrayCopy(boolValues), null);

		int maxCounter = 400;
		int xCnt = 0;

		FileBuffer fBuffer = new FileBuffer();

		if (fBuffer.init(dirListPath, 65536, 160, 256))
		{
			int maxLimit = 0;

			int iChar = 0;
			int maxByteSize = 32768;
			byte[] bVector = new byte[maxByteSize];
			int bVectorLen = 0;

			String tmpVector = "";
			boolean line = false;

			while ((iChar = fBuffer.setRead()) > -1)
			{
				byte bChar = fBuffer.buf[iChar];

				// CR ends a line. LF ends one only when the byte before it in the buffer is not
				// CR, so CR LF counts once.
				if (bChar == 13 || bChar == 10)
				{
					if (bChar == 13)
					{
						line = true;
						// Each entry is stored as xDir plus name plus separator, so it can be
						// passed straight back as the next xDir.
						tmpVector = new StringBuffer(xDir).append(new String(bVector, 0, bVectorLen)).append(File.separator).toString();
						bVectorLen = 0;
					}
					else
					{
						if (iChar > 0 && fBuffer.buf[iChar - 1] == 13)
						{
							// ignoring line-feed, has already been processed
						}
						else
						{
							line = true;
							tmpVector = new StringBuffer(xDir).append(new String(bVector, 0, bVectorLen)).append(File.separator).toString();
							bVectorLen = 0;
						}
					}
				}
				else
				{
					bVector[bVectorLen++] = bChar;
					// A name longer than 32768 bytes is cut, and each piece is handled as a line
					// of its own.
					if (bVectorLen == maxByteSize)
					{
						line = true;
						tmpVector = new StringBuffer(xDir).append(new String(bVector, 0, bVectorLen)).append(File.separator).toString();
						bVectorLen = 0;
					}
				}

				if (line)
				{
					// process line
					line = false;

					if (inDirs == null)
					{
						fObj.appendDat(new StringBuffer(tmpVector).append(EOL).toString().getBytes(), o);
					}
					else
					{
						String[] dirName = stringToArray(tmpVector, File.separatorChar, 0, true);

						// tmpVector ends with a separator, so the split ends in an empty element
						// and the directory's own name is second from last. "/a/b/c/" splits into
						// "", "a", "b", "c", "" and yields "c".
						String dirNameX = dirName[dirName.length - 2];
						dirName = null;

						boolean notDir = true;
						for (int i=0; i<inDirs.length && notDir; i++)
						{
							if (dirNameX.equals(inDirs[i]))
							{
								notDir = false;
								fObj.appendDat(new StringBuffer(tmpVector).append(EOL).toString().getBytes(), o);
							}
						}

						dirName = null;
					}

					boolean go = true;
					// curDepth is 1 for the top directory. With maxDepth 2, its sub-directories
					// are written and walked, and theirs are written but not walked. A maxDepth of
					// 0 or less walks every level.
					if (maxDepth > 0 && (curDepth + 1) > maxDepth) { go = false; }
					if (go) { getFilesDirs(o, tmpVector, baseDir, xCounter, fObj, maxDepth, curDepth + 1, inDirs); }

					// Pauses 20 ms on every 402nd line: xCnt is compared before it is incremented
					// and must exceed 400.
					if (xCnt++ > maxCounter)
					{
						xCnt = 0;
						try { Thread.sleep(20); } catch (Exception e) { }
					}
				}
			}

			// A last line without a line end is still written and walked.
			if (bVectorLen > 0)
			{
				tmpVector = new StringBuffer(xDir).append(new String(bVector, 0, bVectorLen)).append(File.separator).toString();

				if (inDirs == null)
				{
					fObj.appendDat(new StringBuffer(tmpVector).append(EOL).toString().getBytes(), o);
				}
				else
				{
					String[] dirName = stringToArray(tmpVector, File.separatorChar, 0, true);

					String dirNameX = dirName[dirName.length - 2];
					dirName = null;

					boolean notDir = true;
					for (int i=0; i<inDirs.length && notDir; i++)
					{
						if (dirNameX.equals(inDirs[i]))
						{
							notDir = false;
							fObj.appendDat(new StringBuffer(tmpVector).append(EOL).toString().getBytes(), o);
						}
					}

					dirName = null;
				}

				boolean go = true;
				if (maxDepth > 0 && (curDepth + 1) > maxDepth) { go = false; }
				if (go) { getFilesDirs(o, tmpVector, baseDir, xCounter, fObj, maxDepth, curDepth + 1, inDirs); }
			}

			fBuffer.close();

		} // end if

		// The temporary list file is removed whether or not it could be read.
		rmFile(new File(dirListPath));

		excludeList = null;
		fileInfo = null;

		return;

	} // end getFilesDirs


	/**
	 * This method writes a list of directories and sub-directories to a file, walking
	 * the sub-directories recursively.  When a list of directory names is passed, only
	 * directories with a matching name are written.
	 *
	 * @param o  A RandomAccess file pointer to an output file where the directory listing will be written.
	 * @param xDir  The directory to which the search will be directed.
	 * @param baseDir  The base name of the temporary list files.
	 * @param xCounter  Counter used to name the temporary list files.
	 * @param fObj  An object, containing methods to manage file io.
	 * @param maxDepth  The maximum number of levels to be searched; 0 or less means no limit.
	 * @param curDepth  The current search depth.
	 * @param inDirs  An array containing directory names.  Only matching
	 * directory names will be included in the returned list.
	 * @param excludeList  An array containing names to be excluded from the listing.
	 */
	public void getFilesDirs(RandomAccessFile o, String xDir, String baseDir, int[] xCounter, Io fObj, int maxDepth, int curDepth,
											String[] inDirs, String[] excludeList)
	{
		// Same walk as the overload above, with the caller's excludeList in place of the fixed
		// one, passed unchanged to every level.
		String dirListPath = new StringBuffer(baseDir).append("_").append(Integer.toString(xCounter[0]=xCounter[0]+1)).append("_d_ebcx").toString();

		String dirToList = xDir;
		String filePattern = "*";
		int sizeIndex = -1;
		boolean countFileReq = false;
		int dateIndex = 0;
		boolean dateIndexReq = false;
		int dateTimeIndex = -1;
		boolean absPathReq = true;
		boolean countFileReq2 = false;
		int maxFiles = -1;

		String[] fileInfo = {filePattern, dirListPath, null};
		int[] intValues = {sizeIndex, dateIndex, dateTimeIndex, maxFiles};
		boolean[] boolValues = {dateIndexReq, countFileReq, absPathReq, countFileReq2};

		getFiles(dirToList, new Copy().arrayCopy(fileInfo),
					 excludeList == null ? null : new Copy().arrayCopy(excludeList), new Copy().arrayCopy(intValues), new Copy().arrayCopy(boolValues), null);

		int maxCounter = 400;
		int xCnt = 0;

		FileBuffer fBuffer = new FileBuffer();

		if (fBuffer.init(dirListPath, 65536, 160, 256))
		{
			int maxLimit = 0;

			int iChar = 0;
			int maxByteSize = 32768;
			byte[] bVector = new byte[maxByteSize];
			int bVectorLen = 0;

			String tmpVector = "";
			boolean line = false;

			while ((iChar = fBuffer.setRead()) > -1)
			{
				byte bChar = fBuffer.buf[iChar];

				if (bChar == 13 || bChar == 10)
				{
					if (bChar == 13)
					{
						line = true;
						tmpVector = new StringBuffer(xDir).append(new String(bVector, 0, bVectorLen)).append(File.separator).toString();
						bVectorLen = 0;
					}
					else
					{
						if (iChar > 0 && fBuffer.buf[iChar - 1] == 13)
						{
							// ignoring line-feed, has already been processed
						}
						else
						{
							line = true;
							tmpVector = new StringBuffer(xDir).append(new String(bVector, 0, bVectorLen)).append(File.separator).toString();
							bVectorLen = 0;
						}
					}
				}
				else
				{
					bVector[bVectorLen++] = bChar;
					if (bVectorLen == maxByteSize)
					{
						line = true;
						tmpVector = new StringBuffer(xDir).append(new String(bVector, 0, bVectorLen)).append(File.separator).toString();
						bVectorLen = 0;
					}
				}

				if (line)
				{
					// process line
					line = false;

					if (inDirs == null)
					{
						fObj.appendDat(new StringBuffer(tmpVector).append(EOL).toString().getBytes(), o);
					}
					else
					{
						String[] dirName = stringToArray(tmpVector, File.separatorChar, 0, true);

						String dirNameX = dirName[dirName.length - 2];
						dirName = null;

						boolean notDir = true;
						for (int i=0; i<inDirs.length && notDir; i++)
						{
							if (dirNameX.equals(inDirs[i]))
							{
								notDir = false;
								fObj.appendDat(new StringBuffer(tmpVector).append(EOL).toString().getBytes(), o);
							}
						}

						dirName = null;
					}

					boolean go = true;
					if (maxDepth > 0 && (curDepth + 1) > maxDepth) { go = false; }
					if (go) { getFilesDirs(o, tmpVector, baseDir, xCounter, fObj, maxDepth, curDepth + 1, inDirs, excludeList); }

					if (xCnt++ > maxCounter)
					{
						xCnt = 0;
						try { Thread.sleep(20); } catch (Exception e) { }
					}
				}
			}

			if (bVectorLen > 0)
			{
				tmpVector = new StringBuffer(xDir).append(new String(bVector, 0, bVectorLen)).append(File.separator).toString();

				if (inDirs == null)
				{
					fObj.appendDat(new StringBuffer(tmpVector).append(EOL).toString().getBytes(), o);
				}
				else
				{
					String[] dirName = stringToArray(tmpVector, File.separatorChar, 0, true);

					String dirNameX = dirName[dirName.length - 2];
					dirName = null;

					boolean notDir = true;
					for (int i=0; i<inDirs.length && notDir; i++)
					{
						if (dirNameX.equals(inDirs[i]))
						{
							notDir = false;
							fObj.appendDat(new StringBuffer(tmpVector).append(EOL).toString().getBytes(), o);
						}
					}

					dirName = null;
				}

				boolean go = true;
				if (maxDepth > 0 && (curDepth + 1) > maxDepth) { go = false; }
				if (go) { getFilesDirs(o, tmpVector, baseDir, xCounter, fObj, maxDepth, curDepth + 1, inDirs, excludeList); }
			}

			fBuffer.close();

		} // end if

		rmFile(new File(dirListPath));

		excludeList = null;
		fileInfo = null;

		return;

	} // end getFilesDirs


	/**
	 * This method returns a Vector listing of the specified path, using the '*' pattern.
	 *
	 * @param path  The path of the directory to be listed.
	 * @return  A Vector listing of the path that was passed in.
	 */
	public Vector getFilesDirs(String path)
	{
		// Unlike getFiles(path, search), absPathReq is true and dateIndexReq is false.
		String filePattern = "*";
		String[] excludeList = null;
		int sizeIndex = 0;
		boolean countFileReq = false;
		int dateIndex = 0;
		boolean dateIndexReq = false;
		int dateTimeIndex = 0;
		String combineDir = null;
		boolean absPathReq = true;
		boolean countFileReq2 = false;
		int maxFiles = -1;

		String[] fileInfo = {filePattern, combineDir, null};
		int[] intValues = {sizeIndex, dateIndex, dateTimeIndex, maxFiles};
		boolean[] boolValues = {dateIndexReq, countFileReq, absPathReq, countFileReq2};

		Vector v = new Vector();
		getFiles(path, new Copy().arrayCopy(fileInfo),
					 excludeList == null ? null : new Copy().arrayCopy(excludeList),
					 new Copy().arrayCopy(intValues), new Copy().arrayCopy(boolValues), v);

		return v;

	} // end getFilesDirs


	/**
	 * This method writes the full paths of the files in a directory to a file.
	 *
	 * @param o  A RandomAccess file pointer to an output file where the file listing will be written.
	 * @param xDir  The directory to be listed.
	 * @param baseDir  The base name of the temporary list file.
	 * @param xCounter  Counter used to name the temporary list file.
	 * @param fObj  An object, containing methods to manage file io.
	 * @param maxDepth  Passed to the name filter.
	 * @param excludeList  An array containing names to be excluded from the listing.
	 */
	public void getFilesList(RandomAccessFile o, String xDir, String baseDir, int[] xCounter, Io fObj, int maxDepth, String[] excludeList)
	{
		// baseDir becomes the temporary list file name, made unique by xCounter and ending
		// "_f_ebcx". maxDepth is passed on as dateIndex.
		baseDir = new StringBuffer(baseDir).append("_").append(Integer.toString(xCounter[0]=xCounter[0]+1)).append("_f_ebcx").toString();

		String dirToList = xDir;
		String filePattern = "*";
		int sizeIndex = -1;
		boolean countFileReq = false;
		int dateIndex = maxDepth;
		boolean dateIndexReq = true;
		int dateTimeIndex = -1;
		boolean absPathReq = false;
		boolean countFileReq2 = false;
		int maxFiles = -1;

		String[] fileInfo = {filePattern, baseDir, null};
		int[] intValues = {sizeIndex, dateIndex, dateTimeIndex, maxFiles};
		boolean[] boolValues = {dateIndexReq, countFileReq, absPathReq, countFileReq2};

		getFiles(dirToList, new Copy().arrayCopy(fileInfo),
					 excludeList == null ? null : new Copy().arrayCopy(excludeList), new Copy().arrayCopy(intValues), new Copy().arrayCopy(boolValues), null);

		int maxCounter = 400;
		int xCnt = 0;

		FileBuffer fBuffer = new FileBuffer();

		if (fBuffer.init(baseDir, 65536, 160, 256))
		{
			int maxLimit = 0;

			int iChar = 0;
			int maxByteSize = 32768;
			byte[] bVector = new byte[maxByteSize];
			int bVectorLen = 0;

			String tmpVector = "";
			boolean line = false;

			while ((iChar = fBuffer.setRead()) > -1)
			{
				byte bChar = fBuffer.buf[iChar];

				if (bChar == 13 || bChar == 10)
				{
					if (bChar == 13)
					{
						line = true;
						// File entries get no trailing separator, unlike the directory entries
						// written by getFilesDirs.
						tmpVector = new StringBuffer(xDir).append(new String(bVector, 0, bVectorLen)).toString();
						bVectorLen = 0;
					}
					else
					{
						if (iChar > 0 && fBuffer.buf[iChar - 1] == 13)
						{
							// ignoring line-feed, has already been processed
						}
						else
						{
							line = true;
							tmpVector = new StringBuffer(xDir).append(new String(bVector, 0, bVectorLen)).toString();
							bVectorLen = 0;
						}
					}
				}
				else
				{
					bVector[bVectorLen++] = bChar;
					if (bVectorLen == maxByteSize)
					{
						line = true;
						tmpVector = new StringBuffer(xDir).append(new String(bVector, 0, bVectorLen)).toString();
						bVectorLen = 0;
					}
				}

				if (line)
				{
					// process line
					line = false;

					fObj.appendDat(new StringBuffer(tmpVector).append(EOL).toString().getBytes(), o);

					if (xCnt++ > maxCounter)
					{
						xCnt = 0;
						try { Thread.sleep(20); } catch (Exception e) { }
					}

				}

			} // end while

			if (bVectorLen > 0)
			{
				tmpVector = new StringBuffer(xDir).append(new String(bVector, 0, bVectorLen)).toString();
				fObj.appendDat(new StringBuffer(tmpVector).append(EOL).toString().getBytes(), o);
			}

			fBuffer.close();

		} // end if

		rmFile(new File(baseDir));

		excludeList = null;
		fileInfo = null;

		return;

	} // end getFilesList



	/**
	 * This method writes a full path listing of the directories and / or files
	 * contained in the specified directory.
	 *
	 * @param xDir  The directory to be searched.
	 * @param isList  If true, directory names are not written to the output.
	 * @param omitPath  If true, files are not listed.
	 * @param o  Pointer to the output file, where the listing is written.
	 * @param baseDir2   Base path for the temporary list files; null uses xDir.
	 */
	public void getFilesRecursive(String xDir, boolean isList, boolean omitPath, RandomAccessFile o, String baseDir2)
	{
		getFilesRecursive(xDir, isList, omitPath, o, baseDir2, 1, null, 0, null, null);
	}


	/**
	 * This method writes a full path listing of the directories and / or files
	 * contained in the specified directory.
	 *
	 * @param xDir  The directory to be searched.
	 * @param isList  If true, directory names are not written to the output.
	 * @param omitPath  If true, files are not listed.
	 * @param o  Pointer to the output file, where the listing is written.
	 * @param baseDir2   Base path for the temporary list files; null uses xDir.
	 * @param maxDepth2  The maximum depth to be scanned for sub-directories; 0 or less means no limit.
	 * @param inDirs  An array containing directory names to include, or null for all.
	 * @param byteSize  Passed to getFilesList for each directory.
	 * @param fileExclude  Exclude list used when listing files.
	 * @param dirExclude  Exclude list used when listing directories.
	 */
	public void getFilesRecursive(String xDir, boolean isList, boolean omitPath, RandomAccessFile o, String baseDir2, int maxDepth2, String[] inDirs, int byteSize, String[] fileExclude, String[] dirExclude)
	{
		Rfile r = new Rfile();
		RandomAccessFile fO = null;
		String fOPath = null;

		try
		{
			// xDir gets this platform's separators and a trailing separator, because entries are
			// built by appending names to it.
			xDir = setPath(xDir);
			if (xDir.length() > 0 && xDir.charAt(xDir.length() - 1) != File.separatorChar)
			{
				xDir = new StringBuffer(xDir).append(File.separator).toString();
			}

			baseDir2 = (baseDir2 != null) ? baseDir2 : xDir;

			// Temporary list names are made distinct per call with the current time in
			// milliseconds. baseDir2 is joined without a separator, and xDir already ends with
			// one.
			baseDir2 = new StringBuffer(baseDir2).append("list_").append(Long.toString(System.currentTimeMillis())).toString();

			int[] xCounter = new int[1];
			xCounter[0] = 0;

			fOPath = new StringBuffer(baseDir2).append("_d_ebcx").toString();
			rmFile(new File(fOPath));

			fO = r.getRaf(fOPath, true);

			Io fObj = new Io();

			// The top directory itself is written first, but only when no inDirs name filter is
			// given.
			if (inDirs == null && new File(xDir).isDirectory())
			{
				fObj.appendDat(new StringBuffer(xDir).append(EOL).toString().getBytes(), fO);
			}

			// the sub-directories are walked unless only the top level of files is wanted
			if (maxDepth2 != 1 || omitPath)
			{
				// maxDepth2 of 1 with files wanted skips the walk. Only the top directory is then
				// in the list, so only its own files are listed.
				getFilesDirs(fO, xDir, baseDir2, xCounter, fObj, maxDepth2, 1, inDirs, dirExclude);
			}

			// The directory list is closed before it is read back through Io.
			r.closeRfile(fO, fOPath);
			fO = null;

			long[] offsetLengths = fObj.getOffL(fOPath);
			IoFile iF = fObj.openIoFile(fOPath);

			String iLine = null;
			while ((iLine = fObj.readLineFile(iF, offsetLengths)) != null)
			{
				if (iLine.length() > 0)
				{
					// isList suppresses the directory lines and omitPath suppresses the file
					// lines. With both true, nothing is written to o.
					if (!isList)
					{
						fObj.appendDat(new StringBuffer(iLine).append(EOL).toString().getBytes(), o);
					}

					if (!omitPath)
					{
						getFilesList(o, iLine, baseDir2, xCounter, fObj, byteSize, fileExclude);
					}
				}
			}

			if (iF != null) { iF.close(); }

			rmFile(new File(fOPath));
		}
		catch (Exception getFls)
		{
			// empty
		}

		try
		{
			if (fO != null)
			{
				r.closeRfile(fO, fOPath);
			}
		}
		catch (Exception e) { }

		// The directory list file is removed on every exit path, including after an exception.
		if (fOPath != null) { rmFile(new File(fOPath)); }

		return;

	} // end getFilesRecursive



	/**
	 * This method converts a string into a float.
	 *
	 * @param s  The string containing the float data to be converted.
	 * @return  The float (decimal) value of the string.
	 */
	public float getFloat(String s)
	{
		float fl = 0;

		try
		{
			// Same parsing as getDouble: the first number in s, or 0 when none parses.
			String sX = unPadNum(s);
			if (sX.length() > 0)
			{
				fl = new Float(sX).floatValue();
			}
		}
		catch (Exception fltEx)
		{
			// empty
		}

		return fl;

	} // end getFloat



	/**
	 * This method generates a random identifier string.
	 *
	 * @return    A random identifier string.
	 */
	public String getGuid()
	{
		// Only the 8-4-4-4-12 layout of a UUID is used; no version or variant bits are set.
		byte[] bytes = new byte[16];
		rand.nextBytes(bytes);

		long maxBitLen = 256;

		BigInteger bigInt = new BigInteger(((int) maxBitLen), rand);

		// toString(16) drops leading zeros, so the text can be short. The appended "a" keeps it
		// non-empty even for zero, and the loop doubles it to at least 32 characters: a zero value
		// gives "0a" repeated 16 times.
		String nonce = new StringBuffer(bigInt.toString(16)).append("a").toString();

		while (nonce.length() < 32)
		{
			nonce = new StringBuffer(nonce).append(nonce).toString();
		}

		nonce = textToUpper(nonce);

		nonce = new StringBuffer(nonce.substring(0, 8)).
			append("-").append(nonce.substring(8, 12)).
			append("-").append(nonce.substring(12, 16)).
			append("-").append(nonce.substring(16, 20)).
			append("-").append(nonce.substring(20, 32)).toString();

		return nonce;

	} // end getGuid



	/**
	 * This method converts a string into a integer.  Decimal characters are truncated.
	 *
	 * @param s  The string containing the integer data to be converted.
	 * @return  The integer value of the string.
	 */
	public int getInt(String s)
	{
		int i = 0;

		try
		{
			// Decimals are cut, not rounded: "12.9" gives 12 and "-3.7" gives -3. A value outside
			// the int range, or no digits at all, gives 0.
			String sX = unPadNum(s);
			int sIndex = sX.indexOf(".");
			if (sIndex > -1) { sX = sX.substring(0, sIndex); }

			if (sX.length() > 0)
			{
				i = new Integer(sX).intValue();
			}
		}
		catch (Exception e)
		{
			// empty
		}

		return i;

	} // end getInt



	/**
	 * This method converts a string into a long.  Decimal characters are truncated.
	 *
	 * @param s  The string containing the long data to be converted.
	 * @return  The long value of the string.
	 */
	public long getLong(String s)
	{
		long l = 0;

		try
		{
			// Same rules as getInt, over the long range.
			String sX = unPadNum(s);
			int sIndex = sX.indexOf(".");
			if (sIndex > -1) { sX = sX.substring(0, sIndex); }

			if (sX.length() > 0)
			{
				l = new Long(sX).longValue();
			}
		}
		catch (Exception e)
		{
			// empty
		}

		return l;

	} // end getLong


	/**
	 * This method obtains the parent of current directory.
	 * @return  The parent of the user's current directory.
	 */
	public String getParentPath()
	{
		return getParentPath("");
	}


	/**
	 * This method obtains the parent of the specified directory.
	 * @return  The parent of the specified directory.
	 */
	public String getParentPath(String dir)
	{
		// A drive prefix such as "C:" is split off before File is used, and put back on the result
		// unless the resolved parent already starts with one.
		String drive = "";
		if (dir.length() > 1 && dir.charAt(1) == ':')
		{
			drive = dir.substring(0, 2);
			dir = dir.substring(2, dir.length());
		}

		File aFile = new File(dir);
		// An empty dir resolves to the current directory, which is how the no-argument overload
		// finds the parent of the working directory.
		dir = aFile.getAbsolutePath();
		String separatorChar = File.separator;

		String parentFile = new File(dir).getParent();

		if (parentFile != null && parentFile.equals(dir.substring(0, dir.length() - 1)))
		{
			parentFile = new File(parentFile).getParent();
		}

		// No parent, as for a root, gives just the drive and a separator: "/" on Unix.
		if (parentFile == null)
		{
			return new StringBuffer(drive).append(separatorChar).toString();
		}

		{
			if (parentFile.length() > 1 && parentFile.charAt(1) == ':') { drive = ""; }

			// The result always ends with one separator: a current directory of "/home/u" gives
			// "/home/".
			if (parentFile.length() > 0 && parentFile.charAt(parentFile.length() - 1) == File.separatorChar)
			{
				return new StringBuffer(drive).append(parentFile).toString();
			}
			else
			{
				return new StringBuffer(drive).append(parentFile).append(separatorChar).toString();
			}
		}
	}


	/**
	 * This method appends a name to the parent of the current directory.
	 *
	 * @param dir  The name to be appended.
	 * @param isFile  If true, a separator is appended as well.
	 * @return  The resulting path.
	 */
	public String getParentPath(String dir, boolean isFile)
	{
		// dir is appended to the parent of the current directory, not to a parent of dir. isFile
		// true adds a trailing separator.
		String separatorChar = File.separator;
		String parent = getParentPath();
		String pParent = new StringBuffer(parent).append(dir).toString();
		if (isFile) { pParent = new StringBuffer(pParent).append(separatorChar).toString(); }
		return pParent;

	} // end getParentPath


	/**
	 * This method converts a utf character byte array into a string.
	 *
	 * @param b  The array of bytes containing UTF8 characters.
	 * @return  A string containing the UTF8 characters.
	 */
	public String getUtfData(byte[] b)
	{
		String o = "";

		try
		{
			// Returns "" rather than throwing, including for a null array.
			o = new String(b, "UTF8");
		}
		catch (Exception e)
		{
			// empty
		}

		return o;
	}


	/**
	 * This method converts a subset of a utf character byte array into a string.
	 *
	 * @param sByte  The array of bytes containing UTF8 characters.
	 * @param sPos  Starting position, within the byte array, for the subset.
	 * @param sLen  The number of bytes to be included in the subset.
	 * @return  A string containing the UTF8 characters.
	 */
	public String getUtfData(byte[] sByte, int sPos, int sLen)
	{
		String o = "";

		try
		{
			// An out-of-range sPos or sLen also gives "".
			o = new String(sByte, sPos, sLen, "UTF8");
		}
		catch (Exception e)
		{
			// empty
		}

		return o;
	}


	/**
	 * This method initializes an array of strings, defaulted to the empty
	 * string.
	 *
	 * @param elementCnt  The number of elements to be provided in the array.
	 * @return    The initialized array of strings.
	 */
	public String[] initStr(int elementCnt)
	{
		String[] s = new String[elementCnt];

		for (int i=0; i<elementCnt; i++)
		{
			s[i] = "";
		}

		return new Copy().arrayCopy(s);
	}


	/**
	 * This method initializes an array of strings, defaulted to the empty
	 * string.
	 *
	 * @param elements1  The number of rows to be provided in the array.
	 * @param elements2  The number of columns to be provided in the array.
	 * @return    The initialized array of strings.
	 */
	public String[][] initStrArray(int elements1, int elements2)
	{
		// Each row is its own array of elements2 empty strings.
		String[][] s1 = new String[elements1][];

		for (int i=0; i<elements1; i++)
		{
			s1[i] = initStr(elements2);
		}

		return new Copy().arrayCopy(s1);
	}


	/**
	 * This method converts an array of bytes, into an equivalent string
	 * of ASCII hexadecimal, i.e. each byte is presented in a string as 
	 * 2 ASCII hexadecimal digits.
	 *
	 * @param b  A byte array to be converted to hex equivalent.
	 * @return  A string containing the ASCII hexadecimal codes.
	 */
	public String intBtoS16(byte[] b)
	{
		// Always two characters per input byte; an empty array gives "".
		byte[] hexByte = new byte[b.length * 2];
		String s = "";

		if (btoc.length == 0)
		{
			btoc = new byte[16];
			btoc[0] = 48;
			btoc[1] = 49;
			btoc[2] = 50;
			btoc[3] = 51;
			btoc[4] = 52;
			btoc[5] = 53;
			btoc[6] = 54;
			btoc[7] = 55;

			btoc[8] = 56;
			btoc[9] = 57;
			btoc[10] = 97;
			btoc[11] = 98;
			btoc[12] = 99;
			btoc[13] = 100;
			btoc[14] = 101;
			btoc[15] = 102;
		}

		int k = 0;
		for (int i=0; i<b.length; i++)
		{
			// The byte is sign-extended to int before the shift, so the mask is what keeps the
			// high half to 0-15: byte -1 gives 15 and 15.
			int x = (b[i] >>> 4) & 0xf;
			int y = b[i] & 0xf;
			hexByte[k++] = btoc[x];
			hexByte[k++] = btoc[y];
		}

		try
		{
			s = new String(hexByte, "UTF8");
		}
		catch (Exception e)
		{
			// empty
		}

		return s;

	} // end intBtoS16



	/**
	 * This method converts a string of ASCII hexadecimal codes,
	 * into an equivalent string of bytes, i.e. 2 ASCII
	 * hexadecimal digits are converted to a single byte.
	 *
	 * @param s  A string of ASCII hexadecimal characters to be converted
	 * into a byte array.  The string must contain an even number of characters.
	 * @return  An array of bytes, containing the converted hex character data.
	 */
	public byte[] intStoB16(String s)
	{
		byte[] hArray = null;
		try { hArray = s.getBytes("UTF8"); } catch (Exception e) { }

		// s must have an even length. Two characters make one byte, the first giving the high four
		// bits, so "12" becomes 0x12, which is 18. An odd length throws on the last pair.
		byte[] hByte = new byte[hArray.length / 2];

		byte byte1 = 0;
		byte byte2 = 0;

		if (ctob.length == 0)
		{
			ctob = new byte[103];
			ctob[48] = 0;
			ctob[49] = 1;
			ctob[50] = 2;
			ctob[51] = 3;
			ctob[52] = 4;
			ctob[53] = 5;
			ctob[54] = 6;
			ctob[55] = 7;

			ctob[56] = 8;
			ctob[57] = 9;
			ctob[97] = 10;
			ctob[98] = 11;
			ctob[99] = 12;
			ctob[100] = 13;
			ctob[101] = 14;
			ctob[102] = 15;
		}

		int k = 0;
		int i = 0;
		while (i < hArray.length)
		{
			byte1 = ctob[hArray[i++]];
			byte2 = ctob[hArray[i++]];
			hByte[k++] = (byte) ((byte1 << 4) | byte2);
		}

		hArray = null;
		return new Copy().arrayCopy(hByte);

	} // end intStoB16


	/**
	 * This method checks to see if a byte is one of the alternate characters.
	 *
	 * @param b  The byte to be tested.
	 * @param altArray  The alternate characters, or null.
	 * @return  True if the byte is found in the alternate characters.
	 */
	public boolean isAltChar(byte b, byte[] altArray)
	{
		boolean gotChar = false;

		if (altArray == null) { return gotChar; }

		try
		{
			for (int i=0; i<altArray.length && !gotChar; i++)
			{
				if (altArray[i] == b) { gotChar = true; }
			}
		}
		catch (Exception aEx)
		{
			// empty
		}

		return gotChar;
	}


	/**
	 * This method checks to see if a character is a digit, returns true
	 * if the digit is 0-9.
	 *
	 * @param b  The byte to be tested.
	 * @return  True if the byte contains a digit.
	 */
	public boolean isDigit(byte b)
	{
		// Masked to 0-255 first, so the bytes of non-ASCII characters, negative in Java, are never
		// digits.
		int index = b & 0xff;
		if (index > 47 && index < 58) { return true; }
		return false;
	}


	/**
	 * This method checks to see if all bytes in a string are
	 * digits, returns true if every digit is 0-9.
	 *
	 * @param s  The string to be tested.
	 * @return  True if every byte contains a digit.
	 */
	public boolean isDigit(String s)
	{
		// An empty string gives true. Bytes come from the platform default charset.
		boolean digitFlag = true;

		byte[] b = s.getBytes();
		for (int i=0; i<b.length && digitFlag; i++)
		{
			if (!isDigit(b[i]))
			{
				digitFlag = false;
			}
		}

		return digitFlag;
	}


	/**
	 * Checks to see if the supplied arrays contain identical contents.
	 * @param s1  First byte array to be tested.
	 * @param s1Pos  Starting position of first array.
	 * @param s1Len  Length of first array.
	 * @param s2  Second array to be tested.
	 * @param s2Pos  Starting position of second array.
	 * @param s2Len  Length of second array.
	 * @return  True, if both arrays contain identical contents.
	 */
	public boolean isEqual(byte[] s1, int s1Pos, int s1Len, byte[] s2, int s2Pos, int s2Len)
	{
		// An empty s1 is never equal, even to an empty s2. s2 must hold s2Pos + s1Len bytes.
		if (s1Len != s2Len || s1.length < 1) { return false; }
		boolean equalsFlag = true;

		int i = s1Pos;
		int lenx = s1Pos + s1Len;

		while (i < lenx && equalsFlag)
		{
			if (s1[i] != s2[s2Pos++]) { equalsFlag = false; }
			i++;
		}

		s1 = null;
		s2 = null;

		return equalsFlag;
	}


	/**
	 * Checks to see if the supplied arrays contain identical contents.
	 * @param s1  First byte array to be tested.
	 * @param s2  Second array to be tested.
	 * @return  True, if both arrays contain identical contents.
	 */
	public boolean isEqual(byte[] s1, byte[] s2)
	{
		if (s1.length < 1) { return false; }

		return isEqual(s1, 0, s1.length, s2, 0, s2.length);
	}


	/**
	 * This method checks whether another program has fully written a file to disk.
	 * Once the file length stops changing, the method returns true.  If the method
	 * times out, it returns false.
	 *
	 * @param fileName  The name of the file to be checked for completion.
	 * @return  Returns true, if the file is full and may be used.
	 */
	public boolean isFileReady(String fileName)
	{
		return isFileReady(fileName, 3);
	}

	/**
	 * Checks to see if a file is ready to be used, i.e. its length has stopped changing.
	 *
	 * @param fileName  Path and name of file to be checked.
	 * @param fileWriteDelay  Pause interval between file checks, expressed in seconds.
	 * @return  True, if file is ready to be used.
	 */
	public boolean isFileReady(String fileName, int fileWriteDelay)
	{
		boolean fileFull = false;

		try
		{
			File aFile = new File(fileName);
			// The starting values differ so that the loop runs at least once.
			long fileLen = 1;
			long fileLen2 = 0;
			int tries = 0;
			// At most 21 tries. With the default delay of 3, each try waits 2.85 s, so the check
			// gives up after about 60 s.
			int loopNum = 20;

			while (tries < loopNum + 1 && fileLen != fileLen2)
			{
				tries++;

				fileLen = aFile.length();

				if (fileWriteDelay > 0)
				{
					Thread.sleep(950*fileWriteDelay);
				}

				// The second length is read only while the file is writable. Otherwise fileLen2
				// keeps its last value and the loop pauses 30 ms more.
				if (aFile.canWrite())
				{
					fileLen2 = aFile.length();
				}
				else
				{
					Thread.sleep(30);
				}
			}

			// Ready means two readings one wait apart agree and the file is not empty, so a
			// zero-length file is never ready.
			if (tries < loopNum + 1 && fileLen > 0 && fileLen == fileLen2)
			{
				return true;
			}
		}
		catch (Exception e)
		{
			// empty
		}

		return fileFull;

	} // end isFileReady


	/**
	 * This method checks whether an IP address, or its network (x.y.z.0, x.y.0.0, x.0.0.0),
	 * is a key of the supplied table.
	 *
	 * @param bTable  Hash table of IP addresses.
	 * @param numIp  IP address to be tested.
	 * @return  True, if the address matches one of the table entries.
	 */
	public boolean isIpMatch(Hashtable bTable, String numIp)
	{
		if (bTable == null || bTable.size() == 0)
		{
			return false;
		}

		String[] octets = stringToArray(numIp, '.', 4, true);
		for (int i=0; i<octets.length; i++)
		{
			octets[i] = Integer.toString(getInt(octets[i])); // remove leading spaces, zeroes
			numIp = appnd(octets, ".");
		}

		boolean ipMatch = false;

		try
		{
			String nextIp = null;
			Long nextTime = null;
			Long tTime = null;

			// Lookup runs from most to least specific: the address, then x.y.z.0, x.y.0.0 and
			// x.0.0.0. Only the presence of a key matters; the stored value is not examined.
			nextTime = (Long) bTable.get(numIp);

			if (nextTime == null)
			{
				octets = stringToArray(numIp, '.', 4, true);

				nextTime = (Long) bTable.get(new StringBuffer(octets[0]).
												 append(".").
												 append(octets[1]).
												 append(".").
												 append(octets[2]).
												 append(".0").toString());

				if (nextTime == null)
				{
					nextTime = (Long) bTable.get(new StringBuffer(octets[0]).
												 append(".").
												 append(octets[1]).
												 append(".0.0").toString());
					if (nextTime == null)
					{
						nextTime = (Long) bTable.get(new StringBuffer(octets[0]).
												 append(".0.0.0").toString());
					}
				}
			}

			if (nextTime != null)
			{
				ipMatch = true;
			}
		}
		catch (Exception inEx)
		{
			// empty
		}

		return ipMatch;

	} // end isIpMatch


	/**
	 * This method checks whether an IP address, or its network, is in the supplied list.
	 *
	 * @param bVector  List of IP addresses.
	 * @param numIp  IP address to be tested.
	 * @return  True, if the address matches one of the list entries.
	 */
	public boolean isIpMatch(Vector bVector, String numIp)
	{
		if (bVector == null || bVector.size() == 0)
		{
			return false;
		}

		Hashtable bTable = new Hashtable();
		Long nowTime = new Long(System.currentTimeMillis());
		for (int i=0; i<bVector.size(); i++)
		{
			try
			{
				// An element that is not a String, or is null, throws inside this try and is
				// skipped.
				bTable.put((String) bVector.elementAt(i), nowTime);
			}
			catch (Exception bEx)
			{
				// empty
			}
		}

		return isIpMatch(bTable, numIp);

	} // end isIpMatch


	/**
	 * This method checks to see if a character is a letter a-z or A-Z.
	 *
	 * @param b  The byte to be tested.
	 * @return  True if the byte contains a letter.
	 */
	public boolean isLetter(byte b)
	{
		// ASCII letters only; bytes are masked, so non-ASCII bytes never count.
		int index = b & 0xff;
		if (index > 64 && index < 91) { return true; }
		if (index > 96 && index < 123) { return true; }

		return false;
	}


	/**
	 * This method checks to see if all bytes in a string are
	 * letters, returns true if every character is a-z or A-Z.
	 *
	 * @param s  The string to be tested.
	 * @return  True if every byte contains a letter.
	 */
	public boolean isLetter(String s)
	{
		boolean letterFlag = true;

		byte[] b = s.getBytes();
		for (int i=0; i<b.length && letterFlag; i++)
		{
			if (!isLetter(b[i]))
			{
				letterFlag = false;
			}
		}

		return letterFlag;
	}


	/**
	 * This method checks to see if a character is a letter or digit a-z, A-Z, or 0-9.
	 *
	 * @param b  The byte to be tested.
	 * @return  True if the byte contains a letter, or digit.
	 */
	public boolean isLetterOrDigit(byte b)
	{
		if (isDigit(b)) { return true; }
		if (isLetter(b)) { return true; }

		return false;
	}


	/**
	 * Checks to see if two different paths actually point to the same file.
	 *
	 * @param file1  Path and name of first file to be checked.
	 * @param file2  Path and name of second file to be checked.
	 * @return  True, if both paths point to the same file.
	 */
	public boolean isSameFile(String file1, String file2)
	{
		// Identical strings return true without touching the disk. Otherwise relative names are
		// resolved against the current directory, and a drive letter is added to the name that
		// lacks one.
		boolean sameFile = true;

		if (file1.equals(file2)) { return sameFile; }

		String xPwd = new Io().pwd();


		String f1s[] = new String[2];
		separatePath(file1, f1s);
		if (f1s[0].length() == 0) { f1s[0] = xPwd; }

		String f2s[] = new String[2];
		separatePath(file2, f2s);
		if (f2s[0].length() == 0) { f2s[0] = xPwd; }

		String f1 = f1s[0] + f1s[1];
		String f2 = f2s[0] + f2s[1];

		String d1 = "";
		if (xPwd.length() > 1 && xPwd.charAt(1) == ':') { d1 = xPwd.substring(0, 2); }

		String d2 = "";
		if (f1.length() > 1 && f1.charAt(1) == ':') { d2 = f1.substring(0, 2); }

		String d3 = "";
		if (f2.length() > 1 && f2.charAt(1) == ':') { d3 = f2.substring(0, 2); }

		if ((d2.length() > 0 || d3.length() > 0) && d1.length() > 0)
		{
			if (d2.length() == 0) { f1 = d1 + f1; }
			if (d3.length() == 0) { f2 = d1 + f2; }
		}

		if (f1.equals(f2))
		{
			return sameFile;
		}

		sameFile = false;

		// Paths that differ even when upper-cased name different files. Paths that differ only in
		// letter case count as one file when both exist with equal length and equal first bytes.
		if (!textToUpper(f1).equals(textToUpper(f2)))
		{
			return sameFile;
		}

		FileInputStream fIn1 = null;
		FileInputStream fIn2 = null;

		try
		{
			File testFile1 = new File(f1);
			File testFile2 = new File(f2);

			if (!testFile1.isFile()) { return sameFile; }
			if (!testFile2.isFile()) { return sameFile; }

			long f1Len = testFile1.length();
			long f2Len = testFile2.length();

			if (f1Len != f2Len) { return sameFile; }

			long byteLen = 256;
			// At most the first 256 bytes are compared, or the whole file when it is shorter.
			if (f1Len < byteLen) { byteLen = f1Len; }

			fIn1 = new FileInputStream(testFile1);
			fIn2 = new FileInputStream(testFile2);

			byte[] byteArray1 = new byte[(int) byteLen];
			byte[] byteArray2 = new byte[(int) byteLen];

			fIn1.read(byteArray1);
			fIn2.read(byteArray2);

			Array arrayObj = new Array();
			sameFile = arrayObj.isEqual(byteArray1, byteArray2);

		}
		catch (Exception sFileEx)
		{
			// empty
		}

		try
		{
			if (fIn1 != null) { fIn1.close(); }
		}
		catch (Exception e)
		{
			// empty
		}

		try
		{
			if (fIn2 != null) { fIn2.close(); }
		}
		catch (Exception e)
		{
			// empty
		}

		return sameFile;

	} // end isSameFile


	/**
	 * This method returns a copy of a long array.  If the array
	 * passed to it is null, an empty array is returned.
	 *
	 * @param sValues  The long array to be copied.
	 * @return  A reference to the copy.
	 */
	public long[] longArrayCopy(long[] sValues)
	{
		long[] values = new long[0];

		if (sValues == null) { return values; }

		values = new long[sValues.length];
		for (int i=0; i<sValues.length; i++)
		{
			values[i] = sValues[i];
		}

		return new Copy().arrayCopy(values);

	} // end longArrayCopy



	/**
	 * This method returns a copy of supplied string without nonAlpha characters.  Only alphabetical characters returned.
	 *
	 * @param s  The string to be processed.
	 * @return  A string stripped of non-alphabetic characters.
	 */
	public String makeA(String s)
	{
		return makeA(s, null);
	}


	/**
	 * This method returns a copy of supplied string without nonAlpha characters.  Only alphabetical characters returned.
	 *
	 * @param s  The string to be processed.
	 * @param altArray  Alternate characters to be included.
	 * @return  A string stripped of non-alphabetic characters.
	 */
	public String makeA(String s, byte[] altArray)
	{
		if (s == null || s.length() == 0) { return ""; }

		StringBuffer sb = new StringBuffer();
		// Works on bytes in the default charset. Non-ASCII characters become bytes above 127 and
		// are dropped unless listed in altArray.
		byte[] b = s.getBytes();
		int bLen = b.length;

		for (int i=0; i<bLen; i++)
		{
			if (isLetter(b[i]) || isAltChar(b[i], altArray))
			{
				sb.append(new String(b, i, 1));
			}
		}

		return sb.toString();

	} // end makeA



	/**
	 * This method returns copies of the supplied strings without nonAlpha characters.  Only alphabetical characters returned.
	 *
	 * @param s  An array of strings to be processed.
	 * @return  The strings stripped of non-alphabetic characters.
	 */
	public String[] makeA(String[] s)
	{
		if (s == null) { s = new String[0]; }

		String[] s2 = new String[s.length];

		for (int i=0; i<s.length; i++)
		{
			s2[i] = makeA(s[i], null);
		}

		return new Copy().arrayCopy(s2);

	} // end makeA



	/**
	 * This method returns a copy of supplied string without nonAlphanumeric characters.  Only alphanumeric characters returned.
	 *
	 * @param s  The string to be processed.
	 * @return  A string stripped of non-alphanumeric characters.
	 */
	public String makeAN(String s)
	{
		return makeAN(s, null);
	}


	/**
	 * This method returns a copy of supplied string without nonAlphanumeric characters.  Only alphanumeric characters returned.
	 *
	 * @param s  The string to be processed.
	 * @param altArray  Alternate characters to be included.
	 * @return  A string stripped of non-alphanumeric characters.
	 */
	public String makeAN(String s, byte[] altArray)
	{
		if (s == null || s.length() == 0) { return ""; }

		StringBuffer sb = new StringBuffer();
		byte[] b = s.getBytes();
		int bLen = b.length;

		for (int i=0; i<bLen; i++)
		{
			if (isLetterOrDigit(b[i]) || isAltChar(b[i], altArray))
			{
				sb.append(new String(b, i, 1));
			}
		}

		return sb.toString();

	} // end makeAN



	/**
	 * This method returns copies of the supplied strings without nonAlphanumeric characters.  Only alphanumeric characters returned.
	 *
	 * @param s  The strings to be processed.
	 * @return  The strings stripped of non-alphanumeric characters.
	 */
	public String[] makeAN(String[] s)
	{
		if (s == null) { s = new String[0]; }

		String[] s2 = new String[s.length];

		for (int i=0; i<s.length; i++)
		{
			s2[i] = makeAN(s[i], null);
		}

		return new Copy().arrayCopy(s2);

	} // end makeAN



	/**
	 * This method returns a copy of supplied string without non-numeric characters.  Only numeric characters returned.
	 *
	 * @param sIn  The source string to be processed.
	 * @return  A string stripped of non-numeric characters.
	 */
	public String makeN(String sIn)
	{
		return makeN(sIn, null);
	}


	/**
	 * This method returns a copy of supplied string without non-numeric characters.  Only numeric characters returned.
	 *
	 * @param sIn  The source string to be processed.
	 * @param altArray  The alternate characters to be included in the results.
	 * @return  A string stripped of non-numeric characters.
	 */
	public String makeN(String sIn, byte[] altArray)
	{
		if (sIn == null || sIn.length() == 0) { return ""; }

		StringBuffer sb = new StringBuffer();
		byte[] b = sIn.getBytes();
		int bLen = b.length;

		for (int i=0; i<bLen; i++)
		{
			if (isDigit(b[i]) || isAltChar(b[i], altArray))
			{
				sb.append(new String(b, i, 1));
			}
		}

		return sb.toString();

	} // end makeN


	/**
	 * This method returns copies of the supplied strings without non-numeric characters.  Only numeric characters returned.
	 *
	 * @param s  The source strings to be processed.
	 * @return  The strings stripped of non-numeric characters.
	 */
	public String[] makeN(String[] s)
	{
		if (s == null) { s = new String[0]; }

		String[] s2 = new String[s.length];

		for (int i=0; i<s.length; i++)
		{
			s2[i] = makeN(s[i], null);
		}

		return new Copy().arrayCopy(s2);

	} // end makeN



	/**
	 * This method returns a copy of supplied string without nonPrintable characters.
	 *
	 * @param s  The string to be processed.
	 * @return  A string stripped of non-printable characters.
	 */
	public String makeX(String s)
	{
		if (s == null || s.length() == 0) { return ""; }

		StringBuffer sb = new StringBuffer();
		byte[] b = s.getBytes();
		int bLen = b.length;

		for (int i=0; i<bLen; i++)
		{
			// Keeps bytes 32 to 126, so tabs and line ends are dropped as well.
			int inputChar = b[i] & 0xff;

			if (inputChar > 31 && inputChar < 127)
			{
				if (inputChar > 31 && inputChar < 127)
				{
					sb.append(new String(b, i, 1));
				}
			}
		}

		return sb.toString();

	} // end makeX


	/**
	 * This method creates a directory, including all parent directories.
	 *
	 * @param path  The path of the directory to be created.
	 * @return  The path of the directory, which was created.
	 */
	public String mkdirs(String path)
	{
		if (path == null || path.length() == 0) { return ""; }

		path = setPath(path);

		int cPos = path.indexOf("*");
		if (cPos > -1) { path = path.substring(0, cPos); }

		char fs = File.separatorChar;
		String sepChar = File.separator;
		if (path.charAt(path.length() - 1) != fs) { path = new StringBuffer(path).append(sepChar).toString(); }

		// A path containing a doubled backslash, as in a UNC name, is returned without creating
		// anything.
		if (path.indexOf("\\\\") < 0)
		{
			// stringToArray fills this array in place, so a path of more than 200 components
			// throws.
			String[] pathPair = new String[200];
			separatePath(path, pathPair);
			path = pathPair[0];

			int pathArrayLen = stringToArray(path, fs, 0, true, pathPair);
			String dirPath = "";

			{
				for (int i=0; i<pathArrayLen; i++)
				{
					if (pathPair[i].length() > 0)
					{
						// A separator before every element after the first restores a leading
						// root: "/a/b/" splits into "", "a", "b", "" and builds "/a", then "/a/b".
						if (i > 0) { dirPath = new StringBuffer(dirPath).append(sepChar).toString(); }
						dirPath = new StringBuffer(dirPath).append(pathPair[i]).toString();

						File mDir = new File(dirPath);
						if (!mDir.isDirectory())
						{
							boolean didCreate = false;
							int retryCnt = 0;

							// Up to five attempts, with a 20 ms pause after each and a further 200
							// ms after a failure. A failure is printed, not returned.
							while (retryCnt < 5 && !didCreate)
							{
								retryCnt++;
								didCreate = mDir.mkdirs();
								try { Thread.sleep(20); if (!didCreate) { System.out.println("failed creating dir: " + dirPath); Thread.sleep(200); } } catch (Exception tsEx) { }
							}
						}

						mDir = null;
						path = new StringBuffer(dirPath).append(sepChar).toString();
					}
				}

			}

			pathPair = null;

		}

		// Returns the deepest directory handled, with a trailing separator.
		return path;

	} // end mkdirs


	/**
	 * This method creates all parent directories in a path.
	 *
	 * @param path  The path of the directory to be created.
	 * @return  The path of the directory, which was created.
	 */
	public String mkparent(String path)
	{
		// Creates the parent of the directory part and returns it with a separator: "/a/b/file"
		// creates "/a" and returns "/a/", while "/a/b" itself is not created.
		String[] pathPair = new String[2];
		separatePath(path, pathPair);

		path = getParentPath(pathPair[0]);

		path = mkpath(path);

		pathPair = null;

		return path;

	} // end mkparent


	/**
	 * This method creates all directories in a path.
	 *
	 * @param path  The path of the directory to be created.
	 * @return  The path of the directory, which was created.
	 */
	public String mkpath(String path)
	{
		if (path == null || path.length() == 0) { return ""; }

		// Only the directory part is created and the file name is carried through.
		// "/tmp/x/y/f.txt" creates /tmp, /tmp/x and /tmp/x/y and returns the path with this
		// platform's separators.
		path = setPath(path);

		{
			String[] pathPair = new String[2];
			separatePath(path, pathPair);
			String pathA = pathPair[0];
			String fileName = pathPair[1];

			if (pathA.indexOf("\\\\") < 0)
			{
				pathPair = new String[0];
				pathPair = null;

				char fs = File.separatorChar;
				String sepChar = File.separator;

				pathPair = stringToArray(pathA, fs, 0, true);
				path = "";

				for (int i=0; i<pathPair.length; i++)
				{
					if (pathPair[i].length() > 0)
					{
						if (i > 0) { path = new StringBuffer(path).append(sepChar).toString(); }
						path = new StringBuffer(path).append(pathPair[i]).toString();

						File mDir = new File(path);
						// A failed mkdirs is not reported, and the returned path is built either
						// way.
						if (!mDir.isDirectory()) { mDir.mkdirs(); }
						mDir = null;
						pathA = new StringBuffer(path).append(sepChar).toString();
					}
				}
			}

			path = new StringBuffer(pathA).append(fileName).toString();
		}

		return path;

	} // end mkpath


	/**
	 * This method moves a file by copying it to a new name and then removing
	 * the source file.
	 *
	 * @param sourceFile  Path and name of the source file.
	 * @param destFile  Path and name of the destination file.
	 * @return  True, if the move was successful.
	 */
	public boolean moveFile(String sourceFile, String destFile)
	{
		// A copy followed by removing the source, not a rename. The source stays if the copy
		// fails.
		return copyFile(sourceFile, destFile, false, true, 0L, 0);
	}



	/**
	  * This method right pads a strings with zeros, or truncates the
	  * string, depending on the digit argument.
	  *
	  * @param inputStr  The string of digits.
	  * @param digitCount  The number of digits.
	  * @return  A string which is right padded with zeros.
	  */
	public String padFloatPrcsn(String inputStr, int digitCount)
	{
		// Digits beyond digitCount are cut, not rounded: "3.14159" with 2 gives "3.14", "7" with 3
		// gives "7.000", and "3.9" with 0 gives "3".
		inputStr = unPadNum(inputStr);

		int decPtPos = inputStr.indexOf(".");
		if (decPtPos < 0) { inputStr = inputStr + '.'; decPtPos = inputStr.length() - 1; }

		if (digitCount == 0) { return inputStr.substring(0, decPtPos); }

		decPtPos++;

		while ((inputStr.length()) < (digitCount+decPtPos))
		{
			inputStr = inputStr + '0';
		}

		inputStr = inputStr.substring(0, decPtPos+digitCount);

		return inputStr;

	}



	/**
	  * This method left pads an integer with zeros, or leaves the
	  * string untouched if it is longer than the formatDigitCnt.
	  *
	  * @param num  The integer to be padded.
	  * @param formatDigitCnt  The number of digits to be returned.
	  * @return  A string which is left padded with zeros.
	  */
	public String padInt(int num, int formatDigitCnt)
	{
		// 42 with 5 gives "00042". A number with at least formatDigitCnt digits comes back whole,
		// so 123456 with 3 gives "123456".
		String buf = "";

		for (int i=0; i<formatDigitCnt; i++)
		{
			buf = new StringBuffer(buf).append("0").toString();
		}

		try
		{
			String s = (new Integer(num)).toString();
			if (s.length() < formatDigitCnt)
			{
				buf = buf.substring(0, formatDigitCnt - s.length());
				buf = new StringBuffer(buf).append(s).toString();
			}
			else
			{
				buf =s;
			}
		}
		catch (Exception e)
		{
			// empty
		}

		return buf;

	}


	/**
	  * This method left pads a number with zeros, or truncates it
	  * if it is longer than the formatDigitCnt.
	  *
	  * @param num  The number to be padded.
	  * @param formatDigitCnt  The number of digits to be returned.
	  * @return  A string which is left padded with zeros, or truncated.
	  */
	public String padInt(String num, int formatDigitCnt)
	{
		String buf = "";

		for (int i=0; i<formatDigitCnt; i++)
		{
			buf = new StringBuffer(buf).append("0").toString();
		}

		// Unlike the int overload, a longer number is cut to its first formatDigitCnt characters:
		// "123456" with 3 gives "123". Text without digits becomes "0" first, so "abc" with 3
		// gives "000".
		num = unPadNum(num);

		try
		{
			if (num.length() < formatDigitCnt)
			{
				buf = buf.substring(0, formatDigitCnt - num.length());
				buf = new StringBuffer(buf).append(num).toString();
			}
			else
			{
				buf = num.substring(0, formatDigitCnt);
			}
		}
		catch (Exception e)
		{
			// empty
		}

		return buf;

	}


	/**
	 * This method is used to left pad a numeric byte array with ascii zeros.
	 *
	 * @param sourceArray  Array to be padded.
	 * @param formatSize  Size of byte array to be returned.
	 * @return  Byte array containing padded numeric value.
	 */
	public byte[] padInt(byte[] sourceArray, int formatSize)
	{
		byte[] resultArray = new byte[formatSize];

		// The leading digits are kept when the number is too long, and shorter numbers are
		// left-filled with '0': "12" in 5 gives "00012".
		byte[] cleanInt = unPadNum(sourceArray);

		int lenCnt = cleanInt.length > formatSize ? formatSize : cleanInt.length;
		int arrayPos = formatSize - lenCnt;

		for (int i=0; i<arrayPos; i++)
		{
			resultArray[i] = (byte) 48;
		}

		for (int i=0; i<lenCnt; i++)
		{
			resultArray[arrayPos++] = cleanInt[i];
		}

		return new Copy().arrayCopy(resultArray);

	} // end padInt


	/**
	 * This method is used to right pad a string of information so that it will fill
	 * a fixed length space.
	 *
	 * @param sourceStr  String of information to be right padded.
	 * @param formatSize  The size (in bytes) of the field to be returned.
	 * @return  Padded label field, with single space padding to 'formatSize'.
	 */
	public String padStr(String sourceStr, int formatSize)
	{
		// "ab" with 5 gives "ab   ". A longer string keeps its first formatSize characters.
		if (sourceStr.length() > formatSize) { return sourceStr.substring(0, formatSize); }

		String outputStr = new StringBuffer(sourceStr).append(sP).toString();

		while (outputStr.length() < formatSize) { outputStr = new StringBuffer(outputStr).append(sP).toString(); }

		outputStr = outputStr.substring(0, formatSize);

		return outputStr;

	} // end padStr


	/**
	 * This method is used to left pad a string of information so that it will fill
	 * a fixed length space.
	 *
	 * @param sourceStr  String of information to be left padded.
	 * @param formatSize  The size (in bytes) of the field to be returned.
	 * @return  Padded label field, with single space padding to 'formatSize'.
	 */
	public String padStrRgt(String sourceStr, int formatSize)
	{
		// "ab" with 5 gives "   ab". A longer string keeps its last formatSize characters, so
		// "abcdef" with 3 gives "def".
		int srcLen = sourceStr.length();
		if (srcLen > formatSize)
		{
			return sourceStr.substring(srcLen - formatSize, srcLen);
		}

		String outputStr = new StringBuffer(sP).append(sourceStr).toString();

		while (outputStr.length() < formatSize) { outputStr = new StringBuffer(sP).append(outputStr).toString(); }

		outputStr = outputStr.substring(outputStr.length()-formatSize, outputStr.length());

		return outputStr;

	} // end padStrRgt


	/**
	 * This method wraps the Java sleep method.  By using this method, the programmer
	 * is not required to trap the exception.  This method is used to force a sleep
	 * or pause into a process.
	 *
	 * @param sec  The sleep time, expressed in seconds, that is to be used halt the processing of the current thread.
	 */
	public void pause(int sec)
	{
		try
		{
			// Clamped to 1-120 seconds, so 0 or a negative value still sleeps one second. Each
			// second is 998 ms, so 120 sleeps 119.76 s.
			if (sec < 1) { sec = 1; }
			if (sec > 120) { sec = 120; }

			if (sec >= 0)
			{
				for (int i=0; i<sec; i++) { Thread.sleep(998); }
			}
		}
		catch (Exception e)
		{
			// empty
		}

		return;

	} // end pause



	/**
	 * This method wraps the Java sleep method.  By using this method, the programmer
	 * is not required to trap the exception.  This method is used to force a sleep
	 * or pause into a process.
	 *
	 * @param pauseMin  The pause time, expressed in minutes, that is to be used halt the processing of the current thread.
	 */
	public void pauseMin(int pauseMin)
	{
		try
		{
			// Clamped to 1-60 minutes. Each minute is 59000 ms, so 60 sleeps 59 minutes.
			if (pauseMin < 1) { pauseMin = 1; }
			if (pauseMin > 60) { pauseMin = 60; }

			if (pauseMin >= 0)
			{
				for (int i=0; i<pauseMin; i++) { Thread.sleep(59000); }
			}
		}
		catch (Exception e)
		{
			// empty
		}

		return;

	} // end pauseMin


	/**
	 * This method removes a file.
	 *
	 * @param filePathName  Path and name of file to be removed.
	 */
	public void removeFile(String filePathName)
	{
		rmFile(new File(filePathName));
	}



	/**
	 * This method renames a file.
	 *
	 * @param src 	Source file
	 * @param dest Destination file
	 * @return boolean True or false depending on whether function succeeded
	 */
	public boolean renameFile(File src, String dest)
	{
		String sPath = src.getAbsolutePath();
		String dPath = mkpath(dest);
		// Refused when both names resolve to the same file.
		if (isSameFile(sPath, dPath)) { return false; }

		File dFile = new File(dPath);
		if (dFile.exists())
		{
			rmFile(dFile);
			// Returns false rather than overwrite when an existing destination cannot be removed.
			if (dFile.exists()) { return false; }
		}

		// An empty source skips renameTo. Success of the rename is judged by the source path no
		// longer existing.
		if (src.length() > 0)
		{
			src.renameTo(dFile);
			File tFile = new File(sPath);
			if (!tFile.exists()) { return true; }
		}

		// Also reached when renameTo failed, as it can across file systems; moveFile copies and
		// then removes the source.
		return moveFile(sPath, dPath);

	} // end renameFile


	/**
	 * This method removes a file.
	 *
	 * @param file 	File path/name
	 * @return boolean True or false depending on whether function succeeded
	 */
	public boolean rmFile(File file)
	{
		// Anything that is not a regular file, including a directory or a missing path, counts as
		// already removed and returns true.
		if (file == null) { return false; }
		if (file.isFile() == false) { return true; }

		boolean fileDeleted = false;

		try
		{
			int retryCnt = 0;

			// retryCnt rises by two on each failure, so there are at most six delete attempts, at
			// counts 1, 3, 5, 7, 9 and 11, with 20 ms between them.
			while (retryCnt < 11 && !fileDeleted)
			{
				retryCnt++;

				fileDeleted = file.delete();

				if (!fileDeleted) { Thread.sleep(20); retryCnt++; }
			}
		}
		catch (Exception fileEx)
		{
			// empty
		}

		// A file that is still present is reported on standard output and one more delete is
		// tried. The return value reflects only the retry loop above.
		if (file.exists())
		{
			try { System.out.println("problem removing file: " + file.getAbsolutePath()); } catch (Exception pEx) { System.out.println("problem removing file: " + file); }
			try { file.delete(); } catch (Exception delEx) { }
		}

		if (!fileDeleted) { return false; }

		return true;

	} // end rmFile


	/**
	 * This method searchs through a source directory and all of it's
	 * sub-directories and deletes all matching files, and optionally empty directories.
	 *
	 * @param sourceDir  The directory to be cleared.
	 * @param filterStr  Files matching this filter are removed.
	 * @param removeDirs  Signals whether empty directories, including sub-directories are to be removed.
	 */
	public void rmRecursive(String sourceDir, String filterStr, boolean removeDirs)
	{
		rmRecursive(sourceDir, filterStr, removeDirs, null);
	}


	/**
	 * This method searchs through a source directory and all of it's
	 * sub-directories and deletes all matching files, and optionally empty directories.
	 *
	 * @param sourceDir  The directory to be cleared.
	 * @param filterStr  Files matching this filter are removed.
	 * @param removeDirs  Signals whether empty directories, including sub-directories are to be removed.
	 * @param logger  The utility used to log events, or null.
	 */
	public void rmRecursive(String sourceDir, String filterStr, boolean removeDirs, Txt logger)
	{
		boolean log_d = logger == null ? false : true;

		EdiMbg dF = null;
		if (log_d) { dF = new EdiMbg(); }

		NameFilter nF = new NameFilter();
		RandomAccessFile r_fO = null;
		Rfile r = new Rfile();
		String r_fOPath = null;

		int maxDepth = -1;
		Io fObj = new Io();

		try
		{
			// sourceDir is joined without a separator, so it must end with one for the list file
			// to land inside it. Its "_ebcx" ending is on the file exclude list.
			r_fOPath = new StringBuffer(sourceDir).append("clear_").append(Long.toString(System.currentTimeMillis())).append("_lst_ebcx").toString();
			r_fO = r.getRaf(r_fOPath, true);

			String[] excludeList = {"_ebcx", "_idx", "_vct", "_plst", "_rename"};
			// These names are passed as dirExclude, so they apply to the directory listing only.
			String[] excludeList2 = {"properties", "jbin", "java", "bin", "svc", "xmc", "Melrofen"};

			// First pass, files only. isList true drops the directory lines, maxDepth2 0 walks
			// every level, and maxDepth -1 goes in as byteSize.
			getFilesRecursive(sourceDir, true, false, r_fO, sourceDir, 0, null, maxDepth, excludeList, excludeList2);

			if (r_fO != null)
			{
				r.closeRfile(r_fO, r_fOPath);
			}
			r_fO = null;

			long[] offsetLengths = fObj.getOffL(r_fOPath);
			IoFile iF = fObj.openIoFile(r_fOPath);

			String iLine = null;
			int xCnt = 0;
			int maxCounter = 400;

			while ((iLine = fObj.readLineFile(iF, offsetLengths)) != null)
			{
				if (iLine.length() > 0)
				{
					// Sets the fileName field, which the filter test reads. Only the name, not the
					// path, is matched against filterStr.
					separatePath(iLine);
					boolean lineCheck = nF.match(fileName, filterStr, true);
					if (lineCheck) // filter check
					{
						File file = new File(iLine);
						if (file.isFile())
						{
							if (log_d)
							{
								String msg = dF.getDate(new File(iLine).lastModified(), "MM/dd/yyyy HH:mm");
								logger.text("rm0 " + msg + " " + iLine, true, null);
							}

							rmFile(file);
						}

						// Pauses 20 ms after every 402 matching lines.
						if (xCnt++ > maxCounter)
						{
							xCnt = 0;
							Thread.sleep(20);
						}

					}

				}

			}

			if (iF != null) { iF.close(); }

		}
		catch (Exception e)
		{
			System.out.println("rmRecursive files:" +e);
		}

		try
		{
			if (r_fO != null) { r.closeRfile(r_fO, r_fOPath); }
		}
		catch (Exception e) { }

		if (r_fOPath != null) { rmFile(new File(r_fOPath)); }

		r_fO = null;

		// do directories

		if (removeDirs)
		{
			r_fO = null;
			Rfile r2 = new Rfile();
			String r_fOPathx = null;

			try
			{
				r_fOPathx = new StringBuffer(sourceDir).append("clear_").append(Long.toString(System.currentTimeMillis())).append("_lst_ebcx").toString();
				r_fO = r2.getRaf(r_fOPathx, true);

				String[] excludeList = {"_ebcx", "_idx", "_vct", "_plst", "_rename"};
				String[] excludeList2 = {"properties", "jbin", "java", "bin", "svc", "xmc", "Melrofen"};
				// Second pass, directories only: omitPath true drops the file lines, with the same
				// exclusions.
				getFilesRecursive(sourceDir, false, true, r_fO, sourceDir, 0, null, maxDepth, excludeList, excludeList2);

				if (r_fO != null)
				{
					r2.closeRfile(r_fO, r_fOPathx);
				}
				r_fO = null;

				long[] offsetLengths = fObj.getOffL(r_fOPathx);
				IoFile iF = fObj.openIoFile(r_fOPathx);

				String iLine = null;
				int xCnt = 0;
				int maxCounter = 400;

				while ((iLine = fObj.readLineFile(iF, offsetLengths)) != null)
				{
					if (iLine.length() > 0)
					{
						File tF = new File(iLine);
						if (tF.isDirectory())
						{
							// Count-only listing: element 0 is the file count and element 2 the
							// directory count. Both zero means the directory is empty.
							Vector dirList = getFiles(iLine, "*", null, 0, false, 0, false, -1, null, false, true, -1);
							int counta = getInt((String) dirList.elementAt(0));
							int countb = getInt((String) dirList.elementAt(2));

							if ((counta + countb) == 0) // directory is empty
							{
								// Always true here, since this block runs only when removeDirs is
								// set.
								if (removeDirs)
								{
									if (log_d)
									{
										String msg = dF.getDate(new File(iLine).lastModified(), "MM/dd/yyyy HH:mm");
										logger.text("rd0 " + msg + " " + iLine, true, null);
									}

									// iLine ends with a separator. Appending a dummy name and
									// taking the parent gives the directory without it, so "/d/e/"
									// becomes "/d/e". File.delete removes only an empty directory.
									new File((new File(new StringBuffer(iLine).append("xxxx").toString()).getParent())).delete();
								}

								if (xCnt++ > maxCounter)
								{
									xCnt = 0;
									Thread.sleep(20);
								}
							}

						}

					}

				}

				if (iF != null) { iF.close(); }

			}
			catch (Exception e)
			{
				System.out.println("rmRecursive dirs:" +e);
			}

			try
			{
				if (r_fO != null) { r2.closeRfile(r_fO, r_fOPathx); }
			}
			catch (Exception e) { }

			if (r_fOPathx != null) { rmFile(new File(r_fOPathx)); }

			r_fO = null;
		} // end if

	} // end rmRecursive


	/**
	 * This method separates a path and file name.
	 * The resultant path is stored in the global variable filePath.  The
	 * resultant name is stored in the global variable fileName.  Note that
	 * the filePath includes the slash for UNIX systems and slash and colon for
	 * Windows systems.
	 * Use the function result, or monitor the filePathIsRoot member variable
	 * to determine if the original path is a root directory, '/' or 'c:/' for
	 * example.
	 *
	 * @param s  The path and file name to be separated.
	 * @return True or false depending on whether function succeeded
	 */
	public boolean separatePath(String s)
	{
		String[] sPath = new String[2];
		boolean pathSeparated = separatePath(s, sPath);

		this.filePath = sPath[0];
		this.fileName = sPath[1];

		sPath = null;

		return pathSeparated;

	} // end separatePath


	/**
	 * This method separates a path and file name.
	 * Note that the filePath includes the slash for UNIX systems and slash and colon for
	 * Windows systems.
	 * Use the function result, or monitor the filePathIsRoot member variable
	 * to determine if the original path is a root directory, '/' or 'c:/' for
	 * example.
	 *
	 * @param s  The path and file name to be separated.
	 * @param sPath  Reference to an array of two strings.  The path is placed in element 0 of the
	 * array and the name of the file, element 1.
	 * @return True or false depending on whether function succeeded
	 */
	public boolean separatePath(String s, String[] sPath)
	{
		sPath[0] = "";
		sPath[1] = "";
		this.filePathIsRoot = false;

		// The empty string leaves both parts empty and returns false.
		if (s.equals("")) { return false; }

		// An existing directory without '*' gets a trailing separator, so all of it becomes the
		// path part, the name is empty and the result is false.
		if (new File(s).isDirectory() && s.indexOf("*") < 0)
		{
			int sLen = s.length();
			if (sLen > 0) { sLen--; }
			s = ((s.length() > 0) ? ((s.charAt(sLen) == File.separatorChar) ? s : s+File.separator) : "");
		}

		// A separator only at index 0 falls to the next branch: "/x" gives path "/" and name "x"
		// and is flagged as root, while "/a/x" gives "/a/" and "x".
		if (s.lastIndexOf(File.separatorChar) > 0)
		{
			int fSep = s.lastIndexOf(File.separatorChar);
			sPath[0] = s.substring(0, fSep + 1);
			sPath[1] = s.substring(fSep + 1);

			// A separator right after ':' marks a drive root, as in "C:\x".
			if (s.substring(fSep - 1, fSep).equals(":"))
			{
				this.filePathIsRoot = true;
			}
		}
		else
		if (s.substring(0, 1).equals(File.separator))
		{
			sPath[0] = File.separator;
			sPath[1] = s.substring(1);
			this.filePathIsRoot = true;
		}
		else
		if (s.lastIndexOf(":") > 0)
		{
			// A drive with no separator: "C:x" gives "C:" and "x".
			int fSep = s.lastIndexOf(":");
			sPath[0] = s.substring(0, fSep + 1);
			sPath[1] = s.substring(fSep + 1);
		}
		else
		if (s.substring(0, 1).equals(":"))
		{
			sPath[0] = s.substring(0);
			sPath[1] = s.substring(1);
		}
		else
		{
			sPath[1] = s;
		}

		s = null;

		// False whenever the name part is empty, even when the path part was filled.
		if (sPath[1].equals("")) { return false; }

		return true;

	} // end separatePath


	/**
	 * This method separates a path and file name.
	 * Use the function result, or monitor the filePathIsRoot member variable
	 * to determine if the original path is a root directory, '/' or 'c:/' for
	 * example.
	 *
	 * @param filePath  The path and file name to be separated.
	 * @param filePathA  Reference to an array of three strings.  Element 0 receives the drive,
	 * element 1 the path and element 2 the file name.
	 * @return True or false depending on whether function succeeded
	 */
	public boolean separatePathFull(String filePath, String[] filePathA)
	{
		// filePathA needs three elements. separatePath fills elements 0 and 1, then setPathd
		// overwrites them with drive and path, so the name is saved first and placed in element 2.
		boolean fileSeparated = separatePath(filePath, filePathA);

		String folder = filePathA[0];
		String name = filePathA[1];
		setPathd(folder, filePathA);

		filePathA[2] = name;

		return fileSeparated;

	} // end separatePathFull


	/**
	 * Never shrinks: a source longer than dimSize comes back at its own length.
	 */
	public String[] setArray(String[] sourceArray, int dimSize)
	{
		return new Copy().arrayCopy(setArray(sourceArray, dimSize, false));
	}



	/**
	 * This method copies a source array of strings into an array of strings
	 * with a different size.  Empty array elements are initialized to the empty string
	 * to prevent null pointer exceptions.
	 *
	 * @param sA  The current, or source array.
	 * @param dimSize  The dimension of the new array.
	 * @param allowExpansion  If set to false, the new array is at least as large as the
	 * source array; if set to true, the new array has exactly dimSize elements.
	 * @return    The new array.
	 */
	public String[] setArray(String[] sA, int dimSize, boolean allowExpansion)
	{
		// Without expansion the new length is max(sA.length, dimSize); with it, exactly dimSize,
		// cutting extra elements. Null elements become "".
		if (!allowExpansion && sA.length > dimSize) { dimSize = sA.length; }

		String[] sB = initStr(dimSize);

		int elementCnt = (sA.length > dimSize) ? dimSize : sA.length;

		for (int i=0; i<elementCnt; i++)
		{
			if (sA[i] != null) { sB[i] = sA[i]; }
		}

		return new Copy().arrayCopy(sB);
	}



	/**
	 * This method resizes each row of a two dimensional array.
	 *
	 * @param sA2  The two dimensional array to be resized.
	 * @param columns  The number of columns in each row of the new array.
	 * @return  The resized two dimensional array.
	 */
	public String[][] setArray(String[][] sA2, int columns)
	{
		// Every row becomes exactly columns long, padded with "" or cut.
		String[][] sA3 = new String[sA2.length][];

		for (int i=0; i<sA2.length; i++)
		{
			sA3[i] = setArray(sA2[i], columns, true);
		}

		return new Copy().arrayCopy(sA3);
	}




	/**
	 * This method converts a string array, into a string, with separator delimiters.
	 * Each element after the first is trimmed, and separator characters in it are
	 * replaced with the replace parameter.
	 *
	 * @param inputArray  Input array to be used as source values.
	 * @param separator  Separator character to be used to delimit array elements when constructing the output string.
	 * @param replace  Replacement character to use when replacing separator characters inside the separate elements of the array.
	 * @return  String containing delimited array elements.
	 */
	public String setArrayLn(String[] inputArray, char separator, char replace)
	{
		String outputString = "";

		// The first element is used as is; the rest are trimmed and have separator replaced. {"a",
		// " b,c "} with ',' and ';' gives "a,b;c".
		if (inputArray.length > 0)
		{
			outputString = inputArray[0];
		}

		String cString = new Character(separator).toString();

		for (int x=1; x<inputArray.length; x++)
		{
			outputString = new StringBuffer(String.valueOf(outputString)).append(cString).append(inputArray[x].trim().replace(separator, replace)).toString();
		}

		return outputString;

	} // end setArrayLn


	/**
	 * This method splits a string into lines at newline characters.
	 *
	 * @param clist  The string to be split.
	 * @return  An array containing the lines.
	 */
	public String[] setClistc(String clist)
	{
		String[] listArray = new String[0];

		if (clist == null || clist.length() == 0)
		{
			return listArray;
		}

		// Two passes, one to count and one to fill. "a\nb\n" gives "a" and "b" with no empty last
		// element, and "a\n\nb" gives "a", "", "b". A CR before the LF stays on its line.
		int listCnt = 0;
		int iPos = 0;
		int sPos = clist.indexOf("\n");
		if (sPos < 0) { sPos = clist.length(); }

		while (sPos > -1)
		{
			listCnt++;
			iPos = sPos + 1;
			sPos = clist.indexOf("\n", iPos);
			if (sPos < 0 && iPos < clist.length()) { sPos = clist.length(); }
		}

		listArray = new String[listCnt];

		listCnt = 0;
		iPos = 0;
		sPos = clist.indexOf("\n");
		if (sPos < 0) { sPos = clist.length(); }

		while (sPos > -1)
		{
			listArray[listCnt++] = clist.substring(iPos, sPos);
			iPos = sPos + 1;
			sPos = clist.indexOf("\n", iPos);
			if (sPos < 0 && iPos < clist.length()) { sPos = clist.length(); }
		}

		if (listCnt == 0) { return listArray; }

		return new Copy().arrayCopy(listArray, listCnt);
	}




	/**
	 * This method converts an array of strings into a single string, with
	 * elements separated by the comma ',' character.
	 * Elements containing quotation marks or commas are quoted, and quotation
	 * marks are escaped by doubling them.
	 *
	 * @param sArray  An array of strings, which is to be converted.
	 * @return  A string containing all the elements of the source array, separated
	 * by comma characters.
	 */
	public String setCsv(String[] sArray)
	{
		return setCsv(sArray, ",");
	}



	/**
	 * This method converts an array of strings into a single string, with
	 * elements separated by a separator string.
	 * Elements containing quotation marks or the separator are quoted, and quotation
	 * marks are escaped by doubling them.
	 *
	 * @param sArray  An array of strings, which is to be converted.
	 * @param delimiter  The separator string.
	 * @return  A string containing all the elements of the source array, separated
	 * by the separator.
	 */
	public String setCsv(String[] sArray, String delimiter)
	{
		StringBuffer sb = new StringBuffer();

		try
		{
			// Each element goes through setQuote. A null array gives "" because the exception is
			// caught.
			if (sArray.length > 0)
			{
				sb.append(setQuote(sArray[0], delimiter));
			}

			for (int i=1; i<sArray.length; i++)
			{
				sb.append(delimiter);
				sb.append(setQuote(sArray[i], delimiter));
			}
		}
		catch (Exception e) { }

		return sb.toString();

	} // end setCsv



	/**
	 * This method prepends the currently active drive letter to the
	 * supplied path, if the path does not contain a drive letter.
	 *
	 * @param path  The path to be corrected.
	 * @return  The corrected path.
	 */
	public String setDrive(String path)
	{
		// Uses the drive of the current directory's parent. On Unix there is none, and path comes
		// back unchanged.
		if (path.length() > 1 && path.charAt(1) == ':') {	return path; }

		String parentPath = getParentPath();
		if (parentPath.length() > 1 && parentPath.charAt(1) == ':')
		{
			path = new StringBuffer(parentPath.substring(0, 2)).append(path).toString();
		}

		return path;

	} // end setDrive


	/**
	 * This method converts an IP address string from xxx.xxx.xxx.xxx (decimal)
	 * format to it's byte array equivalent.
	 *
	 * @param numIp  The decimal IP address string to be converted.
	 * @return  A byte array, containing the equivalent IP address.
	 */
	public byte[] setIp(String numIp)
	{
		String[] octets = stringToArray(numIp, '.', 4, true);
		for (int i=0; i<octets.length; i++)
		{
			octets[i] = Integer.toString(getInt(octets[i])); // remove leading spaces, zeroes
			numIp = appnd(octets, ".");
		}

		byte[] bIp = new byte[octets.length];

		try
		{
			for (int j=0; j<bIp.length; j++)
			{
				bIp[j] = (byte) (new Integer(octets[j]).intValue() & 0xff);
			}
		}
		catch (Exception ipEx)
		{
			// empty
		}

		return new Copy().arrayCopy(bIp);

	} // end setIp


	/**
	 * This method assumes a full path was passed in.
	 *
	 * Returns a correctly setup path name based on the run environment, i.e. Unix "/" or
	 * Windows "\" file separators.
	 *
	 * @param dNamePathIn  String containing path of file.
	 * @return String Returns a correctly setup path name based on the run environment.
	 */
	public String setPath(String dNamePathIn)
	{
		// assumes full path was passed in

		String dNameDevice = "";
		String dNamePathOut = "";

		// A drive is recognised only as ':' at index 1. It is kept, and the rest has its
		// separators converted, so "C:\a\b" becomes "C:/a/b" on Unix.
		if (dNamePathIn.indexOf(":") == 1)
		{
			dNameDevice = dNamePathIn.substring(0, 2);
			dNamePathIn = dNamePathIn.substring(2, dNamePathIn.length());
		}

		String fs = File.separator;

		if (fs.equals("/"))
		{
			// Running on Linux, etc.
			dNamePathOut = dNamePathIn.replace('\\','/');
		}
		else
		{
			// Running on Windows
			dNamePathOut = dNamePathIn.replace('/','\\');
		}

		dNamePathOut = new StringBuffer(dNameDevice).append(dNamePathOut).toString();

		fs = null;

		return dNamePathOut;

	}



	/**
	 * This method assumes a full path was passed in.
	 *
	 * Splits off the drive and sets up the path based on the run environment, i.e. Unix "/" or
	 * Windows "\" file separators.
	 *
	 * @param dNamePathIn  String containing path of file.
	 * @param fNamePath  Element 0 receives the drive, element 1 the path.
	 */
	public void setPathd(String dNamePathIn, String[] fNamePath)
	{
		// Same rule as setPath, with the drive returned in element 0 instead of prefixed.
		fNamePath[0] = "";
		fNamePath[1] = "";

		if (dNamePathIn.indexOf(":") == 1)
		{
			fNamePath[0] = dNamePathIn.substring(0, 2);
			dNamePathIn = dNamePathIn.substring(2, dNamePathIn.length());
		}

		if (File.separator.equals("/"))
		{
			// Running on Linux, etc.
			fNamePath[1] = dNamePathIn.replace('\\','/');
		}
		else
		{
			// Running on Windows
			fNamePath[1] = dNamePathIn.replace('/','\\');
		}
	}



	/**
	 * This method converts a potentially non-printable character string
	 * into a string containing only printable characters.
	 *
	 * @param sIn  The string which needs to be converted.
	 * @return  A string free a non-printable characters.
	 */
	public String setPrintable(String sIn)
	{
		try
		{
			// Round-trips through the default charset. Any failure returns sIn unchanged.
			byte[] bIn = sIn.getBytes();
			byte[] bOut = setPrintable(bIn, 0, bIn.length, new byte[0], new byte[0], false);
			return new String(bOut);
		}
		catch (Exception e)
		{
			return sIn;
		}

	}


	/**
	 * This method takes a byte array containing a possibly non-printable
	 * character set, and converts it to an array containing only printable
	 * characters.
	 *
	 * @param inputArray  The source array containing non-printable characters.
	 * @param startPosition  The position of the source array to begin the process.
	 * @param rLen  The number of bytes to use from the source array.
	 * @return  An array containing the equivalent printable characters.
	 */
	public byte[] setPrintable(byte[] inputArray, int startPosition, int rLen)
	{
		return setPrintable(inputArray, startPosition, rLen, new byte[0], new byte[0], false);
	}


	/**
	 * This method takes a byte array containing a possibly non-printable
	 * character set, and converts it to an array containing only printable
	 * characters.
	 *
	 * @param inputArray  The source array containing non-printable characters.
	 * @param startPosition  The position of the source array to begin the process.
	 * @param rLen  The number of bytes to use from the source array.
	 * @param eol1  The end of line markers or any other characters which will be let through
	 * @param pg_char  Pairs of bytes; each first byte is replaced with the second and kept
	 * @param keepAll  If true, all bytes are kept.
	 * @return  An array containing the equivalent printable characters.
	 */
	public byte[] setPrintable(byte[] inputArray, int startPosition, int rLen, byte[] eol1, byte[] pg_char, boolean keepAll)
	{
		byte[] inRef = new Copy().arrayCopy(pg_char);

		byte[] outputArray = new byte[rLen];
		int outPos = 0;

		// A record longer than five bytes that starts with "N9" followed by the first eol byte
		// turns off the pg_char substitutions for this call.
		if (rLen > 5 && eol1 != null && eol1.length > 0)
		{
			String sLine = new String(eol1, 0, 1); // EOL marker
			String cLine = "N9" + sLine;

			{
				if (new String(inputArray, startPosition, 3).equals(cLine))
				{
					inRef = new byte[0];
				}
			}

		}

		for (int i=0; i<rLen; i++)
		{
			byte bChar = (inputArray[startPosition+i]);
			int byteValue = bChar & 0xff;

			boolean escapeChar = false;
			// pg_char is read in pairs: a byte equal to an even-indexed entry is replaced by the
			// entry after it and then kept, printable or not.
			for (int z=0; z<inRef.length && !escapeChar; z=z+2)
			{
				if (bChar == inRef[z])
				{
					escapeChar = true;
					byteValue = inRef[z+1]  & 0xff;
					bChar = inRef[z+1];
				}
			}

			// Kept are bytes 32 to 126, substituted bytes and bytes listed in eol1. Everything
			// else is dropped unless keepAll is set.
			if (keepAll || (byteValue > 31 && byteValue < 127) || escapeChar)
			{
				outputArray[outPos++] = bChar;
			}
			else
			{
				for (int y=0; y<eol1.length; y++)
				{
					if (bChar == eol1[y])
					{
						outputArray[outPos++] = bChar;
					}
				}
			}
		}

		byte[] retArray = null;
		Array arrayObj = new Array();

		// The result is exactly as long as the bytes kept.
		if (outPos == rLen)
		{
			retArray = new Copy().arrayCopy(outputArray);
		}
		else
		{
			retArray = new byte[outPos];

			for (int i=0; i<outPos; i++)
			{
				retArray[i] = outputArray[i];
			}

			retArray = new Copy().arrayCopy(retArray);
		}

		return retArray;

	} // end setPrintable


	/**
	 * This method takes a string array which contains possibly unprintable characters,
	 * and removes all unprintable characters.
	 *
	 * @param inputArray  A source array of strings.
	 * @param outputArray  A reference to an array of strings, the contents of the source array
	 * with unprintable characters removed.
	 */
	public void setPrintable(String[] inputArray, String[] outputArray)
	{
		// outputArray must be at least as long as inputArray, and it may be the same array.
		String[] inputArray2 = new Copy().arrayCopy(inputArray);

		for (int i=0; i<inputArray2.length; i++)
		{
			outputArray[i] = setPrintable(inputArray2[i]);
		}
	}


	/**
	 * This method prepares a string to be used as a comma separated element.
	 * Existing double quotes are escaped by doubling them, and the string is
	 * enclosed in double quotes if it contains a quote or a comma.
	 *
	 * @param inputString  The string to be quoted.
	 * @return  The quoted string.
	 */
	public String setQuote(String inputString)
	{
		return setQuote(inputString, ",");
	}



	/**
	 * This method prepares a string to be used as a separator delimited element.
	 * Existing double quotes are escaped by doubling them, and the string is
	 * enclosed in double quotes if it contains a quote or the separator.
	 *
	 * @param inputString  The string to be quoted.
	 * @param separator  The separator used between the elements.
	 * @return  The quoted string.
	 */
	public String setQuote(String inputString, String separator)
	{
		// The empty string is returned as is, without quotes.
		if (inputString.length() < 1) { return inputString; }
		byte[] b = inputString.getBytes();

		int dQuoteCnt = 0;
		for (int i=0; i<b.length; i++)
		{
			if (b[i] == '"') { dQuoteCnt++; }
		}

		String returnString = inputString;

		// Each quote is doubled first, so a"b becomes a""b and is then wrapped as "a""b".
		if (dQuoteCnt > 0)
		{
			byte[] bb = new byte[b.length + dQuoteCnt];
			int k = 0;
			for (int x=0; x<b.length; x++)
			{
				bb[k++] = b[x];
				if (b[x] == '"')
				{
					bb[k++] = b[x];
				}
			}

			returnString = new String(bb);
		}

		// The separator test uses the trimmed text, so a blank separator such as a space causes
		// quoting only when it lies inside the value.
		if (returnString.indexOf("\"") > -1 || returnString.trim().indexOf(separator) > -1)
		{
			returnString = new StringBuffer("\"").append(returnString).append("\"").toString();
		}

		return returnString;

	} // end setQuote



	/**
	 * This method converts a string of information into an array of strings.
	 * The words are joined with single spaces and cut into pieces of elementLen characters.
	 *
	 * @param inString  The string to be broken apart into an array of elements.
	 * @param elementLen  The maximum byte size of each element.
	 * @param preserveEmpty  Preserves empty words.
	 * @return  An array of strings containing the reformatted string data.
	 */
	public String[] setStringArray(String inString, int elementLen, boolean preserveEmpty)
	{
		String[] eA = new String[1];
		if (inString == null || inString.length() == 0)
		{
			eA[0] = "";
			return eA;
		}

		// An elementLen below 1 becomes 10.
		if (elementLen < 1) { elementLen = 10; }

		inString = inString.trim();
		// Runs of spaces collapse to one unless preserveEmpty is set: "hello   world" with 4 gives
		// "hell", "o wo", "rld".
		String[] inArray = stringToArray(inString, (char) 32, 1, !preserveEmpty);

		String tempString = inArray[0];
		for (int a=1; a<inArray.length; a++)
		{
			tempString = new StringBuffer(tempString).append(" ").append(inArray[a]).toString();
		}

		int psLen = tempString.length();

		if (psLen == 0)
		{
			eA[0] = "";
			return eA;
		}

		int elementCnt2 = 0;
		if ((psLen % elementLen) > 0) { elementCnt2 = 1; }

		// Rounds up, so 11 characters in pieces of 4 make 3 pieces.
		eA = new String[(psLen/elementLen) + elementCnt2];

		int startPos = 0;
		int endPos2 = eA.length - 1;

		for (int y=0; y<endPos2; y++)
		{
			eA[y] = tempString.substring(startPos, elementLen+startPos);
			startPos = startPos + elementLen;
		}

		eA[endPos2] = tempString.substring(startPos, tempString.length());

		return new Copy().arrayCopy(eA);

	} // end setStringArray



	/**
	 * This method converts an array of strings into an array of strings of a fixed size.
	 * The strings are joined with single spaces first.
	 *
	 * @param inputArray  The array to be broken apart into an array of elements.
	 * @param elementSize  The maximum byte size of each element.
	 * @param keepEmpty  Preserves empty words.
	 * @return  An array of strings containing the reformatted string data.
	 */
	public String[] setStringArray(String[] inputArray, int elementSize, boolean keepEmpty)
	{
		String[] eA = new String[1];
		if (inputArray == null || inputArray.length == 0)
		{
			eA[0] = "";
			return eA;
		}

		// Elements are joined with single spaces before cutting.
		String outString = inputArray[0];

		for (int x=1; x<inputArray.length; x++)
		{
			outString = new StringBuffer(String.valueOf(outString)).append(" ").append(inputArray[x]).toString();
		}

		return new Copy().arrayCopy(setStringArray(outString, elementSize, keepEmpty));

	} // end setStringArray



	/**
	 * This method converts a string of information into an array of strings,
	 * wrapping at spaces so that no element is longer than elementLen.
	 *
	 * @param inString  The string to be broken apart into an array of elements.
	 * @param elementLen  The maximum byte size of each element.
	 * @param preserveEmpty  Preserves empty words.
	 * @return  An array of strings containing the reformatted string data.
	 */
	public String[] setStringArrayWrap(String inString, int elementLen, boolean preserveEmpty)
	{
		String[] eA = new String[1];
		eA[0] = "";

		if (inString == null || inString.length() == 0)
		{
			return eA;
		}

		if (elementLen < 1) { elementLen = 10; }

		inString = inString.trim();
		// Greedy wrap at spaces: "the quick brown" with 9 gives "the quick" and "brown".
		// elementLen below 1 becomes 10.
		String[] inArray = stringToArray(inString, (char) 32, 1, !preserveEmpty);

		String tempString = "";
		Vector stringVector = new Vector();
		try
		{
			for (int a=0; a<inArray.length; a++)
			{
				// A word longer than elementLen is cut into elementLen pieces: "abcdefghijkl" with
				// 5 gives "abcde", "fghij", "kl".
				while (tempString.length() > elementLen)
				{
					stringVector.addElement(tempString.substring(0, elementLen));
					tempString = tempString.substring(elementLen, tempString.length());
				}

				if (tempString.length() > 0)
				{
					String dString = new StringBuffer(tempString).append(" ").append(inArray[a]).toString();
					if (dString.length() > elementLen)
					{
						stringVector.addElement(tempString);
						tempString = "";
						// The word that did not fit is handled again on the next pass with an
						// empty buffer, so it starts the new line.
						a--;
					}
					else
					{
						tempString = dString;
					}
				}
				else
				{
					tempString = inArray[a];
				}
			}
		}
		catch (Exception e)
		{
			// empty
		}

		while (tempString.length() > elementLen)
		{
			stringVector.addElement(tempString.substring(0, elementLen));
			tempString = tempString.substring(elementLen, tempString.length());
		}

		if (tempString.length() > 0)
		{
			stringVector.addElement(tempString);
		}

		if (stringVector.size() == 0)
		{
			return eA;
		}

		eA = new String[stringVector.size()];

		for (int k=0; k<stringVector.size(); k++)
		{
			eA[k] = (String) stringVector.elementAt(k);
		}

		stringVector = null;

		return new Copy().arrayCopy(eA);

	} // end setStringArrayWrap



	/**
	 * This method joins an array of strings and wraps the result into an array of strings.
	 *
	 * @param inputArray  The array to be broken apart into an array of elements.
	 * @param elementSize  The maximum byte size of each element.
	 * @param keepEmpty  Preserves empty words.
	 * @return  An array of strings containing the reformatted string data.
	 */
	public String[] setStringArrayWrap(String[] inputArray, int elementSize, boolean keepEmpty)
	{
		String[] eA = new String[1];
		if (inputArray == null || inputArray.length == 0)
		{
			eA[0] = "";
			return eA;
		}

		// Unlike setStringArray, elements are joined with nothing between them, so words run
		// together unless the elements carry their own spaces.
		String outString = inputArray[0];

		for (int x=1; x<inputArray.length; x++)
		{
			outString = new StringBuffer(String.valueOf(outString)).append(inputArray[x]).toString();
		}

		return new Copy().arrayCopy(setStringArrayWrap(outString, elementSize, keepEmpty));

	} // end setStringArrayWrap



	/**
	 * This method converts columns of an array of strings to upper case.
	 *
	 * @param s  Array of Strings to be converted.
	 * @param cols  An array of column positions to be converted to upper case.
	 */
	public void setTextToUpper(String[] s, int[] cols)
	{
		// Column numbers beyond the end of s are skipped.
		int recLen = s.length;

		for (int i=0; i<cols.length; i++)
		{
			int col = cols[i];

			if (recLen > col)
			{
				s[col] = textToUpper(s[col]);
			}
		}

	} // end setTextToUpper



	/**
	 * This method converts a string of information into a byte array of UTF8 characters.
	 *
	 * @param s  The string of characters to be converted into UTF8 format.
	 * @return  An array of bytes containing UTF8 character data.
	 */
	public byte[] setUtfData(String s)
	{
		byte[] utfBytes = new byte[0];

		try
		{
			utfBytes = s.getBytes("UTF8");
		}
		catch (Exception e)
		{
			// empty
		}

		return new Copy().arrayCopy(utfBytes);
	}


	/**
	 * This method copies a string as UTF8 characters into a byte array, starting after
	 * the given position.  Null bytes are replaced with spaces.
	 *
	 * @param outBuffer  A pre-existing array of bytes into which the UTF8 character data will be copied.
	 * @param outPos  Offset position within the outBuffer, after which the UTF8 data
	 * will be copied.
	 * @param s  The string of characters to be converted into UTF8 format.
	 * @return  The final offset position, within the outBuffer, when the UTF8 data was completely
	 * copied into the buffer.
	 */
	public int setUtfData(byte[] outBuffer, int outPos, String s)
	{
		int o = 0;

		try
		{
			byte[] utfBytes = s.getBytes("UTF8");
			// Writing starts after outPos, not at it: outPos 9 with "abc" fills 10, 11 and 12 and
			// returns 13. An empty string returns outPos + 1. U+0000 encodes to a single zero byte
			// in UTF-8 and is written as a space.
			outPos++;

			for (o=outPos; o<outPos+utfBytes.length; o++)
			{
				outBuffer[o] = utfBytes[o-outPos];
				if (outBuffer[o] == '\0') { outBuffer[o] = ' '; }
			}
		}
		catch (Exception e)
		{
			// empty
		}

		return o;

	} // end setUtfData



	/**
	 * Parses a search string into an array of words.  The method replaces
	 * both tab and double quote marks with spaces.
	 *
	 * @param s  The input string to be parsed into an array of words.
	 * @return  A string array, containing the words from the search string.
	 */
	public String[] setWords(String s)
	{
		if (s == null) { s = ""; }

		// Quotes and tabs become spaces and empty words are dropped, so a, tab, "b", two spaces, c
		// gives "a", "b", "c".
		String[] a = stringToArray(s.replace('"', ' ').replace('\t', ' '), (char) 32, 0, false);
		return new Copy().arrayCopy(a);

	} // end setWords



	public String[] stringArrayCopy(String[] s)
	{
		return new Copy().arrayCopy(s);
	}



	/**
	 * This method converts a delimited string into an array of elements.
	 * Quotes are used to suspend the parsing process.  For example, "abc","efg"
	 * returns the array (abc), (efg).  "abc,xyz" returns abc,xyz, (without the quotes).
	 * If an element begins with a quote, then the quoted portion is treated as a single
	 * element.
	 *
	 * @param s  The string to be parsed into elements.
	 * @param delimiter  The character used to delimit the elements in the string.
	 * @param quote  The quote character used to surround elements which contain the
	 * delimited character.
	 * @param minSize  The minimum size of the return array (while the return array can be
	 * larger, if more elements are detected, the array is not trimmed).
	 * @param preserveEmpty  Preserves empty elements.
	 * @return  A string array, containing all of the elements.  The array length should
	 * be checked, to determine if it meets the requirement of the requester.
	 */
	public String[] stringToArray(String s, char delimiter, char quote, int minSize, boolean preserveEmpty)
	{
		// A quote equal to the delimiter could not be told apart from it, so plain splitting is
		// used.
		if (delimiter == quote)
		{
			return stringToArray(s, delimiter, minSize, preserveEmpty);
		}

		// Worked example with comma and double quote: "a""b",c gives a"b and c. In "x"y",z the
		// first element does not start with a quote, so it splits plainly into x"y" and z.
		boolean inStrFlag = false;
		boolean quoteFlag = false;

		String[] outputArray = null;
		int startPos = 0;
		int quoteStatus = 2;

		Vector arrayVector = new Vector();

		int sLen = s.length();
		char[] sBytes = new char[sLen];
		s.getChars(0, sLen, sBytes, 0);

		for (int i=0; i<sLen; i++)
		{
			if (!inStrFlag)
			{
				inStrFlag = true;
				// Only a quote as the first character makes the element a quoted one. Quotes
				// anywhere else in an element are kept as ordinary text.
				if (sBytes[i] == quote)
				{
					quoteStatus = 1;
					quoteFlag = true;
				}
				else
				if (sBytes[i] == delimiter)
				{
					inStrFlag = false;
					startPos = i + 1;

					if (preserveEmpty)
					{
						arrayVector.addElement("");
					}
				}

				if (i + 1 == sLen)
				{
					if (sBytes[i] == delimiter)
					{
						if (preserveEmpty)
						{
							arrayVector.addElement("");
						}
					}
					else
					{
						arrayVector.addElement(new String(sBytes, i, 1));
					}
				}
			}
			else
			{
				if (sBytes[i] == quote && quoteFlag)
				{
					// quoteStatus flips on every quote inside a quoted element, so a doubled quote
					// leaves it unchanged. Only the closing quote leaves it at 2 when the
					// delimiter or the end of the string is reached.
					quoteStatus = quoteStatus == 2 ? 1 : 2;
				}

				if (sBytes[i] == delimiter && quoteFlag ||
					 (i + 1 == sLen && quoteFlag))
				{
					if (quoteStatus == 2)
					{
						quoteFlag = false;
						inStrFlag = false;

						int nextPos = 0;
						char[] nextStr = new char[i-startPos];

						int trailingLen = (sBytes[i] == delimiter) ? 1 : 0;

						// a doubled quote inside the element stands for one quote
						boolean noPartialField = true;
						// Copies the text between the opening and closing quotes, which the loop
						// bounds leave out. Of each pair of quotes inside, only the second is
						// kept: the quoted text a""b comes out as a"b.
						for (int k=1; k<i-startPos-trailingLen; k++)
						{
							if (sBytes[startPos+k] == quote)
							{
								if (noPartialField)
								{
									noPartialField = false;
								}
								else
								{
									nextStr[nextPos++] = sBytes[startPos+k];
									noPartialField = true;
								}
							}
							else
							{
								nextStr[nextPos++] = sBytes[startPos+k];
							}
						}

						arrayVector.addElement(new String(nextStr, 0, nextPos));

						startPos = i + 1;

						if (i + 1 == sLen)
						{
							if (sBytes[i] == delimiter)
							{
								if (preserveEmpty)
								{
									arrayVector.addElement("");
								}
							}
						}
					}
				}
				else
				if (sBytes[i] == delimiter)
				{
					for (int n=0; n<1; n++)
					{
						if (sBytes[i] == delimiter)
						{
							arrayVector.addElement(new String(sBytes, startPos, i-startPos));
							startPos = i + 1;
							inStrFlag = false;

							if (i + 1 == sLen)
							{
								if (sBytes[i] == delimiter)
								{
									if (preserveEmpty)
									{
										arrayVector.addElement("");
									}
								}
							}
						}
					}
				}
				else
				if (i + 1 == sLen)
				{
					arrayVector.addElement(new String(sBytes, startPos, i-startPos+1));
				}
			} // end

		}

		int endPos2 = arrayVector.size();

		// minSize only pads the result with empty strings. A result with more elements is never
		// cut to minSize.
		if (minSize > endPos2)
		{
			outputArray = new String[minSize];
		}
		else
		{
			outputArray = new String[endPos2];
		}

		for (int k=0; k<endPos2; k++)
		{
			outputArray[k] = (String) arrayVector.elementAt(k);
		}

		for (int k2=endPos2; k2<minSize; k2++)
		{
			outputArray[k2] = "";
		}

		arrayVector = null;

		return new Copy().arrayCopy(outputArray);

	} // end stringToArray



	/**
	 * This method converts a delimited string into an array of elements, after first
	 * doubling the quote characters inside quoted elements.
	 *
	 * @param s  The string to be parsed into elements.
	 * @param delimiter  The character used to delimit the elements in the string.
	 * @param quote  The quote character used to surround elements which contain the
	 * delimited character.
	 * @param minSize  The minimum size of the return array (while the return array can be
	 * larger, if more elements are detected, the array is not trimmed).
	 * @param preserveEmpty  Preserves empty elements.
	 * @param doubled  If false, the string is parsed without the preparation step.
	 * @return  A string array, containing all of the elements.  The array length should
	 * be checked, to determine if it meets the requirement of the requester.
	 */
	public String[] stringToArray(String s, char delimiter, char quote, int minSize, boolean preserveEmpty, boolean doubled)
	{
		if (doubled == false)
		{
			return stringToArray(s, delimiter, quote, minSize, preserveEmpty);
		}

		boolean inStrFlag = false;
		boolean inQuoteFlag = false;

		int startPos = -1;

		int sLen = s.length();
		char[] sBytes = new char[sLen];
		s.getChars(0, sLen, sBytes, 0);

		int dPos = -1;
		int dQuoteCnt = 0;

		// At most one extra character is inserted per quote, so sLen plus the quote count always
		// holds the prepared string.
		while ((dPos = s.indexOf(quote, dPos + 1)) > -1) { dQuoteCnt++; }

		char[] s2Array = new char[sLen + dQuoteCnt];
		int k = 0;

		for (int i=0; i<sLen; i++)
		{
			if (inStrFlag == false && sBytes[i] == delimiter)
			{
				inStrFlag = true;
				startPos = i;
			}
			else
			if (i == startPos + 1 && sBytes[i] == quote)
			{
				inQuoteFlag = true;
			}
			else
			if ((inQuoteFlag && sBytes[i] == quote && sLen > i+1 && sBytes[i+1] != delimiter))
			{
				// Inside a quoted element, a quote not followed by the delimiter is written twice,
				// so the parser reads it as one literal quote. Input quotes are therefore expected
				// to be single, not already doubled.
				s2Array[k++] = sBytes[i];
			}
			else
			if (inQuoteFlag && sBytes[i] == quote || !inQuoteFlag)
			{
				if (sLen > i+1 && sBytes[i+1] == delimiter)
				{
					inStrFlag = false;
					inQuoteFlag = false;
				}
			}

			s2Array[k++] = sBytes[i];

		}

		char[] s3Array = new char[k];

		for (int x=0; x<k; x++)
		{
			s3Array[x] = s2Array[x];
		}

		s2Array = null;
		sBytes = null;

		return new Copy().arrayCopy(stringToArray(new String(s3Array, 0, k), delimiter, quote, minSize, preserveEmpty));

	} // end stringToArray


	/**
	 * This method converts a separator (delimiter) delimited line of text into an array of
	 * elements.  The process parses the line, and returns a string array, with
	 * one element for each 'column' or separator delimited string section in the
	 * source line.
	 *
	 * @param s  The input line of delimited characters.
	 * @param delimiter  The character used to delimit (separate) the lines.
	 * @param minSize  The minimum size of the returning array (used to fill the
	 * array with empty strings, to ensure a column is left-aligned within the array.
	 * @param preserveEmpty  Controls whether empty columns (or consecutive separator
	 * characters) are returned to the calling process.
	 */
	public String[] stringToArray(String s, char delimiter, int minSize, boolean preserveEmpty)
	{
		// Examples with ',' as delimiter. "a,,b" gives "a", "", "b" with preserveEmpty and "a",
		// "b" without. "a," gives "a", "" with preserveEmpty. An empty string gives no elements,
		// padded to minSize.
		boolean inStrFlag = false;

		String[] outputArray = null;
		int startPos = 0;

		Vector arrayVector = new Vector();

		int sLen = s.length();
		char[] sBytes = new char[sLen];
		s.getChars(0, sLen, sBytes, 0);

		for (int i=0; i<sLen; i++)
		{
			if (!inStrFlag)
			{
				inStrFlag = true;
				if (sBytes[i] == delimiter)
				{
					inStrFlag = false;
					startPos = i + 1;

					if (preserveEmpty)
					{
						arrayVector.addElement("");
					}
				}

				if (i + 1 == sLen)
				{
					if (sBytes[i] == delimiter)
					{
						if (preserveEmpty)
						{
							arrayVector.addElement("");
						}
					}
					else
					{
						arrayVector.addElement(new String(sBytes, i, 1));
					}
				}
			}
			else
			{
				if (sBytes[i] == delimiter)
				{
					arrayVector.addElement(new String(sBytes, startPos, i-startPos));
					startPos = i + 1;
					inStrFlag = false;

					if (i + 1 == sLen)
					{
						if (sBytes[i] == delimiter)
						{
							if (preserveEmpty)
							{
								arrayVector.addElement("");
							}
						}
					}
				}
				else
				if (i + 1 == sLen)
				{
					arrayVector.addElement(new String(sBytes, startPos, i-startPos+1));
				}
			}

		}

		int endPos2 = arrayVector.size();

		if (minSize > endPos2)
		{
			outputArray = new String[minSize];
		}
		else
		{
			outputArray = new String[endPos2];
		}

		for (int k=0; k<endPos2; k++)
		{
			outputArray[k] = (String) arrayVector.elementAt(k);
		}

		for (int k2=endPos2; k2<minSize; k2++)
		{
			outputArray[k2] = "";
		}

		arrayVector = null;

		return new Copy().arrayCopy(outputArray);

	} // end stringToArray


	/**
	 * This method converts a separator (delimiter) delimited line of text into an array of
	 * elements.  The process parses the line, and returns a string array, with
	 * one element for each 'column' or separator delimited string section in the
	 * source line.
	 *
	 * @param s  The input line of delimited characters.
	 * @param delimiter  The character used to delimit (separate) the lines.
	 * @param minSize  The minimum size of the returning array (used to fill the
	 * array with empty strings, to ensure a column is left-aligned within the array.
	 * @param preserveEmpty  Controls whether empty columns (or consecutive separator
	 * characters) are returned to the calling process.
	 * @param outputArray  The structured string array, containing the parsed columns of
	 * data.
	 * @return  The size of the returning array.  Used to ensure the array is correctly
	 * structured, between calls to this method.
	 */
	public int stringToArray(String s, char delimiter, int minSize, boolean preserveEmpty, String[] outputArray)
	{
		// Nothing is allocated here: outputArray must hold max(element count, minSize) entries.
		// Entries past that count keep their old contents, so the return value is the only length
		// to trust.
		boolean inStrFlag = false;
		int startPos = 0;

		Vector arrayVector = new Vector();

		int sLen = s.length();
		char[] sBytes = new char[sLen];
		s.getChars(0, sLen, sBytes, 0);

		for (int i=0; i<sLen; i++)
		{
			if (!inStrFlag)
			{
				inStrFlag = true;
				if (sBytes[i] == delimiter)
				{
					inStrFlag = false;
					startPos = i + 1;

					if (preserveEmpty)
					{
						arrayVector.addElement("");
					}
				}

				if (i + 1 == sLen)
				{
					if (sBytes[i] == delimiter)
					{
						if (preserveEmpty)
						{
							arrayVector.addElement("");
						}
					}
					else
					{
						arrayVector.addElement(new String(sBytes, i, 1));
					}
				}
			}
			else
			{
				if (sBytes[i] == delimiter)
				{
					arrayVector.addElement(new String(sBytes, startPos, i-startPos));
					startPos = i + 1;
					inStrFlag = false;

					if (i + 1 == sLen)
					{
						if (sBytes[i] == delimiter)
						{
							if (preserveEmpty)
							{
								arrayVector.addElement("");
							}
						}
					}
				}
				else
				if (i + 1 == sLen)
				{
					arrayVector.addElement(new String(sBytes, startPos, i-startPos+1));
				}
			}

		}

		int returnCnt = arrayVector.size();
		int endPos2 = minSize > returnCnt ? minSize : returnCnt;

		for (int k=0; k<returnCnt; k++)
		{
			outputArray[k] = (String) arrayVector.elementAt(k);
		}

		for (int k2=returnCnt; k2<minSize; k2++)
		{
			outputArray[k2] = "";
		}

		arrayVector = null;

		return endPos2;

	} // end stringToArray



	/**
	 * This method converts a string of delimited characters into an array of elements.  The delimiter is not returned as
	 * part of the array.  The method uses the Java provided StringTokenizer.
	 *
	 * @param s  The input string to be parsed into elements, i.e. a string array.
	 * @param delimiter  A byte array containing all of the delimiter characters which will separate the elements of the array.
	 * @return  An array containing the delimited elements of the string.
	 */
	public String[] stringToArray(String s, byte[] delimiter)
	{
		// Each byte is a delimiter on its own, and StringTokenizer skips empty tokens, so "a,,b"
		// split on ',' gives two elements.
		StringTokenizer tokenList = new StringTokenizer(s, new String(delimiter));
		int numTokens = tokenList.countTokens();
		String[] tokenArray = new String[numTokens];

		for (int i=0; i<numTokens; i++)
		{
			tokenArray[i] = tokenList.nextToken();
		}

		return new Copy().arrayCopy(tokenArray);

	} // end stringToArray


	/**
	 * This method parses a string of dash separated arguments,
	 * and returns an array of elements in a string array.  Dashes inside
	 * double quotes do not separate arguments.
	 *
	 * @param inputString  The input string of arguments to be parsed into an array of elements.
	 * @param stripQuotes  A boolean switch, controlling whether the leading and trailing double quotes
	 * should be stripped, as the arguments are returned.
	 * @return  A string array containing the result of the parsed arguments.
	 */
	public String[] stringToArrayCmd(String inputString, boolean stripQuotes)
	{
		// Example: "-in a -out b" gives "in a " and "out b". Spaces before a dash are kept unless
		// stripQuotes is set, because stripQt trims.
		int dashChar = 45;
		int dQuoteChar = 34;

		boolean inStrFlag = false;

		String[] outputArray = null;
		int startPos = 0;
		int quoteStatus = 2;

		Vector arrayVector = new Vector();

		int sLen = inputString.length();
		char[] sBytes = new char[sLen];
		inputString.getChars(0, sLen, sBytes, 0);

		for (int i=0; i<sLen; i++)
		{
			// The quote state flips on every double quote in the string, so a dash inside a quoted
			// stretch does not split.
			if (sBytes[i] == dQuoteChar)
			{
				quoteStatus = (quoteStatus == 2) ? 1 : 2;
			}

			if (!inStrFlag)
			{
				inStrFlag = true;
				// A dash that starts an element is the switch marker and is not kept in the
				// element.
				if (sBytes[i] == dashChar)
				{
					inStrFlag = false;
					startPos = i + 1;
				}

				if (i + 1 == sLen)
				{
					if (sBytes[i] != dashChar)
					{
						String nextArg = new String(sBytes, i, 1);

						if (stripQuotes)
						{
							// stripQt at position 1 removes quotes that start at the second
							// character, as after a one-letter switch: o"a-b" becomes oa-b.
							nextArg = stripQt(nextArg, 1);
						}

						arrayVector.addElement(nextArg);
					}
				}
			}
			else
			{
				if (sBytes[i] == dashChar && quoteStatus == 2)
				{
					String nextArg = new String(sBytes, startPos, i-startPos);

					if (stripQuotes)
					{
						nextArg = stripQt(nextArg, 1);
					}

					arrayVector.addElement(nextArg);
					startPos = i + 1;
					inStrFlag = false;
				}
				else
				if (i + 1 == sLen)
				{
					String nextArg = new String(sBytes, startPos, i-startPos+1);

					if (stripQuotes)
					{
						nextArg = stripQt(nextArg, 1);
					}

					arrayVector.addElement(nextArg);
				}
			}
		}

		int resultCnt = arrayVector.size();
		outputArray = new String[resultCnt];

		for (int k=0; k<resultCnt; k++)
		{
			outputArray[k] = (String) arrayVector.elementAt(k);
		}

		arrayVector = null;

		return new Copy().arrayCopy(outputArray);

	} // end stringToArrayCmd


	/**
	 * This method strips characters from a source byte array.
	 *
	 * @param inArray  Input array to be processed.
	 * @param removeChar  Array of characters to be removed.
	 * @return  Byte array containing result of stripping operation.
	 */
	public byte[] stripByte(byte[] inArray, byte[] removeChar)
	{
		byte[] outArray = new byte[inArray.length];

		// outArrayPos is the index of the last byte kept, -1 when none, so the pre-increment at
		// the end gives the count.
		int outArrayPos = -1;
		for (int i=0; i<inArray.length; i++)
		{
			boolean includeChar = true;

			for (int j=0; j<removeChar.length && includeChar; j++)
			{
				if (inArray[i] == removeChar[j]) { includeChar = false; }
			}

			if (includeChar)
			{
				outArray[++outArrayPos] = inArray[i];
			}
		}

		inArray = null;
		removeChar = null;

		return new Copy().arrayCopy(outArray, 0, ++outArrayPos);
	}



	/**
	 * This method strips characters from the array of strings supplied.
	 *
	 * @param s  Array of strings to be processed.
	 * @param removeChar  Array of characters to be removed.
	 * @return  Array of strings containing result of stripping operation.
	 */
	public String[] stripByte(String[] s, byte[] removeChar)
	{
		String[] outArray2 = stripByte(s, removeChar, false);
		return new Copy().arrayCopy(outArray2);

	} // end stripByte




	/**
	 * This method strips characters from the array of strings supplied.
	 *
	 * @param s  Array of strings to be processed.
	 * @param removeChar  Array of characters to be removed.
	 * @param keepNull  Not used.
	 * @return  Array of strings containing result of stripping operation.
	 */
	public String[] stripByte(String[] s, byte[] removeChar, boolean keepNull)
	{
		Array arrayObj = new Array();
		byte[][] b1 = arrayObj.getArrays(s);
		byte[][] b2 = new byte[b1.length][];
		stripByte(b1, removeChar, b2);
		String[] outArray = arrayObj.getStrings(b2);

		return new Copy().arrayCopy(outArray);

	} // end stripByte




	/**
	 * This method strips characters from an array of byte arrays.
	 *
	 * @param b1Array  Input array to be processed.
	 * @param removeChar  Array of characters to be removed.
	 * @return  Array containing result of stripping operation.
	 */
	public byte[][] stripByte(byte[][] b1Array, byte[] removeChar)
	{
		if (b1Array == null) { return new byte[0][]; }
		byte[][] b2Array = new byte[b1Array.length][];

		stripByte(b1Array, removeChar, b2Array);

		return new Copy().arrayCopy(b2Array);

	} // end stripByte





	/**
	 * This method strips characters from an array of byte arrays.
	 *
	 * @param b1Array  Input array to be processed.
	 * @param removeChar  Array of characters to be removed.
	 * @param keepNulls  If true, each result is replaced by the trimmed source row.
	 * @param b2Array  Array receiving the results.
	 */
	public void stripByte(byte[][] b1Array, byte[] removeChar, boolean keepNulls, byte[][] b2Array)
	{
		byte[] b1 = null;

		for (int i=0; i<b1Array.length; i++)
		{
			b1 = stripByte(b1Array[i], removeChar);
			b2Array[i] = new Copy().arrayCopy(b1);

			if (keepNulls)
			{
				b1 = trim(b1Array[i]);
				b2Array[i] = new Copy().arrayCopy(b1);
			}
		}

	} // end stripByte


	/**
	 * This method strips characters from an array of byte arrays.
	 *
	 * @param b1Array  Input array to be processed.
	 * @param removeChar  Array of characters to be removed.
	 * @param b2Array  Array receiving the results.
	 */
	public void stripByte(byte[][] b1Array, byte[] removeChar, byte[][] b2Array)
	{
		stripByte(b1Array, removeChar, false, b2Array);

	} // end stripByte


	/**
	 * This method removes unwanted characters from a string.
	 *
	 * @param inString  The input string to be processed.
	 * @param removeChar  The character which will be removed from the input string.
	 * @return  A string, with the unwanted characters removed.
	 */
	public String stripChar(String inString, char removeChar)
	{
		char[] outArray = new char[inString.length()];

		int outArrayPos = -1;
		for (int i=0; i<inString.length(); i++)
		{
			if (inString.charAt(i) != removeChar)
			{
				outArray[++outArrayPos] = inString.charAt(i);
			}
		}

		return new String(outArray, 0, ++outArrayPos);

	} // end stripChar


	/**
	 * This function strips quotes from a string.
	 *
	 * @param sPath  The string containing the leading, trailing quotes.
	 * @param quoteLoc  The starting position of the leading quote.
	 * @return  The string, without the leading, trailing quotes.
	 */
	public String stripQt(String sPath, int quoteLoc)
	{
		// Quotes are removed only when a quote sits at quoteLoc and the last character is also a
		// quote; characters before quoteLoc are kept. A string shorter than quoteLoc + 2
		// characters comes back trimmed only.
		sPath = sPath.trim();
		int pathLen = sPath.length() - 1;
		if (pathLen < 1+quoteLoc) { return sPath; }

		String quoteMark = String.valueOf((char) 34);

		if (sPath.substring(quoteLoc, quoteLoc+1).equals(quoteMark) && sPath.substring(pathLen, pathLen+1).equals(quoteMark))
		{
			sPath = sPath.substring(0, quoteLoc) + sPath.substring(quoteLoc+1, pathLen);
		}

		return sPath;

	} // end stripQt


	/**
	 * This method creates a copy of a sub array, with empty strings for
	 * elements missing from the source.
	 *
	 * @param s  The current array.
	 * @param startPos  The array position to start the copy operation.
	 * @param numElements  The number of elements in the new array.
	 * @return  A copy of the source array, in a new array containing numElements.
	 */
	public String[] subArray(String[] s, int startPos, int numElements)
	{
		String[] s1 = initStr(numElements);

		// A startPos at or past the end copies nothing. With s of 5 elements, startPos 3 and
		// numElements 4 give s[3], s[4], "", "".
		int elementCnt = (s.length - startPos) > numElements ? numElements : ((s.length - startPos));

		for (int i=0; i<elementCnt; i++)
		{
			s1[i] = s[i+startPos];
		}


		return new Copy().arrayCopy(s1);

	} // end subArray


	/**
	 * This method converts a string into lower case.
	 *
	 * @param s  The string to be converted.
	 * @return   The equivalent string in lower case text.
	 */
	public String textToLower(String s)
	{
		// A fixed English locale keeps the result independent of the default locale, where for
		// example Turkish rules lower-case 'I' to a dotless i.
		Locale defaultLocale = new Locale("en", "us");

		return s.toLowerCase(defaultLocale);
	}



	/**
	 * This method converts a string into upper case.
	 *
	 * @param s  The string to be converted.
	 * @return   The equivalent string in upper case text.
	 */
	public String textToUpper(String s)
	{
		// A fixed English locale keeps the result independent of the default locale, where for
		// example Turkish rules upper-case 'i' to a dotted capital I.
		Locale defaultLocale = new Locale("en", "us");

		return s.toUpperCase(defaultLocale);
	}


	/**
	 * This method checks to see if the supplied path is part of the specified directory list,
	 * and if it is, then transforms the source path to the corresponding path, taken from the
	 * specified directory list.
	 *
	 * @param path  The source path to be tested for translation.
	 * @param tDir  An array of strings representing comma delimited rows (lines) of a directory translation list.
	 * @return  The original source path, or if the path matched one of the directory paths, the corresponding path
	 * with the modified directory path plugged in place of the matching source directory.
	 */
	public String tranDir(String path, String[][] tDir)
	{
		// Joins the drive and path produced by tranDird; the drive is empty on Unix.
		String[][] tDirA2 = new String[1][];
		tDirA2[0] = new String[2];
		tranDird(path, tDir, tDirA2);

		return new StringBuffer(tDirA2[0][0]).append(tDirA2[0][1]).toString();
	}


	/**
	 * This method checks to see if the supplied path is part of the specified directory list,
	 * and if it is, then transforms the source path to the corresponding path, taken from the
	 * specified directory list.
	 *
	 * @param path  The source path to be tested for translation.
	 * @param tDir  An array of strings representing comma delimited rows (lines) of a directory translation list.
	 * @param outputA  Element [0][0] receives the drive letter, element [0][1] the transformed path.
	 */
	public void tranDird(String path, String[][] tDir, String[][] outputA)
	{
		if (tDir == null) { tDir = new String[1][]; }

 		if (tDir[0] == null) { tDir[0] = new String[0]; }

		String fS = File.separator;
		boolean unix = false;
		if (fS.equals("/")) { unix = true; }

		// Drive letters are dropped on Unix.
		setPathd(path, outputA[0]);
		if (unix) { outputA[0][0] = ""; }
		if (outputA[0][1].length() < 1) { return; }

		char fs = File.separatorChar;
		// The whole path is treated as a directory: a trailing separator makes separatePath put
		// all of it in the path part.
		if (outputA[0][1].charAt(outputA[0][1].length() - 1) != fs) { outputA[0][1] = new StringBuffer(outputA[0][1]).append(fS).toString(); }

		String[] pathPair = new String[2];
		separatePath(outputA[0][1], pathPair);
		outputA[0][1] = pathPair[0];

		pathPair = new String[0];
		pathPair = null;

		if (tDir[0].length == 0) { return; }

		boolean notFound = true;
		for (int j=0; j<tDir[0].length && notFound; j++)
		{
			String[][] dList = new String[1][];
			getCsv(tDir[0][j], dList);
			String[] splitList = new Copy().arrayCopy(dList[0]);

			// A row is used when it has more than three fields, or at least three with '@' in
			// field 1. With '@', the part after it is the from-directory and field 2 the
			// replacement; otherwise field 2 is from and field 3 is to.
			if (splitList != null && splitList.length > 2 && (splitList.length > 3 || splitList[1].indexOf("@") > -1))
			{
				String fromDir = splitList[2];
				int toDir = 3;
				if (splitList[1].indexOf("@") > -1)
				{
					toDir = 2;
					fromDir = stringToArray(splitList[1], '@', 2, true)[1];
				}

				fromDir = setPath(fromDir);

				int pathCheckLen = fromDir.length();

				// Plain, case-sensitive prefix test, and the first matching row wins. The row
				// "x,y,/data/in/,/mnt/in/" maps "/data/in/sub" to "/mnt/in/sub/". A from-directory
				// of "/data/in" would also match "/data/inbox/".
				if (outputA[0][1].length() >= pathCheckLen && fromDir.equals(outputA[0][1].substring(0, pathCheckLen)))
				{
					notFound = false;

					path = new StringBuffer(String.valueOf(splitList[toDir])).append(outputA[0][1].substring(pathCheckLen, outputA[0][1].length())).toString();
					setPathd(path, outputA[0]);

					if (unix) { outputA[0][0] = ""; }
				}
			}
		}

	} // end tranDird


	/**
	 * This method trims (removes) the leading and trailing space, tab, carriage return, and
	 * line feed characters from the supplied string.
	 *
	 * @param s  The string to be trimmed.
	 * @return   The trimmed string.  An empty string if the supplied string was all blanks.
	 */
	public String trim(String s)
	{
		// Only space, tab, CR and LF are removed. Other control characters stay, unlike
		// String.trim, which removes every character up to code 32.
		String inString = "";
		char[] sArray = s.toCharArray();
		final char space = ' ';
		final char tab = 9;
		final char carriageReturn = 13;
		final char lineFeed = 10;

		try
		{
			int z=0;
			int sLen = sArray.length;

			// do front of string
			while (z<sLen && (sArray[z] == space || sArray[z] == tab || sArray[z] == carriageReturn || sArray[z] == lineFeed))
			{
				z++;
			}

			// see if string is empty
			if (z==sLen) { return inString; }

			// do back of string
			while (z<sLen && (sArray[sLen-1] == space || sArray[sLen-1] == tab || sArray[sLen-1] == carriageReturn || sArray[sLen-1] == lineFeed))
			{
				sLen--;
			}

			inString = s.substring(z, sLen);
		}
		catch (Exception ts)
		{
			tX.text("trim:" +ts.toString(), true, null);
		}

		return inString;

	} // end trim



	/**
	 * This method trims (removes) the leading and trailing space, tab, carriage return and linefeed
	 * characters from the supplied array of bytes.
	 *
	 * @param s  The array to be trimmed.
	 * @return   The trimmed array of bytes.  An empty array if the supplied array was all blanks.
	 */
	public byte[] trim(byte[] s)
	{
		byte[] s2 = new Copy().arrayCopy(s);

		final byte space = 32;
		final byte tab = 9;
		final byte carriageReturn = 13;
		final byte lineFeed = 10;

		try
		{
			int z=0;
			int sLen = s.length;

			// do front of string
			while (z<sLen && (s[z] == space || s[z] == tab || s[z] == carriageReturn || s[z] == lineFeed))
			{
				z++;
			}

			// see if string is empty
			if (z==sLen) { return new byte[0]; }

			// do back of string
			sLen--;
			// No lower bound is needed: the byte at z is not blank, so the scan stops at or before
			// it.
			while (s[sLen] == space || s[sLen] == tab || s[sLen] == carriageReturn || s[sLen] == lineFeed)
			{
				sLen--;
			}

			sLen++;

			// When nothing was trimmed, the original bytes are returned through s2.
			if (z > 0 || sLen < s.length)
			{
				s2 = new byte[sLen-z];
				int k = 0;

				for (int y=z; y<sLen; y++)
				{
					s2[k++] = s[y];
				}
			}
		}
		catch (Exception ts)
		{
			tX.text("trim:" +ts.toString(), true, null);
		}

		return new Copy().arrayCopy(s2);

	} // end trim



	/**
	 * This method trims (removes) the leading and trailing space, tab, carriage return and line feed
	 * characters from the supplied array of strings.
	 *
	 * @param s  The array of strings to be trimmed.
	 */
	public void trim(String[] s)
	{
		for (int i=0; i<s.length; i++)
		{
			// Round-trips through the default charset.
			s[i] = new String(trim(s[i].getBytes()));
		}
	}



	/**
	 * This method trims (removes) the leading and trailing space, tab, carriage return and line feed
	 * characters from the supplied arrays of bytes.
	 *
	 * @param sxA  The arrays of bytes to be trimmed.
	 */
	public void trim(byte[][] sxA)
	{
		for (int i=0; i<sxA.length; i++)
		{
			sxA[i] = new Copy().arrayCopy(trim(sxA[i]));
		}
	}


	/**
	 * This method cleans a number and removes its decimal point.
	 *
	 * @param s  The string of characters to be cleaned.
	 * @return  The cleaned number, or "0" if it contains only zeros and minus signs.
	 */
	public String unPadDec(String s)
	{
		return new String(unPadDec(s.getBytes()));
	}



	/**
	 * This method cleans a number and removes its decimal point.
	 *
	 * @param byteIn  The byte array to be cleaned.
	 * @return  The cleaned number, or "0" if it contains only zeros and minus signs.
	 */
	public byte[] unPadDec(byte[] byteIn)
	{
		// The decimal point is removed, not the decimals: "12.50" gives "1250".
		byte[] outByte = stripByte(unPadNum(byteIn), new byte[] {'.'});

		boolean padcheck = true;
		for (int i=0; i<outByte.length && padcheck; i++)
		{
			// A result made only of '0' digits and minus signs collapses to a single "0", so
			// "-0.00" gives "0".
			if (outByte[i] != 48 && outByte[i] != 45)
			{
				padcheck = false;
			}
		}

		if (padcheck)
		{
			outByte = new byte[1];
			outByte[0] = (byte) 48;
		}

		return new Copy().arrayCopy(outByte);

	} // end unPadDec



	/**
	 * This method extracts the first number from the string.
	 * Numbers of the form -[0-9]*[.]?[0-9]* are returned, "0" if no digit is found.
	 *
	 * @param s  The string of characters to be cleaned.
	 * @return  The string containing the number.
	 */
	public String unPadNum(String s)
	{
		return new String(unPadNum(s.getBytes()));
	}



	/**
	 * This method extracts the first number from the byte array,
	 * and returns a properly formatted number.
	 *
	 * @param sinByte  The byte array to be cleaned.
	 * @return  A number cleaned of extraordinary characters, "0" if no digit is found.
	 */
	public byte[] unPadNum(byte[] sinByte)
	{
		// Extracts the first number: "  -12.7kg" gives "-12.7", text without a digit gives "0".
		Array arrayObject = new Array();

		// Plus signs and commas are removed first, so "+1,234" reads as 1234 and "1,5" reads as
		// 15.
		byte[] outByte = stripByte(trim(sinByte), new byte[] {'+', ','});

		int pI = outByte.length;
		boolean digitFlag = true;
		boolean padLeft = false;

		for (int i=0; i<pI && digitFlag; i++)
		{
			if (isDigit(outByte[i]))
			{
				digitFlag = false;
				// Looks back up to two bytes for the start of the number: "-5" and ".5" keep their
				// prefix, and "-.5" keeps both.
				if (i > 0 && (outByte[i-1] == 46 || outByte[i-1] == 45))
				{
					if (outByte[i-1] == 45)
					{
						padLeft = true;
					}
					else
					if (--i > 0 && (outByte[i-1] == 46 || outByte[i-1] == 45))
					{
						if (outByte[i-1] == 45)
						{
							padLeft = true;
						}
						else
						{
							i--;
						}
					}

				}

				outByte = new Copy().arrayCopy(outByte, i, pI-i);
			}

		}

		if (digitFlag)
		{
			outByte = new byte[1];
			outByte[0] = (byte) 48;
			return new Copy().arrayCopy(outByte);
		}

		pI = outByte.length;
		digitFlag = true;
		boolean decimalFlag = true;

		for (int i=0; i<pI && digitFlag; i++)
		{
			// Stops at the first byte that is neither a digit nor the first '.': "12.3.4" gives
			// "12.3".
			if ((!isDigit(outByte[i]) && outByte[i] != '.') || (outByte[i] == '.' && !decimalFlag))
			{
				digitFlag = false;
				outByte = new Copy().arrayCopy(outByte, 0, i);
			}
			else
			if (outByte[i] == '.')
			{
				decimalFlag = false;
			}
		}

		pI = outByte.length;
		digitFlag = true;

		// strip leading zeroes
		for (int i=0; i<pI && digitFlag; i++)
		{
			// Leading zeros are dropped, except one that sits right before a '.': "007" gives "7",
			// while "0.5" stays "0.5".
			if ((outByte[i] != (byte) '0') || (i+1 < pI && outByte[i+1] == (byte) '.'))
			{
				digitFlag = false;
				outByte = new Copy().arrayCopy(outByte, i, outByte.length - i);
			}
		}

		if (padLeft)
		{
			byte[] tempByte = new byte[] {'-'};
			outByte = arrayObject.append(tempByte, outByte);
		}

		// strip trailing decimal point
		if (outByte[outByte.length - 1] == (byte) '.')
		{
			outByte = new Copy().arrayCopy(outByte, 0, outByte.length-1);
		}

		return new Copy().arrayCopy(outByte);

	} // end unPadNum



}
