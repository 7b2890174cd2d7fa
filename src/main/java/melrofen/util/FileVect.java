package melrofen.util;

import java.io.File;
import java.io.RandomAccessFile;

/**
 * A table of byte rows kept on disk, a list of rows for each column.
 * Column K is kept in two files: base_idxK holds the place and length of each
 * row, base_vctK holds the rows' bytes.  Rows are added at the end, inserted
 * before a row or deleted; an inserted or rewritten row's bytes go to the end of
 * the data file.
 */
public class FileVect
{
	/**
	 * Each entry is 8 bytes of offset and 4 bytes of length, so row r's entry starts at byte r *
	 * 12; row 3, for example, starts at byte 36.
	 */
	static final int ENTRY = 12; // long offset, int length

	String base = null;
	RandomAccessFile[] idx = new RandomAccessFile[0];
	RandomAccessFile[] vct = new RandomAccessFile[0];
	Rfile rfile = new Rfile();

	/**
	 * Opens the files of each column, creating those that are missing; rows already
	 * in them are kept.
	 *
	 * @param base  The base name of the files.
	 * @param columns  The number of columns.
	 * @return  True, if every file was opened.
	 */
	public boolean open(String base, int columns)
	{
		// Any files opened before are closed but kept, so reopening the same base keeps its rows.
		clear(false);
		this.base = base;
		this.idx = new RandomAccessFile[columns];
		this.vct = new RandomAccessFile[columns];
		boolean opened = true;
		for (int k = 0; k < columns; k++)
		{
			this.idx[k] = this.rfile.getRaf(base + "_idx" + k, true);
			this.vct[k] = this.rfile.getRaf(base + "_vct" + k, true);
			// The other columns are still opened after a failure; a column left null reads as 0
			// rows, since size catches the exception.
			if (this.idx[k] == null || this.vct[k] == null) opened = false;
		}
		return opened;
	} // end open

	/**
	 * Returns the number of rows in a column.
	 *
	 * @param col  The column.
	 * @return  The number of rows, 0 when the column is not open.
	 */
	public int size(int col)
	{
		try
		{
			// A column that is out of range or not open throws and gives 0; integer division
			// leaves out a partly written entry.
			return (int) (this.idx[col].length() / ENTRY);
		}
		catch (Exception e)
		{
			return 0;
		}
	} // end size

	/**
	 * Reads a row.
	 *
	 * @param row  The row, from 0.
	 * @param col  The column.
	 * @return  The row's bytes, or an empty array when there is no such row.
	 */
	public byte[] read(int row, int col)
	{
		byte[] data = new byte[0];
		try
		{
			if (row >= 0 && row < size(col))
			{
				// The long cast keeps row * 12 from overflowing int past about 178 million rows.
				this.idx[col].seek((long) row * ENTRY);
				long offset = this.idx[col].readLong();
				data = new byte[this.idx[col].readInt()];
				this.vct[col].seek(offset);
				this.vct[col].readFully(data);
			}
		}
		catch (Exception e)
		{
			new Txt().text("FileVect.read " + e.toString(), true, null);
		}
		return new Copy().arrayCopy(data);
	} // end read

	/**
	 * Adds a row at the end of a column.
	 *
	 * @param data  The bytes.
	 * @param off  The first byte of the row.
	 * @param len  The number of bytes.
	 * @param col  The column.
	 */
	public void write(byte[] data, int off, int len, int col)
	{
		insert(data, off, len, col, size(col));
	} // end write

	/**
	 * Inserts a row before another.
	 *
	 * @param data  The bytes.
	 * @param off  The first byte of the row.
	 * @param len  The number of bytes.
	 * @param col  The column.
	 * @param row  The row it goes before; the number of rows adds it at the end.
	 */
	public void insert(byte[] data, int off, int len, int col, int row)
	{
		try
		{
			int rows = size(col);
			// row == rows is allowed and adds the row at the end.
			if (row < 0 || row > rows) return;
			// The bytes are only ever appended, so the offsets of other rows stay valid.
			long offset = this.vct[col].length();
			this.vct[col].seek(offset);
			this.vct[col].write(data, off, len);
			// The entries from row on are read before the new entry overwrites the one at row,
			// then written one entry later. Inserting at row 1 of 3 rows moves 24 bytes from byte
			// 12 to byte 24.
			byte[] after = readEntries(col, row, rows);
			this.idx[col].seek((long) row * ENTRY);
			this.idx[col].writeLong(offset);
			this.idx[col].writeInt(len);
			this.idx[col].write(after);
		}
		catch (Exception e)
		{
			new Txt().text("FileVect.insert " + e.toString(), true, null);
		}
	} // end insert

	/**
	 * Deletes a row; the rows after it move up.
	 *
	 * @param row  The row.
	 * @param col  The column.
	 */
	public void delete(int row, int col)
	{
		try
		{
			int rows = size(col);
			if (row < 0 || row >= rows) return;
			// The later entries are moved up one place and setLength drops the duplicate last
			// entry; the row's bytes stay in the data file.
			byte[] after = readEntries(col, row + 1, rows);
			this.idx[col].seek((long) row * ENTRY);
			this.idx[col].write(after);
			this.idx[col].setLength((long) (rows - 1) * ENTRY);
		}
		catch (Exception e)
		{
			new Txt().text("FileVect.delete " + e.toString(), true, null);
		}
	} // end delete

	/**
	 * Adds a row made of the fields joined by ^.
	 *
	 * @param fields  The fields.
	 * @param col  The column.
	 */
	public void writeArray(String[] fields, int col)
	{
		// A field that holds ^ cannot be told apart from the separator when the row is split.
		byte[] data = new Util().appnd(fields, "^").getBytes();
		write(data, 0, data.length, col);
	} // end writeArray

	/**
	 * Closes the files and removes them.
	 */
	public void clear()
	{
		clear(true);
	} // end clear

	/**
	 * Closes the files, removing them when asked.
	 */
	void clear(boolean remove)
	{
		for (int k = 0; k < this.idx.length; k++)
		{
			this.rfile.closeRfile(this.idx[k], this.base + "_idx" + k);
			this.rfile.closeRfile(this.vct[k], this.base + "_vct" + k);
			if (remove)
			{
				new File(this.base + "_idx" + k).delete();
				new File(this.base + "_vct" + k).delete();
			}
		}
		this.idx = new RandomAccessFile[0];
		this.vct = new RandomAccessFile[0];
	} // end clear

	/**
	 * Reads the index entries of rows from up to, not including, to.
	 */
	byte[] readEntries(int col, int from, int to) throws Exception
	{
		// When from == to, the array is empty and nothing is read, which lets insert add a row at
		// the end.
		byte[] entries = new byte[(to - from) * ENTRY];
		this.idx[col].seek((long) from * ENTRY);
		this.idx[col].readFully(entries);
		return entries;
	} // end readEntries
}
