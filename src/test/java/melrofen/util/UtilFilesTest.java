/*
 * Checks Util's file helpers, together with Io, Rfile, NameFilter, ArrayFileOutputStream, IoFile
 * and FileBuffer, on files written under a temporary folder. d holds that folder's path with a
 * trailing slash, so names are simply appended to it. write makes parent folders first, and read
 * resolves relative names against d. tree builds the fixed layout that the listing, counting and
 * removal tests take their expected numbers from, so changing it changes those numbers.
 */
package melrofen.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Vector;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UtilFilesTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	Util u = new Util();
	String d;

	@Before
	public void setUp()
	{
		d = tmp.getRoot().getPath() + "/";
	}

	void write(String name, String text) throws Exception
	{
		new File(d + name).getParentFile().mkdirs();
		Files.write(new File(d + name).toPath(), text.getBytes());
	}

	String read(String name) throws Exception
	{
		return new String(Files.readAllBytes(new File(name.startsWith("/") ? name : d + name).toPath()));
	}

	/** t/ holds a.txt, b.txt, c.dat, s1/f1.txt, s1/s11/f11.tmp, s2/f2.tmp. */
	void tree() throws Exception
	{
		write("t/a.txt", "11");
		write("t/b.txt", "222");
		write("t/c.dat", "4444");
		write("t/s1/f1.txt", "1");
		write("t/s1/s11/f11.tmp", "1");
		write("t/s2/f2.tmp", "22");
	}

	@Test
	public void paths()
	{
		String pwd = new Io().pwd();
		// The relative name resolves against the working directory, which pwd returns ending in a
		// separator.
		assertTrue(u.isSameFile("x.txt", pwd + "x.txt"));
		assertFalse(u.isSameFile("x.txt", pwd + "y.txt"));
		// mkdirs creates every missing level and returns the path with a trailing slash added.
		assertEquals(d + "m1/m2/", u.mkdirs(d + "m1/m2"));
		assertTrue(new File(d + "m1/m2").isDirectory());
		// mkpath creates only the parent folders and returns the path unchanged, without creating
		// the file.
		assertEquals(d + "p1/p2/f.txt", u.mkpath(d + "p1/p2/f.txt"));
		assertTrue(new File(d + "p1/p2").isDirectory());
		assertFalse(new File(d + "p1/p2/f.txt").exists());
		assertEquals(d + "m1", u.setPath(d + "m1"));
		// On success, filePath keeps the trailing slash and fileName holds the rest.
		assertTrue(u.separatePath(d + "m1/f.txt"));
		assertEquals(d + "m1/", u.filePath);
		assertEquals("f.txt", u.fileName);
	}

	@Test
	public void files() throws Exception
	{
		write("a", "0123456789abcdef");
		write("b", "a longer text than the one in a");
		// b held a longer text, and the copy replaces all of it, leaving no tail.
		assertTrue(u.copyFile(d + "a", d + "b"));
		assertEquals("0123456789abcdef", read("b"));
		// Copies from offset 0 for 10 bytes and returns the count copied.
		assertEquals(10, u.copyFile(d + "a", d + "c", true, 0, 10));
		assertEquals("0123456789", read("c"));
		// The source is appended after c's bytes and then deleted, as the check on a shows.
		assertTrue(u.appendFile(d + "a", d + "c"));
		assertEquals("01234567890123456789abcdef", read("c"));
		assertFalse(new File(d + "a").exists());
		assertTrue(u.moveFile(d + "c", d + "e"));
		assertFalse(new File(d + "c").exists());
		assertEquals("01234567890123456789abcdef", read("e"));
	}

	@Test
	public void listings() throws Exception
	{
		tree();
		String t = d + "t/";
		// Only files matching the pattern are listed, in name order; folders are left out.
		assertEquals(Arrays.asList("a.txt", "b.txt"), u.getFiles(t, "*.txt"));
		assertEquals(Arrays.asList("a.txt", "b.txt", "c.dat"), u.getFilesAll(t, "*"));
		long[] values = new long[3];
		u.getFilesCounts(t, "*", values);
		// For the tree layout this gives 3 files, 2+3+4=9 bytes, and 2 folders (s1, s2); files
		// inside subfolders are not counted.
		assertArrayEquals(new long[] {3, 9, 2}, values);
		long[] here = new long[3];
		// An empty path and ./ both count the working directory, so the two arrays must match.
		u.getFilesCounts("", "*", here);
		u.getFilesCounts("./", "*", values);
		assertArrayEquals(values, here);
		assertTrue(here[0] > 0);
		assertEquals(Arrays.asList("s1", "s2"), u.getFilesDirs(t));

		tmp.newFolder("work");
		RandomAccessFile raf = new Rfile().getRaf(d + "rec.lst", true);
		// Writes one line per folder (with trailing slash) and per file, starting with the root.
		// The order after the first line is not fixed, hence the set comparison. The work folder
		// is left empty.
		u.getFilesRecursive(t, false, false, raf, d + "work/", 0, null, 0, null, null);
		raf.close();
		String[] expect = {t, t + "a.txt", t + "b.txt", t + "c.dat", t + "s1/", t + "s1/f1.txt", t + "s1/s11/",
				t + "s1/s11/f11.tmp", t + "s2/", t + "s2/f2.tmp"};
		String[] lines = read("rec.lst").split("\n");
		assertEquals(t, lines[0]);
		assertEquals(new HashSet<String>(Arrays.asList(expect)), new HashSet<String>(Arrays.asList(lines)));
		assertEquals(expect.length, lines.length);
		assertEquals(0, new File(d + "work").list().length);
	}

	@Test
	public void rmRecursive() throws Exception
	{
		tree();
		write("t/p/q/z.tmp", "z");
		// Removes every .tmp file; with true, folders it left empty go too, so s2 and s1/s11
		// disappear while s1 keeps f1.txt.
		u.rmRecursive(d + "t/", "*.tmp", true);
		assertEquals(new HashSet<String>(Arrays.asList("a.txt", "b.txt", "c.dat", "s1", "p")),
				new HashSet<String>(Arrays.asList(new File(d + "t").list())));
		assertArrayEquals(new String[] {"f1.txt"}, new File(d + "t/s1").list());
		// p is listed before q, so it still held q when its turn came
		assertEquals(0, new File(d + "t/p").list().length);
	}

	@Test
	public void arrayFileOutputStream() throws Exception
	{
		Vector lines = new Vector();
		// Each complete line goes into the vector, and writes are joined until a newline arrives.
		// length counts all bytes written: 4+3+2=9.
		ArrayFileOutputStream out = new ArrayFileOutputStream(d + "out.txt", lines);
		out.write("one\n".getBytes(), 0, 4);
		out.write("two".getBytes(), 0, 3);
		out.write("!\n".getBytes(), 0, 2);
		assertEquals(9, out.length());
		assertEquals(d + "out.txt", out.getFile());
		out.close();
		assertEquals(Arrays.asList("one\n", "two!\n"), lines);
		assertEquals("one\ntwo!\n", read("out.txt"));
	}

	@Test
	public void ioFile() throws Exception
	{
		write("in.txt", "l1\r\nl2\n\nl4");
		Io io = new Io();
		// readLineFile drops both CRLF and LF endings, keeps the empty line, and returns the last
		// line even without an ending.
		IoFile iF = io.openIoFile(d + "in.txt");
		long[] offL = io.getOffL(d + "in.txt");
		Vector lines = new Vector();
		String line;
		while ((line = io.readLineFile(iF, offL)) != null)
		{
			lines.addElement(line);
		}
		iF.close();
		assertEquals(Arrays.asList("l1", "l2", "", "l4"), lines);
		assertNull(io.openIoFile(d + "missing.txt"));
	}

	@Test
	public void patternMatching()
	{
		NameFilter nF = new NameFilter();
		// The pattern must cover the whole name, * matches any run including an empty one, and the
		// third argument makes case count. "ab" fails against ab*ab because the two ab parts
		// cannot overlap.
		assertTrue(nF.match("x.tmp", "*.tmp", true));
		assertFalse(nF.match("x.tmpa", "*.tmp", true));
		assertFalse(nF.match("x.TMP", "*.tmp", true));
		assertTrue(nF.match("x.TMP", "*.tmp", false));
		assertTrue(nF.match("abc", "a*b*c", true));
		assertTrue(nF.match("axxbyyc", "a*b*c", true));
		assertFalse(nF.match("acb", "a*b*c", true));
		assertFalse(nF.match("ab", "ab*ab", true));
		assertTrue(nF.match("", "*", true));
		assertTrue(nF.match("a.txt", "a.txt", true));
		assertFalse(nF.match("a.txt", "a.tx", true));
	}

	@Test
	public void exclusionAndFoldersVersusFiles() throws Exception
	{
		tree();
		write("t/a_ebcx", "x");
		tmp.newFolder("t", "bin2");
		// A name containing any of these strings is excluded, as a_ebcx, b.txt and the folder bin2
		// show.
		String[] ex = {"_ebcx", "bin", "b."};
		assertEquals(Arrays.asList("a.txt", "c.dat"), u.getFiles(d + "t", "*", ex, 0, false));
		boolean[] dirs = {false, false, true, false};
		String[] info = {"*", null, null};
		// dirs[2] set lists folders instead of files, with bin2 excluded.
		assertEquals(Arrays.asList("s1", "s2"), u.getFiles(d + "t", info, ex, new int[] {0, 0, 0, -1}, dirs));
		// Without exclusions there are three folders, but the last int 2 lets only two come back.
		assertEquals(2, u.getFiles(d + "t", info, null, new int[] {0, 0, 0, 2}, dirs).size());
	}

	@Test
	public void countsOnly() throws Exception
	{
		tree();
		tmp.newFolder("t", "s2", "e");
		// dirs[3] set returns counts as strings. For *.txt at the top level that is 2 files, 2+3=5
		// bytes and 2 folders; s1/f1.txt is not counted.
		boolean[] counts = {false, false, false, true};
		String[] info = {"*.txt", null, null};
		assertEquals(Arrays.asList("2", "5", "2"), u.getFiles(d + "t", info, null, new int[] {0, 0, 0, -1}, counts));
		// a folder is empty to rmRecursive when matches + folders is 0
		assertEquals(Arrays.asList("1", "2", "1"), u.getFiles(d + "t/s2", "*", null, 0, false, 0, false, -1, null, false, true, -1));
		assertEquals(Arrays.asList("0", "0", "0"), u.getFiles(d + "t/s2/e", "*", null, 0, false, 0, false, -1, null, false, true, -1));
	}

	@Test
	public void listFileTakesTheNames() throws Exception
	{
		tree();
		write("t/0.txt", "0");
		write("names.lst", "old\n");
		// A list file in info[1] receives the matching names, sorted, replacing its old content,
		// and the returned vector stays empty.
		String[] info = {"*.txt", d + "names.lst", null};
		Vector v = u.getFiles(d + "t", info, null, new int[] {0, 0, 0, -1}, new boolean[4]);
		assertEquals(0, v.size());
		assertEquals("0.txt\na.txt\nb.txt\n", read("names.lst"));
	}

	@Test
	public void emptyFoldersKeptWhenNotAsked() throws Exception
	{
		tree();
		// With false, emptied folders stay, so t still has a.txt, b.txt, c.dat, s1 and s2.
		u.rmRecursive(d + "t/", "*.tmp", false);
		assertFalse(new File(d + "t/s2/f2.tmp").exists());
		assertFalse(new File(d + "t/s1/s11/f11.tmp").exists());
		assertEquals(0, new File(d + "t/s2").list().length);
		assertEquals(0, new File(d + "t/s1/s11").list().length);
		assertEquals(5, new File(d + "t").list().length);
	}

	@Test
	public void fileBufferReadsAcrossBlocks() throws Exception
	{
		write("buf", "ab\r\ncde\r\nf");
		FileBuffer fB = new FileBuffer();
		// init returns true once the file opens and false for a missing one, as the last check
		// shows.
		assertTrue(fB.init(d + "buf", 3, 160, 256));
		StringBuilder sb = new StringBuilder();
		int i;
		// setRead gives the index in buf of the next byte and -1 at the end. Every LF must still
		// have its CR just before it in buf.
		while ((i = fB.setRead()) > -1)
		{
			if (fB.buf[i] == 10)
			{
				assertEquals(13, fB.buf[i - 1]);
			}
			sb.append((char) fB.buf[i]);
		}
		fB.close();
		assertEquals("ab\r\ncde\r\nf", sb.toString());
		assertFalse(fB.init(d + "missing", 3, 160, 256));
	}
}
