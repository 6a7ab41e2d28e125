package MITI.bridges.jdbc4.Import.database.mysql.metadata;

import MITI.MIRException;
import MITI.bridges.jdbc4.Import.database.ImportBridge;
import MITI.bridges.jdbc4.Import.database.jdbc.JdbcDatabaseImporter;
import MITI.bridges.jdbc4.Import.database.metadata.connection.DatabaseEnvironmentImporter;
import MITI.bridges.jdbc4.Import.database.mimb.ImportOptions;
import MITI.bridges.jdbc4.Import.database.objects.Feature;
import MITI.bridges.jdbc4.Import.database.objects.Schema;
import MITI.bridges.jdbc4.Import.database.objects.SqlText;
import MITI.bridges.sql.JdbcSqlFilterPrinter;
import MITI.bridges.sql.SqlFilterPrinter;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

/**
 * Importer of a MySQL (or MariaDB) server of version 5.6 or later, whose databases are the
 * schemas. The tables and columns come from information_schema, which gives the tables' comments,
 * the columns' full type, comment and precision (the fractional seconds of the time types
 * included), and the SQL of the views.
 */
public class MySqlDatabaseImporter extends JdbcDatabaseImporter
{
	public MySqlDatabaseImporter(final ImportBridge importBridge, final ImportOptions options, final DatabaseEnvironmentImporter environmentImporter) throws MIRException
	{
		super(importBridge, options);
		this.importBridge = importBridge;
		if (environmentImporter != null && environmentImporter != dbEnv)
		{
			closeConnection(environmentImporter.getDbConnection());
		}
	}

	/**
	 * The precision of a column of information_schema.columns, its columns prefixed as given.
	 */
	protected String getPrecisionStatement(final String precisionTableShortcut)
	{
		return String.format("COALESCE(%sdatetime_precision, %snumeric_precision, %scharacter_maximum_length)", precisionTableShortcut,
				precisionTableShortcut, precisionTableShortcut);
	}

	@Override
	public String getSystemType()
	{
		return "MYSQL";
	}

	@Override
	protected String getDatatypeMappingCode()
	{
		return "MYSQL";
	}

	/**
	 * The table that data sampling and profiling read, qualified by its schema (database), as the
	 * connection selects none.
	 */
	@Override
	public String buildQueryTableName(String schemaName, String tableName)
	{
		String table = "`" + tableName.replace("`", "``") + "`";
		return schemaName == null || schemaName.isEmpty() ? table : "`" + schemaName.replace("`", "``") + "`." + table;
	}

	/**
	 * The tables and views with their comments (which the driver's table list leaves out).
	 */
	@Override
	protected void loadClassifiers(Connection connection, Collection<Schema> schemas) throws MIRException
	{
		readRows(connection, schemas, "SELECT table_name, table_type, table_comment FROM information_schema.tables WHERE table_schema = ?"
				+ " AND table_type IN ('BASE TABLE', 'SYSTEM VERSIONED', 'VIEW')", true, (schema, result) -> {
					// the comment of a view is the word VIEW
					boolean view = VIEW.equals(result.getString(2));
					createClassifier(schema.getCatalogName(), schema.getName(), result.getString(1), view ? VIEW : TABLE, view ? null : result.getString(3));
				});
	}

	@Override
	protected void loadFeatures(Connection connection, Collection<Schema> schemas) throws MIRException
	{
		readRows(connection, schemas, "SELECT c.table_name, c.column_name, c.data_type, c.column_type, " + getPrecisionStatement("c.")
				+ ", c.numeric_scale, c.is_nullable, c.column_comment, c.column_default, c.ordinal_position"
				+ " FROM information_schema.columns c WHERE c.table_schema = ?", true, (schema, result) -> {
					Feature feature = new Feature(schema.getCatalogName(), schema.getName(), result.getString(1), result.getString(2), null);
					feature.setTypeName(result.getString(3));
					feature.setTypeDisplayName(result.getString(4));
					feature.setSize((int) Math.min(result.getLong(5), Integer.MAX_VALUE));
					feature.setScale(result.getInt(6));
					feature.setNullable("YES".equalsIgnoreCase(result.getString(7)));
					feature.setComment(result.getString(8));
					feature.setDefaultValue(result.getString(9));
					feature.setPosition(result.getInt(10));
					addFeature(feature);
				});
	}

	@Override
	protected void loadSqlTexts(Connection connection, Collection<Schema> schemas) throws MIRException
	{
		readRows(connection, schemas, "SELECT table_name, view_definition FROM information_schema.views WHERE table_schema = ?", false, (schema, result) -> {
			SqlText sqlText = new SqlText(schema.getCatalogName(), schema.getName(), result.getString(1));
			sqlText.setObjectType(SqlText.ObjectType.VIEW);
			sqlText.setSqlText(result.getString(2));
			addSqlText(sqlText);
		});
	}

	/** Reads a row of a query on information_schema, of the schema it was run for. */
	private interface RowReader
	{
		void read(Schema schema, ResultSet result) throws SQLException, MIRException;
	}

	/**
	 * Runs a query on information_schema, whose one parameter is the schema's name, for each schema,
	 * and reads its rows (when filtered, those of the tables the tables option keeps, the table
	 * name in the first column).
	 */
	private void readRows(Connection connection, Collection<Schema> schemas, String query, boolean filtered, RowReader reader) throws MIRException
	{
		SqlFilterPrinter filter = options.getTablesPrinter();
		try (PreparedStatement statement = connection.prepareStatement(query))
		{
			for (Schema schema : schemas)
			{
				statement.setString(1, schema.getName());
				try (ResultSet result = statement.executeQuery())
				{
					while (result.next())
					{
						if (!filtered || !(filter instanceof JdbcSqlFilterPrinter) || ((JdbcSqlFilterPrinter) filter).isPrinted(result.getString(1)))
						{
							reader.read(schema, result);
						}
					}
				}
			}
		}
		catch (SQLException e)
		{
			throw prepareLoadDbObjectsException(query, e);
		}
	}
}
