/*
 * Converts the five view select codes to and from display labels and upper-case names. It does
 * this by passing three parallel arrays to MIREnumeration, both when an instance is built and in
 * each static helper.
 */
package MITI.sdk;

public class MIRViewSelectType extends MIREnumeration
{
	public static final byte UNSPECIFIED = 0;
	public static final byte ALL = 1;
	public static final byte DISTINCT = 2;
	public static final byte DISTINCTROW = 3;
	public static final byte UNIQUE = 4;

    /**
     * Index i of items, labels and cppStrings describes one value, for example 2, Distinct and
     * DISTINCT. Each constant above must equal its entry in items, so a new value goes at the same
     * position in all three arrays.
     */
    private static final int  items[] = { 0,1,2,3,4 };
    private static final String labels[] = { "Unspecified", "All", "Distinct", "Distinctrow", "Unique" };
	private static final String cppStrings[] = {"UNSPECIFIED", "ALL", "DISTINCT", "DISTINCTROW",
		"UNIQUE"};

    public MIRViewSelectType() { super(items,labels,cppStrings); };
    public MIRViewSelectType(final MIRMetaAttribute someAttributeProperties,final Object aDefault) { super(items,labels,cppStrings,aDefault); };

    public static final String toString(final byte anItem)
	{
		return MIREnumeration.toString(items,labels,anItem);
	}

    public static final byte parseString(final String aLabel)
	{
		// The cast narrows the shared parser's result to byte, which holds every code here since
		// they run from 0 to 4.
		return (byte)MIREnumeration.parseString(items,labels,aLabel);
	}

	public static final String toCppString(final byte anItem)
	{
		return MIREnumeration.toCppString(items,cppStrings,anItem);
	}

	public static final byte parseCppString(final String aCppString)
	{
		return (byte)MIREnumeration.parseCppString(items,cppStrings,aCppString);
	}

}
