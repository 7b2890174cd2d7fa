/*
 * Checks Util's helpers for strings, CSV, numbers, equipment codes, IP addresses and EBCDIC
 * against fixed inputs and expected outputs. The split helper calls stringToArray with a comma
 * separator, a double-quote quote character and 0 as the fourth argument. preserveEmpty decides
 * whether empty fields stay in the result.
 */
package melrofen.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

public class UtilTest
{
	Util util = new Util();

	String[] split(String s, boolean preserveEmpty)
	{
		return util.stringToArray(s, ',', '"', 0, preserveEmpty);
	}

	@Test
	public void stringsAndArrays()
	{
		// The quoted field keeps its comma and loses its quotes, and the empty field between the
		// two commas is kept.
		assertArrayEquals(new String[] { "a", "b,c", "", "d" }, split("a,\"b,c\",,d", true));
		assertArrayEquals(new String[] { "x", "y;z" }, util.getCsv("x;\"y;z\"", ";"));
		String[] fields = { "a", "b,c", "say \"hi\"", "" };
		// Fields holding a comma or a quote are quoted, with inner quotes doubled. The empty last
		// field leaves a trailing comma, and getCsv reads it all back unchanged.
		assertEquals("a,\"b,c\",\"say \"\"hi\"\"\",", util.setCsv(fields));
		assertArrayEquals(fields, util.getCsv(util.setCsv(fields)));
		// Every byte listed in the second array is removed wherever it occurs.
		assertEquals("abc", new String(util.stripByte("a-b c".getBytes(), "- ".getBytes())));
		assertArrayEquals(new String[] { "12", "3" }, util.stripByte(new String[] { "1,2", "3" }, ",".getBytes()));
		// Words join while a line stays within 10: "the quick" is 9, and adding " brown" would
		// make 15.
		assertArrayEquals(new String[] { "the quick", "brown fox", "jumps" },
			util.setStringArrayWrap("the quick brown fox jumps", 10, false));
		assertArrayEquals(new String[] { "in a.txt", "fa - b", "v" },
			util.stringToArrayCmd("-in a.txt -f\"a - b\" -v", true));
	}

	@Test
	public void numbersAndCodes()
	{
		// unPadNum keeps the sign, digits and point and drops the trailing x; getInt truncates to
		// -12.
		assertEquals("-12.50", util.unPadNum("-12.50x"));
		assertEquals(-12, util.getInt("-12.50x"));
		assertEquals(6, util.ckDigit("TBOX666746"));
		// The code is split into prefix, digits and computed check digit.
		assertArrayEquals(new String[] { "TBOX", "666746", "6" }, util.getEq("", "TBOX666746", "", true));
		// Each pair of hex digits becomes one byte, so ff becomes -1; intBtoS16 turns the bytes
		// back into lower-case hex.
		byte[] b = util.intStoB16("00ff7f80");
		assertArrayEquals(new byte[] { 0, (byte) 0xff, 0x7f, (byte) 0x80 }, b);
		assertEquals("00ff7f80", util.intBtoS16(b));
		// Octets are read as decimal, so leading zeros do not change them.
		assertArrayEquals(new byte[] { (byte) 192, (byte) 168, 1, 10 }, util.setIp("192.168.001.010"));
		Vector list = new Vector();
		list.addElement("10.1.0.0");
		list.addElement("192.168.1.5");
		assertTrue(util.isIpMatch(list, "10.1.2.3"));
		assertTrue(util.isIpMatch(list, "192.168.001.005"));
		assertFalse(util.isIpMatch(list, "192.168.1.6"));
		assertFalse(util.isIpMatch(list, "10.2.1.1"));
	}

	@Test
	public void ebcdic()
	{
		// The second argument is the number of bytes converted; the expected bytes are the EBCDIC
		// form.
		byte[] e = util.atoeConv("Hello 123".getBytes(), 9);
		assertArrayEquals(new byte[] { (byte) 0xC8, (byte) 0x85, (byte) 0x93, (byte) 0x93, (byte) 0x96, 0x40,
			(byte) 0xF1, (byte) 0xF2, (byte) 0xF3 }, e);
		assertEquals("Hello 123", new String(util.etoaConv(e, e.length)));
		// Converting only 5 bytes leaves just Hello.
		assertEquals("Hello", new String(util.etoaConv(util.atoeConv("Hello 123".getBytes(), 5), 5)));
	}

	@Test
	public void quotingAndEmptyFields()
	{
		// Without preserveEmpty, the empty field is dropped and the quoted b comes back bare.
		assertArrayEquals(new String[] { "a", "b", "d" }, split("a,\"b\",,d", false));
		assertArrayEquals(new String[] { "", "a", "" }, split(",a,", true));
		assertArrayEquals(new String[] { "a" }, split(",a,", false));
		assertArrayEquals(new String[] { "a", "" }, split("a,\"\"", true));
		assertArrayEquals(new String[] { "a", "b\"c", "d" }, split("a,\"b\"\"c\",d", true));
		assertArrayEquals(new String[] { "a,b", "c,d" }, split("\"a,b\",\"c,d\"", true));
		// A fourth argument of 4 pads the result with empty fields up to four.
		assertArrayEquals(new String[] { "a", "", "", "" }, util.stringToArray("a,", ',', '"', 4, true));
		// The trailing comma yields a final empty field.
		assertArrayEquals(new String[] { "x", "y,z", "" }, util.getCsv("x,\"y,z\","));
	}

	@Test
	public void linesOfText()
	{
		assertArrayEquals(new String[] { "a", "b", "c" }, util.setClistc("a\nb\nc"));
		// A trailing newline adds no empty last line.
		assertArrayEquals(new String[] { "a", "b" }, util.setClistc("a\nb\n"));
	}

	@Test
	public void wrapCutsLongWords()
	{
		// A word longer than the width is cut at 10 characters, and its rest starts the next line,
		// joined with the following words.
		assertArrayEquals(new String[] { "abcdefghij", "klmnop qr" }, util.setStringArrayWrap("abcdefghijklmnop qr", 10, false));
		assertArrayEquals(new String[] { "qr", "abcdefghij", "klmnop" }, util.setStringArrayWrap("qr abcdefghijklmnop", 10, false));
		// The array form wraps the joined pieces, and the trailing space of the first piece does
		// not count.
		assertArrayEquals(new String[] { "the quick", "brown fox" },
			util.setStringArrayWrap(new String[] { "the quick ", "brown fox" }, 10, false));
	}

	@Test
	public void numberEdgeCases()
	{
		// With no digits the result is 0. Leading zeros go, but one stays before a point. Plus
		// signs and commas are dropped, only the first point counts, a trailing point is removed,
		// and a doubled minus becomes one.
		assertEquals("0", util.unPadNum("abc"));
		assertEquals("0", util.unPadNum("-"));
		assertEquals("7", util.unPadNum("  007"));
		assertEquals("0.5", util.unPadNum("00.5"));
		assertEquals("1234.5", util.unPadNum("+1,234.5"));
		assertEquals("-.5", util.unPadNum("x -.5y"));
		assertEquals("-4", util.unPadNum("--4"));
		assertEquals("1.2", util.unPadNum("1.2.3"));
		assertEquals("5", util.unPadNum("5."));
		// getInt returns 0 for a value that has no whole part and for one beyond int range.
		assertEquals(0, util.getInt("-.5"));
		assertEquals(2147483647, util.getInt("2147483647"));
		assertEquals(0, util.getInt("99999999999"));
		assertEquals(-0.5, util.getDouble("x -.5y"), 0);
		// padFloatPrcsn pads the decimals to the given count without adding a zero before the
		// point.
		assertEquals(".50", util.padFloatPrcsn(".5", 2));
		assertEquals("1.50", util.padFloatPrcsn("1.5", 2));
	}

	@Test
	public void checkDigitCodes()
	{
		// Surrounding spaces are trimmed. Error results are -1 for a code one digit short, -2 for
		// a digit among the four prefix letters, and -3 for a letter among the digits.
		assertEquals(6, util.ckDigit(" TBOX666746 "));
		assertEquals(3, util.ckDigit("CSQU3054383"));
		assertEquals(-1, util.ckDigit("TBOX66674"));
		assertEquals(-2, util.ckDigit("TB0X666746"));
		assertEquals(-3, util.ckDigit("TBOX66A746"));
		// a bad code gets no check digit when asked to check, "0" otherwise
		assertArrayEquals(new String[] { "", "1234", "" }, util.getEq("", "1234", "", true));
		assertArrayEquals(new String[] { "", "1234", "0" }, util.getEq("", "1234", "", false));
		// a given check digit is kept, the prefix split off is upper case without dashes
		assertArrayEquals(new String[] { "TBOX", "666746", "9" }, util.getEq("TBOX", "6667469", "", true));
		assertArrayEquals(new String[] { "TBOX", "666746", "6" }, util.getEq("", "tb-ox666746", "", true));
		// Seven digits after the prefix mean the last one is the check digit, which is split off.
		assertArrayEquals(new String[] { "TBOX", "666746", "6" }, util.getEq("", "TBOX6667466", "", true));
	}
}
