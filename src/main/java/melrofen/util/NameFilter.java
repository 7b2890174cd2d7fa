package melrofen.util;

import java.io.File;
import java.io.FilenameFilter;
import java.io.RandomAccessFile;

public class NameFilter implements FilenameFilter
{
	public NameFilter() {}
	public NameFilter(String[] info, String[] exclude, int[] ints, boolean[] flags, RandomAccessFile list) {}
	public boolean accept(File dir, String name) { return false; }
	public int getMatchCount() { return 0; }
	public int getMatchDirs() { return 0; }
	public long getMatchLength() { return 0; }
	public boolean match(String name, String pattern, boolean b) { return false; }
}
