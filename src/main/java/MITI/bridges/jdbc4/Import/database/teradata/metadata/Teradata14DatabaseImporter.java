/*
 * Serves Teradata servers older than release 15 by changing only how view and trigger SQL text is
 * loaded. loadSqlTexts first runs the normal request text query as a probe. If the probe succeeds,
 * the inherited loading runs unchanged. If it throws, the text is read from DBC.TableText instead,
 * as line fragments stored one SqlText per row, and loadSqlTexts(connection) then attaches them to
 * their objects.
 */
package MITI.bridges.jdbc4.Import.database.teradata.metadata;

import MITI.MIRException;
import MITI.bridges.jdbc4.Import.database.ImportBridge;
import MITI.bridges.jdbc4.Import.database.mimb.ImportOptions;
import MITI.bridges.jdbc4.Import.database.objects.Schema;
import MITI.bridges.jdbc4.Import.database.objects.SqlText;
import MITI.messages.MIRModelBridge.BLIB;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collection;

/**
 * Teradata database importer for versions before 15.
 */
public class Teradata14DatabaseImporter extends TeradataDatabaseImporter {

	public Teradata14DatabaseImporter(ImportBridge bridge, ImportOptions options) throws MIRException {
		super(bridge, options);
	}

	/**
	 * Tries the request text query first; if it fails, the SQL text of views and triggers
	 * is collected from DBC.TableText, which doesn't support unicode.
	 */
	@Override
	protected void loadSqlTexts(Connection connection, Collection<Schema> schemas) throws MIRException
	{
		Statement stmt = null;
		ResultSet rs = null;
		// Cleared by any SQLException from the probe, not only by a row-size overflow; the probe's
		// rows are never read.
		boolean noOverflow = true;
		String query = getQueryOfRequestTextForViewsTriggers();
		try
		{
			stmt = createStatement(connection);
			rs = stmt.executeQuery(query);

		}
		catch (SQLException e) {
			BLIB.DBG_DEBUG.log("SQLException code is '" + e.getErrorCode()+"'. Response row size overflow probably occurred when executing the query. Using DBC.TableText that doesn't support unicode.");
			noOverflow = false;
		}
		finally
		{
			// The probe's result set and statement are closed before either path runs, so neither
			// path reuses them.
			close(rs);
			close(stmt);
		}

		if (noOverflow)
		{
			super.loadSqlTexts(connection, schemas);
			return;
		}

		// collects the SQL text for views and triggers
		query = 
				"LOCKING ROW FOR ACCESS " +
						"SELECT DatabaseName, TableName, TableKind, LineNo, TRIM(RequestText) " +
						"FROM DBC.TableText " +
						"WHERE 1=1 " + buildSchemaCondition("DatabaseName") +
						" AND TableKind IN('V','G') " +
						buildSystemObjectsCondition("TRIM(DatabaseName)", "NOT IN (", systemSchemes + ")") +
						" ORDER BY DatabaseName, TableName, LineNo" ;

		try
		{
			stmt = createStatement(connection);
			rs = stmt.executeQuery(query);
			// The ORDER BY on DatabaseName, TableName and LineNo delivers each object's fragments
			// together and in line order; LineNo becomes the fragment's position.
			while (rs.next())
			{
				String schemaName = makeUpper( rs.getString(1) );
				String tableName = makeUpper( rs.getString(2) );
				String objectKind = rs.getString(3);
				int lineNo = rs.getInt(4);
				String sqlPart = rs.getString(5);

				// The catalog is null because only schema and object names are read.
				SqlText sql = new SqlText(null /* catalogName */ , 
						schemaName, tableName);
				sql.setObjectType(getSqlTextType(objectKind));
				sql.setSqlText(sqlPart);
				sql.setPosition(lineNo);

				addSqlText(sql);
			} 
		}
		catch (SQLException e) {
			// Unlike the probe, a failure here is not recovered: it is wrapped together with the
			// query text and thrown.
			throw prepareLoadDbObjectsException(query, e);
		}
		finally {
			close(rs);
			close(stmt);
		}

		// final phase which associates the SQL text with their tables
		loadSqlTexts(connection);
	}
}
