package MITI.sdk;

/**
 * Enumeration to manage TriggerType values.
 */
public class MIRTriggerType extends MIREnumeration {

	/** MITI BEFORE value */
	public static final byte BEFORE = 0;
	/** MITI AFTER value */
	public static final byte AFTER = 1;
	/** MITI INSTEAD_OF value */
	public static final byte INSTEAD_OF = 2; 

	/** Items */
	private static final int[] items = { 
		BEFORE, AFTER, INSTEAD_OF 
	};
	/** Labels */
	private static final String[] labels = { 
		"Before", "After", "Instead Of" 
	};
	/** CppStrings */
	private static final String[] cppStrings = { 
		"BEFORE", "AFTER", "INSTEAD_OF" 
	};

	/** 
	 * Constructor
	 */
	public MIRTriggerType() { 
		// items, labels and cppStrings are parallel arrays: index i of each describes the same
		// value. A new value must go in the same position in all three.
		super(items, labels, cppStrings); 
	}
	
	/**
	 * Constructor for MITI Attribute.
	 * @param attribute MITI Attribute reference
	 * @param value byte value
	 */
	public MIRTriggerType(MIRMetaAttribute attribute, Object value) { 
		super(items, labels, cppStrings, value); 
	}

	/**
	 * Convert value to label string
	 */
	public static final String toString(byte value) {
		// Maps through the parallel arrays; for example, AFTER (1) maps to "After".
		return MIREnumeration.toString(items, labels, value);
	}

	/**
	 * Convert label string to value
	 */
	public static final byte parseString(String value) {
		// The cast to byte is lossless because every item lies between 0 and 2.
		return (byte)MIREnumeration.parseString(items, labels, value);
	}

	/**
	 * Convert value to cppString
	 */
	public static final String toCppString(byte value) {
		return MIREnumeration.toCppString(items, cppStrings, value);
	}

	/**
	 * Convert cppString to value
	 */
	public static final byte parseCppString(String value) {
		// The cppStrings spell the constant names, so "INSTEAD_OF" parses to 2.
		return (byte)MIREnumeration.parseCppString(items, cppStrings, value);
	}
}
