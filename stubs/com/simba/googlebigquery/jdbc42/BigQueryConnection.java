/*
 * Answers JDBC Connection and DatabaseMetaData calls through dynamic proxies, reading projects as
 * catalogs and data sets as schemas from the BigQuery REST API through Client. Unlike the real
 * Simba connection, it creates no statement and runs no query, so any Connection method outside
 * the switch of invoke, createStatement and prepareStatement among them, throws
 * SQLFeatureNotSupportedException.
 */
package com.simba.googlebigquery.jdbc42;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * A connection of the stand-in driver (see Driver) and its DatabaseMetaData, read-only: the
 * projects are the catalogs, their data sets (of the URL's location, when it names one) the
 * schemas. It runs no statement.
 */
class BigQueryConnection implements InvocationHandler
{
	private static final String[] TABLES = { "TABLE_CAT", "TABLE_SCHEM", "TABLE_NAME", "TABLE_TYPE", "REMARKS", "TYPE_CAT", "TYPE_SCHEM", "TYPE_NAME",
			"SELF_REFERENCING_COL_NAME", "REF_GENERATION" };
	private static final String[] COLUMNS = { "TABLE_CAT", "TABLE_SCHEM", "TABLE_NAME", "COLUMN_NAME", "DATA_TYPE", "TYPE_NAME", "COLUMN_SIZE",
			"BUFFER_LENGTH", "DECIMAL_DIGITS", "NUM_PREC_RADIX", "NULLABLE", "REMARKS", "COLUMN_DEF", "SQL_DATA_TYPE", "SQL_DATETIME_SUB",
			"CHAR_OCTET_LENGTH", "ORDINAL_POSITION", "IS_NULLABLE", "SCOPE_CATALOG", "SCOPE_SCHEMA", "SCOPE_TABLE", "SOURCE_DATA_TYPE",
			"IS_AUTOINCREMENT", "IS_GENERATEDCOLUMN" };
	private static final String[] PRIMARY_KEYS = { "TABLE_CAT", "TABLE_SCHEM", "TABLE_NAME", "COLUMN_NAME", "KEY_SEQ", "PK_NAME" };
	private static final String[] FOREIGN_KEYS = { "PKTABLE_CAT", "PKTABLE_SCHEM", "PKTABLE_NAME", "PKCOLUMN_NAME", "FKTABLE_CAT", "FKTABLE_SCHEM",
			"FKTABLE_NAME", "FKCOLUMN_NAME", "KEY_SEQ", "UPDATE_RULE", "DELETE_RULE", "FK_NAME", "PK_NAME", "DEFERRABILITY" };
	private static final String[] INDEXES = { "TABLE_CAT", "TABLE_SCHEM", "TABLE_NAME", "NON_UNIQUE", "INDEX_QUALIFIER", "INDEX_NAME", "TYPE",
			"ORDINAL_POSITION", "COLUMN_NAME", "ASC_OR_DESC", "CARDINALITY", "PAGES", "FILTER_CONDITION" };
	private static final String[] PROCEDURES = { "PROCEDURE_CAT", "PROCEDURE_SCHEM", "PROCEDURE_NAME", "RESERVED1", "RESERVED2", "RESERVED3",
			"REMARKS", "PROCEDURE_TYPE", "SPECIFIC_NAME" };
	private static final String[] FUNCTIONS = { "FUNCTION_CAT", "FUNCTION_SCHEM", "FUNCTION_NAME", "REMARKS", "FUNCTION_TYPE", "SPECIFIC_NAME" };
	private static final String[] ARGUMENTS = { "PROCEDURE_CAT", "PROCEDURE_SCHEM", "PROCEDURE_NAME", "COLUMN_NAME", "COLUMN_TYPE", "DATA_TYPE",
			"TYPE_NAME", "PRECISION", "LENGTH", "SCALE", "RADIX", "NULLABLE", "REMARKS", "COLUMN_DEF", "SQL_DATA_TYPE", "SQL_DATETIME_SUB",
			"CHAR_OCTET_LENGTH", "ORDINAL_POSITION", "IS_NULLABLE", "SPECIFIC_NAME" };

	private final String url;
	private final Client client;
	private final Set<String> projects = new LinkedHashSet<>();
	private final String location;
	private String project;
	private boolean closed = false;
	private boolean readOnly = false;

	BigQueryConnection(String url, Client client, Map<String, String> properties) throws SQLException
	{
		this.url = url;
		this.client = client;
		project = properties.get("projectid");
		if (project == null || project.isEmpty())
		{
			throw new SQLException("The URL names no project (ProjectId).", "08001");
		}
		projects.add(project);
		String additional = properties.get("additionalprojects");
		if (additional != null)
		{
			for (String name : additional.split(","))
			{
				if (!name.trim().isEmpty())
				{
					projects.add(name.trim());
				}
			}
		}
		String location = properties.get("location");
		this.location = location == null || location.isEmpty() ? null : location;
	}

	String getProject()
	{
		return project;
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
	{
		switch (method.getName())
		{
			case "getMetaData":
				check();
				Connection connection = (Connection) proxy;
				return Proxy.newProxyInstance(BigQueryConnection.class.getClassLoader(), new Class<?>[] { DatabaseMetaData.class },
						(metaProxy, metaMethod, metaArgs) -> metadata(connection, metaProxy, metaMethod, metaArgs));
			case "getCatalog":
				return project;
			case "setCatalog":
				if (!projects.contains(args[0]))
				{
					throw new SQLException("The project '" + args[0] + "' is not one of the connection (ProjectId, AdditionalProjects).");
				}
				project = (String) args[0];
				return null;
			case "getSchema":
				return null;
			case "setSchema":
			case "clearWarnings":
			case "commit":
			case "rollback":
			case "setAutoCommit":
				return null;
			case "getWarnings":
				return null;
			case "getAutoCommit":
				return true;
			case "setReadOnly":
				readOnly = (Boolean) args[0];
				return null;
			case "isReadOnly":
				return readOnly;
			case "getTransactionIsolation":
				return Connection.TRANSACTION_NONE;
			case "isClosed":
				return closed;
			case "isValid":
				return !closed;
			case "close":
				closed = true;
				return null;
			case "isWrapperFor":
				return false;
			case "hashCode":
				return System.identityHashCode(proxy);
			case "equals":
				return proxy == args[0];
			case "toString":
				return url;
			default:
				throw new SQLFeatureNotSupportedException("The stand-in BigQuery driver reads metadata only (Connection." + method.getName() + ").");
		}
	}

	private void check() throws SQLException
	{
		if (closed)
		{
			throw new SQLException("The connection is closed.", "08003");
		}
	}

	private Object metadata(Connection connection, Object proxy, Method method, Object[] args) throws Throwable
	{
		try
		{
			return metadata(connection, proxy, method.getName(), args == null ? new Object[0] : args);
		}
		catch (InvocationTargetException e)
		{
			throw e.getCause();
		}
	}

	private Object metadata(Connection connection, Object proxy, String name, Object[] args) throws Exception
	{
		switch (name)
		{
			case "getConnection":
				return connection;
			case "getURL":
				return url;
			case "getUserName":
				return "";
			case "getDatabaseProductName":
				return "Google BigQuery";
			case "getDatabaseProductVersion":
				return "2.0";
			case "getDatabaseMajorVersion":
				return 2;
			case "getDatabaseMinorVersion":
				return 0;
			case "getDriverName":
				return "GoogleJDBCDriverForGoogleBigQuery";
			// The driver version is fixed here, where the real driver reports the version of its
			// own build.
			case "getDriverVersion":
				return "1.0";
			case "getDriverMajorVersion":
				return 1;
			case "getDriverMinorVersion":
				return 0;
			case "getJDBCMajorVersion":
				return 4;
			case "getJDBCMinorVersion":
				return 2;
			case "getIdentifierQuoteString":
				return "`";
			case "getCatalogSeparator":
				return ".";
			case "getSearchStringEscape":
				return "\\";
			case "getCatalogTerm":
				return "project";
			case "getSchemaTerm":
				return "dataset";
			case "getExtraNameCharacters":
			case "getSQLKeywords":
			case "getNumericFunctions":
			case "getStringFunctions":
			case "getSystemFunctions":
			case "getTimeDateFunctions":
				return "";
			case "storesMixedCaseIdentifiers":
			case "supportsMixedCaseIdentifiers":
			case "storesMixedCaseQuotedIdentifiers":
			case "supportsMixedCaseQuotedIdentifiers":
			case "isCatalogAtStart":
			case "supportsCatalogsInTableDefinitions":
			case "supportsSchemasInTableDefinitions":
			case "isReadOnly":
				return true;
			case "getDefaultTransactionIsolation":
				return Connection.TRANSACTION_NONE;
			case "isWrapperFor":
				return false;
			case "hashCode":
				return System.identityHashCode(proxy);
			case "equals":
				return proxy == args[0];
			case "toString":
				return "BigQuery metadata of " + url;
			case "getCatalogs":
			{
				List<Object[]> rows = new ArrayList<>();
				for (String catalog : projects)
				{
					rows.add(new Object[] { catalog });
				}
				return Rows.of(new String[] { "TABLE_CAT" }, rows);
			}
			case "getTableTypes":
				return Rows.of(new String[] { "TABLE_TYPE" },
						Arrays.asList(new Object[] { "EXTERNAL" }, new Object[] { "MATERIALIZED VIEW" }, new Object[] { "SNAPSHOT" },
								new Object[] { "TABLE" }, new Object[] { "VIEW" }));
			case "getSchemas":
				return schemas(args.length > 0 ? (String) args[0] : null, args.length > 1 ? (String) args[1] : null);
			case "getTables":
				return tables((String) args[0], (String) args[1], (String) args[2], (String[]) args[3]);
			case "getColumns":
				return columns((String) args[0], (String) args[1], (String) args[2], (String) args[3]);
			case "getPrimaryKeys":
				return primaryKeys((String) args[0], (String) args[1], (String) args[2]);
			case "getImportedKeys":
				return foreignKeys((String) args[0], (String) args[1], (String) args[2], false);
			case "getExportedKeys":
				return foreignKeys((String) args[0], (String) args[1], (String) args[2], true);
			case "getIndexInfo":
				// BigQuery has no indexes
				return Rows.of(INDEXES, Collections.emptyList());
			case "getProcedures":
				return Rows.of(PROCEDURES, Collections.emptyList());
			case "getFunctions":
				return Rows.of(FUNCTIONS, Collections.emptyList());
			case "getProcedureColumns":
			case "getFunctionColumns":
				return Rows.of(ARGUMENTS, Collections.emptyList());
			default:
				// Any other question whose name starts with supports, stores, uses, nulls, all,
				// does or data, or ends in Detected, answers false here, where the real driver
				// answers each feature on its own.
				if (name.startsWith("supports") || name.startsWith("stores") || name.startsWith("uses") || name.startsWith("nulls")
						|| name.startsWith("all") || name.startsWith("does") || name.startsWith("data") || name.endsWith("Detected"))
				{
					return false;
				}
				if (name.startsWith("getMax"))
				{
					return 0;
				}
				throw new SQLFeatureNotSupportedException("DatabaseMetaData." + name + " is not supported by the stand-in BigQuery driver.");
		}
	}

	/** A JDBC pattern (% and _, escaped by \) as a regular expression; null matches all. */
	private static Pattern pattern(String like)
	{
		if (like == null)
		{
			return Pattern.compile(".*", Pattern.DOTALL);
		}
		StringBuilder regex = new StringBuilder();
		for (int i = 0; i < like.length(); i++)
		{
			char c = like.charAt(i);
			if (c == '\\' && i + 1 < like.length())
			{
				regex.append(Pattern.quote(String.valueOf(like.charAt(++i))));
			}
			else if (c == '%')
			{
				regex.append(".*");
			}
			else if (c == '_')
			{
				regex.append('.');
			}
			else
			{
				regex.append(Pattern.quote(String.valueOf(c)));
			}
		}
		return Pattern.compile(regex.toString(), Pattern.DOTALL);
	}

	private List<String> catalogs(String catalog)
	{
		if (catalog == null || catalog.isEmpty())
		{
			return new ArrayList<>(projects);
		}
		return projects.contains(catalog) ? Collections.singletonList(catalog) : Collections.emptyList();
	}

	/**
	 * The data sets of the catalog whose names match: {project, data set}; when listing the
	 * schemas, only those of the URL's location (the tables of any data set are read, as the API
	 * reads them).
	 */
	private List<String[]> datasets(String catalog, String schemaPattern, boolean ofLocation) throws SQLException
	{
		Pattern pattern = pattern(schemaPattern);
		List<String[]> datasets = new ArrayList<>();
		for (String project : catalogs(catalog))
		{
			for (JsonObject dataset : client.datasets(project))
			{
				String name = dataset.getAsJsonObject("datasetReference").get("datasetId").getAsString();
				String where = dataset.has("location") ? dataset.get("location").getAsString() : null;
				if (pattern.matcher(name).matches() && (!ofLocation || location == null || location.equalsIgnoreCase(where)))
				{
					datasets.add(new String[] { project, name });
				}
			}
		}
		return datasets;
	}

	private ResultSet schemas(String catalog, String schemaPattern) throws SQLException
	{
		List<Object[]> rows = new ArrayList<>();
		for (String[] dataset : datasets(catalog, schemaPattern, true))
		{
			rows.add(new Object[] { dataset[1], dataset[0] });
		}
		return Rows.of(new String[] { "TABLE_SCHEM", "TABLE_CATALOG" }, rows);
	}

	/** The JDBC type of a table type of the API: MATERIALIZED_VIEW is "MATERIALIZED VIEW". */
	private static String tableType(JsonObject table)
	{
		return table.has("type") ? table.get("type").getAsString().replace('_', ' ') : "TABLE";
	}

	/** The tables matching: {project, data set, table resource as listed}. */
	private List<Object[]> tableList(String catalog, String schemaPattern, String tablePattern, String[] types) throws SQLException
	{
		Pattern pattern = pattern(tablePattern);
		List<String> wanted = types == null ? null : Arrays.asList(types);
		List<Object[]> tables = new ArrayList<>();
		for (String[] dataset : datasets(catalog, schemaPattern, false))
		{
			for (JsonObject table : client.tables(dataset[0], dataset[1]))
			{
				String name = table.getAsJsonObject("tableReference").get("tableId").getAsString();
				if (pattern.matcher(name).matches() && (wanted == null || wanted.contains(tableType(table))))
				{
					tables.add(new Object[] { dataset[0], dataset[1], table });
				}
			}
		}
		return tables;
	}

	private ResultSet tables(String catalog, String schemaPattern, String tablePattern, String[] types) throws SQLException
	{
		List<Object[]> rows = new ArrayList<>();
		for (Object[] table : tableList(catalog, schemaPattern, tablePattern, types))
		{
			JsonObject listed = (JsonObject) table[2];
			JsonObject resource = client.table((String) table[0], (String) table[1], name(listed));
			rows.add(new Object[] { table[0], table[1], name(listed), tableType(listed), string(resource, "description"), null, null, null, null, null });
		}
		return Rows.of(TABLES, rows);
	}

	private static String name(JsonObject table)
	{
		return table.getAsJsonObject("tableReference").get("tableId").getAsString();
	}

	private static String string(JsonObject object, String member)
	{
		JsonElement value = object == null ? null : object.get(member);
		return value == null || value.isJsonNull() ? null : value.getAsString();
	}

	private static JsonArray fields(JsonObject resource)
	{
		JsonObject schema = resource.getAsJsonObject("schema");
		return schema == null || !schema.has("fields") ? new JsonArray() : schema.getAsJsonArray("fields");
	}

	/** The type name as the driver gives it: INT64, STRING, ARRAY<INT64>, STRUCT<a STRING, b INT64>. */
	private static String typeName(JsonObject field)
	{
		String type = string(field, "type").toUpperCase();
		switch (type)
		{
			case "INTEGER":
				type = "INT64";
				break;
			case "FLOAT":
				type = "FLOAT64";
				break;
			case "BOOLEAN":
				type = "BOOL";
				break;
			case "RECORD":
			case "STRUCT":
				List<String> members = new ArrayList<>();
				for (JsonElement member : field.has("fields") ? field.getAsJsonArray("fields") : new JsonArray())
				{
					members.add(string(member.getAsJsonObject(), "name") + " " + typeName(member.getAsJsonObject()));
				}
				type = "STRUCT<" + String.join(", ", members) + ">";
				break;
			default:
				break;
		}
		return "REPEATED".equalsIgnoreCase(string(field, "mode")) ? "ARRAY<" + type + ">" : type;
	}

	private static int dataType(String typeName)
	{
		if (typeName.startsWith("ARRAY<"))
		{
			return Types.ARRAY;
		}
		if (typeName.startsWith("STRUCT<"))
		{
			return Types.STRUCT;
		}
		switch (typeName)
		{
			case "STRING":
				return Types.VARCHAR;
			case "BYTES":
				return Types.VARBINARY;
			case "INT64":
				return Types.BIGINT;
			case "FLOAT64":
				return Types.DOUBLE;
			case "NUMERIC":
			case "BIGNUMERIC":
				return Types.NUMERIC;
			case "BOOL":
				return Types.BOOLEAN;
			case "DATE":
				return Types.DATE;
			case "TIME":
				return Types.TIME;
			case "DATETIME":
			case "TIMESTAMP":
				return Types.TIMESTAMP;
			default:
				return Types.OTHER;
		}
	}

	private ResultSet columns(String catalog, String schemaPattern, String tablePattern, String columnPattern) throws SQLException
	{
		Pattern pattern = pattern(columnPattern);
		List<Object[]> rows = new ArrayList<>();
		for (Object[] table : tableList(catalog, schemaPattern, tablePattern, null))
		{
			String tableName = name((JsonObject) table[2]);
			JsonObject resource = client.table((String) table[0], (String) table[1], tableName);
			int position = 0;
			for (JsonElement element : fields(resource))
			{
				JsonObject field = element.getAsJsonObject();
				position++;
				String name = string(field, "name");
				if (!pattern.matcher(name).matches())
				{
					continue;
				}
				String typeName = typeName(field);
				int type = dataType(typeName);
				Integer size = null;
				Integer scale = null;
				if (field.has("maxLength"))
				{
					size = field.get("maxLength").getAsInt();
				}
				else if (field.has("precision"))
				{
					size = field.get("precision").getAsInt();
				}
				else if (type == Types.NUMERIC)
				{
					size = typeName.equals("BIGNUMERIC") ? 76 : 38;
				}
				else if (type == Types.BIGINT)
				{
					size = 19;
				}
				else if (type == Types.DOUBLE)
				{
					size = 15;
				}
				if (field.has("scale"))
				{
					scale = field.get("scale").getAsInt();
				}
				else if (type == Types.NUMERIC)
				{
					scale = typeName.equals("BIGNUMERIC") ? 38 : 9;
				}
				boolean required = "REQUIRED".equalsIgnoreCase(string(field, "mode"));
				rows.add(new Object[] { table[0], table[1], tableName, name, type, typeName, size, null, scale, 10,
						required ? DatabaseMetaData.columnNoNulls : DatabaseMetaData.columnNullable, string(field, "description"),
						string(field, "defaultValueExpression"), null, null, null, position, required ? "NO" : "YES", null, null, null, null, "NO",
						"NO" });
			}
		}
		return Rows.of(COLUMNS, rows);
	}

	private ResultSet primaryKeys(String catalog, String schema, String tableName) throws SQLException
	{
		List<Object[]> rows = new ArrayList<>();
		for (Object[] table : tableList(catalog, schema, tableName, null))
		{
			String name = name((JsonObject) table[2]);
			JsonObject constraints = client.table((String) table[0], (String) table[1], name).getAsJsonObject("tableConstraints");
			JsonObject key = constraints == null ? null : constraints.getAsJsonObject("primaryKey");
			if (key != null && key.has("columns"))
			{
				int sequence = 0;
				for (JsonElement column : key.getAsJsonArray("columns"))
				{
					rows.add(new Object[] { table[0], table[1], name, column.getAsString(), ++sequence, null });
				}
			}
		}
		return Rows.of(PRIMARY_KEYS, rows);
	}

	/**
	 * The foreign keys of the tables (imported), or those of the project's tables that reference
	 * them (exported).
	 */
	private ResultSet foreignKeys(String catalog, String schema, String tableName, boolean exported) throws SQLException
	{
		List<Object[]> rows = new ArrayList<>();
		List<Object[]> referenced = exported ? tableList(catalog, schema, tableName, null) : null;
		for (Object[] table : exported ? tableList(catalog, null, null, null) : tableList(catalog, schema, tableName, null))
		{
			String name = name((JsonObject) table[2]);
			JsonObject constraints = client.table((String) table[0], (String) table[1], name).getAsJsonObject("tableConstraints");
			if (constraints == null || !constraints.has("foreignKeys"))
			{
				continue;
			}
			for (JsonElement element : constraints.getAsJsonArray("foreignKeys"))
			{
				JsonObject key = element.getAsJsonObject();
				JsonObject target = key.getAsJsonObject("referencedTable");
				String targetProject = target.has("projectId") ? target.get("projectId").getAsString() : (String) table[0];
				String targetDataset = target.has("datasetId") ? target.get("datasetId").getAsString() : (String) table[1];
				String targetTable = target.get("tableId").getAsString();
				if (exported && referenced.stream().noneMatch(r -> r[0].equals(targetProject) && r[1].equals(targetDataset)
						&& name((JsonObject) r[2]).equals(targetTable)))
				{
					continue;
				}
				int sequence = 0;
				for (JsonElement pair : key.getAsJsonArray("columnReferences"))
				{
					JsonObject columns = pair.getAsJsonObject();
					rows.add(new Object[] { targetProject, targetDataset, targetTable, string(columns, "referencedColumn"), table[0], table[1], name,
							string(columns, "referencingColumn"), ++sequence, DatabaseMetaData.importedKeyNoAction,
							DatabaseMetaData.importedKeyNoAction, string(key, "name"), null, DatabaseMetaData.importedKeyNotDeferrable });
				}
			}
		}
		return Rows.of(FOREIGN_KEYS, rows);
	}
}
