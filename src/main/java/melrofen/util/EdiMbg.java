package melrofen.util;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

/**
 * Splits EDIFACT segments into their elements and components.
 */
public class EdiMbg
{
	/**
	 * The default delimiters: 0= segment terminator, 1= element separator, 2=
	 * component separator, 3= release character.
	 */
	byte[] subs =
	{ (byte) 39, (byte) 43, (byte) 58, (byte) 63 };

	/**
	 * Splits an EDIFACT segment into its elements with the default delimiters
	 * (' + : ?).
	 * 
	 * @param segment
	 *          the segment, with or without its terminator.
	 * @param release
	 *          if true the release characters are dropped from the elements,
	 *          else they are kept for getEdifactPart.
	 * @param min
	 *          the least number of elements returned, missing ones empty.
	 * @return <B>String[]</B> the elements, the segment tag first.
	 */
	public String[] getEdifactArray(byte[] segment, boolean release, int min)
	{
		return new Copy().arrayCopy(new Array().getStrings(this.split(segment,
				this.subs[1], release, min, this.subs)));
	} // end getEdifactArray

	/**
	 * Splits an EDIFACT segment into its elements.
	 * 
	 * @param segment
	 *          the segment, with or without its terminator.
	 * @param release
	 *          if true the release characters are dropped from the elements,
	 *          else they are kept for getEdifactPart.
	 * @param min
	 *          the least number of elements returned, missing ones empty.
	 * @param subs
	 *          the delimiters: 0= segment terminator, 1= element separator, 2=
	 *          component separator, 3= release character.
	 * @return <B>byte[][]</B> the elements, the segment tag first.
	 */
	public byte[][] getEdifactArrays(byte[] segment, boolean release, int min,
			byte[] subs)
	{
		return new Copy().arrayCopy(this.split(segment, subs[1], release, min,
				subs));
	} // end getEdifactArrays

	/**
	 * Gets a component of an element with the default delimiters.
	 * 
	 * @param element
	 *          the element as given by getEdifactArray.
	 * @param n
	 *          the component wanted, from 1.
	 * @return <B>String</B> the component without release characters, empty
	 *         when missing.
	 */
	public String getEdifactPart(String element, int n)
	{
		return new String(this.getEdifactPart(element.getBytes(), n, this.subs));
	} // end getEdifactPart

	/**
	 * Gets a component of an element.
	 * 
	 * @param element
	 *          the element as given by getEdifactArrays.
	 * @param n
	 *          the component wanted, from 1.
	 * @param subs
	 *          the delimiters, as for getEdifactArrays.
	 * @return <B>byte[]</B> the component without release characters, empty
	 *         when missing.
	 */
	public byte[] getEdifactPart(byte[] element, int n, byte[] subs)
	{
		// split is given min = n, so index n - 1 always exists; an n below 1 throws. For example,
		// "A:B?:C" with n = 2 gives "B:C".
		return new Copy().arrayCopy(this.split(element, subs[2], true, n, subs)[n - 1]);
	} // end getEdifactPart

	/**
	 * Gets a time as text.
	 * 
	 * @param millis
	 *          the time in milliseconds since 1970.
	 * @param pattern
	 *          the pattern, as for SimpleDateFormat (e.g. "MM/dd/yyyy HH:mm").
	 * @return <B>String</B> the time in that pattern.
	 */
	public String getDate(long millis, String pattern)
	{
		// SimpleDateFormat uses the default time zone and locale.
		return new SimpleDateFormat(pattern).format(new Date(millis));
	} // end getDate

	/**
	 * Splits the data at each separator up to the segment terminator; a release
	 * character makes the next character plain data.
	 */
	byte[][] split(byte[] data, byte sep, boolean release, int min, byte[] subs)
	{
		Vector parts = new Vector();
		ByteArrayOutputStream part = new ByteArrayOutputStream();
		// A released terminator is taken as data, because ++i below moves past it before this test
		// runs again.
		for (int i = 0; i < data.length && data[i] != subs[0]; i++)
		{
			// A release character in the last place has nothing to release and is kept as plain
			// data.
			if (data[i] == subs[3] && i + 1 < data.length)
			{
				// Kept release characters let getEdifactPart later tell a released component
				// separator from a real one.
				if (!release) part.write(data[i]);
				part.write(data[++i]);
			}
			else if (data[i] == sep)
			{
				parts.addElement(part.toByteArray());
				part.reset();
			}
			else part.write(data[i]);
		}
		// The last part is added even when empty, so "A+" gives {"A", ""} and an empty segment
		// gives one empty element.
		parts.addElement(part.toByteArray());
		// min only pads; it never cuts off elements.
		while (parts.size() < min)
			parts.addElement(new byte[0]);
		byte[][] out = new byte[parts.size()][];
		parts.copyInto(out);
		return out;
	} // end split
}
