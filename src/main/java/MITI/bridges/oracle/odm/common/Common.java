/*
 * Holds the string constants shared by the Oracle Data Modeler bridge: RDBMS identifiers, the
 * numeric type codes that DatabaseTypeMapping maps to those identifiers, and folder, file and
 * default class names. Every member is a public static final String initialised with a literal, so
 * the class has no state. Callers compile these values in as constants, so a change here takes
 * effect only once the code that uses them is recompiled.
 */
package MITI.bridges.oracle.odm.common;

public class Common {
	
	/**
	 * Each identifier is used in both DatabaseMapping.targetDatabaseArray and DatabaseTypeMapping,
	 * so an edit here changes both tables together.
	 */
	public final static String RDBMS_ORACLE_DATABASE_12CR2 = "79C73AAF-E1A7-E669-7DF0-025EE81A2AFC";
	public final static String RDBMS_ORACLE_DATABASE_12C = "3FD120B5-9F4E-6278-D5E2-746D192C8319";
	public final static String RDBMS_ORACLE_DATABASE_11G = "32076570-2523-435C-2E92-BF29817DFF70";
	public final static String RDBMS_ORACLE_DATABASE_10G = "D9582E4E-79E2-319F-387A-2ED963CB9D32";
	public final static String RDBMS_ORACLE_9I = "9807C1FA-0550-772D-1F14-16B19CA63681";
	public final static String RDBMS_SQL_SERVER_2012 = "980FCE9E-D688-BDF0-C89A-C9FB2DCAED45";
	public final static String RDBMS_SQL_SERVER_2008 = "22943E51-0387-1F2A-CED9-5FB738BA5A0C";
	public final static String RDBMS_SQL_SERVER_2005 = "B0943E51-0387-1F2A-CED9-5FB738BA5A0C";
	public final static String RDBMS_SQL_SERVER_2000 = "3424E3DB-6FE1-14EB-9311-F76EF3096E76";
	public final static String RDBMS_DB2_390_8 = "CC7FDCE5-F5A5-F2C0-C9A7-0C07C92C898D";
	public final static String RDBMS_DB2_390_7 = "26535E02-9B31-3EDE-24D5-4E3188C99288";
	public final static String RDBMS_DB2_UDB_9 = "112220E5-3DBD-675C-4CE0-50DE0C486937";
	public final static String RDBMS_DB2_UDB_8_1 = "2BAE410E-5CEB-5134-8F33-CCB20E003569";
	public final static String RDBMS_DB2_UDB_7_1 = "BA6252DC-29CE-184D-7701-48F55E3954D4";
	
	/**
	 * Type codes are decimal strings, not ints, and each is a key in DatabaseTypeMapping. The
	 * codes 0 through 14 are in use except 6, e.g. DB2/390 7 is "0" and Oracle Database 12cR2 is
	 * "14".
	 */
	public final static String RDBMS_ORACLE_DATABASE_12CR2_TYPE = "14";
	public final static String RDBMS_ORACLE_DATABASE_12C_TYPE = "11";
	public final static String RDBMS_ORACLE_DATABASE_11G_TYPE = "9";
	public final static String RDBMS_ORACLE_DATABASE_10G_TYPE = "8";
	public final static String RDBMS_ORACLE_9I_TYPE = "7";
	public final static String RDBMS_SQL_SERVER_2012_TYPE = "13";
	public final static String RDBMS_SQL_SERVER_2008_TYPE = "12";
	public final static String RDBMS_SQL_SERVER_2005_TYPE = "5";
	public final static String RDBMS_SQL_SERVER_2000_TYPE = "4";
	public final static String RDBMS_DB2_390_8_TYPE = "1";
	public final static String RDBMS_DB2_390_7_TYPE = "0";
	public final static String RDBMS_DB2_UDB_9_TYPE = "10";
	public final static String RDBMS_DB2_UDB_8_1_TYPE = "3";
	public final static String RDBMS_DB2_UDB_7_1_TYPE = "2";
	
	

	
	/**
	 * Top-level folder and file name constants; three of the file names end in ".local" rather
	 * than ".xml".
	 */
	public final static String ODM_BUSINESSINFO_FOLDER = "businessinfo";
	public final static String ODM_DATATYPES_FOLDER = "datatypes";
	public final static String ODM_DOMAINS_FOLDER = "domains";
	public final static String ODM_LOGICAL_FOLDER = "logical";
	public final static String ODM_PM_FOLDER = "pm";
	public final static String ODM_RELATIONAL_FOLDER = "rel";
	public final static String ODM_RDBMS_SITE = "rdbms";
	public final static String ODM_XML_LOGICAL_FILE = "Logical.xml";
	public final static String ODM_XML_DDLSELECTION_FILE = "DDLSelection.local";
	public final static String ODM_XML_OBJECTS_FILE = "Objects.local";
	public final static String ODM_XML_DIAGRAMS_FILE = "Diagrams.local";
	public final static String ODM_XML_DL_SETTINGS_FILE = "dl_settings.xml";
	
	// sub-folder names handled by the ODM bridge
	public final static String ODM_LOGICAL_FOLDER_INHERITANCE = "inheritance";
	/**
	 * Logical and physical sub-folder constants share the values "note", "subviews" and "view", so
	 * one of these names on its own does not tell the logical and physical folders apart.
	 */
	public final static String ODM_LOGICAL_FOLDER_NOTE = "note";
	public final static String ODM_LOGICAL_FOLDER_RELATION = "relation";
	public final static String ODM_LOGICAL_FOLDER_SUBVIEWS = "subviews";
	public final static String ODM_LOGICAL_FOLDER_ENTITY = "entity";
	public final static String ODM_LOGICAL_FOLDER_VIEW = "view";
	public final static String ODM_LOGICAL_FOLDER_ARC = "arc";
	public final static String ODM_PHYSICAL_FOLDER_FOREIGNKEY = "foreignkey";
	public final static String ODM_PHYSICAL_FOLDER_NOTE = "note";
	public final static String ODM_PHYSICAL_FOLDER_SCHEMA = "schema";
	public final static String ODM_PHYSICAL_FOLDER_SUBVIEWS = "subviews";
	public final static String ODM_PHYSICAL_FOLDER_TABLE = "table";
	public final static String ODM_PHYSICAL_FOLDER_VIEW = "view";
	/**
	 * Both type directories end in '/', so ODM_TYPES_FILE can be appended directly, e.g.
	 * "datamodeler/types/types.xml" or "oracle.datamodeler/types/types.xml".
	 */
	public final static String ODM_TYPES_DIRECTORY = "datamodeler/types/";
	public final static String SQLD_TYPES_DIRECTORY = "oracle.datamodeler/types/";
	public final static String ODM_TYPES_FILE = "types.xml";
	public final static String ODM_DEFAULT_DOMAINS_FILE = "defaultdomains.xml";
	/**
	 * Default class names, one per object kind; several contain spaces, e.g. "Logical View" and
	 * "Relational Foreign Key".
	 */
	public final static String ODM_DEFAULT_CLASS_NAME_ENTITY = "Entity";
	public final static String ODM_DEFAULT_CLASS_NAME_LOGICAL_VIEW = "Logical View";
	public final static String ODM_DEFAULT_CLASS_NAME_TABLE = "Table";
	public final static String ODM_DEFAULT_CLASS_NAME_RELATIONAL_VIEW = "Relational View";
	public final static String ODM_DEFAULT_CLASS_NAME_LOGICAL_RELATION = "Logical Relation";
	public final static String ODM_DEFAULT_CLASS_NAME_RELATIONAL_FOREIGN_KEY = "Relational Foreign Key";
	public final static String ODM_DEFAULT_CLASS_NAME_LOGICAL_INHERITANCE = "Logical Inheritance";
	public final static String ODM_DEFAULT_CLASS_NAME_NOTE = "Note";
	public final static String ODM_DEFAULT_FONT_OBJECT_TYPE_TITLE = "Title";	
}
