package melrofen.util;

public class XmlMsgB
{
	public byte[][] last = new byte[1][0];
	public int getCnt() { return 0; }
	public void setCnt(int cnt) {}
	public byte[] getVal() { return new byte[0]; }
}
