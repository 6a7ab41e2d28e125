/*
 * Reads a DDL script in one of the dialects of DatabaseType and tells a ParserObserverBase what it
 * creates, alters, comments on and names. parse reads the whole script, split cuts it into Pieces
 * that keep their starting line and column, and parseStatement hands each Piece either to
 * parseUnit, for an Oracle PL/SQL unit, or to JSqlParser. Before JSqlParser reads them, Hive
 * tables and Teradata clauses it cannot read are rewritten. The parsed statement's class picks its
 * handler, which notifies the statement and then the definition messages it builds with
 * definition(). parse sets the observer, dialect and error flag that every later step reads, and
 * location passes from hiveTable to createTable within one statement.
 */
package MITI.ddl.parser;

import MITI.code.parser.bison.ParserError;
import MITI.code.parser.bison.ParserObserverBase;
import MITI.code.parser.bison.ParserObserverBase.ElementType;
import MITI.code.parser.bison.ParserObserverBase.Message;
import MITI.code.parser.bison.ParserObserverBase.StatementType;
import net.sf.jsqlparser.JSQLParserException;
import net.sf.jsqlparser.expression.StringValue;
import net.sf.jsqlparser.parser.CCJSqlParserUtil;
import net.sf.jsqlparser.parser.ParseException;
import net.sf.jsqlparser.schema.Table;
import net.sf.jsqlparser.statement.Statement;
import net.sf.jsqlparser.statement.UseStatement;
import net.sf.jsqlparser.statement.alter.Alter;
import net.sf.jsqlparser.statement.alter.AlterExpression;
import net.sf.jsqlparser.statement.comment.Comment;
import net.sf.jsqlparser.statement.create.index.CreateIndex;
import net.sf.jsqlparser.statement.create.schema.CreateSchema;
import net.sf.jsqlparser.statement.create.synonym.CreateSynonym;
import net.sf.jsqlparser.statement.create.table.ColDataType;
import net.sf.jsqlparser.statement.create.table.ColumnDefinition;
import net.sf.jsqlparser.statement.create.table.CreateTable;
import net.sf.jsqlparser.statement.create.table.ForeignKeyIndex;
import net.sf.jsqlparser.statement.create.table.Index;
import net.sf.jsqlparser.statement.create.view.CreateView;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The DDL script parser. The script is cut into statements (at ";", at a line holding only "/" or
 * "GO", and a PL/SQL unit at its "/" line or at the end); each SQL statement is read by the SQL
 * parser (JSqlParser), a PL/SQL package, procedure or function by the unit reader below. The
 * observer is told of each statement (its type, name and text), then of the elements it defines,
 * each a definition message with its parts as references; a statement that does not parse is
 * reported as an error at its line and column in the script, and the next one is read.
 */
public class DdlParser {

	/**
	 * The SQL dialects of the DDL scripts.
	 */
	public enum DatabaseType {
		/**
		 * Only ORACLE cuts and reads PL/SQL units, only SQLSERVER quotes names in brackets, and
		 * only MYSQL and HIVE escape string characters with a backslash; Hive CREATE TABLE and all
		 * Teradata statements are rewritten before the SQL parser reads them.
		 */
		ORACLE, TERADATA, HIVE, SQLSERVER, POSTGRESQL, MYSQL
	}

	/** The start of a PL/SQL unit, whose ";" do not end it. */
	private static final Pattern PLSQL_UNIT = Pattern.compile(
			"^CREATE\\s+(OR\\s+REPLACE\\s+)?((NON)?EDITIONABLE\\s+)?(PACKAGE\\s+BODY|PACKAGE|PROCEDURE|FUNCTION|TRIGGER|TYPE\\s+BODY)\\s+([\\w$#.\"]+)",
			Pattern.CASE_INSENSITIVE);
	/** A procedure or function of a package, with its name and what follows it. */
	private static final Pattern PLSQL_MEMBER = Pattern.compile("\\b(PROCEDURE|FUNCTION)\\s+([\\w$#\"]+)", Pattern.CASE_INSENSITIVE);

	/** A Hive CREATE TABLE, whose clauses after the columns the SQL parser does not read. */
	private static final Pattern HIVE_TABLE = Pattern.compile("^CREATE\\s+(EXTERNAL\\s+)?TABLE\\s", Pattern.CASE_INSENSITIVE);
	/** The Hive table clauses left out before the SQL parser reads the statement; the location is kept. */
	private static final Pattern HIVE_CLAUSES = Pattern.compile(
			"\\s(ROW\\s+FORMAT\\s.*?(?=\\sSTORED\\s|\\sLOCATION\\s|\\sTBLPROPERTIES|$)|STORED\\s+AS\\s+\\w+|TBLPROPERTIES\\s*\\([^)]*\\)|LOCATION\\s+'([^']*)')",
			Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
	/** The Teradata clauses that the SQL parser does not read: table kinds and options, column attributes, the primary index, view locking. */
	private static final String[][] TERADATA_CLAUSES = {
			{ "(?i)^CREATE\\s+(MULTISET|SET)\\s+TABLE\\s", "CREATE TABLE " },
			{ "(?i)^(CREATE\\s+TABLE\\s+[\\w$#.\"]+)\\s*,[^(]*\\(", "$1 (" },
			{ "(?i)\\s+(NOT\\s+)?CASESPECIFIC\\b|\\s+CHARACTER\\s+SET\\s+\\w+|\\s+(FORMAT|TITLE)\\s+'[^']*'", "" },
			{ "(?i)\\)\\s*(UNIQUE\\s+)?PRIMARY\\s+INDEX\\s*[\\w$#\"]*\\s*\\([^)]*\\)\\s*$", ")" },
			{ "(?i)\\bLOCKING\\s+(ROW|TABLE\\s+[\\w$#.\"]+)\\s+FOR\\s+ACCESS\\s+", "" } };
	/** A data type with its arguments in its text: its name, then its length, precision or scale. */
	private static final Pattern TYPE_ARGUMENTS = Pattern.compile("(.+?)\\s*\\((.*)\\)");
	/**
	 * The start of a Hive partition column list, up to its opening parenthesis; hiveTable moves
	 * the columns it holds into the table's column list.
	 */
	private static final Pattern HIVE_PARTITIONS = Pattern.compile("\\sPARTITIONED\\s+BY\\s*\\(", Pattern.CASE_INSENSITIVE);

	/**
	 * The observer, dialect and result of the parse under way, set anew by each call of parse;
	 * noError falls to false at the first statement that does not parse.
	 */
	private ParserObserverBase observer;
	private DatabaseType databaseType;
	private boolean noError;
	/** The location of the Hive table being read. */
	private String location;

	/**
	 * A statement of the script: its text and the line and column where it starts.
	 */
	private static class Piece {
		/**
		 * The text is trimmed, so its first character sits at line and column in the script, both
		 * counted from 1; reportError adds the SQL parser's token positions to them.
		 */
		final String text;
		final int line, column;

		Piece(String text, int line, int column) {
			this.text = text;
			this.line = line;
			this.column = column;
		}
	}

	/**
	 * Parses the script.
	 *
	 * @return whether every statement parsed
	 */
	public boolean parse(DatabaseType databaseType, Reader reader, ParserObserverBase observer) throws IOException {
		this.observer = observer;
		this.databaseType = databaseType;
		this.noError = true;
		// The whole script is read before cutting, since a statement may span any number of reads
		// of the buffer.
		StringBuilder sb = new StringBuilder();
		char[] buffer = new char[8192];
		for (int n = reader.read(buffer); n >= 0; n = reader.read(buffer))
			sb.append(buffer, 0, n);
		// Statements are parsed in script order, and an error in one does not stop the rest.
		for (Piece piece : split(sb.toString()))
			parseStatement(piece);
		return noError;
	}

	/**
	 * Cuts the script into statements, leaving out the comments before each, and the strings,
	 * quoted names and comments inside it whole.
	 */
	private List<Piece> split(String script) {
		List<Piece> pieces = new ArrayList<>();
		StringBuilder current = new StringBuilder();
		// line and column track the position of i; startLine and startColumn mark where the
		// statement being gathered begins.
		int line = 1, column = 1, startLine = 1, startColumn = 1;
		// Set while an Oracle PL/SQL unit is being gathered, so that the ';' inside it are kept in
		// its text.
		boolean plsql = false;
		int i = 0, n = script.length();
		while (i < n) {
			char c = script.charAt(i);
			// a line holding only "/" (or "GO") ends the statement
			if (column == 1) {
				// column is 1 only between tokens, since strings and comments are taken whole, so
				// this test never looks at a line that starts inside one. The matching line is
				// skipped up to its newline, and line rises by one while column stays 1.
				int eol = script.indexOf('\n', i);
				String whole = script.substring(i, eol < 0 ? n : eol).trim();
				if (whole.equals("/") || whole.equalsIgnoreCase("GO")) {
					add(pieces, current, startLine, startColumn);
					// This also ends a PL/SQL unit, so the next statement is cut at ';' again.
					plsql = false;
					i = eol < 0 ? n : eol + 1;
					line++;
					continue;
				}
			}
			// The first character of a statement that is neither blank nor a comment start drops
			// what was gathered before it (only blanks, as comments are never appended to an empty
			// statement) and marks where the statement starts.
			if (current.toString().trim().isEmpty() && !Character.isWhitespace(c) && !(c == '-' && i + 1 < n && script.charAt(i + 1) == '-')
					&& !(c == '/' && i + 1 < n && script.charAt(i + 1) == '*')) {
				current.setLength(0);
				startLine = line;
				startColumn = column;
			}
			int end = i + 1;
			// A string or quoted name is one token up to its closing character, with brackets
			// counted for SQL Server only. In MySQL and Hive a backslash inside quotes or double
			// quotes skips the next character, so 'a\'b' stays one token. A doubled quote, as in
			// 'it''s', makes two tokens in a row that join back unchanged.
			if (c == '\'' || c == '"' || (c == '[' && databaseType == DatabaseType.SQLSERVER) || c == '`') {
				char close = c == '[' ? ']' : c;
				while (end < n && script.charAt(end) != close)
					end += script.charAt(end) == '\\' && (c == '\'' || c == '"')
							&& (databaseType == DatabaseType.MYSQL || databaseType == DatabaseType.HIVE) ? 2 : 1;
				// An unclosed quote runs to the end of the script.
				end = Math.min(end + 1, n);
			} else if (c == '-' && i + 1 < n && script.charAt(i + 1) == '-') {
				// A line comment stops before its newline, which is read next as a token of its
				// own.
				end = script.indexOf('\n', i);
				end = end < 0 ? n : end;
			} else if (c == '/' && i + 1 < n && script.charAt(i + 1) == '*') {
				// An unclosed block comment runs to the end of the script.
				end = script.indexOf("*/", i + 2);
				end = end < 0 ? n : end + 2;
			} else if (c == ';' && !plsql) {
				// The ';' itself is not kept in the statement's text.
				add(pieces, current, startLine, startColumn);
				i++;
				column++;
				continue;
			}
			// Any other character is a token of one.
			String token = script.substring(i, end);
			boolean layout = token.startsWith("--") || token.startsWith("/*");
			// A comment met while the statement is still empty is dropped; once the statement has
			// text, its comments stay in it.
			if (!layout || !current.toString().trim().isEmpty())
				current.append(token);
			// Tested after each token, so an Oracle statement becomes a PL/SQL unit as soon as its
			// text reaches the unit's name, before any ';' inside it: 'CREATE OR REPLACE PACKAGE
			// BODY p' turns plsql on at the p.
			if (!plsql && databaseType == DatabaseType.ORACLE && PLSQL_UNIT.matcher(current.toString().trim()).find())
				plsql = true;
			// Positions advance by the token's characters, so a token that spans lines leaves
			// column just past its last newline.
			for (int k = 0; k < token.length(); k++) {
				if (token.charAt(k) == '\n') {
					line++;
					column = 1;
				} else
					column++;
			}
			i = end;
		}
		// A last statement with no ';', '/' or GO after it still counts.
		add(pieces, current, startLine, startColumn);
		return pieces;
	}

	private static void add(List<Piece> pieces, StringBuilder current, int line, int column) {
		// A blank statement, as from ';;' or from a run of comments, gives no Piece.
		String text = current.toString().trim();
		if (!text.isEmpty())
			pieces.add(new Piece(text, line, column));
		current.setLength(0);
	}

	private void parseStatement(Piece piece) {
		Matcher unit = PLSQL_UNIT.matcher(piece.text);
		// Group 4 is the unit kind with its spaces made single, as 'PACKAGE BODY', and group 5 is
		// its name; the unit's code starts where the match ends. A trigger or type body gets only
		// its statement notice from parseUnit.
		if (databaseType == DatabaseType.ORACLE && unit.find()) {
			parseUnit(piece, unit.group(4).toUpperCase(Locale.ROOT).replaceAll("\\s+", " "), unit.group(5), unit.end());
			return;
		}
		Statement statement;
		// Cleared for each statement so that a Hive LOCATION never passes to a later table;
		// hiveTable sets it again.
		location = null;
		if (databaseType == DatabaseType.HIVE && HIVE_TABLE.matcher(piece.text).find())
			piece = new Piece(hiveTable(piece.text), piece.line, piece.column);
		// The Teradata rewrites apply in order, each to the result of the one before. 'CREATE
		// MULTISET TABLE d.t, NO FALLBACK (a INT) PRIMARY INDEX (a)' becomes 'CREATE TABLE d.t, NO
		// FALLBACK ...' by the first, 'CREATE TABLE d.t (a INT) PRIMARY INDEX (a)' by the second,
		// and 'CREATE TABLE d.t (a INT)' by the fourth.
		if (databaseType == DatabaseType.TERADATA) {
			String text = piece.text;
			for (String[] clause : TERADATA_CLAUSES)
				text = text.replaceAll(clause[0], clause[1]);
			piece = new Piece(text, piece.line, piece.column);
		}
		try {
			// SQL Server names may be quoted in brackets; MySQL and Hive strings escape with a backslash
			statement = CCJSqlParserUtil.parse(piece.text, parser -> parser.withSquareBracketQuotation(databaseType == DatabaseType.SQLSERVER)
					.withBackslashEscapeCharacter(databaseType == DatabaseType.MYSQL || databaseType == DatabaseType.HIVE));
		} catch (JSQLParserException e) {
			// The statement is skipped after its error, and no definition is reported for it.
			reportError(piece, e);
			return;
		}
		// Each handler first notifies the statement's type, name and text, then its definition
		// messages; any other statement that parses is passed on as UNKNOWN with its text only.
		if (statement instanceof CreateTable)
			createTable(piece, (CreateTable) statement);
		else if (statement instanceof CreateView)
			createView(piece, (CreateView) statement);
		else if (statement instanceof Alter)
			alterTable(piece, (Alter) statement);
		else if (statement instanceof Comment)
			comment(piece, (Comment) statement);
		else if (statement instanceof CreateSynonym)
			createSynonym(piece, (CreateSynonym) statement);
		else if (statement instanceof CreateSchema) {
			String name = ((CreateSchema) statement).getSchemaName();
			observer.notify(StatementType.CREATE, name, piece.text);
			observer.notify(definition(ElementType.SCHEMA_DEFINITION, new Message(ElementType.SCHEMA, name)));
		} else if (statement instanceof CreateIndex)
			createIndex(piece, (CreateIndex) statement);
		else if (statement instanceof UseStatement) {
			String name = ((UseStatement) statement).getName();
			observer.notify(StatementType.USE, name, piece.text);
		} else
			observer.notify(StatementType.UNKNOWN, null, piece.text);
	}

	/**
	 * A Hive CREATE TABLE as the SQL parser reads it: the partition columns join the columns, the
	 * format, properties and location clauses are left out (the location is kept for the table).
	 */
	private String hiveTable(String text) {
		// EXTERNAL is dropped, as the SQL parser does not read it.
		text = text.replaceFirst("(?i)^CREATE\\s+EXTERNAL\\s", "CREATE ");
		Matcher partitions = HIVE_PARTITIONS.matcher(text);
		// The partition columns join the column list only when a ')' comes before PARTITIONED BY;
		// the depth count, starting at 1, stops just past the ')' that matches the clause's '('.
		// For 'CREATE TABLE t (a INT) PARTITIONED BY (d STRING) STORED AS ORC', columns is 'd
		// STRING' and the text becomes 'CREATE TABLE t (a INT, d STRING) STORED AS ORC'.
		if (partitions.find() && text.lastIndexOf(')', partitions.start()) >= 0) {
			int depth = 1, end = partitions.end();
			for (; end < text.length() && depth > 0; end++)
				depth += text.charAt(end) == '(' ? 1 : text.charAt(end) == ')' ? -1 : 0;
			String columns = text.substring(partitions.end(), end - 1);
			String before = text.substring(0, partitions.start());
			// The last ')' before the clause closes the column list; any text between it and the
			// clause, such as a table COMMENT, stays after it.
			int close = before.lastIndexOf(')');
			text = before.substring(0, close) + ", " + columns + before.substring(close) + text.substring(end);
		}
		// Each format, storage, properties and location clause is removed together with the blank
		// before it, so the example ends as 'CREATE TABLE t (a INT, d STRING)'; when there is more
		// than one LOCATION, the last one is kept.
		Matcher clauses = HIVE_CLAUSES.matcher(text);
		StringBuilder sb = new StringBuilder();
		while (clauses.find()) {
			if (clauses.group(2) != null)
				location = clauses.group(2);
			clauses.appendReplacement(sb, "");
		}
		clauses.appendTail(sb);
		return sb.toString();
	}

	/**
	 * The statement's error, at its line and column in the script.
	 */
	private void reportError(Piece piece, JSQLParserException e) {
		noError = false;
		// Without a ParseException in the cause chain, the error sits at the statement's start.
		int line = piece.line, column = piece.column;
		String message = e.getMessage();
		for (Throwable t = e; t != null; t = t.getCause()) {
			if (t instanceof ParseException) {
				ParseException pe = (ParseException) t;
				// The token after currentToken is the one that could not be read; currentToken
				// alone is used when nothing follows it.
				net.sf.jsqlparser.parser.Token token = pe.currentToken != null && pe.currentToken.next != null ? pe.currentToken.next : pe.currentToken;
				if (token != null) {
					column = token.beginLine == 1 ? piece.column + token.beginColumn - 1 : token.beginColumn;
					line = piece.line + token.beginLine - 1;
				}
				message = pe.getMessage();
				break;
			}
		}
		// Only the first line of the message is kept, without its own 'at line, column' part,
		// since the position goes in location.
		message = message == null ? "" : message.split("\n")[0].replaceAll(",? at line \\d+, column \\d+.*$", "").trim();
		// The span's start and end are the same point.
		String location = "(" + line + "," + column + "," + line + "," + column + ")";
		ParserError error = new ParserError(location, message, piece.text, StatementType.UNKNOWN, null);
		error.setStatement(piece.text);
		observer.reportError(error);
	}

	/**
	 * A message of the given type whose parts are its references, in the order given.
	 */
	private static Message definition(ElementType type, Message... parts) {
		Message message = new Message(type);
		for (Message part : parts)
			message.addReference(part);
		return message;
	}

	/**
	 * The table's name parts from database to table, leaving out any part the script does not
	 * give: 'db.s.t' gives [db, s, t], and 't' gives [t].
	 */
	private static String[] names(Table table) {
		List<String> parts = new ArrayList<>();
		if (table.getDatabase() != null && table.getDatabase().getDatabaseName() != null)
			parts.add(table.getDatabase().getDatabaseName());
		if (table.getSchemaName() != null)
			parts.add(table.getSchemaName());
		parts.add(table.getName());
		return parts.toArray(new String[0]);
	}

	private static String[] names(List<String> columns) {
		// A missing list gives no names rather than null.
		return columns == null ? new String[0] : columns.toArray(new String[0]);
	}

	private void createTable(Piece piece, CreateTable ct) {
		String[] tableName = names(ct.getTable());
		// The table is notified before its columns, and the keys wait in keys until every column
		// is notified, so each key comes after the columns it names.
		observer.notify(StatementType.CREATE, ct.getTable().getFullyQualifiedName(), piece.text);
		Message table = definition(ElementType.TABLE_DEFINITION, new Message(ElementType.TABLE, tableName));
		// CREATE TABLE ... AS SELECT adds its query, and a Hive table adds its location.
		if (ct.getSelect() != null)
			table.addReference(new Message(ElementType.QUERY, ct.getSelect().toString()));
		if (location != null)
			table.addReference(new Message(ElementType.LOCATION, location));
		observer.notify(table);
		List<Message> keys = new ArrayList<>();
		if (ct.getColumnDefinitions() != null) {
			for (ColumnDefinition cd : ct.getColumnDefinitions()) {
				Message column = definition(ElementType.COLUMN_DEFINITION, new Message(ElementType.COLUMN, cd.getColumnName()), dataType(cd.getColDataType()));
				// The column specs are the words after the type, as 'NOT', 'NULL', 'DEFAULT', '0';
				// a primary key column is also marked NOT NULL.
				List<String> specs = cd.getColumnSpecs() == null ? new ArrayList<>() : cd.getColumnSpecs();
				String joined = String.join(" ", specs);
				String upper = joined.toUpperCase(Locale.ROOT);
				if (upper.contains("NOT NULL") || upper.contains("PRIMARY KEY"))
					column.addReference(new Message(ElementType.NOT_NULL));
				// DEFAULT and COMMENT each take the next spec as their value, and the bound k + 1
				// < size keeps a trailing DEFAULT with no value from reading past the end; the
				// comment is read as a string literal through StringValue.
				for (int k = 0; k + 1 < specs.size(); k++) {
					if (specs.get(k).equalsIgnoreCase("DEFAULT"))
						column.addReference(new Message(ElementType.DEFAULT_VALUE, specs.get(k + 1)));
					else if (specs.get(k).equalsIgnoreCase("COMMENT"))
						column.addReference(new Message(ElementType.COMMENT, new StringValue(specs.get(k + 1)).getValue()));
				}
				observer.notify(column);
				// A column gives a primary key or else a unique key, never both; UNIQUE must be a
				// whole word, so 'NOT NULL UNIQUE' counts while a longer word that contains it
				// does not.
				if (upper.contains("PRIMARY KEY"))
					keys.add(definition(ElementType.PRIMARY_KEY_DEFINITION, new Message(ElementType.PRIMARY_KEY), new Message(ElementType.TABLE, tableName),
							new Message(ElementType.COLUMN, cd.getColumnName())));
				else if (upper.matches("(.*\\s)?UNIQUE(\\s.*)?"))
					keys.add(definition(ElementType.UNIQUE_KEY_DEFINITION, new Message(ElementType.UNIQUE_KEY), new Message(ElementType.TABLE, tableName),
							new Message(ElementType.COLUMN, cd.getColumnName())));
				// An inline REFERENCES gives a foreign key on this one column: 'REFERENCES s.dept
				// (id)' gives the referenced table [s, dept] and the referenced column id, and
				// without a column list no referenced column is added.
				Matcher ref = Pattern.compile("REFERENCES\\s+([\\w$#.\"\\[\\]]+)\\s*(\\(([^)]*)\\))?", Pattern.CASE_INSENSITIVE).matcher(joined);
				if (ref.find()) {
					Message fk = definition(ElementType.FOREIGN_KEY_DEFINITION, new Message(ElementType.FOREIGN_KEY), new Message(ElementType.TABLE, tableName),
							new Message(ElementType.COLUMN, cd.getColumnName()), new Message(ElementType.REF_TABLE, ref.group(1).split("\\.")));
					if (ref.group(3) != null)
						for (String refColumn : ref.group(3).split(","))
							fk.addReference(new Message(ElementType.REF_COLUMN, refColumn.trim()));
					keys.add(fk);
				}
			}
		}
		// Table constraints after the columns add their keys behind the inline ones.
		if (ct.getIndexes() != null)
			for (Index index : ct.getIndexes())
				addKey(keys, index, tableName);
		for (Message key : keys)
			observer.notify(key);
	}

	private static Message dataType(ColDataType type) {
		// The type's name is its first part, followed by its arguments: 'decimal(10, 2)' gives
		// [decimal, 10, 2] and 'int' gives [int]; arguments the parser keeps apart are added after
		// those taken from the text.
		List<String> parts = new ArrayList<>();
		// most types come with their arguments in their text, such as "varchar (120)"
		Matcher arguments = TYPE_ARGUMENTS.matcher(type.getDataType());
		parts.add(arguments.matches() ? arguments.group(1) : type.getDataType());
		if (arguments.matches())
			for (String argument : arguments.group(2).split(","))
				parts.add(argument.trim());
		if (type.getArgumentsStringList() != null)
			for (String argument : type.getArgumentsStringList())
				parts.add(argument.trim());
		return new Message(ElementType.DATA_TYPE, parts.toArray(new String[0]));
	}

	/**
	 * A key or index of a table: a primary, unique or foreign key gives its definition.
	 */
	private static void addKey(List<Message> keys, Index index, String[] tableName) {
		// Foreign keys are tested first, by their class, and the others by their type text, so
		// 'PRIMARY KEY' and 'UNIQUE KEY' match while a plain INDEX or KEY adds nothing. An unnamed
		// key has the name ''.
		String type = index.getType() == null ? "" : index.getType().toUpperCase(Locale.ROOT);
		String name = index.getName() == null ? "" : index.getName();
		Message key;
		if (index instanceof ForeignKeyIndex) {
			ForeignKeyIndex fki = (ForeignKeyIndex) index;
			key = definition(ElementType.FOREIGN_KEY_DEFINITION, new Message(ElementType.FOREIGN_KEY, name), new Message(ElementType.TABLE, tableName));
			for (String column : index.getColumnsNames())
				key.addReference(new Message(ElementType.COLUMN, column));
			key.addReference(new Message(ElementType.REF_TABLE, names(fki.getTable())));
			// A foreign key with no referenced columns adds none.
			for (String column : names(fki.getReferencedColumnNames()))
				key.addReference(new Message(ElementType.REF_COLUMN, column));
		} else if (type.contains("PRIMARY")) {
			key = definition(ElementType.PRIMARY_KEY_DEFINITION, new Message(ElementType.PRIMARY_KEY, name), new Message(ElementType.TABLE, tableName));
			for (String column : index.getColumnsNames())
				key.addReference(new Message(ElementType.COLUMN, column));
		} else if (type.contains("UNIQUE")) {
			key = definition(ElementType.UNIQUE_KEY_DEFINITION, new Message(ElementType.UNIQUE_KEY, name), new Message(ElementType.TABLE, tableName));
			for (String column : index.getColumnsNames())
				key.addReference(new Message(ElementType.COLUMN, column));
		} else
			return;
		keys.add(key);
	}

	private void createView(Piece piece, CreateView cv) {
		observer.notify(StatementType.CREATE, cv.getView().getFullyQualifiedName(), piece.text);
		// Each view column is its first word only, so any words after its name are dropped; the
		// query is the parsed Select as it prints itself.
		Message view = definition(cv.isMaterialized() ? ElementType.MATERIALIZED_VIEW_DEFINITION : ElementType.VIEW_DEFINITION,
				new Message(ElementType.VIEW, names(cv.getView())));
		if (cv.getColumnNames() != null)
			for (Object column : cv.getColumnNames())
				view.addReference(new Message(ElementType.COLUMN, column.toString().trim().split("\\s+")[0]));
		view.addReference(new Message(ElementType.QUERY, cv.getSelect().toString()));
		observer.notify(view);
	}

	private void alterTable(Piece piece, Alter alter) {
		String[] tableName = names(alter.getTable());
		observer.notify(StatementType.ALTER, alter.getTable().getFullyQualifiedName(), piece.text);
		List<Message> keys = new ArrayList<>();
		if (alter.getAlterExpressions() != null) {
			for (AlterExpression expression : alter.getAlterExpressions()) {
				// Keys added by ALTER TABLE are notified after all of the statement's columns, as
				// in createTable.
				if (expression.getIndex() != null)
					addKey(keys, expression.getIndex(), tableName);
				// Only ADD operations that carry column types define columns, and each column is
				// preceded by the table definition again, so the observer has the table at hand
				// for every column.
				if (expression.getColDataTypeList() != null && expression.getOperation() != null && expression.getOperation().name().equals("ADD")) {
					for (AlterExpression.ColumnDataType cd : expression.getColDataTypeList()) {
						observer.notify(definition(ElementType.TABLE_DEFINITION, new Message(ElementType.TABLE, tableName)));
						observer.notify(definition(ElementType.COLUMN_DEFINITION, new Message(ElementType.COLUMN, cd.getColumnName()), dataType(cd.getColDataType())));
					}
				}
			}
		}
		for (Message key : keys)
			observer.notify(key);
	}

	private void comment(Piece piece, Comment comment) {
		Message target;
		// A column comment names the column by its table's parts and then its own name, so
		// 'COMMENT ON COLUMN s.t.c' gives [s, t, c]; a comment on any other kind of object is
		// notified as a statement only.
		if (comment.getColumn() != null) {
			List<String> parts = new ArrayList<>();
			if (comment.getColumn().getTable() != null)
				parts.addAll(List.of(names(comment.getColumn().getTable())));
			parts.add(comment.getColumn().getColumnName());
			target = new Message(ElementType.COLUMN, parts.toArray(new String[0]));
		} else if (comment.getView() != null)
			target = new Message(ElementType.VIEW, names(comment.getView()));
		else if (comment.getTable() != null)
			target = new Message(ElementType.TABLE, names(comment.getTable()));
		else {
			observer.notify(StatementType.COMMENT, null, piece.text);
			return;
		}
		String text = comment.getComment().getValue();
		// The statement's name is the target's parts joined with dots.
		observer.notify(StatementType.COMMENT, String.join(".", target.getNames()), piece.text);
		observer.notify(definition(ElementType.COMMENT_DEFINITION, target, new Message(ElementType.COMMENT, text)));
	}

	private void createSynonym(Piece piece, CreateSynonym synonym) {
		// The synonym and the object it stands for are each split at dots into name parts.
		observer.notify(StatementType.CREATE, synonym.getSynonym().getFullyQualifiedName(), piece.text);
		observer.notify(definition(synonym.isPublicSynonym() ? ElementType.PUBLIC_SYNONYM_DEFINITION : ElementType.SYNONYM_DEFINITION,
				new Message(ElementType.SYNONYM_DEFINITION_NAME, synonym.getSynonym().getFullyQualifiedName().split("\\.")),
				new Message(ElementType.SYN_REF_OBJECT_NAME, synonym.getFor().split("\\."))));
	}

	private void createIndex(Piece piece, CreateIndex ci) {
		// The index is named as written, split at dots, and its table by names().
		observer.notify(StatementType.CREATE, ci.getIndex().getName(), piece.text);
		Message index = definition(ElementType.INDEX_DEFINITION, new Message(ElementType.INDEX, ci.getIndex().getName().split("\\.")),
				new Message(ElementType.TABLE, names(ci.getTable())));
		for (String column : ci.getIndex().getColumnsNames())
			index.addReference(new Message(ElementType.COLUMN, column));
		observer.notify(index);
	}

	/**
	 * A PL/SQL unit: a package (header or body) gives its definition, then one definition per
	 * procedure and function in it, with its arguments (name, mode, type) and, in a body, its code;
	 * a procedure or function alone gives its own.
	 */
	private void parseUnit(Piece piece, String kind, String name, int bodyStart) {
		// Quotes are dropped before splitting, so '"HR"."PKG"' gives [HR, PKG].
		String[] unitName = name.replace("\"", "").split("\\.");
		observer.notify(StatementType.CREATE, String.join(".", unitName), piece.text);
		// The text after the unit's name, where the package's members are sought.
		String code = piece.text.substring(bodyStart);
		if (kind.startsWith("PACKAGE")) {
			Message pkg = definition(ElementType.PACKAGE_DEFINITION, new Message(ElementType.PACKAGE, unitName));
			if (kind.equals("PACKAGE BODY"))
				pkg.addReference(new Message(ElementType.BODY, piece.text));
			observer.notify(pkg);
			// Each member runs from its PROCEDURE or FUNCTION word to the next such word or to the
			// end of code; find(start) resets the matcher at that start to recover the member's
			// groups. Only a package body passes its members' code on to member().
			Matcher member = PLSQL_MEMBER.matcher(code);
			List<int[]> starts = new ArrayList<>();
			while (member.find())
				starts.add(new int[] { member.start(), member.end() });
			for (int k = 0; k < starts.size(); k++) {
				int end = k + 1 < starts.size() ? starts.get(k + 1)[0] : code.length();
				String text = code.substring(starts.get(k)[0], end).trim();
				member.find(starts.get(k)[0]);
				observer.notify(member(member.group(1), new String[] { member.group(2).replace("\"", "") }, text, kind.equals("PACKAGE BODY")));
			}
		} else if (kind.equals("PROCEDURE") || kind.equals("FUNCTION")) {
			// A lone procedure or function takes its text from the first occurrence of its kind
			// word, past CREATE OR REPLACE, and keeps its whole unit name.
			observer.notify(member(kind, unitName, piece.text.substring(piece.text.toUpperCase(Locale.ROOT).indexOf(kind)), true));
		}
	}

	/**
	 * A procedure or function: its arguments from the list after its name, and, with code, the
	 * text from its name to its end as its body.
	 */
	private static Message member(String kind, String[] name, String text, boolean withCode) {
		boolean function = kind.equalsIgnoreCase("FUNCTION");
		Message member = definition(function ? ElementType.FUNCTION_DEFINITION : ElementType.PROCEDURE_DEFINITION,
				new Message(function ? ElementType.FUNCTION : ElementType.PROCEDURE, name));
		// Arguments are read only when a '(' comes before the first IS, AS or RETURN word, so
		// 'FUNCTION f RETURN NUMBER(10)' has none; the depth count then finds the ')' that closes
		// the list.
		int open = text.indexOf('(');
		int is = indexOfWord(text, "IS", "AS", "RETURN");
		if (open >= 0 && (is < 0 || open < is)) {
			int depth = 0, close = open;
			for (; close < text.length(); close++) {
				depth += text.charAt(close) == '(' ? 1 : text.charAt(close) == ')' ? -1 : 0;
				if (depth == 0)
					break;
			}
			// A comma splits arguments only when no ')' follows it before a '(', which keeps
			// 'NUMBER(10,2)' whole. Each argument is its name, an optional mode, then one word of
			// type: 'p IN NUMBER' gives (p, IN, NUMBER), 'q IN OUT VARCHAR2' gives (q, IN OUT,
			// VARCHAR2) and 'r DATE' gives (r, IN, DATE), while an argument of one word is
			// skipped.
			for (String argument : text.substring(open + 1, Math.min(close, text.length())).split(",(?![^(]*\\))")) {
				String[] words = argument.trim().split("\\s+");
				if (words.length < 2)
					continue;
				String mode = "IN";
				int typeIndex = 1;
				if (words[1].equalsIgnoreCase("IN") && words.length > 3 && words[2].equalsIgnoreCase("OUT")) {
					mode = "IN OUT";
					typeIndex = 3;
				} else if (words[1].equalsIgnoreCase("IN") || words[1].equalsIgnoreCase("OUT")) {
					mode = words[1].toUpperCase(Locale.ROOT);
					typeIndex = 2;
				}
				if (typeIndex < words.length)
					member.addReference(new Message(ElementType.ARGUMENT, words[0], mode, words[typeIndex]));
			}
		}
		// The body is kept only when code is wanted and a BEGIN word appears, so a declaration in
		// a package body without one gets no body.
		if (withCode && indexOfWord(text, "BEGIN") >= 0)
			member.addReference(new Message(ElementType.BODY, text));
		return member;
	}

	/**
	 * Returns the earliest start of any of the words found as a whole word in any case, or -1 if
	 * none of them occurs.
	 */
	private static int indexOfWord(String text, String... words) {
		int found = -1;
		for (String word : words) {
			Matcher m = Pattern.compile("\\b" + word + "\\b", Pattern.CASE_INSENSITIVE).matcher(text);
			if (m.find() && (found < 0 || m.start() < found))
				found = m.start();
		}
		return found;
	}
}
