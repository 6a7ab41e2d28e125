package MITI.sdk;

/**
 * The MIRContainmentType attribute type enumeration.
 *
 */
public class MIRContainmentType extends MIREnumeration
{
  /**
   * Contained by value.
   */
  public static final byte BY_VALUE = 0;

  /**
   * Contained by reference.
   */
  public static final byte BY_REFERENCE = 1;

  /**
   * Containment is unspecified.
   */
  public static final byte UNSPECIFIED = 2;

  /**
   * items, labels and cppStrings are parallel arrays. Entry i of each describes the same item, and
   * the item values equal the byte constants above. A new item needs an entry in all three at the
   * same index.
   */
  static private final int[] items = new int[]
  {
    0,
    1,
    2
  };

  static private final String[] labels = new String[]
  {
    "By Value",
    "By Reference",
    "Unspecified"
  };

  static private final String[] cppStrings = new String[]
  {
    "BY_VALUE",
    "BY_REFERENCE",
    "UNSPECIFIED"
  };

  /**
   * Constructs a new MIRContainmentType object.
   */
  public MIRContainmentType()
  {
    super(items, labels, cppStrings);
  }

  /**
   * Constructs a new MIRContainmentType object.
   * @param metaAttribute The metadata object.
   * @param valueObject The initial value of the object.
   */
  public MIRContainmentType(MIRMetaAttribute metaAttribute, Object valueObject)
  {
    super(items, labels, cppStrings, valueObject);
  }

  /**
   * Converts an enumeration item value to a string label.
   * @param item the enumeration item value.
   * @return the string label.
   */
  static final public String toString(byte item)
  {
    return MIREnumeration.toString(items, labels, item);
  }

  /**
   * Converts a string label to an enumeration item value.
   * @param label the string label.
   * @return the enumeration item value.
   */
  static final public byte parseString(String label)
  {
    // The cast to byte is lossless only while item values stay in byte range, as 0 to 2 do.
    return (byte) MIREnumeration.parseString(items, labels, label);
  }

  /**
   * Converts an enumeration item value to a C++ string label.
   * @param item the enumeration item value.
   * @return the C++ string label.
   */
  static final public String toCppString(byte item)
  {
    return MIREnumeration.toCppString(items, cppStrings, item);
  }

  /**
   * Converts a C++ string label to an enumeration item value.
   * @param label the C++ string label.
   * @return the enumeration item value.
   */
  static final public byte parseCppString(String label)
  {
    return (byte) MIREnumeration.parseCppString(items, cppStrings, label);
  }
}
