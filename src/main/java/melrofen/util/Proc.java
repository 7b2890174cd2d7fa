package melrofen.util;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * Runs programs for a caller and keeps what they print.
 */
public class Proc
{
	Mt monitor = null;

	/**
	 * @param monitor  The monitor of the caller.
	 */
	public Proc(Mt monitor)
	{
		this.monitor = monitor;
	} // end Proc

	/**
	 * Runs the main method of a class in this JVM and writes each line it prints
	 * to standard output as a row of column 0 (an empty line gives no row).  A
	 * class that cannot be found or fails is logged and gives no row.
	 *
	 * @param className  The class name.
	 * @param args  The arguments of its main method.
	 * @param fp  The FileVect that receives the lines.
	 */
	public void runJ(String className, String[] args, FileVect fp)
	{
		// The caller's stream is kept so the finally block can put it back whether main returns or
		// throws. System.setOut is global to the JVM, so output from other threads in the meantime
		// is caught too.
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		try
		{
			System.setOut(new PrintStream(buf, true));
			// The cast to Object passes the array as main's single argument instead of spreading
			// it as varargs.
			Class.forName(className).getMethod("main", String[].class).invoke(null, (Object) new Copy().arrayCopy(args));
		}
		catch (Throwable ex)
		{
			// Reflection wraps what main throws in an exception whose cause is the real one, so
			// the cause is logged when there is one.
			new Txt().text("Proc.runJ " + className + " " + (ex.getCause() != null ? ex.getCause() : ex), true, null);
			return;
		}
		finally
		{
			System.setOut(out);
		}
		// This decodes with the platform charset and splits on both \n and \r\n line ends.
		String[] lines = new String(buf.toByteArray()).split("\r?\n");
		for (int i = 0; i < lines.length; i++)
		{
			byte[] line = lines[i].getBytes();
			if (line.length > 0) fp.write(line, 0, line.length, 0);
		}
	} // end runJ
}
