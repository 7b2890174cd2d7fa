package melrofen.util;

import java.util.Vector;

/**
 * A table kept in memory: a Vector for each column, one row across them.
 */
public class ListVect
{
	Vector[] cols = new Vector[0];

	/**
	 * Makes an empty table.
	 *
	 * @param columns  The number of columns.
	 */
	ListVect(int columns)
	{
		// Each column has its own Vector; every add appends to all of them, so they stay the same
		// length.
		this.cols = new Vector[columns];
		for (int k = 0; k < columns; k++)
			this.cols[k] = new Vector();
	} // end ListVect

	/**
	 * Returns the number of rows in a column.
	 *
	 * @param col  The column.
	 * @return  The number of rows.
	 */
	public int size(int col)
	{
		return this.cols[col].size();
	} // end size

	/**
	 * Removes every row.
	 */
	public void clear()
	{
		for (int k = 0; k < this.cols.length; k++)
			this.cols[k].clear();
	} // end clear

	/**
	 * Adds a row, one field a column.
	 */
	void add(Object[] fields)
	{
		// fields needs at least one entry a column; extra entries are ignored.
		for (int k = 0; k < this.cols.length; k++)
			this.cols[k].addElement(fields[k]);
	} // end add

	/**
	 * Returns the field of a row in a column.
	 */
	Object get(int row, int col)
	{
		// A row out of range throws ArrayIndexOutOfBoundsException.
		return this.cols[col].elementAt(row);
	} // end get
}
