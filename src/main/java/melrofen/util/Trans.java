package melrofen.util;

import java.util.Vector;

/**
 * The transaction list: the entries of a file written by EdiRefs.setTransFile.
 * Lines starting with # and blank lines are comments, and so is the text of a
 * line from a #.  An entry reads name=type,field,..., for example
 * tr1=csv,DELFOR,DOC,1,CTR,4,PO,29.
 */
public class Trans
{
	Util util = new Util();
	Vector entries = new Vector(); // the text after the = of each entry

	/**
	 * Reads the list.
	 *
	 * @param file  The list file; a missing file gives no entries.
	 */
	public Trans(String file)
	{
		Vector lines = new Vector();
		if (file != null) new Io().readInputFile(file, lines);
		for (int i = 0; i < lines.size(); i++)
		{
			String line = (String) lines.elementAt(i);
			// Everything from the first # is dropped, so neither a name nor a value can contain #.
			int end = line.indexOf('#');
			if (end > -1) line = line.substring(0, end);
			int start = line.indexOf('=');
			// A line without = is skipped. The name before the = is discarded and only the trimmed
			// text after it is kept.
			if (start > -1 && line.trim().length() > 0) this.entries.addElement(line.substring(start + 1).trim());
		}
	} // end Trans

	/**
	 * Returns the entries of a type.
	 *
	 * @param type  The type, for example x12.
	 * @param out  out[0] receives the entries, each as type,field,...
	 */
	public void getTransLst(String type, String[][] out)
	{
		Vector list = new Vector();
		for (int i = 0; i < this.entries.size(); i++)
		{
			String entry = (String) this.entries.elementAt(i);
			// Matching on the type plus a comma keeps type csv from matching an entry of type
			// csvx.
			if (entry.startsWith(type + ",")) list.addElement(entry);
		}
		String[] aStr = new String[list.size()];
		list.copyInto(aStr);
		out[0] = new Copy().arrayCopy(aStr);
	} // end getTransLst

	/**
	 * Returns the first entry of a type whose first field is the key.
	 *
	 * @param type  The type, for example csv.
	 * @param key  The first field after the type.
	 * @return  The fields after the type, or an empty array when there is no such entry.
	 */
	public String[] getTrans(String type, String key)
	{
		String[][] out = new String[1][];
		getTransLst(type, out);
		// Entries are tried in file order and the first match wins.
		for (int i = 0; i < out[0].length; i++)
		{
			// Field 0 is the type and field 1 the key. For csv,DELFOR,DOC,1 the key DELFOR matches
			// and the result is DELFOR,DOC,1.
			String[] aStr = this.util.getCsv(out[0][i]);
			if (aStr.length > 1 && aStr[1].equals(key))
			{
				String[] fields = new String[aStr.length - 1];
				System.arraycopy(aStr, 1, fields, 0, fields.length);
				return new Copy().arrayCopy(fields);
			}
		}
		// No match gives an empty array, never null.
		return new String[0];
	} // end getTrans

	/**
	 * Releases the list.
	 */
	public void close()
	{
		this.entries.clear();
	} // end close
}
