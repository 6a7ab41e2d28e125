package MITI.expression.analyzer;

import MITI.expression.analyzer.engine.CollationMode;
import MITI.expression.analyzer.engine.MIRParserOptions;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRExpressionNode;
import MITI.sdk.MIRObject;
import MITI.sdk.MIROperationNode;
import MITI.sdk.MIRStatementNode;

import java.util.Collection;
import java.util.List;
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
			return name.toUpperCase(Locale.ROOT);
		case MIRParserOptions.POSTGRESQL:
		case MIRParserOptions.GREENPLUM:
		case MIRParserOptions.REDSHIFT:
		case MIRParserOptions.VERTICA:
		case MIRParserOptions.HIVE:
		case MIRParserOptions.IMPALA:
			return name.toLowerCase(Locale.ROOT);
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

	/** Statement types of the statement nodes: what the statement does with the table it names. */
	public static final int STATEMENT_CREATE_TABLE = 10;
	public static final int STATEMENT_CREATE_TEMPORARY_TABLE = 11;
	public static final int STATEMENT_DROP_TABLE = 12;
	public static final int STATEMENT_RENAME_TABLE = 13;
	public static final int STATEMENT_CREATE_SYNONYM = 14;
	/** A statement setting the default schema of the session. */
	public static final int STATEMENT_SET_SCHEMA = 30;

	/**
	 * The type of the statement a node is read in (0 when it is in none).
	 */
	private static int getStatementType(MIRExpressionNode node) {
		for (MIRObject parent = node.getParent(); parent != null; parent = parent.getParent()) {
			if (parent instanceof MIRStatementNode) {
				return ((MIRStatementNode) parent).getStatementType();
			}
			if (!(parent instanceof MIRExpressionNode)) {
				break;
			}
		}
		return 0;
	}

	public static boolean isCreateTable(MIRElementNode node) {
		int type = getStatementType(node);
		return type == STATEMENT_CREATE_TABLE || type == STATEMENT_CREATE_TEMPORARY_TABLE;
	}

	/**
	 * Whether the node names a temporary table created: by a CREATE TEMPORARY TABLE, or in SQL
	 * Server by a name starting with '#'.
	 */
	public static boolean isCreateTmpTable(MIRElementNode node, int databaseType) {
		int type = getStatementType(node);
		if (type == STATEMENT_CREATE_TEMPORARY_TABLE) {
			return true;
		}
		List<MIRElementNamePart> parts = node.getElementNamePartByPosition();
		return type == STATEMENT_CREATE_TABLE && databaseType == MIRParserOptions.SQL_SERVER && !parts.isEmpty()
				&& parts.get(parts.size() - 1).getName().startsWith("#");
	}

	public static boolean isDropTable(MIRElementNode node) {
		return getStatementType(node) == STATEMENT_DROP_TABLE;
	}

	public static boolean isRenameTable(MIRElementNode node) {
		return getStatementType(node) == STATEMENT_RENAME_TABLE;
	}

	public static boolean isCreateSynonym(MIRElementNode node) {
		return getStatementType(node) == STATEMENT_CREATE_SYNONYM;
	}

	/**
	 * The table a CREATE SYNONYM statement names after its synonym (its node at position 1), null
	 * when there is none.
	 */
	public static String getSynonymReferencedTable(MIRElementNode node) {
		if (!(node.getParent() instanceof MIRStatementNode)) {
			return null;
		}
		for (Object other : ((MIRStatementNode) node.getParent()).getExpressionNodeByPosition()) {
			if (other != node && other instanceof MIRElementNode && ((MIRElementNode) other).getPosition() == 1) {
				List<MIRElementNamePart> parts = ((MIRElementNode) other).getElementNamePartByPosition();
				return parts.isEmpty() ? ((MIRElementNode) other).getName() : parts.get(parts.size() - 1).getName();
			}
		}
		return null;
	}

	/**
	 * Whether a call is read where a table is (a table function in a FROM clause): its parent is
	 * a node naming a table.
	 */
	public static boolean isInClassifierContext(MIROperationNode node) {
		MIRObject parent = node.getParent();
		return parent instanceof MIRElementNode && ((MIRElementNode) parent).getDestinationElementType() == MIRElementType.CLASSIFIER;
	}
}
