/*
 * Defines the sort order enumeration: four byte values with matching display labels and code
 * strings, all converted through MIREnumeration.
 */
package MITI.sdk;

/**
 * Sort order types.
 */
public class MIRSortOrderType extends MIREnumeration {

    public static final byte DEFAULT = 0;
    public static final byte ASCENDING = 1;
    public static final byte DESCENDING = 2;
    public static final byte RANDOM = 3;

    /**
     * The three arrays are parallel; for example index 2 holds DESCENDING, "Descending" and
     * "DESCENDING", so a new value must be appended to all three.
     */
    private static final int[] items = { DEFAULT,
                                         ASCENDING,
                                         DESCENDING,
                                         RANDOM };

    private static final String[] labels = { "Default",
                                             "Ascending",
                                             "Descending",
                                             "Random" };

    private static final String[] cppStrings = { "DEFAULT",
                                                 "ASCENDING",
                                                 "DESCENDING",
                                                 "RANDOM" };

    public MIRSortOrderType() {
        super(items, labels, cppStrings);
    }

    public MIRSortOrderType(final MIRMetaAttribute metaAttribute, final Object value) {
        super(items, labels, cppStrings, value);
    }

    public static final String toString(final byte id) {
        return toString(items, labels, id);
    }

    /**
     * The cast to byte keeps the values 0 to 3 unchanged.
     */
    public static final byte parseString(final String label) {
        return (byte) parseString(items, labels, label);
    }

    public static final String toCppString(final byte id) {
        return toCppString(items, cppStrings, id);
    }

    public static final byte parseCppString(final String cppString) {
        return (byte) parseCppString(items, cppStrings, cppString);
    }
}
