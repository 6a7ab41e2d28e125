package MITI.sdk;

//=============================================================================
/**
 * MIRArgumentType
 */
public class MIRArgumentType extends MIREnumeration {
  /** Unspecified Mode value id */
  public static final byte UNSPECIFIED_MODE = 0;   
  /** In Mode value id */
  public static final byte IN_MODE = 1;   
  /** Out Mode value id */
  public static final byte OUT_MODE = 2;   
  /** Inout Mode value id */
  public static final byte INOUT_MODE = 3;   
  /** Return Mode value id */
  public static final byte RETURN_MODE = 4;   

  /**
   * These three arrays run in parallel. items[i] pairs with labels[i] and cppStrings[i], and each
   * items value equals the byte constant of the same name.
   */
  private static final int[] items = new int[] { 0, 1, 2, 3, 4 };
  private static final String[] labels = new String[] { "Unspecified Mode", "In Mode", "Out Mode", "Inout Mode", "Return Mode" };
  private static final String[] cppStrings = new String[] { "UNSPECIFIED_MODE", "IN_MODE", "OUT_MODE", "INOUT_MODE", "RETURN_MODE" };

  /**
   * Constructor
   */
  public MIRArgumentType () {
    super(items, labels, cppStrings);
  } // MIRArgumentType


  /**
   * Constructor
   * @param    metaAttribute The metaAttribute
   * @param    value The value
   */
  public MIRArgumentType (MIRMetaAttribute metaAttribute, Object value) {
    super(items, labels, cppStrings, value);
  } // MIRArgumentType



  /**
   * Convert to string
   *
   * @param    value The value
   * @return   The string value
   */
  public static final String toString (byte value) {
    // The byte is widened to int for the shared lookup. Adding a value means adding an entry at
    // the same index in all three arrays.
    return toString(items, labels, (int) value);
  } // toString


  /**
   * Parse a string
   *
   * @param    value The string value
   * @return   The enumeration value
   */
  public static final byte parseString (String value) {
    // The shared parser returns an int, which is narrowed back to byte. This is exact only because
    // every value in items fits in a byte.
    return (byte) parseString(items, labels, value);
  } // parseString


  /**
   * Convert to cpp identifier
   *
   * @param    value The value
   * @return   The cpp string value
   */
  public static final String toCppString (byte value) {
    return toCppString(items, cppStrings, (int) value);
  } // toCppString


  /**
   * Parse a cpp identifier
   *
   * @param    value The cpp string value
   * @return   The enumeration value
   */
  public static final byte parseCppString (String value) {
    return (byte) parseCppString(items, cppStrings, value);
  } // parseCppString


} // MIRArgumentType
//=============================================================================
