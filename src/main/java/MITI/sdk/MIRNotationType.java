package MITI.sdk;

/**
 * Supported notation types.
 */
public class MIRNotationType extends MIREnumeration
{
        /**
         * IDEF1x
         */
        public static final byte IDEF1X= 0;
        /**
         * Information Engineering
         */
        public static final byte INFORMATION_ENGINEERING= 1;
        /**
         * Dimensional Modeling
         */
        public static final byte DIMENSIONAL_MODELING= 2;

    /**
     * Supported values.
     */
    private static final int[] items= new int[]
    {
        0, 1, 2
    };

    /**
     * Labels of supported values.
     */
    private static final String[] labels= new String[]
    {
        "Idef1x", "Information Engineering", "Dimensional Modeling"
    };

    /**
     * C++ equivalent of supported values.
     */
    private static final String[] cppStrings= new String[]
    {
        "IDEF1X", "INFORMATION_ENGINEERING", "DIMENSIONAL_MODELING"
    };

    /**
     * Creates a new enumeration.
     */
    public MIRNotationType()
    {
        // items, labels and cppStrings are parallel arrays. Entry i of each describes the same
        // value, and the values match the constants above; for example, 1 is
        // INFORMATION_ENGINEERING, labelled Information Engineering. All three must keep the same
        // length and order.
        super(items, labels, cppStrings);
    }

    /**
     * Creates a new enumeration for the specified attribute.
     */
    public MIRNotationType(MIRMetaAttribute aMetaAttribute, Object aDefaultValue)
    {
        super(items, labels, cppStrings, aDefaultValue);
    }

    /**
     * Returns the label of the specified value.
     */
    public static final String toString(byte aKey)
    {
        return toString(items, labels, aKey);
    }

    /**
     * Returns the value of the specified label.
     */
    public static final byte parseString(String aString)
    {
        // The cast to byte keeps every value, since all items lie between 0 and 2.
        return (byte)parseString(items, labels, aString);
    }

    /**
     * Returns C++ equivalent of the specified value.
     */
    public static final String toCppString(byte aKey)
    {
        return toCppString(items, cppStrings, aKey);
    }

    /**
     * Returns the value of the specified C++ String.
     */
    public static final byte parseCppString(String aString)
    {
        return (byte)parseCppString(items, cppStrings, aString);
    }

}
