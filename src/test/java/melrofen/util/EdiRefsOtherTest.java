/*
 * Tests EdiRefs.getOtherRefs on files with different layouts: tab-delimited files whose first
 * field names an H type, comma-separated files matched to entries by their first field, files
 * whose lines come back unchanged, and files over a size limit. rows() writes the text to a new
 * temporary file, passes both the file name and its bytes, and returns the rows of a FileVect that
 * it clears again before returning. line() and csv() build the input lines, filling every unset
 * field with x.
 */
package melrofen.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EdiRefsOtherTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	EdiRefs refs;

	@Before
	public void setUp() throws Exception
	{
		String dir = tmp.getRoot().getPath();
		refs = new EdiRefs(dir + "/edi_ref.lst", dir + "/work", false, new Mt());
	}

	@After
	public void tearDown()
	{
		refs.close();
	}

	/** Writes a file, runs getOtherRefs on it and returns the rows. */
	String[] rows(String name, String text) throws Exception
	{
		File f = tmp.newFile(name);
		Files.write(f.toPath(), text.getBytes());
		FileVect fp = new FileVect();
		// The FileVect base is placed next to the input file and cleared after its rows are read.
		fp.open(f.getPath() + "_fv", 1);
		refs.getOtherRefs(f.getPath(), text.getBytes(), fp);
		Vector v = new Vector();
		for (int i = 0; i < fp.size(0); i++)
			v.addElement(new String(fp.read(i, 0)));
		fp.clear();
		String[] s = new String[v.size()];
		v.copyInto(s);
		return s;
	}

	/** Tab-delimited fields: the first, then each given one at its position. */
	static String line(String first, int[] pos, String[] val)
	{
		// The array length is the last position plus one, so the largest position has to come
		// last. For example, line("H861", {3}, {"PO123456"}) gives H861, x, x, PO123456 joined by
		// tabs.
		String[] f = new String[pos[pos.length - 1] + 1];
		java.util.Arrays.fill(f, "x");
		f[0] = first;
		for (int i = 0; i < pos.length; i++)
			f[pos[i]] = val[i];
		return String.join("\t", f) + "\n";
	}

	static String csv(String first, int[] pos, String[] val)
	{
		return line(first, pos, val).replace('\t', ',');
	}

	@Test
	public void h861File() throws Exception
	{
		// The H861 header gives its PO from field 3, and the D line gives TN, IN and SN from
		// fields 33 to 35.
		String text = line("H861", new int[] { 3 }, new String[] { "PO123456" })
				+ line("D", new int[] { 33, 34, 35 }, new String[] { "TRK0001", "INV0002", "SER0003" });
		assertArrayEquals(new String[] { "PO123456^H861^^PO^PO123456^0", "TRK0001^H861^^TN^TRK0001^0",
				"INV0002^H861^^IN^INV0002^0", "SER0003^H861^^SN^SER0003^0" }, rows("h861.txt", text));
	}

	@Test
	public void csvFile() throws Exception
	{
		// Fields 1, 4 and 29 with qualifiers DOC, CTR and PO match the DELFOR example entry shown
		// for Trans.
		assertArrayEquals(new String[] { "D1^DELFOR^^DOC^D1^0", "C4^DELFOR^^CTR^C4^0", "P29^DELFOR^^PO^P29^0" },
				rows("delfor.txt", csv("DELFOR", new int[] { 1, 4, 29 }, new String[] { "D1", "C4", "P29" })));
	}

	@Test
	public void vtimsFilesThroughProc() throws Exception
	{
		String delfor = csv("DELFOR", new int[] { 1, 4, 29 }, new String[] { "D1", "C4", "P29" });
		// trim drops the final newline, and the expected rows are each file's lines unchanged, so
		// the CRLF in the second file leaves no trailing \r.
		String printed = delfor.trim();
		assertArrayEquals(new String[] { "LVVUL,1", printed }, rows("lvv.txt", "LVVUL,1\n" + delfor));
		assertArrayEquals(new String[] { "***VTIMS,1", printed }, rows("vt.txt", "***VTIMS,1\r\n" + delfor));
	}

	@Test
	public void hFieldPositions() throws Exception
	{
		// The X line gives no row even though field 18 is set; only the header and the D line do.
		assertArrayEquals(new String[] { "RA3^H895^^RA^RA3^0", "SN18^H895^^SN^SN18^0" },
				rows("h895.txt", line("H895", new int[] { 3 }, new String[] { "RA3" }) + line("X", new int[] { 18 },
						new String[] { "NO" }) + line("D", new int[] { 18 }, new String[] { "SN18" })));
		// A first field of H943WST is reported as type H943W, and field 3 of the D line gives no
		// row.
		assertArrayEquals(new String[] { "T3^H943W^^TN^T3^0", "W20^H943W^^WB^W20^0", "T25^H943W^^TN^T25^0" },
				rows("h943.txt", line("H943WST", new int[] { 3, 20, 25 }, new String[] { "T3", "W20", "T25" })
						+ line("D", new int[] { 3 }, new String[] { "NO" })));
		// For H945, both the header and the D line give rows, from fields 3, 20, 24 and 25 and
		// from fields 3, 18, 24 and 25.
		assertArrayEquals(new String[] { "A3^H945^^DI^A3^0", "W20^H945^^WB^W20^0", "P24^H945^^PI^P24^0",
				"S25^H945^^SO^S25^0", "B3^H945^^DI^B3^0", "N18^H945^^SN^N18^0", "Q24^H945^^PI^Q24^0",
				"U25^H945^^SO^U25^0" }, rows("h945.txt", line("H945", new int[] { 3, 20, 24, 25 },
						new String[] { "A3", "W20", "P24", "S25" }) + line("D", new int[] { 3, 18, 24, 25 },
						new String[] { "B3", "N18", "Q24", "U25" })));
	}

	@Test
	public void csvLineWithoutEntryGivesNoRow() throws Exception
	{
		// The NOSUCH line has no entry and gives no row, yet the DELJIT line after it is still
		// read.
		assertArrayEquals(new String[] { "D1^DELJIT^^DOC^D1^0", "C4^DELJIT^^CTR^C4^0" }, rows("mixed.csv",
				csv("NOSUCH", new int[] { 1, 4 }, new String[] { "N1", "N4" })
						+ csv("DELJIT", new int[] { 1, 4 }, new String[] { "D1", "C4" })));
	}

	@Test
	public void sizeLimit() throws Exception
	{
		String head = line("H861", new int[] { 3 }, new String[] { "PO1" });
		// The padding makes the file exactly 300000 bytes, which still gives its row; one more
		// byte gives no rows at all.
		String pad = "X".repeat(300000 - head.length());
		assertArrayEquals(new String[] { "PO1^H861^^PO^PO1^0" }, rows("at.txt", head + pad));
		assertArrayEquals(new String[0], rows("over.txt", head + pad + "X"));
	}

	@Test
	public void missingClassGivesNoRowAndKeepsOutput() throws Exception
	{
		// Kept so the test can check that runJ puts the original standard output back after the
		// class fails to load.
		PrintStream out = System.out;
		FileVect fp = new FileVect();
		fp.open(tmp.getRoot().getPath() + "/p", 1);
		new Proc(new Mt()).runJ("no.such.Program", new String[0], fp);
		assertSame(out, System.out);
		assertEquals(0, fp.size(0));
		fp.clear();
	}
}
