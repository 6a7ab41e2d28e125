package MITI.sdk;

/**
 * Types of possible actions to do on a column when a record of the primary table is deleted.
 */
public class MIRReferentialActionType extends MIREnumeration
{
  /**
   * Referential action associated with unspecified delete rule.
   */
  public static final byte UNSPECIFIED = 0;

  /**
   * Referential action associated with none delete rule.
   */
  public static final byte NONE = 1;

  /**
   * Referential action associated with cascade delete rule.
   */
  public static final byte CASCADE = 2;

  /**
   * Referential action associated with restrict delete rule.
   */
  public static final byte RESTRICT = 3;

  /**
   * Referential action associated with set null delete rule.
   */
  public static final byte SET_NULL = 4;

  /**
   * Referential action associated with set default delete rule.
   */
  public static final byte SET_DEFAULT = 5;

  /**
   * int array of enumeration items.
   */
  private static final int[] items =
  {
    0,
    1,
    2,
    3,
    4,
    5
  };

  /**
   * String array of enumeration labels.
   */
  private static final String[] labels =
  {
    "Unspecified",
    "None",
    "Cascade",
    "Restrict",
    "Set Null",
    "Set Default"
  };

  /**
   * Fetch the external string representation of enumerated values.
   */
  private static final String[] cppStrings =
  {
    "UNSPECIFIED",
    "NONE",
    "CASCADE",
    "RESTRICT",
    "SET_NULL",
    "SET_DEFAULT"
  };

  /**
   * Default constructor, for internal use only.
   */
  public MIRReferentialActionType()
  {
    // The three arrays are index-aligned: items[i] is the constant's value, labels[i] its display
    // label and cppStrings[i] its external name. Reordering one without the others breaks every
    // lookup.
    super( items, labels, cppStrings );
  }

  /**
   * Construtor which takes values to initialize from.
   *
   * @param attr
   *          Attribute in charge of setting the value using this object.
   * @param o
   *          Value to set in this object.
   */
  public MIRReferentialActionType( final MIRMetaAttribute attr, final Object o )
  {
    // Initialises from o, using the same three tables.
    super( items, labels, cppStrings, o );
  }

  /**
   * Retrieves a string representation of the value.
   *
   * @param value
   *          Value to transform to a string.
   *
   * @return String representation of the item.
   */
  public final static String toString( final byte value )
  {
    return toString( items, labels, value );
  }

  /**
   * Transforms an external string representation to the internal value.
   *
   * @param value
   *          External string representation of the item to retrieve within the enumeration.
   *
   * @return Corresponding value of the string to search for.
   */
  public final static byte parseString( final String value )
  {
    // All values lie in 0..5, so the cast to byte keeps them unchanged.
    return ( byte )parseString( items, labels, value );
  }

  /**
   * Retrieves the external string representation of a value.
   *
   * @param value
   *          Value to transform into a String for raising an error message.
   *
   * @return String representation of the Enumeration Item that could not be found in the Meta Model.
   */
  public final static String toCppString( final byte value )
  {
    // Uses the cppStrings table. For example, SET_NULL (4) gives "SET_NULL" here, while toString
    // gives "Set Null".
    return toCppString( items, cppStrings, value );
  }

  /**
   * Transforms an external string representation for internal use.
   *
   * @param value
   *          String to transform.
   *
   * @return Value in the enumeration that matches this one.
   */
  public final static byte parseCppString( final String value )
  {
    // Reverse of toCppString, matched against cppStrings rather than labels.
    return ( byte )parseCppString( items, cppStrings, value );
  }
}
