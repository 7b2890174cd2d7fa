package melrofen.util;

public class Xml
{
	public ListVect getElemRefsArray(String file, String folder, int n) { return new ListVect(); }
	public int readElem(ListVect list, XmlMsgB ux) { return -1; }
	public byte[] getBase(XmlMsgB ux, int count, int start) { return new byte[0]; }
}
