package MITI.sdk;

/**
 * An enumerated type representing the different modes of connection. The modes source, destination and source-destination are supported. For example a function might be allowed source-destination mode as well as the default source-only mode.
 *
 */
public class MIRConnectionUsageType extends MIREnumeration {

	/**
	 * Constructor
	 */
	public MIRConnectionUsageType() {
		// items, labels and cppStrings are parallel arrays. Position i in each describes the same
		// value, so a new mode must be added to all three at the same index.
		super(items, labels, cppStrings);
	}

	/**
	 * Constructor
	 */
	public MIRConnectionUsageType(final MIRMetaAttribute metaAttribute, final Object value) {
		super(items, labels, cppStrings, value);
	}

	/**
	 * <p>Source - A source-only connection.</p>
	 */
	public static final byte SOURCE = 0;

	/**
	 * <p>Destination - A destination-only connection provides information that can be used by the parent connection object. By convention the decoration of the connection symbol is blank or an arrow pointing into the parent object.</p>
	 */
	public static final byte DESTINATION = 1;

	/**
	 * <p>Source Destination - A source-destination connection is required such as write-to or read-from. The connection may receive information that is required for processing.</p>
	 */
	public static final byte SOURCE_DESTINATION = 2;

	/** array containing valid numeric items */
	private static final int[] items = { SOURCE, DESTINATION, SOURCE_DESTINATION };

	/** array containing valid labels for items */
	private static final String[] labels = { "Source", "Destination", "Source Destination"};

	/** array containing valid cpp enumeration strings for items */
	private static final String[] cppStrings = { "SOURCE", "DESTINATION", "SOURCE_DESTINATION"};

	/**
	 * Convert from a type byte to a String label.
	 * @param type The numeric value of the enum element.
	 * @return The label of the enum element.
	 */
	public static final String toString(final byte type) {
		return MIREnumeration.toString(items, labels, type);
	}

	/**
	 * Convert from a string label to a type byte value.
	 * @param s a string containing a label
	 * @return the byte corresponding to the string label
	 */
	public static final byte parseString(final String s) {
		// The result is narrowed to byte. The defined values 0 to 2 fit without loss.
		return (byte) MIREnumeration.parseString(items, labels, s);
	}

	/**
	 * Convert from a type byte to a CPP enumeration string.
	 * @param type The byte enum value.
	 * @return The corresponding CPP enum label string
	 */
	public static final String toCppString(final byte type) {
		return MIREnumeration.toCppString(items, cppStrings, type);
	}

	/**
	 * Convert from a CPP enumeration string to a type byte.
	 * @param s A CPP enum label string
	 * @return the byte corresponding to the enumeration label
	 */
	public static final byte parseCppString(final String s) {
		// This uses the same parallel items and cppStrings arrays, so a CPP string maps back to
		// the value at its own position.
		return (byte) MIREnumeration.parseCppString(items, cppStrings, s);
	}
}
