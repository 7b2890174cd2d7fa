package melrofen.util;

/**
 * Returns new copies of arrays, so that a caller never shares an array
 * with the method that built it.  A null array gives an empty one.
 */
public class Copy
{
	/**
	 * Copies a byte array.
	 *
	 * @param a  The array, or null.
	 * @return  A new array with the same bytes.
	 */
	public byte[] arrayCopy(byte[] a)
	{
		// For a byte array, clone copies every byte, so the caller can change the result freely.
		return a == null ? new byte[0] : a.clone();
	}

	/**
	 * Copies part of a byte array.
	 *
	 * @param a  The array.
	 * @param offset  The first byte to copy.
	 * @param length  The number of bytes to copy.
	 * @return  A new array with those bytes.
	 */
	public byte[] arrayCopy(byte[] a, int offset, int length)
	{
		byte[] b = new byte[length];
		// Unlike the other copies, a null a throws NullPointerException here, and a range past the
		// end throws IndexOutOfBoundsException.
		System.arraycopy(a, offset, b, 0, length);
		return b;
	}

	/**
	 * Copies an array of byte arrays, each of them too.
	 *
	 * @param a  The array, or null.
	 * @return  A new array of new arrays.
	 */
	public byte[][] arrayCopy(byte[][] a)
	{
		if (a == null) return new byte[0][];
		byte[][] b = new byte[a.length][];
		for (int i = 0; i < a.length; i++)
			b[i] = a[i] == null ? null : arrayCopy(a[i]);
		return b;
	}

	/**
	 * Copies a string array.
	 *
	 * @param a  The array, or null.
	 * @return  A new array with the same strings.
	 */
	public String[] arrayCopy(String[] a)
	{
		// The strings themselves are shared, which does no harm because String is immutable.
		return a == null ? new String[0] : a.clone();
	}

	/**
	 * Copies a string array to a new size, cutting it or filling it with empty strings.
	 *
	 * @param a  The array, or null.
	 * @param size  The size of the new array.
	 * @return  A new array of that size.
	 */
	public String[] arrayCopy(String[] a, int size)
	{
		String[] b = new String[size];
		for (int i = 0; i < size; i++)
			b[i] = (a != null && i < a.length) ? a[i] : "";
		return b;
	}

	/**
	 * Copies an array of string arrays, each of them too.
	 *
	 * @param a  The array, or null.
	 * @return  A new array of new arrays.
	 */
	public String[][] arrayCopy(String[][] a)
	{
		if (a == null) return new String[0][];
		String[][] b = new String[a.length][];
		for (int i = 0; i < a.length; i++)
			b[i] = a[i] == null ? null : arrayCopy(a[i]);
		return b;
	}

	/**
	 * Copies an int array.
	 *
	 * @param a  The array, or null.
	 * @return  A new array with the same values.
	 */
	public int[] arrayCopy(int[] a)
	{
		return a == null ? new int[0] : a.clone();
	}

	/**
	 * Copies an int array to a new size, cutting it or filling it with zeros.
	 *
	 * @param a  The array, or null.
	 * @param size  The size of the new array.
	 * @return  A new array of that size.
	 */
	public int[] arrayCopy(int[] a, int size)
	{
		int[] b = new int[size];
		// Math.min copies only what fits: {1, 2, 3} at size 2 gives {1, 2}; a negative size
		// throws.
		if (a != null) System.arraycopy(a, 0, b, 0, Math.min(size, a.length));
		return b;
	}

	/**
	 * Copies a boolean array.
	 *
	 * @param a  The array, or null.
	 * @return  A new array with the same values.
	 */
	public boolean[] arrayCopy(boolean[] a)
	{
		return a == null ? new boolean[0] : a.clone();
	}

	/**
	 * Copies a long array.
	 *
	 * @param a  The array, or null.
	 * @return  A new array with the same values.
	 */
	public long[] arrayCopy(long[] a)
	{
		return a == null ? new long[0] : a.clone();
	}
}
