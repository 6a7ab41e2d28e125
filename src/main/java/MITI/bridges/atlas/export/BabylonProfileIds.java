/*
 * Holds integer ids for catalog profiles, each naming a source technology and the kind of object
 * within it. The class holds only constants and cannot be instantiated. Callers pick an id by its
 * constant name and compare or store the number.
 */
package MITI.bridges.atlas.export;

/**
 * The ids of the MIR profiles of the catalog views of the models the Atlas and Azure Data Catalog
 * exports write: the technology (tool and kind of model) a model's types are made for, named
 * TOOL__KIND as in MITI.bridges.profiles.ProfileIds, numbered after those. The export sets the
 * root profile of a model to one of them after the bridge that imported it (see
 * ApacheAtlasExport.getRootProfile); the profile files of the home's profile directory give them.
 */
public final class BabylonProfileIds {

	/**
	 * The private constructor keeps the class from being instantiated; only its static constants
	 * are used.
	 */
	private BabylonProfileIds() {
	}

	/**
	 * The 55 ids run consecutively from 101 to 155 without gaps or repeats, and they follow the
	 * alphabetical order of the constant names.
	 */
	public static final int MICROSOFT_BABYLON_DATABASES__AMAZONREDSHIFT_SCHEMA = 101;
	public static final int MICROSOFT_BABYLON_DATABASES__AMAZONREDSHIFT_SERVER = 102;
	public static final int MICROSOFT_BABYLON_DATABASES__APACHE_HIVE_DATABASE = 103;
	public static final int MICROSOFT_BABYLON_DATABASES__APACHE_HIVE_SERVER = 104;
	public static final int MICROSOFT_BABYLON_DATABASES__GOOGLE_BIGQUERY_DATASET = 105;
	public static final int MICROSOFT_BABYLON_DATABASES__GOOGLE_BIGQUERY_PROJECT = 106;
	public static final int MICROSOFT_BABYLON_DATABASES__IBM_DB2_UDB_SCHEMA = 107;
	public static final int MICROSOFT_BABYLON_DATABASES__IBM_DB2_UDB_SERVER = 108;
	public static final int MICROSOFT_BABYLON_DATABASES__MICROSOFT_SQLSERVER_DATABASE = 109;
	public static final int MICROSOFT_BABYLON_DATABASES__MICROSOFT_SQLSERVER_SERVER = 110;
	public static final int MICROSOFT_BABYLON_DATABASES__MYSQL_DATABASE = 111;
	public static final int MICROSOFT_BABYLON_DATABASES__MYSQL_SERVER = 112;
	public static final int MICROSOFT_BABYLON_DATABASES__ORACLE_SCHEMA = 113;
	public static final int MICROSOFT_BABYLON_DATABASES__ORACLE_SERVER = 114;
	public static final int MICROSOFT_BABYLON_DATABASES__POSTGRESQL_DATABASE = 115;
	public static final int MICROSOFT_BABYLON_DATABASES__POSTGRESQL_SERVER = 116;
	public static final int MICROSOFT_BABYLON_DATABASES__SALESFORCE = 117;
	public static final int MICROSOFT_BABYLON_DATABASES__TERADATA_DATABASE = 118;
	public static final int MICROSOFT_BABYLON_DATABASES__TERADATA_SERVER = 119;
	/**
	 * The database group, 101 to 119, ends above; most technologies in it have a pair of ids, one
	 * for the container object and one for the server.
	 */
	public static final int MICROSOFT_BABYLON_DI__REPOSITORY = 120;
	public static final int MICROSOFT_BABYLON_DI__SCRIPT = 121;
	public static final int MICROSOFT_BABYLON_ERWIN__ERWIN_MART = 122;
	public static final int MICROSOFT_BABYLON_ERWIN__ERWIN_MODEL = 123;
	public static final int MICROSOFT_BABYLON_MONGODB__COLLECTION = 124;
	public static final int MICROSOFT_BABYLON_MONGODB__SERVER = 125;
	public static final int MICROSOFT_BABYLON_POWERBI__POWERBI_DATASET = 126;
	public static final int MICROSOFT_BABYLON_POWERBI__POWERBI_SERVICE = 127;
	public static final int MICROSOFT_BABYLON_QLIKSENSE__SERVER = 128;
	/**
	 * The largest group, 129 to 148, gives one id to each kind of object of a single technology.
	 */
	public static final int MICROSOFT_BABYLON_SAPBW__BW_ADVANCED_DATA_STORE_OBJECT = 129;
	public static final int MICROSOFT_BABYLON_SAPBW__BW_AGGREGATE_CUBE = 130;
	public static final int MICROSOFT_BABYLON_SAPBW__BW_AGGREGATION_LEVEL = 131;
	public static final int MICROSOFT_BABYLON_SAPBW__BW_CLASSIC_INFOSET = 132;
	public static final int MICROSOFT_BABYLON_SAPBW__BW_COMPOSITE_PROVIDER = 133;
	public static final int MICROSOFT_BABYLON_SAPBW__BW_DATA_STORE_OBJECT = 134;
	public static final int MICROSOFT_BABYLON_SAPBW__BW_HYBRID_PROVIDER = 135;
	public static final int MICROSOFT_BABYLON_SAPBW__BW_INFOCUBE = 136;
	public static final int MICROSOFT_BABYLON_SAPBW__BW_INFOOBJECT = 137;
	public static final int MICROSOFT_BABYLON_SAPBW__BW_INFOSET = 138;
	public static final int MICROSOFT_BABYLON_SAPBW__BW_INFOSET_QUERY = 139;
	public static final int MICROSOFT_BABYLON_SAPBW__BW_INFOSOURCE = 140;
	public static final int MICROSOFT_BABYLON_SAPBW__BW_INFOSOURCE3X = 141;
	public static final int MICROSOFT_BABYLON_SAPBW__BW_INFO_SPOKE = 142;
	public static final int MICROSOFT_BABYLON_SAPBW__BW_INSTANCE = 143;
	public static final int MICROSOFT_BABYLON_SAPBW__BW_MULTIPROVIDER = 144;
	public static final int MICROSOFT_BABYLON_SAPBW__BW_OPEN_HUB_DESTINATION = 145;
	public static final int MICROSOFT_BABYLON_SAPBW__BW_OPEN_ODS = 146;
	public static final int MICROSOFT_BABYLON_SAPBW__BW_QUERY = 147;
	public static final int MICROSOFT_BABYLON_SAPBW__BW_QUERY_VIEW = 148;
	public static final int MICROSOFT_BABYLON_SAPHANA__DATABASE = 149;
	public static final int MICROSOFT_BABYLON_SAPHANA__SERVER = 150;
	public static final int MICROSOFT_BABYLON_SNOWFLAKE__DATABASE = 151;
	public static final int MICROSOFT_BABYLON_SNOWFLAKE__SERVER = 152;
	public static final int MICROSOFT_BABYLON_TABLEAU__DATASOURCE = 153;
	public static final int MICROSOFT_BABYLON_TABLEAU__SERVER = 154;
	/**
	 * Last id in use is 155; a new one placed at the end takes 156, while one inserted in
	 * alphabetical order would shift every id after it.
	 */
	public static final int MICROSOFT_BABYLON_TABLEAU__WORKBOOK = 155;
}
