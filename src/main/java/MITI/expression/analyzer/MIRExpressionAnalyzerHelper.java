package MITI.expression.analyzer;

import MITI.expression.analyzer.engine.MIRParserOptions;

/**
 * Helpers of the parsers built on the expression analyzer.
 */
public final class MIRExpressionAnalyzerHelper {

	private MIRExpressionAnalyzerHelper() {
	}

	/**
	 * A name as the database stores it: a quoted name as written; an unquoted one in upper case
	 * where the database folds names to upper case (Oracle, DB2, Snowflake, SAP HANA, Netezza), in
	 * lower case where it folds them to lower case (PostgreSQL and its kin, Hive, Impala), else as
	 * written.
	 */
	public static String getCanonicalName(String name, boolean quoted, int databaseType) {
		if (name == null || quoted) {
			return name;
		}
		switch (databaseType) {
		case MIRParserOptions.ORACLE:
		case MIRParserOptions.DB2:
		case MIRParserOptions.SNOWFLAKE:
		case MIRParserOptions.SAP_HANA:
		case MIRParserOptions.NETEZZA:
			return name.toUpperCase();
		case MIRParserOptions.POSTGRESQL:
		case MIRParserOptions.GREENPLUM:
		case MIRParserOptions.REDSHIFT:
		case MIRParserOptions.VERTICA:
		case MIRParserOptions.HIVE:
		case MIRParserOptions.IMPALA:
			return name.toLowerCase();
		default:
			return name;
		}
	}
}
