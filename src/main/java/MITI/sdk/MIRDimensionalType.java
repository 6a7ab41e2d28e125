/*
 * Enumerates dimensional types as byte codes 0 to 3, mapped to display labels and upper-case C++
 * names through parallel arrays. Entries at the same index belong together.
 */
package MITI.sdk;

public class MIRDimensionalType extends MIREnumeration
{
	public static final byte FIXED = (byte) 0;
	public static final byte TYPE_1 = (byte) 1;
	public static final byte TYPE_2 = (byte) 2;
	public static final byte TYPE_3 = (byte) 3;

	/**
	 * Index 2 pairs TYPE_2 with the label "Type 2" and the C++ name "TYPE_2"; all three arrays
	 * must keep this order.
	 */
	private static final int items[] = { 0, 1, 2, 3 };
	private static final String labels[] = { "Fixed", "Type 1", "Type 2", "Type 3" };
	private static final String cppStrings[] = { "FIXED", "TYPE_1", "TYPE_2", "TYPE_3" };

	public MIRDimensionalType()
	{
		super(items, labels, cppStrings);
	}

	public MIRDimensionalType(MIRMetaAttribute attribute, Object value)
	{
		super(items, labels, cppStrings, value);
	}

	public static final String toString(byte item)
	{
		return toString(items, labels, item);
	}

	public static final byte parseString(String string)
	{
		// The int result is cast to byte, which holds codes 0 to 3.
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
