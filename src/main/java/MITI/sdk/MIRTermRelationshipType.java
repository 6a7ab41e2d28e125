/*
 * Defines the byte codes for a term relationship's kind, together with parallel tables that map
 * each code to a display label and an upper-case identifier. The constructors hand these tables to
 * MIREnumeration, and the static converters pass them to its helpers. Position i in all three
 * arrays must describe the same code.
 */
package MITI.sdk;

public class MIRTermRelationshipType extends MIREnumeration
{
	public static final byte AGGREGGATION = 0;
	public static final byte GENERALIZATION = 1;
	public static final byte ASSOCIATION = 2;
	public static final byte IDENTIFYING = 3;

	/**
	 * Each code equals its index, e.g. ASSOCIATION is 2 and pairs with "Association" and
	 * "ASSOCIATION".
	 */
	private static final int[] items = { AGGREGGATION, GENERALIZATION,
			ASSOCIATION, IDENTIFYING };

	private static final String[] labels = { "Aggreggation", "Generalization",
			"Association", "Identifying" };

	private static final String[] cppStrings = { "AGGREGGATION",
			"GENERALIZATION", "ASSOCIATION", "IDENTIFYING" };

	public MIRTermRelationshipType()
	{
		super(items, labels, cppStrings);
	}
	public MIRTermRelationshipType(MIRMetaAttribute meta, Object defaultValue)
	{
		super(items, labels, cppStrings, defaultValue);
	}
	public static final String toString(byte aEnum)
	{
		return toString(items, labels, aEnum);
	}
	public static final byte parseString(String aString)
	{
		// The helper's int result is narrowed to byte; every listed code fits.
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
