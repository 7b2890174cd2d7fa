// Stand-in for efclient.bin.vtimsid.TransOut, the VTIMS translation program of
// another product: it prints each record (line) of the file named by its -f
// argument (-fNAME).
package efclient.bin.vtimsid;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class TransOut
{
	/**
	 * Prints the records of a file, one a line.
	 *
	 * @param args  -fNAME names the file; the other arguments are not used.
	 */
	public static void main(String[] args) throws Exception
	{
		for (String arg : args)
		{
			if (arg.startsWith("-f"))
			{
				for (String line : Files.readAllLines(Paths.get(arg.substring(2)), StandardCharsets.ISO_8859_1))
					System.out.println(line);
			}
		}
	} // end main
}
