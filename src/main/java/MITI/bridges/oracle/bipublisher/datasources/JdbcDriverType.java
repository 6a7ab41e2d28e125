/*
 * Describes known JDBC drivers as data store versions, pairing a driver class and URL prefix with
 * a data store type and a major, minor and patch number. Instances exist only in the static table
 * because the constructor is private. get() resolves a data source's driver first by exact driver
 * class, then by the first URL prefix that the URL starts with. If neither matches it returns null
 * and warns once per driver class.
 */
package MITI.bridges.oracle.bipublisher.datasources;

import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.messages.MIROracleBIPublisher.MBI_OBIP;

import java.util.HashSet;
import java.util.Set;

public class JdbcDriverType extends MIRDataStoreVersion {
	private String name;
	private String driverClass;
	private String urlPrefix;
	
	/**
	 * The data store type and version go to MIRDataStoreVersion; for example the ORACLE_BI row
	 * yields type "ORACLE BI SERVER" at version 10.1.0.
	 */
	private JdbcDriverType(
			String name,
			String driverClass,
			String urlPrefix,
			String dataStoreType,
			int majorVersion,
			int minorVersion,
			int patchVersion) {
		super(dataStoreType, majorVersion, minorVersion, patchVersion);
		this.name = name;
		this.driverClass = driverClass;
		this.urlPrefix = urlPrefix;
	}

	/* ***********************************************************************
	 * Collection of unknown JDBC Driver types. Used to suppress repetitious
	 * warnings.
	 * =********************************************************************/
	private static Set<String> unknownDrivers = new HashSet<String>();
	
	/* ***********************************************************************
	 * Table of supported data stores.
	 * =********************************************************************/
	private static JdbcDriverType [] jdbcDriverTypes = {
		new JdbcDriverType("ORACLE",          "oracle.jdbc.OracleDriver",                "jdbc:oracle:thin",               "ORACLE",              9,0,0),
		new JdbcDriverType("ORACLE_OLD",      "oracle.jdbc.driver.OracleDriver",         "jdbc:oracle:thin",               "ORACLE",              8,0,0),
		new JdbcDriverType("ORACLE_BI",       "oracle.bi.jdbc.AnaJdbcDriver",            "jdbc:oraclebi",                  "ORACLE BI SERVER",   10,1,0),
		new JdbcDriverType("SQLSERVER2000",   "com.microsoft.jdbc.sqlserver.SQLServerDriver",  "jdbc:microsoft:sqlserver","MICROSOFT SQL SERVER", 8,0,0),
		new JdbcDriverType("SQLSERVER2005",   "com.microsoft.sqlserver.jdbc.SQLServerDriver",  "jdbc:sqlserver",          "MICROSOFT SQL SERVER", 9,0,0),
		new JdbcDriverType("SQLSERVER2000",   "hyperion.jdbc.sqlserver.SQLServerDriver", "jdbc:hyperion:sqlserver",        "MICROSOFT SQL SERVER", 8,0,0),
		new JdbcDriverType("SQLSERVER2005",   "weblogic.jdbc.sqlserver.SQLServerDriver", "jdbc:weblogic:sqlserver",        "MICROSOFT SQL SERVER", 9,0,0),
		new JdbcDriverType("IBMDB2UDBV8",     "hyperion.jdbc.db2.DB2Driver",             "jdbc:hyperion:db2",              "DB2/UDB",             8,0,0),
		new JdbcDriverType("IBMDB2UDBV9",     "weblogic.jdbc.db2.DB2Driver",             "jdbc:weblogic:db2",              "DB2/UDB",             9,0,0),
		new JdbcDriverType("INFORMIXIDS10",   "com.informix.jdbc.IfxDriver",             "jdbc:informix-sqli",             "INFORMIX",           10,0,0),
		new JdbcDriverType("SYBASE",          "com.sybase.jdbc3.jdbc.SybDriver",         "jdbc:sybase:Tds",                "SYBASE AS ENTERPRISE",15,0,0),
		new JdbcDriverType("SYBASE",          "hyperion.jdbc.sybase.SybaseDriver",       "jdbc:sybase:Tds",                "SYBASE AS ENTERPRISE",15,0,0),
		new JdbcDriverType("SYBASEIQ12",      "com.sybase.jdbc3.jdbc.SybDriver",         "jdbc:sybase:Tds",                "SYBASE IQ",          12,0,0),
		new JdbcDriverType("NCRTERADATA",     "com.ncr.teradata.TeraDriver",             "jdbc:teradata",                  "TERADATA",            2,5,0),
		new JdbcDriverType("TERADATA12",      "com.teradata.jdbc.TeraDriver",            "jdbc:teradata",                  "TERADATA",           12,0,0),
		new JdbcDriverType("MYSQL",           "com.mysql.jdbc.Driver",                   "jdbc:mysql",                     "MYSQL",               4,1,0),
		new JdbcDriverType("SNOWFLAKE",       "net.snowflake.client.jdbc.SnowflakeDriver","jdbc:snowflake",                "SNOWFLAKE",           1,0,0),
		new JdbcDriverType("NETEZZA4",        "org.netezza.Driver",                      "jdbc:netezza",                   "NETEZZA",             4,0,0),
		new JdbcDriverType("TIMESTEN7",       "com.timesten.jdbc.TimesTenDriver",        "jdbc:timesten:direct:dsn",       "TimesTen",            7,0,0),
		new JdbcDriverType("RPAS13",          "jdbc.sql.oadriver",                       "jdbc:OpenRDA",                   "RPAS",               13,0,0),
	};
	
	public String getName() {
		return name;
	}

	public String getDriverClass() {
		return driverClass;
	}

	public String getUrlPrefix() {
		return urlPrefix;
	}

	/**
	 * Returns the matching table row, or null when neither the driver class nor the URL prefix is
	 * recognised; url must not be null because the fallback calls startsWith on it.
	 */
	public static JdbcDriverType get(
			String rawDriverType,
			String driverClass,
			String url) {
		
		/* ***********************************************************************
		 * First, look for JDBC driver type by driver class.
		 * =********************************************************************/		
		JdbcDriverType driverType = null;
		
		for (JdbcDriverType possibleType : jdbcDriverTypes) {
			// The table value is the receiver, so a null driverClass simply matches nothing and
			// falls through to the URL test.
			if (possibleType.getDriverClass().equals(driverClass)) {
				driverType = possibleType;
				break;
			}
		}
		
		/* ***********************************************************************
		 * Then test if the URL prefixes with any of the known driver types.
		 * =********************************************************************/
		if (driverType == null) {
			for (JdbcDriverType possibleType : jdbcDriverTypes) {
				if (url.startsWith(possibleType.getUrlPrefix())) {
					driverType = possibleType;
					break;
				}
			}
		}
	
		// Reached when both searches fail; the result stays null and the caller must handle that.
		if (driverType == null) {
			complainUnknownDriver(driverClass, url);
		}
	
		return driverType;
	}

	/**
	 * Remembers the class before logging, so repeated calls with the same class stay silent.
	 */
	private static void complainUnknownDriver(String driverClass, String url) {
		if (!unknownDrivers.contains(driverClass)) {
			unknownDrivers.add(driverClass);
			MBI_OBIP.UNKNOWN_JDBC_DRIVER.log(driverClass, url);
		}
	}
}
