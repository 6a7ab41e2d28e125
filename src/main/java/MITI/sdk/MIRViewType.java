/*
 * Converts the four view kinds, from plain view to materialized query table, between byte codes,
 * display labels and upper-case names. It passes parallel arrays to MIREnumeration in the
 * constructors and the static helpers.
 */
package MITI.sdk;

public class MIRViewType extends MIREnumeration
{
	public static final byte VIEW = 0;
	public static final byte SNAPSHOT = 1;
	public static final byte MATERIALIZED_VIEW = 2;
	public static final byte MATERIALIZED_QUERY_TABLE = 3;

    /**
     * The arrays are indexed together, so code 3 pairs with Materialized Query Table and
     * MATERIALIZED_QUERY_TABLE.
     */
    private static final int  items[] = { 0,1,2,3 };
    private static final String labels[] = { "View", "Snapshot", "Materialized View", "Materialized Query Table" };
	private static final String cppStrings[] = {"VIEW", "SNAPSHOT", "MATERIALIZED_VIEW",
		"MATERIALIZED_QUERY_TABLE"};

    public MIRViewType() { super(items,labels,cppStrings); };
    public MIRViewType(final MIRMetaAttribute someAttributeProperties,final Object aDefault) { super(items,labels,cppStrings,aDefault); };

    public static final String toString(final byte anItem)
	{
		return MIREnumeration.toString(items,labels,anItem);
	}

    public static final byte parseString(final String aLabel)
	{
		return (byte)MIREnumeration.parseString(items,labels,aLabel);
	}

	public static final String toCppString(final byte anItem)
	{
		return MIREnumeration.toCppString(items,cppStrings,anItem);
	}

	public static final byte parseCppString(final String aCppString)
	{
		// The cast to byte loses nothing, because the codes here run from 0 to 3.
		return (byte)MIREnumeration.parseCppString(items,cppStrings,aCppString);
	}

}
