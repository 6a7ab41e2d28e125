/*
 * Enumerates dimension kinds as byte codes 0 to 3 and converts them to and from display labels and
 * upper-case C++ names through three parallel arrays. Entries at the same index belong together.
 */
package MITI.sdk;

public class MIRDimensionType extends MIREnumeration
{
	public static final byte FACT = (byte) 0;
	public static final byte TIME = (byte) 1;
	public static final byte REGULAR = (byte) 2;
	public static final byte VIEW = (byte) 3;

	/**
	 * The order must match the constants and both string arrays; for example, index 2 pairs
	 * REGULAR with "Regular" and "REGULAR".
	 */
	private static final int items[] = { 0, 1, 2, 3 };
	private static final String labels[] = { "Fact", "Time", "Regular", "View" };
	private static final String cppStrings[] = { "FACT", "TIME", "REGULAR", "VIEW" };

	public MIRDimensionType()
	{
		super(items, labels, cppStrings);
	}

	public MIRDimensionType(MIRMetaAttribute attribute, Object value)
	{
		super(items, labels, cppStrings, value);
	}

	public static final String toString(byte item)
	{
		return toString(items, labels, item);
	}

	public static final byte parseString(String string)
	{
		// The int result is cast to byte, which holds every code from 0 to 3.
		return (byte) parseString(items, labels, string);
	}

	public static final String toCppString(byte item)
	{
		return toCppString(items, cppStrings, item);
	}

	public static final byte parseCppString(String string)
	{
		return (byte) parseCppString(items, cppStrings, string);
	}
}
