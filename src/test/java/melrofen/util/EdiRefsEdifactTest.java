/*
 * Tests how EdiRefs finds references in EDIFACT segments and in fixed-width CMR records, and
 * checks the EdiMbg segment splitting those depend on. Each reference found becomes a row in
 * column 0 of fp, of the form ref^type^^qualifier^ref^number. The segments and records are passed
 * in order through one EdiRefs and one FileVect, so state set by an earlier segment (the UNA
 * delimiters, the message type from UNH, a pending R02 record) affects the rows of later ones. A
 * separate test checks the log lines that Util.rmRecursive writes.
 */
package melrofen.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EdiRefsEdifactTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	EdiRefs refs;
	/**
	 * Rows build up across calls within a test, so ebc and cmr return every row written so far,
	 * not only the new ones.
	 */
	FileVect fp = new FileVect();
	EdiMbg mbg = new EdiMbg();

	@Before
	public void setUp()
	{
		String dir = tmp.getRoot().getPath();
		// The list file and the work folder both sit in the temporary folder, which the rule
		// removes after each test.
		refs = new EdiRefs(dir + "/edi_ref.lst", dir + "/work", false, new Mt());
		fp.open(dir + "/rows", 1);
	}

	@After
	public void tearDown()
	{
		fp.clear();
		refs.close();
	}

	/** Runs getRefsEbc on each segment and returns the rows written. */
	String[] ebc(String type, String... segments)
	{
		for (String s : segments)
			refs.getRefsEbc(type, s.getBytes(), fp);
		return rows();
	}

	/** Runs getCmr on each record, padded to its fixed width, and returns the rows. */
	String[] cmr(String... records)
	{
		// %-80s pads each record with trailing spaces to 80 characters; a longer record is left as
		// it is.
		for (String r : records)
			refs.getCmr("CMR1", String.format("%-80s", r).getBytes(), fp);
		return rows();
	}

	String[] rows()
	{
		String[] s = new String[fp.size(0)];
		for (int i = 0; i < s.length; i++)
			s[i] = new String(fp.read(i, 0));
		return s;
	}

	@Test
	public void edifactMessageGivesReferences()
	{
		// The rows take DESADV from UNH even though the type passed is empty, and the two GIN
		// components give two rows with qualifier RF.
		assertArrayEquals(new String[] { "ME000001^DESADV^^MR^ME000001^0",
				"DN12345^DESADV^^DN^DN12345^0", "PO998877^DESADV^^ON^PO998877^0",
				"SSCC0001^DESADV^^RF^SSCC0001^0", "SSCC0002^DESADV^^RF^SSCC0002^0" },
				ebc("", "UNA:+.? '", "UNH+ME000001+DESADV:D:96A:UN'",
						"BGM+351+DN12345+9'", "RFF+ON:PO998877'",
						"GIN+BJ+SSCC0001:SSCC0002'"));
	}

	@Test
	public void cmrRecordsGiveReferences()
	{
		// The A01 record goes through getRefs before the CMR records, so its row comes first.
		refs.getRefs("CMR1", "A01         BILL12345678".getBytes(), fp, true);
		// In the B01 record, the 3-character tag, the 12-character reference and 32 spaces put M1
		// at index 47, which gives the M:Master qualifier and the final 3. The single C01 record
		// gives three EQ rows.
		assertArrayEquals(new String[] { "BILL12345678^CMR1^^BM^BILL12345678^0",
				"ABCD12345678^CMR1^^MIB M:Master^ABCD12345678^3",
				"MAWB000111^CMR1^^BA^MAWB000111^0", "TBOX666746^CMR1^^EQ^TBOX666746^0",
				"TBOX6667466^CMR1^^EQ^TBOX6667466^0", "666746^CMR1^^EQ^666746^0" },
				cmr("B01ABCD12345678" + String.format("%32sM1", ""), "M02MAWB000111",
						"C01TBOX666746"));
	}

	@Test
	public void releasedDelimitersAreData()
	{
		// A ? before a delimiter makes it data, so PO?+998877 becomes PO+998877 and ?? becomes a
		// single ?.
		assertArrayEquals(new String[] { "PO+998877^ORDERS^^ON^PO+998877^0",
				"A:B'C?D^ORDERS^^ON^A:B'C?D^0" },
				ebc("ORDERS", "RFF+ON:PO?+998877'", "RFF+ON:A?:B?'C??D'"));
		// kept in the element for the component split, dropped when asked
		assertArrayEquals(new String[] { "RFF", "ON:A?:B" },
				mbg.getEdifactArray("RFF+ON:A?:B'".getBytes(), false, 0));
		assertArrayEquals(new String[] { "RFF", "ON:A:B" },
				mbg.getEdifactArray("RFF+ON:A?:B'".getBytes(), true, 0));
	}

	@Test
	public void unaKeepsTheReleaseCharacter()
	{
		// With ? set as the release character by UNA, the + in ME?+01 stays part of the message
		// reference.
		assertEquals("ME+01^DESADV^^MR^ME+01^0",
				ebc("", "UNA:+.? '", "UNH+ME?+01+DESADV:D:96A:UN'")[0]);
	}

	@Test
	public void terminatorEndsTheData()
	{
		String[] two = { "M1^INVOIC^^MR^M1^0", "PO998877^INVOIC^^ON^PO998877^0" };
		// The rows come out the same whether or not the segment ends with its terminator.
		assertArrayEquals(new String[] { two[0], two[1], two[0], two[1] },
				ebc("", "UNH+M1+INVOIC:D:96A:UN'", "RFF+ON:PO998877'",
						"UNH+M1+INVOIC:D:96A:UN", "RFF+ON:PO998877"));
		// Splitting stops at the first ', so the second segment and the CRLF after it are ignored.
		assertArrayEquals(new String[] { "RFF", "ON:X" },
				mbg.getEdifactArray("RFF+ON:X'RFF+ON:Y'\r\n".getBytes(), false, 0));
	}

	@Test
	public void missingPartsAreEmpty()
	{
		// A count of 4 pads the result with empty elements up to four.
		assertArrayEquals(new String[] { "GIN", "BJ", "", "" },
				mbg.getEdifactArray("GIN+BJ+'".getBytes(), false, 4));
		assertEquals("", mbg.getEdifactPart("ON", 2));
		assertEquals("", mbg.getEdifactPart("", 1));
		// Components are counted from 1, and a component past the last one is empty.
		assertEquals("B", mbg.getEdifactPart("::B", 3));
	}

	@Test
	public void otherDelimitersFromSubs()
	{
		byte[] subs = "~*|!".getBytes(); // terminator, element, component, release
		byte[][] e = mbg.getEdifactArrays("UNH*M!*1*DESADV|D~X*Y".getBytes(), false,
				4, subs);
		// Splitting stops at the ~ terminator, so X*Y is ignored, and !* stays inside the second
		// element; the fourth element is padded as empty.
		assertArrayEquals(new String[] { "UNH", "M!*1", "DESADV|D", "" },
				new Array().getStrings(e));
		assertEquals("M*1", new String(mbg.getEdifactPart(e[1], 1, subs)));
		assertEquals("D", new String(mbg.getEdifactPart(e[2], 2, subs)));
	}

	@Test
	public void r02RecordsPairUntilAcr()
	{
		String first = "R02HAWB00000001OB";
		// Puts "OB MAWB99999999" at index 37, after R02 padded to 37 characters.
		String second = String.format("%-37sOB MAWB99999999", "R02");
		// The second R02 record gives the Master row numbered 2; ACR gives no row, and a
		// first-style record gives a row numbered 1 both before and after it.
		assertArrayEquals(new String[] { "HAWB00000001^CMR1^^OB^HAWB00000001^1",
				"MAWB99999999^CMR1^^OB:Master^MAWB99999999^2",
				"HAWB00000001^CMR1^^OB^HAWB00000001^1",
				"HAWB00000001^CMR1^^OB^HAWB00000001^1" },
				cmr(first, second, first, "ACR", first));
	}

	@Test
	public void shortCmrRecordsReadAsBlank()
	{
		// The records are passed unpadded, shorter than the 80 columns that cmr() uses. Without
		// M1, the B01 record gives the 0:Simple qualifier.
		for (String r : new String[] { "R02HAWB00000001OB", String.format("%-37sOB MAWB1", "R02"), "B01ABCD12345678" })
			refs.getCmr("CMR1", r.getBytes(), fp);
		assertArrayEquals(new String[] { "HAWB00000001^CMR1^^OB^HAWB00000001^1", "MAWB1^CMR1^^OB:Master^MAWB1^2",
				"ABCD12345678^CMR1^^0:Simple^ABCD12345678^3" }, rows());
	}

	@Test
	public void rmRecursiveLogsRemovedFiles() throws Exception
	{
		final Vector log = new Vector();
		// Collects each message in log instead of printing it.
		Txt txt = new Txt()
		{
			public void text(String message, boolean stamp, String file)
			{
				log.addElement(message);
			}
		};
		File f = new File(tmp.newFolder("rm", "sub"), "a.tmp");
		f.createNewFile();
		// A fixed time makes the expected line exact; the formatter uses the default time zone on
		// both sides.
		long when = 1700000000000L;
		f.setLastModified(when);
		// Starts at the rm folder, given with a trailing separator, so the *.tmp file can only be
		// found by going down into sub.
		new Util().rmRecursive(f.getParentFile().getParent() + File.separator,
				"*.tmp", false, txt);
		assertEquals("rm0 " + new SimpleDateFormat("MM/dd/yyyy HH:mm").format(when)
				+ " " + f.getPath(), log.elementAt(0));
		assertEquals(false, f.exists());
	}
}
