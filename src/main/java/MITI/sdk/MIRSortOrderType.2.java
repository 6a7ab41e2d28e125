package MITI.sdk;

/*---1---------2---------3---------4--------- CLASS --------6---------7---------8---------9---------0---------1-------*/

/**
 * Enumeration for the Repository SDK.
 * 
 */
public class MIRSortOrderType extends MIREnumeration
{
	public static final byte DEFAULT = 0;
	public static final byte ASCENDING = 1;
	public static final byte DESCENDING = 2;
	public static final byte RANDOM = 3;

	/**
	 * Each items value pairs by position with its label and C++ name, so DESCENDING (2) shows as
	 * "Descending" and "DESCENDING". Keep the constants, items and both string arrays in the same
	 * order.
	 */
	private static final int[] items = { 0, 1, 2, 3 };
	private static final String[] labels = { "Default", "Ascending", "Descending", "Random" };
	private static final String[] cppStrings = { "DEFAULT", "ASCENDING", "DESCENDING", "RANDOM" };

	/*-------------------------------------------------------------------------*/

	public MIRSortOrderType()
	{
		super(MIRSortOrderType.items, MIRSortOrderType.labels, MIRSortOrderType.cppStrings);
	}

	/*-------------------------------------------------------------------------*/

	public MIRSortOrderType(MIRMetaAttribute metaAttribute, Object value)
	{
		super(MIRSortOrderType.items, MIRSortOrderType.labels, MIRSortOrderType.cppStrings, value);
	}
	/*-------------------------------------------------------------------------*/

	public static final String toString(byte item)
	{
		return MIRSortOrderType.toString(MIRSortOrderType.items, MIRSortOrderType.labels, item);
	}

	/*-------------------------------------------------------------------------*/

	public static final byte parseString(String name)
	{
		// The int result is cast to byte, which holds while every entry in items fits in a byte.
		return (byte) MIRSortOrderType.parseString(MIRSortOrderType.items, MIRSortOrderType.labels, name);
	}

	/*-------------------------------------------------------------------------*/

	public static final String toCppString(byte item)
	{
		return MIRSortOrderType.toCppString(MIRSortOrderType.items, MIRSortOrderType.cppStrings, item);
	}

	/*-------------------------------------------------------------------------*/

	public static final byte parseCppString(String cppString)
	{
		return (byte) MIRSortOrderType.parseCppString(MIRSortOrderType.items, MIRSortOrderType.cppStrings, cppString);
	}

	/*-------------------------------------------------------------------------*/
}
