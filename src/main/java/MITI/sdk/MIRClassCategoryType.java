package MITI.sdk;

/**
 * Manages the "MIRClassCategoryType" enumeration
 */
public class MIRClassCategoryType extends MIREnumeration {
	//===========================================================================
	// Constant values
	//===========================================================================
	
	/**
	 * Entity
	 */
   public static final byte ENTITY = 0;
	/**
	 * Normal Class
	 */
   public static final byte NORMAL_CLASS = 1;
	/**
	 * Parameterized Class
	 */
   public static final byte PARAMETERIZED_CLASS = 2;
	/**
	 * Instantiated Class
	 */
   public static final byte INSTANTIATED_CLASS = 3;
	/**
	 * Class Utility
	 */
   public static final byte CLASS_UTILITY = 4;
	/**
	 * Parameterized Class Utility
	 */
   public static final byte PARAMETERIZED_CLASS_UTILITY = 5;
	/**
	 * Instantiated Class Utility
	 */
   public static final byte INSTANTIATED_CLASS_UTILITY = 6;
	/**
	 * Enumeration Class
	 */
   public static final byte ENUMERATION_CLASS = 7;
	/**
	 * Meta Class
	 */
   public static final byte META_CLASS = 8;
	/**
	 * Interface Class
	 */
   public static final byte INTERFACE_CLASS = 9;
	/**
	 * Type Class
	 */
   public static final byte TYPE_CLASS = 10;

	//===========================================================================
	// Enumeration mapping
	//===========================================================================
   
	/**
	 * Enumeration values map
	 */
   private static final int[] items = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10 };
   /**
    * Enumeration translation map (in plain text)
    */
   private static final String[] labels = { "Entity", "Normal Class", "Parameterized Class", "Instantiated Class", "Class Utility", "Parameterized Class Utility", "Instantiated Class Utility", "Enumeration Class", "Meta Class", "Interface Class", "Type Class" };
   /**
    * Enumeration translation map (in C++)
    */
   private static final String[] cppStrings = { "ENTITY", "NORMAL_CLASS", "PARAMETERIZED_CLASS", "INSTANTIATED_CLASS", "CLASS_UTILITY", "PARAMETERIZED_CLASS_UTILITY", "INSTANTIATED_CLASS_UTILITY", "ENUMERATION_CLASS", "META_CLASS", "INTERFACE_CLASS", "TYPE_CLASS" };

	/**
	 * Default constructor
	 */
   public MIRClassCategoryType() {
      // The three arrays are parallel, with 11 entries each. For example, index 5 pairs value 5
      // with "Parameterized Class Utility" and "PARAMETERIZED_CLASS_UTILITY".
      super(items, labels, cppStrings);
   }
	
	/**
	 * Creates the enumeration with the given value
	 */
   public MIRClassCategoryType(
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
      return MIREnumeration.toString(items, labels, iValue);
   }
	/**
	 * Get value from string description
	 * @param iString String, enumeration value description in English
	 * @return byte, enumeration value
	 */
   public static final byte parseString(
      String iString) {
      // The narrowing to byte is lossless because every items value lies between 0 and 10.
      return (byte) MIREnumeration.parseString(items, labels, iString);
   }
	/**
	 * Get string value (in C++)
	 * @param iValue byte, enumeration value
	 * @return String, enumeration value description in C++
	 */
   public static final String toCppString(
      byte iValue) {
      // Uses the cppStrings names; toString uses the plain-text labels.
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
