package MITI.bridges.Denodo.Import;

import MITI.bridges.datatypelib.MIRDataStoreVersion;

/**
 * The data store of a JDBC data source of Denodo: its adapter name and version (the DATABASENAME
 * and DATABASEVERSION of the data source's VQL), and the data store and version they stand for.
 */
public class DatabaseTypeMapping extends MIRDataStoreVersion {
	final String targetName;
	final String targetVersion;

	/**
	 * The known adapters; the first, a generic JDBC source, stands for those of no other entry.
	 */
	static final DatabaseTypeMapping[] targetDatabaseArray = {
			new DatabaseTypeMapping("generic", "", "ODBC", 3, 0),
			new DatabaseTypeMapping("postgresql", "9", "POSTGRESQL", 9, 0),
			new DatabaseTypeMapping("postgresql", "10", "POSTGRESQL", 10, 0),
			new DatabaseTypeMapping("postgresql", "12", "POSTGRESQL", 12, 0),
			new DatabaseTypeMapping("oracle", "11g", "ORACLE", 11, 0),
			new DatabaseTypeMapping("oracle", "12c", "ORACLE", 12, 0),
			new DatabaseTypeMapping("oracle", "19c", "ORACLE", 19, 0),
			new DatabaseTypeMapping("sqlserver", "2014", "MICROSOFT SQL SERVER", 12, 0),
			new DatabaseTypeMapping("sqlserver", "2016", "MICROSOFT SQL SERVER", 13, 0),
			new DatabaseTypeMapping("sqlserver", "2019", "MICROSOFT SQL SERVER", 15, 0),
			new DatabaseTypeMapping("mysql", "5", "MYSQL", 5, 0),
			new DatabaseTypeMapping("mysql", "8", "MYSQL", 8, 0),
			new DatabaseTypeMapping("db2", "11", "IBM DB2 UDB", 11, 0),
			new DatabaseTypeMapping("teradata", "16", "TERADATA", 16, 0),
			new DatabaseTypeMapping("hive", "2.0.0", "APACHE HIVE", 2, 0),
			new DatabaseTypeMapping("snowflake", "", "SNOWFLAKE", 1, 0),
			new DatabaseTypeMapping("redshift", "", "AMAZON REDSHIFT", 1, 0) };

	DatabaseTypeMapping(String targetName, String targetVersion, String dataStore, int major, int minor) {
		super(dataStore, major, minor, 0);
		this.targetName = targetName;
		this.targetVersion = targetVersion;
	}
}
