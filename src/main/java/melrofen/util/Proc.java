package melrofen.util;

public class Proc
{
	public Proc(Mt monitor) {}
	public void runJ(String className, String[] args, FileVect fp) {}
}
