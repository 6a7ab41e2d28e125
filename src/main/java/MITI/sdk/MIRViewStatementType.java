/*
 * Converts the three view statement codes to and from display labels and upper-case names. It
 * delegates to MIREnumeration with parallel arrays, for instances and the static helpers alike.
 */
package MITI.sdk;

public class MIRViewStatementType extends MIREnumeration
{
	public static final byte USER_DEFINED = 0;
	public static final byte SELECT = 1;
	public static final byte CREATE = 2;

    /**
     * Each constant must equal its entry in items, with the matching label and name at the same
     * index, as with 0, User Defined and USER_DEFINED.
     */
    private static final int  items[] = { 0,1,2 };
    private static final String labels[] = { "User Defined", "Select", "Create" };
	private static final String cppStrings[] = {"USER_DEFINED", "SELECT", "CREATE"};

    public MIRViewStatementType() { super(items,labels,cppStrings); };
    public MIRViewStatementType(final MIRMetaAttribute someAttributeProperties,final Object aDefault) { super(items,labels,cppStrings,aDefault); };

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
		// Uses cppStrings rather than labels, so code 1 gives SELECT, not Select.
		return MIREnumeration.toCppString(items,cppStrings,anItem);
	}

	public static final byte parseCppString(final String aCppString)
	{
		return (byte)MIREnumeration.parseCppString(items,cppStrings,aCppString);
	}

}
