package MITI.bridges.jdbc4.Import.database.teradata.metadata;

import MITI.MIRException;
import MITI.bridges.jdbc4.Import.database.ImportBridge;
import MITI.bridges.jdbc4.Import.database.jdbc.JdbcDatabaseImporter;
import MITI.bridges.jdbc4.Import.database.mimb.ImportOptions;
import MITI.bridges.jdbc4.Import.database.objects.Schema;
import MITI.bridges.jdbc4.Import.database.objects.SqlText;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collection;
import java.util.Comparator;
import java.util.Set;
import java.util.TreeSet;

/**
 * Importer of a Teradata database (15 and later): the tables, views, columns and keys through the
 * driver's metadata calls (a Teradata database is a schema), the SQL of the views and triggers from
 * their request text in the system views (DBC). The names are compared in upper case.
 */
public class TeradataDatabaseImporter extends JdbcDatabaseImporter
{
	/** The system databases, as a list of SQL strings. */
	protected String systemSchemes = "'DBC','SYSLIB','SYSSPATIAL','SYSUDTLIB','SYSBAR','SYSJDBC','SYSXML','SystemFe','SYSUIF','TD_SYSFNLIB',"
			+ "'TD_SYSXML','TDPUSER','TDQCD','TDSTATS','TDWM','dbcmngr','Sys_Calendar','SQLJ','LockLogShredder','External_AP','Crashdumps',"
			+ "'All','Default','PUBLIC','EXTUSER'";

	public TeradataDatabaseImporter(ImportBridge bridge, ImportOptions options) throws MIRException
	{
		super(bridge, options);
	}

	@Override
	public String getSystemType()
	{
		return "TERADATA";
	}

	@Override
	protected String getDatatypeMappingCode()
	{
		return "TERADATA";
	}

	/**
	 * A name as Teradata compares it: trimmed, in upper case.
	 */
	protected String makeUpper(String name)
	{
		return name == null ? null : name.trim().toUpperCase();
	}

	/**
	 * The kind of SQL text of a table kind of DBC: V a view, G a trigger, P or E a procedure.
	 */
	protected SqlText.ObjectType getSqlTextType(String tableKind)
	{
		switch (tableKind == null ? "" : tableKind.trim())
		{
		case "V":
			return SqlText.ObjectType.VIEW;
		case "G":
			return SqlText.ObjectType.TRIGGER;
		case "P":
		case "E":
			return SqlText.ObjectType.PROCEDURE;
		default:
			return SqlText.ObjectType.UNKNOWN;
		}
	}

	/**
	 * The request text (in one piece, unicode) of the views and triggers of every database; the
	 * rows of the databases not imported are skipped when read.
	 */
	protected String getQueryOfRequestTextForViewsTriggers()
	{
		return "LOCKING ROW FOR ACCESS SELECT DatabaseName, TableName, TableKind, RequestText FROM DBC.TablesV WHERE TableKind IN ('V','G')";
	}

	@Override
	protected void loadSqlTexts(Connection connection, Collection<Schema> schemas) throws MIRException
	{
		Set<String> names = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
		for (Schema schema : schemas)
		{
			names.add(makeUpper(schema.getName()));
		}
		String query = getQueryOfRequestTextForViewsTriggers();
		Statement stmt = null;
		ResultSet rs = null;
		try
		{
			stmt = createStatement(connection);
			rs = stmt.executeQuery(query);
			while (rs.next())
			{
				String schemaName = makeUpper(rs.getString(1));
				if (names.contains(schemaName))
				{
					SqlText sql = new SqlText(null, schemaName, makeUpper(rs.getString(2)));
					sql.setObjectType(getSqlTextType(rs.getString(3)));
					sql.setSqlText(rs.getString(4));
					addSqlText(sql);
				}
			}
		}
		catch (SQLException e)
		{
			throw prepareLoadDbObjectsException(query, e);
		}
		finally
		{
			close(rs);
			close(stmt);
		}
		loadSqlTexts(connection);
	}

	/**
	 * The final phase of the SQL texts: the pieces of the text of each object in their order, so
	 * that the model joins them into the text of their view or trigger.
	 */
	protected void loadSqlTexts(Connection connection)
	{
		getSqlTexts().sort(Comparator.comparing((SqlText text) -> String.valueOf(text.getSchemaName()))
				.thenComparing(text -> String.valueOf(text.getName())).thenComparingInt(SqlText::getPosition));
	}
}
