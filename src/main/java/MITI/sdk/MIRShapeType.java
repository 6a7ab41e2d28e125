/*
 * Defines the ShapeType enumeration as eight byte constants plus three parallel arrays, which
 * MIREnumeration uses to map each value to a display label and to an upper-case code string and
 * back.
 */
package MITI.sdk;

/**
 * Enumeration of ShapeType literals.
 */
public class MIRShapeType extends MIREnumeration {

    public static final byte RECTANGLE = 0;
    public static final byte ROUNDED_RECTANGLE = 1;
    public static final byte CIRCLE = 2;
    public static final byte ELLIPSE = 3;
    public static final byte LINE = 4;
    public static final byte CURVED_LINE = 5;
    public static final byte POLYGON = 6;
    public static final byte NOTE = 7;

    /**
     * items, labels and cppStrings must keep the same order and length, because entry i of each
     * describes one value; for example CIRCLE, which is 2, pairs with "Circle" and "CIRCLE".
     */
    private static final int[] items = { RECTANGLE,
                                         ROUNDED_RECTANGLE,
                                         CIRCLE,
                                         ELLIPSE,
                                         LINE,
                                         CURVED_LINE,
                                         POLYGON,
                                         NOTE };

    private static final String[] labels = { "Rectangle",
                                             "Rounded Rectangle",
                                             "Circle",
                                             "Ellipse",
                                             "Line",
                                             "Curved Line",
                                             "Polygon",
                                             "Note" };

    private static final String[] cppStrings = { "RECTANGLE",
                                                 "ROUNDED_RECTANGLE",
                                                 "CIRCLE",
                                                 "ELLIPSE",
                                                 "LINE",
                                                 "CURVED_LINE",
                                                 "POLYGON",
                                                 "NOTE" };

    /**
     * Both constructors hand the same three arrays to MIREnumeration; the second also passes an
     * initial value.
     */
    public MIRShapeType() {
        super(items, labels, cppStrings);
    }

    public MIRShapeType(final MIRMetaAttribute metaAttribute, final Object value) {
        super(items, labels, cppStrings, value);
    }

    public static final String toString(final byte id) {
        return toString(items, labels, id);
    }

    /**
     * The int from the shared parser is narrowed to byte, which holds every value defined here, 0
     * through 7.
     */
    public static final byte parseString(final String label) {
        return (byte) parseString(items, labels, label);
    }

    /**
     * Maps through cppStrings instead of labels, so code strings and display labels are looked up
     * separately.
     */
    public static final String toCppString(final byte id) {
        return toCppString(items, cppStrings, id);
    }

    public static final byte parseCppString(final String cppString) {
        return (byte) parseCppString(items, cppStrings, cppString);
    }
}
