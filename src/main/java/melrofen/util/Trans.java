package melrofen.util;

public class Trans
{
	public Trans(String file) {}
	public void getTransLst(String type, String[][] out) { out[0] = new String[0]; }
	public String[] getTrans(String type, String key) { return new String[0]; }
	public void close() {}
}
