/*
 * Enumerates the kinds of link that meta-link descriptions use (reference, reverse, aggregation
 * assembly and part) as byte codes, with display labels and upper-case names in parallel arrays
 * indexed alike.
 */
package MITI.sdk;

public class MIRLinkType extends MIREnumeration
{
	public static final byte REFERENCE				= 0;
	public static final byte REVERSE				= 1;
	public static final byte AGGREGATION_ASSEMBLY	= 2;
	public static final byte AGGREGATION_PART		= 3;

	private static final int [] items = new int [] { 0, 1, 2, 3 };
	private static final String [] labels = new String [] { "Reference", "Reverse", "Aggregation Assembly", "Aggregation Part" };	
	private static final String [] cppStrings = new String [] { "REFERENCE", "REVERSE", "AGGREGATION_ASSEMBLY", "AGGREGATION_PART" };
	
	public MIRLinkType() 
	{
		super(items, labels, cppStrings);
	}

	public MIRLinkType(MIRMetaAttribute metaAttribute, Object object) 
	{
		super(items, labels, cppStrings, object);
	}
	
	public static final String toString(byte item)
	{
		return MIREnumeration.toString(items, labels, item);
	}
	
	public static final short parseString(String label) 
	{
		// The parsed int is first narrowed to byte and then widened to short, so the result stays
		// within byte range even though the return type is short.
		return (short)(byte)MIREnumeration.parseString(items, labels, label);
	}
}
