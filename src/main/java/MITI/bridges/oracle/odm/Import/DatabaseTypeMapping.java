/*
 * Maps each numeric type code string defined in Common to the matching RDBMS identifier string. A
 * static initializer fills it when the class is first loaded, with 14 entries whose keys are all
 * distinct, covering the same databases as DatabaseMapping.targetDatabaseArray.
 */
package MITI.bridges.oracle.odm.Import;

import MITI.bridges.oracle.odm.common.Common;

import java.util.HashMap;

public class DatabaseTypeMapping {
	/**
	 * Keys are strings such as "14", not integers, so lookups must pass the code as text. get
	 * returns null for a code that is not listed, e.g. "6". The map is public and mutable.
	 */
	public static HashMap<String, String> databaseTypeMapping = new HashMap<String, String>();
	static
	{
		databaseTypeMapping.put(Common.RDBMS_ORACLE_DATABASE_12CR2_TYPE,Common.RDBMS_ORACLE_DATABASE_12CR2);
		databaseTypeMapping.put(Common.RDBMS_ORACLE_DATABASE_12C_TYPE,Common.RDBMS_ORACLE_DATABASE_12C);
		databaseTypeMapping.put(Common.RDBMS_ORACLE_DATABASE_11G_TYPE,Common.RDBMS_ORACLE_DATABASE_11G);
		databaseTypeMapping.put(Common.RDBMS_ORACLE_DATABASE_10G_TYPE,Common.RDBMS_ORACLE_DATABASE_10G);
		databaseTypeMapping.put(Common.RDBMS_ORACLE_9I_TYPE,Common.RDBMS_ORACLE_9I);
		databaseTypeMapping.put(Common.RDBMS_SQL_SERVER_2012_TYPE,Common.RDBMS_SQL_SERVER_2012);
		databaseTypeMapping.put(Common.RDBMS_SQL_SERVER_2008_TYPE,Common.RDBMS_SQL_SERVER_2008);
		databaseTypeMapping.put(Common.RDBMS_SQL_SERVER_2005_TYPE,Common.RDBMS_SQL_SERVER_2005);
		databaseTypeMapping.put(Common.RDBMS_SQL_SERVER_2000_TYPE,Common.RDBMS_SQL_SERVER_2000);
		databaseTypeMapping.put(Common.RDBMS_DB2_390_8_TYPE,Common.RDBMS_DB2_390_8);
		databaseTypeMapping.put(Common.RDBMS_DB2_390_7_TYPE,Common.RDBMS_DB2_390_7);
		databaseTypeMapping.put(Common.RDBMS_DB2_UDB_9_TYPE,Common.RDBMS_DB2_UDB_9);
		databaseTypeMapping.put(Common.RDBMS_DB2_UDB_8_1_TYPE,Common.RDBMS_DB2_UDB_8_1);
		databaseTypeMapping.put(Common.RDBMS_DB2_UDB_7_1_TYPE,Common.RDBMS_DB2_UDB_7_1);

	}
}
