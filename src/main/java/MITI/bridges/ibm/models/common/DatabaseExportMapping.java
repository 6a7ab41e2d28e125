/*
 * Holds a fixed catalog of export targets, where each entry ties a data store name and
 * major/minor/patch version (kept by the MIRDataStoreVersion superclass) to a target database
 * option string, vendor name and version labels, a sequence-support flag, and an inclusive range
 * of tool version numbers. isSupportedByToolVersion tests a MIRToolVersion's number against that
 * range, and a negative end value leaves the range open. Callers read the public static
 * OptionTargetDatabaseMap array or the separate defaultDatabaseMap entry. Nothing here is
 * synchronized, and every field and static is public and mutable.
 */
package MITI.bridges.ibm.models.common;

import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRToolVersion;

/**
 * This class helps define and maintain the mapping of potential extract databases to their target database option values.
 * It also helps to maintain the tool versions that support each database version.
 */
public class DatabaseExportMapping extends MIRDataStoreVersion {
	/**
	 * Matches the -1 end value used in the table rows: any negative endVersion makes
	 * isSupportedByToolVersion skip the upper bound, so -1 is just one such value.
	 */
	public static final int VERSION_ANY = -1;
	/**
	 * These tool version numbers are on the same scale as the startVersion and endVersion literals
	 * in the table (610, 700, 750 and so on), and both are compared directly with
	 * MIRToolVersion.getVersionNumber().
	 */
	public static final int VERSION_610 = 610;
	public static final int VERSION_611 = 611;
	public static final int VERSION_700 = 700;
	public static final int VERSION_703 = 703;
	public static final int VERSION_750 = 750;
	public static final int VERSION_751 = 751;
	public static final int VERSION_752 = 752;
	public static final int VERSION_753 = 753;
	public static final int VERSION_760 = 760;
	public static final int VERSION_810 = 810;
	public static final int VERSION_850 = 850;
	public static final int VERSION_910 = 910;
	public static final int VERSION_911 = 911;

	/**
	 * The option strings are read when the class initializes, so they must stay declared above the
	 * table. They are not final, but each entry copies the String reference into optionValue when
	 * it is built, so reassigning a constant later leaves existing entries unchanged.
	 */
	public static String OPTION_TARGETDB_CLOUDSCAPE_51 = "IBM Cloudscape 5.1";
	public static String OPTION_TARGETDB_DERBY_10 = "IBM Derby 10.0";

	public static String OPTION_TARGETDB_DB2UDB_81 = "IBM DB2 UDB V8.1";
	public static String OPTION_TARGETDB_DB2UDB_82 = "IBM DB2 UDB V8.2";
	public static String OPTION_TARGETDB_DB2UDB_91 = "IBM DB2 UDB V9.1";
	public static String OPTION_TARGETDB_DB2UDB_95 = "IBM DB2 UDB V9.5";
	public static String OPTION_TARGETDB_DB2UDB_97 = "IBM DB2 UDB V9.7";
	public static String OPTION_TARGETDB_DB2UDB_98 = "IBM DB2 UDB V9.8";
	public static String OPTION_TARGETDB_DB2UDB_10_1 = "IBM DB2 UDB V10.1";
	public static String OPTION_TARGETDB_DB2UDB_10_5 = "IBM DB2 UDB V10.5";
	public static String OPTION_TARGETDB_DB2UDB_ISERIES_51 = "IBM DB2 UDB iSeries V5R1";
	public static String OPTION_TARGETDB_DB2UDB_ISERIES_52 = "IBM DB2 UDB iSeries V5R2";
	public static String OPTION_TARGETDB_DB2UDB_ISERIES_53 = "IBM DB2 UDB iSeries V5R3";
	public static String OPTION_TARGETDB_DB2UDB_ISERIES_54 = "IBM DB2 UDB iSeries V5R4";
	public static String OPTION_TARGETDB_DB2UDB_ISERIES_61 = "IBM DB2 UDB iSeries V6R1";
	public static String OPTION_TARGETDB_DB2UDB_ISERIES_71 = "IBM DB2 UDB iSeries V7R1";
	public static String OPTION_TARGETDB_DB2UDB_ZSERIES_7 = "IBM DB2 UDB zSeries V7";
	/**
	 * In the table, the V8 Compatibility Mode and New-Function Mode rows share the same data store
	 * name "DB2/390" and version 8.0.0. Only the option string, vendorVersion and sequence flag
	 * tell them apart, so a lookup by name and version alone finds both.
	 */
	public static String OPTION_TARGETDB_DB2UDB_ZSERIES_8_CM = "IBM DB2 UDB zSeries V8 (Compatibility Mode)";
	public static String OPTION_TARGETDB_DB2UDB_ZSERIES_8_NFM = "IBM DB2 UDB zSeries V8 (New-Function Mode)";
	public static String OPTION_TARGETDB_DB2UDB_ZSERIES_9_CM = "IBM DB2 UDB zSeries V9 (Compatibility Mode)";
	public static String OPTION_TARGETDB_DB2UDB_ZSERIES_9_NFM = "IBM DB2 UDB zSeries V9 (New-Function Mode)";
	public static String OPTION_TARGETDB_DB2UDB_ZSERIES_10_CM = "IBM DB2 UDB zSeries V10 (Conversion Mode)";
	public static String OPTION_TARGETDB_DB2UDB_ZSERIES_10_NFM = "IBM DB2 UDB zSeries V10 (New-Function Mode)";
	public static String OPTION_TARGETDB_DB2UDB_ZSERIES_11_CM = "IBM DB2 UDB zSeries V11 (Conversion Mode)";
	public static String OPTION_TARGETDB_DB2UDB_ZSERIES_11_NFM = "IBM DB2 UDB zSeries V11 (New-Function Mode)";
	public static String OPTION_TARGETDB_INFORMIX_92 = "INFORMIX SQL 9.2";
	public static String OPTION_TARGETDB_INFORMIX_93 = "INFORMIX SQL 9.3";
	public static String OPTION_TARGETDB_INFORMIX_94 = "INFORMIX SQL 9.4";
	public static String OPTION_TARGETDB_INFORMIX_10_0 = "INFORMIX SQL 10.0";
	public static String OPTION_TARGETDB_INFORMIX_11_1 = "INFORMIX SQL 11.1";
	public static String OPTION_TARGETDB_INFORMIX_11_5 = "INFORMIX SQL 11.5";
	public static String OPTION_TARGETDB_INFORMIX_11_7 = "INFORMIX SQL 11.7";
	public static String OPTION_TARGETDB_MSSQLSERVER_8 = "Microsoft SQL Server 2000";
	public static String OPTION_TARGETDB_MSSQLSERVER_9 = "Microsoft SQL Server 2005";
	public static String OPTION_TARGETDB_MSSQLSERVER_10 = "Microsoft SQL Server 2008";
	public static String OPTION_TARGETDB_MSSQLSERVER_11 = "Microsoft SQL Server 2012";
	public static String OPTION_TARGETDB_ORACLE_73 = "ORACLE Version 7.3";
	public static String OPTION_TARGETDB_ORACLE_8 = "ORACLE Version 8";
	public static String OPTION_TARGETDB_ORACLE_9 = "ORACLE Version 9";
	public static String OPTION_TARGETDB_ORACLE_10 = "ORACLE Version 10";
	public static String OPTION_TARGETDB_ORACLE_11 = "ORACLE Version 11";
	public static String OPTION_TARGETDB_SYBASE_12_0 = "Sybase 12.0";
	public static String OPTION_TARGETDB_SYBASE_12_5 = "Sybase 12.5";
	/**
	 * The table row for this option has the same name, version 12.5.0, tool range and
	 * vendorVersion "12.5" as the 12.5 row, so the option string is the only field that differs
	 * between them.
	 */
	public static String OPTION_TARGETDB_SYBASE_12_X = "Sybase 12.x";
	public static String OPTION_TARGETDB_SYBASE_15 = "Sybase 15.0";
	public static String OPTION_TARGETDB_SYBASE_ASE_15_0 = "Sybase ASE 15.0";
	public static String OPTION_TARGETDB_SYBASE_ASE_15_5 = "Sybase ASE 15.5";
	public static String OPTION_TARGETDB_SYBASE_ASE_15_7 = "Sybase ASE 15.7";
	
	public static String OPTION_TARGETDB_MY_SQL_4_0 = "MySQL 4.0";
	public static String OPTION_TARGETDB_MY_SQL_4_1 = "MySQL 4.1";
	public static String OPTION_TARGETDB_MY_SQL_5_0 = "MySQL 5.0";
	public static String OPTION_TARGETDB_MY_SQL_5_1 = "MySQL 5.1";
	
	public static String OPTION_TARGETDB_TERADATA_2 = "Teradata 2.x";
	public static String OPTION_TARGETDB_TERADATA_12 = "Teradata 12.x";
	public static String OPTION_TARGETDB_TERADATA_13 = "Teradata 13.x";
	public static String OPTION_TARGETDB_TERADATA_14 = "Teradata 14.x";
	
	public static String OPTION_TARGETDB_GENERIC_JDBC_1 = "Generic JDBC 1.0";
	
	public static String OPTION_TARGETDB_NETEZZA_6 = "Netezza 6.x";
	public static String OPTION_TARGETDB_NETEZZA_7 = "Netezza 7.x";
	
	public static String OPTION_TARGETDB_POSTGRES_8_X = "Postgres 8.x";
	public static String OPTION_TARGETDB_POSTGRES_9_X = "Postgres 9.x";

	public static String OPTION_TARGETDB_BIGINSIGHTS_2_1 = "IBM InfoSphere BigInsights 2.1";

	/**
	 * Lowest tool version number, inclusive, at which the entry is offered. For example, 752 for
	 * DB2 UDB V9.7 rejects tools numbered 751 or lower.
	 */
	public int startVersion;
	/**
	 * Highest tool version number, inclusive. A negative value, -1 in the table, means no upper
	 * limit, and 610 on the Oracle 7.3 row limits that entry to tool version 610 alone.
	 */
	public int endVersion;
	/**
	 * The constructor always sets this to null, and nothing in this class assigns it afterwards.
	 */
	public String mirDatabaseName;
	/**
	 * Vendor display labels, kept apart from the superclass data store name. For example, "AS/400"
	 * rows carry vendor "DB2 UDB iSeries" and vendorVersion "V5R1".
	 */
	public String vendorName;
	public String vendorVersion;
	public String optionValue;
	/**
	 * Boxed Boolean, so a caller could pass null. Every table row passes a true or false literal,
	 * which Java autoboxes.
	 */
	public Boolean supportSequences;


	/**
	 * The first four arguments identify the data store and go to the superclass, and the rest are
	 * stored as given with no checks. For example, ("DB2/UDB", 9, 7, 0, 752, -1, ...) describes
	 * data store version 9.7.0, offered from tool version 752 on with no end. A startVer above a
	 * non-negative endVer would make isSupportedByToolVersion return false for every tool.
	 */
	public DatabaseExportMapping(String dbName, int major, int minor, int patch, int startVer, int endVer, String optValue, String vendor, String vendorVersion, Boolean seqSupport)
	{
		// Java requires the superclass call to come first, and this class does not keep its own
		// copy of the name or version parts.
		super(dbName, major, minor, patch);
		startVersion = startVer;
		endVersion = endVer;
		optionValue = optValue;
		mirDatabaseName=null;
		this.vendorName = vendor;
		this.vendorVersion = vendorVersion;
		supportSequences = seqSupport;
	}

	/**
	 * Returns true only when startVersion <= tool number and, if endVersion is not negative, tool
	 * number <= endVersion. Tracing the Sybase 15.0 row with range 700–760: tool 610 fails the
	 * start check, 752 passes both checks, and 810 fails the end check. The ASE 15.0 row with
	 * range 810 and up then takes over, so the two 15.0 rows never both match one tool version. A
	 * null toolVersion throws NullPointerException on the first comparison.
	 */
	public boolean isSupportedByToolVersion(MIRToolVersion toolVersion)
	{
		//First version check
		if(startVersion > toolVersion.getVersionNumber())
		{
			return false; //Version must be at or after start version to be supported
		}
		if(endVersion < 0) return true; //If the end version value is < 0 then it is still valid for all future versions.

		// The end bound is inclusive, so a tool number equal to endVersion still falls through to
		// true.
		if(toolVersion.getVersionNumber() > endVersion) return false;
		
		return true;
	}
	
	/**
	 * Built with its own constructor call, so it holds the same values as the DB2 UDB V8.2 table
	 * row but is a separate object, and an == test against that row is false. The table below is a
	 * plain public array, so callers can replace or reorder its elements, and any code that scans
	 * it sees rows in declaration order.
	 */
	public static DatabaseExportMapping defaultDatabaseMap = new DatabaseExportMapping("DB2/UDB", 8,2,0,610, -1, OPTION_TARGETDB_DB2UDB_82, "DB2 UDB", "V8.2", true);

	//This array is a mapping of the data store names and versions to their target database options and supported tool versions.
	public static  DatabaseExportMapping OptionTargetDatabaseMap[] = 
																		{
//DB Version													Tool Version Range
			new DatabaseExportMapping("DERBY", 	5, 1, 0, 		700,  -1, 		OPTION_TARGETDB_CLOUDSCAPE_51,"Cloudscape", "5.1", false),
			new DatabaseExportMapping("DERBY", 	10, 0, 0, 		610, -1, 		OPTION_TARGETDB_DERBY_10, "Derby", "10.0", false),
			new DatabaseExportMapping("DB2/UDB",8, 1, 0, 		610, 	-1,		OPTION_TARGETDB_DB2UDB_81, "DB2 UDB", "V8.1", true),
			new DatabaseExportMapping("DB2/UDB",8, 2, 0, 		610, 	-1,		OPTION_TARGETDB_DB2UDB_82, "DB2 UDB", "V8.2", true),
			new DatabaseExportMapping("DB2/UDB",9, 1, 0, 		700,  	-1, 	OPTION_TARGETDB_DB2UDB_91, "DB2 UDB", "V9.1", true),
			new DatabaseExportMapping("DB2/UDB",9, 5, 0, 		750,  	-1, 	OPTION_TARGETDB_DB2UDB_95, "DB2 UDB", "V9.5", true),
			new DatabaseExportMapping("DB2/UDB",9, 7, 0, 		752, 	-1,  	OPTION_TARGETDB_DB2UDB_97, "DB2 UDB", "V9.7", true),
			new DatabaseExportMapping("DB2/UDB",9, 8, 0, 		760, 	-1,  	OPTION_TARGETDB_DB2UDB_98, "DB2 UDB", "V9.8", true),
			new DatabaseExportMapping("DB2/UDB",10, 1, 0, 		810, 	-1, 	OPTION_TARGETDB_DB2UDB_10_1, "DB2 UDB", "V10.1", true),
			new DatabaseExportMapping("DB2/UDB",10, 5, 0, 		910, 	-1,	 	OPTION_TARGETDB_DB2UDB_10_5, "DB2 UDB", "V10.5", true),

			new DatabaseExportMapping("AS/400",  5, 1, 0, 		610, 610, 	OPTION_TARGETDB_DB2UDB_ISERIES_51, "DB2 UDB iSeries", "V5R1", false),
			new DatabaseExportMapping("AS/400",  5, 2, 0, 		610, 	-1, 	OPTION_TARGETDB_DB2UDB_ISERIES_52, "DB2 UDB iSeries", "V5R2", false),
			new DatabaseExportMapping("AS/400",  5, 3, 0, 		610, 	-1, 	OPTION_TARGETDB_DB2UDB_ISERIES_53, "DB2 UDB iSeries", "V5R3", true),
			new DatabaseExportMapping("AS/400",  5, 4, 0, 		750, 	-1, 	OPTION_TARGETDB_DB2UDB_ISERIES_54, "DB2 UDB iSeries", "V5R4", true),
			new DatabaseExportMapping("AS/400",  6, 1, 0, 		810, 	-1, 	OPTION_TARGETDB_DB2UDB_ISERIES_61, "DB2 UDB iSeries", "V6R1", true),
			new DatabaseExportMapping("AS/400",  7, 1, 0, 		810, 	-1, 	OPTION_TARGETDB_DB2UDB_ISERIES_71, "DB2 UDB iSeries", "V7R1", true),
			
			new DatabaseExportMapping("DB2/390", 7, 0, 0, 		610, 	-1, 		OPTION_TARGETDB_DB2UDB_ZSERIES_7, "DB2 UDB zSeries", "V7", false),
			new DatabaseExportMapping("DB2/390", 8, 0, 0, 		610, 	-1, 		OPTION_TARGETDB_DB2UDB_ZSERIES_8_CM, "DB2 UDB zSeries", "V8 (Compatibility Mode)", false),
			new DatabaseExportMapping("DB2/390", 8, 0, 0, 		610, 	-1, 		OPTION_TARGETDB_DB2UDB_ZSERIES_8_NFM, "DB2 UDB zSeries", "V8 (New-Function Mode)", true),
			new DatabaseExportMapping("DB2/ZOS", 9, 0, 0, 		700, 	-1, 		OPTION_TARGETDB_DB2UDB_ZSERIES_9_CM, "DB2 UDB zSeries", "V9 (Compatibility Mode)", true),
			new DatabaseExportMapping("DB2/ZOS", 9, 0, 0, 		700, 	-1, 		OPTION_TARGETDB_DB2UDB_ZSERIES_9_NFM, "DB2 UDB zSeries", "V9 (New-Function Mode)", true),
			new DatabaseExportMapping("DB2/ZOS", 10, 0, 0, 		753, 	-1, 		OPTION_TARGETDB_DB2UDB_ZSERIES_10_CM, "DB2 UDB zSeries", "V10 (Conversion Mode)", true),
			new DatabaseExportMapping("DB2/ZOS", 10, 0, 0, 		753, 	-1, 		OPTION_TARGETDB_DB2UDB_ZSERIES_10_NFM, "DB2 UDB zSeries", "V10 (New-Function Mode)", true),
			new DatabaseExportMapping("DB2/ZOS", 11, 0, 0, 		850, 	-1, 		OPTION_TARGETDB_DB2UDB_ZSERIES_11_CM, "DB2 UDB zSeries", "V11 (Conversion Mode)", true),
			new DatabaseExportMapping("DB2/ZOS", 11, 0, 0, 		850, 	-1, 		OPTION_TARGETDB_DB2UDB_ZSERIES_11_NFM, "DB2 UDB zSeries", "V11 (New-Function Mode)", true),


			new DatabaseExportMapping("JDBC", 1, 0, 0, 			700, 	-1,	 	OPTION_TARGETDB_GENERIC_JDBC_1, "Generic JDBC", "1.0", false),

			new DatabaseExportMapping("INFORMIX",9, 2, 0, 		610, 	-1, 		OPTION_TARGETDB_INFORMIX_92, "Informix", "9.2", false),
			new DatabaseExportMapping("INFORMIX",9, 3, 0, 		610, 	-1, 		OPTION_TARGETDB_INFORMIX_93, "Informix", "9.3", false),
			new DatabaseExportMapping("INFORMIX",9, 4, 0, 		610, 	-1, 		OPTION_TARGETDB_INFORMIX_94, "Informix", "9.4", false),
			new DatabaseExportMapping("INFORMIX",10, 0, 0, 		700, 	-1, 		OPTION_TARGETDB_INFORMIX_10_0, "Informix", "10.0", false),
			new DatabaseExportMapping("INFORMIX",11, 1, 0, 		751, 	-1, 		OPTION_TARGETDB_INFORMIX_11_1, "Informix", "11.1", false),
			new DatabaseExportMapping("INFORMIX",11, 5, 0, 		752, 	-1, 		OPTION_TARGETDB_INFORMIX_11_5, "Informix", "11.5", false),
			new DatabaseExportMapping("INFORMIX",11, 7, 0, 		760, 	-1, 		OPTION_TARGETDB_INFORMIX_11_7, "Informix", "11.7", false),

			new DatabaseExportMapping("MICROSOFT SQL SERVER", 8, 0, 0, 610, -1, OPTION_TARGETDB_MSSQLSERVER_8, "SQL Server", "2000", false),
			new DatabaseExportMapping("MICROSOFT SQL SERVER", 9, 0, 0, 700, -1, OPTION_TARGETDB_MSSQLSERVER_9, "SQL Server", "2005", false),
			new DatabaseExportMapping("MICROSOFT SQL SERVER", 10, 0, 0, 760, -1, OPTION_TARGETDB_MSSQLSERVER_10, "SQL Server", "2008", false),
			new DatabaseExportMapping("MICROSOFT SQL SERVER", 11, 0, 0, 911, -1, OPTION_TARGETDB_MSSQLSERVER_11, "SQL Server", "2012", false),


			new DatabaseExportMapping("ORACLE", 7, 3, 0, 		610, 610,	 	OPTION_TARGETDB_ORACLE_73, "Oracle", "7.3", true),
			new DatabaseExportMapping("ORACLE", 8, 0, 0, 		610, -1,	 	OPTION_TARGETDB_ORACLE_8, "Oracle", "8", true),
			new DatabaseExportMapping("ORACLE", 9, 0, 0, 		610, -1,	 	OPTION_TARGETDB_ORACLE_9, "Oracle", "9", true),
			new DatabaseExportMapping("ORACLE", 10, 0, 0, 		610, -1,	 	OPTION_TARGETDB_ORACLE_10, "Oracle", "10", true),
			new DatabaseExportMapping("ORACLE", 11, 0, 0, 		700, -1,	 	OPTION_TARGETDB_ORACLE_11, "Oracle", "11", true),

			new DatabaseExportMapping("SYBASE AS ENTERPRISE",12, 0, 0, 610, 	-1,	 	OPTION_TARGETDB_SYBASE_12_0, "Sybase", "12.0", false),
			new DatabaseExportMapping("SYBASE AS ENTERPRISE",12, 5, 0, 610, 	-1,  	OPTION_TARGETDB_SYBASE_12_5, "Sybase", "12.5", false),
			new DatabaseExportMapping("SYBASE AS ENTERPRISE",12, 5, 0, 610, 	-1,  	OPTION_TARGETDB_SYBASE_12_X, "Sybase", "12.5", false),
			new DatabaseExportMapping("SYBASE AS ENTERPRISE",15, 0, 0, 700,  760, 	OPTION_TARGETDB_SYBASE_15, "Sybase", "15.0", false),
			new DatabaseExportMapping("SYBASE AS ENTERPRISE",15, 0, 0, 810,  -1, 	OPTION_TARGETDB_SYBASE_ASE_15_0, "Sybase ASE", "15.0", false),
			new DatabaseExportMapping("SYBASE AS ENTERPRISE",15, 5, 0, 810,  -1, 	OPTION_TARGETDB_SYBASE_ASE_15_5, "Sybase ASE", "15.5", false),
			new DatabaseExportMapping("SYBASE AS ENTERPRISE",15, 7, 0, 810,  -1, 	OPTION_TARGETDB_SYBASE_ASE_15_7, "Sybase ASE", "15.7", false),

			
			new DatabaseExportMapping("MYSQL", 		4, 0, 0, 		700,  -1, 		OPTION_TARGETDB_MY_SQL_4_0, "MySql", "4.0", false),
			new DatabaseExportMapping("MYSQL", 		4, 1, 0, 		700,  -1, 		OPTION_TARGETDB_MY_SQL_4_1, "MySql", "4.1", false),
			new DatabaseExportMapping("MYSQL", 		5, 0, 0, 		750,  -1, 		OPTION_TARGETDB_MY_SQL_5_0, "MySql", "5.0", false),
			new DatabaseExportMapping("MYSQL", 		5, 1, 0, 		750,  -1, 		OPTION_TARGETDB_MY_SQL_5_1, "MySql", "5.1", false),

			new DatabaseExportMapping("TERADATA", 	2, 0, 0, 		700,  -1, 		OPTION_TARGETDB_TERADATA_2, "Teradata", "V2.x", false),
			
			new DatabaseExportMapping("TERADATA",	12, 0, 0, 		850,  -1, 		OPTION_TARGETDB_TERADATA_12, "Teradata", "V12.x", false),
			new DatabaseExportMapping("TERADATA", 	13, 0, 0, 		850,  -1, 		OPTION_TARGETDB_TERADATA_13, "Teradata", "V13.x", false),
			new DatabaseExportMapping("TERADATA", 	14, 0, 0, 		910,  -1, 		OPTION_TARGETDB_TERADATA_14, "Teradata", "V14.x", false),
			
			new DatabaseExportMapping("NETEZZA", 	6, 0, 0, 		810,  -1, 		OPTION_TARGETDB_NETEZZA_6, "Netezza", "6.x", true),
			new DatabaseExportMapping("NETEZZA", 	7, 0, 0, 		910,  -1, 		OPTION_TARGETDB_NETEZZA_7, "Netezza", "7.x", true),
			
			new DatabaseExportMapping("POSTGRESQL",	8, 3, 0, 		911,  -1, 		OPTION_TARGETDB_POSTGRES_8_X, "Postgres", "8.x", true),
			new DatabaseExportMapping("POSTGRESQL", 9, 2, 0, 		911,  -1, 		OPTION_TARGETDB_POSTGRES_9_X, "Postgres", "9.x", true),
			
			new DatabaseExportMapping("BIGINSIGHTS", 2, 1, 0, 		911,  -1, 		OPTION_TARGETDB_BIGINSIGHTS_2_1, "BigInsights", "2.1", false)
	};

}
