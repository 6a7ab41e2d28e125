/*
 * Opens a JDBC connection from the connection options, then tries to make it read-only and to use
 * READ_UNCOMMITTED isolation if the driver supports it. When driver properties are given, the user
 * and password are added to them unless they are already set; without properties, a URL-only call
 * is used when no user is given. Failures are wrapped in MIRException, and an authorization
 * failure gets the wrong username or password message.
 */
package MITI.bridges.jdbc4.Import.database.metadata.connection;

import MITI.MIRException;
import MITI.bridges.jdbc4.Import.database.mimb.IJDBConnectionOptions;
import MITI.messages.MIRJdbcCommon.MBI_JDBC4;
import MITI.messages.MIRModelBridge.BLIB;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.SQLInvalidAuthorizationSpecException;
import java.util.Map;
import java.util.Properties;

/**
 * @description Initializes the DbConnection Object.  
 *              The db connection object is returned
 *
 */
public class JdbcConnectionHelper
{
	/**
	 * Get a read-only database connection
	 */
	public static synchronized Connection getNewDatabaseConnectionInstance(IJDBConnectionOptions theOptions) throws MIRException
	{
		// Because the method is static and synchronized, only one connection is created at a time
		// across the class.
		return createConnection(theOptions);
	}

	private static Connection createConnection(IJDBConnectionOptions theOptions) throws MIRException
	{
		String schema = theOptions.getConnectionString();
		String userName = theOptions.getUser();
		String password = theOptions.getPassword();
		Connection conn = null;

		try
		{
			conn = getConnection(schema, userName, password, theOptions.getDriverProperties());
			MBI_JDBC4.DBG_CONNECTED.log();

			try
			{
				conn.setReadOnly(true);
				// Failures here are only logged, the connection is still used
				final DatabaseMetaData metaData = conn.getMetaData();
				// The isolation level is changed only when the driver metadata reports that it
				// supports it.
				if (metaData.supportsTransactionIsolationLevel(Connection.TRANSACTION_READ_UNCOMMITTED))
				{
					conn.setTransactionIsolation(Connection.TRANSACTION_READ_UNCOMMITTED);
				}
			}
			catch (Exception e)
			{
				BLIB.DBG_DEBUG.log(e,
						"Can't set some connection properties." + ((e.getMessage() == null) ? "" : (" Error: " + e.getMessage())));
			}
		}
		catch (NullPointerException e)
		{

			throw (new MIRException(e.getMessage(), e));
		}
		catch (SQLInvalidAuthorizationSpecException e)
		{

			// This exception is a subclass of SQLException, so it has to be caught before the
			// general SQLException handler.
			throw new MIRException(MBI_JDBC4.ERR_USERNAME_OR_PASSWORD_WRONG.getMessage(e.getMessage()), e);
		}
		catch (SQLException e)
		{

			throw (new MIRException(e.getMessage(), e));
		}
		catch (Throwable t)
		{

			// Catches everything else, Errors included, and wraps it the same way.
			throw (new MIRException(t.getMessage(), t));
		}

		return conn;
	}

	private static Connection getConnection(String connectionUrl, String user, String passowrd, Properties properties)
			throws SQLException
	{
		Connection conn = null;
		if (properties != null)
		{
			// Values already in the supplied Properties take precedence, and the missing
			// credentials are written into the caller's Properties object itself.
			if (properties.getProperty("user") == null && user != null)
			{
				properties.put("user", user);
			}
			if (properties.getProperty("password") == null && passowrd != null)
			{
				properties.put("password", passowrd);
			}
			try
			{
				conn = DriverManager.getConnection(connectionUrl, properties);
			}
			catch (Exception e)
			{
				BLIB.DBG_DEBUG.log("The connection with following options was failed:");
				BLIB.DBG_DEBUG.log("\turl:" + connectionUrl);
				for (Map.Entry<Object, Object> entry : properties.entrySet())
				{
					final String key = (String) entry.getKey();
					final String value = (String) entry.getValue();
					// Every property is logged, with the password value shown as *** instead.
					BLIB.DBG_DEBUG.log("\t" + key + ": " + ("password".equals(key) ? "***" : value));
				}
				// An SQLException is rethrown unchanged; other exceptions are wrapped so the
				// caller only sees SQLException.
				if (e instanceof SQLException)
				{
					throw (SQLException) e;
				}
				throw new SQLException(e);

			}
		}
		else
		{
			// A null or empty user uses the URL-only call, and the password is ignored.
			if (user != null && !user.isEmpty())
			{
				conn = DriverManager.getConnection(connectionUrl, user, passowrd);
			}
			else
			{
				conn = DriverManager.getConnection(connectionUrl);
			}
		}
		return conn;
	}

}
