package MITI.expression.analyzer;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.expression.analyzer.engine.CollationMode;
import MITI.expression.analyzer.engine.MIRParserOptions;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConstantNode;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRExpressionNode;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIROperationNode;
import MITI.sdk.MIRStatementNode;
import MITI.util.log.MIRLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Reads the SQL of a classifier map (its operation) and writes the lineage it tells into the map:
 * one feature map per column of the query, from the columns of the tables read to the column of
 * the map's destination classifier, and, when the subclass gives a condition feature, one feature
 * map from the columns the query filters and joins on.
 * <p>
 * The analyzer knows the structure of the queries (WITH, SELECT, FROM with joins and sub-queries,
 * WHERE, GROUP BY, HAVING, QUALIFY, set operations, INSERT ... SELECT and CREATE ... AS SELECT);
 * it leaves the model to its subclass, which resolves the names through the hooks
 * {@link #getSrcElements(MIRElementNode, Collection, Collection)} (tables and columns read),
 * {@link #getSrcElements(MIROperationNode, Collection)} (what a function call reads),
 * {@link #getDstFeature(MIRClassifier, LookupOptions)} (columns written),
 * {@link #getDstCondition(MIRClassifier)} and {@link #getOutput(MIRElementNode, Collection, byte)}
 * (tables an INSERT or CREATE statement writes).
 */
public class MIRExpressionAnalyzer {

	/** Destination element types of the parse nodes given to the hooks. */
	public static final short NODE_CLASSIFIER = 75;
	public static final short NODE_FEATURE = 77;
	/** Output classifier types of {@link #getOutput(MIRElementNode, Collection, byte)}. */
	public static final byte OUTPUT_VIEW = 1;
	public static final byte OUTPUT_TABLE = 2;

	/** The classifier map being parsed. */
	protected MIRClassifierMap cm;
	/** The feature map being written. */
	protected MIRFeatureMap fm;

	private final MIRLogger log;
	private final int instanceId;
	private final MIRParserOptions options = new MIRParserOptions(0, 0);
	/** The columns the arguments of each function call being resolved read. */
	private final Map<MIROperationNode, Set<MIRFeature>> callColumns = new IdentityHashMap<MIROperationNode, Set<MIRFeature>>();

	/**
	 * @param databaseType the dialect of the expressions read (see {@link #getExpressionDatabaseType(String)})
	 * @param instanceId the number of this analyzer among those running together
	 */
	public MIRExpressionAnalyzer(MIRLogger log, int databaseType, int instanceId) {
		this.log = log == null ? MIRLogger.getLogger() : log;
		this.instanceId = instanceId;
		options.setDatabaseType(databaseType);
	}

	/**
	 * The dialect of a database system named as the bridges name it (POSTGRES, SNOWFLAKE,
	 * Microsoft SQL Server, ...); the generic dialect for an unknown system.
	 */
	public static int getExpressionDatabaseType(String systemType) {
		String name = systemType == null ? "" : systemType.toUpperCase(Locale.ROOT);
		String[][] names = { { "SQL SERVER", "SQLSERVER", "MSSQL", "SYNAPSE", "AZURE SQL", "FABRIC" }, { "ORACLE" }, { "DB2" },
				{ "TERADATA" }, { "MYSQL", "MARIADB" }, { "GREENPLUM" }, { "REDSHIFT" }, { "POSTGRES" }, { "NETEZZA" },
				{ "SYBASE" }, { "INFORMIX" }, { "CASSANDRA" }, { "VERTICA" }, { "HANA" }, { "IMPALA" }, { "PRESTO", "TRINO", "ATHENA" },
				{ "SNOWFLAKE" }, { "HIVE" }, { "BIGQUERY" }, { "SPARK", "DATABRICKS" } };
		int[] types = { MIRParserOptions.SQL_SERVER, MIRParserOptions.ORACLE, MIRParserOptions.DB2, MIRParserOptions.TERADATA,
				MIRParserOptions.MYSQL, MIRParserOptions.GREENPLUM, MIRParserOptions.REDSHIFT, MIRParserOptions.POSTGRESQL,
				MIRParserOptions.NETEZZA, MIRParserOptions.SYBASE, MIRParserOptions.INFORMIX, MIRParserOptions.CASSANDRA,
				MIRParserOptions.VERTICA, MIRParserOptions.SAP_HANA, MIRParserOptions.IMPALA, MIRParserOptions.PRESTO,
				MIRParserOptions.SNOWFLAKE, MIRParserOptions.HIVE, MIRParserOptions.BIGQUERY, MIRParserOptions.SPARK };
		for (int i = 0; i < names.length; i++) {
			for (String part : names[i]) {
				if (name.contains(part)) {
					return types[i];
				}
			}
		}
		return MIRParserOptions.GENERIC;
	}

	public int getDatabaseType() {
		return options.getDatabaseType();
	}

	public void setDatabaseType(int databaseType) {
		options.setDatabaseType(databaseType);
	}

	public MIRParserOptions getOptions() {
		return options;
	}

	public MIRLogger getLog() {
		return log;
	}

	public int getInstanceId() {
		return instanceId;
	}

	// ---------------------------------------------------------------- hooks

	/**
	 * Resolves a name the query reads: a table (node of destination type 75) or a column (type 77)
	 * of the candidate classifiers, adding what it names to the results. Resolves nothing by
	 * default.
	 */
	public void getSrcElements(MIRElementNode node, Collection<MIRClassifier> candidates, Collection<MIRElement> results) {
	}

	/**
	 * Resolves what a function call of an expression reads: the node names the function (its name
	 * parts, its name as original text) and holds its arguments as expression nodes, in order (an
	 * element node for an argument that is a name, a constant node otherwise). The features added
	 * to the results are the sources of the call; by default the columns its arguments read.
	 */
	public void getSrcElements(MIROperationNode node, Collection<MIRElement> results) {
		Set<MIRFeature> columns = callColumns.get(node);
		if (columns != null) {
			results.addAll(columns);
		}
	}

	/**
	 * The column of the destination classifier that a column of the query writes; by default the
	 * feature of that name, null when there is none.
	 */
	public MIRFeature getDstFeature(MIRClassifier destination, LookupOptions lookup) {
		return findFeature(destination, lookup.getName(), lookup.isQuoted());
	}

	/**
	 * The feature of the destination classifier that stands for the conditions of the query
	 * (filters and joins); none by default.
	 */
	public MIRFeature getDstCondition(MIRClassifier destination) {
		return null;
	}

	/**
	 * Whether the columns of a table are known, so that "*" stands for them; by default when it
	 * has columns.
	 */
	public boolean isClassifierDefined(MIRClassifier classifier) {
		if (classifier == null) {
			return false;
		}
		for (MIRFeature feature : classifier.getFeatures()) {
			if (isStarCandidate(feature, true)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Whether a feature of a table is one of the columns "*" stands for: not a condition nor the
	 * "*" feature itself.
	 */
	public boolean isStarCandidate(MIRFeature feature, boolean fromStar) {
		return !feature.isInstanceOf(MIRElementType.CONDITION) && !feature.hasLineageOption(256);
	}

	/**
	 * The classifier map writing the table or view an INSERT or CREATE statement names, or null
	 * to write the query into the classifier map parsed.
	 *
	 * @param outputClassifierType {@link #OUTPUT_TABLE} or {@link #OUTPUT_VIEW}
	 */
	public MIRClassifierMap getOutput(MIRElementNode node, Collection<MIRClassifier> scope, byte outputClassifierType) {
		return null;
	}

	/**
	 * Whether "..." is a string (rather than a quoted name) in the SQL read; by default in the
	 * dialects that read it so (MySQL, BigQuery, Hive, Spark).
	 */
	protected boolean supportDoubleQuoteStrings() {
		int type = getDatabaseType();
		return type == MIRParserOptions.MYSQL || type == MIRParserOptions.BIGQUERY || type == MIRParserOptions.HIVE
				|| type == MIRParserOptions.SPARK || type == MIRParserOptions.BUSINESS_OBJECTS;
	}

	/**
	 * The feature of a classifier named so, compared as the database compares names.
	 */
	protected MIRFeature findFeature(MIRClassifier classifier, String name, boolean quoted) {
		for (MIRFeature feature : classifier.getFeatures()) {
			if (sameName(feature.getName(), name, quoted)) {
				return feature;
			}
		}
		return null;
	}

	/**
	 * Whether two names are the same for the database: as written when it is case sensitive or
	 * when a quoted name meets a database that folds unquoted names, else ignoring case.
	 */
	protected boolean sameName(String name1, String name2, boolean quoted) {
		CollationMode mode = options.getCollationMode();
		if (mode == CollationMode.CaseSensitive || quoted && mode != CollationMode.CaseInsensitive) {
			return name1.equals(name2);
		}
		return name1.equalsIgnoreCase(name2);
	}

	// ---------------------------------------------------------------- parsing

	/**
	 * Parses the SQL of the classifier map and writes its lineage.
	 *
	 * @return false when a statement could not be read (it is then left out)
	 */
	public boolean parse(MIRClassifierMap map) throws MIRException {
		this.cm = map;
		boolean ok = true;
		Reader reader;
		List<int[]> statements;
		try {
			reader = new Reader(new Tokenizer(map.getOperation(), options.getDatabaseType(), supportDoubleQuoteStrings()).read(),
					map.getOperation());
			statements = reader.statements();
		} catch (RuntimeException e) {
			BLIB.DBG_DEBUG.log(log, e, "Cannot read the SQL: " + e.getMessage());
			return false;
		}
		for (int[] statement : statements) {
			try {
				reader.statement(statement[0], statement[1]);
			} catch (RuntimeException e) {
				ok = false;
				BLIB.DBG_DEBUG.log(log, e, "Cannot parse the SQL statement: " + reader.text(statement[0], statement[1]));
			}
		}
		return ok;
	}

	/**
	 * Parses the expression of a feature map (a column expression, not a query): each column name
	 * it holds is looked up through {@link #getSrcElements(MIRElementNode, Collection, Collection)}
	 * with no candidate table, and the columns found become the map's sources.
	 *
	 * @return false when the expression could not be read
	 */
	public boolean parse(MIRFeatureMap map) throws MIRException {
		this.fm = map;
		try {
			List<Token> tokens = new Tokenizer(map.getOperation(), options.getDatabaseType(), supportDoubleQuoteStrings()).read();
			for (MIRFeature source : new Reader(tokens, map.getOperation()).names(0, tokens.size())) {
				MIRBridgeLib.addSourceFeature(map, source);
			}
			return true;
		} catch (RuntimeException e) {
			BLIB.DBG_DEBUG.log(log, e, "Cannot read the expression: " + e.getMessage());
			return false;
		} finally {
			this.fm = null;
		}
	}

	/**
	 * Writes the columns of a query into a classifier map.
	 */
	private void write(Relation relation, MIRClassifierMap map) {
		MIRClassifier destination = map.getDestinationClassifier();
		if (destination == null) {
			return;
		}
		for (MIRClassifier table : relation.tables) {
			MIRBridgeLib.addSourceClassifier(map, table);
		}
		int position = 0;
		for (Column column : relation.columns) {
			position++;
			MIRFeature feature = getDstFeature(destination, new LookupOptions(column.name, column.quoted, position, false));
			if (feature == null) {
				continue;
			}
			fm = new MIRFeatureMap();
			map.addFeatureMap(fm);
			fm.addDestinationFeature(feature);
			fm.setPosition((short) position);
			fm.setOperation(column.passThrough ? "" : column.expression);
			fm.setBulk(column.name.equals("*"));
			for (MIRFeature source : column.sources) {
				MIRBridgeLib.addSourceFeature(fm, source);
			}
		}
		if (!relation.conditions.isEmpty()) {
			MIRFeature condition = getDstCondition(destination);
			if (condition != null) {
				fm = new MIRFeatureMap();
				map.addFeatureMap(fm);
				fm.addDestinationFeature(condition);
				fm.setOperation(String.join("\n", relation.conditionTexts));
				for (MIRFeature source : relation.conditions) {
					MIRBridgeLib.addSourceFeature(fm, source);
				}
			}
		}
		fm = null;
	}

	// ---------------------------------------------------------------- model of a query

	/** A column of a query: its name, its expression and the columns of the tables it reads. */
	private static final class Column {
		String name;
		boolean quoted;
		String expression;
		boolean passThrough;
		final Set<MIRFeature> sources = new LinkedHashSet<MIRFeature>();
	}

	/** A query (or a table function): its columns, the tables it reads and its conditions. */
	private static final class Relation {
		final List<Column> columns = new ArrayList<Column>();
		final Set<MIRClassifier> tables = new LinkedHashSet<MIRClassifier>();
		final Set<MIRFeature> conditions = new LinkedHashSet<MIRFeature>();
		final List<String> conditionTexts = new ArrayList<String>();
		/** Tables read through "*" whose columns are not known: any other name may be one of theirs. */
		final Set<MIRClassifier> starTables = new LinkedHashSet<MIRClassifier>();
		/** For a table function: the columns any column of it comes from. */
		Set<MIRFeature> anyColumn;

		void absorb(Relation inner) {
			tables.addAll(inner.tables);
			conditions.addAll(inner.conditions);
			conditionTexts.addAll(inner.conditionTexts);
		}
	}

	/** A relation of a FROM clause: a table of the model or a derived relation, with its alias. */
	private static final class Source {
		String alias;
		String name;
		MIRClassifier table;
		Relation derived;
	}

	/** The relations a query sees: its FROM clause, its WITH queries and the enclosing query's. */
	private static final class Scope {
		final Scope outer;
		final Map<String, Relation> ctes = new LinkedHashMap<String, Relation>();
		final List<Source> sources = new ArrayList<Source>();
		/** The columns of the select list read so far (aliases may be used after them). */
		final List<Column> selected = new ArrayList<Column>();

		Scope(Scope outer) {
			this.outer = outer;
		}

		Relation cte(String name) {
			for (Scope scope = this; scope != null; scope = scope.outer) {
				for (Map.Entry<String, Relation> entry : scope.ctes.entrySet()) {
					if (entry.getKey().equalsIgnoreCase(name)) {
						return entry.getValue();
					}
				}
			}
			return null;
		}
	}

	// ---------------------------------------------------------------- tokens

	private static final int WORD = 0;
	private static final int QUOTED = 1;
	private static final int STRING = 2;
	private static final int NUMBER = 3;
	private static final int SYMBOL = 4;
	private static final int PARAMETER = 5;

	private static final class Token {
		final int kind;
		final String text;
		final int start;
		final int end;

		Token(int kind, String text, int start, int end) {
			this.kind = kind;
			this.text = text;
			this.start = start;
			this.end = end;
		}

		boolean is(String word) {
			return (kind == WORD || kind == SYMBOL) && text.equalsIgnoreCase(word);
		}

		boolean isName() {
			return kind == WORD || kind == QUOTED;
		}
	}

	/** Splits SQL text into tokens, in the quoting rules of its dialect. */
	private static final class Tokenizer {
		private final String sql;
		private final int databaseType;
		private final boolean doubleQuoteStrings;
		private final List<Token> tokens = new ArrayList<Token>();

		Tokenizer(String sql, int databaseType, boolean doubleQuoteStrings) {
			this.sql = sql == null ? "" : sql;
			this.databaseType = databaseType;
			this.doubleQuoteStrings = doubleQuoteStrings;
		}

		private boolean backslashEscapes() {
			return databaseType == MIRParserOptions.MYSQL || databaseType == MIRParserOptions.BIGQUERY
					|| databaseType == MIRParserOptions.HIVE || databaseType == MIRParserOptions.SPARK
					|| databaseType == MIRParserOptions.IMPALA;
		}

		private boolean bracketNames() {
			return databaseType == MIRParserOptions.SQL_SERVER || databaseType == MIRParserOptions.SYBASE
					|| databaseType == MIRParserOptions.GENERIC
					|| databaseType == MIRParserOptions.REPORT || databaseType == MIRParserOptions.MDX
					|| databaseType == MIRParserOptions.BUSINESS_OBJECTS;
		}

		List<Token> read() {
			int i = 0;
			int n = sql.length();
			while (i < n) {
				char c = sql.charAt(i);
				if (Character.isWhitespace(c)) {
					i++;
				} else if (sql.startsWith("--", i)) {
					i = until(i, "\n");
				} else if (sql.startsWith("/*", i)) {
					int end = sql.indexOf("*/", i + 2);
					i = end < 0 ? n : end + 2;
				} else if (c == '\'') {
					i = quoted(i, i, '\'', STRING, backslashEscapes());
				} else if (c == '"') {
					i = quoted(i, i, '"', doubleQuoteStrings ? STRING : QUOTED, backslashEscapes());
				} else if (c == '`') {
					i = quoted(i, i, '`', QUOTED, false);
				} else if (c == '[' && bracketNames()) {
					i = quoted(i, i, ']', QUOTED, false);
				} else if (c == '$' && i + 1 < n && (sql.charAt(i + 1) == '$' || Character.isLetter(sql.charAt(i + 1)))
						&& sql.indexOf('$', i + 1) > 0 && sql.substring(i + 1, sql.indexOf('$', i + 1)).matches("\\w*")) {
					String tag = sql.substring(i, sql.indexOf('$', i + 1) + 1);
					int end = sql.indexOf(tag, i + tag.length());
					int stop = end < 0 ? n : end + tag.length();
					tokens.add(new Token(STRING, sql.substring(i + tag.length(), end < 0 ? n : end), i, stop));
					i = stop;
				} else if (Character.isDigit(c) || c == '.' && i + 1 < n && Character.isDigit(sql.charAt(i + 1))) {
					int start = i;
					while (i < n && (Character.isLetterOrDigit(sql.charAt(i)) || sql.charAt(i) == '.'
							|| (sql.charAt(i) == '+' || sql.charAt(i) == '-') && Character.toUpperCase(sql.charAt(i - 1)) == 'E')) {
						i++;
					}
					tokens.add(new Token(NUMBER, sql.substring(start, i), start, i));
				} else if (Character.isLetter(c) || c == '_' || c == '@' || c == '#') {
					int start = i;
					while (i < n && (Character.isLetterOrDigit(sql.charAt(i)) || "_$@#".indexOf(sql.charAt(i)) >= 0)) {
						i++;
					}
					String word = sql.substring(start, i);
					if (i < n && sql.charAt(i) == '\'' && word.matches("(?i)[nexbru]|u&|br|rb")) {
						// a prefixed string: N'...', E'...', X'...', r'...'
						i = quoted(start, i, '\'', STRING, backslashEscapes() && !word.equalsIgnoreCase("r"));
					} else {
						tokens.add(new Token(word.startsWith("@") ? PARAMETER : WORD, word, start, i));
					}
				} else if (c == '?' || c == ':' && i + 1 < n && (Character.isLetter(sql.charAt(i + 1)) || sql.charAt(i + 1) == '_')
						&& (tokens.isEmpty() || !tokens.get(tokens.size() - 1).is(":"))) {
					int start = i++;
					while (c == ':' && i < n && (Character.isLetterOrDigit(sql.charAt(i)) || sql.charAt(i) == '_')) {
						i++;
					}
					tokens.add(new Token(PARAMETER, sql.substring(start, i), start, i));
				} else {
					String symbol = String.valueOf(c);
					for (String op : new String[] { "::", "=>", "->>", "->", ">=", "<=", "<>", "!=", "||", "==" }) {
						if (sql.startsWith(op, i)) {
							symbol = op;
							break;
						}
					}
					tokens.add(new Token(SYMBOL, symbol, i, i + symbol.length()));
					i += symbol.length();
				}
			}
			return tokens;
		}

		private int until(int i, String end) {
			int at = sql.indexOf(end, i);
			return at < 0 ? sql.length() : at + end.length();
		}

		private int quoted(int start, int open, char close, int kind, boolean backslash) {
			StringBuilder text = new StringBuilder();
			int i = open + 1;
			while (i < sql.length()) {
				char c = sql.charAt(i);
				if (backslash && c == '\\' && i + 1 < sql.length()) {
					text.append(sql.charAt(i + 1));
					i += 2;
				} else if (c == close) {
					if (i + 1 < sql.length() && sql.charAt(i + 1) == close) {
						text.append(close);
						i += 2;
					} else {
						i++;
						break;
					}
				} else {
					text.append(c);
					i++;
				}
			}
			tokens.add(new Token(kind, text.toString(), start, i));
			return i;
		}
	}

	// ---------------------------------------------------------------- reader

	/** Words that never name a column. */
	private static final Set<String> NOT_COLUMNS = new HashSet<String>(Arrays.asList("ALL", "AND", "ANY", "ARRAY", "AS", "ASC",
			"AT", "BETWEEN", "BOTH", "BY", "CASE", "CAST", "COLLATE", "CROSS", "CURRENT", "CURRENT_DATE", "CURRENT_TIME",
			"CURRENT_TIMESTAMP", "CURRENT_USER", "DESC", "DISTINCT", "ELSE", "END", "ESCAPE", "EXCEPT", "EXISTS", "FALSE",
			"FILTER", "FIRST", "FOLLOWING", "FROM", "FULL", "GROUP", "GROUPS", "HAVING", "IGNORE", "ILIKE", "IN", "INNER",
			"INTERSECT", "INTERVAL", "IS", "ISNULL", "JOIN", "LAST", "LEADING", "LEFT", "LIKE", "LIMIT", "LOCALTIME",
			"LOCALTIMESTAMP", "NOT", "NOTNULL", "NULL", "NULLS", "OF", "ON", "OR", "ORDER", "OUTER", "OVER", "PARTITION",
			"PRECEDING", "QUALIFY", "RANGE", "RESPECT", "RIGHT", "RLIKE", "ROW", "ROWS", "SELECT", "SIMILAR", "SOME",
			"SYSDATE", "SYSTIMESTAMP", "THEN", "TRAILING", "TRUE", "UNBOUNDED", "UNION", "UNKNOWN", "USING", "WHEN", "WHERE",
			"WITH", "WITHIN", "REGEXP", "SEPARATOR", "DIV", "MOD", "XOR", "TRY_CAST"));

	/** Date and time parts, which functions such as DATEADD, DATEDIFF and EXTRACT take unquoted. */
	private static final Set<String> DATE_PARTS = new HashSet<String>(Arrays.asList("YEAR", "YEARS", "YY", "YYYY", "QUARTER",
			"QUARTERS", "QQ", "MONTH", "MONTHS", "MM", "MON", "WEEK", "WEEKS", "WK", "WW", "ISOWEEK", "DAY", "DAYS", "DD", "D",
			"DAYOFWEEK", "DAYOFYEAR", "DOW", "DOY", "DY", "DW", "HOUR", "HOURS", "HH", "MINUTE", "MINUTES", "MI", "N", "SECOND",
			"SECONDS", "SS", "S", "MILLISECOND", "MILLISECONDS", "MS", "MICROSECOND", "MICROSECONDS", "MCS", "NANOSECOND",
			"NANOSECONDS", "NS", "EPOCH", "TIMEZONE_HOUR", "TIMEZONE_MINUTE", "CENTURY", "DECADE", "MILLENNIUM"));

	/** Words that end an item of a FROM clause or start the next clause. */
	private static final Set<String> FROM_STOPS = new HashSet<String>(Arrays.asList("WHERE", "GROUP", "HAVING", "QUALIFY",
			"WINDOW", "ORDER", "LIMIT", "OFFSET", "FETCH", "UNION", "INTERSECT", "EXCEPT", "MINUS", "ON", "USING", "JOIN",
			"INNER", "LEFT", "RIGHT", "FULL", "CROSS", "NATURAL", "OUTER", "LATERAL", "APPLY", "SEMI", "ANTI", "ASOF",
			"PIVOT", "UNPIVOT", "TABLESAMPLE", "SAMPLE", "FOR", "AT", "BEFORE", "CHANGES", "MATCH_RECOGNIZE", "START",
			"CONNECT", "WITH", "SETTINGS", "FORMAT", "INTO", "VALUES", "RETURNING", "SET", "WHEN"));

	/** Reads the statements of SQL tokens and writes the lineage of their queries. */
	private final class Reader {
		private final List<Token> tokens;
		private final String sql;

		Reader(List<Token> tokens, String sql) {
			this.tokens = tokens;
			this.sql = sql;
		}

		String text(int from, int to) {
			if (from >= to) {
				return "";
			}
			return sql.substring(tokens.get(from).start, tokens.get(to - 1).end).trim();
		}

		private Token at(int i) {
			return i < tokens.size() ? tokens.get(i) : null;
		}

		private boolean is(int i, int to, String word) {
			return i < to && tokens.get(i).is(word);
		}

		/** The index after the parenthesis matching the one at i. */
		private int close(int i, int to) {
			int depth = 0;
			for (int j = i; j < to; j++) {
				Token t = tokens.get(j);
				if (t.kind == SYMBOL && (t.text.equals("(") || t.text.equals("["))) {
					depth++;
				} else if (t.kind == SYMBOL && (t.text.equals(")") || t.text.equals("]"))) {
					depth--;
					if (depth == 0) {
						return j + 1;
					}
				}
			}
			throw new IllegalStateException("unbalanced parentheses in " + text(i, to));
		}

		/** The indexes at depth 0 within [from, to) where one of the words (or symbols) stands. */
		private List<Integer> split(int from, int to, Set<String> words) {
			List<Integer> at = new ArrayList<Integer>();
			for (int i = from; i < to; i++) {
				Token t = tokens.get(i);
				if (t.is("(") || t.is("[")) {
					i = close(i, to) - 1;
				} else if ((t.kind == WORD || t.kind == SYMBOL) && words.contains(t.text.toUpperCase(Locale.ROOT))) {
					at.add(i);
				}
			}
			return at;
		}

		/** The statements, as {from, to} ranges, separated by ';'. */
		List<int[]> statements() {
			List<int[]> statements = new ArrayList<int[]>();
			int start = 0;
			for (int i : split(0, tokens.size(), Collections.singleton(";"))) {
				if (i > start) {
					statements.add(new int[] { start, i });
				}
				start = i + 1;
			}
			if (start < tokens.size()) {
				statements.add(new int[] { start, tokens.size() });
			}
			return statements;
		}

		void statement(int from, int to) {
			Token first = tokens.get(from);
			if (first.is("SELECT") || first.is("WITH") || first.is("(") || first.is("VALUES")) {
				write(query(new Scope(null), from, to), cm);
				return;
			}
			int i = from;
			byte outputType = OUTPUT_TABLE;
			if (first.is("INSERT")) {
				i++;
				while (i < to && (tokens.get(i).is("INTO") || tokens.get(i).is("OVERWRITE") || tokens.get(i).is("TABLE"))) {
					i++;
				}
			} else if (first.is("CREATE")) {
				while (i < to && !tokens.get(i).is("TABLE") && !tokens.get(i).is("VIEW")) {
					i++;
				}
				outputType = is(i, to, "VIEW") ? OUTPUT_VIEW : OUTPUT_TABLE;
				i++;
				if (is(i, to, "IF")) {
					i += 3;
				}
			} else {
				BLIB.DBG_DEBUG.log(log, "No lineage read from the SQL statement: " + text(from, to));
				return;
			}
			int nameEnd = nameEnd(i, to);
			if (nameEnd == i) {
				return;
			}
			List<Token> names = nameParts(i, nameEnd);
			String nameText = text(i, nameEnd);
			i = nameEnd;
			List<String> columnNames = new ArrayList<String>();
			if (is(i, to, "(") && !isQuery(i + 1, to)) {
				int end = close(i, to);
				for (int j = i + 1; j < end - 1; j++) {
					if (tokens.get(j).isName() && (tokens.get(j - 1).is("(") || tokens.get(j - 1).is(","))) {
						columnNames.add(tokens.get(j).text);
					}
				}
				i = end;
			}
			while (i < to && !isQuery(i, to)) {
				i++;
			}
			if (i >= to) {
				return;
			}
			Relation relation = query(new Scope(null), i, to);
			for (int c = 0; c < columnNames.size() && c < relation.columns.size(); c++) {
				relation.columns.get(c).name = columnNames.get(c);
			}
			MIRClassifierMap output = getOutput(node(NODE_CLASSIFIER, names, nameText, 0), Collections.<MIRClassifier>emptyList(),
					outputType);
			write(relation, output == null ? cm : output);
		}

		private boolean isQuery(int i, int to) {
			return is(i, to, "SELECT") || is(i, to, "WITH") || is(i, to, "VALUES")
					|| is(i, to, "(") && (is(i + 1, to, "SELECT") || is(i + 1, to, "WITH") || is(i + 1, to, "("));
		}

		/** The end of a (qualified) name starting at i. */
		private int nameEnd(int i, int to) {
			if (i >= to || !tokens.get(i).isName()) {
				return i;
			}
			int j = i + 1;
			while (j + 1 < to && tokens.get(j).is(".")) {
				// an empty part, as in database..table
				int next = tokens.get(j + 1).is(".") && j + 2 < to && tokens.get(j + 2).isName() ? j + 2 : j + 1;
				if (!tokens.get(next).isName() && !tokens.get(next).is("*")) {
					break;
				}
				j = next + 1;
			}
			return j;
		}

		private List<Token> nameParts(int from, int to) {
			List<Token> parts = new ArrayList<Token>();
			for (int i = from; i < to; i++) {
				Token t = tokens.get(i);
				if (!t.is(".")) {
					parts.add(t);
				} else if (i + 1 < to && tokens.get(i + 1).is(".")) {
					parts.add(new Token(QUOTED, "", t.end, t.end));
				}
			}
			return parts;
		}

		// ------------------------------------------------------------ queries

		Relation query(Scope outer, int from, int to) {
			Scope scope = outer;
			int i = from;
			if (is(i, to, "WITH")) {
				scope = new Scope(outer);
				i++;
				if (is(i, to, "RECURSIVE")) {
					i++;
				}
				while (i < to && tokens.get(i).isName()) {
					String name = tokens.get(i).text;
					i++;
					List<String> columnNames = new ArrayList<String>();
					if (is(i, to, "(")) {
						int end = close(i, to);
						for (int j = i + 1; j < end - 1; j++) {
							if (tokens.get(j).isName()) {
								columnNames.add(tokens.get(j).text);
							}
						}
						i = end;
					}
					while (i < to && !tokens.get(i).is("(")) {
						i++; // AS [NOT] [MATERIALIZED]
					}
					int end = close(i, to);
					Relation cte = query(scope, i + 1, end - 1);
					rename(cte, columnNames);
					scope.ctes.put(name, cte);
					i = end;
					if (is(i, to, ",")) {
						i++;
					} else {
						break;
					}
				}
			}
			Relation result = null;
			Set<String> operators = new HashSet<String>(Arrays.asList("UNION", "INTERSECT", "EXCEPT", "MINUS"));
			int start = i;
			List<Integer> cuts = split(i, to, operators);
			cuts.add(to);
			String operator = "UNION";
			for (int cut : cuts) {
				// EXCEPT right after a star is a column exclusion, not a set operator
				if (cut < to && tokens.get(cut).is("EXCEPT") && cut > 0 && tokens.get(cut - 1).is("*")) {
					continue;
				}
				Relation part = term(scope, start, cut);
				if (result == null) {
					result = part;
				} else {
					for (int c = 0; c < result.columns.size() && c < part.columns.size(); c++) {
						Column column = result.columns.get(c);
						column.sources.addAll(part.columns.get(c).sources);
						column.passThrough = false;
						column.expression = column.expression + "\n" + operator + "\n" + part.columns.get(c).expression;
					}
					result.absorb(part);
					result.starTables.addAll(part.starTables);
				}
				if (cut < to) {
					operator = tokens.get(cut).text.toUpperCase(Locale.ROOT);
				}
				start = cut + 1;
				while (start < to && (tokens.get(start).is("ALL") || tokens.get(start).is("DISTINCT"))) {
					start++;
				}
			}
			return result == null ? new Relation() : result;
		}

		private Relation term(Scope scope, int from, int to) {
			if (is(from, to, "(")) {
				int end = close(from, to);
				Relation relation = query(scope, from + 1, end - 1);
				return relation;
			}
			if (is(from, to, "VALUES")) {
				Relation relation = new Relation();
				if (is(from + 1, to, "(")) {
					int end = close(from + 1, to);
					int count = split(from + 2, end - 1, Collections.singleton(",")).size() + 1;
					for (int c = 1; c <= count; c++) {
						Column column = new Column();
						column.name = "column" + c;
						column.expression = "";
						relation.columns.add(column);
					}
				}
				return relation;
			}
			if (!is(from, to, "SELECT")) {
				throw new IllegalStateException("a query was expected: " + text(from, to));
			}
			return select(scope, from, to);
		}

		private Relation select(Scope outer, int from, int to) {
			Relation relation = new Relation();
			Scope scope = new Scope(outer);
			Set<String> clauses = new HashSet<String>(Arrays.asList("FROM", "WHERE", "GROUP", "HAVING", "QUALIFY", "WINDOW",
					"ORDER", "LIMIT", "OFFSET", "FETCH", "INTO"));
			List<Integer> cuts = split(from + 1, to, clauses);
			for (int c = cuts.size() - 1; c >= 0; c--) {
				int at = cuts.get(c);
				// IS [NOT] DISTINCT FROM and WITHIN GROUP belong to an expression
				if (tokens.get(at).is("FROM") && tokens.get(at - 1).is("DISTINCT")
						|| tokens.get(at).is("GROUP") && tokens.get(at - 1).is("WITHIN")) {
					cuts.remove(c);
				}
			}
			cuts.add(to);
			int itemsEnd = cuts.get(0);
			// FROM first, so that the columns can be resolved
			for (int c = 0; c + 1 < cuts.size(); c++) {
				if (tokens.get(cuts.get(c)).is("FROM")) {
					from(scope, relation, cuts.get(c) + 1, cuts.get(c + 1));
				}
			}
			items(scope, relation, from + 1, itemsEnd);
			for (int c = 0; c + 1 < cuts.size(); c++) {
				Token clause = tokens.get(cuts.get(c));
				int start = cuts.get(c) + 1;
				if (clause.is("GROUP") || clause.is("ORDER")) {
					start++; // BY
				}
				if (clause.is("WHERE") || clause.is("GROUP") || clause.is("HAVING") || clause.is("QUALIFY")) {
					condition(scope, relation, start, cuts.get(c + 1), clause.text.toUpperCase(Locale.ROOT));
				}
			}
			return relation;
		}

		private void condition(Scope scope, Relation relation, int from, int to, String clause) {
			if (from >= to) {
				return;
			}
			relation.conditions.addAll(expression(scope, relation, from, to, true));
			relation.conditionTexts.add(clause + (clause.equals("GROUP") ? " BY " : " ") + text(from, to));
		}

		private void rename(Relation relation, List<String> names) {
			for (int c = 0; c < names.size() && c < relation.columns.size(); c++) {
				relation.columns.get(c).name = names.get(c);
			}
		}

		// ------------------------------------------------------------ select list

		private void items(Scope scope, Relation relation, int from, int to) {
			int i = from;
			while (i < to) {
				Token t = tokens.get(i);
				if (t.is("DISTINCT") && is(i + 1, to, "ON") && is(i + 2, to, "(")) {
					i = close(i + 2, to);
				} else if (t.is("DISTINCT") || t.is("ALL") || t.is("STRAIGHT_JOIN") || t.is("SQL_NO_CACHE")) {
					i++;
				} else if (t.is("TOP")) {
					i = is(i + 1, to, "(") ? close(i + 1, to) : i + 2;
					if (is(i, to, "PERCENT")) {
						i++;
					}
				} else if (t.is("AS") && (is(i + 1, to, "STRUCT") || is(i + 1, to, "VALUE"))) {
					i += 2;
				} else {
					break;
				}
			}
			int start = i;
			List<Integer> commas = split(i, to, Collections.singleton(","));
			commas.add(to);
			for (int comma : commas) {
				if (comma > start) {
					item(scope, relation, start, comma);
				}
				start = comma + 1;
			}
		}

		private void item(Scope scope, Relation relation, int from, int to) {
			// a star: *, t.*, with EXCLUDE / EXCEPT column lists
			int starEnd = nameEnd(from, to);
			if (is(from, to, "*") || starEnd > from && tokens.get(starEnd - 1).is("*")) {
				int end = is(from, to, "*") ? from + 1 : starEnd;
				Set<String> excluded = new HashSet<String>();
				if ((is(end, to, "EXCLUDE") || is(end, to, "EXCEPT")) && end + 1 < to) {
					int stop = is(end + 1, to, "(") ? close(end + 1, to) : end + 2;
					for (int j = end + 1; j < stop; j++) {
						if (tokens.get(j).isName()) {
							excluded.add(tokens.get(j).text.toUpperCase(Locale.ROOT));
						}
					}
				}
				star(scope, relation, end == from + 1 ? null : nameParts(from, end - 2), excluded);
				return;
			}
			int end = to;
			Column column = new Column();
			Token last = tokens.get(to - 1);
			if (to - from >= 2 && last.isName() && tokens.get(to - 2).is("AS")) {
				end = to - 2;
			} else if (to - from >= 2 && last.isName() && !isKeyword(last) && !tokens.get(to - 2).is(".")
					&& !tokens.get(to - 2).is("::") && (tokens.get(to - 2).isName() || tokens.get(to - 2).kind == STRING
							|| tokens.get(to - 2).kind == NUMBER || tokens.get(to - 2).is(")"))) {
				end = to - 1;
			} else if (to - from >= 3 && tokens.get(from + 1).is("=") && tokens.get(from).isName()) {
				// SQL Server: alias = expression
				last = tokens.get(from);
				from += 2;
			} else {
				last = null;
			}
			column.expression = text(from, end);
			int refEnd = nameEnd(from, end);
			boolean reference = refEnd == end && tokens.get(from).isName() && !isKeyword(tokens.get(from));
			if (last != null) {
				column.name = last.text;
				column.quoted = last.kind == QUOTED;
			} else if (reference) {
				column.name = tokens.get(end - 1).text;
				column.quoted = tokens.get(end - 1).kind == QUOTED;
			} else {
				column.name = column.expression;
			}
			if (reference) {
				Column derived = derivedColumn(scope, nameParts(from, end));
				if (derived != null) {
					column.sources.addAll(derived.sources);
					column.passThrough = derived.passThrough;
					column.expression = derived.passThrough ? column.expression : derived.expression;
				} else {
					column.sources.addAll(expression(scope, relation, from, end, false));
					column.passThrough = column.sources.size() == 1;
				}
			} else {
				column.sources.addAll(expression(scope, relation, from, end, false));
			}
			relation.columns.add(column);
			scope.selected.add(column);
		}

		private boolean isKeyword(Token token) {
			return token.kind == WORD && (NOT_COLUMNS.contains(token.text.toUpperCase(Locale.ROOT))
					|| FROM_STOPS.contains(token.text.toUpperCase(Locale.ROOT)));
		}

		/** Adds the columns "*" stands for: those of the relations of the scope (or of one). */
		private void star(Scope scope, Relation relation, List<Token> qualifier, Set<String> excluded) {
			for (Source source : scope.sources) {
				if (qualifier != null && !matches(source, qualifier.get(qualifier.size() - 1).text)) {
					continue;
				}
				if (source.derived != null) {
					for (Column inner : source.derived.columns) {
						if (!excluded.contains(inner.name.toUpperCase(Locale.ROOT))) {
							Column column = new Column();
							column.name = inner.name;
							column.quoted = inner.quoted;
							column.expression = inner.expression;
							column.passThrough = inner.passThrough;
							column.sources.addAll(inner.sources);
							relation.columns.add(column);
						}
					}
					relation.starTables.addAll(source.derived.starTables);
					for (MIRClassifier table : source.derived.starTables) {
						starColumn(relation, table);
					}
				} else if (source.table != null) {
					if (isClassifierDefined(source.table)) {
						for (MIRFeature feature : source.table.getFeatureByPosition()) {
							if (isStarCandidate(feature, true) && !excluded.contains(feature.getName().toUpperCase(Locale.ROOT))) {
								Column column = new Column();
								column.name = feature.getName();
								column.expression = feature.getName();
								column.passThrough = true;
								column.sources.add(feature);
								relation.columns.add(column);
							}
						}
					} else {
						relation.starTables.add(source.table);
						starColumn(relation, source.table);
					}
				}
			}
		}

		/** The column "*" of a table whose columns are not known. */
		private void starColumn(Relation relation, MIRClassifier table) {
			Column column = null;
			for (Column existing : relation.columns) {
				if (existing.name.equals("*")) {
					column = existing;
				}
			}
			if (column == null) {
				column = new Column();
				column.name = "*";
				column.expression = "*";
				column.passThrough = true;
				relation.columns.add(column);
			}
			List<Token> star = Collections.singletonList(new Token(SYMBOL, "*", 0, 0));
			column.sources.addAll(resolveIn(Collections.singletonList(table), star, "*"));
		}

		private boolean matches(Source source, String qualifier) {
			return source.alias != null ? source.alias.equalsIgnoreCase(qualifier) : source.name != null && source.name.equalsIgnoreCase(qualifier);
		}

		// ------------------------------------------------------------ FROM

		private void from(Scope scope, Relation relation, int from, int to) {
			int i = from;
			while (i < to) {
				Token t = tokens.get(i);
				if (t.is(",") || t.is("JOIN") || t.is("INNER") || t.is("LEFT") || t.is("RIGHT") || t.is("FULL") || t.is("CROSS")
						|| t.is("NATURAL") || t.is("OUTER") || t.is("SEMI") || t.is("ANTI") || t.is("ASOF") || t.is("APPLY")
						|| t.is("LATERAL") && is(i + 1, to, "VIEW")) {
					if (t.is("LATERAL")) {
						i += 2; // Hive: LATERAL VIEW [OUTER] function(...) alias AS columns
						if (is(i, to, "OUTER")) {
							i++;
						}
					} else {
						i++;
					}
				} else if (t.is("ON")) {
					int end = joinEnd(i + 1, to);
					condition(scope, relation, i + 1, end, "ON");
					i = end;
				} else if (t.is("USING") && is(i + 1, to, "(")) {
					int end = close(i + 1, to);
					condition(scope, relation, i + 2, end - 1, "USING");
					i = end;
				} else {
					i = fromItem(scope, relation, i, to);
				}
			}
		}

		/** The end of a join condition: the next join or the end of the clause. */
		private int joinEnd(int from, int to) {
			Set<String> stops = new HashSet<String>(Arrays.asList(",", "JOIN", "INNER", "LEFT", "RIGHT", "FULL", "CROSS", "NATURAL"));
			List<Integer> at = split(from, to, stops);
			return at.isEmpty() ? to : at.get(0);
		}

		private int fromItem(Scope scope, Relation relation, int from, int to) {
			Source source = new Source();
			int i = from;
			if (is(i, to, "LATERAL") || is(i, to, "ONLY") || is(i, to, "TABLE") && !is(i + 1, to, "(")) {
				i++;
			}
			if (is(i, to, "(")) {
				int end = close(i, to);
				if (isQuery(i + 1, end - 1) || is(i + 1, end, "VALUES")) {
					source.derived = query(scope, i + 1, end - 1);
					relation.absorb(source.derived);
				} else {
					from(scope, relation, i + 1, end - 1); // a parenthesized join
					return end;
				}
				i = end;
			} else {
				int end = nameEnd(i, to);
				if (end == i) {
					return i + 1; // not a relation: skipped
				}
				List<Token> parts = nameParts(i, end);
				if (is(end, to, "(")) {
					// a table function: its columns come from its arguments
					int close = close(end, to);
					source.derived = new Relation();
					source.derived.anyColumn = new LinkedHashSet<MIRFeature>(expression(scope, relation, end + 1, close - 1, false));
					source.name = parts.get(parts.size() - 1).text;
					i = close;
				} else {
					source.name = parts.get(parts.size() - 1).text;
					Relation cte = parts.size() == 1 ? scope.cte(source.name) : null;
					if (cte != null) {
						source.derived = cte;
						relation.absorb(cte);
					} else {
						source.table = table(parts, text(i, end));
						if (source.table != null) {
							relation.tables.add(source.table);
						}
					}
					i = end;
				}
			}
			// the alias, with its column names
			while (i < to && !is(i, to, ",") && (!isFromStop(tokens.get(i)) || tokens.get(i).is("WITH") && is(i + 1, to, "("))) {
				Token t = tokens.get(i);
				if (t.is("AS")) {
					i++;
				} else if (t.isName() && source.alias == null && !isKeyword(t)) {
					source.alias = t.text;
					i++;
					if (is(i, to, "(") && source.derived != null) {
						int end = close(i, to);
						List<String> names = new ArrayList<String>();
						for (int j = i + 1; j < end - 1; j++) {
							if (tokens.get(j).isName()) {
								names.add(tokens.get(j).text);
							}
						}
						rename(source.derived, names);
						i = end;
					}
				} else if (t.is("(") || t.is("WITH") && is(i + 1, to, "(")) {
					i = close(t.is("(") ? i : i + 1, to); // hints, time travel, sampling
				} else {
					i++;
				}
			}
			scope.sources.add(source);
			return i;
		}

		private boolean isFromStop(Token token) {
			return token.kind == WORD && FROM_STOPS.contains(token.text.toUpperCase(Locale.ROOT));
		}

		private MIRClassifier table(List<Token> parts, String text) {
			List<MIRElement> results = new ArrayList<MIRElement>();
			getSrcElements(node(NODE_CLASSIFIER, parts, text, 0), Collections.<MIRClassifier>emptyList(), results);
			for (MIRElement element : results) {
				if (element instanceof MIRClassifier) {
					return (MIRClassifier) element;
				}
			}
			return null;
		}

		// ------------------------------------------------------------ expressions

		/**
		 * The columns of the tables an expression reads, through the scope; the sub-queries it holds
		 * add their tables and conditions to the relation.
		 */
		private Set<MIRFeature> expression(Scope scope, Relation relation, int from, int to, boolean condition) {
			Set<MIRFeature> sources = new LinkedHashSet<MIRFeature>();
			int i = from;
			while (i < to) {
				Token t = tokens.get(i);
				if (t.is("(") && isQuery(i + 1, to)) {
					int end = close(i, to);
					Relation inner = query(scope, i + 1, end - 1);
					for (Column column : inner.columns) {
						sources.addAll(column.sources);
					}
					relation.absorb(inner);
					relation.conditions.addAll(inner.conditions);
					i = end;
				} else if (t.is("::")) {
					i = skipType(i + 1, to);
				} else if (t.is("AS")) {
					// CAST(x AS type): the type is no column
					i = skipType(i + 1, to);
				} else if (t.isName()) {
					int end = nameEnd(i, to);
					if (is(end, to, "(") && !(t.kind == WORD && end == i + 1 && NOT_COLUMNS.contains(t.text.toUpperCase(Locale.ROOT)))) {
						int close = close(end, to);
						sources.addAll(call(i, end, close, expression(scope, relation, end + 1, close - 1, condition)));
						i = close;
						continue;
					}
					if (is(end, to, "(") || is(end, to, "=>") || t.kind == WORD && end == i + 1 && isNotColumn(i, to)) {
						i = end;
						continue;
					}
					sources.addAll(reference(scope, nameParts(i, end), text(i, end)));
					i = end;
				} else {
					i++;
				}
			}
			return sources;
		}

		/** Whether the word at i is a keyword, a date part, a typed literal's type or a window name. */
		private boolean isNotColumn(int i, int to) {
			Token t = tokens.get(i);
			String word = t.text.toUpperCase(Locale.ROOT);
			if (NOT_COLUMNS.contains(word)) {
				return true;
			}
			Token next = i + 1 < to ? tokens.get(i + 1) : null;
			Token previous = i > 0 ? tokens.get(i - 1) : null;
			if (next != null && next.kind == STRING
					&& (word.equals("DATE") || word.equals("TIMESTAMP") || word.equals("TIME") || word.equals("TIMESTAMP_TZ"))) {
				return true;
			}
			if (DATE_PARTS.contains(word)) {
				return previous != null && (previous.is("(") && next != null && (next.is(",") || next.is("FROM"))
						|| previous.kind == STRING || previous.kind == NUMBER || previous.is("INTERVAL"));
			}
			return false;
		}

		/** Skips a type name (with its arguments) after "::" or "AS". */
		private int skipType(int i, int to) {
			while (i < to && tokens.get(i).kind == WORD && !tokens.get(i).is("AS")) {
				i++;
				if (is(i, to, "(")) {
					i = close(i, to);
				}
				if (!(is(i, to, "PRECISION") || is(i, to, "VARYING") || is(i, to, "WITH") || is(i, to, "WITHOUT")
						|| is(i, to, "TIME") || is(i, to, "ZONE") || is(i, to, "LOCAL"))) {
					break;
				}
			}
			return i;
		}

		/** The derived column a (qualified) name names, or null. */
		private Column derivedColumn(Scope scope, List<Token> parts) {
			String name = parts.get(parts.size() - 1).text;
			String qualifier = parts.size() > 1 ? parts.get(parts.size() - 2).text : null;
			for (Scope s = scope; s != null; s = s.outer) {
				for (Source source : s.sources) {
					if (source.derived != null && (qualifier == null || matches(source, qualifier))) {
						for (Column column : source.derived.columns) {
							if (column.name.equalsIgnoreCase(name)) {
								return column;
							}
						}
					}
				}
				if (qualifier == null && hasTable(s, name)) {
					return null;
				}
			}
			return null;
		}

		private boolean hasTable(Scope scope, String name) {
			for (Source source : scope.sources) {
				if (source.table != null && findFeature(source.table, name, false) != null) {
					return true;
				}
			}
			return false;
		}

		/** The columns a (qualified) column name reads. */
		private Set<MIRFeature> reference(Scope scope, List<Token> parts, String text) {
			String name = parts.get(parts.size() - 1).text;
			String qualifier = parts.size() > 1 ? parts.get(parts.size() - 2).text : null;
			for (Scope s = scope; s != null; s = s.outer) {
				List<MIRClassifier> candidates = new ArrayList<MIRClassifier>();
				Set<MIRFeature> anyColumn = null;
				for (Source source : s.sources) {
					if (qualifier != null && !matches(source, qualifier)) {
						continue;
					}
					if (source.derived != null) {
						for (Column column : source.derived.columns) {
							if (column.name.equalsIgnoreCase(name)) {
								return column.sources;
							}
						}
						// a column of a table function, unless a table of the scope has it
						anyColumn = anyColumn != null ? anyColumn : source.derived.anyColumn;
						candidates.addAll(source.derived.starTables);
					} else if (source.table != null) {
						MIRFeature existing = findFeature(source.table, name, parts.get(parts.size() - 1).kind == QUOTED);
						if (existing != null) {
							return Collections.singleton(existing);
						}
						candidates.add(source.table);
					}
				}
				if (qualifier == null) {
					// an alias of the select list read so far
					for (Column column : s.selected) {
						if (column.name.equalsIgnoreCase(name) && !column.name.equals(column.expression)) {
							return column.sources;
						}
					}
				}
				if (anyColumn != null && (qualifier != null || candidates.isEmpty())) {
					return anyColumn;
				}
				if (!candidates.isEmpty()) {
					return resolveIn(candidates, parts, text);
				}
			}
			if (qualifier != null && parts.size() >= 2) {
				// a field of a structured column: col.field
				return reference(scope, parts.subList(0, parts.size() - 1), text);
			}
			return Collections.emptySet();
		}

		/** The columns the names of a lone expression resolve to, each through the hook. */
		Set<MIRFeature> names(int from, int to) {
			Set<MIRFeature> sources = new LinkedHashSet<MIRFeature>();
			int i = from;
			while (i < to) {
				Token t = tokens.get(i);
				int end = nameEnd(i, to);
				if (t.isName() && is(end, to, "(") && !(t.kind == WORD && end == i + 1 && NOT_COLUMNS.contains(t.text.toUpperCase(Locale.ROOT)))) {
					int close = close(end, to);
					sources.addAll(call(i, end, close, names(end + 1, close - 1)));
					i = close;
					continue;
				}
				if (t.isName() && !is(end, to, "(") && !(t.kind == WORD && end == i + 1 && isNotColumn(i, to))) {
					sources.addAll(resolveIn(Collections.<MIRClassifier>emptyList(), nameParts(i, end), text(i, end)));
				}
				i = Math.max(end, i + 1);
			}
			return sources;
		}

		/**
		 * The columns a function call reads, through the hook: the function is named by the tokens
		 * [from, end), its arguments stand between end and close (the index after its ")").
		 */
		private Set<MIRFeature> call(int from, int end, int close, Set<MIRFeature> argumentColumns) {
			List<Token> parts = nameParts(from, end);
			String name = text(from, end);
			MIROperationNode node = new MIROperationNode();
			node.setName(name);
			node.setOriginalText(name);
			short index = 0;
			for (Token token : parts) {
				node.addElementNamePart(namePart(token, index++));
			}
			int start = end + 1;
			List<Integer> commas = split(start, close - 1, Collections.singleton(","));
			commas.add(close - 1);
			short position = 0;
			for (int comma : commas) {
				if (comma > start) {
					int argumentEnd = nameEnd(start, comma);
					MIRElement argument;
					if (argumentEnd == comma && !isKeyword(tokens.get(start))) {
						argument = node(NODE_FEATURE, nameParts(start, comma), text(start, comma), position);
					} else {
						MIRConstantNode constant = new MIRConstantNode();
						constant.setOriginalText(text(start, comma));
						constant.setPosition(position);
						argument = constant;
					}
					argument.setName(text(start, comma));
					node.addExpressionNode((MIRExpressionNode) argument);
					position++;
				}
				start = comma + 1;
			}
			List<MIRElement> results = new ArrayList<MIRElement>();
			callColumns.put(node, argumentColumns);
			try {
				getSrcElements(node, results);
			} finally {
				callColumns.remove(node);
			}
			Set<MIRFeature> features = new LinkedHashSet<MIRFeature>();
			for (MIRElement element : results) {
				if (element instanceof MIRFeature) {
					features.add((MIRFeature) element);
				}
			}
			return features;
		}

		/** The columns of the candidate tables that the hook finds for a name. */
		private Set<MIRFeature> resolveIn(List<MIRClassifier> candidates, List<Token> parts, String text) {
			List<MIRElement> results = new ArrayList<MIRElement>();
			getSrcElements(node(NODE_FEATURE, parts, text, 0), candidates, results);
			Set<MIRFeature> features = new LinkedHashSet<MIRFeature>();
			for (MIRElement element : results) {
				if (element instanceof MIRFeature) {
					features.add((MIRFeature) element);
				}
			}
			return features;
		}
	}

	/**
	 * A name part of a parse node: a token of the name at its position.
	 */
	private static MIRElementNamePart namePart(Token token, short position) {
		MIRElementNamePart part = new MIRElementNamePart();
		part.setName(token.text);
		part.setQuoted(token.kind == QUOTED);
		part.setPosition(position);
		return part;
	}

	/**
	 * A parse node (not part of any model) naming a table or a column, for the hooks; its parent is
	 * the statement node that reads it (or the call whose argument it is).
	 */
	private static MIRElementNode node(short destinationType, List<Token> parts, String text, int position) {
		MIRElementNode node = new MIRElementNode();
		new MIRStatementNode().addExpressionNode(node);
		node.setDestinationElementType(destinationType);
		node.setName(text);
		node.setOriginalText(text);
		node.setPosition((short) position);
		short index = 0;
		for (Token token : parts) {
			node.addElementNamePart(namePart(token, index++));
		}
		return node;
	}
}
