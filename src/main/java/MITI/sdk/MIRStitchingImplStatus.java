/*
 * Enumerates the status values of a stitching implementation as byte codes 0 to 3, each with a
 * display label and an upper-case constant name.
 */
package MITI.sdk;

public class MIRStitchingImplStatus extends MIREnumeration
{
public static final byte NOT_BUILT = 0;
public static final byte BUILT = 1;
public static final byte BUILT_WITH_WARNINGS = 2;
public static final byte FAILED = 3;

/**
 * items, labels and cppStrings are parallel, e.g. index 2 pairs code 2 with "Built With Warnings"
 * and "BUILT_WITH_WARNINGS", so all three arrays must change together.
 */
private static final int[] items = new int[]{0, 1, 2, 3};
private static final String[] labels = new String[]{"Not Built", "Built", "Built With Warnings", "Failed"};
private static final String[] cppStrings = new String[]{"NOT_BUILT", "BUILT", "BUILT_WITH_WARNINGS", "FAILED"};

 public MIRStitchingImplStatus()
	{
	super( items, labels, cppStrings );
	}

 public MIRStitchingImplStatus( MIRMetaAttribute rMetaAttribute, Object sValue )
	{
	super( items, labels, cppStrings, sValue );
	}


 public static final String toString( byte aValue )
	{ 
	// The conversions delegate to MIREnumeration with the parallel arrays; the parse methods
	// narrow the int result to byte.
	return MIREnumeration.toString( items, labels, aValue);
	}

 public static final byte parseString( String sValue )
	{
	return (byte)MIREnumeration.parseString( items, labels, sValue);
	}

 public static final String toCppString( byte aValue )
	{
	return MIREnumeration.toCppString( items, cppStrings, aValue);
	}

 public static final byte parseCppString( String sValue )
	{
	return (byte)MIREnumeration.parseCppString( items, cppStrings, sValue);
	}
}
