/*
 * Defines the byte codes for a term's review status, together with parallel tables giving each
 * code a display label and an upper-case identifier. The constructors pass the tables to
 * MIREnumeration, and the static converters call its helpers with them. Entries at the same index
 * must belong to the same code.
 */
package MITI.sdk;

public class MIRTermStatus extends MIREnumeration
{
	// Term defined
	public static final byte CANDIDATE = 0;
	// Term peer reviewed
	public static final byte REVIEWED = 1;
	// Term officially approved
	public static final byte APPROVED = 2;
	// Term no longer valid
	public static final byte DEPRECATED = 3;

	/**
	 * Codes equal their positions, e.g. APPROVED is 2, labelled "Approved" and written "APPROVED".
	 */
	private static final int[] items = { CANDIDATE, REVIEWED, APPROVED,
			DEPRECATED };

	private static final String[] labels = { "Candidate", "Reviewed",
			"Approved", "Deprecated" };

	private static final String[] cppStrings = { "CANDIDATE", "REVIEWED",
			"APPROVED", "DEPRECATED" };

	public MIRTermStatus()
	{
		super(items, labels, cppStrings);
	}
	public MIRTermStatus(MIRMetaAttribute meta, Object defaultValue)
	{
		super(items, labels, cppStrings, defaultValue);
	}
	public static final String toString(byte aEnum)
	{
		return toString(items, labels, aEnum);
	}
	public static final byte parseString(String aString)
	{
		// The int from the shared helper is cast back to byte.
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
