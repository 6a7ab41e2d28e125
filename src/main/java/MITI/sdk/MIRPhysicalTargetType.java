package MITI.sdk;

/**
 * Enumeration of the DBMS types a physical target can have.
 */

public class MIRPhysicalTargetType extends MIREnumeration
{
	/**
	 * These values are stored in MIRPhysicalTarget's byte attribute, where 0 (UNDEFINED) is the
	 * default.
	 */
	public static final byte UNDEFINED = 0;
	public static final byte DB2 = 1;
	public static final byte ORACLE = 2;
	public static final byte NCR = 3;
	public static final byte SQLSERVER = 4;
	
	/**
	 * The three arrays are parallel. The entry at each index of items, labels and cppStrings
	 * describes the same value, so any new value must be added to all three at the same place.
	 */
	private static final int items[] = {UNDEFINED, DB2, ORACLE, NCR, SQLSERVER };

	private static final String labels[] = {"Undefined", "Db2", "Oracle", "Ncr", "Sqlserver"};
    
	private static final String cppStrings[] = { "UNDEFINED", "DB2", "ORACLE", "NCR", "SQLSERVER"};
	
  /**
   * Creates an enumerated object.
   */
	public MIRPhysicalTargetType()
  {
    super(items, labels,cppStrings);
  }
  
  /**
   * Creates an enumerated and sets it to the value passed in parameter.
   *
   * @param metaAttribute the metaAttribute. 
   * @param value the value. 
   */
	public MIRPhysicalTargetType(MIRMetaAttribute metaAttribute, Object value)
  {
    super(items, labels,cppStrings, value);
  }

  /**
   * Returns the string corresponding to a given value.
   *
   * @param value a value against which we need to obtain the label
   * @return the string corresponding to the given value.
   */
  public static final String toString(byte value)
  {
    return toString(items, labels, value);
  }
  
  /**
   * Returns the value corresponding to a given string.
   *
   * @param label a label against which we need to obtain the corresponding value.
   * @return the value corresponding to the given label.
   */
  public static final byte parseString(String label)
  {
    // The result is narrowed to byte. This works because every item fits in a byte.
    return (byte)parseString(items, labels, label);
  }
  
  /**
  * Returns the string corresponding to a given value.
  *
  * @param value a value against which we need to obtain the label
  * @return the C++ string corresponding to the given value.
  */
 public static final String toCppString(byte value)
 {
   return toCppString(items, cppStrings, value);
 }
 
 /**
  * Returns the value corresponding to a given string.
  *
  * @param cpp_string a label against which we need to obtain the corresponding value.
  * @return the value corresponding to the given label.
  */
 public static final byte parseCppString(String cpp_string)
 {
   // The result is narrowed to byte, as in parseString.
   return (byte)parseCppString(items, cppStrings, cpp_string);
 }  
}
