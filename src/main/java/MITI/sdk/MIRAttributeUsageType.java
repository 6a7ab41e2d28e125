/*
 * Enumeration of attribute usage codes built from three parallel arrays that share positions: byte
 * codes, display labels and upper-case constant names. The static helpers pass these arrays to
 * MIREnumeration to convert between a code and either string form.
 */
package MITI.sdk;

public class MIRAttributeUsageType extends MIREnumeration
{
	public static final byte DEFAULT = 0;
	public static final byte MEASURE = 1;
	public static final byte IDENTIFIER = 2;

	/**
	 * The three arrays must stay the same length and in the same order; adding a code means adding
	 * its label and constant name at the matching position.
	 */
	private static final int items[] = { 
		DEFAULT,
		MEASURE,
		IDENTIFIER
	}; 

	private static final String labels[] = { 
		"Default",
		"Measure",
		"Identifier"
	};

	private static final String cppStrings[] = { 
		"DEFAULT",
		"MEASURE",
		"IDENTIFIER"
	};

	public MIRAttributeUsageType()
	{
		super(items,labels,cppStrings);
	}

	public MIRAttributeUsageType(MIRMetaAttribute theMetaAttribute, Object theInstance)
	{
		super(items,labels,cppStrings,theInstance);
	}

	public static final String toString(byte theItem)
	{
		return MIREnumeration.toString(items,labels,(int)theItem);
	}

	public static final byte parseString(String theString)
	{
		// The parsed int is narrowed to byte, which holds every code defined here (0 to 2).
		return (byte)(MIREnumeration.parseString(items,labels,theString));
	}
	
	public static final String toCppString(byte theItem)
	{
		return MIREnumeration.toCppString(items,cppStrings,(int)theItem);
	}

	public static final byte parseCppString(String theCppString)
	{
		return (byte)(MIREnumeration.parseCppString(items,cppStrings,theCppString));
	}
}
