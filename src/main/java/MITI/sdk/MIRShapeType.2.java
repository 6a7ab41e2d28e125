package MITI.sdk;

/*---1---------2---------3---------4--------- CLASS --------6---------7---------8---------9---------0---------1-------*/

/**
 * Enumeration for the Repository SDK.
 * 
 */
public class MIRShapeType extends MIREnumeration
{
	public static final byte RECTANGLE = 0;
	public static final byte ROUNDED_RECTANGLE = 1;
	public static final byte CIRCLE = 2;
	public static final byte ELLIPSE = 3;
	public static final byte LINE = 4;
	public static final byte CURVED_LINE = 5;
	public static final byte POLYGON = 6;
	public static final byte NOTE = 7;

	/**
	 * The three arrays are parallel: position i of items, labels and cppStrings describes one
	 * value, and each constant above must equal its entry in items. A new shape needs an entry at
	 * the same position in all three arrays.
	 */
	private static final int[] items = { 0, 1, 2, 3, 4, 5, 6, 7 };
	private static final String[] labels = { "Rectangle", "Rounded Rectangle", "Circle", "Ellipse", "Line", "Curved Line", "Polygon", "Note" };
	private static final String[] cppStrings = { "RECTANGLE", "ROUNDED_RECTANGLE", "CIRCLE", "ELLIPSE", "LINE", "CURVED_LINE", "POLYGON", "NOTE" };

	/*-------------------------------------------------------------------------*/

	public MIRShapeType()
	{
		super(MIRShapeType.items, MIRShapeType.labels, MIRShapeType.cppStrings);
	}

	/*-------------------------------------------------------------------------*/

	public MIRShapeType(MIRMetaAttribute metaAttribute, Object value)
	{
		super(MIRShapeType.items, MIRShapeType.labels, MIRShapeType.cppStrings, value);
	}
	/*-------------------------------------------------------------------------*/

	public static final String toString(byte item)
	{
		return MIRShapeType.toString(MIRShapeType.items, MIRShapeType.labels, item);
	}

	/*-------------------------------------------------------------------------*/

	public static final byte parseString(String name)
	{
		// The lookup returns an int; the cast to byte is lossless because every value in items
		// fits in a byte.
		return (byte) MIRShapeType.parseString(MIRShapeType.items, MIRShapeType.labels, name);
	}

	/*-------------------------------------------------------------------------*/

	public static final String toCppString(byte item)
	{
		return MIRShapeType.toCppString(MIRShapeType.items, MIRShapeType.cppStrings, item);
	}

	/*-------------------------------------------------------------------------*/

	public static final byte parseCppString(String cppString)
	{
		return (byte) MIRShapeType.parseCppString(MIRShapeType.items, MIRShapeType.cppStrings, cppString);
	}

	/*-------------------------------------------------------------------------*/
}
