package MITI.sdk;

import java.util.TreeMap;

/**
 * The attribute type enumeration: the ids of the meta attributes, with their names spelled as
 * labels ("Model Key") and as C++ strings ("MODEL_KEY"). It is built from the meta classes, in
 * ascending id order; where two classes give the same name to different ids, the lowest id is
 * the one a name parses to.
 */
public class MIRAttributeType extends MIREnumeration {

    private static final int[] items;
    private static final String[] labels;
    private static final String[] cppStrings;

    static {
        TreeMap<Short, MIRMetaAttribute> attributes = new TreeMap<Short, MIRMetaAttribute>();
        for (short type = 0; type < MIRElementType.MAX_ELEMENT_TYPE; type++) {
            MIRMetaClass metaClass = MIRMetaClass.getByElementType(type);
            if (metaClass != null) {
                for (MIRMetaAttribute attribute : metaClass.getAttributes()) {
                    attributes.put(attribute.getID(), attribute);
                }
            }
        }
        items = new int[attributes.size()];
        labels = new String[attributes.size()];
        cppStrings = new String[attributes.size()];
        int i = 0;
        for (MIRMetaAttribute attribute : attributes.values()) {
            // words of the name, e.g. "SQLViewEntity" gives "SQL", "View" and "Entity"
            String[] words = attribute.getName().split("(?<=[a-z0-9])(?=[A-Z])|(?<=[A-Z])(?=[A-Z][a-z])");
            items[i] = attribute.getID();
            labels[i] = String.join(" ", words);
            cppStrings[i] = String.join("_", words).toUpperCase();
            i++;
        }
    }

    public MIRAttributeType() {
        super(items, labels, cppStrings);
    }

    public MIRAttributeType(final MIRMetaAttribute metaAttribute, final Object value) {
        super(items, labels, cppStrings, value);
    }

    /**
     * The short value, since attribute ids go past the byte range.
     */
    @Override
    public Object get() {
        if (index == -1) {
            throw new IllegalStateException();
        }
        return (short) items[index];
    }

    public static final String toString(final short id) {
        return toString(items, labels, id);
    }

    public static final short parseString(final String label) {
        return (short) parseString(items, labels, label);
    }

    public static final String toCppString(final short id) {
        return toCppString(items, cppStrings, id);
    }

    public static final short parseCppString(final String cppString) {
        return (short) parseCppString(items, cppStrings, cppString);
    }
}
