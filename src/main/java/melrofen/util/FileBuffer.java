package melrofen.util;

import java.io.RandomAccessFile;

/**
 * Reads a file a block at a time, handing out the position of each byte in the block.
 */
public class FileBuffer
{
	/**
	 * The block read last, from buf[1] on; buf[0] holds the last byte of the block
	 * before (0 for the first block), so buf[i - 1] is the byte before buf[i] in the file.
	 */
	public byte[] buf = new byte[0];

	RandomAccessFile raf = null;
	String name = null;
	int pos = 0;
	int len = 0;


	/**
	 * Opens a file for reading.
	 *
	 * @param name  The file name.
	 * @param size  The size of a block.
	 * @param lineSize  The usual line length of the file; not needed for reading.
	 * @param maxLine  The longest line expected; not needed for reading.
	 * @return  True when the file is open.
	 */
	public boolean init(String name, int size, int lineSize, int maxLine)
	{
		close();
		this.name = name;
		// One more byte than the block size, because buf[0] holds the byte carried over from the
		// block before.
		this.buf = new byte[size + 1];
		this.pos = 0;
		this.len = 0;
		this.raf = new Rfile().getRaf(name, false);

		return this.raf != null;

	} // end init


	/**
	 * Moves on to the next byte of the file, reading the next block when needed.
	 *
	 * @return  The index of the next byte in buf, or -1 at the end of the file.
	 */
	public int setRead()
	{
		if (this.pos >= this.len)
		{
			// Reached after close or after a failed init.
			if (this.raf == null) { return -1; }

			try
			{
				// The data sits in buf[1] to buf[len - 1], so buf[len - 1] is the last byte of the
				// block read before.
				if (this.len > 0) { this.buf[0] = this.buf[this.len - 1]; }

				int n = this.raf.read(this.buf, 1, this.buf.length - 1);
				// A count of 0 also ends reading, as happens with a block size of 0.
				if (n < 1) { return -1; }

				this.pos = 1;
				this.len = 1 + n;
			}
			catch (Exception e)
			{
				new Txt().text("FileBuffer.setRead " + this.name + " " + e.toString(), true, null);
				return -1;
			}
		}

		// Hands out the index, then moves on. With size 4 and a 6-byte file, the calls give 1, 2,
		// 3, 4, then 1, 2, then -1.
		return this.pos++;

	} // end setRead


	/**
	 * Closes the file.
	 */
	public void close()
	{
		if (this.raf != null) { new Rfile().closeRfile(this.raf, this.name); }
		this.raf = null;

	} // end close
}
