package melrofen.util;

public class FileTypes
{
	public boolean isCsv(String name, byte[] head) { return false; }
}
