package MITI.sdk;

/**
 * Visibility of Class
 * 
 * @generated
 */
public class MIRVisibilityType extends MIREnumeration
{
	/**
	 * Defines  <b>Visibility of Class</b> value
	 * @generated
	 */
	public static final byte PUBLIC = 0;
	/**
	 * Defines  <b>Visibility of Class</b> value
	 * @generated
	 */
	public static final byte PROTECTED = 1;
	/**
	 * Defines  <b>Visibility of Class</b> value
	 * @generated
	 */
	public static final byte PRIVATE = 2;
	/**
	 * Defines  <b>Visibility of Class</b> value
	 * @generated
	 */
	public static final byte IMPLEMENTATION = 3;

    private static final int  items[] = { 0,1,2,3 };
    private static final String labels[] = { "Public", "Protected", "Private", "Implementation" };
	private static final String cppStrings[] = {"PUBLIC", "PROTECTED", "PRIVATE", "IMPLEMENTATION"};

    public MIRVisibilityType() { super(items,labels,cppStrings); };
    public MIRVisibilityType(final MIRMetaAttribute someAttributeProperties,final Object aDefault) { super(items,labels,cppStrings,aDefault); };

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
		return (byte)MIREnumeration.parseCppString(items,cppStrings,aCppString);
	}

}
