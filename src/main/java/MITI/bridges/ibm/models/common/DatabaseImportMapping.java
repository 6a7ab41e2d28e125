/*
 * Holds a fixed table that ties each vendor name and vendor version string to a data store
 * identity (a name plus major, minor and revision numbers handed to MIRDataStoreVersion) and to a
 * target name string. Entries can only be built through the private constructor, so the static
 * array holds every instance this class creates. The table is many-to-one both ways: several
 * vendor/version pairs collapse onto one identity, and many identities share one target name.
 */
package MITI.bridges.ibm.models.common;

import MITI.bridges.datatypelib.MIRDataStoreVersion;

/**
 * Each entry is itself a MIRDataStoreVersion, so it can be passed wherever that type is expected,
 * with the three extra strings carried alongside.
 */
public class DatabaseImportMapping extends MIRDataStoreVersion {

	/**
	 * Vendor label such as "DB2 UDB iSeries"; it is not unique, since one vendor spans many rows,
	 * and one name can appear under two vendors (SYBASE AS ENTERPRISE under both "Sybase" and
	 * "Sybase ASE").
	 */
	public String vendor;
	/**
	 * Vendor-facing version text, free-form rather than numeric ("V5R2", "2005", "V8
	 * (Compatibility Mode)"); paired with vendor it picks out exactly one row of the table, even
	 * where the numeric version repeats.
	 */
	public String version;
	/**
	 * Target label the entry maps to; it does not follow the numeric version, e.g. DB2/UDB 9.1
	 * through 10.5 all give "DB2/UDB 9", and AS/400 5.4, 6.1 and 7.1 all give "AS/400 4".
	 */
	public String targetName;

	/**
	 * The first four arguments go to the superclass unchanged; the last three are stored exactly
	 * as given, with no checking or normalising.
	 */
	private DatabaseImportMapping(String name, int major, int minor, int revision, String vendor, String version, String targetName)
	{
		super(name, major, minor, revision);
		this.vendor = vendor;
		this.version = version;
		this.targetName = targetName;
	}

	/**
	 * Rows are grouped by name, except the DB2/UDB 8.2 row, which sits first ahead of the other
	 * DB2/UDB rows, so the order is not sorted by name or version. Rows that share name, major,
	 * minor and revision differ only in their vendor or version text: DB2/390 8.0.0 has both a
	 * New-Function Mode row and a Compatibility Mode row, and DERBY 10.0.0 is reached from both
	 * Cloudscape 5.1 and Derby 10.0. The numbers need not match the vendor text, as with SQL
	 * Server "2008" stored as 10.0.0.
	 */
	public static DatabaseImportMapping[] targetDatabaseArray =
			{
			new DatabaseImportMapping( "DB2/UDB", 8, 2, 0, "DB2 UDB", "V8.2", "DB2/UDB 8" )
			,new DatabaseImportMapping( "AS/400", 5, 1, 0, "DB2 UDB iSeries", "V5R1", "SQL/400" )
			,new DatabaseImportMapping( "AS/400", 5, 2, 0, "DB2 UDB iSeries", "V5R2", "AS/400 2" )
			,new DatabaseImportMapping( "AS/400", 5, 3, 0, "DB2 UDB iSeries", "V5R3", "AS/400 3" )  
			,new DatabaseImportMapping( "AS/400", 5, 4, 0, "DB2 UDB iSeries", "V5R4", "AS/400 4" )
			,new DatabaseImportMapping( "AS/400", 6, 1, 0, "DB2 UDB iSeries", "V6R1", "AS/400 4" )
			,new DatabaseImportMapping( "AS/400", 7, 1, 0, "DB2 UDB iSeries", "V7R1", "AS/400 4" )
 			,new DatabaseImportMapping( "DB2/390", 7, 0, 0,  "DB2 UDB zSeries", "V7", "DB2/390 7" )
			,new DatabaseImportMapping( "DB2/390", 8, 0, 0,  "DB2 UDB zSeries", "V8 (New-Function Mode)", "DB2/390 8" )
			,new DatabaseImportMapping( "DB2/390", 8, 0, 0,  "DB2 UDB zSeries", "V8 (Compatibility Mode)", "DB2/390 8" )
			,new DatabaseImportMapping( "DB2/ZOS", 9, 0, 0,  "DB2 UDB zSeries", "V9 (New-Function Mode)", "DB2/zOS 9" )
			,new DatabaseImportMapping( "DB2/ZOS", 9, 0, 0,  "DB2 UDB zSeries", "V9 (Compatibility Mode)", "DB2/zOS 9" )
			,new DatabaseImportMapping( "DB2/ZOS", 10, 0, 0,  "DB2 UDB zSeries", "V10 (New-Function Mode)", "DB2/zOS 9" )
			,new DatabaseImportMapping( "DB2/ZOS", 10, 0, 0,  "DB2 UDB zSeries", "V10 (Conversion Mode)", "DB2/zOS 9" )
			,new DatabaseImportMapping( "DB2/ZOS", 11, 0, 0,  "DB2 UDB zSeries", "V11 (New-Function Mode)", "DB2/zOS 9" )
			,new DatabaseImportMapping( "DB2/ZOS", 11, 0, 0,  "DB2 UDB zSeries", "V11 (Conversion Mode)", "DB2/zOS 9" )
			
			
			,new DatabaseImportMapping( "DB2/UDB", 7, 2, 0, "DB2 UDB", "V7.2", "DB2/UDB 7" )
			,new DatabaseImportMapping( "DB2/UDB", 8, 1, 0, "DB2 UDB", "V8.1", "DB2/UDB 8" )
			,new DatabaseImportMapping( "DB2/UDB", 9, 1, 0, "DB2 UDB", "V9.1", "DB2/UDB 9" )
			,new DatabaseImportMapping( "DB2/UDB", 9, 5, 0, "DB2 UDB", "V9.5", "DB2/UDB 9" )
			,new DatabaseImportMapping( "DB2/UDB", 9, 7, 0, "DB2 UDB", "V9.7", "DB2/UDB 9" )
			,new DatabaseImportMapping( "DB2/UDB", 9, 8, 0, "DB2 UDB", "V9.8", "DB2/UDB 9" )
			,new DatabaseImportMapping( "DB2/UDB", 10, 1, 0, "DB2 UDB", "V10.1", "DB2/UDB 9" )
			,new DatabaseImportMapping( "DB2/UDB", 10, 5, 0, "DB2 UDB", "V10.5", "DB2/UDB 9" )
		   
			,new DatabaseImportMapping( "ORACLE", 7, 3, 0,  "Oracle", "7.3", "ORACLE 7.3" )
			,new DatabaseImportMapping( "ORACLE", 8, 0, 0,  "Oracle", "8", "ORACLE 8.x" )
			,new DatabaseImportMapping( "ORACLE", 9, 0, 0,  "Oracle", "9", "ORACLE 9.x" )
			,new DatabaseImportMapping( "ORACLE", 10, 0, 0,  "Oracle", "10", "ORACLE 10.x" )
			,new DatabaseImportMapping( "ORACLE", 11, 0, 0,  "Oracle", "11", "ORACLE 11.x" )

			,new DatabaseImportMapping( "INFORMIX", 9, 2, 0,  "Informix", "9.2", "INFORMIX 9.x" )
			,new DatabaseImportMapping( "INFORMIX", 9, 3, 0,  "Informix", "9.3", "INFORMIX 9.x" )
			,new DatabaseImportMapping( "INFORMIX", 9, 4, 0,  "Informix", "9.4", "INFORMIX 9.x" )
			,new DatabaseImportMapping( "INFORMIX", 10, 0, 0, "Informix", "10.0", "INFORMIX 9.x" )
			,new DatabaseImportMapping( "INFORMIX", 11, 0, 0, "Informix", "11.0", "INFORMIX 9.x" )
			,new DatabaseImportMapping( "INFORMIX", 11, 1, 0, "Informix", "11.1", "INFORMIX 9.x" )
			,new DatabaseImportMapping( "INFORMIX", 11, 5, 0, "Informix", "11.5", "INFORMIX 9.x" )
			,new DatabaseImportMapping( "INFORMIX", 11, 7, 0, "Informix", "11.7", "INFORMIX 9.x" )
			
			,new DatabaseImportMapping( "MICROSOFT SQL SERVER", 8, 0, 0, "SQL Server", "2000", "SQL Server 2000" )
			,new DatabaseImportMapping( "MICROSOFT SQL SERVER", 9, 0, 0, "SQL Server", "2005", "SQL Server 2005" )
			,new DatabaseImportMapping( "MICROSOFT SQL SERVER", 10, 0, 0, "SQL Server", "2008", "SQL Server 2008" )
			,new DatabaseImportMapping( "MICROSOFT SQL SERVER", 11, 0, 0, "SQL Server", "2012", "SQL Server 2012" )

			,new DatabaseImportMapping( "SYBASE AS ENTERPRISE", 12, 0, 0, "Sybase", "12.0", "SYBASE AS Enterprise 12.0" )
			,new DatabaseImportMapping( "SYBASE AS ENTERPRISE", 12, 5, 0, "Sybase", "12.5", "SYBASE AS Enterprise 12.5" )
			,new DatabaseImportMapping( "SYBASE AS ENTERPRISE", 12, 5, 0, "Sybase", "12.x", "SYBASE AS Enterprise 12.5" )
			,new DatabaseImportMapping( "SYBASE AS ENTERPRISE", 15, 0, 0, "Sybase", "15.0", "SYBASE AS Enterprise 15.0" )
			,new DatabaseImportMapping( "SYBASE AS ENTERPRISE", 15, 0, 0, "Sybase ASE", "15.0", "SYBASE AS Enterprise 15.0" )
			,new DatabaseImportMapping( "SYBASE AS ENTERPRISE", 15, 5, 0, "Sybase ASE", "15.5", "SYBASE AS Enterprise 15.0" )
			,new DatabaseImportMapping( "SYBASE AS ENTERPRISE", 15, 7, 0, "Sybase ASE", "15.7", "SYBASE AS Enterprise 15.0" )
			
			,new DatabaseImportMapping( "DERBY", 10, 0, 0, "Cloudscape", "5.1", "Derby" )
			,new DatabaseImportMapping( "DERBY", 10, 0, 0, "Derby", "10.0", "Derby" )
			,new DatabaseImportMapping( "DERBY", 10, 1, 0, "Derby", "10.1", "Derby" )
			,new DatabaseImportMapping( "DERBY", 10, 2, 0, "Derby", "10.2", "Derby" )
	
			,new DatabaseImportMapping( "TERADATA", 2, 0, 0, "Teradata", "V2.x", "Teradata 2.x" )
			,new DatabaseImportMapping( "TERADATA", 12, 0, 0, "Teradata", "V12.x", "Teradata 2.x" )
			,new DatabaseImportMapping( "TERADATA", 13, 0, 0, "Teradata", "V13.x", "Teradata 2.x" )
			,new DatabaseImportMapping( "TERADATA", 14, 0, 0, "Teradata", "V14.x", "Teradata 2.x" )
			
			,new DatabaseImportMapping( "MYSQL", 4, 0, 0, "MySql", "4.0", "MySQL 4.0" )
			,new DatabaseImportMapping( "MYSQL", 4, 1, 0, "MySql", "4.1", "MySQL 4.0" )
			,new DatabaseImportMapping( "MYSQL", 5, 0, 0, "MySql", "5.0", "MySQL 5.0" )
			,new DatabaseImportMapping( "MYSQL", 5, 1, 0, "MySql", "5.1", "MySQL 5.0" )
			
			,new DatabaseImportMapping( "JDBC", 1, 0, 0 , "Generic JDBC", "1.0", "JDBC" )
			
			,new DatabaseImportMapping( "NETEZZA", 6, 0, 0, "Netezza", "6.x", "Netezza 6.x" )
			,new DatabaseImportMapping( "NETEZZA", 7, 0, 0, "Netezza", "7.x", "Netezza 7.x" )
			
			,new DatabaseImportMapping( "POSTGRESQL", 8, 3, 0, "Postgres", "8.x", "PostgreSQL 7" )
			,new DatabaseImportMapping( "POSTGRESQL", 9, 2, 0, "Postgres", "9.x", "PostgreSQL 7" )
			
			,new DatabaseImportMapping( "BIGINSIGHTS", 2, 1, 0, "BigInsights", "2.1", "BigInsights 2.1" )
			

		}; 

}
