/*
 * Declares three set-operation kinds, union, intersect and except, as byte codes 0 to 2, with
 * parallel arrays of display labels and upper-case strings that the MIREnumeration helpers use to
 * convert between codes and text.
 */
package MITI.sdk;

/**
 * The UnionType Enumeration
 */
public class MIRUnionType extends MIREnumeration
{
	// VARIABLES =============================================
	public static final byte UNION = 0;
	public static final byte INTERSECT = 1;
	public static final byte EXCEPT = 2;

	/**
	 * The three arrays match by index, so code 1 maps to "Intersect" and "INTERSECT"; a new kind
	 * must be appended to all three in the same position.
	 */
	private static final int[] items = new int[] { 0, 1, 2 };
	private static final String[] labels = new String[] { "Union", "Intersect", "Except" };
	private static final String[] cppStrings = new String[] { "UNION", "INTERSECT", "EXCEPT" };

	// CONSTRUCTORS ==========================================
	/**
	 * Default constructor
	 */
	public MIRUnionType() 
	{
		super(items, labels, cppStrings);
	}

	public MIRUnionType(MIRMetaAttribute metaAttribute, Object value) 
	{
		super(items, labels, cppStrings, value);
	}

	public static final String toString(byte value)
	{
		return toString(items, labels, (int)value);
	}

	public static final byte parseString(String string)
	{
		return (byte)parseString(items, labels, string);
	}
		
	public static final String toCppString(byte value)
	{
		return toCppString(items, cppStrings, (int)value);
	}
	
	public static final byte parseCppString(String cppString)
	{
		return (byte)parseCppString(items, cppStrings, cppString);
	}

}
