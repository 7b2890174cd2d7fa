package melrofen.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Vector;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads an XML document into a list of its items, in document order: each
 * element's start, then its attributes, then its text.
 */
public class Xml
{
	/** An element's start. */
	public static final int ELEM = 1;
	/** An attribute: its path ends with the attribute's name. */
	public static final int ATTR = 4;
	/** An element's text, without the white space around it. */
	public static final int TEXT = 6;

	/**
	 * Reads a document into a list of its items. The list has three columns: the
	 * item's type (Integer), its path (byte[][] of names) and its value (byte[]).
	 *
	 * @param file  The document's file name.
	 * @param folder  The folder a relative file name is taken from.
	 * @param max  The most items to keep, 0 for all.
	 * @return  The items; none when the file cannot be read, those before the
	 *         fault when it is not well formed.
	 */
	public ListVect getElemRefsArray(String file, String folder, int max)
	{
		final ListVect list = new ListVect(3);
		File f = new File(file);
		// A relative name is taken from folder; an absolute name, or a null folder, is used as is.
		if (!f.isAbsolute() && folder != null) f = new File(folder, file);
		try
		{
			SAXParserFactory.newInstance().newSAXParser().parse(f, new DefaultHandler()
			{
				Vector path = new Vector();
				StringBuilder text = new StringBuilder();

				public void startElement(String uri, String local, String name, Attributes atts)
				{
					// Text seen before a child starts belongs to the parent, so it is flushed
					// while the path still ends at the parent. Mixed content therefore gives
					// several TEXT rows.
					addText();
					this.path.addElement(name.getBytes());
					// An element's start row has an empty value.
					add(ELEM, "");
					for (int i = 0; i < atts.getLength(); i++)
					{
						// The attribute's name is pushed only for its own row, so its path ends
						// with the name, and it is popped straight after.
						this.path.addElement(atts.getQName(i).getBytes());
						add(ATTR, atts.getValue(i));
						this.path.removeElementAt(this.path.size() - 1);
					}
				}

				public void characters(char[] ch, int start, int length)
				{
					// A parser may split one run of text over several calls, so the text is
					// collected until the next start or end.
					this.text.append(ch, start, length);
				}

				public void endElement(String uri, String local, String name)
				{
					// Flushed before the pop so the text keeps its element's path.
					addText();
					this.path.removeElementAt(this.path.size() - 1);
				}

				void addText()
				{
					// White space alone between elements gives no row.
					String s = this.text.toString().trim();
					this.text.setLength(0);
					if (s.length() > 0) add(TEXT, s);
				}

				void add(int type, String value)
				{
					// Once max rows are kept, later items are dropped but parsing runs on to the
					// end. A max of 0 or below keeps all.
					if (max > 0 && list.size(0) >= max) return;
					// The path is copied into a new array, so later pushes and pops don't change
					// this row's path.
					byte[][] names = new byte[this.path.size()][];
					this.path.copyInto(names);
					// Values are encoded with the platform charset.
					Object[] row = { Integer.valueOf(type), names, value.getBytes() };
					list.add(row);
				}
			});
		}
		catch (Exception e)
		{
			// A parse fault is only logged; the rows added before it stay in the list.
			new Txt().text("Xml.getElemRefsArray: " + f + ": " + e, true, null);
		}
		return list;
	} // end getElemRefsArray

	/**
	 * Reads the item at the place ux holds into ux and moves the place on.
	 *
	 * @param list  The items from getElemRefsArray.
	 * @param ux  The current item.
	 * @return  The item's type (ELEM, ATTR or TEXT), -1 after the last item.
	 */
	public int readElem(ListVect list, XmlMsgB ux)
	{
		int cnt = ux.getCnt();
		// A place that is negative or past the end gives -1 and leaves ux as it was.
		if (cnt < 0 || cnt >= list.size(0)) return -1;
		ux.last[0] = new Copy().arrayCopy((byte[][]) list.get(cnt, 1));
		ux.val = (byte[]) list.get(cnt, 2);
		// Moves on so the next call reads the next item.
		ux.setCnt(cnt + 1);
		return ((Integer) list.get(cnt, 0)).intValue();
	} // end readElem

	/**
	 * Returns part of the current item's path.
	 *
	 * @param ux  The current item.
	 * @param count  The number of names.
	 * @param start  The first name, from 0 (the root element).
	 * @return  The names start to start + count - 1 joined with '!'.
	 */
	public byte[] getBase(XmlMsgB ux, int count, int start)
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// For path a, b, c with count 2 and start 1, the result is b!c; a count of 0 gives an
		// empty array. A range past the path throws.
		for (int i = start; i < start + count; i++)
		{
			// The '!' goes only between names, never first or last.
			if (i > start) out.write('!');
			out.write(ux.last[0][i], 0, ux.last[0][i].length);
		}
		return out.toByteArray();
	} // end getBase
}
