/*
 * Holds the element names, attribute names and one attribute value of an XML form of a COBOL
 * copybook, kept in one place so that the text used to write the XML and to read it stays the
 * same. Items carry the picture, usage, occurs and redefines details. Conditions carry a name and
 * a value.
 */
package MITI.bridges.cobolcopybook.Import;

/**
 * COBOL XML structure.
 */
public class CobolXml {

	public static final String E_COPYBOOK = "copybook";
	public static final String A_COPYBOOK_FILENAME = "filename";

	/**
	 * A_ITEM_NAME and A_CONDITION_NAME are both "name" but sit on different elements, so they do
	 * not clash.
	 */
	public static final String E_ITEM = "item";
	public static final String A_ITEM_DISPLAY_LENGTH = "display-length";
	public static final String A_ITEM_LEVEL = "level";
	public static final String A_ITEM_NAME = "name";
	public static final String A_ITEM_PICTURE = "picture";
	public static final String A_ITEM_REDEFINES = "redefines";
	public static final String A_ITEM_NUMERIC = "numeric";
	public static final String A_ITEM_SCALE = "scale";
	public static final String A_ITEM_SIGNED = "signed";
	public static final String A_ITEM_USAGE = "usage";
	public static final String A_ITEM_OCCURS = "occurs";
	public static final String A_ITEM_OCCURS_MIN = "occurs-min";
	public static final String A_ITEM_DEPENDING_ON = "depending-on";
	public static final String A_ITEM_DEPENDING_ON_OF = "depending-on-of";

	public static final String E_CONDITION = "condition";
	public static final String A_CONDITION_NAME = "name";
	public static final String A_CONDITION_VALUE = "value";
	/**
	 * The text compared against boolean-like attributes such as numeric or signed.
	 */
	public static final String BOOLEAN_TRUE = "true";
}
