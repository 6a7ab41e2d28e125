/*
 * Holds a static table of target databases, each row extending MIRDataStoreVersion with a database
 * name and version numbers. Each row also carries a supported tool-version range, two numeric
 * target server codes, optional default-value descriptions, display names and a Transact-SQL flag.
 * Callers pick rows from targetDatabaseArray and filter them with isSupportedByToolVersion. The
 * is... predicates classify a row by the inherited dataStoreType field rather than by any field
 * set in this class.
 */
package MITI.bridges.ca.erwin8xml.Import;

import MITI.bridges.ca.erwin8xml.Common.Erwin8Common;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRToolVersion;

public class DatabaseMapping extends MIRDataStoreVersion {

	// ---------------------------------------------------------------------------

	/** Tool version from which the target database is available, included */
	int StartVersion;

	/** Last tool version supporting the target database, included; negative means no limit */
	int EndVersion;

	/**
	 * Stored exactly as given in the table; every row of one database family shares the same pair,
	 * e.g. all three DB2/UDB rows use 0x40204e21 and 0xc0.
	 */
	int TargetServer_Long;
	int TargetServer_Short;
	/**
	 * In every table row these equal the Version and Minor passed to the superclass, e.g. SQL
	 * Azure passes 10 and 25 to both.
	 */
	int TargetVersion;
	int TargetVersionMinor;

	/**
	 * Null for databases without default-value descriptions, such as ODBC, Oracle, Progress, SAS,
	 * Sybase and MySQL.
	 */
	Erwin8Common.DefaultValueInfo[] DefaultValuesArray;

	/**
	 * Rows for different versions can share these strings, e.g. both Oracle rows use "Oracle
	 * 10/11" as DataSourceDBMSVersion and both Sybase AS Enterprise rows use "Sybase 12.5/15".
	 */
	String TargetName;
	String DataSourceDBMSType;
	String DataSourceDBMSVersion;
	/**
	 * Set true only for the SQL Server and Sybase AS Enterprise rows of the table.
	 */
	boolean supportTransactSql;

	// ---------------------------------------------------------------------------

	private DatabaseMapping(String databaseName, int Version, int Minor, int Release, int startVersion,
			int endVersion, int targetServerLong, int targetServerShort, int targetVersion, int targetVersionMinor,
			Erwin8Common.DefaultValueInfo[] defaultValuesArray, String targetName, String DataSourceDBMSType,
			String DataSourceDBMSVersion, boolean supportTransactSql) {

		super(databaseName, Version, Minor, Release);

		this.StartVersion = startVersion;
		this.EndVersion = endVersion;

		this.TargetServer_Long = targetServerLong;
		this.TargetServer_Short = targetServerShort;
		this.TargetVersion = targetVersion;
		this.TargetVersionMinor = targetVersionMinor;

		this.DefaultValuesArray = defaultValuesArray;

		this.TargetName = targetName;
		this.DataSourceDBMSType = DataSourceDBMSType;
		this.DataSourceDBMSVersion = DataSourceDBMSVersion;

		this.supportTransactSql = supportTransactSql;

	}

	/**
	 * Both bounds are inclusive. Every row starts at 0x50 (80) except SQL Azure at 0x52 (82). So
	 * for a tool whose getVersionNumber() is 80, every row passes except SQL Azure, which fails
	 * because 82 > 80.
	 */
	public boolean isSupportedByToolVersion(MIRToolVersion v) {

		// start should be lower
		if (this.StartVersion > v.getVersionNumber()) {
			return false;
		}

		// Every row in the table uses -1, so the upper bound is never checked for them.
		if (this.EndVersion < 0) {
			// non defined, no limitation
			return true;
		}
		// end should be bigger
		if (v.getVersionNumber() > this.EndVersion) {
			return false;
		}

		return true;
	}

	public boolean isOracle() {
		// Exact, case-sensitive comparison, as in the other predicates except isDB2.
		if (this.dataStoreType.equals("ORACLE")) {
			return true;
		}
		return false;
	}

	public boolean isDB2() {
		// A substring test, so it is true for DB2/390, DB2/ZOS and DB2/UDB alike; isDB2ZOS picks
		// out a subset of these.
		if (this.dataStoreType.indexOf("DB2") != -1) {
			return true;
		}
		return false;
	}

	public boolean isDB2ZOS() {
		if (this.dataStoreType.equals("DB2/390") || this.dataStoreType.equals("DB2/ZOS")) {
			return true;
		}
		return false;
	}

	public boolean isTeradata() {
		if (this.dataStoreType.equals("TERADATA")) {
			return true;
		}
		return false;
	}

	public boolean isAS400() {
		if (this.dataStoreType.equals("AS/400")) {
			return true;
		}
		return false;
	}

	public boolean isSQLSERVER() {
		if (this.dataStoreType.equals("MICROSOFT SQL SERVER")) {
			return true;
		}
		return false;
	}

	public boolean isSQLAZURE() {
		if (this.dataStoreType.equals("MICROSOFT SQL AZURE")) {
			return true;
		}
		return false;
	}

	public boolean isSAS() {
		if (this.dataStoreType.equals("SAS")) {
			return true;
		}
		return false;
	}

	/**
	 * A database can appear in several rows that differ only in version data, e.g. three DB2/UDB
	 * rows for 9.1, 9.5 and 9.7. The two ODBC rows are not adjacent, so code that searches by name
	 * must also compare versions to find the right row.
	 */
	public static DatabaseMapping[] targetDatabaseArray = {
			new DatabaseMapping("ODBC", 2, 0, 0, 0x50, -1, 0x40204e41, 0xc2, 2, 0, null, "ODBC 2.0", "ODBC",
					"ODBC 2.0", false),
			new DatabaseMapping("AS/400", 4, 0, 0, 0x50, -1, 0x40204e4b, 0xbd, 4, 0, Erwin8Common.DefaultValueAS400Array,
					"AS/400 4", "DB2 for i", "DB2 for i 5/6", false),
			new DatabaseMapping("DB2/390", 8, 1, 0, 0x50, -1, 0x40204e22, 0xaa, 8, 1,
					Erwin8Common.DefaultValueDB2390Array, "DB2/390 8", "DB2 for z/OS", "DB2 for z/OS 8.1", false),
			new DatabaseMapping("DB2/ZOS", 9, 1, 0, 0x50, -1, 0x40204e22, 0xaa, 9, 1,
					Erwin8Common.DefaultValueDB2390Array, "DB2/zOS 9", "DB2 for z/OS", "DB2 for z/OS 9.1", false),
			new DatabaseMapping("DB2/UDB", 9, 1, 0, 0x50, -1, 0x40204e21, 0xc0, 9, 1,
					Erwin8Common.DefaultValueDB2UDBArray, "DB2/UDB 9", "DB2 for LUW", "DB2 for LUW 9.1", false),
			new DatabaseMapping("DB2/UDB", 9, 5, 0, 0x50, -1, 0x40204e21, 0xc0, 9, 5,
					Erwin8Common.DefaultValueDB2UDBArray, "DB2/UDB 9", "DB2 for LUW", "DB2 for LUW 9.5", false),
			new DatabaseMapping("DB2/UDB", 9, 7, 0, 0x50, -1, 0x40204e21, 0xc0, 9, 7,
					Erwin8Common.DefaultValueDB2UDBArray, "DB2/UDB 9", "DB2 for LUW", "DB2 for LUW 9.7", false),
			new DatabaseMapping("INFORMIX", 9, 2, 0, 0x50, -1, 0x40204e3e, 0xb3, 9, 2,
					Erwin8Common.DefaultValueInformixArray, "INFORMIX 9.x", "Informix", "Informix 9.2/10/11", false),
			new DatabaseMapping("ODBC", 3, 0, 0, 0x50, -1, 0x40204e41, 0xc2, 3, 0, null, "ODBC 3.0", "ODBC",
					"ODBC 3.0", false),
			new DatabaseMapping("ORACLE", 10, 0, 0, 0x50, -1, 0x40204e23, 0xae, 10, 0, null, "ORACLE 10.x", "Oracle",
					"Oracle 10/11", false),
			new DatabaseMapping("ORACLE", 11, 0, 0, 0x50, -1, 0x40204e23, 0xae, 11, 0, null, "ORACLE 11.x", "Oracle",
					"Oracle 10/11", false),
			new DatabaseMapping("PROGRESS", 9, 0, 0, 0x50, -1, 0x40204e42, 0xbc, 9, 0, null, "PROGRESS 8.x", "Progress",
					"Progress 9/10", false),
			new DatabaseMapping("SAS", 1, 0, 0, 0x50, -1, 0x40204e45, 0xc4, 1, 0, null, "SAS", "SAS", "SAS", false),
			new DatabaseMapping("MICROSOFT SQL SERVER", 8, 0, 0, 0x50, -1, 0x40204e48, 0xac, 8, 0,
					Erwin8Common.DefaultValueSQLServerArray, "SQL Server 2000", "SQL Server", "SQL Server 2000", true),
			new DatabaseMapping("MICROSOFT SQL SERVER", 9, 0, 0, 0x50, -1, 0x40204e48, 0xac, 9, 0,
					Erwin8Common.DefaultValueSQLServerArray, "SQL Server 2005", "SQL Server", "SQL Server 2005", true),
			new DatabaseMapping("MICROSOFT SQL SERVER", 10, 0, 0, 0x50, -1, 0x40204e48, 0xac, 10, 0,
					Erwin8Common.DefaultValueSQLServerArray, "SQL Server 2008", "SQL Server", "SQL Server 2008",
					true),
			new DatabaseMapping("MICROSOFT SQL AZURE", 10, 25, 0, 0x52, -1, 0x40204eec, 0xc7, 10, 25,
					Erwin8Common.DefaultValueSQLAzureArray, "SQL Azure", "SQL Azure", "SQL Azure", false),
			new DatabaseMapping("SYBASE AS ENTERPRISE", 12, 5, 1, 0x50, -1, 0x40204e49, 0xad, 12, 5, null,
					"SYBASE AS Enterprise 12.5", "Sybase", "Sybase 12.5/15", true),
			new DatabaseMapping("SYBASE AS ENTERPRISE", 15, 0, 0, 0x50, -1, 0x40204e49, 0xad, 15, 0, null,
					"SYBASE AS Enterprise 15.0", "Sybase", "Sybase 12.5/15", true),
			new DatabaseMapping("MYSQL", 5, 0, 0, 0x50, -1, 0x40204eb9, 0xc6, 5, 0, null, "MySQL 5.0", "MySQL",
					"MySQL 5.0", false),
			new DatabaseMapping("SYBASE IQ", 12, 5, 0, 0x50, -1, 0x40204eba, 0xc5, 12, 5, null, "SYBASE AS IQ 12.5",
					"SybaseIQ", "Sybase IQ 12.5", false),
			new DatabaseMapping("TERADATA", 2, 6, 0, 0x50, -1, 0x40204e4a, 0xbe, 2, 6,
					Erwin8Common.DefaultValueTeradataArray, "Teradata 2.x", "Teradata", "Teradata 2.6", false),
			new DatabaseMapping("TERADATA", 12, 0, 0, 0x50, -1, 0x40204e4a, 0xbe, 12, 0,
					Erwin8Common.DefaultValueTeradataArray, "Teradata 12", "Teradata", "Teradata 12", false),
			new DatabaseMapping("TERADATA", 13, 0, 0, 0x50, -1, 0x40204e4a, 0xbe, 13, 0,
					Erwin8Common.DefaultValueTeradataArray, "Teradata 13", "Teradata", "Teradata 13", false), };

}
