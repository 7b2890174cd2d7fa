// Stand-in for efclient.bin.vtimsid.Recv, the VTIMS receive program of another
// product: it prints each record (line) of the file named by its first argument.
package efclient.bin.vtimsid;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class Recv
{
	/**
	 * Prints the records of a file, one a line.
	 *
	 * @param args  args[0] is the file name; the rest are not used.
	 */
	public static void main(String[] args) throws Exception
	{
		for (String line : Files.readAllLines(Paths.get(args[0]), StandardCharsets.ISO_8859_1))
			System.out.println(line);
	} // end main
}
