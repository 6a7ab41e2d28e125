/*
 * Enumeration of axis roles (generic, horizontal, vertical, content) kept as three parallel arrays
 * of codes, labels and constant names. All conversions go through MIREnumeration with these
 * arrays, so the codes, labels and constant names must stay in matching order.
 */
package MITI.sdk;

public class MIRAxisRoleType extends MIREnumeration
{
	public static final byte GENERIC = 0;
	public static final byte HORIZONTAL = 1;
	public static final byte VERTICAL = 2;
	public static final byte CONTENT = 3;

	private static final int items[] = { 
		GENERIC,
		HORIZONTAL,
		VERTICAL,
		CONTENT
	}; 

	/**
	 * Labels use mixed case and constant names use upper case; for example, code VERTICAL (2) maps
	 * to "Vertical" through toString and to "VERTICAL" through toCppString.
	 */
	private static final String labels[] = { 
		"Generic",
		"Horizontal",
		"Vertical",
		"Content"
	};

	private static final String cppStrings[] = { 
		"GENERIC",
		"HORIZONTAL",
		"VERTICAL",
		"CONTENT"
	};

	public MIRAxisRoleType()
	{
		super(items,labels,cppStrings);
	}

	public MIRAxisRoleType(MIRMetaAttribute theMetaAttribute, Object theInstance)
	{
		super(items,labels,cppStrings,theInstance);
	}

	public static final String toString(byte theItem)
	{
		return MIREnumeration.toString(items,labels,(int)theItem);
	}

	public static final byte parseString(String theString)
	{
		return (byte)(MIREnumeration.parseString(items,labels,theString));
	}
	
	/**
	 * toCppString and parseCppString work with the constant names, while toString and parseString
	 * work with the labels.
	 */
	public static final String toCppString(byte theItem)
	{
		return MIREnumeration.toCppString(items,cppStrings,(int)theItem);
	}

	public static final byte parseCppString(String theCppString)
	{
		return (byte)(MIREnumeration.parseCppString(items,cppStrings,theCppString));
	}
}
