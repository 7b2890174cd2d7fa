package melrofen.util;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Conversions between ASCII and EBCDIC (code page 037).
 */
public class Ebcdic
{
	/**
	 * Charset.forName throws when the class loads if the runtime has no Cp037.
	 */
	static final Charset EBCDIC = Charset.forName("Cp037");

	/**
	 * Converts ASCII bytes to EBCDIC.
	 *
	 * @param inArray  The ASCII bytes.
	 * @param numBytes  The number of bytes to convert.
	 * @return  The EBCDIC bytes.
	 */
	public byte[] atoeConv(byte[] inArray, int numBytes)
	{
		// ISO-8859-1 turns each byte into the char of the same value, so the encoder sees the
		// bytes as given; chars Cp037 cannot map become its replacement byte.
		return new String(inArray, 0, numBytes, StandardCharsets.ISO_8859_1).getBytes(EBCDIC);
	} // end atoeConv

	/**
	 * Converts EBCDIC bytes to ASCII.
	 *
	 * @param inArray  The EBCDIC bytes.
	 * @param numBytes  The number of bytes to convert.
	 * @return  The ASCII bytes.
	 */
	public byte[] etoaConv(byte[] inArray, int numBytes)
	{
		return new String(inArray, 0, numBytes, EBCDIC).getBytes(StandardCharsets.ISO_8859_1);
	} // end etoaConv
}
