package melrofen.util;

/**
 * ASCII byte constants.
 */
public interface Ascii
{
	/** The letter H. */
	byte[] _H = { (byte) 72 };
}
