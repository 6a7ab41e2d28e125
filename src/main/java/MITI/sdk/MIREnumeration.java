package MITI.sdk;

/**
 * Model Interchange enumeration type.
 * <p>
 * This class supports an enumeration type.
 * </p>
 * 
 */
public abstract class MIREnumeration {
    /**
     * items, labels and cppStrings are parallel: entry i of each describes the same enumerated
     * value.
     */
    protected int[] items;
    protected String[] labels;
    protected String[] cppStrings;
    /**
     * Position of the current value in those arrays, or -1 while no value has been set.
     */
    protected int index;

    /**
     * Converts an int value to its String representation.
     * <p>
     * The String contains the actual label used in the Model Interchange file.
     * </p>
     * @param values	The list of int items constituting the enumeration.
     * @param labels	The list of labels attached to each item.
     * @param value		The int value to be converted. 
     * @return The String representation of the value, or <code>null</code> if conversion fails.
     */
    protected static final String toString(int[] values, String[] labels, int value) {
        // The loop runs over labels.length but reads values, so values must be at least as long as
        // labels. On duplicate values the first match wins.
        for (short i = 0; i < labels.length; i++) {
            if (values[i] == value) {
                return labels[i];
            }
        }

        // null means the value is not an item of this enumeration.
        return null;
    }

    /**
     * Converts an enumeration label to an int value.
     * <p>
     * The label is the the actual label used in the Model Interchange file.
     * </p>
     * @param values The list of int items constituting the enumeration.
     * @param labels The list of labels attached to each item.
     * @param label The enumeration label string to be converted. 
     * @return The int value the label represents, or <code>-1</code> if conversion fails.
     */
    protected static final int parseString(int[] values, String[] labels, String label) {
        // label must not be null, since it is the receiver of equals; null entries in labels are
        // tolerated.
        for (short i = 0; i < labels.length; i++) {
            if (label.equals(labels[i])) {
                return values[i];
            }
        }

        // -1 signals no match, which cannot be told apart from an item whose value is itself -1.
        return -1;
    }

    /**
     * Converts an int value to its C++ String representation.
     * <p>
     * The String contains the actual C++ label used in the Model Interchange file.
     * </p>
     * @param values The list of int items constituting the enumeration.
     * @param cppStrings The list of C++ labels attached to each item.
     * @param value The int value to be converted. 
     * @return The C++ String representation of the value, or <code>null</code> if conversion fails.
     */
    protected static final String toCppString(int[] values, String[] cppStrings, int value) {
        // Bounded by cppStrings.length, so values must be at least that long.
        for (short i = 0; i < cppStrings.length; i++) {
            if (values[i] == value) {
                return cppStrings[i];
            }
        }

        return null;
    }

    /**
     * Converts an enumeration C++ label to an int value.
     * <p>
     * The label is the the actual C++ label used in the Model Interchange file.
     * </p>
     * @param values The list of int items constituting the enumeration.
     * @param cppStrings The list of C++ labels attached to each item.
     * @param cppString The enumeration C++ label string to be converted. 
     * @return The int value the C++ label represents, or <code>-1</code> if conversion fails.
     */
    protected static final int parseCppString(int[] values, String[] cppStrings, String cppString) {
        // cppString must not be null, since it is the receiver of equals.
        for (short i = 0; i < cppStrings.length; i++) {
            if (cppString.equals(cppStrings[i])) {
                return values[i];
            }
        }

        return -1;
    }

    /**
     * Constructs an empty MIREnumeration object.
     * @param items The list of int items constituting the enumeration.
     * @param labels The list of labels attached to each item.
     * @param cppStrings The list of C++ Strings
     */
    MIREnumeration(int[] items, String[] labels, String[] cppStrings) {
        this.items = items;
        this.labels = labels;
        this.cppStrings = cppStrings;
        // Starts unset: get, toString and toCppString throw IllegalStateException until a value is
        // set.
        index = -1;
    }

    /**
     * Constructs an enumeration object with the specified value.
     * @param items The list of int items constituting the enumeration.
     * @param labels The list of labels attached to each item.
     * @param cppStrings The list of C++ Strings
     * @param value The enumeration value to be represented.
     * @exception IllegalArgumentException if the value is not valid.
     */
    MIREnumeration(int[] items, String[] labels, String[] cppStrings, Object value) {
        this.items = items;
        this.labels = labels;
        this.cppStrings = cppStrings;

        // An unmatched value aborts construction with an IllegalArgumentException that carries no
        // message.
        if (!set(value)) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Returns the enumeration value.
     * <p>
     * The value is returned as a Byte.
     * </p>
     * @return the enumeration value.
     */
    public Object get() {
        if (index == -1) {
            throw new IllegalStateException();
        }

        // The item is narrowed to byte, so items outside -128..127 wrap; for example, 200 is
        // returned as -56.
        return (byte) items[index];
    }

    /**
     * Sets the enumeration value.
     * <p>
     * The new value must be a Number matching an enumerated item.
     * </p>
     * @param value the enumeration value.
     * @return <code>true</code> if the new value was successfully set, 
     *         <code>false</code> otherwise.
     */
    public boolean set(Object value) {
        // value must be a Number: a null value throws NullPointerException and any other type
        // throws ClassCastException. Fractions are truncated, so 3.7 matches item 3.
        int intValue = ((Number) value).intValue();

        for (short i = 0; i < labels.length; i++) {
            if (items[i] == intValue) {
                index = i;
                return true;
            }
        }

        // On failure the current index is left unchanged.
        return false;
    }

    /**
     * Returns whether the specified object is equal to this enumeration.
     * <p>
     * Two enumeration objects are equal if they are of the same enumeration type 
     * and their values are equal.
     * </p>
     * @param obj The object to compare with this enumeration.
     * @return <code>true</code> if the specified object is equal to this 
     *         enumeration, <code>false</code> otherwise.
     */
    @Override
    public boolean equals(Object obj) {
        // Only index is compared, so two unset enumerations of the same type are equal (both -1).
        // isAssignableFrom also accepts obj of a subclass of this object's class.
        return (obj != null) && 
               (this.getClass().isAssignableFrom(obj.getClass())) && 
               (index == ((MIREnumeration) obj).index);
    }

    /**
     * Returns the hashcode of this enumeration.
     * <p>
     * The hashcode is equal to the enumeration index.
     * </p>
     * @return the hashcode of this enumeration. 
     */
    @Override
    public int hashCode() {
        // Consistent with equals, which also looks only at index; an unset enumeration hashes to
        // -1.
        return index;
    }

    /**
     * Returns the String representation of this enumeration value.
     * @return the String representation of this enumeration value. 
     */
    @Override
    public String toString() {
        if (index == -1) {
            throw new IllegalStateException();
        }

        return labels[index];
    }

    /**
     * Sets the enumeration value with the String representation.
     * <p>
     * The new value must match one of the enumerated labels.
     * </p>
     * @param value the enumeration value as a String.
     * @return <code>true</code> if the new value was successfully set, 
     *         <code>false</code> otherwise.
     */
    public boolean set(String value) {
        // value must not be null. On no match the current index is left unchanged.
        for (short i = 0; i < labels.length; i++) {
            if (value.equals(labels[i])) {
                index = i;
                return true;
            }
        }

        return false;
    }

    /**
     * Returns the C++ representation of this enumeration value.
     * @return the C++ String representation of this enumeration value. 
     */
    public String toCppString() {
        if (index == -1) {
            throw new IllegalStateException();
        }

        return cppStrings[index];
    }

    /**
     * Sets the enumeration value with the C++ representation.
     * <p>
     * The new value must match one of the enumerated C++ labels.
     * </p>
     * @param value the enumeration value as a String.
     * @return <code>true</code> if the new value was successfully set, 
     *         <code>false</code> otherwise.
     */
    public boolean setCppString(String value) {
        for (short i = 0; i < cppStrings.length; i++) {
            if (value.equals(cppStrings[i])) {
                index = i;
                return true;
            }
        }

        return false;
    }

    /**
     * Returns the size of the enumeration
     * <p>
     * The size is the number of enumerated labels possible for this enumeration.
     * </p>
     * @return the enumeration size. 
     */
    public int getSize() {
        return labels.length;
    }

    /**
     * Returns the enumeration value at a specified index.
     * @param index The index of the enumeration item.
     * @return the value at the specified index. 
     */
    public Object getValue(int index) {
        // Returns a boxed Integer, unlike get(), which returns a Byte.
        return items[index];
    }

    /**
     * Returns the enumeration value at a specified index.
     * @param index The index of the enumeration item.
     * @return the int value at the specified index. 
     */
    public int getIntValue(int index) {
        return items[index];
    }

    /**
     * Returns the enumeration label at a specified index.
     * @param index The index of the enumeration item.
     * @return The label at the specified index. 
     */
    public String getLabel(int index) {
        return labels[index];
    }

    /**
     * Returns the current index of the enumeration.
     * <p>
     * An index of <code>-1</code> means no value has been set.
     * </p>
     * @return The value of the current index. 
     */
    public int index() {
        return index;
    }

    /**
     * Sets the enumeration value.
     * <p>
     * The new value must match a valid enumerated item index.
     * </p>
     * @param index The index of the enumerated item.
     * @return <code>true</code> if the new value was successfully set, 
     *         <code>false</code> otherwise.
     */
    public boolean set(int index) {
        // Valid positions are 0 to labels.length - 1; -1 cannot be set through here to clear the
        // value.
        if ((index >= 0) && (index < labels.length)) {
            this.index = (short) index;
            return true;
        }

        return false;
    }
}
