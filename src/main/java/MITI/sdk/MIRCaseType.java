package MITI.sdk;

/**
 * Manages the "MIRCaseType" enumeration
 */
public class MIRCaseType extends MIREnumeration {
	//===========================================================================
	// Constant values
	//===========================================================================
	
	/**
	 * Default
	 */
   public static final byte DEFAULT = 0;
	/**
	 * Sensitive
	 */
   public static final byte SENSITIVE = 1;
	/**
	 * Insensitive
	 */
   public static final byte INSENSITIVE = 2;

	//===========================================================================
	// Enumeration mapping
	//===========================================================================
   
	/**
	 * Enumeration values map
	 */
   private static final int[] items = { 0, 1, 2 };
   /**
    * Enumeration translation map (in plain text)
    */
   private static final String[] labels = { "Default", "Sensitive", "Insensitive" };
   /**
    * Enumeration translation map (in C++)
    */
   private static final String[] cppStrings = { "DEFAULT", "SENSITIVE", "INSENSITIVE" };

	/**
	 * Default constructor
	 */
   public MIRCaseType() {
      // items, labels and cppStrings are parallel arrays, and the constants above must equal the
      // items entries. For example, index 2 pairs value 2 (INSENSITIVE) with "Insensitive" and
      // "INSENSITIVE".
      super(items, labels, cppStrings);
   }
	
	/**
	 * Creates the enumeration with the given value
	 */
   public MIRCaseType(
      MIRMetaAttribute iMetaAttribute,
      Object iValue) {
      // iMetaAttribute is not passed on to the superclass.
      super(items, labels, cppStrings, iValue);
   }

	/**
	 * Get string value (in plain text)
	 * @param iValue byte, enumeration value
	 * @return String, enumeration value description
	 */
   public static final String toString(
      byte iValue) {
      // Uses the plain-text labels; toCppString uses the cppStrings names instead.
      return MIREnumeration.toString(items, labels, iValue);
   }
	/**
	 * Get value from string description
	 * @param iString String, enumeration value description in English
	 * @return byte, enumeration value
	 */
   public static final byte parseString(
      String iString) {
      // The narrowing to byte is lossless while every items value stays within 0 to 127; here they
      // are 0 to 2.
      return (byte) MIREnumeration.parseString(items, labels, iString);
   }
	/**
	 * Get string value (in C++)
	 * @param iValue byte, enumeration value
	 * @return String, enumeration value description in C++
	 */
   public static final String toCppString(
      byte iValue) {
      return MIREnumeration.toCppString(items, cppStrings, iValue);
   }
	/**
	 * Get value from string description
	 * @param iString String, enumeration value description in C++
	 * @return byte, enumeration value
	 */
   public static final byte parseCppString(
      String iString) {
      return (byte) MIREnumeration.parseCppString(items, cppStrings, iString);
   }
}
