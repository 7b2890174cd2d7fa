package melrofen.util;

/**
 * EDI segment tags.
 */
public interface EdiTag
{
	/** The EDIFACT service string advice tag. */
	byte[] UNA = { (byte) 85, (byte) 78, (byte) 65 };
}
