/*
 * Pulls reference numbers out of X12 segments, fixed-width CMR records, EDIFACT segments,
 * tab-delimited H files, CSV files and XML documents, and writes each one to a FileVect as a
 * six-field row of reference, source, empty field, qualifier or type, reference again, and a level
 * code. The four-argument constructor loads a transaction list into a keyed Sdat work store,
 * writing a default list first when none exists. getRefs, getRefsEbc and getXmlRefs then look up
 * that store by segment or element name to learn which positions to read. Key prefix 1 and 2 hold
 * XML control entries, 3 and 4 hold X12 extraction and exclusion entries, and 5 and 6 hold the
 * EDIFACT ones. The delimiter fields, the message type and the pending R02 flag carry state from
 * one per-record call to the next, so an instance should be fed the records of one file in order
 * and then closed.
 */
package melrofen.util;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Routine to extract reference numbers from various EDI and EBCDIC formats.
 */

public class EdiRefs implements EdiTag, XmlType
{
	/**
	 * Passed to Proc when getOtherRefs runs an external Java class for LVVUL and VTIMS files; the
	 * no-argument constructor leaves it null.
	 */
	Mt monitor = null;

	// -----------------------------------------------------------------------
	// INSTANCE VARIABLES
	// -----------------------------------------------------------------------

	boolean pendingR02 = false;

	/**
	 * Set by delim; getRefsEbc derives delimiters only while this is false, so the first EDIFACT
	 * segment processed, or an explicit delim call, fixes them for the rest of the instance's
	 * life.
	 */
	boolean dset = false;
	/**
	 * Holds the constructor's linit argument; close clears the work store instead of closing it
	 * when this is true.
	 */
	boolean clear = false;
	/**
	 * Segment terminator string; delim overwrites it with whatever it is given, even an empty
	 * string.
	 */
	String trm = "\r\n";
	/**
	 * Field delimiter string; bdel holds its first byte for the byte-level splits done by getEdi
	 * and getRefs.
	 */
	String del = "*";
	/**
	 * One-byte array so it can be passed straight to arrays.indexOf; delim changes the byte inside
	 * instead of replacing the array.
	 */
	byte[] bdel =
	{ del.getBytes()[0] };
	/**
	 * Sub-field delimiter string; bsub holds its first byte for the component split in getEdi.
	 */
	String sub = ":";
	/**
	 * One-byte array updated in place by delim, like bdel.
	 */
	byte[] bsub =
	{ sub.getBytes()[0] };
	/**
	 * Delimiter set handed to EdiMbg for EDIFACT splitting: index 0 is the terminator, 1 the field
	 * delimiter, 2 the sub-field delimiter, all written by delim; index 3 is written only from a
	 * UNA header in getRefsEbc.
	 */
	byte[] subs =
	{ (byte) 39, (byte) 43, (byte) 58, (byte) 63 };

	/**
	 * EDIFACT message type used as the source name in every row getRefsEbc writes; it persists
	 * between calls and is set either by the caller or from the UNH or BGM segment.
	 */
	String type = "";
	Hashtable hashes = new Hashtable();

	/**
	 * Byte-array helper used for splitting and prefix comparisons throughout.
	 */
	Array arrays = null;
	Util util = null;
	/**
	 * Error sink; every caught exception in the extract methods is logged here rather than thrown.
	 */
	Txt textLog = new Txt();

	/**
	 * Splits EDIFACT segments into elements and parts for getEbcEdi and getRefsEbc.
	 */
	EdiMbg ediMsgBuilder = null;
	/**
	 * Keyed work store filled by the constructor; it stays null with the no-argument constructor,
	 * so getRefs, getRefsEbc and getXmlRefs need the four-argument one.
	 */
	Sdat sdat = null;
	/**
	 * Path of the transaction list, re-read by getOtherRefs to find the csv entries.
	 */
	String transFile = "";

	// -----------------------------------------------------------------------
	// INITIALIZE
	// -----------------------------------------------------------------------

	public EdiRefs()
	{
		// Builds only the helpers; no work store is opened, so this form suits getCmr, getEdi,
		// getEbcEdi, setEq and delim but not the store lookups.
		this.arrays = new Array();
		this.util = new Util();
		this.ediMsgBuilder = new EdiMbg();
	}

	/**
	 * Constructor that creates or extracts elements from the "edi_ref.lst" file
	 * as needed.
	 * 
	 * @param transFile
	 *          the transaction file name or null to create or re-use an
	 *          "edi_ref.lst" file in the "ediout" directory.
	 * @param workFile
	 *          the name of the work file including the path.
	 * @param linit
	 *          if true the work file is removed and a new one is created.
	 */
	public EdiRefs(String transFile, String workFile, boolean linit, Mt monitor)
	{
		// The caller's linit is saved here before the local copy below may be forced true, so
		// clear reflects only what the caller asked for.
		this.monitor = monitor;
		this.clear = linit;
		this.util = new Util();
		this.arrays = new Array();
		this.ediMsgBuilder = new EdiMbg();
		// Only set when the store is rebuilt, which is why it is closed conditionally at the end.
		Trans tf = null;

		// A null or very short name falls back to a default list under an ediout directory, and
		// the store is always rebuilt in that case.
		if (transFile == null || transFile.length() < 5)
		{
			// mkpath and mkdirs yield the directory string; the list name is appended directly, so
			// the returned string is expected to end with a separator.
			String dstr = this.util.mkdirs(this.util.mkpath("ediout/"));
			transFile = dstr + "edi_ref.lst";
			linit = true;
		}

		// A missing list file is first written with the built-in defaults by setTransFile, then
		// the store is rebuilt from it.
		if (!new File(transFile).isFile())
		{
			this.setTransFile(transFile);
			linit = true;
		}
		this.transFile = transFile;

		// The .sdh file marks an existing store; without it the store is rebuilt even if the
		// caller asked to reuse it.
		if (!new File(workFile + ".sdh").isFile()) linit = true;

		if (linit)
		{
			tf = new Trans(transFile);
			// All three store files are deleted before the Sdat is opened so the rebuilt store
			// holds only entries from the current list.
			this.util.rmFile(new File(workFile + ".sdh"));
			this.util.rmFile(new File(workFile + ".sdx"));
			this.util.rmFile(new File(workFile + ".sdd"));
			this.sdat = new Sdat(workFile, true);

			// getTransLst fills this one-slot holder with the list lines of the named kind.
			String[][] aList = new String[1][];
			tf.getTransLst("ctrl", aList);
			for (int i = 0; i < aList[0].length; i++)
			{
				String[][] twStr = new String[1][];
				// Each line is split as CSV; field 1 holds the caret-separated control triplets.
				this.util.getCsv(aList[0][i], twStr);
				String[] tStr = new Copy().arrayCopy(twStr[0]);
				// For the default line Document!type^pickticket^pck^DeliveryID^^C# the split gives
				// six parts: the control triplet Document!type, pickticket, pck, then the entry
				// triplet DeliveryID, empty, C#.
				String[] tagStr = this.util.stringToArray(tStr[1], '^', 0, true);
				// Number of whole triplets; the array is then sized to exactly that many so a
				// trailing partial triplet is dropped.
				int len = tagStr.length / 3;
				tagStr = this.util.setArray(tagStr, 3 * len, true);
				// j starts at 1 because triplet 0 is the control triplet; each later triplet
				// becomes one entry under it.
				for (int j = 1; j < len; j++)
				{
					int pos = j * 3;
					// Key 1 maps the upper-cased element path and match value to the short code,
					// so the pickticket example stores pck under 1^DOCUMENT!TYPE^PICKTICKET; an
					// empty match value yields a key ending in a caret.
					String sval = this.sdat.get("1^" + this.util.textToUpper(tagStr[0])
							+ "^" + this.util.textToUpper(tagStr[1]));
					// The first line for a control triplet stores the code; later lines reuse
					// whatever code is already stored for the same path and value.
					if (sval == null)
					{
						sval = tagStr[2];
						this.sdat.update("1^" + this.util.textToUpper(tagStr[0]) + "^"
								+ this.util.textToUpper(tagStr[1]), sval);
					}
					// The stored row is path, match value, entry name, and the entry's two
					// trailing fields, joined with carets.
					String[] rStr =
					{ tagStr[0], tagStr[1], tagStr[pos], tagStr[pos + 1], tagStr[pos + 2] };
					String tval = this.util.appnd(rStr, "^");
					// Key 2 is the short code (not upper-cased) plus the upper-cased entry name,
					// for example 2^pck^DELIVERYID, which getXmlRefs looks up in its second pass.
					this.sdat.update("2^" + sval + "^" + this.util.textToUpper(tagStr[pos]),
							tval);
				}
			} // All XML control formats

			aList = new String[1][];
			// X12 lines look like tr1=x12,BSN,^BSN^^IN,0^0^2^1; after the CSV split field 1 is the
			// segment name and fields 2 onward alternate tag groups and offset groups.
			tf.getTransLst("x12", aList);
			for (int i = 0; i < aList[0].length; i++)
			{
				String[][] twStr = new String[1][];
				this.util.getCsv(aList[0][i], twStr);
				// Sized to ten fields so up to four tag and offset pairs can be copied without
				// index checks.
				String[] tStr = this.util.setArray(twStr[0], 10, true);
				// The tag group splits into type, segment, qualifier and qualifier value; a
				// qualifier of ! marks an exclusion.
				String[] tagStr = this.util.stringToArray(tStr[2], '^', 4, true);
				// Exclusions are keyed by segment and excluded qualifier value, such as 4^L11^22,
				// so only one exclusion is kept per segment and value.
				if (tagStr[2].equals("!")) this.sdat.update("4^" + tStr[1] + "^"
						+ tagStr[3], tStr[2] + "|" + tStr[3]);
				else this.sdat.update("3^" + tStr[1] + "^" + Integer.toString(i), tStr[2]
						+ "|" + tStr[3] + "|" + tStr[4] + "|" + tStr[5] + "|" + tStr[6] + "|"
						+ tStr[7] + "|" + tStr[8] + "|" + tStr[9]);
			} // All X12 formats

			// EDIFACT lines use the same layout and are stored under 5 and 6, read by getRefsEbc.
			aList = new String[1][];
			tf.getTransLst("edf", aList);
			for (int i = 0; i < aList[0].length; i++)
			{
				String[][] twStr = new String[1][];
				this.util.getCsv(aList[0][i], twStr);
				String[] tStr = this.util.setArray(twStr[0], 10, true);
				String[] tagStr = this.util.stringToArray(tStr[2], '^', 4, true);
				if (tagStr[2].equals("!")) this.sdat.update("6^" + tStr[1] + "^"
						+ tagStr[3], tStr[2] + "|" + tStr[3]);
				else this.sdat.update("5^" + tStr[1] + "^" + Integer.toString(i), tStr[2]
						+ "|" + tStr[3] + "|" + tStr[4] + "|" + tStr[5] + "|" + tStr[6] + "|"
						+ tStr[7] + "|" + tStr[8] + "|" + tStr[9]);
			} // All EBCDIC formats
		}
		else
		{
			// The existing store is reopened as it is; no list lines are read.
			this.sdat = new Sdat(workFile, true);
		}

		if (tf != null) tf.close();
	}

	/**
	 * Closes the work files, clearing them instead when clear was requested at
	 * construction.
	 */
	public void close()
	{
		// The else belongs to the inner if, so a null store is skipped and a non-null one is
		// either cleared or closed.
		if (this.sdat != null) if (this.clear) this.sdat.clear();
		else this.sdat.close();
		// Dropping the reference makes a second close a no-op.
		this.sdat = null;
	}

	/**
	 * Define the delimiters.
	 * 
	 * @param delim
	 *          the new field delimiter value or an empty string to keep the
	 *          current byte value.
	 * @param subdelim
	 *          the new sub-field delimiter value or an empty string to keep the
	 *          current byte value.
	 * @param term
	 *          the new segment terminator value or an empty string to keep the
	 *          current byte value.
	 */
	public void delim(String delim, String subdelim, String term)
	{
		// The string fields always take the arguments, even when empty; only the byte copies below
		// are protected from empty input.
		this.del = delim;
		this.sub = subdelim;
		this.trm = term;
		// Each byte copy is updated from the first byte of its string, and the matching slot in
		// subs follows it so EDIFACT splitting uses the same delimiters.
		if (delim.length() > 0)
		{
			this.bdel[0] = delim.getBytes()[0];
			this.subs[1] = this.bdel[0];
		}
		if (subdelim.length() > 0)
		{
			this.bsub[0] = subdelim.getBytes()[0];
			this.subs[2] = this.bsub[0];
		}
		// Only the first byte of the terminator is kept.
		if (term.length() > 0) this.subs[0] = term.getBytes()[0];
		// Marks the delimiters as chosen so getRefsEbc stops deriving them.
		this.dset = true;
	} // end DELIM

	/**
	 * Extracts the references from one fixed-width CMR record.
	 */
	public void getCmr(String name, byte[] bytes, FileVect fp)
	{
		// Padding to 70 characters lets every fixed column slice below run without bounds checks
		// on short records.
		String rl = new String(bytes);
		while (rl.length() < 70) rl += " ";
		// The first three characters are the record tag; a record may match none of the branches
		// and then writes nothing.
		String rec = rl.substring(0, 3);
		// ACR, R03 and R05 reset the flag so an R02 pair cannot span those records.
		if (rec.equals("ACR")) this.pendingR02 = false;
		if (rec.equals("R02"))
		{
			// The second R02 of a pair carries a qualifier in columns 37 to 40 and the reference
			// in columns 40 to 70, written at level 2.
			if (this.pendingR02)
			{
				// OB is expanded to OB:Master here, matching the B04 branch and the N9 handling in
				// getRefs.
				String ttyp = rl.substring(37, 40).trim();
				if (ttyp.equals("OB")) ttyp = "OB:Master";
				String tref = rl.substring(40, 70).trim();
				String[] strs =
				{ tref, name, "", ttyp, tref, "2" };
				fp.writeArray(new Copy().arrayCopy(strs), 0);
				pendingR02 = false;
			}
			else
			{
				// The first R02 takes the reference from columns 3 to 15 and its type from 15 to
				// 17 at level 1, and arms the flag for the next R02.
				this.pendingR02 = true;
				String tref = rl.substring(3, 15).trim();
				String ttyp = rl.substring(15, 17).trim();
				String[] strs =
				{ tref, name, "", ttyp, tref, "1" };
				fp.writeArray(new Copy().arrayCopy(strs), 0);
			}
		}
		if (rec.equals("R03")) this.pendingR02 = false;
		if (rec.equals("R05"))
		{
			this.pendingR02 = false;
			// Values of three characters or fewer are skipped; longer ones go through setEq with
			// an empty qualifier, so the value itself decides whether it counts as a placeholder.
			String tref = rl.substring(3, 17).trim();
			if (tref.length() > 3)
			{
				String[] strs =
				{ "", "", "", tref };
				this.setEq(strs, "", name, fp);
			}
		}
		if (rec.equals("A01"))
		{
			// A01 yields a BM reference at level 0 from columns 12 to 24.
			String tref = rl.substring(12, 24).trim();
			String[] strs =
			{ tref, name, "", "BM", tref, "0" };
			fp.writeArray(new Copy().arrayCopy(strs), 0);
		}
		if (rec.equals("B01"))
		{
			String tref = rl.substring(3, 15).trim();
			// Column 47 is a one-character manifest type mapped to a descriptive label; a code
			// outside the list keeps the BM default. A 1 in column 48 prefixes the label with MIB,
			// so type M with flag 1 gives MIB M:Master at level 3.
			String ttyp = rl.substring(47, 48).trim();
			String tag = rl.substring(48, 49).trim();
			String tact = "BM";
			if (ttyp.equals("")) tact = "0:Simple";
			if (ttyp.equals("0")) tact = "0:Simple";
			if (ttyp.equals("2")) tact = "2:Empty";
			if (ttyp.equals("3")) tact = "3:321 Simple";
			if (ttyp.equals("7")) tact = "7:321 House";
			if (ttyp.equals("B")) tact = "B:Simple FROB";
			if (ttyp.equals("M")) tact = "M:Master";
			if (ttyp.equals("N")) tact = "N:House";
			if (ttyp.equals("O")) tact = "O:Master FROB";
			if (ttyp.equals("P")) tact = "P:House FROB";
			if (ttyp.equals("Q")) tact = "Q:Simple FROB, Security";
			if (ttyp.equals("R")) tact = "R:House FROB, Security";
			if (ttyp.equals("S")) tact = "S:House, Security";
			if (ttyp.equals("T")) tact = "T:Simple, In-Bond, Security";
			if (ttyp.equals("V")) tact = "V:House, In-Bond, Security";
			if (tag.equals("1")) tact = "MIB " + tact;
			String[] strs =
			{ tref, name, "", tact, tref, "3" };
			fp.writeArray(new Copy().arrayCopy(strs), 0);
		}
		if (rec.equals("B04"))
		{
			// B04 carries its qualifier in columns 3 to 6 and a 30-character reference after it,
			// written at level 2.
			String ttyp = rl.substring(3, 6).trim();
			if (ttyp.equals("OB")) ttyp = "OB:Master";
			String tref = rl.substring(6, 36).trim();
			String[] strs =
			{ tref, name, "", ttyp, tref, "2" };
			fp.writeArray(new Copy().arrayCopy(strs), 0);
		}
		if (rec.equals("C01"))
		{
			// C01 follows the same setEq path as R05.
			String tref = rl.substring(3, 17).trim();
			if (tref.length() > 3)
			{
				String[] strs =
				{ "", "", "", tref };
				this.setEq(strs, "", name, fp);
			}
		}
		if (rec.equals("M02"))
		{
			// M02 yields a BA reference at level 0 from columns 3 to 33.
			String tref = rl.substring(3, 33).trim();
			String[] strs =
			{ tref, name, "", "BA", tref, "0" };
			fp.writeArray(new Copy().arrayCopy(strs), 0);
		}
	} // end getCmr

	/**
	 * Get the EDIFACT element identified.
	 * 
	 * @param bytes
	 *          EDI record in byte array format.
	 * @param sl
	 *          the EDI search list identifying the EDI segment to extract
	 *          including qualifier and position. The parms are: 0= type,
	 *          1=segment, 2=qualifier, 3=qualifier value.
	 * @param segInt
	 *          the positions where the element is to be extracted. The parms
	 *          are: 0= segment position, 1=sub-segment position, 2=element
	 *          position, 3=sub-element position.
	 * @return <B>String[]</B> an array containing the following elements if the
	 *         EDI element was found or a zero length array if not.<BR>
	 *         0= type, 1= "", 2=qualifier value, 3=reference number.
	 */
	public String[] getEbcEdi(byte[] bytes, String[] sl, int[] segInt)
	{
		// A zero-length array means no match; every failure, including an index past the end of
		// the split, is logged and also returns it.
		String[] aStr = new String[0];
		try
		{
			String type = sl[0];
			String segment = sl[1];
			String qual = sl[2];
			String qualVal = sl[3];
			int segPos = segInt[0];
			int subSegPos = segInt[1];
			int elemPos = segInt[2];
			int subElemPos = segInt[3];
			// A sub-element position below 1 is treated as 1, so offsets written as 0 still read
			// the first part.
			if (subElemPos < 1) subElemPos = 1;
			// Limits the split to two past the larger of the element and segment positions, so
			// later elements are not split.
			int max = (elemPos > segPos) ? elemPos + 2 : segPos + 2;
			String[] bStr = this.ediMsgBuilder.getEdifactArray(bytes, false, max);
			boolean cont = true;
			// The else belongs to the inner if; with a segment position of 0 no qualifier check
			// happens and the qualifier value from the search list is kept.
			if (segPos > 0) if (subSegPos > 0)
			{
				// With a sub-segment position the qualifier is one part of the element; for the
				// default entry 1^1^1^2 on RFF it is part 1 of element 1, while the value below is
				// part 2 of the same element.
				String t = this.ediMsgBuilder.getEdifactPart(bStr[segPos], subSegPos);
				// A * qualifier accepts any value and reports it as the qualifier; otherwise the
				// element must equal the qualifier exactly.
				if (qual.equals("*")) qualVal = t;
				else if (!t.equals(qual)) cont = false;
			}
			else
			{
				if (qual.equals("*")) qualVal = bStr[segPos];
				else if (!bStr[segPos].equals(qual)) cont = false;
			}
			if (bStr[0].equals(segment) && cont)
			{
				String val = this.ediMsgBuilder.getEdifactPart(bStr[elemPos], subElemPos);
				// EDIFACT values need at least two characters, unlike the four required by getEdi.
				if (val.length() > 1)
				{
					// Six slots are returned so callers can index up to 5; only 0, 2 and 3 carry
					// data.
					aStr = new String[6];
					aStr[0] = type;
					aStr[1] = "";
					aStr[2] = qualVal;
					aStr[3] = this.util.textToUpper(val.trim());
					aStr[4] = "";
					aStr[5] = "";
				}
			}
		}
		catch (Exception ex)
		{
			this.textLog.text("getEbcEdi:" + ex.toString(), true, null);
		}
		return new Copy().arrayCopy(aStr);
	} // end getEbcEdi

	/**
	 * Get the EDI element identified.
	 * 
	 * @param bytes
	 *          EDI record in byte array format.
	 * @param sl
	 *          the EDI search list identifying the EDI element to extract
	 *          including qualifier and position. The parms are: 0= type,
	 *          1=segment, 2=qualifier, 3=qualifier value.
	 * @param segInt
	 *          the positions where the element is to be extracted. The parms
	 *          are: 0= segment position, 1=sub-segment position, 2=element
	 *          position, 3=sub-element position.
	 * @return <B>String[]</B> an array containing the following elements if the
	 *         EDI element was found or a zero length array if not.<BR>
	 *         0= type, 1= "", 2=qualifier value, 3=reference number.
	 */
	public String[] getEdi(byte[] bytes, String[] sl, int[] segInt)
	{
		// Same contract as getEbcEdi, but splits on the X12 delimiter bytes held in bdel and bsub.
		String[] aStr = new String[0];
		try
		{
			String type = sl[0];
			String segment = sl[1];
			String qual = sl[2];
			String qualVal = sl[3];
			int segPos = segInt[0];
			int subSegPos = segInt[1];
			int elemPos = segInt[2];
			int subElemPos = segInt[3];
			if (subElemPos < 1) subElemPos = 1;
			int max = (elemPos > segPos) ? elemPos + 2 : segPos + 2;
			// Worked example with BSN*00*2011149061 and the entry 0^0^2^1: max is 4, element 0 is
			// BSN, and element 2 gives the value.
			byte[][] bTmp = this.arrays.arrayToArrays(bytes, this.bdel[0], max, true);
			String[] bStr = arrays.getStrings(bTmp);
			boolean cont = true;
			// Pre-sized so the lookup at subSegPos - 1 below still has an entry when no component
			// split happens.
			String[] sStr = this.util.initStr(subElemPos + 1);
			if (segPos > 0) if (subSegPos > 0)
			{
				// For REF*SN*23812332 and the entry 1^1^2^1, element 1 is split on the sub-field
				// delimiter and its first part, SN, becomes the qualifier when the qualifier is *.
				byte[][] sTmp = this.arrays
						.arrayToArrays(bTmp[segPos], this.bsub[0], subSegPos + 1, true);
				sStr = this.arrays.getStrings(sTmp);
				if (qual.equals("*")) qualVal = sStr[subSegPos - 1];
				else if (!sStr[subSegPos - 1].equals(qual)) cont = false;
			}
			else
			{
				if (qual.equals("*")) qualVal = bStr[segPos];
				else if (!bStr[segPos].equals(qual)) cont = false;
			}
			if (bStr[0].equals(segment) && cont)
			{
				String val = "";
				// A sub-element position above 1 reads from the component split of the qualifier
				// element rather than from the element at elemPos.
				if (subElemPos > 1) val = sStr[subSegPos - 1];
				else val = bStr[elemPos];
				// Values of three characters or fewer are dropped unless the qualifier is CKD, so
				// short check values can still be returned; BSN above gives IN and 2011149061.
				if (val.length() > 3 || qualVal.equals("CKD"))
				{
					aStr = new String[6];
					aStr[0] = type;
					aStr[1] = "";
					aStr[2] = qualVal;
					aStr[3] = this.util.textToUpper(val.trim());
					aStr[4] = "";
					aStr[5] = "";
				}
			}
		}
		catch (Exception ex)
		{
			this.textLog.text("getEdi:" + ex.toString(), true, null);
		}
		return new Copy().arrayCopy(aStr);
	} // end getEdi

	/**
	 * Gets the reference numbers for other files such as tab-delimited H files,
	 * VTIMS and CSV files.
	 * 
	 * @param name
	 *          the file name of the data source.
	 * @param head
	 *          the file header bytes.
	 * @param fp
	 *          FileVect object.
	 */
	public void getOtherRefs(String name, byte[] head, FileVect fp)
	{
		try
		{
			// Files larger than 300000 bytes are skipped without writing anything.
			if (new File(name).length() > 300000L) return;

			// Stays true unless an LVVUL or VTIMS header is seen, and only then is the CSV path
			// tried.
			boolean xlsSw = true;
			// A leading H selects the tab-delimited layouts below, told apart by their first four
			// header bytes.
			if (this.arrays.isEqual(head, 0, 1, Ascii._H, 0))
			{
				Io io = new Io();
				byte[] hptd =
				{ (byte) 72, (byte) 56, (byte) 54, (byte) 49 }; // "H861"
				byte[] hpts =
				{ (byte) 72, (byte) 56, (byte) 57, (byte) 53 }; // "H895"
				byte[] whs =
				{ (byte) 72, (byte) 57, (byte) 52, (byte) 51, (byte) 87, (byte) 83,
						(byte) 84 }; // "H943WST"
				byte[] h945 =
				{ (byte) 72, (byte) 57, (byte) 52, (byte) 53 }; // "H945"
				if (this.arrays.isEqual(head, 0, 4, hptd, 0))
				{
					Vector vect = new Vector();
					// Reads the whole file as tab-separated rows with double-quote quoting.
					io.readCsv(name, (char) 9, '"', true, vect);
					for (int i = 0; i < vect.size(); i++)
					{
						String[] aStr = (String[]) vect.elementAt(i);
						// Each row is sized to 50 fields so the fixed column indexes below can be
						// read.
						aStr = this.util.setArray(aStr, 50, false);
						// The first row supplies the document-level reference from column 3; rows
						// whose first field starts with D are detail rows.
						if (i == 0 && aStr[3].length() > 0)
						{
							String[] aRec =
							{ aStr[3], "H861", "", "PO", aStr[3], "0" };
							fp.writeArray(new Copy().arrayCopy(aRec), 0);
						} // end if first record
						if (aStr[0].charAt(0) == 'D')
						{
							if (aStr[33].length() > 0)
							{
								String[] aRec =
								{ aStr[33], "H861", "", "TN", aStr[33], "0" };
								fp.writeArray(new Copy().arrayCopy(aRec), 0);
							}
							if (aStr[34].length() > 0)
							{
								String[] aRec =
								{ aStr[34], "H861", "", "IN", aStr[34], "0" };
								fp.writeArray(new Copy().arrayCopy(aRec), 0);
							}
							if (aStr[35].length() > 0)
							{
								String[] aRec =
								{ aStr[35], "H861", "", "SN", aStr[35], "0" };
								fp.writeArray(new Copy().arrayCopy(aRec), 0);
							}
						} // end if detail record
					} // end for each record
				} // end if H861 file
				else if (this.arrays.isEqual(head, 0, 4, hpts, 0))
				{
					Vector vect = new Vector();
					io.readCsv(name, (char) 9, '"', true, vect);
					for (int i = 0; i < vect.size(); i++)
					{
						String[] aStr = (String[]) vect.elementAt(i);
						aStr = this.util.setArray(aStr, 50, false);
						if (i == 0 && aStr[3].length() > 0)
						{
							String[] aRec =
							{ aStr[3], "H895", "", "RA", aStr[3], "0" };
							fp.writeArray(new Copy().arrayCopy(aRec), 0);
						} // end if first record
						// H895 detail rows contribute only column 18.
						if (aStr[0].charAt(0) == 'D' && aStr[18].length() > 0)
						{
							String[] aRec =
							{ aStr[18], "H895", "", "SN", aStr[18], "0" };
							fp.writeArray(new Copy().arrayCopy(aRec), 0);
						} // end if detail record with a value
					} // end for each record
				} // end if H895 file
				else if (this.arrays.isEqual(head, 0, 4, whs, 0))
				{
					Vector vect = new Vector();
					io.readCsv(name, (char) 9, '"', true, vect);
					// Only the first row is read for this layout; the references come from columns
					// 3, 20 and 25.
					for (int i = 0; i < 1; i++)
					{
						String[] aStr = (String[]) vect.elementAt(i);
						aStr = util.setArray(aStr, 50, false);
						if (i == 0)
						{
							if (aStr[3].length() > 0)
							{
								String[] aRec =
								{ aStr[3], "H943W", "", "TN", aStr[3], "0" };
								fp.writeArray(new Copy().arrayCopy(aRec), 0);
							}
							if (aStr[20].length() > 0)
							{
								String[] aRec =
								{ aStr[20], "H943W", "", "WB", aStr[20], "0" };
								fp.writeArray(new Copy().arrayCopy(aRec), 0);
							}
							if (aStr[25].length() > 0)
							{
								String[] aRec =
								{ aStr[25], "H943W", "", "TN", aStr[25], "0" };
								fp.writeArray(new Copy().arrayCopy(aRec), 0);
							}
						} // end if first record
					} // end for first record only
				} // end if H943W file
				else if (this.arrays.isEqual(head, 0, 4, h945, 0))
				{
					Vector vect = new Vector();
					io.readCsv(name, (char) 9, '"', true, vect);
					for (int i = 0; i < vect.size(); i++)
					{
						String[] aStr = (String[]) vect.elementAt(i);
						aStr = util.setArray(aStr, 50, false);
						// The first row gives the header references from columns 3, 20, 24 and 25,
						// and each D row repeats the same checks on its own columns plus 18.
						if (i == 0)
						{
							if (aStr[3].length() > 0)
							{
								String[] aRec =
								{ aStr[3], "H945", "", "DI", aStr[3], "0" };
								fp.writeArray(new Copy().arrayCopy(aRec), 0);
							}
							if (aStr[20].length() > 0)
							{
								String[] aRec =
								{ aStr[20], "H945", "", "WB", aStr[20], "0" };
								fp.writeArray(new Copy().arrayCopy(aRec), 0);
							}
							if (aStr[24].length() > 0)
							{
								String[] aRec =
								{ aStr[24], "H945", "", "PI", aStr[24], "0" };
								fp.writeArray(new Copy().arrayCopy(aRec), 0);
							}
							if (aStr[25].length() > 0)
							{
								String[] aRec =
								{ aStr[25], "H945", "", "SO", aStr[25], "0" };
								fp.writeArray(new Copy().arrayCopy(aRec), 0);
							}
						} // end if first record
						if (aStr[0].charAt(0) == 'D')
						{
							if (aStr[3].length() > 0)
							{
								String[] aRec =
								{ aStr[3], "H945", "", "DI", aStr[3], "0" };
								fp.writeArray(new Copy().arrayCopy(aRec), 0);
							}
							if (aStr[18].length() > 0)
							{
								String[] aRec =
								{ aStr[18], "H945", "", "SN", aStr[18], "0" };
								fp.writeArray(new Copy().arrayCopy(aRec), 0);
							}
							if (aStr[24].length() > 0)
							{
								String[] aRec =
								{ aStr[24], "H945", "", "PI", aStr[24], "0" };
								fp.writeArray(new Copy().arrayCopy(aRec), 0);
							}
							if (aStr[25].length() > 0)
							{
								String[] aRec =
								{ aStr[25], "H945", "", "SO", aStr[25], "0" };
								fp.writeArray(new Copy().arrayCopy(aRec), 0);
							}
						} // end if detail record
					} // end for each record
				} // end if H945 file
			} // end if H file
			else
			{
				byte[] bVTIMS =
				{ (byte) 42, (byte) 42, (byte) 42, (byte) 86, (byte) 84, (byte) 73,
						(byte) 77, (byte) 83 }; // "***VTIMS"
				byte[] lLVV =
				{ (byte) 76, (byte) 86, (byte) 86, (byte) 85, (byte) 76 }; // "LVVUL"
				// Non-H files that are LVVUL or VTIMS are handed to an external Java class that
				// writes its results to the same FileVect.
				Proc proc = new Proc(this.monitor);
				if (this.arrays.isEqual(head, 0, 5, lLVV, 0)) // Process as an LVVUL file.
				{
					xlsSw = false;
					String[] cmdar = new String[2];
					cmdar[0] = name;
					cmdar[1] = "/home/edisvc/jbin/xml/properties/vtimsid.properties";
					proc.runJ("efclient.bin.vtimsid.Recv", cmdar, fp);
				}
				if (this.arrays.isEqual(head, 0, 8, bVTIMS, 0))
				{
					xlsSw = false;
					String[] cmdar = new String[3];
					cmdar[0] = "-f" + name;
					cmdar[1] = "-c/home/edisvc/jbin/xml/properties/vtimsid.properties";
					cmdar[2] = "-k/home/edisvc/jbin/xml/";
					proc.runJ("efclient.bin.vtimsid.TransOut", cmdar, fp);
				} // end if VTIMS file
				if (xlsSw)
				{
					Io fio = new Io();
					FileTypes ft = new FileTypes();
					// Only files that FileTypes accepts as CSV are read, comma-separated with
					// caret quoting, and the transaction list is reopened to look up each row's
					// first field.
					if (ft.isCsv(name, head))
					{
						Trans trans = new Trans(this.transFile);
						Vector vect = new Vector();
						fio.readCsv(name, ',', '^', true, vect);
						for (int i = 0; i < vect.size(); i++)
						{
							String[] aStr = (String[]) vect.elementAt(i);
							aStr = new Copy().arrayCopy(aStr);
							this.util.trim(aStr);
							// If the csv entry for RECADV comes back as RECADV, DOC, 1, CTR, 4,
							// BLN, 9, the loop pairs DOC with column 1, CTR with column 4 and BLN
							// with column 9.
							String[] tStr = trans.getTrans("csv", aStr[0]);
							if (tStr.length > 0)
							{
								int pos = 2;
								while (pos < tStr.length)
								{
									String key = tStr[pos - 1];
									String val = tStr[pos];
									pos = pos + 2;
									int tPos = this.util.getInt(val);
									// Column 0 is the row's message name and is never taken;
									// positions past the row are skipped without error.
									if (tPos > 0 && tPos < aStr.length)
									{
										String[] aRec =
										{ aStr[tPos], aStr[0], "", key, aStr[tPos], "0" };
										fp.writeArray(new Copy().arrayCopy(aRec), 0);
									} // end if reference number exists
								} // end for each reference number
							} // end if transaction found
						} // end for each element in file
						trans.close();
					} // end if CSV file type
				} // end if not a VTIMS or LVVUL file
			} // end if not an H file
		}
		catch (Exception ex)
		{
			textLog.text("EdiRefs.getOtherRefs " + name + " " + ex.toString(),
					true, null);
		}
	} // end getOtherRefs

	/**
	 * Gets the X12 reference numbers.
	 * 
	 * @param name
	 *          the file name of the data source.
	 * @param bytes
	 *          the byte array containing 1 EDI segment.
	 * @param fp
	 *          FileVect object.
	 * @param cmrSw
	 *          if true the record is handled as a CMR record.
	 */
	public void getRefs(String name, byte[] bytes, FileVect fp, boolean cmrSw)
	{
		// CMR records are fixed-width and are handled by getCmr instead of the store.
		if (cmrSw)
		{
			this.getCmr(name, bytes, fp);
			return;
		}

		// A record without the field delimiter has no segment tag and is ignored.
		int i1 = this.arrays.indexOf(bytes, this.bdel);
		if (i1 < 0) // Invalid segment
		return;

		String rec = new String(new Copy().arrayCopy(bytes, 0, i1));
		boolean lfound = true;
		// Exclusions are checked first: L11*12345678*22 matches 4^L11^22 with offsets 2^1^1^1, so
		// getEdi returns a value and the entries under 3^L11^ are skipped for this segment.
		Vector kv = this.sdat.getKeys("4^" + rec + "^");
		System.out.println("kv.size A: " + kv.size());
		for (int i = 0; i < kv.size(); i++)
		{
			String key = (String) kv.elementAt(i);
			String val = this.sdat.get(key);
			String[] qql = util.stringToArray(val, '|', 0, false);
			int pos = 0;
			while (pos < qql.length)
			{
				String[] sl = this.util.stringToArray(qql[pos++], '^', 4, true);
				String[] iSt = this.util.stringToArray(qql[pos++], '^', 4, true);
				sl[0] = name;
				// The excluded value becomes the required qualifier, so getEdi matches only
				// segments carrying it.
				sl[2] = sl[3];
				int[] segInt =
				{ this.util.getInt(iSt[0]), this.util.getInt(iSt[1]),
						this.util.getInt(iSt[2]), this.util.getInt(iSt[3]) };
				String[] aStr = this.getEdi(bytes, sl, segInt);
				if (aStr.length > 0) lfound = false;
			} // end for each qual and item
		}
		if (lfound)
		{
			// Keys carry the list line index, so every line for a segment, such as the three BCD
			// lines, is fetched by this prefix.
			kv = this.sdat.getKeys("3^" + rec + "^");
			System.out.println("kv.size B: " + kv.size());
			for (int i = 0; i < kv.size(); i++)
			{
				String key = (String) kv.elementAt(i);
				String val = this.sdat.get(key);
				// The value alternates tag groups and offset groups, which is why pos advances
				// twice per loop.
				String[] qql = util.stringToArray(val, '|', 0, false);
				String refj = "";
				int pos = 0;
				while (pos < qql.length)
				{
					String[] sl = this.util.stringToArray(qql[pos++], '^', 4, true);
					String[] iSt = this.util.stringToArray(qql[pos++], '^', 4, true);
					sl[0] = name;
					boolean ckd = false;
					// A CKD entry captures its value in refj, which is passed to setEq as the name
					// for later EQ entries on the same line, as in the N7 and ZD defaults.
					if (sl[3].equals("CKD")) ckd = true;
					boolean eq = false;
					// EQ is cleared from the qualifier value, so the EQ row is built from the
					// value alone.
					if (sl[3].equals("EQ"))
					{
						sl[3] = "";
						eq = true;
					}
					int[] segInt =
					{ this.util.getInt(iSt[0]), this.util.getInt(iSt[1]),
							this.util.getInt(iSt[2]), this.util.getInt(iSt[3]) };
					System.out.println("line:" + new String(bytes));
					String[] aStr = this.getEdi(bytes, sl, segInt);
					System.out.println("edi:" + this.util.appnd(aStr, "-"));
					if (ckd && aStr.length > 0) refj = aStr[3];
					if (eq && aStr.length > 0)
					{
						// setEq returns true whenever it writes, and it always writes unless the
						// value resolves to NC, so an EQ match normally ends the whole method and
						// later entries are not processed.
						if (setEq(aStr, refj, name, fp)) return;
					}
					if (aStr.length > 0)
					{
						String typ = "0";
						// N9 with qualifier OB is reported at level 2 as OB:Master.
						if (sl[1].equals("N9") && aStr[2].equals("OB"))
						{
							typ = "2";
							aStr[2] = "OB:Master";
						}

						// Convert the M11 manifest type code to a descriptive value
						if (sl[1].equals("M11"))
						{
							// M11 entries use the * qualifier, so aStr[2] holds the manifest type
							// code; it is mapped to a label at level 3, for example 28 gives
							// 28:Master, and an unlisted code keeps BM.
							typ = "3";
							String mnfs = aStr[2];
							String ttyp = "BM";
							if (mnfs.equals("")) ttyp = "00:Simple";
							if (mnfs.equals("00")) ttyp = "00:Simple";
							if (mnfs.equals("10")) ttyp = "10:Simple, In-Bond";
							if (mnfs.equals("12")) ttyp = "12:Empty";
							if (mnfs.equals("28")) ttyp = "28:Master";
							if (mnfs.equals("29")) ttyp = "29:Master, In-Bond";
							if (mnfs.equals("30")) ttyp = "30:House";
							if (mnfs.equals("45")) ttyp = "45:House, In-Bond";
							if (mnfs.equals("13")) ttyp = "13:321 Simple";
							if (mnfs.equals("14")) ttyp = "14:321 Simple, In-Bond";
							if (mnfs.equals("21")) ttyp = "21:321 House";
							if (mnfs.equals("22")) ttyp = "22:321 House, In-Bond";
							if (mnfs.equals("20")) ttyp = "20:Simple FROB";
							if (mnfs.equals("31")) ttyp = "31:Master FROB";
							if (mnfs.equals("32")) ttyp = "32:House FROB";
							if (mnfs.equals("35")) ttyp = "35:Simple FROB, Security";
							if (mnfs.equals("36")) ttyp = "36:House FROB, Security";
							if (mnfs.equals("37")) ttyp = "37:House, Security,Master In-Bond";
							if (mnfs.equals("38")) ttyp = "38:Simple, Security, In-Bond";
							if (mnfs.equals("46")) ttyp = "46:House, Security, In-Bond";
							aStr[2] = ttyp;
						} // end if MNFS
						// Output follows the shared row layout; the file name is the source
						// column.
						String[] aRec =
						{ aStr[3], name, "", aStr[2], aStr[3], typ };
						fp.writeArray(new Copy().arrayCopy(aRec), 0);
					}
				} // end for each qual and item
			} // end for each search key
		} // end if no exclusion matched above
	} // end getRefs

	/**
	 * Gets the EBCDIC reference numbers.
	 * 
	 * @param type
	 *          the record type if known.
	 * @param bytes
	 *          the byte array containing 1 EBC record.
	 * @param fp
	 *          FileVect object.
	 */
	public void getRefsEbc(String type, byte[] bytes, FileVect fp)
	{
		// The first call derives delimiters: if the segment starts with the UNA tag, bytes 3, 4
		// and 6 go into subs, and either way delim is called with subs 1, 2 and 0, which sets
		// dset.
		if (!this.dset)
		{
			if (this.arrays.isSubEqual(UNA, bytes)) // OK to update delimiters
			{
				this.subs[0] = (byte) 0x27;
				this.subs[1] = bytes[4];
				this.subs[2] = bytes[3];
				this.subs[3] = bytes[6];
			}
			this.delim(new String(this.subs, 1, 1), new String(this.subs, 2, 1),
					new String(this.subs, 0, 1));
		}

		// Segments without the field delimiter are ignored.
		int i1 = this.arrays.indexOf(bytes, this.bdel);
		if (i1 < 0) return;

		String rec = new String(new Copy().arrayCopy(bytes, 0, i1));
		// With no type given, UNH element 2 part 1 sets it, and BGM element 1 part 1 is used only
		// while the type is still empty; an explicit type overrides both.
		if (type.length() == 0)
		{
			if (rec.equals("UNH"))
			{
				byte[][] bStr = this.ediMsgBuilder.getEdifactArrays(bytes, false, 3,
						subs);
				byte[] bPart = this.ediMsgBuilder.getEdifactPart(bStr[2], 1, subs);
				this.type = new String(bPart);
			}
			// BGM supplies the message type when UNH has not set it
			if (rec.equals("BGM") && this.type.length() == 0)
			{
				byte[][] bStr = this.ediMsgBuilder.getEdifactArrays(bytes, false, 2,
						subs);
				byte[] bPart = this.ediMsgBuilder.getEdifactPart(bStr[1], 1, subs);
				this.type = new String(bPart);
			}
		}
		else
		{
			this.type = type;
		}

		boolean lfound = true;
		// Same two-stage lookup as getRefs, using prefixes 6 and 5 and getEbcEdi instead of
		// getEdi.
		Vector kv = this.sdat.getKeys("6^" + rec + "^");
		for (int i = 0; i < kv.size(); i++)
		{
			String key = (String) kv.elementAt(i);
			String val = this.sdat.get(key);
			String[] qql = util.stringToArray(val, '|', 0, false);
			int pos = 0;
			while (pos < qql.length)
			{
				String[] sl = this.util.stringToArray(qql[pos++], '^', 4, true);
				String[] iSt = this.util.stringToArray(qql[pos++], '^', 4, true);
				sl[0] = this.type;
				sl[2] = sl[3];
				int[] segInt =
				{ this.util.getInt(iSt[0]), this.util.getInt(iSt[1]),
						this.util.getInt(iSt[2]), this.util.getInt(iSt[3]) };
				String[] aStr = this.getEbcEdi(bytes, sl, segInt);
				if (aStr.length > 0) lfound = false;
			} // end for each qual and item
		} // end for each search key
		if (lfound)
		{
			kv = this.sdat.getKeys("5^" + rec + "^");
			for (int i = 0; i < kv.size(); i++)
			{
				String key = (String) kv.elementAt(i);
				String val = this.sdat.get(key);
				String[] qql = util.stringToArray(val, '|', 0, false);
				// refj is never assigned in this method, so setEq gets an empty name here.
				String refj = "";
				int pos = 0;
				while (pos < qql.length)
				{
					String[] sl = this.util.stringToArray(qql[pos++], '^', 4, true);
					String[] iSt = this.util.stringToArray(qql[pos++], '^', 4, true);
					sl[0] = this.type;
					boolean eq = false;
					if (sl[3].equals("EQ"))
					{
						sl[3] = "";
						eq = true;
					}
					int[] segInt =
					{ this.util.getInt(iSt[0]), this.util.getInt(iSt[1]),
							this.util.getInt(iSt[2]), this.util.getInt(iSt[3]) };
					String[] aStr = this.getEbcEdi(bytes, sl, segInt);
					if (eq && aStr.length > 0)
					{
						// As in getRefs, a value that does not resolve to NC always writes and
						// ends the method.
						if (setEq(aStr, refj, this.type, fp)) return;
					}
					if (aStr.length > 0)
					{
						// Every EDIFACT row uses the message type as its source and level 0.
						String[] aRec =
						{ aStr[3], this.type, "", aStr[2], aStr[3], "0" };
						fp.writeArray(new Copy().arrayCopy(aRec), 0);
					}
				} // end for each qual and item
			} // end for each search key
		} // end if no exclusion matched above
	} // end getRefsEbc

	// ---------------------------------------------------------
	// GetXmlRefs
	// ---------------------------------------------------------
	public void getXmlRefs(String name, FileVect fp)
	{
		Xml xml = new Xml();
		XmlMsgB ux = new XmlMsgB();
		// The counter of the XmlMsgB is captured and restored before reading starts.
		int ucnt = ux.getCnt();
		ListVect vect = xml.getElemRefsArray(name, new Io().pwd(), 0);
		Hashtable hh = new Hashtable();
		try
		{
			boolean cont = true;
			ux.setCnt(ucnt);
			String ref = null;
			// First pass: find the control entry matching this document
			for (int i = 0; i < vect.size(0) && cont && i < 200; i++)
			{
				int itemType = xml.readElem(vect, ux);
				if (itemType > -1)
				{
					if (itemType == Xml.TEXT || itemType == Xml.ATTR)
					{
						int len = ux.last[0].length;
						if (ref == null)
						{
							// Tries the element path without its last level, first with an empty
							// match value and then with the element's own value, then two and
							// three levels shorter; a document whose Document type is pickticket
							// finds pck under 1^DOCUMENT!TYPE^PICKTICKET.
							byte[] bStr = xml.getBase(ux, 1, len - 1);
							String entry = this.util.textToUpper(new String(bStr));
							bStr = ux.getVal();
							String key = this.util.textToUpper(new String(bStr));
							ref = this.sdat.get("1^" + entry + "^");
							if (ref == null) ref = this.sdat.get("1^" + entry + "^" + key);
							if (ref == null && len > 1)
							{
								bStr = xml.getBase(ux, 2, len - 2);
								String ekey = this.util.textToUpper(new String(bStr));
								ref = this.sdat.get("1^" + ekey + "^" + key);
								if (ref == null) ref = this.sdat.get("1^" + ekey + "^");
							}
							if (ref == null && len > 2)
							{
								bStr = xml.getBase(ux, 3, len - 3);
								String ekey = this.util.textToUpper(new String(bStr));
								ref = this.sdat.get("1^" + ekey + "^" + key);
							}
						}
						if (ref != null) cont = false;
					} // end if element type TEXT or ATTR
				} // end if type was found
				else cont = false;
			} // end for each element type
			// Without a control entry the second pass never runs and nothing is written.
			if (ref != null) cont = true;

			// Second pass: collect the values of the entries listed for it
			String entry = "";
			for (int i = 0; i < vect.size(0) && cont; i++)
			{
				int itemType = xml.readElem(vect, ux);
				if (itemType > -1)
				{
					if (itemType == Xml.TEXT || itemType == Xml.ATTR)
					{
						int len = ux.last[0].length;
						byte[] bStr = xml.getBase(ux, 1, len - 1);
						entry = new String(bStr);
						// Each later element is checked against key 2 under the found code,
						// shortening its path by up to three levels, so DeliveryID is found under
						// 2^pck^DELIVERYID.
						String tref = this.sdat.get("2^" + ref + "^"
								+ this.util.textToUpper(entry));
						if (tref == null && len > 1)
						{
							bStr = xml.getBase(ux, 2, len - 2);
							entry = new String(bStr);
							tref = this.sdat.get("2^" + ref + "^"
									+ this.util.textToUpper(entry));
						}
						if (tref == null && len > 2)
						{
							bStr = xml.getBase(ux, 3, len - 3);
							entry = new String(bStr);
							tref = this.sdat.get("2^" + ref + "^"
									+ this.util.textToUpper(entry));
						}
						if (tref != null)
						{
							// The stored row is path, match value, entry name and more; slot 3 is
							// replaced by the element's value, and the match value becomes the
							// source column.
							String[] tStr = this.util.stringToArray(tref, '^', 0, true);
							bStr = ux.getVal();
							tStr[3] = new String(bStr);
							// Values of three characters or fewer are skipped, and the table keeps
							// each value to one row per document.
							if (tStr[3].length() > 3 && hh.get(tStr[3]) == null)
							{
								String[] aRec =
								{ tStr[3], tStr[1], "", entry, tStr[3], "0" };
								hh.put(tStr[3], new Integer(1));
								fp.writeArray(new Copy().arrayCopy(aRec), 0);
							}
						} // end if reference found
					} // end if element type TEXT or ATTR
				} // end if type was found
				else cont = false;
			} // end for each element type
		}
		catch (Exception ex)
		{
			this.textLog.text("EdiRefs.getXmlRefs:" + ex.toString(), true, null);
		}
		// The element list is cleared even after an exception.
		vect.clear();
	} // end GetXmlRefs

	/**
	 * Reset the getCmr pendingR02 flag.
	 */
	public void reset()
	{
		// Call between files or CMR documents so a trailing R02 does not pair with the next file's
		// first R02.
		pendingR02 = false;
	}

	/**
	 * Writes EQ relationship records for the combined values and for the
	 * variants returned by Util.getEq.
	 * 
	 * @param mbl
	 *          the master bill of lading.
	 * @param hbl
	 *          the house bill of lading.
	 * @param name
	 *          the additional value passed to Util.getEq.
	 * @param trtx
	 *          the transaction identifier.
	 * @param fp
	 *          FileVect object.
	 * @return <b>boolean</b> true if an equivalence relationship was set, else
	 *         false.
	 */
	public boolean setEq(String mbl, String hbl, String name, String trtx,
			FileVect fp)
	{
		boolean did = false;
		// getEq is asked for variant forms of the pair; the three parts it returns are combined
		// below.
		String[] aStr = this.util.getEq(mbl, hbl, name, true);
		// Four candidates: the raw pair, the first two variant parts, all three variant parts, and
		// the second part alone.
		String[] oStr = new String[4];
		oStr[0] = mbl + hbl;
		oStr[1] = aStr[0] + aStr[1];
		oStr[2] = aStr[0] + aStr[1] + aStr[2];
		oStr[3] = aStr[1];
		// A fresh table per call drops candidates that repeat within this call only; the same
		// value may still be written again by a later call.
		Hashtable hash = new Hashtable();
		for (int i = 0; i < oStr.length; i++)
		{
			// The table is empty for the first candidate, so at least one row is always written
			// and a normal return is always true.
			if (hash.get(oStr[i]) == null)
			{
				hash.put(oStr[i], "");
				String[] aRec =
				{ oStr[i], trtx, "", "EQ", oStr[i], "0" };
				fp.writeArray(new Copy().arrayCopy(aRec), 0);
				did = true;
			}
		}
		return did;
	} // end setEq

	/**
	 * Extracts the MBL and HBL from the array passed and sets the EQ
	 * relationship unless the combined value resolves to NC.
	 * 
	 * @param aStr
	 *          array of strings containing MBL and HBL.
	 * @param name
	 *          the additional value passed to Util.getEq.
	 * @param trtx
	 *          the transaction identifier.
	 * @param fp
	 *          FileVect object.
	 * @return <b>boolean</b> true if an equivalence relationship was set, else
	 *         false.
	 */
	public boolean setEq(String[] aStr, String name, String trtx, FileVect fp)
	{
		boolean did = false;
		if (aStr.length > 0)
		{
			// The combined qualifier and value decide whether it is a placeholder: an NC
			// qualifier, or a combination equal to one of the listed filler values, gives NC and
			// nothing is written.
			String mbl = aStr[2] + aStr[3];
			if (aStr[2].equals("NC")) mbl = "NC";
			if (mbl.equals("NC  NC")) mbl = "NC";
			if (mbl.equals("NC000001")) mbl = "NC";
			if (mbl.equals("ZZZZ")) mbl = "NC";
			if (mbl.equals("0")) mbl = "NC";
			// Otherwise the qualifier and value are passed as the two halves to the five-argument
			// form, which always writes.
			if (!mbl.equals("NC")) did = this
					.setEq(aStr[2], aStr[3], name, trtx, fp);
		}
		return did;
	} // end setEq

	/**
	 * Creates the transaction file with the default entries.
	 * 
	 * @param name
	 *          the new transaction file name.
	 */
	public void setTransFile(String name)
	{
		// List lines are tr1=kind, key, then tag and offset groups; x12 and edf entries carry
		// caret-separated type, segment, qualifier and qualifier value, then segment, sub-segment,
		// element and sub-element positions, in pairs. Lines starting with # are comments.
		String[] aStr =
		{
				"#",
				"# usage for X12 and EBCDIC",
				"# Tags:",
				"# (0)type^(1)rec^(2)subrec^(3)ql",
				"# Offsets:",
				"# (0)recfld^(1)subrecfld^(2)elem^(3)subelem",
				"# |-match_value-field_no--sub_no-||-data_no-sub_data_no-|",
				"#",
				"# subrec has 4 values:",
				"# 1. no value to use ql and add elem",
				"# 2. qualifier that must match value in recfld to add elem",
				"# 3. * to make qualifier be value in recfld instead of ql",
				"# 4. ! to not add elem with matching qualifier",
				"",
				"# sample - control number is always collected",
				"# ISA*00*          *00*          *ZZ*IPPRTCP        *ZZ*MP             *",
				"#     200813*0608*U*00401*000030168*0*P*|",
				"# output: note the empty 3 elements", "# 30168^^^^30168", "#",
				"# sample - this extracts the 2nd field and sets ql of IN",
				"# ST*856*0001~", "# BSN*00*2011149061*20200813*060824~",
				"# tr1=x12,BSN,^BSN^^IN,0^0^2^1", "# output:",
				"# 2011149061^856^^IN^2011149061",
				"#",
				"# sample - two part- first  sets 2nd field and sets ql to EQ w/various versions",
				"#                    second sets 2nd field and sets ql to field 1",
				"# ST*856*0001",
				"# REF*98*TBOX666746",
				"# REF*SN*23812332",
				"# tr1=x12,REF,^REF^EQ^EQ,1^1^2^1,^REF^*^,1^1^2^1",
				"# output 1:",
				"# TBOX666746^856^^EQ^TBOX666746",
				"# TBOX6667466^856^^EQ^TBOX6667466",
				"# 666746^856^^EQ^666746",
				"# output 2:",
				"# 23812332^856^^SN^23812332",
				"#",
				"#",
				"tr1=x12,ACT,^ACT^*^,3^1^4^1",
				"tr1=x12,ADJ,^ADJ^*^,16^1^17^1",
				"tr1=x12,ADX,^ADX^*^,3^1^4^1",
				"tr1=x12,AK1,^AK1^*^,1^1^2^1",
				"tr1=x12,ASO,^ASO^*^,10^1^11^1",
				"tr1=x12,ATA,^ATA^*^,1^1^2^1",
				"tr1=x12,B1,^B1^^SI,0^0^2^1",
				"tr1=x12,B11,^B11^*^,1^1^2^1",
				"tr1=x12,B2,^B2^^SI,0^0^4^1",
				"tr1=x12,B3,^B3^*^,1^1^2^1",
				"tr1=x12,B3,^B3^^SI,0^0^3^1",
				"tr1=x12,B4,^B4^EQ^EQ,7^1^8^1,^B4^*^EQ,7^1^8^1",
				"tr1=x12,B3B,^B3B^^IN,0^0^1^1",
				"tr1=x12,B10,^B10^^SI,0^0^2^1",
				"tr1=x12,B10,^B10^^CN,0^0^1^1",
				"tr1=x12,B10,^B10^*^,5^1^6^1",
				"tr1=x12,B12,^B12^EQ^EQ,1^1^2^1,^B12^*^EQ,1^1^2^1",
				"tr1=x12,BAA,^BAA^*^,4^1^5^1",
				"tr1=x12,BCD,^BCD^^IN,0^0^7^1",
				"tr1=x12,BCD,^BCD^^PO,0^0^10^1",
				"tr1=x12,BCD,^BCD^*^,13^1^14^1",
				"tr1=x12,BCO,^BCO^^RF,0^0^4^1",
				"tr1=x12,BCO,^BCO^*^,9^1^10^1",
				"tr1=x12,BCP,^BCP^*^,2^1^3^1",
				"tr1=x12,BCP,^BCP^*^,10^1^11^1",
				"tr1=x12,BCQ,^BCQ^*^,4^1^5^1",
				"tr1=x12,BEG,^BEG^^PO,0^0^3^1",
				"tr1=x12,BGF,^BGF^*^,2^1^3^1",
				"tr1=x12,BGP,^BGP^*^,3^1^4^1",
				"tr1=x12,BGP,^BGP^EQ^EQ,5^1^6^1,^BGP^*^EQ,5^1^6^1",
				"tr1=x12,BHT,^BHT^^RF,0^0^3^1",
				"tr1=x12,BIG,^BIG^^IN,0^0^2^1",
				"tr1=x12,BIG,^BIG^^PO,0^0^4^1",
				"tr1=x12,BIG,^BIG^^IN,0^0^10^1",
				"tr1=x12,BIX,^BIX^*^,10^1^11^1",
				"tr1=x12,BOL,^BOL^^SI,0^0^3^1",
				"tr1=x12,BOL,^BOL^^RF,0^0^6^1",
				"tr1=x12,BPA,^BPA^*^,3^1^4^1",
				"tr1=x12,BPT,^BPT^^RI,0^0^2^1",
				"tr1=x12,BR,^BR^*^,4^1^5^1",
				"tr1=x12,BR,^BR^*^,7^1^8^1",
				"tr1=x12,BR,^BR^*^,10^1^11^1",
				"tr1=x12,BRC,^BRC^*^,2^1^4^1",
				"tr1=x12,BRA,^BRA^^RI,0^0^1^1",
				"tr1=x12,BSD,^BSD^*^,1^1^2^1",
				"tr1=x12,BSD,^BSD^^RF,0^0^5^1",
				"tr1=x12,BSN,^BSN^^IN,0^0^2^1",
				"tr1=x12,BTI,^BTI^*^,1^1^2^1",
				"tr1=x12,BTI,^BTI^*^,3^1^4^1",
				"tr1=x12,BTI,^BTI^*^,7^1^8^1",
				"tr1=x12,BTI,^BTI^*^,9^1^10^1",
				"tr1=x12,BTI,^BTI^*^,11^1^12^1",
				"tr1=x12,BVA,^BVA^*^,3^1^4^1",
				"tr1=x12,BVA,^BVA^*^,6^1^7^1",
				"tr1=x12,BVA,^BVA^*^,10^1^11^1",
				"tr1=x12,BVA,^BVA^^RF,0^0^15^1",
				"tr1=x12,BVA,^BVA^EQ^EQ,18^1^19^1,^BVA^*^EQ,18^1^19^1",
				"tr1=x12,BVB,^BVB^*^,2^1^3^1",
				"tr1=x12,BVP,^BVP^*^,2^1^3^1",
				"tr1=x12,BVP,^BVP^*^,3^1^4^1",
				"tr1=x12,BVP,^BVP^^RF,0^0^9^1",
				"tr1=x12,BVS,^BVS^*^,2^1^3^1",
				"tr1=x12,BVS,^BVS^^IN,0^0^7^1",
				"tr1=x12,BVS,^BVS^*^,8^1^9^1",
				"tr1=x12,BVS,^BVS^^BN,0^0^10^1",
				"tr1=x12,BVS,^BVS^^RF,0^0^12^1",
				"tr1=x12,BX,^BX^^SI,0^0^4^1",
				"tr1=x12,C2,^C2^*^,2^1^3^1",
				"tr1=x12,CAD,^CAD^EQ^EQ,2^1^3^1,^CAD^*^EQ,2^1^3^1",
				"tr1=x12,CAD,^CAD^*^,7^1^8^1",
				"tr1=x12,CAL,^CAL^*^,1^1^2^1",
				"tr1=x12,CCI,^CCI^^RF,0^0^2^1",
				"tr1=x12,CCI,^CCI^*^,3^1^4^1",
				"tr1=x12,CD,^CD^^CO,0^0^9^1",
				"tr1=x12,CD,^CD^^DO,0^0^10^1",
				"tr1=x12,CD1,^CD1^EQ^EQ,1^1^2^1,^CD1^*^EQ,1^1^2^1",
				"tr1=x12,CD1,^CD1^*^,28^1^29^1",
				"tr1=x12,CD1,^CD1^*^,30^1^31^1",
				"tr1=x12,CDS,^CDS^*^,3^1^4^1",
				"tr1=x12,CDS,^CDS^*^,6^1^7^1",
				"tr1=x12,CDS,^CDS^*^,8^1^9^1",
				"tr1=x12,CDS,^CDS^*^,10^1^11^1",
				"tr1=x12,CI,^CI^*^,3^1^4^1",
				"tr1=x12,CI,^CI^*^,5^1^6^1",
				"tr1=x12,CI,^CI^*^,13^1^14^1",
				"tr1=x12,CIC,^CIC^EQ^EQ,1^1^2^1,^CIC^*^EQ,1^1^2^1",
				"tr1=x12,CIV,^CIV^*^,7^1^8^1",
				"tr1=x12,CIV,^CIV^^RF,0^0^18^1",
				"tr1=x12,CLR,^CLR^*^,1^1^2^1",
				"tr1=x12,CLR,^CLR^^RF,0^0^4^1",
				"tr1=x12,CM,^CM^^BM,0^0^5^1",
				"tr1=x12,CM,^CM^^CM,0^0^15^1",
				"tr1=x12,CMA,^CMA^*^,2^1^3^1",
				"tr1=x12,CON,^CON^*^,1^1^2^1",
				"tr1=x12,CRS,^CRS^*^,10^1^11^1",
				"tr1=x12,CRS,^CRS^^RF,0^0^15^1",
				"tr1=x12,CSE,^CSE^^RF,0^0^2^1",
				"tr1=x12,CSE,^CSE^*^,8^1^9^1",
				"tr1=x12,CS,^CS^^CO,0^0^1^1",
				"tr1=x12,CS,^CS^^RN,0^0^3^1",
				"tr1=x12,CS,^CS^*^,4^1^5^1",
				"tr1=x12,CS,^CS^^PO,0^0^6^1",
				"tr1=x12,CSD,^CSD^*^,2^1^3^1",
				"tr1=x12,CSD,^CSD^^RF,0^0^9^1",
				"tr1=x12,DD,^DD^*^,3^1^4^1",
				"tr1=x12,DEL,^DEL^*^,2^1^3^1",
				"tr1=x12,DEL,^DEL^^IN,0^0^4^1",
				"tr1=x12,DK,^DK^^CO,0^0^2^1",
				"tr1=x12,DK,^DK^^DO,0^0^3^1",
				"tr1=x12,DR,^DR^^CO,0^0^3^1",
				"tr1=x12,DR,^DR^^DO,0^0^4^1",
				"tr1=x12,DR,^DR^^DO,0^0^6^1",
				"tr1=x12,E1,^E1^*^,2^1^3^1",
				"tr1=x12,E6,^E6^EQ^EQ,1^1^2^1,^E6^*^EQ,1^1^2^1",
				"tr1=x12,ED,^EQ^EQ^,1^1^2^1,^ED^*^EQ,1^1^2^1",
				"tr1=x12,ED,^ED^^WB,0^0^6^1",
				"tr1=x12,ED,^ED^^EQN,0^0^7^1",
				"tr1=x12,EI,^EI^EQ^EQ,2^1^3^1,^EI^*^EQ,2^1^3^1",
				"tr1=x12,ENE,^ENE^*^,4^1^5^1",
				"tr1=x12,EMP,^EMP^*^,4^1^5^1",
				"tr1=x12,EMP,^EMP^^RF,0^0^10^1",
				"tr1=x12,EMS,^EMS^*^,5^1^6^1",
				"tr1=x12,EMS,^EMS^^RF,0^0^7^1",
				"tr1=x12,ENT,^ENT^*^,3^1^4^1",
				"tr1=x12,ENT,^ENT^*^,6^1^7^1",
				"tr1=x12,ENT,^ENT^*^,8^1^9^1",
				"tr1=x12,ERI,^ERI^*^,1^1^2^1",
				"tr1=x12,ERI,^ERI^*^,4^1^5^1",
				"tr1=x12,ETD,^ETD^*^,3^1^4^1",
				"tr1=x12,F01,^F01^^RF,0^0^2^1",
				"tr1=x12,F01,^F01^*^,8^1^9^1",
				"tr1=x12,F02,^F02^EQ^EQ,2^1^3^1,^F02^*^EQ,2^1^3^1",
				"tr1=x12,F02,^F02^*^,4^1^5^1",
				"tr1=x12,F02,^F02^*^,6^1^7^1",
				"tr1=x12,F09,^F09^*^,8^1^9^1",
				"tr1=x12,F09,^F09^*^,10^1^11^1",
				"tr1=x12,F10,^F10^^RF,0^0^2^1",
				"tr1=x12,F10,^F10^*^,3^1^4^1",
				"tr1=x12,F6X,^F6X^^VN,0^0^1^1",
				"tr1=x12,F6X,^F6X^*^,4^1^5^1",
				"tr1=x12,F11,^F11^*^,2^1^3^1",
				"tr1=x12,FAA,^FAA^*^,12^1^13^1",
				"tr1=x12,FAA,^FAA^^RF,0^0^14^1",
				"tr1=x12,FBB,^FBB^*^,4^1^5^1",
				"tr1=x12,FAC,^FAC^EQ^EQ,1^1^2^1,^FAC^*^EQ,1^1^2^1",
				"tr1=x12,FGS,^FGS^*^,2^1^3^1",
				"tr1=x12,FOS,^FOS^*^,2^1^3^1",
				"tr1=x12,FST,^FST^*^,8^1^9^1",
				"tr1=x12,G5,^G5^EQ^EQ,1^1^2^1,^G5^*^EQ,1^1^2^1",
				"tr1=x12,G5,^G5^*^,15^1^16^1",
				"tr1=x12,G07,^G07^EQ^EQ,1^1^2^1,^G07^*^EQ,1^1^2^1",
				"tr1=x12,G07,^G07^^SL,0^0^3^1",
				"tr1=x12,G07,^G07^^SL,0^0^4^1",
				"tr1=x12,G07,^G07^^SL,0^0^5^1",
				"tr1=x12,G11,^G11^*^,7^1^8^1",
				"tr1=x12,G27,^G27^EQ^EQ,2^1^3^1,^G27^*^EQ,2^1^3^1",
				"tr1=x12,G48,^G48^^IN,0^0^1^1",
				"tr1=x12,G48,^G48^^PO,0^0^5^1",
				"tr1=x12,G48,^G48^*^,7^1^8^1",
				"tr1=x12,G67,^G67^^RA,0^0^3^1",
				"tr1=x12,GA,^GA^*^,4^1^5^1",
				"tr1=x12,GF,^GF^*^,1^1^2^1",
				"tr1=x12,GF,^GF^*^,5^1^6^1",
				"tr1=x12,GF,^GF^*^,8^1^9^1",
				"tr1=x12,GR4,^GR4^EQ^EQ,5^1^6^1,^GR4^*^EQ,5^1^6^1",
				"tr1=x12,GY,^GY^^CO,0^0^10^1",
				"tr1=x12,GY,^GY^^DO,0^0^11^1",
				"tr1=x12,IC,^IC^EQ^EQ,1^1^2^1,^IC^*^EQ,1^1^2^1",
				"tr1=x12,IN1,^IN1^*^,4^1^5^1",
				"tr1=x12,IND,^IND^*^,9^1^10^1",
				"tr1=x12,IND,^IND^*^,11^1^12^1",
				"tr1=x12,IS1,^IS1^EQ^EQ,2^1^3^1,^IS1^*^EQ,2^1^3^1",
				"tr1=x12,JIL,^JIL^*^,4^1^5^1",
				"tr1=x12,L11,^L11^EQ^EQ,2^1^1^1,^L11^*^,2^1^1^1",
				"tr1=x12,L11,^L11^!^22,2^1^1^1",
				"tr1=x12,L11,^L11^!^ABS,2^1^1^1",
				"tr1=x12,L11,^L11^!^BIR,2^1^1^1",
				"tr1=x12,L11,^L11^!^LO,2^1^1^1",
				"tr1=x12,L11,^L11^!^DI,2^1^1^1",
				"tr1=x12,L11,^L11^!^FES,2^1^1^1",
				"tr1=x12,L11,^L11^!^V3,2^1^1^1",
				"tr1=x12,L7A,^L7A^*^,1^1^5^1",
				"tr1=x12,LCD,^LCD^*^,5^1^6^1",
				"tr1=x12,LEO,^LEO^*^,1^1^2^1",
				"tr1=x12,LEO,^LEO^*^,5^1^6^1",
				"tr1=x12,LEP,^LEP^^EPA,0^0^4^1",
				"tr1=x12,LEQ,^LEQ^*^,1^1^2^1,^LEQ^*^EQ,1^1^2^1",
				"tr1=x12,LEQ,^LEQ^^RF,0^0^6^1",
				"tr1=x12,LH,^LH^*^,3^1^4^1",
				"tr1=x12,LHE,^LHE^*^,3^1^4^1",
				"tr1=x12,LHR,^LHR^*^,1^1^2^1",
				"tr1=x12,LOC,^LOC^*^,1^1^2^1",
				"tr1=x12,LOC,^LOC^^RF,0^0^4^1",
				"tr1=x12,LOC,^LOC^*^,6^1^7^1",
				"tr1=x12,LOC,^LOC^^RF,0^0^9^1",
				"tr1=x12,LOC,^LOC^*^,22^1^23^1",
				"tr1=x12,LP,^LP^^RF,0^0^2^1",
				"tr1=x12,LP,^LP^^RF,0^0^3^1",
				"tr1=x12,LP,^LP^^EQ,0^0^5^1",
				"tr1=x12,LP,^LP^^RF,0^0^6^1",
				"tr1=x12,LP,^LP^^RF,0^0^7^1",
				"tr1=x12,LUI,^LUI^*^,1^1^2^1",
				"tr1=x12,M11,^M11^*^,12^1^1^1",
				"tr1=x12,M11,^M11^^BM,0^0^11^1",
				"tr1=x12,M12,^M12^*^,8^1^9^1",
				"tr1=x12,M13,^M13^*^,1^1^4^1",
				"tr1=x12,M13,^M13^^BM,0^0^8^1",
				"tr1=x12,M14,^M14^*^,7^1^1^1",
				"tr1=x12,M14,^M14^*^,8^1^6^1",
				"tr1=x12,M14,^M14^^RF,0^0^10^1",
				"tr1=x12,M15,^M15^*^,1^1^2^1",
				"tr1=x12,M15,^M15^^SL,0^0^7^1",
				"tr1=x12,M15,^M15^*^,9^1^8^1",
				"tr1=x12,M20,^M20^*^,1^1^2^1",
				"tr1=x12,M20,^M20^EQ^EQ,3^1^4^1,^M20^*^EQ,3^1^4^1",
				"tr1=x12,M20,^M20^*^,7^1^8^1",
				"tr1=x12,M21,^M21^*^,3^1^4^1",
				"tr1=x12,M21,^M21^*^,7^1^8^1",
				"tr1=x12,M21,^M21^*^,9^1^10^1",
				"tr1=x12,M7,^M7^^SL,0^0^1^1",
				"tr1=x12,M7,^M7^^SL,0^0^2^1",
				"tr1=x12,M7,^M7^^SL,0^0^3^1",
				"tr1=x12,M7,^M7^^SL,0^0^4^1",
				"tr1=x12,MII,^MII^*^,9^1^10^1",
				"tr1=x12,MS2,^MS2^EQ^EQ,1^1^2^1,^MS2^*^EQ,1^1^2^1",
				"tr1=x12,MBL,^MBL^*^,1^1^2^1",
				"tr1=x12,MIT,^MIT^^MN,0^0^1^1",
				"tr1=x12,MS2,^MS2^*^,1^1^2^1",
				"tr1=x12,N7,^N7^^CKD,0^0^18^1,^N7^*^EQ,1^1^2^1",
				"tr1=x12,N7B,^N7B^^RF,0^0^6^1",
				"tr1=x12,N8,^N8^^WB,0^0^1^1",
				"tr1=x12,N8,^N8^EQ^EQ,4^1^5^1,^N8^*^EQ,4^1^5^1",
				"tr1=x12,N8,^N8^^WB,0^0^6^1",
				"tr1=x12,N8A,^N8A^^WB,0^0^2^1",
				"tr1=x12,N8A,^N8A^^RF,0^0^4^1",
				"tr1=x12,N8A,^N8A^EQ^EQ,9^1^10^1,^N8A^*^EQ,9^1^10^1",
				"tr1=x12,N9,^N9^EQ^EQ,1^1^2^1,^N9^*^,1^1^2^1",
				"tr1=x12,N10,^N10^^RF,0^0^9^1",
				"tr1=x12,NA,^NA^*^,1^1^2^1",
				"tr1=x12,NA,^NA^EQ^EQ,3^0^4^1,^NA^*^EQ,3^0^4^1",
				"tr1=x12,OID,^OID^^RI,0^0^1^1",
				"tr1=x12,OID,^OID^^PO,0^0^2^1",
				"tr1=x12,OID,^OID^^RI,0^0^3^1",
				"tr1=x12,OID,^OID^^RI,0^0^11^1",
				"tr1=x12,OTI,^OTI^*^,2^1^3^1",
				"tr1=x12,OPS,^OPS^*^,1^1^2^1",
				"tr1=x12,P1,^P1^EQ^EQ,5^0^6^1,^P1^*^EQ,5^0^6^1",
				"tr1=x12,PCL,^PCL^*^,1^1^2^1",
				"tr1=x12,PI,^PI^*^,1^1^2^1",
				"tr1=x12,PR,^PR^^CO,0^0^7^1",
				"tr1=x12,PR,^PR^^DO,0^0^8^1",
				"tr1=x12,PR2,^PR2^*^,5^1^6^1",
				"tr1=x12,PR2,^PR2^^RF,0^0^7^1",
				"tr1=x12,PR2,^PR2^^RF,0^0^9^1",
				"tr1=x12,PRF,^PRF^^PO,0^0^1^1",
				"tr1=x12,PRI,^PRI^*^,8^1^9^1",
				"tr1=x12,PRI,^PRI^^CO,0^0^11^1",
				"tr1=x12,PRI,^PRI^^DO,0^0^12^1",
				"tr1=x12,PRJ,^PRJ^*^,2^1^3^1",
				"tr1=x12,PRV,^PRV^*^,2^1^3^1",
				"tr1=x12,PT,^PT^*^,4^1^5^1",
				"tr1=x12,PT,^PT^^CO,0^0^8^1",
				"tr1=x12,PT,^PT^^DO,0^0^9^1",
				"tr1=x12,PTD,^PTD^*^,4^1^5^1",
				"tr1=x12,PWK,^PWK^*^,5^1^6^1",
				"tr1=x12,Q2,^Q2^*^,10^1^11^1",
				"tr1=x12,Q5,^Q5^EQ^EQ,9^0^10^1,^Q5^*^EQ,9^0^10^1",
				"tr1=x12,Q5,^Q5^*^,11^1^12^1",
				"tr1=x12,Q5,^Q5^*^,14^1^15^1",
				"tr1=x12,R2,^R2^^IN,0^0^9^1",
				"tr1=x12,R3,^R3^^IN,0^0^6^1",
				"tr1=x12,REF,^REF^EQ^EQ,1^1^2^1,^REF^*^,1^1^2^1",
				"tr1=x12,RLT,^RLT^*^,1^1^2^1",
				"tr1=x12,RLT,^RLT^*^,3^1^4^1",
				"tr1=x12,RLT,^RLT^*^,10^1^11^1",
				"tr1=x12,RMR,^RMR^*^,1^1^2^1",
				"tr1=x12,RMT,^RMT^*^,1^1^2^1",
				"tr1=x12,RO,^RO^^RF,0^0^3^1",
				"tr1=x12,RO,^RO^*^,7^1^8^1",
				"tr1=x12,RT,^RT^*^,11^1^12^1",
				"tr1=x12,SER,^SER^*^,10^1^11^1",
				"tr1=x12,SES,^SES^*^,11^1^12^1",
				"tr1=x12,SHD,^SHD^*^,13^1^14^1",
				"tr1=x12,SPI,^SPI^*^,2^1^3^1",
				"tr1=x12,SPK,^SPK^*^,4^1^5^1",
				"tr1=x12,SPO,^SPO^^PO,0^0^1^1",
				"tr1=x12,SPO,^SPO^^RF,0^0^2^1",
				"tr1=x12,SR,^SR^^SI,0^0^1^1",
				"tr1=x12,T1,^T1^^WB,0^0^2^1",
				"tr1=x12,T3,^T3^EQ^EQ,6^1^7^1,^T3^*^EQ,6^1^7^1",
				"tr1=x12,TD3,^TD3^EQ^EQ,2^1^3^1,^TD3^*^EQ,2^1^3^1",
				"tr1=x12,TD3,^TD3^^SL,0^0^9^1",
				"tr1=x12,TFS,^TFS^*^,1^1^2^1",
				"tr1=x12,TFS,^TFS^*^,3^1^4^1",
				"tr1=x12,TFS,^TFS^*^,5^1^6^1",
				"tr1=x12,TI,^TI^EQ^EQ,3^1^4^1,^TI^*^EQ,3^1^4^1",
				"tr1=x12,TRN,^TRN^^RF,0^0^2^1",
				"tr1=x12,VC,^VC^^VIN,0^0^1^1",
				"tr1=x12,VID,^VID^EQ^EQ,2^1^3^1,^VID^*^EQ,2^1^3^1",
				"tr1=x12,VID,^VID^^SL,0^0^4^1",
				"tr1=x12,VID,^VID^^SL,0^0^5^1",
				"tr1=x12,W06,^W06^^ON,0^0^2^1",
				"tr1=x12,W06,^W06^^SI,0^0^4^1",
				"tr1=x12,W08,^W08^EQ^EQ,4^1^5^1,^W08^*^EQ,4^1^5^1",
				"tr1=x12,W08,^W08^^SL,0^0^6^1",
				"tr1=x12,W08,^W08^^SL,0^0^7^1",
				"tr1=x12,W2,^W2^EQ^EQ,1^1^2^1,^W2^*^EQ,1^1^2^1",
				"tr1=x12,W2,^W2^EQ^EQ,11^1^12^1,^W2^*^EQ,11^1^12^1",
				"tr1=x12,W3,^W3^^WB,0^0^1^1",
				"tr1=x12,W27,^W27^EQ^EQ,6^1^7^1,^W27^*^EQ,6^1^7^1",
				"tr1=x12,X02,^X02^*^,1^1^2^1",
				"tr1=x12,X02,^X02^*^,4^1^5^1",
				"tr1=x12,XPO,^XPO^^PO,0^0^1^1",
				"tr1=x12,XPO,^XPO^^PO,0^0^2^1",
				"tr1=x12,XPO,^XPO^*^,3^1^4^1",
				"tr1=x12,X4,^X4^^BM,0^0^1^1",
				"tr1=x12,X4,^X4^^BM,0^0^8^1",
				"tr1=x12,X4,^X4^EQ^EQ,11^1^12^1,^X4^*^EQ,11^1^12^1",
				"tr1=x12,X4,^X4^*^,15^1^16^1",
				"tr1=x12,Y3,^Y3^^BN,0^0^1^1",
				"tr1=x12,Y4,^Y4^^BN,0^0^1^1",
				"tr1=x12,Y4,^Y4^^BN,0^0^2^1",
				"tr1=x12,ZA,^ZA^*^,6^1^7^1",
				"tr1=x12,ZC1,^ZC1^EQ^EQ,2^1^3^1,^ZC1^*^EQ,2^1^3^1",
				"tr1=x12,ZC1,^ZC1^^WB,0^0^4^1",
				"tr1=x12,ZD,^ZD^^SI,0^0^2^1",
				"tr1=x12,ZD,^ZD^^CKD,0^0^9^1,^ZD^*^EQ,3^1^4^1",
				"tr1=x12,ZD,^ZD^^TR,0^0^5^1",
				"tr1=x12,ZR,^ZR^EQ^EQ,2^1^3^1,^ZR^*^EQ,2^1^3^1",
				"tr1=x12,ZR,^ZR^^RF,0^0^11^1",
				"tr1=x12,ZR,^ZR^^RF,0^0^12^1",
				"tr1=x12,ZT,^ZT^EQ^EQ,2^1^3^1,^ZT^*^EQ,2^1^3^1",
				"#",
				"tr1=edf,UNH,^UNH^^MR,0^0^1^1",
				"tr1=edf,BGM,^BGM^^DN,0^0^2^1",
				"tr1=edf,DOC,^DOC^^ID,0^0^2^1",
				"tr1=edf,EQA,^EQA^^EQ,0^0^2^1",
				"tr1=edf,EQD,^EQD^^EQ,0^0^2^1",
				"tr1=edf,GIN,^GIN^^RF,0^0^2^1",
				"tr1=edf,GIN,^GIN^^RF,0^0^2^2",
				"tr1=edf,GIN,^GIN^^RF,0^0^3^1",
				"tr1=edf,GIN,^GIN^^RF,0^0^3^2",
				"tr1=edf,GIN,^GIN^^RF,0^0^4^1",
				"tr1=edf,GIN,^GIN^^RF,0^0^4^2",
				"tr1=edf,GIN,^GIN^^RF,0^0^5^1",
				"tr1=edf,GIN,^GIN^^RF,0^0^5^2",
				"tr1=edf,GIN,^GIN^^RF,0^0^6^1",
				"tr1=edf,GIN,^GIN^^RF,0^0^6^2",
				"tr1=edf,GIR,^GIR^*^,2^2^2^1",
				"tr1=edf,GIR,^GIR^*^,3^2^3^1",
				"tr1=edf,GIR,^GIR^*^,4^2^4^1",
				"tr1=edf,GIR,^GIR^*^,5^2^5^1",
				"tr1=edf,GIR,^GIR^*^,6^2^6^1",
				"tr1=edf,RFF,^RFF^*^,1^1^1^2",
				"tr1=edf,SEL,^SEL^^SN,0^0^4^1",
				"tr1=edf,SEL,^SEL^^SN,0^0^4^2",
				"tr1=edf,SGP,^SGP^^EQ,0^0^1^1",
				"#",
				"# Xml usage:",
				"# triplets with Xml-ref, match value, type",
				"# first triplet matches and second triplet matches",
				"# and sets value if found", "#",
				"tr1=ctrl,Document!type^pickticket^pck^DeliveryID^^C#",
				"tr1=ctrl,Document!type^pickticket^pck^ReferenceIdentification^^O#",
				"tr1=ctrl,Document!type^pickticket^pck^PickSlipNumber^^O#",
				"tr1=ctrl,Document!type^pickticket^pck^SONumber^^O#",
				"tr1=ctrl,Document!type^pickticket^pck^CustomerPONumber^^O#", "",
				"tr1=ctrl,Document!type^ShipConfirm^shc^DeliveryID^^C#",
				"tr1=ctrl,Document!type^ShipConfirm^shc^PickSlipNumber^^O#",
				"tr1=ctrl,Document!type^ShipConfirm^shc^SONumber^^O#",
				"tr1=ctrl,Document!type^ShipConfirm^shc^WaybillNumber^^O#", "",
				"tr1=ctrl,Document!type^ResaleReport^rrp^TransactionSetControlNumber^^C#",
				"tr1=ctrl,Document!type^ResaleReport^rrp^ResaleNumber^^O#",
				"tr1=ctrl,Document!type^ResaleReport^rrp^IdentificationCode^^O#",
				"tr1=ctrl,Document!type^ResaleReport^rrp^ReferenceIdentification^^O#", "",
				"tr1=ctrl,Document!type^OrderRequest^orq^orderID^^C#", "",
				"tr1=ctrl,Document!type^Invoice^inv^InvoiceNumber^^C#",
				"tr1=ctrl,Document!type^Invoice^inv^PurchaseOrderNumber^^O#",
				"tr1=ctrl,Document!type^Invoice^inv^ReferenceNumber^^O#", "",
				"tr1=ctrl,Document!type^OrderAcknowledgment^ack^OrderRequestHeader!orderID^^C#",
				"",
				"tr1=ctrl,Document!type^ASN^asn^orderNumber^^C#",
				"tr1=ctrl,Document!type^ASN^asn^PONumber^^O#",
				"tr1=ctrl,Document!type^ASN^asn^proNumber^^O#",
				"tr1=ctrl,Document!type^ASN^asn^billOfLading^^O#",
				"tr1=ctrl,Document!type^ASN^asn^trackingNumber^^O#", "",
				"",
				"tr1=ctrl,Document!type^PORECEIPT^poc^PONumber^^C#", "",
				"tr1=ctrl,Document!type^PurchaseOrder^por^PONumber^^C#", "",
				"tr1=ctrl,Document!type^extractDiscrepant^exd^Document!timestamp^^C#", "",
				"tr1=ctrl,Document!type^extractWorkOrder^ewo^Document!timestamp^^C#", "",
				"tr1=ctrl,Document!type^extractReceipts^erc^Document!timestamp^^C#", "",
				"tr1=ctrl,Document!type^extractExpInv^eei^Document!timestamp^^C#", "",
				"tr1=ctrl,Document!type^PORECEIPT^poc^PackingSlipNumber^^C#", "",
				"tr1=ctrl,Document!type^SubInventoryTransfer^sit^SourceLineID^^C#", "",
				"tr1=ctrl,PurchaseRequisition!xmlns^^pur^PurchaseOrderId^^C#", "",
				"tr1=ctrl,PickingList!xmlns^^pls^ShipmentId^^C#", "",
				"tr1=ctrl,Document!type^RMA^rma^RMANumber^^C#", "",
				"tr1=ctrl,Document!type^ReturnAcknowledgment^rak^RMANumber^^C#", "",
				"tr1=ctrl,Document!type^TransferOrder^tro^TransferNumber^^C#", "",
				"tr1=ctrl,Document!type^TransferAdvice^tra^TransferNumber^^C#", "",
				"tr1=csv,DELFOR,DOC,1,CTR,4,PO,29#", "tr1=csv,DELJIT,DOC,1,CTR,4#",
				"tr1=csv,RECADV,DOC,1,CTR,4,BLN,9#", "#" };
		// The lines are copied into a Vector because writeInputFile takes one.
		Vector vect = new Vector();
		for (int i = 0; i < aStr.length; i++)
			vect.addElement(aStr[i]);
		// Writes the defaults to the given path, which the constructor then reads back to build
		// the store.
		new Io().writeInputFile(name, vect);
	}
}
