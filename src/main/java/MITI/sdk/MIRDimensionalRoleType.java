/*
 * Enumerates dimensional roles as byte codes 0 to 5, with display labels and upper-case C++ names
 * kept in parallel arrays. Entries at the same index belong together, and the static helpers
 * convert in either direction.
 */
package MITI.sdk;

public class MIRDimensionalRoleType extends MIREnumeration
{
	public static final byte UNDEFINED = (byte) 0;
	public static final byte FACT = (byte) 1;
	public static final byte DIMENSION = (byte) 2;
	public static final byte OUTRIGGER = (byte) 3;
	public static final byte BRIDGE = (byte) 4;
	public static final byte HIERARCHY_NAVIGATION = (byte) 5;

	/**
	 * Index 5 pairs HIERARCHY_NAVIGATION with the spaced label "Hierarchy Navigation" and the
	 * underscored C++ name; adding a role means extending all three arrays at the same index.
	 */
	private static final int items[] = { 0, 1, 2, 3, 4, 5 };
	private static final String labels[] = { "Undefined", "Fact", "Dimension", "Outrigger", "Bridge", "Hierarchy Navigation" };
	private static final String cppStrings[] = { "UNDEFINED", "FACT", "DIMENSION", "OUTRIGGER", "BRIDGE", "HIERARCHY_NAVIGATION" };

	public MIRDimensionalRoleType()
	{
		super(items, labels, cppStrings);
	}

	public MIRDimensionalRoleType(MIRMetaAttribute attribute, Object value)
	{
		super(items, labels, cppStrings, value);
	}

	public static final String toString(byte item)
	{
		return toString(items, labels, item);
	}

	public static final byte parseString(String string)
	{
		// The int result is cast to byte, which covers codes 0 to 5.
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
