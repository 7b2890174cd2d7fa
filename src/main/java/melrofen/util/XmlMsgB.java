package melrofen.util;

/**
 * The current item of a document read by Xml.readElem: its place in the list,
 * its path and its value.
 */
public class XmlMsgB
{
	/**
	 * last[0] holds the names of the current item's path, from the root element;
	 * an attribute's path ends with the attribute's name.
	 */
	public byte[][][] last = { new byte[0][] };

	/**
	 * Starts at 0 so the first readElem reads the first item.
	 */
	int cnt = 0;
	/**
	 * Empty until the first item is read, matching an element start's value.
	 */
	byte[] val = new byte[0];

	/**
	 * Returns the place in the list of the next item to read.
	 *
	 * @return  The place, from 0.
	 */
	public int getCnt()
	{
		return this.cnt;
	} // end getCnt

	/**
	 * Sets the place in the list of the next item to read.
	 *
	 * @param cnt  The place, from 0.
	 */
	public void setCnt(int cnt)
	{
		// Setting 0 reads the list again from the start; a place past the end makes readElem
		// return -1.
		this.cnt = cnt;
	} // end setCnt

	/**
	 * Returns the current item's value: an attribute's value or an element's text.
	 *
	 * @return  The value, empty for an element's start.
	 */
	public byte[] getVal()
	{
		return new Copy().arrayCopy(this.val);
	} // end getVal
}
