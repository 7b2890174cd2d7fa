/*
 * Tests the line editor E by feeding its standard input and capturing its standard output, and
 * also tests FileVect row insert, delete, reopen and clear directly. edit() swaps System.in for a
 * Feed and System.out for a stream into shown, runs E on the temporary file, then restores both
 * streams. Feed and E share shown: E writes to it while Feed reads it to decide when to hand out
 * the next typed text. setUp rewrites the file before each test, so every test starts from the
 * lines alpha and beta.
 */
package melrofen.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ETest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Captures E's output and is also polled by Feed for cues, so it has to be emptied before each
	 * run or a cue from an earlier run would release input too soon.
	 */
	ByteArrayOutputStream shown = new ByteArrayOutputStream();
	File file;

	@Before
	public void setUp() throws Exception
	{
		file = new File(tmp.getRoot(), "notes.txt");
		write("alpha\nbeta\n");
	}

	void write(String text) throws Exception
	{
		Files.write(file.toPath(), text.getBytes());
	}

	String text() throws Exception
	{
		return new String(Files.readAllBytes(file.toPath()));
	}

	/**
	 * Runs E on the file with standard input and output set for it. The arguments are pairs
	 * of a cue and the text typed once the output since the last text holds the cue.
	 * Returns E's answers to the commands, without the help and the line count.
	 */
	String edit(String... cueText) throws Exception
	{
		InputStream in = System.in;
		PrintStream out = System.out;
		// A new Feed starts with mark 0, so without this reset its first cue could match text that
		// E printed in an earlier run.
		shown.reset();
		System.setIn(new Feed(cueText));
		System.setOut(new PrintStream(shown, true));
		try
		{
			new E().run(new String[] { file.getPath() });
		}
		finally
		{
			System.setIn(in);
			System.setOut(out);
		}
		// Carriage returns are removed first so that the patterns can match on \n alone, and (?s)
		// lets the lazy .*? run across the lines of the help up to the first "= help" and blank
		// line. For example, a raw output of help, then "lines: 2", then "a:2:beta" becomes just
		// "a:2:beta\n".
		return shown.toString().replace("\r", "").replaceAll("(?s)E editor.*?= help\n\n", "").replaceAll("lines: \\d+\n", "");
	}

	/** Typed input: each text is handed out once its cue is shown (at most 3 s wait). */
	class Feed extends InputStream
	{
		String[] parts;
		int part = 0;
		/**
		 * A pos of 0 means no character of the current text has been handed out yet, and only then
		 * does read wait for the cue.
		 */
		int pos = 0;
		/**
		 * This is the size of shown when the last text was finished, so a cue is searched for only
		 * in output printed after that point.
		 */
		int mark = 0;

		Feed(String[] parts)
		{
			this.parts = parts;
		}

		public int read()
		{
			// Returning -1 after the last pair is the end of input that
			// endOfInputQuitsWithoutSaving relies on.
			if (part >= parts.length) return -1;
			// Waits up to 300 times 10 ms; if the cue never appears the text is handed out anyway,
			// so a wrong cue slows a test instead of hanging it. An empty cue matches at once,
			// because indexOf("", mark) finds it at mark.
			for (int i = 0; i < 300 && pos == 0 && shown.toString().indexOf(parts[part], mark) < 0; i++)
			{
				try { Thread.sleep(10); } catch (InterruptedException e) { }
			}
			String text = parts[part + 1];
			int c = text.charAt(pos++);
			// For the text ".q\n", pos reaches 3 after the third character, so part moves on by
			// two to the next cue and text pair.
			if (pos == text.length())
			{
				part += 2;
				pos = 0;
				mark = shown.size();
			}
			return c;
		}
	}

	@Test
	public void openCreatesFileAndShowsHelp() throws Exception
	{
		file = new File(tmp.getRoot(), "new.txt");
		// The cue "lines: " waits for the opening line count before .h is typed, and "E editor"
		// waits for the repeated help before .q is typed.
		edit("lines: ", ".h\n", "E editor", ".q\n");
		String out = shown.toString();
		assertTrue(file.isFile());
		// The raw capture is used here because edit() strips the help and the count; it also shows
		// that E ends its lines with \r\n.
		assertTrue(out.contains("lines: 0\r\n"));
		assertTrue(out.contains(".d [start,end] = display lines\r\n"));
		assertTrue(out.indexOf("E editor") < out.indexOf("lines: 0"));
		assertTrue("help again after .h", out.indexOf("E editor", out.indexOf("lines: 0")) > 0);
	}

	@Test
	public void appendAndDisplay() throws Exception
	{
		// In the expected output, .a echoes the last line as a:2:beta, .d with no range lists
		// every line, .d 2 shows a single line, .d 1,2 shows a range, and .s answers done.
		assertEquals("a:2:beta\n1:alpha\n2:beta\n3:gamma\n2:beta\n1:alpha\n2:beta\ndone\n",
			edit("", ".a\ngamma\n.d\n.d 2\n.d 1,2\n.s\n.q\n"));
		assertEquals("alpha\nbeta\ngamma\n", text());

		write("");
		// On an empty file, .d is expected to answer empty, and .d 1,9 shows only the one line
		// that exists.
		assertEquals("empty\na:0:\n1:first\n", edit("", ".d\n.a\nfirst\n.d 1,9\n.q\n"));
	}

	@Test
	public void editAndInsert() throws Exception
	{
		// The saved file shows that inserted lands as the second line, and that .x writes the
		// changes before quitting.
		assertEquals("e:1:alpha\ni:2:ALPHA\ndone\n", edit("", ".e 1\nALPHA\n.i 2\ninserted\n.x\n"));
		assertEquals("ALPHA\ninserted\nbeta\n", text());
	}

	@Test
	public void removeAsksFirst() throws Exception
	{
		write("alpha\ninserted\nbeta\n");
		// The answers y and yes remove the line and print done, while no leaves the line in place
		// and prints nothing more.
		assertEquals("r:2:inserted:remove ?\nr:2:inserted:remove ?\ndone\nr:1:alpha:remove ?\ndone\ndone\n",
			edit("", ".r 2\nno\n.r 2\ny\n.r 1\nyes\n.s\n.q\n"));
		assertEquals("beta\n", text());
	}

	@Test
	public void findIgnoresCase() throws Exception
	{
		write("alpha\nbeta\ngamma\nBETAMAX\n");
		// .f 3 beta finds only BETAMAX, so the search starts at the given line. Every line
		// contains an a in some case, so .f 0 a lists all four, each followed by an empty line.
		assertEquals("2:beta\n4:BETAMAX\n1:alpha\n\n2:beta\n\n3:gamma\n\n4:BETAMAX\n\n",
			edit("", ".f 1 BETA\n.f 3 beta\n.f 0 a\n.q\n"));
	}

	@Test
	public void saveQuitAndTempFiles() throws Exception
	{
		// files left by a crash are removed, not read
		FileVect left = new FileVect();
		// Leaves a two-column FileVect under the file name with _tmp added, as a crash would; E is
		// expected to remove it, and old never shows up in the output.
		left.open(file.getPath() + "_tmp", 2);
		left.write("old".getBytes(), 0, 3, 0);
		left.write("\n".getBytes(), 0, 1, 1);

		// gamma is kept by .s, but delta, added after the save, is lost on .q.
		assertEquals("a:2:beta\ndone\na:3:gamma\n1:alpha\n2:beta\n3:gamma\n4:delta\n",
			edit("", ".a\ngamma\n.s\n.a\ndelta\n.d\n.q\n"));
		assertEquals("alpha\nbeta\ngamma\n", text());
		edit("", ".a\nepsilon\n.x\n");
		assertEquals("alpha\nbeta\ngamma\nepsilon\n", text());
		// Only notes.txt remains, so the leftover _tmp files and E's own working files are gone
		// after both .q and .x.
		assertArrayEquals(new String[] { "notes.txt" }, tmp.getRoot().list());
	}

	/**
	 * The timeout ends the test if E keeps waiting for input after it has ended.
	 */
	@Test(timeout = 10000)
	public void endOfInputQuitsWithoutSaving() throws Exception
	{
		assertEquals("a:2:beta\n", edit("", ".a\ngamma\n"));
		assertEquals("alpha\nbeta\n", text());
		assertArrayEquals(new String[] { "notes.txt" }, tmp.getRoot().list());
	}

	@Test
	public void fileVectInsertDelete() throws Exception
	{
		FileVect fv = new FileVect();
		fv.open(tmp.getRoot() + "/v", 1);
		for (String s : new String[] { "a", "b", "c" })
			fv.write(s.getBytes(), 0, 1, 0);
		// Copies one byte from offset 1 of "xyz", which is y, into row 1, giving a, y, b, c.
		// Inserting 0 at row 0 then gives 0, a, y, b, c; e at row 5, which equals the size, is
		// added at the end; ? at row 7, past the end, adds nothing.
		fv.insert("xyz".getBytes(), 1, 1, 0, 1);
		fv.insert("0".getBytes(), 0, 1, 0, 0);
		fv.insert("e".getBytes(), 0, 1, 0, 5);
		fv.insert("?".getBytes(), 0, 1, 0, 7);
		assertArrayEquals(new String[] { "0", "a", "y", "b", "c", "e" }, rows(fv));
		// Deleting row 2 removes y and then row 0 removes 0, leaving a, b, c, e; rows 4 and -1 are
		// out of range, so nothing changes.
		fv.delete(2, 0);
		fv.delete(0, 0);
		fv.delete(4, 0);
		fv.delete(-1, 0);
		assertArrayEquals(new String[] { "a", "b", "c", "e" }, rows(fv));
		// After the last row is deleted, inserting at row 3, which is now the size, adds the row
		// at the end.
		fv.delete(3, 0);
		fv.insert("d".getBytes(), 0, 1, 0, 3);
		assertArrayEquals(new String[] { "a", "b", "c", "d" }, rows(fv));
		// Reading one row past the end gives an empty array instead of failing.
		assertEquals(0, fv.read(4, 0).length);
		fv.clear();
	}

	@Test
	public void fileVectReopenKeepsRowsAndClearRemovesFiles() throws Exception
	{
		File dir = tmp.newFolder();
		String base = dir + "/v";
		FileVect fv = new FileVect();
		fv.open(base, 2);
		fv.write("one".getBytes(), 0, 3, 0);
		fv.write("two".getBytes(), 0, 3, 0);
		fv.write("\n".getBytes(), 0, 1, 1);
		// Opening the same base a second time, without closing it first, reads back the rows
		// already stored on disk in both columns.
		fv.open(base, 2);
		assertArrayEquals(new String[] { "one", "two" }, rows(fv));
		assertEquals(1, fv.size(1));
		assertEquals("\n", new String(fv.read(0, 1)));
		String[] names = dir.list();
		java.util.Arrays.sort(names);
		// Each column is kept in two files, _vct and _idx, numbered by column.
		assertArrayEquals(new String[] { "v_idx0", "v_idx1", "v_vct0", "v_vct1" }, names);
		fv.clear();
		assertEquals(0, dir.list().length);
		assertEquals(0, fv.size(0));
	}

	String[] rows(FileVect fv)
	{
		String[] s = new String[fv.size(0)];
		for (int i = 0; i < s.length; i++)
			s[i] = new String(fv.read(i, 0));
		return s;
	}
}
