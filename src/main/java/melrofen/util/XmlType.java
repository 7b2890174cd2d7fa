package melrofen.util;

/**
 * XML item types.
 */
public interface XmlType
{
}
