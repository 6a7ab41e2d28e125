/*
 * Builds a fixed table of supported target databases. Each row pairs a DBMS name and a
 * major/minor/patch version, which go to the MIRDataStoreVersion superclass, with an identifier
 * from Common and two display strings. The constructor is private, so the public static array is
 * the only source of instances, and it is filled once when the class loads.
 */
package MITI.bridges.oracle.odm.Import;

import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.oracle.odm.common.Common;

public class DatabaseMapping extends MIRDataStoreVersion {
	
	
	/**
	 * Holds one of the RDBMS identifier constants from Common, the same values DatabaseTypeMapping
	 * returns for a numeric type code.
	 */
	String Rdbms_ID;
	String TargetName;
	String DataSourceDBMSVersion;
	
	private DatabaseMapping(String DBMSName, int MajorVersion, int MinorVersion, int PatchLevelVersion, String Rdbms_ID, String targetName, String dataSourceDBMSVersion){

		super(DBMSName, MajorVersion, MinorVersion, PatchLevelVersion);
		this.Rdbms_ID = Rdbms_ID;
		TargetName = targetName;
		DataSourceDBMSVersion = dataSourceDBMSVersion;

	}

	/**
	 * The two 12c rows share the DataSourceDBMSVersion "Oracle Database 12c" and differ only in
	 * minor version (0 vs 2), identifier and TargetName. The array is public and not final, so
	 * other code can replace or reorder its entries.
	 */
	public static DatabaseMapping targetDatabaseArray[] = {
			
		new DatabaseMapping("ORACLE", 9, 0, 0, Common.RDBMS_ORACLE_9I, "ORACLE 9.x", "Oracle9i"),
		new DatabaseMapping("ORACLE", 10, 0, 0, Common.RDBMS_ORACLE_DATABASE_10G, "ORACLE 10.x", "Oracle Database 10g"),
		new DatabaseMapping("ORACLE", 11, 0, 0, Common.RDBMS_ORACLE_DATABASE_11G, "ORACLE 11.x", "Oracle Database 11g"),
		new DatabaseMapping("ORACLE", 12, 0, 0, Common.RDBMS_ORACLE_DATABASE_12C, "Oracle Database 12c", "Oracle Database 12c"),
		new DatabaseMapping("ORACLE", 12, 2, 0, Common.RDBMS_ORACLE_DATABASE_12CR2, "Oracle Database 12cR2", "Oracle Database 12c"),
		new DatabaseMapping("MICROSOFT SQL SERVER", 8, 0, 0, Common.RDBMS_SQL_SERVER_2000, "SQL Server 2000", "SQL Server 2000"),
		new DatabaseMapping("MICROSOFT SQL SERVER", 9, 0, 0, Common.RDBMS_SQL_SERVER_2005, "SQL Server 2005", "SQL Server 2005"),	
		new DatabaseMapping("MICROSOFT SQL SERVER", 10, 0, 0, Common.RDBMS_SQL_SERVER_2008, "SQL Server 2008", "SQL Server 2008"),
		new DatabaseMapping("MICROSOFT SQL SERVER", 11, 0, 0, Common.RDBMS_SQL_SERVER_2012, "SQL Server 2012", "SQL Server 2012"),
		new DatabaseMapping("DB2/390", 7, 0, 0, Common.RDBMS_DB2_390_7, "DB2/390 7", "DB2/390 7"),
		new DatabaseMapping("DB2/390", 8, 0, 0, Common.RDBMS_DB2_390_8, "DB2/390 8", "DB2/390 8"),
		new DatabaseMapping("DB2/UDB", 7, 1, 0, Common.RDBMS_DB2_UDB_7_1, "DB2/UDB 7", "DB2/UDB 7.1"),
		new DatabaseMapping("DB2/UDB", 8, 1, 0, Common.RDBMS_DB2_UDB_8_1, "DB2/UDB 8", "DB2/UDB 8.1"),
		new DatabaseMapping("DB2/UDB", 9, 0, 0, Common.RDBMS_DB2_UDB_9, "DB2/UDB 9", "DB2/UDB 9")	
		
	};
}
