import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import melrofen.util.EdiRefs;
import melrofen.util.FileVect;
import melrofen.util.Mt;

/**
 * Prints the reference rows found in a file of X12 segments, one segment a line:
 * java -cp target/classes example/Refs.java FILE [NAME]
 * NAME is the transaction the rows are given, 856 when left out.
 */
public class Refs
{
	public static void main(String[] args) throws Exception
	{
		if (args.length == 0)
		{
			System.out.println("usage: java -cp target/classes example/Refs.java FILE [NAME]");
			return;
		}
		String name = args.length > 1 ? args[1] : "856";
		Path dir = Files.createTempDirectory("refs");
		EdiRefs refs = new EdiRefs(null, dir + "/refs", true, new Mt());
		FileVect fp = new FileVect();
		// One column is enough, because each reference row goes to column 0 and only column 0 is
		// read back below.
		fp.open(dir + "/rows", 1);
		for (String line : Files.readAllLines(Path.of(args[0])))
			refs.getRefs(name, line.getBytes(), fp, false);
		for (int i = 0; i < fp.size(0); i++)
			System.out.println(new String(fp.read(i, 0)));
		fp.clear();
		refs.close();
		// File.delete removes only an empty folder, so the row files are removed by clear first.
		new File(dir.toString()).delete();
	} // end main
}
