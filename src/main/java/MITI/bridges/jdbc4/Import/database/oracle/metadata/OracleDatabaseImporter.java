package MITI.bridges.jdbc4.Import.database.oracle.metadata;

import MITI.MIRException;
import MITI.bridges.jdbc4.Import.database.ImportBridge;
import MITI.bridges.jdbc4.Import.database.jdbc.JdbcDatabaseImporter;
import MITI.bridges.jdbc4.Import.database.mimb.ImportOptions;
import MITI.bridges.jdbc4.Import.database.objects.Classifier;
import MITI.bridges.jdbc4.Import.database.objects.Schema;
import MITI.bridges.jdbc4.Import.database.objects.SqlText;
import MITI.bridges.jdbc4.Import.database.oracle.mimb.OracleImportOptions;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

/**
 * Importer of an Oracle database: the tables, views, columns and keys through the driver's
 * metadata calls; the SQL of the views, the packages and the code of their header and body from
 * the data dictionary (the ALL_ views, under the system view prefix of the options), so that the
 * model processor parses the package code into the package's procedures.
 */
public class OracleDatabaseImporter extends JdbcDatabaseImporter
{
	public OracleDatabaseImporter(ImportBridge importBridge, ImportOptions options) throws MIRException
	{
		super(importBridge, options);
		this.importBridge = importBridge;
	}

	@Override
	protected String getDatatypeMappingCode()
	{
		return "ORACLE";
	}

	/**
	 * The dictionary view of this name, under the system view prefix of the options.
	 */
	private String dictionary(String view)
	{
		String prefix = options instanceof OracleImportOptions ? ((OracleImportOptions) options).getSystemViewPrefix() : "sys.";
		return (prefix == null ? "" : prefix) + view;
	}

	/**
	 * The tables and views, then the packages of each schema.
	 */
	@Override
	protected void loadClassifiers(Connection connection, Collection<Schema> schemas) throws MIRException
	{
		super.loadClassifiers(connection, schemas);
		String query = "SELECT object_name FROM " + dictionary("all_objects") + " WHERE owner = ? AND object_type = 'PACKAGE' ORDER BY object_name";
		try (PreparedStatement statement = connection.prepareStatement(query))
		{
			for (Schema schema : schemas)
			{
				statement.setString(1, schema.getName());
				try (ResultSet result = statement.executeQuery())
				{
					while (result.next())
					{
						Classifier classifier = new Classifier(schema.getCatalogName(), schema.getName(), result.getString(1));
						classifier.setMIRType(Classifier.ClassifierType.PACKAGE);
						addClassifier(classifier);
					}
				}
			}
		}
		catch (SQLException e)
		{
			throw prepareLoadDbObjectsException(query, e);
		}
	}

	/**
	 * The SQL of the views, and the code of the packages' header and body (one text each, its
	 * lines joined in order).
	 */
	@Override
	protected void loadSqlTexts(Connection connection, Collection<Schema> schemas) throws MIRException
	{
		super.loadSqlTexts(connection, schemas);
		String query = "SELECT view_name, text FROM " + dictionary("all_views") + " WHERE owner = ?";
		try (PreparedStatement statement = connection.prepareStatement(query))
		{
			for (Schema schema : schemas)
			{
				statement.setString(1, schema.getName());
				try (ResultSet result = statement.executeQuery())
				{
					while (result.next())
					{
						SqlText sqlText = new SqlText(schema.getCatalogName(), schema.getName(), result.getString(1));
						sqlText.setObjectType(SqlText.ObjectType.VIEW);
						sqlText.setSqlText(result.getString(2));
						addSqlText(sqlText);
					}
				}
			}
			if (!options.isImportStoredProceduresCode())
				return;
			query = "SELECT name, type, text FROM " + dictionary("all_source") + " WHERE owner = ? AND type IN ('PACKAGE', 'PACKAGE BODY') ORDER BY name, type, line";
			try (PreparedStatement source = connection.prepareStatement(query))
			{
				for (Schema schema : schemas)
				{
					source.setString(1, schema.getName());
					try (ResultSet result = source.executeQuery())
					{
						SqlText sqlText = null;
						StringBuilder text = new StringBuilder();
						while (result.next())
						{
							String name = result.getString(1);
							SqlText.ObjectType type = "PACKAGE".equals(result.getString(2)) ? SqlText.ObjectType.PACKAGE_HEADER : SqlText.ObjectType.PACKAGE_BODY;
							if (sqlText == null || !sqlText.getName().equals(name) || sqlText.getObjectType() != type)
							{
								addPackageText(sqlText, text);
								sqlText = new SqlText(schema.getCatalogName(), schema.getName(), name);
								sqlText.setObjectType(type);
								text.setLength(0);
							}
							text.append(result.getString(3));
						}
						addPackageText(sqlText, text);
					}
				}
			}
		}
		catch (SQLException e)
		{
			throw prepareLoadDbObjectsException(query, e);
		}
	}

	private void addPackageText(SqlText sqlText, StringBuilder text)
	{
		if (sqlText != null)
		{
			sqlText.setSqlText(text.toString());
			addSqlText(sqlText);
		}
	}
}
