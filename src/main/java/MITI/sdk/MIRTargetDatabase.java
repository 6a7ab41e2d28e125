/*
 * Holds string constants naming target database systems, first with a version or release in the
 * name and then as bare family names, as labels to compare or store as text. The class has only
 * public static final fields and no methods or state, and it is marked deprecated. Each value is a
 * fixed literal, and spaces, slashes, dots and letter case are all part of the string, so code
 * matching against these values must use the exact text.
 */
package MITI.sdk;

/**
 * Defines constants for target database types.
 */
@Deprecated
public class MIRTargetDatabase
{
   /**
    * Versioned entries start here and run until the bare family names; grouping them by product is
    * only a layout choice, since nothing in the class ties one constant to another.
    */
   public static final String DBM_SQL_400 = "SQL/400";
   public static final String DBM_AS_400_2 = "AS/400 2";
   public static final String DBM_AS_400_3 = "AS/400 3";
   public static final String DBM_AS_400_4 = "AS/400 4";
   public static final String DBM_DB2_6000_2_1 = "DB2/6000 2.1";
   public static final String DBM_DB2_MVS_2 = "DB2/MVS 2";
   public static final String DBM_DB2_MVS_3 = "DB2/MVS 3";
   public static final String DBM_DB2_MVS_4 = "DB2/MVS 4";
   public static final String DBM_DB2_390_5 = "DB2/390 5";
   public static final String DBM_DB2_390_6 = "DB2/390 6";
   public static final String DBM_DB2_390_7 = "DB2/390 7";
   public static final String DBM_DB2_390_8 = "DB2/390 8";
   public static final String DBM_DB2_zOS_9 = "DB2/zOS 9";
   public static final String DBM_DB2_CS_2 = "DB2/CS 2";
   public static final String DBM_DB2_UDB_5 = "DB2/UDB 5";
   public static final String DBM_DB2_UDB_6 = "DB2/UDB 6";
   public static final String DBM_DB2_UDB_7 = "DB2/UDB 7";
   public static final String DBM_DB2_UDB_8 = "DB2/UDB 8";
   public static final String DBM_DB2_UDB_9 = "DB2/UDB 9";
   public static final String DBM_INFORMIX_9 = "INFORMIX 9.x";
   public static final String DBM_ORACLE_5 = "ORACLE 5";
   public static final String DBM_ORACLE_6 = "ORACLE 6";
   public static final String DBM_ORACLE_7_0 = "ORACLE 7.0";
   public static final String DBM_ORACLE_7_1 = "ORACLE 7.1";
   public static final String DBM_ORACLE_7_2 = "ORACLE 7.2";
   public static final String DBM_ORACLE_7_3 = "ORACLE 7.3";
   /**
    * A ".x" suffix is literal text, not a pattern this class expands, so "8.x" and "8.1.5" are
    * distinct values that never compare equal to each other.
    */
   public static final String DBM_ORACLE_8 = "ORACLE 8.x";
   public static final String DBM_ORACLE_8_1_5 = "ORACLE 8.1.5";
   public static final String DBM_ORACLE_9 = "ORACLE 9.x";
   public static final String DBM_ORACLE_10 = "ORACLE 10.x";
   public static final String DBM_ORACLE_11 = "ORACLE 11.x";
   public static final String DBM_ACCESS_97 = "Access 97";
   public static final String DBM_SQLSERVER_4 = "SQL Server 4.x";
   public static final String DBM_SQLSERVER_6 = "SQL Server 6.x";
   public static final String DBM_SQLSERVER_7 = "SQL Server 7.x";
   public static final String DBM_SQLSERVER_2000 = "SQL Server 2000";
   public static final String DBM_SQLSERVER_2005 = "SQL Server 2005";
   public static final String DBM_SQLSERVER_2008 = "SQL Server 2008";
   public static final String DBM_SYBASE_AS_ANYWHERE_6 = "SYBASE AS Anywhere 6";
   public static final String DBM_SYBASE_AS_ANYWHERE_7 = "SYBASE AS Anywhere 7";
   public static final String DBM_SYBASE_AS_ANYWHERE_8 = "SYBASE AS Anywhere 8";
   public static final String DBM_SYBASE_AS_ANYWHERE_9 = "SYBASE AS Anywhere 9";
   public static final String DBM_SYBASE_AS_11_5 = "SYBASE AS Enterprise 11.5";
   public static final String DBM_SYBASE_AS_12 = "SYBASE AS Enterprise 12.0";
   public static final String DBM_SYBASE_AS_12_5 = "SYBASE AS Enterprise 12.5";
   public static final String DBM_SYBASE_AS_15 = "SYBASE AS Enterprise 15.0";
   public static final String DBM_TERADATA_2 = "Teradata 2.x";
   /**
    * The angle brackets set this entry apart from the product names around it; it names no vendor
    * or version.
    */
   public static final String DBM_LOGICAL = "<Logical>";
   public static final String DBM_MY_SQL_4_0 = "MySQL 4.0";
   public static final String DBM_MY_SQL_5_0 = "MySQL 5.0";
   /**
    * Family names without a version start here; many versioned values above equal one of these
    * plus a space and a version, for example "DB2/6000" and "DB2/6000 2.1", though not every
    * versioned value has a family entry.
    */
   public static final String DBM_DB2_6000 = "DB2/6000";
   public static final String DBM_DB2_MVS = "DB2/MVS";
   public static final String DBM_DB2_390 = "DB2/390";
   public static final String DBM_DB2 = "DB2";
   public static final String DBM_DB2_CS = "DB2/CS";
   public static final String DBM_DB2_UDB = "DB2/UDB";
   public static final String DBM_INFORMIX = "INFORMIX";
   public static final String DBM_JDBC = "JDBC";
   public static final String DBM_ODBC = "ODBC";
   public static final String DBM_ORACLE = "ORACLE";
   public static final String DBM_PROGRESS = "PROGRESS";
   public static final String DBM_REDBRICK = "Red Brick";
   public static final String DBM_SQLSERVER = "SQL Server";
   public static final String DBM_SYBASE_AS_ANYWHERE = "SYBASE AS Anywhere";
   public static final String DBM_SYBASE_AS = "SYBASE AS Enterprise";
   public static final String DBM_TERADATA = "Teradata";
   /**
    * This family name has no versioned counterpart above.
    */
   public static final String DBM_DERBY = "Derby";
}
