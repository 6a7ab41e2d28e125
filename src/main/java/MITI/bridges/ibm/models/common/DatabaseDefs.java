package MITI.bridges.ibm.models.common;

/**
 * String constants for database names (DB_) and their version labels (V_). Every value is literal
 * text, so editing one changes every string built from it or compared against it. Version labels
 * are not unique across databases: V_DB_SYBASE_15 and V_DB_SYBASE_ASE_15_0 are both "15.0", and
 * V_DB_INFORMIX_10_0 and V_DB__DERBY_10_0 are both "10.0". A version label therefore identifies a
 * target only when paired with its DB_ name. The formats also differ by family: DB2 labels carry a
 * "V" prefix, iSeries labels use the "VnRn" form, zSeries labels add a mode in parentheses, and
 * Teradata labels end in ".x". Because they are plain strings, ordering them does not follow
 * version order. Sorted as text, "V10.1" comes before "V9.7" and "2000" before "7", so compare
 * these labels only for equality.
 */
public class DatabaseDefs
{
	/** Database - Cloudscape. */
	public static final String DB_CLOUDSCAPE				= "Cloudscape";
	/** Database - Derby. */
	public static final String DB_DERBY						= "Derby";
	/** Database - DB2 UDB. */
	public static final String DB_DB2_UDB					= "DB2 UDB";
	/** Database - DB2 UDB *ZSeries*. */
	public static final String DB_DB2_UDB_ZSERIES			= "DB2 UDB zSeries";
	/** Database - DB2 UDB *ISeries*. */
	public static final String DB_DB2_UDB_ISERIES			= "DB2 UDB iSeries";
	
	/** Database - Informix. */
	public static final String DB_INFORMIX					= "Informix";
	/** Database - Oracle. */
	public static final String DB_ORACLE					= "Oracle";
	/** Database - SQL Server. */
	public static final String DB_SQL_SERVER				= "SQL Server";
	/** Database - Sybase. */
	public static final String DB_SYBASE					= "Sybase";
	/** Database - Sybase ASE. */
	public static final String DB_SYBASE_ASE                = "Sybase ASE";
	/** Database - MySql. */
	public static final String DB_MY_SQL					= "MySql";
	/** Database - Teradata. */
	public static final String DB_TERADATA					= "Teradata";
	/** Database - Generic JDBC. */
	public static final String DB_GENERIC_JDBC				= "Generic JDBC";
	/** Database - Netezza. */
	public static final String DB_NETEZZA				    = "Netezza";
	/** Database - Postgres. */
	public static final String DB_POSTGRES				    = "Postgres";
	/** Database - BigInsights. */
	public static final String DB_BIGINSIGHTS               = "BigInsights";

	/** Database - DB2 UDB 7.2. */
	public static final String V_DB_DB2_UDB_72					= "V7.2";
	/** Database - DB2 UDB 8.1. */
	public static final String V_DB_DB2_UDB_81					= "V8.1";
	/** Database - DB2 UDB 8.2. */
	public static final String V_DB_DB2_UDB_82					= "V8.2";
	/** Database - DB2 UDB 9.1. */
	public static final String V_DB_DB2_UDB_91					= "V9.1";
    /** Database - DB2 UDB 9.5. */
    public static final String V_DB_DB2_UDB_95                  = "V9.5";
    /** Database - DB2 UDB 9.7. */
    public static final String V_DB_DB2_UDB_97                  = "V9.7";
    /** Database - DB2 UDB 9.8. */
    public static final String V_DB_DB2_UDB_98                  = "V9.8";
    /** Database - DB2 UDB 10.1. */
    public static final String V_DB_DB2_UDB_10_1                = "V10.1";
    /** Database - DB2 UDB 10.5. */
    public static final String V_DB_DB2_UDB_10_5                = "V10.5";

	/** Database - DB2 UDB ISeries V5R1. */
	public static final String V_DB_DB2_UDB_ISERIES_V5R1       = "V5R1";
	/** Database - DB2 UDB ISeries V5R2. */
	public static final String V_DB_DB2_UDB_ISERIES_V5R2       = "V5R2";
	/** Database - DB2 UDB ISeries V5R3. */
	public static final String V_DB_DB2_UDB_ISERIES_V5R3       = "V5R3";
	/** Database - DB2 UDB ISeries V5R4. */
	public static final String V_DB_DB2_UDB_ISERIES_V5R4       = "V5R4";
	/** Database - DB2 UDB ISeries V6R1. */
	public static final String V_DB_DB2_UDB_ISERIES_V6R1       = "V6R1";
	/** Database - DB2 UDB ISeries V7R1. */
	public static final String V_DB_DB2_UDB_ISERIES_V7R1       = "V7R1";


	/** Database - DB2 UDB ZSeries V7. */
	public static final String V_DB_DB2_UDB_ZSERIES_V7                 = "V7";

	/** Database - DB2 UDB ZSeries V8 New Function Mode. */
	public static final String V_DB_DB2_UDB_ZSERIES_V8NFM              = "V8 (New-Function Mode)";
	/** Database - DB2 UDB ZSeries V8 Compatibility Mode. */
	public static final String V_DB_DB2_UDB_ZSERIES_V8CM               = "V8 (Compatibility Mode)";

	/** Database - DB2 UDB ZSeries V9 New Function Mode. */
	public static final String V_DB_DB2_UDB_ZSERIES_V9NFM              = "V9 (New-Function Mode)";
	/** Database - DB2 UDB ZSeries V9 Compatibility Mode. */
	public static final String V_DB_DB2_UDB_ZSERIES_V9CM               = "V9 (Compatibility Mode)";

   /** Database - DB2 UDB ZSeries V10 New Function Mode. */
    public static final String V_DB_DB2_UDB_ZSERIES_V10NFM             = "V10 (New-Function Mode)";
    /** Database - DB2 UDB ZSeries V10 Conversion Mode. */
    public static final String V_DB_DB2_UDB_ZSERIES_V10CM              = "V10 (Conversion Mode)";
    
    /** Database - DB2 UDB ZSeries V11 New Function Mode. */
    public static final String V_DB_DB2_UDB_ZSERIES_V11NFM             = "V11 (New-Function Mode)";
    /** Database - DB2 UDB ZSeries V11 Conversion Mode. */
    public static final String V_DB_DB2_UDB_ZSERIES_V11CM              = "V11 (Conversion Mode)";

	/** Database - Generic JDBC 1.0 */
	public static final String V_DB_GENERIC_JDBC_1_0             = "1.0";

	/** Database - Informix 9.2. */
	public static final String V_DB_INFORMIX_92				= "9.2";
	/** Database - Informix 9.3. */
	public static final String V_DB_INFORMIX_93				= "9.3";
	/** Database - Informix 9.4. */
	public static final String V_DB_INFORMIX_94				= "9.4";
	/** Database - Informix 10.0. */
	public static final String V_DB_INFORMIX_10_0             = "10.0";

	/** Database - Informix 11.0. */
	public static final String V_DB_INFORMIX_11_0             = "11.0";

	/** Database - Informix 11.1. */
	public static final String V_DB_INFORMIX_11_1             = "11.1";

    /** Database - Informix 11.5. */
    public static final String V_DB_INFORMIX_11_5             = "11.5";

    /** Database - Informix 11.7. */
    public static final String V_DB_INFORMIX_11_7             = "11.7";


	/** Database - Oracle 7.3. */
	public static final String V_DB_ORACLE_73				= "7.3";
	/** Database - Oracle 8. */
	public static final String V_DB_ORACLE_8					= "8";
	/** Database - Oracle 9. */
	public static final String V_DB_ORACLE_9					= "9";
	/** Database - Oracle 10g. */
	public static final String V_DB_ORACLE_10                          = "10";
	/** Database - Oracle 11g. */
	public static final String V_DB_ORACLE_11                          = "11";


	/** Database - SQL Server 6.5. */
	public static final String V_DB_SQL_SERVER_65			= "6.5";
	/** Database - SQL Server 7. */
	public static final String V_DB_SQL_SERVER_7				= "7";
	/** Database - SQL Server 2000. */
	public static final String V_DB_SQL_SERVER_2000			= "2000";
    /** Database - SQL Server 2005. */
    public static final String V_DB_SQL_SERVER_2005                    = "2005";
    /** Database - SQL Server 2008. */
    public static final String V_DB_SQL_SERVER_2008                    = "2008";
    /** Database - SQL Server 2012. */
    public static final String V_DB_SQL_SERVER_2012                    = "2012";

	/** Database - Sybase 12.0. */
	public static final String V_DB_SYBASE_12_0				= "12.0";
	/** Database - Sybase 12.5. */
	public static final String V_DB_SYBASE_12_5				= "12.5";
	/** Database - Sybase 12.x. */
	public static final String V_DB_SYBASE_12_X				= "12.x";
    /** Database - Sybase 15.0. */
    public static final String V_DB_SYBASE_15               = "15.0";


    /** Database - Sybase ASE 15.0. */
    public static final String V_DB_SYBASE_ASE_15_0         = "15.0";

    /** Database - Sybase ASE 15.5. */
    public static final String V_DB_SYBASE_ASE_15_5         = "15.5";
    /** Database - Sybase ASE 15.7. */
    public static final String V_DB_SYBASE_ASE_15_7         = "15.7";



	/** Database - Cloudscape 5.1. */
	public static final String V_DB_CLOUDSCAPE_51			= "5.1";

	/** Database - Derby 10.0. */
	public static final String V_DB__DERBY_10_0			= "10.0";
	/** Database - Derby 10.1. */
	public static final String V_DB__DERBY_10_1			= "10.1";
	/** Database - Derby 10.2. */
	public static final String V_DB__DERBY_10_2			= "10.2";


	/** Database - MySQL 4.0. */
	public static final String V_DB_MY_SQL_4_0        = "4.0";
	/** Database - MySQL 4.1. */
	public static final String V_DB_MY_SQL_4_1        = "4.1";
	/** Database - MySQL 5.0. */
	public static final String V_DB_MY_SQL_5_0        = "5.0";
	/** Database - MySQL 5.1. */
	public static final String V_DB_MY_SQL_5_1        = "5.1";

    /** Database - Teradata 2. */
    public static final String V_DB_TERADATA_2        = "V2.x";
    /** Database - Teradata 12. */
    public static final String V_DB_TERADATA_12       = "V12.x";
    /** Database - Teradata 13. */
    public static final String V_DB_TERADATA_13       = "V13.x";
    /** Database - Teradata 14. */
    public static final String V_DB_TERADATA_14       = "V14.x";

    /** Database - Netezza 6. */
    public static final String V_DB_NETEZZA_6       = "6.x";
    /** Database - Netezza 7. */
    public static final String V_DB_NETEZZA_7       = "7.x";

    /** Database - Postgres 8.x. */
    public static final String V_DB_POSTGRES_8_X     = "8.x";
    /** Database - Postgres 9.x. */
    public static final String V_DB_POSTGRES_9_X     = "9.x";

     /** Database-BigInsights 2.1. */
    public static final String V_DB_BIGINSIGHTS_2_1           = "2.1";

    
	
}
