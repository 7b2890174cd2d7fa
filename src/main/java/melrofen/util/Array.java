package melrofen.util;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Byte array helpers: comparing, searching, cutting and joining.
 */
public class Array
{
	Util util = new Util();

	/**
	 * Checks whether two arrays hold the same bytes.
	 *
	 * @param a  The first array.
	 * @param b  The second array.
	 * @return  True, if both hold the same bytes and are not empty.
	 */
	public boolean isEqual(byte[] a, byte[] b)
	{
		return this.util.isEqual(a, b);
	}

	/**
	 * Compares len bytes of a from aPos with the bytes of b from bPos.
	 *
	 * @param a  The first array.
	 * @param aPos  The first byte of a to compare.
	 * @param len  The number of bytes to compare.
	 * @param b  The second array.
	 * @param bPos  The first byte of b to compare.
	 * @return  True, if the bytes are the same; false when either array is too short.
	 */
	public boolean isEqual(byte[] a, int aPos, int len, byte[] b, int bPos)
	{
		// The bounds check makes a short or null array give false instead of reaching
		// util.isEqual; negative positions are not checked here.
		if (a == null || b == null || aPos + len > a.length || bPos + len > b.length) return false;
		return this.util.isEqual(a, aPos, len, b, bPos, len);
	}

	/**
	 * Checks whether an array starts with the bytes of another.
	 *
	 * @param sub  The leading bytes.
	 * @param a  The array to check.
	 * @return  True, if a starts with sub.
	 */
	public boolean isSubEqual(byte[] sub, byte[] a)
	{
		// sub must not be null; a null or shorter a gives false through the bounds check.
		return isEqual(a, 0, sub.length, sub, 0);
	}

	/**
	 * Finds the first place of a pattern in an array.
	 *
	 * @param a  The array to search.
	 * @param pattern  The bytes to find.
	 * @return  The index of the pattern, or -1 when it is not there.
	 */
	public int indexOf(byte[] a, byte[] pattern)
	{
		// The loop stops where the pattern would run past the end of a, so no comparison ever
		// reads beyond it.
		for (int i = 0; i + pattern.length <= a.length; i++)
			if (isEqual(a, i, pattern.length, pattern, 0)) return i;
		return -1;
	}

	/**
	 * Returns the bytes from start up to, not including, end.
	 *
	 * @param a  The array.
	 * @param start  The first byte.
	 * @param end  The byte after the last.
	 * @return  A new array with those bytes.
	 */
	public byte[] subarray(byte[] a, int start, int end)
	{
		// Takes end - start bytes, so subarray(a, 2, 5) gives a[2], a[3] and a[4]; an end below
		// start throws NegativeArraySizeException.
		return new Copy().arrayCopy(a, start, end - start);
	}

	/**
	 * Removes leading and trailing spaces, tabs and line ends.
	 *
	 * @param a  The array.
	 * @return  The trimmed bytes.
	 */
	public byte[] trim(byte[] a)
	{
		return this.util.trim(a);
	}

	/**
	 * Splits an array at a delimiter.
	 *
	 * @param a  The array.
	 * @param delimiter  The delimiter byte.
	 * @param minSize  The least number of parts returned (missing ones empty).
	 * @param preserveEmpty  If true, empty parts are kept.
	 * @return  The parts.
	 */
	public byte[][] arrayToArrays(byte[] a, byte delimiter, int minSize, boolean preserveEmpty)
	{
		// ISO-8859-1 maps each byte to the char of the same value and back, so every byte survives
		// the split; the & 0xff gives the same char for a delimiter above 127.
		String s = new String(a, StandardCharsets.ISO_8859_1);
		String[] parts = this.util.stringToArray(s, (char) (delimiter & 0xff), minSize, preserveEmpty);
		byte[][] b = new byte[parts.length][];
		for (int i = 0; i < parts.length; i++)
			b[i] = parts[i].getBytes(StandardCharsets.ISO_8859_1);
		return b;
	}

	/**
	 * Turns byte arrays into strings.
	 *
	 * @param a  The byte arrays.
	 * @return  One string an array.
	 */
	public String[] getStrings(byte[][] a)
	{
		String[] s = new String[a.length];
		for (int i = 0; i < a.length; i++)
			s[i] = new String(a[i]);
		return s;
	}

	/**
	 * Turns strings into byte arrays.
	 *
	 * @param s  The strings.
	 * @return  One byte array a string.
	 */
	public byte[][] getArrays(String[] s)
	{
		byte[][] a = new byte[s.length][];
		for (int i = 0; i < s.length; i++)
			a[i] = s[i].getBytes();
		return a;
	}

	/**
	 * Joins byte arrays in order.
	 *
	 * @param parts  The arrays to join.
	 * @return  A new array holding all their bytes.
	 */
	public byte[] append(byte[]... parts)
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int i = 0; i < parts.length; i++)
			out.write(parts[i], 0, parts[i].length);
		return out.toByteArray();
	}
}
