package melrofen.util;

public class EdiMbg
{
	public String[] getEdifactArray(byte[] segment, boolean b, int min) { return new String[min]; }
	public byte[][] getEdifactArrays(byte[] segment, boolean b, int min, byte[] subs) { return new byte[min][]; }
	public String getEdifactPart(String element, int n) { return ""; }
	public byte[] getEdifactPart(byte[] element, int n, byte[] subs) { return new byte[0]; }
	public String getDate(long millis, String pattern) { return ""; }
}
