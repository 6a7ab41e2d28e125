package MITI.sdk;

/**
 * This enumeration represents the concurrency type of a behavioral feature.
 *
 * @see MIREnumeration
 */
public class MIRConcurrencyType extends MIREnumeration {
	/**
	 * Sequential.
	 */
	public static final byte SEQUENTIAL = 0;
	/**
	 * Guarded.
	 */
	public static final byte GUARDED = 1;
	/**
	 * Active.
	 */
	public static final byte ACTIVE = 2;
	/**
	 * Synchronous.
	 */
	public static final byte SYNCHRONOUS = 3;


	/**
	 * items, labels and cppStrings are parallel arrays: index i in each describes the same value.
	 * A new value must be added at the same position in all three.
	 */
	private static final int[] items = {
		SEQUENTIAL,
		GUARDED,
		ACTIVE,
		SYNCHRONOUS
	};

	private static final String[] labels = {
		"Sequential", //$NON-NLS-1$
		"Guarded", //$NON-NLS-1$
		"Active", //$NON-NLS-1$
		"Synchronous" //$NON-NLS-1$
	};

	private static final String[] cppStrings = {
		"SEQUENTIAL", //$NON-NLS-1$
		"GUARDED", //$NON-NLS-1$
		"ACTIVE", //$NON-NLS-1$
		"SYNCHRONOUS" //$NON-NLS-1$
	};

	public MIRConcurrencyType() {
		super(items, labels, cppStrings);
	}

	public MIRConcurrencyType(MIRMetaAttribute mA, Object value) {
		super(items, labels, cppStrings, value);
	}

	/**
	 * Converts an enumeration value to its string representation.
	 *
	 * @param aValue The enumeration value.
	 * @return The string representation of the value.
	 */
	public static final String toString(byte aValue) {
		// Lookup goes through the shared items and labels tables, so the result follows whatever
		// the parallel arrays hold.
		return  toString(items, labels, aValue);
	}

	/**
	 * Converts a string to its enumeration value.
	 *
	 * @param s The string to be converted.
	 * @return The enumeration value.
	 */
	public static final byte parseString(String s) {
		// The narrowing cast keeps the value only while every item fits in a byte. The current
		// items are 0 to 3.
		return (byte)parseString(items, labels, s);
	}

	/**
	 * Converts an enumeration value to its Cpp string representation.
	 *
	 * @param aValue The enumeration value.
	 * @return The Cpp string representation of the value.
	 */
	public static final String toCppString(byte aValue) {
		return  toCppString(items, cppStrings, aValue);
	}

	/**
	 * Converts a string to its enumeration value.
	 *
	 * @param s The Cpp string to be converted.
	 * @return The enumeration value.
	 */
	public static final byte parseCppString(String s) {
		return (byte)parseCppString(items, cppStrings, s);
	}

}
