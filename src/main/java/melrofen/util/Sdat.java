package melrofen.util;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A key/value store kept on disk in three files: base.sdd holds the records
 * (key and value) in the order they were stored, base.sdx the place of each
 * record in base.sdd, written once the record is complete, and base.sdh the
 * number of records.  A later record for a key replaces the value of an
 * earlier one.
 */
public class Sdat
{
	String base = null;
	boolean write = false;
	Rfile rfile = new Rfile();
	RandomAccessFile sdx = null;
	RandomAccessFile sdd = null;
	int records = 0;
	Hashtable values = new Hashtable();
	Vector keys = new Vector(); // in the order they were first stored

	/**
	 * Opens the store, creating its files when missing; what was stored before is kept.
	 *
	 * @param base  The base name of the files.
	 * @param write  If true the store may be updated, else it is only read.
	 */
	public Sdat(String base, boolean write)
	{
		this.base = base;
		this.write = write;
		try
		{
			this.sdx = this.rfile.getRaf(base + ".sdx", write);
			this.sdd = this.rfile.getRaf(base + ".sdd", write);
			if (this.sdx != null && this.sdd != null)
			{
				// Each sdx entry is an 8-byte offset into sdd, so a 24-byte sdx holds 3 records. A
				// trailing partial entry is dropped by the integer division.
				int count = (int) (this.sdx.length() / 8);
				for (int i = 0; i < count; i++)
				{
					this.sdx.seek(i * 8L);
					this.sdd.seek(this.sdx.readLong());
					// Records are replayed in stored order, so put lets a later value win while
					// the key keeps its first place.
					put(this.sdd.readUTF(), this.sdd.readUTF());
				}
				this.records = count;
			}
			// Rewrites sdh so the count on disk matches what was just loaded.
			if (write) writeHeader();
		}
		catch (Exception e)
		{
			new Txt().text("Sdat " + base + " " + e.toString(), true, null);
		}
	} // end Sdat

	/**
	 * Returns the value of a key.
	 *
	 * @param key  The key.
	 * @return  The value, or null when the key is not stored.
	 */
	public String get(String key)
	{
		return (String) this.values.get(key);
	} // end get

	/**
	 * Stores the value of a key.
	 *
	 * @param key  The key.
	 * @param value  The value.
	 */
	public void update(String key, String value)
	{
		// On a read-only store, or one whose files didn't open, the update is silently dropped.
		if (!this.write || this.sdx == null || this.sdd == null) return;
		try
		{
			// The offset is taken before writing so the index points at the key, which comes first
			// in the record.
			long offset = this.sdd.length();
			this.sdd.seek(offset);
			this.sdd.writeUTF(key);
			this.sdd.writeUTF(value);
			// The index entry is written only after both strings are in sdd, so a reopen never
			// follows an offset to a partial record. Bytes left by a failed write are unreachable.
			this.sdx.seek(this.records * 8L);
			this.sdx.writeLong(offset);
			// Counted only after both writes succeed, because the next index slot is derived from
			// this count.
			this.records++;
			put(key, value);
		}
		catch (Exception e)
		{
			new Txt().text("Sdat.update " + key + " " + e.toString(), true, null);
		}
	} // end update

	/**
	 * Returns the keys that start with a prefix.
	 *
	 * @param prefix  The prefix.
	 * @return  The keys, in the order they were first stored.
	 */
	public Vector getKeys(String prefix)
	{
		Vector v = new Vector();
		for (int i = 0; i < this.keys.size(); i++)
		{
			String key = (String) this.keys.elementAt(i);
			if (key.startsWith(prefix)) v.addElement(key);
		}
		return v;
	} // end getKeys

	/**
	 * Closes the store; its files stay.
	 */
	public void close()
	{
		// The header is written while the store is still open, so sdh holds the final count.
		if (this.write) writeHeader();
		this.rfile.closeRfile(this.sdx, this.base + ".sdx");
		this.rfile.closeRfile(this.sdd, this.base + ".sdd");
		this.sdx = null;
		this.sdd = null;
	} // end close

	/**
	 * Closes the store and removes its files.
	 */
	public void clear()
	{
		// Closing first means the files are no longer held open when they are deleted.
		close();
		new File(this.base + ".sdh").delete();
		new File(this.base + ".sdx").delete();
		new File(this.base + ".sdd").delete();
		// Memory is emptied too, so get and getKeys agree with the removed files.
		this.values.clear();
		this.keys.clear();
	} // end clear

	/**
	 * Keeps a record in memory.
	 */
	void put(String key, String value)
	{
		// Hashtable.put returns null only for a new key, so keys gets each key once, at its first
		// store.
		if (this.values.put(key, value) == null) this.keys.addElement(key);
	} // end put

	/**
	 * Writes the number of records to base.sdh.
	 */
	void writeHeader()
	{
		Vector head = new Vector();
		head.addElement(Integer.toString(this.records));
		new Io().writeInputFile(this.base + ".sdh", head);
	} // end writeHeader
}
