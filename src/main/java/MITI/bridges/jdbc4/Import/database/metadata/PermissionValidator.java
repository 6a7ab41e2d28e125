/*
 * Checks read access to each configured metadata table by running a query that returns no rows, so
 * only a privilege or name error can make it fail. Each failing table is logged and makes the
 * result false, but the loop keeps going so every table gets checked. The statement and result set
 * are handed back to the session holder after each table. The catalog and schema of the connection
 * are read only to build a label for the debug messages.
 */
package MITI.bridges.jdbc4.Import.database.metadata;

import MITI.MIRException;
import MITI.bridges.jdbc4.Import.database.IJDBCSessionClosable;
import MITI.messages.MIRJdbcCommon.MBI_JDBC4;
import MITI.messages.MIRModelBridge.BLIB;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

public class PermissionValidator
{
	/**
	 * Set as soon as the checks start, whatever their outcome.
	 */
	private boolean isPassedPermissionsTest = false;

	private Connection dbConnection;

	private String[] metadataTables;

	private IJDBCSessionClosable dbConnectionHolder;

	public PermissionValidator(final Connection dbConnection, String[] metadataTables, IJDBCSessionClosable dbConnectionHolder)
	{
		this.dbConnection = dbConnection;
		this.metadataTables = metadataTables;
		this.dbConnectionHolder = dbConnectionHolder;
	}

	/**
	 * Checks that each metadata table can be queried. The check runs only once;
	 * later calls return true.
	 */
	public boolean validate() throws MIRException
	{
		String schemaName = "";
		String catalogName = "";
		// If reading the schema or catalog throws, any value not yet read stays empty.
		try
		{
			schemaName = this.dbConnection.getSchema();
			catalogName = this.dbConnection.getCatalog();
		}
		catch (Throwable theTh)
		{

		}

		if (catalogName == null)
			catalogName = "";

		if (schemaName == null)
			schemaName = "";
		// Examples: catalog "sales" with schema "dbo" gives "sales.dbo", only one of them gives
		// that one, and neither gives an empty label.
		String defaultSecurable = "";
		if (schemaName.isEmpty())
		{
			if (!catalogName.isEmpty())
				defaultSecurable = catalogName;
		}
		else if (catalogName.isEmpty())
		{
			defaultSecurable = schemaName;
		}
		else
			defaultSecurable = String.format("%s.%s", catalogName, schemaName);

		// Skipped when the test already ran or there are no metadata tables to check
		if (this.isPassedPermissionsTest || this.metadataTables == null)
			return true;

		this.isPassedPermissionsTest = true;
		boolean success = true;

		String dirs = "";

		for (String mdTabName : this.metadataTables)
		{
			dirs += mdTabName + ",";
			Statement stmt = null;
			ResultSet sqlValues = null;
			try
			{ // If select fails report insufficient table privileges
				// WHERE 1=0 returns no rows but still needs select permission; the table name is
				// inserted exactly as configured.
				String selectStmt = "SELECT 1 FROM " + mdTabName + " WHERE 1=0";

				stmt = this.dbConnection.createStatement();

				sqlValues = stmt.executeQuery(selectStmt);
				while (sqlValues.next())
				{
					// nothing to do here
				}
			}
			catch (Throwable thException)
			{
				BLIB.DBG_DEBUG.log("Failed permissions check on " + defaultSecurable + ".");
				MBI_JDBC4.ERR_INSUFFICIENT_TABLE_PRIVILEGIES.log(mdTabName);
				// One failure is enough to make the final result false.
				success &= false;
			}
			finally
			{
				// Runs for every table whether or not the query worked; either object may still be
				// null if an earlier step threw.
				this.dbConnectionHolder.close(sqlValues);
				this.dbConnectionHolder.close(stmt);
			}
		}

		if (success)
		{
			// A list built as "A,B," loses its trailing comma and prints "A,B".
			BLIB.DBG_DEBUG.log("Verified permissions on [" + dirs.replaceFirst(",$", "") + "]. Default securable is " +
					defaultSecurable);
		}

		return success;

	}

}
