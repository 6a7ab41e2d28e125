package MITI.expression.analyzer;

import MITI.expression.analyzer.engine.CollationMode;
import MITI.expression.analyzer.engine.MIRParserOptions;
import MITI.sdk.MIRObject;

import java.util.Collection;
import java.util.Locale;

/**
 * Helpers of the parsers built on the expression analyzer: name lookups of the expression analysis.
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

	/**
	 * The item of a collection that a name refers to, the names compared as a database of the
	 * collation mode compares them: as written, ignoring case, or with an unquoted name folded to
	 * upper or lower case; null when no item has that name.
	 */
	public static <T extends MIRObject> T getItem(String name, boolean quoted, Collection<T> items, CollationMode mode) {
		if (name == null) {
			return null;
		}
		String searched = name;
		if (!quoted && mode == CollationMode.UpperCase) {
			searched = name.toUpperCase(Locale.ROOT);
		} else if (!quoted && mode == CollationMode.LowerCase) {
			searched = name.toLowerCase(Locale.ROOT);
		}
		for (T item : items) {
			String itemName = item.getName();
			if (mode == CollationMode.CaseInsensitive ? searched.equalsIgnoreCase(itemName) : searched.equals(itemName)) {
				return item;
			}
		}
		return null;
	}
}
