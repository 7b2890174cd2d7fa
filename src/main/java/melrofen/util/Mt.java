package melrofen.util;

/**
 * The monitor a caller hands to the classes that run work for it.
 */
public class Mt
{
}
