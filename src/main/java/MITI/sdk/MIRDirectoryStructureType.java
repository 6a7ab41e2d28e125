/*
 * Enumerates directory structure types as byte codes 0 to 5, with display labels and upper-case
 * C++ names held in parallel arrays; MIRDirectoryStructureModel stores one of these codes and
 * defaults to DATA_INTEGRATION. Entries at the same index belong together.
 */
package MITI.sdk;

public class MIRDirectoryStructureType extends MIREnumeration
{
	public static final byte DATA_INTEGRATION = (byte) 0;
	public static final byte BUSINESS_INTELLIGENCE = (byte) 1;
	public static final byte DATA_MODELING = (byte) 2;
	public static final byte FILE_SYSTEM = (byte) 3;
	public static final byte DATABASE = (byte) 4;
	public static final byte TABLEAU_DATASOURCES = (byte) 5;

	/**
	 * Index 3 pairs FILE_SYSTEM with "File System" and "FILE_SYSTEM"; adding a type means
	 * extending all three arrays at the same index and adding a matching constant.
	 */
	private static final int items[] = { 0, 1, 2, 3, 4, 5 };
	private static final String labels[] = { "Data Integration", "Business Intelligence", "Data Modeling", "File System", "Database", "Tableau Datasources" };
	private static final String cppStrings[] = { "DATA_INTEGRATION", "BUSINESS_INTELLIGENCE", "DATA_MODELING", "FILE_SYSTEM", "DATABASE", "TABLEAU_DATASOURCES" };

	public MIRDirectoryStructureType()
	{
		super(items, labels, cppStrings);
	}

	public MIRDirectoryStructureType(MIRMetaAttribute attribute, Object value)
	{
		super(items, labels, cppStrings, value);
	}

	public static final String toString(byte item)
	{
		return toString(items, labels, item);
	}

	public static final byte parseString(String string)
	{
		// The int result is cast to byte, which holds every code from 0 to 5.
		return (byte) parseString(items, labels, string);
	}

	public static final String toCppString(byte item)
	{
		return toCppString(items, cppStrings, item);
	}

	public static final byte parseCppString(String string)
	{
		// Parses the upper-case C++ form, such as "TABLEAU_DATASOURCES" for code 5, and casts the
		// result to byte.
		return (byte) parseCppString(items, cppStrings, string);
	}
}
