package MITI.sdk;

/**
 * Store type enumeration. Each constant must equal the entry at the same position in items, and
 * labels and cppStrings are read at that same index. For example, FILE = 2 maps to "File" and
 * "FILE".
 */
public class MIRStoreType extends MIREnumeration
{
    // Literal definitions
    /**  Relational */
    public static final byte RELATIONAL = 0;
    /**  Olap */
    public static final byte OLAP = 1;
    /**  File */
    public static final byte FILE = 2;
    /**  Logical */
    public static final byte LOGICAL = 3;
    /**  Report */
    public static final byte REPORT = 4;
    /**  Tableau Datasource */
    public static final byte TABLEAU_DATASOURCE = 5;

    // Items, Labels and Cpp Strings
    private static final int items[] = {0, 1, 2, 3, 4, 5};
    /**
     * Must keep the same length and order as items.
     */
    private static final String labels[] = {"Relational", "Olap", "File", "Logical", "Report", "Tableau Datasource"};
    private static final String cppStrings[] = {"RELATIONAL", "OLAP", "FILE", "LOGICAL", "REPORT", "TABLEAU_DATASOURCE"};

    /**
     *  Default constructor.
     */
    public MIRStoreType()
    {
        super(items, labels, cppStrings);
    }
    
    /**
     *  Constructor from a value.
     * 
     *  @param mc
     *      meta attribute (not used).
     *  @param value
     *      value of the object.
     */
    public MIRStoreType(MIRMetaAttribute mc, Object value)
    {
        // The meta attribute argument is ignored. Only value is passed on.
        super(items, labels, cppStrings, value);
    }

    /**
     *  Static method that returns the string associated to the value <em>item</em>.
     * 
     *  @param item
     *      value of the object.
     *  @return
     *      string associated to the value.
     */
    public static final String toString(byte item)
    {
        return toString(items, labels, item);
    }

    /**
     *  Static method that returns the value associated to the string <em>str</em>.
     * 
     *  @param str
     *      string value.
     *  @return
     *      value of the object.
     */
    public static final byte parseString(String str)
    {
        // The cast to byte is lossless only while every entry in items stays within the byte
        // range, as 0 to 5 does.
        return (byte)parseString(items, labels, str);
    }

    /**
     *  Static method that returns the C++ string associated to the value <em>item</em>.
     * 
     *  @param item
     *      value of the object.
     *  @return
     *      C++ string associated to the value.
     */
    public static final String toCppString(byte item)
    {
        return toCppString(items, cppStrings, item);
    }

    /**
     *  Static method that returns the value associated to the C++ string <em>str</em>.
     * 
     *  @param str
     *      string value.
     *  @return
     *      C++ value of the object.
     */
    public static final byte parseCppString(String str)
    {
        return (byte)parseCppString(items, cppStrings, str);
    }
}
