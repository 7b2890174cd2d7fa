package melrofen.util;

import java.io.FileOutputStream;
import java.util.Date;

/**
 * The log: one line a message.
 */
public class Txt
{
	/**
	 * Writes a message to the log.
	 *
	 * @param message  The message.
	 * @param stamp  If true, the line starts with the date and time.
	 * @param file  The log file to append to, or null for standard error.
	 */
	public void text(String message, boolean stamp, String file)
	{
		// Date.toString gives the local date and time.
		String line = stamp ? new Date() + " " + message : message;
		if (file == null)
		{
			System.err.println(line);
			return;
		}
		// Opened in append mode so earlier lines stay; the stream is closed on every call.
		try (FileOutputStream out = new FileOutputStream(file, true))
		{
			out.write((line + System.lineSeparator()).getBytes());
		}
		catch (Exception e)
		{
			// If the file can't be opened or written, the line still reaches standard error.
			System.err.println(line);
		}
	} // end text
}
