/*
 * Checks that EdiRefs turns EDI segments and CSV lines into reference rows appended to a FileVect,
 * using a reference list file that the constructor writes when none exists. Each test builds
 * EdiRefs from a list path, a work store path, a boolean and a new Mt. With the boolean false,
 * close keeps the store files, and a later instance reopens them as they are. With it true, the
 * store is rebuilt from the current list, and close deletes .sdh, .sdx and .sdd. The rows helper
 * sends each segment through getRefs as document type 856 and reads back the rows appended, each
 * shaped value^type^^qualifier^value^number.
 */
package melrofen.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EdiRefsTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * A BSN segment whose second element becomes the row value with qualifier IN; stores built
	 * from the default list give BSN_ROW for it.
	 */
	static final String BSN = "BSN*00*2011149061*20200813*060824";
	static final String BSN_ROW = "2011149061^856^^IN^2011149061^0";

	/** Passes each segment to getRefs and returns the rows written. */
	String[] rows(EdiRefs refs, String... segments) throws Exception
	{
		// A new folder on each call keeps rows from earlier calls out of this result.
		FileVect fp = new FileVect();
		fp.open(this.tmp.newFolder().getPath() + "/rows", 1);
		for (String segment : segments)
			refs.getRefs("856", segment.getBytes(), fp, false);
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < fp.size(0); i++)
			out.add(new String(fp.read(i, 0)));
		// Cleared only after every row has been copied into the list.
		fp.clear();
		return out.toArray(new String[0]);
	}

	@Test
	public void buildsKeepsReusesAndRemovesTheStore() throws Exception
	{
		String list = this.tmp.getRoot() + "/edi_ref.lst";
		String work = this.tmp.getRoot() + "/refs";
		// No list file exists yet, so the constructor writes the default one at this path.
		EdiRefs refs = new EdiRefs(list, work, false, new Mt());
		assertTrue(new File(list).isFile());
		assertArrayEquals(new String[] { BSN_ROW }, rows(refs, BSN));
		refs.close();
		// With false, close leaves the store on disk, and the next instance reopens it instead of
		// building it again.
		assertTrue(new File(work + ".sdh").isFile());

		refs = new EdiRefs(list, work, false, new Mt());
		assertArrayEquals(new String[] { BSN_ROW }, rows(refs, BSN));
		refs.close();
		assertTrue(new File(work + ".sdh").isFile());

		// With true, the store is rebuilt, and close deletes all three of its files, as the loop
		// below checks.
		refs = new EdiRefs(list, work, true, new Mt());
		assertArrayEquals(new String[] { BSN_ROW }, rows(refs, BSN));
		refs.close();
		for (String ext : new String[] { ".sdh", ".sdx", ".sdd" })
			assertFalse(new File(work + ext).exists());
	}

	@Test
	public void findsTheReferencesOfX12Segments() throws Exception
	{
		EdiRefs refs = new EdiRefs(this.tmp.getRoot() + "/edi_ref.lst",
				this.tmp.getRoot() + "/refs", true, new Mt());
		// Trace: REF*EQ*TBOX666746 gives three EQ rows, namely the code as given, the code with
		// check digit 6 appended, and the digits alone. N9*OB gives qualifier OB:Master. L11 puts
		// its value before its qualifier. L11 with qualifier 22 and the unknown XYZ segment give
		// no row.
		assertArrayEquals(new String[] { BSN_ROW, "23812332^856^^SN^23812332^0",
				"TBOX666746^856^^EQ^TBOX666746^0", "TBOX6667466^856^^EQ^TBOX6667466^0",
				"666746^856^^EQ^666746^0", "MBL12345^856^^OB:Master^MBL12345^2",
				"ABCD1234567^856^^BM^ABCD1234567^0" },
				rows(refs, BSN, "REF*SN*23812332", "REF*EQ*TBOX666746", "N9*OB*MBL12345",
						"L11*ABCD1234567*BM", "L11*12345678*22", "XYZ*1*2"));
		refs.close();
	}

	@Test
	public void defaultListIsWrittenUnderEdioutAndUsedForCsvFiles() throws Exception
	{
		// A null list path writes ediout/edi_ref.lst under the working directory, outside the
		// temporary folder.
		EdiRefs refs = new EdiRefs(null, this.tmp.getRoot() + "/refs", false, new Mt());
		assertTrue(new File("ediout/edi_ref.lst").isFile());
		assertArrayEquals(new String[] { BSN_ROW }, rows(refs, BSN));

		File csv = this.tmp.newFile("deljit.csv");
		Files.write(csv.toPath(), "DELJIT,D100,x,x,C200\n".getBytes());
		FileVect fp = new FileVect();
		fp.open(this.tmp.getRoot() + "/csv", 1);
		// The line whose first field is DELJIT gives D100 from its second field as DOC and C200
		// from its fifth as CTR, with DELJIT as the type.
		refs.getOtherRefs(csv.getPath(), "DELJIT".getBytes(), fp);
		assertEquals(2, fp.size(0));
		assertEquals("D100^DELJIT^^DOC^D100^0", new String(fp.read(0, 0)));
		assertEquals("C200^DELJIT^^CTR^C200^0", new String(fp.read(1, 0)));
		fp.clear();
		refs.close();
	}

	@Test
	public void reopenedStoreKeepsItsEntriesUntilRebuilt() throws Exception
	{
		String list = this.tmp.getRoot() + "/edi_ref.lst";
		String work = this.tmp.getRoot() + "/refs";
		new EdiRefs(list, work, false, new Mt()).close();
		// Replaces the default list with one holding a single REF rule, after the store was
		// already built from the default.
		Files.write(new File(list).toPath(), "# references only\ntr1=x12,REF,^REF^*^,1^1^2^1\n".getBytes());

		// Reopening without a rebuild ignores the new list, so BSN still gives its row.
		EdiRefs refs = new EdiRefs(list, work, false, new Mt());
		assertArrayEquals(new String[] { BSN_ROW }, rows(refs, BSN));
		refs.close();

		// A rebuild reads the new list, so BSN now gives nothing and only REF*PO gives a row.
		refs = new EdiRefs(list, work, true, new Mt());
		assertArrayEquals(new String[] { "N123456^856^^PO^N123456^0" }, rows(refs, BSN, "REF*PO*N123456"));
		refs.close();
	}

	@Test
	public void exclusionsStopOnlyTheirOwnSegmentAndQualifier() throws Exception
	{
		EdiRefs refs = new EdiRefs(this.tmp.getRoot() + "/edi_ref.lst",
				this.tmp.getRoot() + "/refs", true, new Mt());
		// L11 with 22 or ABS gives nothing. REF with the same 22 and L11 with BM still give rows,
		// so each exclusion is tied to one segment and qualifier pair.
		assertArrayEquals(new String[] { "12345678^856^^22^12345678^0", "12345678^856^^BM^12345678^0" },
				rows(refs, "L11*12345678*22", "L11*12345678*ABS", "REF*22*12345678",
						"L11*12345678*BM"));
		refs.close();
	}

	@Test
	public void equipmentGivesItsVariantsOnce() throws Exception
	{
		EdiRefs refs = new EdiRefs(this.tmp.getRoot() + "/edi_ref.lst",
				this.tmp.getRoot() + "/refs", true, new Mt());
		// A code given with its check digit gives itself, the code without that digit, and the
		// digits alone. A dashed code adds its undashed and check-digit forms, and no value
		// repeats.
		assertArrayEquals(new String[] { "TBOX6667466^856^^EQ^TBOX6667466^0",
				"TBOX666746^856^^EQ^TBOX666746^0", "666746^856^^EQ^666746^0" },
				rows(refs, "REF*EQ*TBOX6667466"));
		assertArrayEquals(new String[] { "TBOX-666746^856^^EQ^TBOX-666746^0",
				"TBOX666746^856^^EQ^TBOX666746^0", "TBOX6667466^856^^EQ^TBOX6667466^0",
				"666746^856^^EQ^666746^0" }, rows(refs, "REF*EQ*TBOX-666746"));
		refs.close();
	}

	@Test
	public void manifestTypesAreNamed() throws Exception
	{
		EdiRefs refs = new EdiRefs(this.tmp.getRoot() + "/edi_ref.lst",
				this.tmp.getRoot() + "/refs", true, new Mt());
		// M11 takes its value from the second element and its qualifier from the last. 28, empty,
		// and 46 map to named types, while 99 falls back to BM. A value before that last element
		// also gives a BM row, as BOL2002 shows.
		assertArrayEquals(new String[] { "MBL1001^856^^28:Master^MBL1001^3", "BOL2002^856^^BM^BOL2002^3",
				"MBL3003^856^^00:Simple^MBL3003^3", "MBL4004^856^^46:House, Security, In-Bond^MBL4004^3",
				"MBL5005^856^^BM^MBL5005^3" },
				rows(refs, "M11*MBL1001**********BOL2002*28", "M11*MBL3003***********",
						"M11*MBL4004***********46", "M11*MBL5005***********99"));
		refs.close();
	}
}
