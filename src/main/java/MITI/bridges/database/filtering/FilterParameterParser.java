package MITI.bridges.database.filtering;

import MITI.bridges.sql.SqlFilterParser;

import java.util.ArrayList;
import java.util.List;

/**
 * The database, schema and table filters of a database import, each a ';' separated list of names
 * with the '*' and '?' wildcards. A table name may be qualified by its schema, or by its database
 * and schema ("sales.public.orders"); the qualifiers then restrict that name only. Names compare
 * without case.
 */
public class FilterParameterParser
{
	/** One name of a table filter, split into its qualifiers (null when not given). */
	private static class QualifiedName
	{
		final String database;
		final String schema;
		final String name;

		QualifiedName(String text)
		{
			String[] parts = text.split("\\.", 3);
			database = parts.length == 3 ? parts[0] : null;
			schema = parts.length >= 2 ? parts[parts.length - 2] : null;
			name = parts[parts.length - 1];
		}
	}

	private final List<String> databases = new ArrayList<>();
	private final List<String> schemas = new ArrayList<>();
	private final List<QualifiedName> tables = new ArrayList<>();

	/**
	 * Adds the names of a filter text to the filter of the given level.
	 */
	public void parse(String filter, FilterType type)
	{
		for (String name : new SqlFilterParser(filter).getNames())
		{
			switch (type)
			{
			case DATABASE:
				databases.add(name);
				break;
			case SCHEMA:
				schemas.add(name);
				break;
			default:
				tables.add(new QualifiedName(name));
			}
		}
	}

	public List<String> getDatabases()
	{
		return databases;
	}

	public List<String> getSchemas()
	{
		return schemas;
	}

	/**
	 * The table filter without its qualifiers, as a ';' separated text.
	 */
	public String getTablesText()
	{
		StringBuilder text = new StringBuilder();
		for (QualifiedName table : tables)
		{
			text.append(text.length() == 0 ? "" : ";").append(table.name);
		}
		return text.toString();
	}

	/**
	 * The first database name that has no wildcard, or null.
	 */
	public String getFirstFullDatabaseName()
	{
		for (String database : databases)
		{
			if (!SqlFilterParser.hasWildcards(database))
			{
				return database;
			}
		}
		return null;
	}

	public boolean matchDatabase(String database)
	{
		return matchAny(databases, database);
	}

	/**
	 * True when the object passes every filter (a null database or schema is not checked).
	 */
	public boolean match(String database, String schema, String object)
	{
		if ((database != null && !matchDatabase(database)) || (schema != null && !matchAny(schemas, schema)))
		{
			return false;
		}
		if (tables.isEmpty())
		{
			return true;
		}
		for (QualifiedName table : tables)
		{
			if (matchPart(table.database, database) && matchPart(table.schema, schema) && SqlFilterParser.matches(table.name, object, false))
			{
				return true;
			}
		}
		return false;
	}

	private static boolean matchPart(String filterName, String name)
	{
		return filterName == null || name == null || SqlFilterParser.matches(filterName, name, false);
	}

	private static boolean matchAny(List<String> filterNames, String name)
	{
		if (filterNames.isEmpty())
		{
			return true;
		}
		for (String filterName : filterNames)
		{
			if (name != null && SqlFilterParser.matches(filterName, name, false))
			{
				return true;
			}
		}
		return false;
	}
}
