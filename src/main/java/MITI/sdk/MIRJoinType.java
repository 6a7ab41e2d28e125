/*
 * Enumerates the join kinds as byte constants and converts between a key, its display label and
 * its upper-case code string. The three arrays are parallel: entry i of items, labels and
 * cppStrings all describe the same kind, so a new kind must go at the same position in all three.
 */
package MITI.sdk;

public class MIRJoinType extends MIREnumeration {
	// Elements specification
	public static final byte INNER		= 0;
	public static final byte FULL_OUTER	= 1;
	public static final byte LEFT_OUTER	= 2;
	public static final byte RIGHT_OUTER	= 3;
	public static final byte CROSS   	= 4;

	// Keys
	private static final int[] items = {
        INNER,
        FULL_OUTER,
        LEFT_OUTER,
        RIGHT_OUTER,
        CROSS
	};

	private static final String[] labels = {
        "Inner",
        "Full Outer",
        "Left Outer",
        "Right Outer",
        "Cross"
	};

	private static final String[] cppStrings = {
        "INNER",
        "FULL_OUTER",
        "LEFT_OUTER",
        "RIGHT_OUTER",
        "CROSS"
	};

	// Constructors
	public MIRJoinType()                                            { super( items, labels, cppStrings );       }
	public MIRJoinType( MIRMetaAttribute ma, Object value )     { super( items, labels, cppStrings, value ); }

    // Utilities
    public static final String toString( byte key )                 { return( toString( items, labels, key ) );         }
    /**
     * The base parser returns an int that is cast to byte; the keys 0 to 4 fit without loss.
     */
    public static final byte parseString( String literal )          { return( (byte)parseString(items, labels, literal) ); }
    public static final String toCppString( byte key )              { return( MIREnumeration.toCppString( items, cppStrings, key ) ); }
    public static final byte parseCppString( String str )        { return( (byte)MIREnumeration.parseCppString( items, cppStrings, str ) ); }
}
