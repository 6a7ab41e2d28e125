package MITI.sdk;

/**
 * MITI MIR Enumeration PhysicalObjectType.
 */
public class MIRPhysicalObjectType extends MIREnumeration
{
	/**
	 * Literal constant UNDEFINED.
	 */
	public static final byte UNDEFINED = 0;
	/**
	 * Literal constant DB2_BUFFER_POOL.
	 */
	public static final byte DB2_BUFFER_POOL = 1;
	/**
	 * Literal constant DB2_DATABASE.
	 */
	public static final byte DB2_DATABASE = 2;
	/**
	 * Literal constant DB2_PARTITION.
	 */
	public static final byte DB2_PARTITION = 3;
	/**
	 * Literal constant DB2_STORAGE_GROUP.
	 */
	public static final byte DB2_STORAGE_GROUP = 4;
	/**
	 * Literal constant DB2_TABLE_SPACE.
	 */
	public static final byte DB2_TABLE_SPACE = 5;
	/**
	 * Literal constant DB2_VOLUMES.
	 */
	public static final byte DB2_VOLUMES = 6;
	/**
	 * Literal constant NCR_DATABASE.
	 */
	public static final byte NCR_DATABASE = 7;
	/**
	 * Literal constant ALL_CONSTRAINT.
	 */
	public static final byte ALL_CONSTRAINT = 8;
	/**
	 * Literal constant SQLSERVER_DATABASE.
	 */
	public static final byte SQLSERVER_DATABASE = 9;
	/**
	 * Literal constant SQLSERVER_FILEGROUP.
	 */
	public static final byte SQLSERVER_FILEGROUP = 10;
	/**
	 * Literal constant ORACLE_DATABASE.
	 */
	public static final byte ORACLE_DATABASE = 11;
	/**
	 * Literal constant ORACLE_TABLE_SPACE.
	 */
	public static final byte ORACLE_TABLE_SPACE = 12;
    
    /** Internal array of items corresponding to the labels array */
    private static final int[] items = {
		0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};

    /** Internal array of labels corresponding to the items array */
    private static final String[] labels = {
		"Undefined", "Db2 Buffer Pool", "Db2 Database", "Db2 Partition", 
		"Db2 Storage Group", "Db2 Table Space", "Db2 Volumes", "Ncr Database", 
		"All Constraint", "Sqlserver Database", "Sqlserver Filegroup", 
		"Oracle Database", "Oracle Table Space"};

    /** Internal array of C++ labels corresponding to the items array */
    private static final String[] cppStrings = {
		"UNDEFINED", "DB2_BUFFER_POOL", "DB2_DATABASE", "DB2_PARTITION", 
		"DB2_STORAGE_GROUP", "DB2_TABLE_SPACE", "DB2_VOLUMES", "NCR_DATABASE", 
		"ALL_CONSTRAINT", "SQLSERVER_DATABASE", "SQLSERVER_FILEGROUP", 
		"ORACLE_DATABASE", "ORACLE_TABLE_SPACE"};
    
	/**
	 * Default constructor.
	 */
	public MIRPhysicalObjectType()
	{
		// items, labels and cppStrings are parallel: index i of each describes the same literal,
		// and items holds the constant values 0 to 12 in order. A new literal must be added at the
		// same position in all three arrays and given its own constant above.
		super(items, labels, cppStrings);
	}

	/**
	 * Construct a PhysicalObjectType instance set from the value.
	 *
	 * @param attribute MIRMetaAttribute, not used.
	 * @param value Object value, eg. getValue from MIRAttribute.
	 */
	public MIRPhysicalObjectType(MIRMetaAttribute attribute, Object value)
	{
		super(items, labels, cppStrings, value);
	}

	/**
	 * Return the label of a literal.
	 *
	 * @param value byte literal value.
	 */
	public static final String toString(byte value)
	{
		return toString(items, labels, value);
    }

	/**
	 * Return the literal from the label, ie. does the reverse of toString().
	 *
	 * @param value String label value.
	 */
	public static final byte parseString(String value)
	{
		// The int result is narrowed to byte. Every value in items fits, the largest being 12.
		return (byte)parseString(items, labels, value);
    }

	/**
	 * Return the C++ label of a literal.
	 *
	 * @param value byte literal value.
	 */
	public static final String toCppString(byte value)
	{
		return toCppString(items, cppStrings, value);
    }

	/**
	 * Return the literal from the C++ label, ie. does the reverse of toCppString().
	 *
	 * @param value String label value.
	 */
	public static final byte parseCppString(String value)
	{
		// The same narrowing as parseString applies, looked up against the C++ labels instead.
		return (byte)parseCppString(items, cppStrings, value);
    }

}
