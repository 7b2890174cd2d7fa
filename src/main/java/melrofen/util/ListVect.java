package melrofen.util;

public class ListVect
{
	public int size(int col) { return 0; }
	public void clear() {}
}
