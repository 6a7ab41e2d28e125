/*
 * Defines the byte codes for a term's kind, together with parallel tables mapping each code to a
 * display label and an upper-case identifier. The constructors and the static converters all pass
 * these tables to MIREnumeration. Index i in every array describes the same code.
 */
package MITI.sdk;

public class MIRTermType extends MIREnumeration
{
	// Business Term
	public static final byte BUSINESS = 0;
	// Term In Entity to Term Mapping
	public static final byte ENTITY = 1;
	// Term In Attribute to Term Mapping
	public static final byte ATTRIBUTE = 2;

	/**
	 * Codes match their positions, e.g. ENTITY is 1 with "Entity" and "ENTITY".
	 */
	private static final int[] items = { BUSINESS, ENTITY, ATTRIBUTE };

	private static final String[] labels = { "Business", "Entity", "Attribute" };

	private static final String[] cppStrings = { "BUSINESS", "ENTITY",
			"ATTRIBUTE" };

	public MIRTermType()
	{
		super(items, labels, cppStrings);
	}
	public MIRTermType(MIRMetaAttribute meta, Object defaultValue)
	{
		super(items, labels, cppStrings, defaultValue);
	}
	public static final String toString(byte aEnum)
	{
		return toString(items, labels, aEnum);
	}
	public static final byte parseString(String aString)
	{
		// The helper's int result is narrowed to byte.
		return (byte) parseString(items, labels, aString);
	}
	public static final String toCppString(byte aEnum)
	{
		return toCppString(items, cppStrings, aEnum);
	}
	public static final byte parseCppString(String aString)
	{
		return (byte) parseCppString(items, cppStrings, aString);
	}
}
