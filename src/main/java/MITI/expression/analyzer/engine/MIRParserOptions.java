package MITI.expression.analyzer.engine;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * The options of an expression parser: the database (dialect) whose expressions it reads, its
 * language versions, the reserved words and how the database compares names.
 */
public class MIRParserOptions {

	/** Database types of the expression parsers (see MIRExpressionAnalyzer.getExpressionDatabaseType). */
	public static final int GENERIC = 0;
	/** Report expressions, with [bracketed] names (the report and query studio bridges). */
	public static final int REPORT = 1;
	public static final int ORACLE = 2;
	/** The formulas of BusinessObjects reports: names in brackets, texts in double quotes. */
	public static final int BUSINESS_OBJECTS = 4;
	public static final int MDX = 5;
	public static final int TERADATA = 6;
	public static final int MYSQL = 7;
	public static final int POSTGRESQL = 8;
	public static final int NETEZZA = 9;
	public static final int SYBASE = 10;
	public static final int DB2 = 11;
	public static final int INFORMIX = 12;
	public static final int GREENPLUM = 13;
	public static final int REDSHIFT = 14;
	public static final int CASSANDRA = 15;
	public static final int VERTICA = 16;
	public static final int SAP_HANA = 17;
	public static final int IMPALA = 18;
	public static final int PRESTO = 19;
	public static final int SNOWFLAKE = 20;
	public static final int HIVE = 21;
	public static final int DAX = 22;
	public static final int BIGQUERY = 23;
	public static final int SPARK = 24;
	public static final int SQL_SERVER = 27;

	/** Flag of {@link #getCollationMode(int, int)}: the database compares names as written. */
	public static final int FLAG_CASE_SENSITIVE = 1;

	/** The words of SQL that cannot name a table or a column unquoted. */
	private static final Set<String> RESERVED = new HashSet<String>(Arrays.asList("ALL", "ALTER", "AND", "ANY", "AS", "ASC",
			"BETWEEN", "BY", "CASE", "CAST", "CHECK", "COLUMN", "CONSTRAINT", "CREATE", "CROSS", "CURRENT_DATE", "CURRENT_TIME",
			"CURRENT_TIMESTAMP", "CURRENT_USER", "DEFAULT", "DELETE", "DESC", "DISTINCT", "DROP", "ELSE", "END", "EXCEPT", "EXISTS",
			"FALSE", "FETCH", "FOR", "FOREIGN", "FROM", "FULL", "GRANT", "GROUP", "HAVING", "IN", "INNER", "INSERT", "INTERSECT",
			"INTO", "IS", "JOIN", "LATERAL", "LEFT", "LIKE", "LIMIT", "NATURAL", "NOT", "NULL", "OFFSET", "ON", "OR", "ORDER",
			"OUTER", "PRIMARY", "QUALIFY", "REFERENCES", "RIGHT", "SELECT", "SET", "SOME", "TABLE", "THEN", "TO", "TRUE", "UNION",
			"UNIQUE", "UPDATE", "USING", "VALUES", "WHEN", "WHERE", "WINDOW", "WITH"));

	private final int defaultLanguageVersion;
	private final int currentLanguageVersion;
	private int databaseType = GENERIC;

	/**
	 * @param defaultLanguageVersion the version of the language read when none is given
	 * @param currentLanguageVersion the version of the language read
	 */
	public MIRParserOptions(int defaultLanguageVersion, int currentLanguageVersion) {
		this.defaultLanguageVersion = defaultLanguageVersion;
		this.currentLanguageVersion = currentLanguageVersion;
	}

	public int getDefaultLanguageVersion() {
		return defaultLanguageVersion;
	}

	public int getCurrentLanguageVersion() {
		return currentLanguageVersion;
	}

	public int getDatabaseType() {
		return databaseType;
	}

	public void setDatabaseType(int databaseType) {
		this.databaseType = databaseType;
	}

	/**
	 * Whether a table name is a reserved word (such a name is only a weak match).
	 */
	public boolean isReservedClassifierKeyword(String name) {
		return RESERVED.contains(name.toUpperCase(Locale.ROOT));
	}

	/**
	 * Whether a column name is a reserved word (such a name is only a weak match).
	 */
	public boolean isReservedFeatureKeyword(String name) {
		return RESERVED.contains(name.toUpperCase(Locale.ROOT));
	}

	/**
	 * How the database compares names: Oracle, DB2, Snowflake, Netezza and SAP HANA fold
	 * unquoted names to upper case; PostgreSQL, Redshift, Greenplum and Vertica to lower case;
	 * BigQuery compares names as written; the others ignore case. The flag
	 * {@link #FLAG_CASE_SENSITIVE} makes any database compare names as written.
	 */
	public static CollationMode getCollationMode(int databaseType, int flags) {
		if ((flags & FLAG_CASE_SENSITIVE) != 0) {
			return CollationMode.CaseSensitive;
		}
		switch (databaseType) {
		case ORACLE:
		case DB2:
		case SNOWFLAKE:
		case NETEZZA:
		case SAP_HANA:
			return CollationMode.UpperCase;
		case POSTGRESQL:
		case REDSHIFT:
		case GREENPLUM:
		case VERTICA:
			return CollationMode.LowerCase;
		case BIGQUERY:
			return CollationMode.CaseSensitive;
		default:
			return CollationMode.CaseInsensitive;
		}
	}

	/**
	 * The collation of the database of these options.
	 */
	public CollationMode getCollationMode() {
		return getCollationMode(databaseType, 0);
	}
}
