/*
 * Opens the JDBC connection an import works through and keeps what the driver's metadata reports
 * about the database and the driver. The constructor loads the driver class, connects, then reads
 * the properties once; if reading them fails, the connection is closed and dropped before the
 * error is rethrown. getDbConnection reconnects when the connection is null or closed.
 * createConnection opens another connection with the current options and keeps it as the main one
 * only when the main one is gone. The supported flags let callers tell a zero or empty value the
 * driver did not report from a real one.
 */
package MITI.bridges.jdbc4.Import.database.metadata.connection;

import MITI.MIRException;
import MITI.bridges.jdbc4.Import.database.mimb.ImportOptions;
import MITI.messages.MIRJdbcCommon.MBI_JDBC4;
import MITI.messages.MIRModelBridge.BLIB;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;

/**
 * The connection to the database and what its driver tells of the database and of itself (product,
 * versions, case of the stored names). A metadata call the driver lacks is recorded as not supported.
 */
public class DatabaseEnvironmentImporter
{
	private final ImportOptions options;
	private Connection dbConnection = null;
	private String productName = "";
	private String strVersion = "";
	private int databaseMajorVersion = 0;
	private int databaseMinorVersion = 0;
	private String driverName = "";
	private String driverVersion = "";
	private int driverMajorVersion = 0;
	private int driverMinorVersion = 0;
	private int jdbcMajorVersion = 0;
	private int jdbcMinorVersion = 0;
	/**
	 * Each flag stays true until its metadata call throws; the product name's flag instead turns
	 * false when the driver returns null.
	 */
	private boolean supportedProductName = true;
	private boolean supportedDriverName = true;
	private boolean supportedDriverVersion = true;
	private boolean supportedJdbcMajorVersion = true;
	private boolean supportedJdbcMinorVersion = true;
	/**
	 * Set only once storesMixedCase was read without error, so while this is false, a false
	 * storesMixedCase means the driver did not tell.
	 */
	private boolean caseSensitivePropertiesLoaded = false;
	private boolean storesMixedCase = false;

	/**
	 * Loads the driver class, connects and reads the database and driver properties; without a
	 * required connection it does neither.
	 */
	public DatabaseEnvironmentImporter(ImportOptions options, boolean isRequireDatabaseConnection) throws SQLException, MIRException
	{
		this.options = options;
		// Without a required connection the defaults stay and dbConnection is null until
		// getDbConnection or createConnection connects.
		if (!isRequireDatabaseConnection)
		{
			return;
		}
		String driverClassName = options.getDriverClassName();
		if (driverClassName != null && !driverClassName.isEmpty())
		{
			try
			{
				// NoClassDefFoundError is caught too, since a driver class that is found but lacks
				// one of its own dependencies throws it instead of ClassNotFoundException.
				Class.forName(driverClassName);
			}
			catch (ClassNotFoundException | NoClassDefFoundError e)
			{
				throw new MIRException(MBI_JDBC4.MSG_LOAD_DRIVER_FAILED.getMessage(driverClassName));
			}
		}
		// a failed connection is an SQLException, which the callers report with the URL
		try
		{
			dbConnection = JdbcConnectionHelper.getNewDatabaseConnectionInstance(options);
		}
		catch (MIRException e)
		{
			throw new SQLException(e.getMessage(), e);
		}
		try
		{
			loadProperties(dbConnection.getMetaData());
		}
		catch (SQLException | RuntimeException | Error e)
		{
			// Closing here keeps a half-built object from holding an open connection; a close
			// error is attached as suppressed, so the original failure is the one thrown.
			try
			{
				dbConnection.close();
			}
			catch (SQLException closeError)
			{
				e.addSuppressed(closeError);
			}
			dbConnection = null;
			throw e;
		}
	}

	private void loadProperties(DatabaseMetaData meta) throws SQLException
	{
		// These four calls sit outside any try, so their failure aborts the constructor, while the
		// driver and JDBC calls below only clear their flag.
		productName = meta.getDatabaseProductName();
		strVersion = meta.getDatabaseProductVersion();
		databaseMajorVersion = meta.getDatabaseMajorVersion();
		databaseMinorVersion = meta.getDatabaseMinorVersion();
		try
		{
			driverName = meta.getDriverName();
		}
		catch (SQLException | RuntimeException | AbstractMethodError e)
		{
			supportedDriverName = false;
		}
		try
		{
			// The three version calls share one flag: if the minor version throws, the string and
			// major version already read are kept but reported as unsupported.
			driverVersion = meta.getDriverVersion();
			driverMajorVersion = meta.getDriverMajorVersion();
			driverMinorVersion = meta.getDriverMinorVersion();
		}
		catch (SQLException | RuntimeException | AbstractMethodError e)
		{
			supportedDriverVersion = false;
		}
		try
		{
			jdbcMajorVersion = meta.getJDBCMajorVersion();
		}
		catch (SQLException | RuntimeException | AbstractMethodError e)
		{
			supportedJdbcMajorVersion = false;
		}
		try
		{
			jdbcMinorVersion = meta.getJDBCMinorVersion();
		}
		catch (SQLException | RuntimeException | AbstractMethodError e)
		{
			supportedJdbcMinorVersion = false;
		}
		supportedProductName = productName != null;
		try
		{
			// True when the driver either stores or supports mixed-case names; when the first call
			// returns true, the second is not made.
			storesMixedCase = meta.storesMixedCaseIdentifiers() || meta.supportsMixedCaseIdentifiers();
			caseSensitivePropertiesLoaded = true;
		}
		catch (SQLException | RuntimeException | AbstractMethodError e)
		{
			BLIB.DBG_DEBUG.log("The driver does not tell how it stores the names.");
		}
		BLIB.DBG_DEBUG.log(String.format("Connected to %s %s (driver %s %s, JDBC %d.%d)", productName, strVersion, driverName,
				driverVersion, jdbcMajorVersion, jdbcMinorVersion));
	}

	/**
	 * The main connection, made again when it was closed.
	 */
	public Connection getDbConnection()
	{
		try
		{
			// A reopened connection uses the options as they are now, so a URL changed since, as
			// by setCatalog, takes effect; a failure becomes an unchecked IllegalStateException
			// carrying the URL.
			if (dbConnection == null || dbConnection.isClosed())
			{
				dbConnection = JdbcConnectionHelper.getNewDatabaseConnectionInstance(options);
			}
		}
		catch (SQLException | MIRException e)
		{
			throw new IllegalStateException(MBI_JDBC4.MSG_CONNECTION_FAILED.getMessage(options.getConnectionString(), e.getMessage()), e);
		}
		return dbConnection;
	}

	/**
	 * A new connection with the current options. It becomes the main connection when that one is
	 * closed; otherwise the caller closes it.
	 */
	public Connection createConnection() throws MIRException
	{
		Connection connection = JdbcConnectionHelper.getNewDatabaseConnectionInstance(options);
		try
		{
			// When isClosed itself throws, the old connection is treated as unusable and replaced;
			// while the main one is still open, the new one is returned without being kept.
			if (dbConnection == null || dbConnection.isClosed())
			{
				dbConnection = connection;
			}
		}
		catch (SQLException e)
		{
			dbConnection = connection;
		}
		return connection;
	}

	public String getProductName()
	{
		return productName;
	}

	public String getStrVersion()
	{
		return strVersion;
	}

	public int getDatabaseMajorVersion()
	{
		return databaseMajorVersion;
	}

	public int getDatabaseMinorVersion()
	{
		return databaseMinorVersion;
	}

	public String getDriverName()
	{
		return driverName;
	}

	public String getDriverVersion()
	{
		return driverVersion;
	}

	public int getDriverMajorVersion()
	{
		return driverMajorVersion;
	}

	public int getDriverMinorVersion()
	{
		return driverMinorVersion;
	}

	public int getJdbcMajorVersion()
	{
		return jdbcMajorVersion;
	}

	public int getJdbcMinorVersion()
	{
		return jdbcMinorVersion;
	}

	public boolean isSupportedProductName()
	{
		return supportedProductName;
	}

	public boolean isSupportedDriverName()
	{
		return supportedDriverName;
	}

	public boolean isSupportedDriverVersion()
	{
		return supportedDriverVersion;
	}

	public boolean isSupportedJdbcMajorVersion()
	{
		return supportedJdbcMajorVersion;
	}

	public boolean isSupportedJdbcMinorVersion()
	{
		return supportedJdbcMinorVersion;
	}

	public boolean isCaseSensitivePropertiesLoaded()
	{
		return caseSensitivePropertiesLoaded;
	}

	public boolean getStoresMixedCase()
	{
		// Meaningful only when isCaseSensitivePropertiesLoaded is true; otherwise it is the
		// default false.
		return storesMixedCase;
	}
}
