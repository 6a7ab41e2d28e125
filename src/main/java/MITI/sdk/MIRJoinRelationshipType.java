package MITI.sdk;

/**
 * JoinRelationship type enumeration.
 */
public class MIRJoinRelationshipType extends MIREnumeration {
  /**
   * Inner Join : only the values which are common to the connected classifiers are included in the resulting set
   */
  public static final byte INNER = 0;

  /**
   * Full Outer Join : all values of both connected classifiers are included in the result set
   */
  public static final byte FULL_OUTER = 1;

  /**
   * Left Outer Join : all values of the left classifier are included in the result set
   */
  public static final byte LEFT_OUTER = 2;

  /**
   * Right Outer Join : all values of the right classifier are included in the result set
   */
  public static final byte RIGHT_OUTER = 3;

  /**
   * Cross Product : relates each row of the left classifier to each row of the right classifier.
   */
  public static final byte CROSS = 4;

  /**
   * Lookup : join using a lookup
   */
  public static final byte LOOKUP = 5;

  /**
   * Private enumeration item identifiers array.
   */
  private static final int items[] = {
          0,
          1,
          2,
          3,
          4,
          5
  };

  /**
   * Private enumeration item labels array.
   */
  private static final String labels[] = {
          "Inner",
          "Full Outer",
          "Left Outer",
          "Right Outer",
          "Cross",
          "Lookup"
  };

  /**
   * Private enumeration C++ identifiers array.
   */
  private static final String cppStrings[] = {
          "INNER",
          "FULL_OUTER",
          "LEFT_OUTER",
          "RIGHT_OUTER",
          "CROSS",
          "LOOKUP"
  };

  /**
   * Creates a MIRJoinRelationshipType instance.
   */
  public MIRJoinRelationshipType() {
    // The three arrays are parallel: entry i of items, labels and cppStrings describes the same
    // item, so reordering one requires reordering all three.
    super(items, labels, cppStrings);
  }

  /**
   * Creates a MIRJoinRelationshipType instance.
   *
   * @param aMetaAttr Meta model description of the attribute (not used).
   * @param aValue The value of the enumeration.
   */
  public MIRJoinRelationshipType(MIRMetaAttribute aMetaAttr, Object aValue) {
    // aValue sets the initial item; aMetaAttr is accepted to fit this signature but is not passed
    // on.
    super(items, labels, cppStrings, aValue);
  }

  /**
   * Returns the label of the enumeration item for the specified identifier.
   *
   * @param anIdentifier enumeration item identifier.
   * @return The label for the specified enumeration item identifier.
   * @see #parseString
   * @see #toCppString
   */
  public static final String toString(byte anIdentifier) {
    // Maps through items to labels; for example LEFT_OUTER (2) gives "Left Outer".
    return toString(items, labels, anIdentifier);
  }

  /**
   * Returns the enumeration item identifier for the specified label.
   *
   * @param aLabel enumeration item label.
   * @return The enumeration identifier for the specified label.
   * @see #toString
   * @see #parseCppString
   */
  public static final byte parseString(String aLabel) {
    // The narrowing cast loses nothing because every identifier lies between 0 and 5.
    return (byte) parseString(items, labels, aLabel);
  }

  /**
   * Returns the C++ identifier of the enumeration item for the specified identifier.
   *
   * @param anIdentifier enumeration item identifier.
   * @return The (C++) identifier for the specified item identifier.
   * @see #parseCppString
   * @see #toString
   */
  public static final String toCppString(byte anIdentifier) {
    // For example CROSS (4) gives "CROSS", the same text as the Java constant name.
    return toCppString(items, cppStrings, anIdentifier);
  }

  /**
   * Returns the enumeration item identifier for the specified C++ identifier.
   *
   * @param cppIdentifier C++ identifier of the enumeration item.
   * @return The enumeration identifier for the specified C++ identifier.
   * @see #toCppString
   * @see #parseString
   */
  public static final byte parseCppString(String cppIdentifier) {
    // Inverse of toCppString; the cast to byte loses nothing for identifiers 0 to 5.
    return (byte) parseCppString(items, cppStrings, cppIdentifier);
  }
}
