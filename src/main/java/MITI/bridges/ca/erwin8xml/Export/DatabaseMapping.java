/*
 * Describes every target database the export can write: one immutable row per data store version
 * in the static targetDatabaseArray. Each row carries the tool-version range it is valid for, the
 * numeric server code and target version to emit, its default-value choices, a schema folder name,
 * and fourteen feature flags. Callers pick a row, use isSupportedByToolVersion to check it against
 * the running tool version, and read the flags to decide which model objects to emit. The isX
 * helpers classify a row by its inherited dataStoreType string.
 */
package MITI.bridges.ca.erwin8xml.Export;

import MITI.bridges.ca.erwin8xml.Common.Erwin8Common;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRToolVersion;

class DatabaseMapping extends MIRDataStoreVersion
{
	/**
	 * Display label taken from the ERDB_* constants. It is not unique: the "ODBC" 2.0 and "ANSI
	 * SQL" 92 rows both use ERDB_ODBC_2.
	 */
	protected String OptionName;
	/**
	 * StartVersion and EndVersion form an inclusive range of tool versions, with a negative
	 * EndVersion meaning open-ended.
	 */
	protected int StartVersion;
	protected int EndVersion;
	protected int TargetServer_Long;
	/**
	 * TargetVersion and TargetVersionMinor are the version actually emitted, which can be lower
	 * than the data store version. For example, the ORACLE 11 row targets 10.0, and the SYBASE 15
	 * row targets 12.5 and reuses the Sybase_12_5 folder.
	 */
	protected int TargetVersion;
	protected int TargetVersionMinor;
	/**
	 * Null for the ODBC, ANSI SQL, ORACLE, PROGRESS, SAS, SYBASE, MYSQL and SYBASE IQ rows, so
	 * readers must handle a missing array. Non-null values are shared references into
	 * Erwin8Common.
	 */
	protected Erwin8Common.DefaultValueInfo[] DefaultValuesArray;
	/**
	 * A bare folder name such as "DB2_9_1", not a full path.
	 */
	protected String xmlSchemaDir;

	/**
	 * Capability flags for the target. The constructor assigns them in exactly this field order.
	 */
	protected boolean supportUserDataTypes;
	protected boolean supportTriggers;
	protected boolean supportStoredProcedures;
	protected boolean supportViews;
	protected boolean supportSynonyms;
	protected boolean supportClusteredIndex;
	protected boolean supportTriggerFire;
	protected boolean supportViewSynonym;
	protected boolean supportIndexSortOrder;
	protected boolean supportTriggerOwner;
	protected boolean supportIndexOwner;
	protected boolean supportDomainOwner;
	protected boolean supportSequences;
	protected boolean supportNewSynonyms;

	/**
	 * Labels used as OptionName. Several rows point at the same label or schema folder, so neither
	 * identifies a row on its own.
	 */
	public static final String ERDB_DB2_FOR_I_4 = "DB2 for i 5.x/6.x";
	public static final String ERDB_DB2390_81 = "DB2 for z/OS 8.1";
	public static final String ERDB_DB2zOS_91 = "DB2 for z/OS 9.1";
	public static final String ERDB_DB2UDB_91 = "DB2 for LUW 9.1";
	public static final String ERDB_DB2UDB_95 = "DB2 for LUW 9.5";
	public static final String ERDB_DB2UDB_97 = "DB2 for LUW 9.7";
	public static final String ERDB_INFORMIX_9 = "Informix 9.x";
	public static final String ERDB_ODBC_2 = "ODBC/Generic 2.0";
	public static final String ERDB_ODBC_3 = "ODBC/Generic 3.0";
	public static final String ERDB_ORACLE_10 = "Oracle 10.x";
	public static final String ERDB_ORACLE_11 = "Oracle 11.x";
	public static final String ERDB_PROGRESS_9 = "Progress 9.x";
	public static final String ERDB_SAS = "SAS";
	public static final String ERDB_SQLSERVER_2000 = "SQL Server 2000";
	public static final String ERDB_SQLSERVER_2005 = "SQL Server 2005";
	public static final String ERDB_SQLSERVER_2008 = "SQL Server 2008";
	public static final String ERDB_SQLAZURE = "SQL Azure";
	public static final String ERDB_SYBASE_125 = "Sybase 12.5";
	public static final String ERDB_SYBASE_15 = "Sybase 15";
	public static final String ERDB_TERADATA_26 = "Teradata 2.6";
	public static final String ERDB_TERADATA_12 = "Teradata 12";
	public static final String ERDB_TERADATA_13 = "Teradata 13";
	public static final String ERDB_MYSQL_5 = "MySQL 5.x";
	public static final String ERDB_SYBASEIQ = "Sybase IQ 12.x";

	/**
	 * Private, so targetDatabaseArray holds the only instances. After aXmlSchemaDir come fourteen
	 * positional booleans in field order, from userDataTypes to newSynonyms. Swapping two of them
	 * still compiles and silently changes a target's features.
	 */
	private DatabaseMapping(String Owner_EnterpriseDbms, int Owner_VersionMajor, int Owner_VersionMinor, int Owner_VersionMicro, String aOptionName, int startVersion, int endVersion,
		int targetServer_Long, int targetVersion, int targetVersionMinor, Erwin8Common.DefaultValueInfo[] defaultValuesArray, String aXmlSchemaDir, boolean userDataTypes, boolean triggers,
		boolean storedProcedures, boolean views, boolean synonyms, boolean clusteredIndex, boolean triggerFire, boolean viewSynonym, boolean indexSortOrder, boolean triggerOwner,
		boolean indexOwner, boolean domainOwner, boolean sequences, boolean newSynonyms)
	{
		// The first four arguments go to MIRDataStoreVersion. The remaining fields are set once
		// here and never reassigned in this class.
		super(Owner_EnterpriseDbms, Owner_VersionMajor, Owner_VersionMinor, Owner_VersionMicro);
		OptionName = aOptionName;
		StartVersion = startVersion;
		EndVersion = endVersion;
		TargetServer_Long = targetServer_Long;
		TargetVersion = targetVersion;
		TargetVersionMinor = targetVersionMinor;
		DefaultValuesArray = defaultValuesArray;
		xmlSchemaDir = aXmlSchemaDir;

		supportUserDataTypes = userDataTypes;
		supportTriggers = triggers;
		supportStoredProcedures = storedProcedures;
		supportViews = views;
		supportSynonyms = synonyms;
		supportClusteredIndex = clusteredIndex;
		supportTriggerFire = triggerFire;
		supportViewSynonym = viewSynonym;
		supportIndexSortOrder = indexSortOrder;
		supportTriggerOwner = triggerOwner;
		supportIndexOwner = indexOwner;
		supportDomainOwner = domainOwner;
		supportSequences = sequences;
		supportNewSynonyms = newSynonyms;
	}

	public boolean isTeradata()
	{
		// Exact, case-sensitive match on the inherited dataStoreType. It throws
		// NullPointerException if that field is null.
		return dataStoreType.equals("TERADATA");
	}

	public boolean isDB2()
	{
		// Matches three type strings. For example, the AS/400 row is not counted as DB2 by this
		// test, even though its label names DB2.
		return dataStoreType.equals("DB2/390") || dataStoreType.equals("DB2/ZOS") || dataStoreType.equals("DB2/UDB");
	}

	public boolean isOracle()
	{
		return dataStoreType.equals("ORACLE");
	}

	public boolean isSupportedByToolVersion (MIRToolVersion toolVersion)
	{
		// Both bounds are inclusive. For the SQL Azure row (StartVersion 82, EndVersion -1), tool
		// version 80 fails the first test and returns false. Tool version 82 passes it, then the
		// negative EndVersion returns true. A row with EndVersion 80 would reject 82, because 82
		// <= 80 is false.
		if(StartVersion <= toolVersion.getVersionNumber())
		{
			if(EndVersion < 0)
				return true;
			else if(toolVersion.getVersionNumber() <= EndVersion)
				return true;
			else
				return false;
		}
		else
			return false;
	}

	/**
	 * Rows are positional. For example, the flags of the ORACLE 10 row read: user data types
	 * false, triggers true, stored procedures true, views true, synonyms true, clustered index
	 * false, trigger fire true, view synonym true, index sort order true, trigger owner true,
	 * index owner true, domain owner false, sequences true, new synonyms false. Only the SQL Azure
	 * row starts at VERSION_82. Every row has an open EndVersion, so a tool version of at least 80
	 * decides support for all other rows.
	 */
	public static DatabaseMapping[] targetDatabaseArray = new DatabaseMapping[] {
		new DatabaseMapping ("ODBC", 2, 0, 0, ERDB_ODBC_2, Erwin8Common.VERSION_80, Erwin8Common.VERSION_ANY, Erwin8Common.ERDB_CODE_ODBC, 2, 0, null, "ODBC_2_0", false, false, true, true, false,
			false, false, false, true, false, true, false, false, false),
		new DatabaseMapping ("ANSI SQL", 92, 0, 0, ERDB_ODBC_2, Erwin8Common.VERSION_80, Erwin8Common.VERSION_ANY, Erwin8Common.ERDB_CODE_ODBC, 2, 0, null, "ODBC_2_0", false, false, true, true, false,
			false, false, false, true, false, true, false, false, false),

		new DatabaseMapping ("AS/400", 4, 0, 0, ERDB_DB2_FOR_I_4, Erwin8Common.VERSION_80, Erwin8Common.VERSION_ANY, Erwin8Common.ERDB_CODE_AS400, 4, 0, Erwin8Common.DefaultValueAS400Array,
			"iSeries_4_0", false, false, true, true, false, false, false, false, true, false, false, false, false, false),

		new DatabaseMapping ("DB2/390", 8, 1, 0, ERDB_DB2390_81, Erwin8Common.VERSION_80, Erwin8Common.VERSION_ANY, Erwin8Common.ERDB_CODE_DB2_390, 8, 1, Erwin8Common.DefaultValueDB2390Array,
			"DB2_8_1", true, true, true, true, true, true, true, true, true, false, true, true, true, false),

		new DatabaseMapping ("DB2/ZOS", 9, 1, 0, ERDB_DB2zOS_91, Erwin8Common.VERSION_80, Erwin8Common.VERSION_ANY, Erwin8Common.ERDB_CODE_DB2_390, 9, 1, Erwin8Common.DefaultValueDB2390Array,
			"DB2_9_1", true, true, true, true, true, true, true, true, true, false, true, true, true, false),
		new DatabaseMapping ("DB2/UDB", 9, 1, 0, ERDB_DB2UDB_91, Erwin8Common.VERSION_80, Erwin8Common.VERSION_ANY, Erwin8Common.ERDB_CODE_DB2_UDB, 9, 1, Erwin8Common.DefaultValueDB2UDBArray,
			"DB2_UDB_9_1", true, true, true, true, true, true, true, false, true, false, true, true, true, false),
		new DatabaseMapping ("DB2/UDB", 9, 5, 0, ERDB_DB2UDB_95, Erwin8Common.VERSION_80, Erwin8Common.VERSION_ANY, Erwin8Common.ERDB_CODE_DB2_UDB, 9, 5, Erwin8Common.DefaultValueDB2UDBArray,
			"DB2_UDB_9_5", true, true, true, true, true, true, true, false, true, false, true, true, true, false),
		new DatabaseMapping ("DB2/UDB", 9, 7, 0, ERDB_DB2UDB_97, Erwin8Common.VERSION_80, Erwin8Common.VERSION_ANY, Erwin8Common.ERDB_CODE_DB2_UDB, 9, 7, Erwin8Common.DefaultValueDB2UDBArray,
			"DB2_UDB_9_7", true, true, true, true, true, true, true, false, true, false, true, true, true, false),

		new DatabaseMapping ("INFORMIX", 9, 2, 0, ERDB_INFORMIX_9, Erwin8Common.VERSION_80, Erwin8Common.VERSION_ANY, Erwin8Common.ERDB_CODE_INFORMIX, 9, 2, Erwin8Common.DefaultValueInformixArray,
			"Informix_9_2", false, true, true, true, true, true, true, false, true, false, true, false, false, false),

		new DatabaseMapping ("ODBC", 3, 0, 0, ERDB_ODBC_3, Erwin8Common.VERSION_80, Erwin8Common.VERSION_ANY, Erwin8Common.ERDB_CODE_ODBC, 3, 0, null, "ODBC_3_0", false, false, true, true, false,
			false, false, false, true, false, true, false, false, false),

		new DatabaseMapping ("ORACLE", 10, 0, 0, ERDB_ORACLE_10, Erwin8Common.VERSION_80, Erwin8Common.VERSION_ANY, Erwin8Common.ERDB_CODE_ORACLE, 10, 0, null, "Oracle_10_0", false, true, true,
			true, true, false, true, true, true, true, true, false, true, false),
		new DatabaseMapping ("ORACLE", 11, 0, 0, ERDB_ORACLE_11, Erwin8Common.VERSION_80, Erwin8Common.VERSION_ANY, Erwin8Common.ERDB_CODE_ORACLE, 10, 0, null, "Oracle_10_0", false, true, true,
			true, true, false, true, true, true, true, true, false, true, false),

		new DatabaseMapping ("PROGRESS", 9, 0, 0, ERDB_PROGRESS_9, Erwin8Common.VERSION_80, Erwin8Common.VERSION_ANY, Erwin8Common.ERDB_CODE_PROGRESS, 9, 0, null, "Progress_9_0", false, true, true,
			true, false, true, false, false, true, false, true, false, false, false),

		new DatabaseMapping ("SAS", 1, 0, 0, ERDB_SAS, Erwin8Common.VERSION_80, Erwin8Common.VERSION_ANY, Erwin8Common.ERDB_CODE_SAS, 1, 0, null, "SAS_1_0", false, false, false, true, false, false,
			false, false, false, false, true, false, false, false),

		new DatabaseMapping ("MICROSOFT SQL SERVER", 8, 0, 0, ERDB_SQLSERVER_2000, Erwin8Common.VERSION_80, Erwin8Common.VERSION_ANY, Erwin8Common.ERDB_CODE_SQLSERVER, 8, 0,
			Erwin8Common.DefaultValueSQLServerArray, "SQLServer_8_0", true, true, true, true, false, true, true, false, true, false, false, false, false, false),
		new DatabaseMapping ("MICROSOFT SQL SERVER", 9, 0, 0, ERDB_SQLSERVER_2005, Erwin8Common.VERSION_80, Erwin8Common.VERSION_ANY, Erwin8Common.ERDB_CODE_SQLSERVER, 9, 0,
			Erwin8Common.DefaultValueSQLServerArray, "SQLServer_9_0", true, true, true, true, false, true, true, false, true, false, false, true, false, true),
		new DatabaseMapping ("MICROSOFT SQL SERVER", 10, 0, 0, ERDB_SQLSERVER_2008, Erwin8Common.VERSION_80, Erwin8Common.VERSION_ANY, Erwin8Common.ERDB_CODE_SQLSERVER, 10, 0,
			Erwin8Common.DefaultValueSQLServerArray, "SQLServer_10_0", true, true, true, true, false, true, true, false, true, false, false, true, false, true),

		new DatabaseMapping ("MICROSOFT SQL AZURE", 10, 25, 0, ERDB_SQLAZURE, Erwin8Common.VERSION_82, Erwin8Common.VERSION_ANY, Erwin8Common.ERDB_CODE_SQLAZURE, 10, 25, Erwin8Common.DefaultValueSQLAzureArray,
			"SQLAzure_10_25", true, true, true, true, false, true, true, false, true, false, false, true, false, true),

		new DatabaseMapping ("SYBASE AS ENTERPRISE", 12, 5, 1, ERDB_SYBASE_125, Erwin8Common.VERSION_80, Erwin8Common.VERSION_ANY, Erwin8Common.ERDB_CODE_SYBASE, 12, 5, null, "Sybase_12_5", true, true,
			true, true, false, true, false, false, true, false, true, false, false, false),
		new DatabaseMapping ("SYBASE AS ENTERPRISE", 15, 0, 0, ERDB_SYBASE_15, Erwin8Common.VERSION_80, Erwin8Common.VERSION_ANY, Erwin8Common.ERDB_CODE_SYBASE, 12, 5, null, "Sybase_12_5", true,
			true, true, true, false, true, false, false, true, false, true, false, false, false),

		new DatabaseMapping ("TERADATA", 2, 6, 0, ERDB_TERADATA_26, Erwin8Common.VERSION_80, Erwin8Common.VERSION_ANY, Erwin8Common.ERDB_CODE_TERADATA, 2, 6, Erwin8Common.DefaultValueTeradataArray,
			"Teradata_2_6", false, false, false, true, false, false, false, false, false, false, false, false, false, false),
		new DatabaseMapping ("TERADATA", 12, 0, 0, ERDB_TERADATA_12, Erwin8Common.VERSION_80, Erwin8Common.VERSION_ANY, Erwin8Common.ERDB_CODE_TERADATA, 12, 0, Erwin8Common.DefaultValueTeradataArray,
			"Teradata_12_0", false, false, false, true, false, false, false, false, false, false, false, false, false, false),
		new DatabaseMapping ("TERADATA", 13, 0, 0, ERDB_TERADATA_13, Erwin8Common.VERSION_80, Erwin8Common.VERSION_ANY, Erwin8Common.ERDB_CODE_TERADATA, 13, 0, Erwin8Common.DefaultValueTeradataArray,
			"Teradata_13_0", false, false, false, true, false, false, false, false, false, false, false, false, false, false),
		new DatabaseMapping ("MYSQL", 5, 0, 0, ERDB_MYSQL_5, Erwin8Common.VERSION_80, Erwin8Common.VERSION_ANY, Erwin8Common.ERDB_CODE_MYSQL, 5, 0, null, "MySQL_5_0", false, false, true, true, false,
			false, false, false, true, false, true, false, false, false),
		new DatabaseMapping ("SYBASE IQ", 12, 5, 0, ERDB_SYBASEIQ, Erwin8Common.VERSION_80, Erwin8Common.VERSION_ANY, Erwin8Common.ERDB_CODE_SYBASEIQ, 12, 5, null, "SybaseIQ_12_5", true, false,
			true, true, false, false, false, false, false, false, false, false, false, false)
	};
}
