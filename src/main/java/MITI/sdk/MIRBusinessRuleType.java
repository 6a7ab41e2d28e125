/*
 * Lists the five business rule type codes, 0 to 4, giving each a display label and a
 * constant-style name. Conversions between codes and strings are forwarded to the MIREnumeration
 * helpers.
 */
package MITI.sdk;

/**
 * This class lists the possible values for the type attribute of the BusinessRule object
 */
public class MIRBusinessRuleType extends MIREnumeration
{
  public static final byte MIN_MAX = 0;
  public static final byte ENUMERATION_LIST = 1;
  public static final byte DEFAULT_VALUE = 2;
  public static final byte TEXT_PHYSICAL = 3;
  public static final byte TEXT_LOGICAL = 4;

  /**
   * items, labels and cppStrings are parallel arrays: entry i of each describes the same code. For
   * example, index 3 pairs TEXT_PHYSICAL (3) with "Text Physical" and "TEXT_PHYSICAL", so changing
   * one array alone breaks the pairing.
   */
  private static final int [] items = 
  {
    MIN_MAX,
    ENUMERATION_LIST,
    DEFAULT_VALUE,
    TEXT_PHYSICAL,
    TEXT_LOGICAL
  };

  private static final String [] labels = 
  {
    "Min Max",
    "Enumeration List",
    "Default Value",
    "Text Physical",
    "Text Logical"
  };

  private static final String [] cppStrings = 
  {
    "MIN_MAX",
    "ENUMERATION_LIST",
    "DEFAULT_VALUE",
    "TEXT_PHYSICAL",
    "TEXT_LOGICAL"
  };

  public MIRBusinessRuleType()
  {
    super( items, labels, cppStrings );
  }

  /**
   * The metaAttribute argument is not used here; only value is passed on to the superclass with
   * the three arrays.
   */
  public MIRBusinessRuleType( MIRMetaAttribute metaAttribute , Object value )
  {
    super( items, labels, cppStrings , value );
  }
  
  public static final String toString( byte item )
  {
    return toString( items, labels, item );
  }

  /**
   * The int returned by the shared parser is narrowed to byte, which holds every code from 0 to 4.
   */
  public static final byte parseString( String label )
  {
    return (byte) parseString( items, labels, label );
  }

  public static final String toCppString( byte item )
  {
    return toCppString( items, cppStrings, item );
  }

  public static final byte parseCppString( String cppString )
  {
    // Narrowed to byte in the same way as parseString, matching a name such as "DEFAULT_VALUE"
    // against cppStrings instead of labels.
    return (byte) parseCppString( items, cppStrings, cppString );
  }
}
