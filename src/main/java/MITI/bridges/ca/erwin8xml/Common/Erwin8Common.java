/*
 * Constant tables shared by the ERwin 8 XML bridge code. They hold the tool version numbers, the
 * numeric target-database codes, the default-value keyword strings with their builtin ids, and one
 * DefaultValueInfo array per database family. Nothing here is computed. The arrays are public
 * static fields that DatabaseMapping stores by reference, so any change to an element is seen by
 * every mapping that shares that array.
 */
package MITI.bridges.ca.erwin8xml.Common;

public class Erwin8Common
{
	/**
	 * Negative sentinel meaning "no upper bound". DatabaseMapping.isSupportedByToolVersion accepts
	 * any tool version at or above StartVersion whenever EndVersion is below zero.
	 */
	public static final int VERSION_ANY = -1;
	/**
	 * Compared directly against MIRToolVersion.getVersionNumber(). For example, a tool reporting
	 * 80 passes a StartVersion of VERSION_80 but fails a StartVersion of VERSION_82.
	 */
	public static final int VERSION_80 = 80;
	public static final int VERSION_82 = 82;

	/**
	 * Numeric target-server codes, copied into DatabaseMapping.TargetServer_Long. One code can
	 * serve several mappings: the DB2/390 and DB2/ZOS rows both use ERDB_CODE_DB2_390, and all
	 * three SQL Server rows use ERDB_CODE_SQLSERVER.
	 */
	public static final int ERDB_CODE_ODBC = 1075859009;
	public static final int ERDB_CODE_AS400 = 1075859019;
	public static final int ERDB_CODE_DB2_390 = 1075858978;
	public static final int ERDB_CODE_DB2_UDB = 1075858977;
	public static final int ERDB_CODE_INFORMIX = 1075859006;
	public static final int ERDB_CODE_ORACLE = 1075858979;
	public static final int ERDB_CODE_PROGRESS = 1075859010;
	public static final int ERDB_CODE_SAS = 1075859013;
	public static final int ERDB_CODE_SQLAZURE = 1075859180;
	public static final int ERDB_CODE_SQLSERVER = 1075859016;
	public static final int ERDB_CODE_SYBASE = 1075859017;
	public static final int ERDB_CODE_TERADATA = 1075859018;
	public static final int ERDB_CODE_MYSQL = 1075859129;
	public static final int ERDB_CODE_SYBASEIQ = 1075859130;

	/* Default Value */
	public static final String DEF_VAL_NULL = "NULL";
	/**
	 * Each of these strings can serve as an entry's display name, its written value, or both.
	 * DEF_VAL_WITH_DEFAULT only ever appears as the value paired with the DEF_VAL_System_Generated
	 * name.
	 */
	public static final String DEF_VAL_USER = "USER";
	public static final String DEF_VAL_CURRENT_USER = "CURRENT_USER";
	public static final String DEF_VAL_System_Generated = "System Generated";
	public static final String DEF_VAL_WITH_DEFAULT = "WITH DEFAULT";

	/* Builtin Id values */
	public static final String BI_ID_System_Generated = "241";
	/**
	 * Ids are kept as decimal strings, not ints, so any comparison against them must be a string
	 * comparison. For example, "242" does not equal the integer 242.
	 */
	public static final String BI_ID_NULL = "242";
	public static final String BI_ID_USER = "243";
	public static final String BI_ID_CURRENT_SQLID = "244";
	public static final String BI_ID_CURRENT_TIMESTAMP = "270";
	public static final String BI_ID_CURRENT_USER = "271";
	// Both session and session_user have the same ID value. 'session' is only use for Teradata database
	public static final String BI_ID_SESSION_USER = "272";
	/**
	 * Because this id equals BI_ID_SESSION_USER, a search by id alone cannot tell the two entries
	 * apart. Only the array chosen for the target database decides which name applies.
	 */
	public static final String BI_ID_SESSION = "272";
	public static final String BI_ID_SYSTEM_USER = "273";
	public static final String BI_ID_TODAY = "274";
	public static final String BI_ID_SITENAME = "275";
	public static final String BI_ID_DBSERVERNAME = "276";
	public static final String BI_ID_Not_Default = "277";
	public static final String BI_ID_CURRENT_TIME = "282";
	public static final String BI_ID_CURRENT_DATE = "283";
	public static final String BI_ID_CURRENT = "289";
	public static final String BI_ID_EMPTY_CLOB = "382";
	public static final String BI_ID_EMPTY_DBCLOB = "383";
	public static final String BI_ID_EMPTY_BLOB = "384";
	public static final String BI_ID_CURRENT_SCHEMA = "385";

	/**
	 * Plain holder for one default-value choice. The constructor copies the three arguments into
	 * public mutable fields without checking them, so null is accepted for any of them.
	 */
	public static class DefaultValueInfo
	{
		public String DefaultValueName;
		public String DefaultValue;
		public String Builtin_Id;

		public DefaultValueInfo (String aDefaultValueName, String aDefaultValue, String aBuiltin_Id)
		{
			DefaultValueName = aDefaultValueName;
			DefaultValue = aDefaultValue;
			Builtin_Id = aBuiltin_Id;
		}
	}

	/* Default Value Array for each Database type */
	public static Erwin8Common.DefaultValueInfo[] DefaultValueAS400Array = new Erwin8Common.DefaultValueInfo[] {
		new Erwin8Common.DefaultValueInfo (DEF_VAL_NULL, DEF_VAL_NULL, BI_ID_NULL),
		new Erwin8Common.DefaultValueInfo (DEF_VAL_System_Generated, Erwin8Common.DEF_VAL_WITH_DEFAULT, BI_ID_System_Generated),
	};

	/**
	 * Shared by both the DB2/390 8.1 and DB2/ZOS 9.1 mappings. Editing it changes the choices
	 * offered for both targets.
	 */
	public static Erwin8Common.DefaultValueInfo[] DefaultValueDB2390Array = new Erwin8Common.DefaultValueInfo[] {
		new Erwin8Common.DefaultValueInfo (DEF_VAL_NULL, DEF_VAL_NULL, BI_ID_NULL),
		new Erwin8Common.DefaultValueInfo (DEF_VAL_USER, DEF_VAL_USER, BI_ID_USER),
		new Erwin8Common.DefaultValueInfo (DEF_VAL_System_Generated, Erwin8Common.DEF_VAL_WITH_DEFAULT, BI_ID_System_Generated),
		new Erwin8Common.DefaultValueInfo ("CURRENT SQLID", "CURRENT SQLID", BI_ID_CURRENT_SQLID),
	};

	/**
	 * The value written for the EMPTY_* entries differs from their name by a trailing "()". For
	 * example, the name EMPTY_BLOB yields the value EMPTY_BLOB(), while every other entry here
	 * writes its name unchanged or maps to WITH DEFAULT.
	 */
	public static Erwin8Common.DefaultValueInfo[] DefaultValueDB2UDBArray = new Erwin8Common.DefaultValueInfo[] {
		new Erwin8Common.DefaultValueInfo (DEF_VAL_NULL, DEF_VAL_NULL, BI_ID_NULL),
		new Erwin8Common.DefaultValueInfo ("CURRENT_DATE", "CURRENT_DATE", BI_ID_CURRENT_DATE),
		new Erwin8Common.DefaultValueInfo ("CURRENT_SCHEMA", "CURRENT_SCHEMA", BI_ID_CURRENT_SCHEMA),
		new Erwin8Common.DefaultValueInfo ("CURRENT_TIME", "CURRENT_TIME", BI_ID_CURRENT_TIME),
		new Erwin8Common.DefaultValueInfo ("CURRENT_TIMESTAMP", "CURRENT_TIMESTAMP", BI_ID_CURRENT_TIMESTAMP),
		new Erwin8Common.DefaultValueInfo ("EMPTY_BLOB", "EMPTY_BLOB()", BI_ID_EMPTY_BLOB),
		new Erwin8Common.DefaultValueInfo ("EMPTY_CLOB", "EMPTY_CLOB()", BI_ID_EMPTY_CLOB),
		new Erwin8Common.DefaultValueInfo ("EMPTY_DBCLOB", "EMPTY_DBCLOB()", BI_ID_EMPTY_DBCLOB),
		new Erwin8Common.DefaultValueInfo ("SESSION_USER", "SESSION_USER", BI_ID_SESSION_USER),
		new Erwin8Common.DefaultValueInfo ("SYSTEM_USER", "SYSTEM_USER", BI_ID_SYSTEM_USER),
		new Erwin8Common.DefaultValueInfo (DEF_VAL_USER, DEF_VAL_USER, BI_ID_USER),
		new Erwin8Common.DefaultValueInfo (DEF_VAL_System_Generated, Erwin8Common.DEF_VAL_WITH_DEFAULT, BI_ID_System_Generated),
	};

	/**
	 * Unlike the other non-empty arrays, this one has no System Generated entry, so id 241 never
	 * comes from this table.
	 */
	public static Erwin8Common.DefaultValueInfo[] DefaultValueInformixArray = new Erwin8Common.DefaultValueInfo[] {
		new Erwin8Common.DefaultValueInfo (DEF_VAL_NULL, DEF_VAL_NULL, BI_ID_NULL),
		new Erwin8Common.DefaultValueInfo (DEF_VAL_USER, DEF_VAL_USER, BI_ID_USER),
		new Erwin8Common.DefaultValueInfo ("TODAY", "TODAY", BI_ID_TODAY),
		new Erwin8Common.DefaultValueInfo ("SITENAME", "SITENAME", BI_ID_SITENAME),
		new Erwin8Common.DefaultValueInfo ("DBSERVERNAME", "DBSERVERNAME", BI_ID_DBSERVERNAME),
		new Erwin8Common.DefaultValueInfo ("CURRENT", "CURRENT", BI_ID_CURRENT),
	};

	/**
	 * Holds the same six entries as DefaultValueSQLServerArray, but as a separate array instance.
	 * A change to one does not reach the other.
	 */
	public static Erwin8Common.DefaultValueInfo[] DefaultValueSQLAzureArray = new Erwin8Common.DefaultValueInfo[] {
		new Erwin8Common.DefaultValueInfo (DEF_VAL_NULL, DEF_VAL_NULL, BI_ID_NULL),
		new Erwin8Common.DefaultValueInfo (DEF_VAL_USER, DEF_VAL_USER, BI_ID_USER),
		new Erwin8Common.DefaultValueInfo ("CURRENT_TIMESTAMP", "CURRENT_TIMESTAMP", BI_ID_CURRENT_TIMESTAMP),
		new Erwin8Common.DefaultValueInfo (DEF_VAL_CURRENT_USER, DEF_VAL_CURRENT_USER, BI_ID_CURRENT_USER),
		new Erwin8Common.DefaultValueInfo ("SESSION_USER", "SESSION_USER", BI_ID_SESSION_USER),
		new Erwin8Common.DefaultValueInfo ("SYSTEM_USER", "SYSTEM_USER", BI_ID_SYSTEM_USER),
	};

	/**
	 * Referenced by all three SQL Server mappings (8.0, 9.0 and 10.0).
	 */
	public static Erwin8Common.DefaultValueInfo[] DefaultValueSQLServerArray = new Erwin8Common.DefaultValueInfo[] {
		new Erwin8Common.DefaultValueInfo (DEF_VAL_NULL, DEF_VAL_NULL, BI_ID_NULL),
		new Erwin8Common.DefaultValueInfo (DEF_VAL_USER, DEF_VAL_USER, BI_ID_USER),
		new Erwin8Common.DefaultValueInfo ("CURRENT_TIMESTAMP", "CURRENT_TIMESTAMP", BI_ID_CURRENT_TIMESTAMP),
		new Erwin8Common.DefaultValueInfo (DEF_VAL_CURRENT_USER, DEF_VAL_CURRENT_USER, BI_ID_CURRENT_USER),
		new Erwin8Common.DefaultValueInfo ("SESSION_USER", "SESSION_USER", BI_ID_SESSION_USER),
		new Erwin8Common.DefaultValueInfo ("SYSTEM_USER", "SYSTEM_USER", BI_ID_SYSTEM_USER),
	};

	/**
	 * Here the written value differs in case from the name for NULL and USER. For example, the
	 * name NULL writes "Null", so matching on DefaultValue instead of DefaultValueName gives
	 * different strings for this target only.
	 */
	public static Erwin8Common.DefaultValueInfo[] DefaultValueTeradataArray = new Erwin8Common.DefaultValueInfo[] {
		new Erwin8Common.DefaultValueInfo (DEF_VAL_NULL, "Null", BI_ID_NULL),
		new Erwin8Common.DefaultValueInfo (DEF_VAL_USER, "User", BI_ID_USER),
		new Erwin8Common.DefaultValueInfo (DEF_VAL_System_Generated, Erwin8Common.DEF_VAL_WITH_DEFAULT, BI_ID_System_Generated),
		new Erwin8Common.DefaultValueInfo ("CURRENT_DATE", "CURRENT_DATE", BI_ID_CURRENT_DATE),
		new Erwin8Common.DefaultValueInfo ("CURRENT_TIME", "CURRENT_TIME", BI_ID_CURRENT_TIME),
		new Erwin8Common.DefaultValueInfo ("SESSION", "SESSION", BI_ID_SESSION),
		new Erwin8Common.DefaultValueInfo ("CURRENT_TIMESTAMP", "CURRENT_TIMESTAMP", BI_ID_CURRENT_TIMESTAMP),
	};
}
