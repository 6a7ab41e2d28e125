/*
 * Defines three design levels as byte codes. Each level has a display label and a constant-style
 * name. Static methods convert between the codes and either text form through the inherited
 * MIREnumeration helpers.
 */
package MITI.sdk;

public class MIRDesignLevelType extends MIREnumeration
{
	public static final byte LOGICAL_PHYSICAL = 0;
	public static final byte LOGICAL_ONLY     = 1;
	public static final byte PHYSICAL_ONLY    = 2;
	/**
	 * The three arrays list the levels in the same order, so entry i of each describes the same
	 * level. A new level must be added at the same position in all three.
	 */
	private static final int[]  items     = new int[] { LOGICAL_PHYSICAL, LOGICAL_ONLY, PHYSICAL_ONLY };
	private static final String[] labels     = new String[] { "Logical Physical", "Logical Only", "Physical Only" };
	private static final String[] cppStrings = new String[] { "LOGICAL_PHYSICAL", "LOGICAL_ONLY", "PHYSICAL_ONLY" };
	public MIRDesignLevelType() { super(items, labels, cppStrings); }
	public MIRDesignLevelType(MIRMetaAttribute attr, Object value) { super(items, labels, cppStrings, value); }
	
	public static final String toString(byte value)
	{
		return (toString(items, labels, (int)value));
	}
	public static final byte parseString(String label)
	{
		// The inherited parser works on int values, so the result is narrowed back to the byte
		// type the constants use.
		return ((byte)parseString(items, labels, label));
	}
	public static final String toCppString(byte value)
	{
		return (toCppString(items, cppStrings, (int)value));
	}
	public static final byte parseCppString(String cppString)
	{
		return ((byte)parseCppString(items, cppStrings, cppString));
	}
}
