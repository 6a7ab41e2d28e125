/*
 * Reads a UDML repository file into OBIParsedObjects. The text is cut into tokens and the tokens
 * into statements at each bare semicolon. Each DECLARE statement then becomes one object, with its
 * columns, mappings or joins, added to the table of its kind. Statements are read through the
 * shared cursor tokens/position: declare sets it just past the kind, id and display name, and the
 * clause helpers search from there, while table, logicalTable and logicalTableSource repoint it at
 * each parenthesized item in turn. Only after every statement is read does link attach objects to
 * the parents their ids name, so statements may come in any order. Each call to parse adds every
 * object to result again.
 */
package MITI.bridges.oracle.biserver.Import.UdmlParser;

import MITI.MIRException;
import MITI.bridges.oracle.biserver.Import.MIROracleBIServerImport;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBICatalogFolder;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIColumn;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIColumnMapping;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIConnectionPool;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIDatabase;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIDatabaseCatalog;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIDatabaseSchema;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIDimension;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIEntityFolder;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIExpression;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIFolderAttribute;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIForeignKey;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIJoin;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBILevel;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBILogicalColumn;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBILogicalForeignKey;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBILogicalKey;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBILogicalTable;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBILogicalTableSource;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBILogicalTableSourceJoinInfo;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIObject;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIObjectID;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIParsedObjects;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBISubjectArea;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBITable;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBITableKey;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIVariable;
import MITI.bridges.oracle.biserver.Import.OBIObjects.OBIVariableInitBlock;
import MITI.messages.MIROracleBIServer.MBI_OBI;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Reads a repository in its UDML form: a sequence of statements
 * {@code DECLARE <kind> <qualified name> AS "<name>" <clauses> ;} where the qualified name
 * ("Database".."Schema"."Table") is the object's id. The kinds read are DATABASE, CONNECTION POOL,
 * CATALOG, SCHEMA, TABLE (its columns in HAVING (...)), KEY, FOREIGN KEY, JOIN, SUBJECT AREA,
 * LOGICAL TABLE (its columns in HAVING (...)), LOGICAL TABLE SOURCE (MAPPING ({expression} AS
 * column, ...)), LOGICAL KEY, LOGICAL FOREIGN KEY, DIMENSION, LEVEL, CATALOG FOLDER, ENTITY FOLDER,
 * FOLDER ATTRIBUTE, VARIABLE, SESSION VARIABLE and INIT BLOCK; expressions stand in braces, other
 * values in single quotes. Other statements are skipped.
 */
public class MIROracleBIServerImportUdmlParser
{
	/**
	 * Receives every object read; the parser only adds to it and never clears it.
	 */
	private final OBIParsedObjects result;
	private final File file;
	private final MIRLogger log;

	/** The tokens of the statement being read and the position in them. */
	private List<String> tokens;
	/**
	 * Index of the next unread token; is, qualifiedName and the AS reads advance it, while has,
	 * value and items only look from it.
	 */
	private int position;

	/**
	 * Only keeps the result, file and log; nothing is read until parse.
	 */
	public MIROracleBIServerImportUdmlParser(MIROracleBIServerImport bridge, OBIParsedObjects result, File file, MIRLogger log)
	{
		this.result = result;
		this.file = file;
		this.log = log;
	}

	public void parse() throws MIRException
	{
		String text;
		try
		{
			// The whole file is read as UTF-8; a read failure, including bytes that are not valid
			// UTF-8, is rethrown as a MIRException naming the path.
			text = Files.readString(file.toPath(), StandardCharsets.UTF_8);
		}
		catch (IOException e)
		{
			throw new MIRException(MBI_OBI.UNABLE_TO_OPEN_INPUT_FILE.getMessage(file.getPath()), e);
		}
		// Semicolons inside quotes or braces stay within their token, so only a bare ";" token
		// ends a statement.
		List<String> all = tokenize(text);
		List<String> statement = new ArrayList<String>();
		for (String token : all)
		{
			if (token.equals(";"))
			{
				declare(statement);
				statement = new ArrayList<String>();
			}
			else
				statement.add(token);
		}
		// The tokens after the last semicolon form one more statement, so a final DECLARE without
		// its ";" is still read; an empty list is ignored by declare.
		declare(statement);
		// Linking waits until every statement is read, so a child may be declared before its
		// parent.
		link();
	}

	/**
	 * The tokens of a text: quoted names (with their quotes), strings (with their quotes),
	 * expressions (with their braces), words, numbers and symbols.
	 */
	private static List<String> tokenize(String text)
	{
		List<String> tokens = new ArrayList<String>();
		int i = 0;
		int n = text.length();
		while (i < n)
		{
			char c = text.charAt(i);
			int start = i;
			if (Character.isWhitespace(c))
			{
				i++;
				continue;
			}
			// A quote runs to the next quote of the same kind that is not doubled: in 'it''s' the
			// doubled quote steps i by 2, so the token is 'it''s'. An unterminated quote runs to
			// the end of the text, and Math.min below keeps the substring in range after the final
			// i++.
			if (c == '"' || c == '\'')
			{
				i++;
				while (i < n && !(text.charAt(i) == c && (i + 1 >= n || text.charAt(i + 1) != c)))
					i += text.charAt(i) == c ? 2 : 1;
				i++;
			}
			else if (c == '{')
			{
				// Counts nested braces from the opening one, so {a{b}c} is one token; the loop
				// stops at the brace that brings depth back to 0, or at the end of the text.
				int depth = 0;
				do
				{
					depth += text.charAt(i) == '{' ? 1 : text.charAt(i) == '}' ? -1 : 0;
					i++;
				}
				while (i < n && depth > 0);
			}
			else if (Character.isLetterOrDigit(c) || c == '_')
			{
				// Letters, digits and underscores form one word, so 10.5 becomes the three tokens
				// 10, . and 5.
				while (i < n && (Character.isLetterOrDigit(text.charAt(i)) || text.charAt(i) == '_'))
					i++;
			}
			else
				i++;
			// Any other character, such as . , ( ) or ;, was taken as a token of its own, so
			// "A".."B" yields "A", ., . and "B", which qualifiedName joins back.
			tokens.add(text.substring(start, Math.min(i, n)));
		}
		return tokens;
	}

	private void declare(List<String> statement)
	{
		// Only DECLARE statements are read; empty statements and other verbs are skipped.
		if (statement.isEmpty() || !statement.get(0).equalsIgnoreCase("DECLARE"))
			return;
		tokens = statement;
		position = 1;
		// Every word before the first double-quoted token belongs to the kind, so DECLARE LOGICAL
		// TABLE "Sales"."Orders" gives the kind LOGICAL TABLE, upper-cased so that the case labels
		// match whatever case the file uses.
		StringBuilder kind = new StringBuilder();
		while (position < tokens.size() && !tokens.get(position).startsWith("\""))
			kind.append(kind.length() == 0 ? "" : " ").append(tokens.get(position++).toUpperCase());
		// The id is the qualified name as written, quotes kept, e.g. "Sales"."Orders"; the name is
		// the AS value without its quotes (Orders), or the id itself when AS is absent.
		String id = qualifiedName();
		String name = is("AS") ? unquote(tokens.get(position++)) : id;
		// Unknown kinds fall to default and add nothing. Clauses are found by keyword anywhere
		// after the name, so their order in the statement does not matter.
		switch (kind.toString())
		{
		case "DATABASE":
			OBIDatabase database = new OBIDatabase(id, name);
			database.type = value("TYPE");
			result.obiDatabases.add(database);
			break;
		case "CONNECTION POOL":
			OBIConnectionPool pool = new OBIConnectionPool(id, name);
			pool.user = value("USER");
			result.obiConnectionPools.add(pool);
			break;
		case "CATALOG":
			result.obiCatalogs.add(new OBIDatabaseCatalog(id, name));
			break;
		case "SCHEMA":
			result.obiSchemas.add(new OBIDatabaseSchema(id, name));
			break;
		case "TABLE":
			table(id, name);
			break;
		case "KEY":
			OBITableKey key = new OBITableKey(id, name);
			key.columnIds.addAll(list("COLUMNS"));
			result.obiTableKeys.add(key);
			break;
		case "FOREIGN KEY":
			OBIForeignKey foreignKey = new OBIForeignKey(id, name);
			foreignKey.columnIds.addAll(list("COLUMNS"));
			// A multi-part reference keeps its quotes and dots as written, e.g. "T"."K"; a
			// one-part reference loses its quotes.
			foreignKey.keyReference = value("REFERENCES");
			result.obiForeignKeys.add(foreignKey);
			break;
		case "JOIN":
			OBIJoin join = new OBIJoin(id, name);
			List<String> tables = list("TABLES");
			// TABLES gives the two joined tables in order; a missing one becomes "".
			join.firstTable = tables.size() > 0 ? tables.get(0) : "";
			join.secondTable = tables.size() > 1 ? tables.get(1) : "";
			join.expression = value("EXPRESSION");
			result.obiJoins.add(join);
			break;
		case "SUBJECT AREA":
			result.obiSubjectAreas.add(new OBISubjectArea(id, name));
			break;
		case "LOGICAL TABLE":
			logicalTable(id, name);
			break;
		case "LOGICAL TABLE SOURCE":
			logicalTableSource(id, name);
			break;
		case "LOGICAL KEY":
			OBILogicalKey logicalKey = new OBILogicalKey(id, name);
			logicalKey.columnsIds.addAll(list("COLUMNS"));
			// has looks at every token after the name, so the word PRIMARY anywhere in the clauses
			// marks the key primary; a quoted "PRIMARY" is a different token and does not.
			logicalKey.isPrimary = has("PRIMARY");
			result.obiLogicalKeys.add(logicalKey);
			break;
		case "LOGICAL FOREIGN KEY":
			OBILogicalForeignKey logicalForeignKey = new OBILogicalForeignKey(id, name);
			logicalForeignKey.columnsIds.addAll(list("COLUMNS"));
			logicalForeignKey.keyReference = value("REFERENCES");
			logicalForeignKey.leftOuter = has("LEFT");
			logicalForeignKey.rightOuter = has("RIGHT");
			result.obiLogicalForeignKeys.add(logicalForeignKey);
			break;
		case "DIMENSION":
			OBIDimension dimension = new OBIDimension(id, name);
			dimension.isTime = has("TIME");
			dimension.levelIds.addAll(list("LEVELS"));
			result.obiDimensions.add(dimension);
			break;
		case "LEVEL":
			OBILevel level = new OBILevel(id, name);
			level.isGTA = has("GRAND");
			level.attributeIds.addAll(list("COLUMNS"));
			level.parentLevelIds.addAll(list("PARENTS"));
			result.obiLevels.add(level);
			break;
		case "CATALOG FOLDER":
			OBICatalogFolder catalogFolder = new OBICatalogFolder(id, name);
			catalogFolder.entityFolderIds.addAll(list("FOLDERS"));
			aliases(catalogFolder);
			result.obiCatalogFolders.add(catalogFolder);
			break;
		case "ENTITY FOLDER":
			OBIEntityFolder entityFolder = new OBIEntityFolder(id, name);
			entityFolder.attributeIds.addAll(list("ATTRIBUTES"));
			// Positions are 1-based in the order of ATTRIBUTES: the first attribute gets 1.
			for (int i = 0; i < entityFolder.attributeIds.size(); i++)
				entityFolder.columnPositions.put(entityFolder.attributeIds.get(i), i + 1);
			aliases(entityFolder);
			result.obiEntityFolders.add(entityFolder);
			break;
		case "FOLDER ATTRIBUTE":
			OBIFolderAttribute attribute = new OBIFolderAttribute(id, name);
			attribute.logicalColumnId = value("ATTRIBUTE");
			aliases(attribute);
			result.obiFolderAttributes.add(attribute);
			break;
		case "VARIABLE":
		case "SESSION VARIABLE":
			OBIVariable variable = new OBIVariable(id, name);
			variable.expression = value("EXPRESSION");
			// The BLOCK value is kept in parentId only until link moves the variable's id into
			// that block's variableIds.
			variable.parentId = value("BLOCK");
			result.obiVariables.add(variable);
			break;
		case "INIT BLOCK":
			OBIVariableInitBlock block = new OBIVariableInitBlock(id, name);
			// SESSION anywhere after the name makes the block session-scoped.
			block.sessionScope = has("SESSION");
			block.connectionPoolID = value("POOL");
			block.initString = value("STRING");
			block.variableIds.addAll(list("VARIABLES"));
			result.obiVariableInitBlocks.add(block);
			break;
		default:
			break;
		}
	}

	/** A physical table and the columns of its HAVING clause. */
	private void table(String id, String name)
	{
		OBITable table = new OBITable(id, name);
		// the clauses of the table stand before its columns
		List<String> statement = tokens;
		// The view is cut at HAVING so that SOURCE, VARIABLE, SELECT, PROCEDURE and SQL are looked
		// for only in the table's own clauses and not in its columns' clauses, which use SOURCE
		// too. The loop does not stop at a match, so the last HAVING token sets the cut.
		for (int i = position; i < statement.size(); i++)
			if (statement.get(i).equalsIgnoreCase("HAVING"))
				tokens = statement.subList(0, i);
		table.sourceTableId = value("SOURCE");
		table.variableId = value("VARIABLE");
		// SELECT is tested first, so a table whose clauses hold both words is a SELECT table.
		if (has("SELECT"))
			table.tableType = OBITable.TYPE_SELECT;
		else if (has("PROCEDURE"))
			table.tableType = OBITable.TYPE_STORED_PROCEDURE;
		// An absent SQL clause gives "" and adds nothing to dbSqls.
		if (!value("SQL").isEmpty())
			table.dbSqls.add(new OBIExpression("", value("SQL")));
		// The table is added before its columns; all its clauses must be read before the loop
		// below, which repoints tokens at each column item.
		result.obiTables.add(table);
		// Restoring the whole statement is needed, or items("HAVING") would search the cut view
		// and find no columns.
		tokens = statement;
		// items is evaluated once before the body runs, so reassigning tokens for each column does
		// not disturb the iteration.
		for (List<String> column : items("HAVING"))
		{
			tokens = column;
			position = 0;
			String columnId = qualifiedName();
			// Without AS the name is the id as written, quotes kept; findObjectByName strips
			// quotes when comparing, so the column is still found by name.
			OBIColumn obiColumn = new OBIColumn(columnId, is("AS") ? unquote(tokens.get(position++)) : columnId);
			obiColumn.datatype = value("TYPE");
			// An absent or non-integer PRECISION or SCALE becomes 0 through number.
			obiColumn.precision = number(value("PRECISION"));
			obiColumn.scale = number(value("SCALE"));
			// Any NOT word in the column's item makes the column non-nullable.
			obiColumn.nullable = !has("NOT");
			obiColumn.sourceColumnId = value("SOURCE");
			obiColumn.table = table;
			table.columns.add(obiColumn);
			// link resolves foreign key columns in obiColumns by these ids, so a FOREIGN KEY must
			// name a column by the same id, quotes and case aside.
			result.obiColumns.add(obiColumn);
		}
	}

	/** A logical table and the columns of its HAVING clause. */
	private void logicalTable(String id, String name)
	{
		OBILogicalTable table = new OBILogicalTable(id, name);
		result.obiLogicalTables.add(table);
		for (List<String> column : items("HAVING"))
		{
			tokens = column;
			position = 0;
			String columnId = qualifiedName();
			OBILogicalColumn logicalColumn = new OBILogicalColumn(columnId, is("AS") ? unquote(tokens.get(position++)) : columnId);
			logicalColumn.expression = value("EXPRESSION");
			// A column counts as derived exactly when it has an EXPRESSION clause.
			logicalColumn.isDerived = !logicalColumn.expression.isEmpty();
			// Positions are 1-based: the size before adding, plus one, so the third column gets 3.
			// The key is the id as written.
			table.columnPositions.put(columnId, table.columns.size() + 1);
			table.columns.add(logicalColumn);
			result.obiLogicalColumns.add(logicalColumn);
		}
	}

	/** A logical table source: the expression of each column, the filter and the joins. */
	private void logicalTableSource(String id, String name)
	{
		OBILogicalTableSource source = new OBILogicalTableSource(id, name);
		// WHERE and JOINS are read while tokens still holds the statement; the mapping loop below
		// repoints tokens, after which these clauses could no longer be found.
		source.filterExpression = value("WHERE");
		for (String join : list("JOINS"))
		{
			// Each join info's id is the source id, a dot and the join id, e.g. "S"."T"."LTS" with
			// join "J" gives "S"."T"."LTS"."J".
			OBILogicalTableSourceJoinInfo joinInfo = new OBILogicalTableSourceJoinInfo(id + "." + join, join);
			joinInfo.fkOrJoinId = join;
			source.joinInfos.add(joinInfo);
		}
		for (List<String> mapping : items("MAPPING"))
		{
			tokens = mapping;
			position = 0;
			// Each mapping item reads {expression} AS "column": its first token is the expression,
			// with the braces removed.
			String expression = expression(tokens.get(position++));
			String column = is("AS") ? qualifiedName() : "";
			// Two mappings to the same column give ids that compare equal; both stay in the
			// table's order, but findFirst returns only the first.
			OBIColumnMapping columnMapping = new OBIColumnMapping(id + "." + column, column);
			columnMapping.destinationColumnId = column;
			columnMapping.expression = expression;
			source.columnMappings.add(columnMapping);
		}
		result.obiLogicalTableSources.add(source);
	}

	/** Links the objects to their parent, named by their id. */
	private void link()
	{
		for (Iterator<OBILogicalTable> it = result.obiLogicalTables.newIterator(); it.hasNext();)
		{
			OBILogicalTable table = it.next();
			// parent drops the last part of the id: "Sales"."Orders" names the subject area
			// "Sales", which is found whatever its quotes or case.
			OBISubjectArea subjectArea = result.obiSubjectAreas.findFirst(new OBIObjectID(parent(table.id.id)));
			if (subjectArea != null)
				subjectArea.logicalTableIds.add(table.id.id);
		}
		for (Iterator<OBIDimension> it = result.obiDimensions.newIterator(); it.hasNext();)
		{
			OBIDimension dimension = it.next();
			OBISubjectArea subjectArea = result.obiSubjectAreas.findFirst(new OBIObjectID(parent(dimension.id.id)));
			if (subjectArea != null)
				subjectArea.dimensionIds.add(dimension.id.id);
		}
		for (Iterator<OBILogicalTableSource> it = result.obiLogicalTableSources.newIterator(); it.hasNext();)
		{
			OBILogicalTableSource source = it.next();
			// A source "Sales"."Orders"."LTS" belongs to the logical table "Sales"."Orders".
			OBILogicalTable table = result.obiLogicalTables.findFirst(new OBIObjectID(parent(source.id.id)));
			if (table != null)
				table.sourceIds.add(source.id.id);
		}
		for (Iterator<OBIForeignKey> it = result.obiForeignKeys.newIterator(); it.hasNext();)
		{
			OBIForeignKey foreignKey = it.next();
			// Column ids that match no column are skipped, which leaves columns shorter than
			// columnIds.
			for (String columnId : foreignKey.columnIds)
			{
				OBIColumn column = result.obiColumns.findFirst(new OBIObjectID(columnId));
				if (column != null)
					foreignKey.columns.add(column);
			}
		}
		for (Iterator<OBIVariable> it = result.obiVariables.newIterator(); it.hasNext();)
		{
			OBIVariable variable = it.next();
			OBIVariableInitBlock block = result.obiVariableInitBlocks.findFirst(new OBIObjectID(variable.parentId));
			// contains keeps a variable from being listed twice when the INIT BLOCK's VARIABLES
			// already names it; the strings are compared as written.
			if (block != null && !block.variableIds.contains(variable.id.id))
				block.variableIds.add(variable.id.id);
			// parentId is reset for every variable, matched or not, so after linking the block is
			// recorded only in variableIds.
			variable.parentId = "";
		}
	}

	// ---------------------------------------------------------------- clauses

	private boolean is(String word)
	{
		// The word is consumed only when it is the very next token; a later occurrence leaves
		// position unchanged.
		if (position < tokens.size() && tokens.get(position).equalsIgnoreCase(word))
		{
			position++;
			return true;
		}
		return false;
	}

	/** Whether the statement holds a word. */
	private boolean has(String word)
	{
		// Scans from position to the end, so the answer covers every clause after the name; quoted
		// tokens keep their quotes and never equal a bare word.
		for (int i = position; i < tokens.size(); i++)
			if (tokens.get(i).equalsIgnoreCase(word))
				return true;
		return false;
	}

	/** The qualified name at the position ("A"."B", "A".."B"), as written. */
	private String qualifiedName()
	{
		StringBuilder name = new StringBuilder();
		// Returns "" without moving when the next token is not double-quoted.
		while (position < tokens.size() && tokens.get(position).startsWith("\""))
		{
			name.append(tokens.get(position++));
			int dots = 0;
			while (position + dots < tokens.size() && tokens.get(position + dots).equals("."))
				dots++;
			// Dots are consumed only when a quoted token follows them: in "A".."B" AS both dots
			// join the parts, giving "A".."B" and leaving position on AS, while a trailing dot
			// stays unread.
			if (dots == 0 || position + dots >= tokens.size() || !tokens.get(position + dots).startsWith("\""))
				break;
			name.append(".".repeat(dots));
			position += dots;
		}
		return name.toString();
	}

	/** The value following a keyword: a qualified name, a string, an expression or a word; "" when absent. */
	private String value(String keyword)
	{
		// Takes the first occurrence of the keyword from position on; the last token is never
		// taken as a keyword, since no value follows it.
		for (int i = position; i < tokens.size() - 1; i++)
		{
			if (tokens.get(i).equalsIgnoreCase(keyword))
			{
				String next = tokens.get(i + 1);
				if (next.startsWith("\""))
				{
					// qualifiedName works on position, so it is saved and restored; value only
					// looks and never advances the cursor.
					int saved = position;
					position = i + 1;
					String name = qualifiedName();
					position = saved;
					// a one part name is a value (a type, a name)
					return name.equals(next) ? unquote(name) : name;
				}
				// Otherwise only one token is used: {a + b} gives a + b, 'x''y' gives x'y, and a
				// bare word or number is returned as is.
				return expression(next);
			}
		}
		return "";
	}

	/** The qualified names in the parentheses following a keyword. */
	private List<String> list(String keyword)
	{
		List<String> names = new ArrayList<String>();
		for (List<String> item : items(keyword))
			if (!item.isEmpty())
				names.add(String.join("", item));
		return names;
	}

	/** The items (token lists) separated by commas in the parentheses following a keyword. */
	private List<List<String>> items(String keyword)
	{
		List<List<String>> items = new ArrayList<List<String>>();
		// Only the first keyword followed by ( is used; a missing list gives an empty result.
		for (int i = position; i < tokens.size() - 1; i++)
		{
			if (tokens.get(i).equalsIgnoreCase(keyword) && tokens.get(i + 1).equals("("))
			{
				List<String> item = new ArrayList<String>();
				int depth = 0;
				for (int j = i + 2; j < tokens.size(); j++)
				{
					String token = tokens.get(j);
					// A ) at depth 0 closes the list, while nested parentheses raise depth so
					// their commas stay inside one item: COLUMNS ("A", f("B", "C")) gives the
					// items "A" and f ( "B" , "C" ). Without a closing ) the list runs to the end
					// of the statement.
					if (token.equals(")") && depth == 0)
						break;
					depth += token.equals("(") ? 1 : token.equals(")") ? -1 : 0;
					if (token.equals(",") && depth == 0)
					{
						// An empty item between two commas is added here; list drops it, but the
						// HAVING and MAPPING loops receive it.
						items.add(item);
						item = new ArrayList<String>();
					}
					else
						item.add(token);
				}
				// The last item has no comma after it, so it is added once the list ends, unless
				// it is empty, as in ().
				if (!item.isEmpty())
					items.add(item);
				break;
			}
		}
		return items;
	}

	private void aliases(OBIObject object)
	{
		// Each alias item is joined and unquoted once, so "Orders" gives Orders.
		for (List<String> alias : items("ALIASES"))
			object.aliases.add(unquote(String.join("", alias)));
	}

	/** The text of a value: an expression without its braces, a string without its quotes. */
	private static String expression(String token)
	{
		// Braced text is trimmed, quoted text has its doubled single quotes undone, and tokens of
		// any other form come back unchanged.
		if (token.startsWith("{") && token.endsWith("}"))
			return token.substring(1, token.length() - 1).trim();
		if (token.startsWith("'") && token.endsWith("'") && token.length() > 1)
			return token.substring(1, token.length() - 1).replace("''", "'");
		return token;
	}

	private static String unquote(String token)
	{
		// Strips one character from each end when the token starts with a quote; doubled quotes
		// inside stay as they are.
		if (token.length() > 1 && (token.startsWith("\"") || token.startsWith("'")))
			return token.substring(1, token.length() - 1);
		return token;
	}

	/** The parent of a qualified id: the id without its last part. */
	private static String parent(String id)
	{
		// Finds the last dot that starts a quoted part. For "DB".."S" it finds the second dot,
		// leaving "DB"., and the loop trims that dot, giving "DB"; an id without ." has no parent
		// and gives "".
		int last = id.lastIndexOf(".\"");
		if (last < 0)
			return "";
		String parent = id.substring(0, last);
		while (parent.endsWith("."))
			parent = parent.substring(0, parent.length() - 1);
		return parent;
	}

	private static int number(String value)
	{
		try
		{
			// Surrounding spaces are trimmed first; "" or any non-integer text gives 0.
			return Integer.parseInt(value.trim());
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}
}
