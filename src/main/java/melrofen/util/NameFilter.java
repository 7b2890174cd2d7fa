package melrofen.util;

import java.io.File;
import java.io.FilenameFilter;
import java.io.RandomAccessFile;

/**
 * Selects the names of a folder listing that match a pattern with '*' wildcards,
 * leaving out names that hold a part of an exclude list.  It lists either files or
 * folders, counts the matches, their total length in bytes and the folders seen,
 * and writes each match to a list file, one name a line, when one is given.
 */
public class NameFilter implements FilenameFilter
{
	String EOL = File.separator.equals("/") ?  "\n" : "\r\n";

	String pattern = "*";
	String[] exclude = null;
	int maxNames = -1;
	int maxFiles = -1;
	boolean listDirs = false;
	RandomAccessFile list = null;

	int matchCount = 0;
	int matchDirs = 0;
	long matchLength = 0;


	/**
	 * Creates a filter that matches every file; used for its match method.
	 */
	public NameFilter()
	{
		// empty
	}


	/**
	 * Creates a filter for a folder listing.
	 *
	 * @param info  {pattern with '*' wildcards, list file path or null, spare, folder}.
	 * @param exclude  Parts of names; a name holding one of them is left out.  May be null.
	 * @param ints  {most names kept in the listing (0 when the list file takes them, less than 0 for all),
	 * spare, spare, most matches (less than 0 for all)}.
	 * @param flags  Element 2 true lists folders instead of files.
	 * @param list  The opened list file that receives each match, or null.
	 */
	public NameFilter(String[] info, String[] exclude, int[] ints, boolean[] flags, RandomAccessFile list)
	{
		this.pattern = info[0];
		this.exclude = exclude;
		this.maxNames = ints[0];
		this.maxFiles = ints[3];
		this.listDirs = flags[2];
		this.list = list;
	}


	/**
	 * Tests a name of a folder listing, counting it.
	 *
	 * @param dir  The folder being listed.
	 * @param name  The name in that folder.
	 * @return  True when the name matches and is kept in the listing.
	 */
	public boolean accept(File dir, String name)
	{
		File file = new File(dir, name);
		boolean isDir = file.isDirectory();
		// Folders are counted before any test, so getMatchDirs counts every folder in the listing,
		// matching or not.
		if (isDir) { this.matchDirs++; }

		// The pattern is matched case-sensitively here.
		if (isDir != this.listDirs || !match(name, this.pattern, true)) { return false; }

		for (int i=0; this.exclude != null && i<this.exclude.length; i++)
		{
			// The exclude parts are plain substrings; '*' has no meaning in them.
			if (name.indexOf(this.exclude[i]) > -1) { return false; }
		}

		// Once maxFiles matches are counted, no more are counted, added to the length or written
		// to the list.
		if (this.maxFiles >= 0 && this.matchCount >= this.maxFiles) { return false; }

		this.matchCount++;
		// The platform does not specify File.length for a folder.
		this.matchLength += file.length();

		try
		{
			// The list file takes every counted match, even those past maxNames. With maxNames 2
			// and 5 matches, the listing keeps 2, while the list file and the count get 5.
			if (this.list != null) { this.list.write(new StringBuffer(name).append(EOL).toString().getBytes()); }
		}
		catch (Exception e)
		{
			new Txt().text("NameFilter " + name + " " + e.toString(), true, null);
		}

		return this.maxNames < 0 || this.matchCount <= this.maxNames;

	} // end accept


	/**
	 * Returns the number of matching names.
	 *
	 * @return  The number of matches.
	 */
	public int getMatchCount()
	{
		return this.matchCount;
	} // end getMatchCount


	/**
	 * Returns the number of folders seen in the listing, matching or not.
	 *
	 * @return  The number of folders.
	 */
	public int getMatchDirs()
	{
		return this.matchDirs;
	} // end getMatchDirs


	/**
	 * Returns the total length in bytes of the matches.
	 *
	 * @return  The total length.
	 */
	public long getMatchLength()
	{
		return this.matchLength;
	} // end getMatchLength


	/**
	 * Tests a name against a pattern, where each '*' stands for any run of characters.
	 *
	 * @param name  The name.
	 * @param pattern  The pattern.
	 * @param caseSensitive  If false, upper and lower case letters are taken as the same.
	 * @return  True when the whole name matches the pattern.
	 */
	public boolean match(String name, String pattern, boolean caseSensitive)
	{
		if (!caseSensitive)
		{
			name = name.toLowerCase();
			pattern = pattern.toLowerCase();
		}

		// The limit -1 keeps empty ends, so "a*" gives {"a", ""} and "*" gives {"", ""}.
		String[] parts = pattern.split("\\*", -1);
		// A pattern without '*' needs an exact match.
		if (parts.length == 1) { return name.equals(pattern); }

		String last = parts[parts.length - 1];
		// The length test keeps the prefix and suffix from overlapping: "ab*ba" does not match
		// "aba".
		if (!name.startsWith(parts[0]) || name.length() < parts[0].length() + last.length()) { return false; }

		int pos = parts[0].length();
		int end = name.length() - last.length();
		for (int i=1; i<parts.length - 1; i++)
		{
			// Each middle part takes its leftmost place after the one before, and it has to end
			// before the suffix begins.
			pos = name.indexOf(parts[i], pos);
			if (pos < 0 || pos + parts[i].length() > end) { return false; }
			pos += parts[i].length();
		}

		return name.endsWith(last);

	} // end match
}
