/*
 * Enumeration of aggregation operators backed by byte codes 0 to 7. It passes three parallel
 * arrays to MIREnumeration helpers to convert between codes, display labels and upper-case
 * strings.
 */
package MITI.sdk;

public class MIRAggregationOperatorType extends MIREnumeration
{

    public final static byte SUM = 0;
    public final static byte AVERAGE = 1;
    public final static byte COUNT = 2;
    public final static byte MIN = 3;
    public final static byte MAX = 4;
    public final static byte STDDEV = 5;
    public final static byte VARIANCE = 6;
    public final static byte UNKNOWN = 7;

    /**
     * items, labels and cppStrings are aligned by index; for example, position 4 holds MAX, "Max"
     * and "MAX". The three arrays must keep the same order and length when a value is added.
     */
    private final static int[] items = {SUM, AVERAGE, COUNT, MIN, MAX, STDDEV, VARIANCE, UNKNOWN};
    private final static String[] labels = {"Sum", "Average", "Count", "Min", "Max", "Stddev", "Variance", "Unknown"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
    private final static String[] cppStrings = {"SUM", "AVERAGE", "COUNT", "MIN", "MAX", "STDDEV", "VARIANCE", "UNKNOWN"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$

    public MIRAggregationOperatorType()
    {
        super(items, labels, cppStrings);
    }

    public MIRAggregationOperatorType(MIRMetaAttribute attr_, Object value_)
    {
        super(items, labels, cppStrings, value_);
    }

    public final static String toString (byte v_)
    {
        return toString(items, labels, v_);
    }

    /**
     * The base helper's result is narrowed to byte here; every code in items lies between 0 and 7,
     * so each one fits.
     */
    public final static byte parseString (String st_)
    {
        return (byte) parseString(items, labels, st_);
    }

    public final static String toCppString (byte v_)
    {
        return toCppString(items, cppStrings, v_);
    }

    public final static byte parseCppString (String st_)
    {
        return (byte) parseCppString(items, cppStrings, st_);
    }
}
