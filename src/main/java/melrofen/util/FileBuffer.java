package melrofen.util;

public class FileBuffer
{
	public byte[] buf = new byte[0];
	public boolean init(String name, int size, int a, int b) { return false; }
	public int setRead() { return -1; }
	public void close() {}
}
