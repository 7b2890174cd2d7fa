package melrofen.util;

import java.util.Vector;

public class Sdat
{
	public Sdat(String base, boolean b) {}
	public String get(String key) { return null; }
	public void update(String key, String value) {}
	public Vector getKeys(String prefix) { return new Vector(); }
	public void close() {}
	public void clear() {}
}
