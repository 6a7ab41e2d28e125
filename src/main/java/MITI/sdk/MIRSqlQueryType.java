/*
 * Enumerates SQL query kinds as byte codes 0 to 10 and converts between a code and its display
 * label or upper-case constant name. Three parallel arrays pair by position, so items[3] is UPDATE
 * with label "Update" and constant name "UPDATE"; inserting or reordering an entry in one array
 * but not the others would mismatch every later pair.
 */
package MITI.sdk;

public class MIRSqlQueryType extends MIREnumeration {

	public static final byte SELECT                          = 0;
	public static final byte SELECT_DISTINCT                 = 1;
	public static final byte INSERT                          = 2;
	public static final byte UPDATE                          = 3;
	public static final byte DELETE                          = 4;
	public static final byte SPECIFICATION                   = 5;
	public static final byte ETL                             = 6;
	public static final byte CREATE                          = 7;
	public static final byte MERGE                           = 8;
	public static final byte TRUNCATE                        = 9;
	public static final byte OTHER                           = 10;

	/**
	 * Held as ints; the parse methods cast their int result back to byte.
	 */
	private static final int items[] = {
		SELECT,
		SELECT_DISTINCT,
		INSERT,
		UPDATE,
		DELETE,
		SPECIFICATION,
		ETL,
		CREATE,
		MERGE,
		TRUNCATE,
		OTHER
	};

	private static final String labels[] = {
		"Select",
		"Select Distinct",
		"Insert",
		"Update",
		"Delete",
		"Specification",
		"Etl",
		"Create",
		"Merge",
		"Truncate",
		"Other"
	};

	private static final String cppStrings[] = {
		"SELECT",
		"SELECT_DISTINCT",
		"INSERT",
		"UPDATE",
		"DELETE",
		"SPECIFICATION",
		"ETL",
		"CREATE",
		"MERGE",
		"TRUNCATE",
		"OTHER"
	};

	public MIRSqlQueryType() {
		super(items, labels, cppStrings);
	}

	/**
	 * Builds an instance holding a given internal value; the meta-attribute argument is not passed
	 * on.
	 */
	public MIRSqlQueryType(MIRMetaAttribute metaAttribute, Object internalValue) {
		super(items, labels, cppStrings, internalValue);
	}

	public static final String toString(byte value) {
		// Looks up the code among items and returns the label at the same position, so
		// toString(UPDATE) gives "Update".
		return toString(items, labels, value);
	}

	public static final byte parseString(String value) {
		return (byte) parseString(items, labels, value);
	}

	public static final String toCppString(byte value) {
		// Same lookup as toString, but against cppStrings, so TRUNCATE gives "TRUNCATE".
		return toCppString(items, cppStrings, value);
	}

	public static final byte parseCppString(String value) {
		return (byte) parseCppString(items, cppStrings, value);
	}

}
