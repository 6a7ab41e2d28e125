/*
 * Defines the four grouping kinds as byte codes and converts between codes, display labels and
 * upper-case names through the shared MIREnumeration helpers; items, labels and cppStrings are
 * parallel arrays, so entry i of each describes the same code, e.g. code 2 is "Leaf" and "LEAF".
 */
package MITI.sdk;

public class MIRGroupingType extends MIREnumeration
{
	public static final byte OR			= 0;
	public static final byte SEQUENCE	= 1;
	public static final byte LEAF		= 2;
	public static final byte ALL		= 3;

	private static final int [] items = new int [] { 0, 1, 2, 3 };
	private static final String [] labels = new String [] { "Or", "Sequence", "Leaf", "All" };	
	private static final String [] cppStrings = new String [] { "OR", "SEQUENCE", "LEAF", "ALL" };
	
	public MIRGroupingType() 
	{
		super(items, labels, cppStrings);
	}

	public MIRGroupingType(MIRMetaAttribute metaAttribute, Object object) 
	{
		super(items, labels, cppStrings, object);
	}
	
	public static final String toString(byte item)
	{
		return MIREnumeration.toString(items, labels, item);
	}
	
	public static final byte parseString(String label) 
	{
		// The int result is narrowed to byte; every listed code from 0 to 3 fits.
		return (byte)MIREnumeration.parseString(items, labels, label);
	}

	public static final String toCppString(byte item)
	{
		return MIREnumeration.toCppString(items, cppStrings, item);
	}
	
	public static final byte parseCppString(String label) 
	{
		return (byte)MIREnumeration.parseCppString(items, cppStrings, label);
	}
}
