/*
 * Holds the user-facing text of the Sybase JDBC import bridge as TextLiteral entries of one
 * collection. The entries are the specification description and, for each bridge parameter, a
 * name, a description and a default value. Many texts embed ${Collection.key} placeholders that
 * point into other collections such as BridgeLib and JdbcCommonImport. The static get(key) method
 * looks up any entry by its key string.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

public class JdbcSybaseImportLiterals extends TextLiteralCollection
{
	/**
	 * The constructor is private, so COLLECTION below is the only instance; "JdbcSybaseImport"
	 * follows the same naming form as the JdbcCommonImport and BridgeLib names in the
	 * placeholders.
	 */
	private JdbcSybaseImportLiterals() { super("JdbcSybaseImport"); }
	
	/**
	 * This field must stay above every literal. Each literal is created as an inner TextLiteral of
	 * COLLECTION, and static initializers run in text order, so moving it lower would leave it
	 * null and fail class initialization.
	 */
	private static TextLiteralCollection COLLECTION = new JdbcSybaseImportLiterals();
	
	/**
	 * Bridge specification description
	 */ 
	public static final TextLiteral BRIDGE_SPEC_JDBCSYBASE_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_jdbcsybase_import_description", 
		"This ${BridgeLib.import_bridge_name} uses a JDBC connection to a SAP Sybase ASE database server to extract all its metadata (e.g. Schemas, Tables, Columns, Data Types.) and parse any SQL (e.g. Views, Stored Procedures) to produce the data flow lineage.\n\n" + 
		"This ${BridgeLib.import_bridge_name} imports the database server metadata as multi models with one model per schema. Further imports (incremental harvesting) will detect changes in schema to only import changed schemas (reusing already harvested unchanged schemas).\n\n" + 
		"${BridgeLib.bridge_spec_common_requirements_header}\n" + 
		"See the driver Location parameter for any JDBC driver requirements.\n" + 
		"See the ${BridgeLib.bridge_spec_common_permissions_header} section below.\n\n" + 
		"${BridgeLib.bridge_spec_common_authentication_methods_header}\n" + 
		"n/a\n\n" + 
		"${BridgeLib.bridge_spec_common_permissions_header}\n" + 
		"${BridgeLib.bridge_spec_common_permissions_read_only_disclaimer}\n\n" +
		"${BridgeLib.bridge_spec_common_permissions_database_disclaimer}\n\n" +
		"In case of the Sybase ASE Database:\n" +
		"n/a\n\n" +
		"${BridgeLib.bridge_spec_common_faq_header}\n" + 
		"n/a\n\n" + 
		"${BridgeLib.bridge_spec_common_limitations_header}\n\n" + 
		"This bridge does not currently support the latest version of the Sybase database, as the driver should implement the 'com.sybase.jdbc3.jdbc.SybDriver' class and it appears there is no suitable driver available from SAP. In this case, one should utilize the Generic JDBC bridge to import metadata from Sybase.\n\n" + 
		"${BridgeLib.bridge_spec_common_support_header}");

	
	/**
	 * Driver location
	 */
	public static final TextLiteral BP_DRIVER_LOCATION_NAME = COLLECTION.new TextLiteral("bp_driver_location_name", "Driver location");
	
	/**
	 * The three shared JdbcCommonImport pieces are joined with the Sybase details: Maven as the
	 * download source and 'com.sybase.jdbc4.jdbc.SybDriver' as the driver class.
	 */
	public static final TextLiteral BP_DRIVER_LOCATION_DESC = COLLECTION.new TextLiteral("bp_driver_location_desc",
		"${JdbcCommonImport.common_driver_location_desc1} Maven.\n\n" +
		"${JdbcCommonImport.common_driver_location_desc2} 'com.sybase.jdbc4.jdbc.SybDriver'.\n\n" +
		"${JdbcCommonImport.common_driver_location_desc3}");
		
	/**
	 * An empty default means no driver location is preset.
	 */
	public static final TextLiteral BP_DRIVER_LOCATION_DEFAULT = COLLECTION.new TextLiteral("bp_driver_location_default", "");

	/**
	 * SAP Sybase host
	 */
	public static final TextLiteral BP_HOST_SYBASE_NAME = COLLECTION.new TextLiteral("bp_host_sybase_name", "Host");
	/**
	 * Three forms are accepted: a host name, an IP address, or a full
	 * jdbc:sybase:Tds:host:port/database URL that also carries the port.
	 */
	public static final TextLiteral BP_HOST_SYBASE_DESC = COLLECTION.new TextLiteral("bp_host_sybase_desc",
		"The host name used by JDBC to connect to the database server (localhost by default) e.g.\n" +
		"MyDatabaseServer.com\n\n" +
		"or its IP address, e.g.\n" +
		"203.0.113.2\n\n" +
		"or its fully qualified JDBC connection string, e.g.\n" +
		"jdbc:sybase:Tds:COMPUTER_NAME_OR_IP:PORT/DATABASE_NAME");
	
	/**
	 * The value "localhost" must match the default stated in the description above.
	 */
	public static final TextLiteral BP_HOST_SYBASE_DEFAULT = COLLECTION.new TextLiteral("bp_host_sybase_default", "localhost");
	
	
	/**
	 * SAP Sybase port
	 */
	public static final TextLiteral BP_PORT_SYBASE_NAME = COLLECTION.new TextLiteral("bp_port_sybase_name", "Port");
	/**
	 * The text says the port is skipped when the Host value is a full connection string that
	 * includes a port.
	 */
	public static final TextLiteral BP_PORT_SYBASE_DESC = COLLECTION.new TextLiteral("bp_port_sybase_desc",
		"The port used by JDBC to connect to the database server (5000 by default for SAP Sybase ASE).\n" +
		"This parameter is ignored if the Host parameter is based on a fully qualified JDBC connection string that includes the port.");
	
	/**
	 * The value "5000" must match the default stated in the port description.
	 */
	public static final TextLiteral BP_PORT_SYBASE_DEFAULT = COLLECTION.new TextLiteral("bp_port_sybase_default", "5000");

	/**
	 * Sybase user name
	 */
	public static final TextLiteral BP_USER_NAME = COLLECTION.new TextLiteral("bp_user_name", "User");
	/**
	 * The text says the user is skipped when the connection string in Host already carries a user
	 * name.
	 */
	public static final TextLiteral BP_USER_DESC = COLLECTION.new TextLiteral("bp_user_desc",
		"The user name used by JDBC to connect to the database server.\n\n" +
		"This parameter is ignored if the Host parameter is based on a fully qualified JDBC connection string that includes the user name.\n\n" +
		"Refer to the ${BridgeLib.bridge_spec_common_permissions_header} section of this ${BridgeLib.import_bridge_name}'s main documentation. ");
	
	/**
	 * The user name has no preset default.
	 */
	public static final TextLiteral BP_USER_DEFAULT = COLLECTION.new TextLiteral("bp_user_default", "");
	
	/**
	 * SAP Sybase catalog
	 */
	public static final TextLiteral BP_SYBASE_DATABASE_NAME = COLLECTION.new TextLiteral("bp_sybase_database_name", "Databases");
	/**
	 * The name reads "Databases" while the text speaks of a single database instance.
	 */
	public static final TextLiteral BP_SYBASE_DATABASE_DESC = COLLECTION.new TextLiteral("bp_sybase_database_desc",
		"The name of the database instance to import.");
	
	/**
	 * This key does not follow the bp_sybase_ naming of the entries beside it, so lookups must use
	 * "bp_catalog_jdbc_default" as written.
	 */
	public static final TextLiteral BP_CATALOG_JDBC_DEFAULT = COLLECTION.new TextLiteral("bp_catalog_jdbc_default", "");
	
	/**
	 * SAP Sybase schemas
	 */
	public static final TextLiteral BP_SYBASE_SCHEMA_NAME = COLLECTION.new TextLiteral("bp_sybase_schema_name", "Schemas");
	/**
	 * The text sets out the schema filter syntax. For example, "A%; %B; NOT %SYS" becomes (name
	 * like A% or name like %B) and (name NOT like %SYS), and an empty list imports all user
	 * schemas.
	 */
	public static final TextLiteral BP_SYBASE_SCHEMA_DESC = COLLECTION.new TextLiteral("bp_sybase_schema_desc",
		"The subset of schemas to import expressed as a semicolon separated list of schemas, e.g.\n" +
		"schema1; schema2\n\n" +
		"All user schemas are imported if that list is empty.\n\n" +
		"All system schemas (e.g. SysAdmin) and objects are ignored by default. If system schemas are needed, use the Miscellaneous parameter option -s.\n\n" +
		"Schema name patterns using the syntax rules used by the LIKE operator in SQL:\n\n" +
		"- Inclusion syntax:\n" +
		"using %, e.g.\n" +
		"A%; %B; %C%; D\n" +
		"- start with A or\n" +
		"- end with B or\n" +
		"- contain C or\n" +
		"- equal D\n\n" +
		"- Exclusion syntax:\n" +
		"using NOT, e.g.\n" +
		"A%; %B; NOT %SYS; NOT 'SYS%'\n" +
		"- WHERE (name like A% or name like %B)\n" +
		"- and (name NOT like %SYS)\n" +
		"- and (name NOT like 'SYS%')\n\n" +
		"- Special characters:\n" +
		"using single quote, e.g.\n" +
		"OneWord%; 'Two Words%'"
		);

	/**
	 * Miscellaneous
	 */
	public static final TextLiteral BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral("bp_miscellaneous_name", "Miscellaneous");
	/**
	 * A blank line comes first, then the shared JdbcCommonImport miscellaneous text, then a Sybase
	 * section for the one option that SybaseImportOptions.setMiscellaneous checks in params.
	 */
	public static final TextLiteral BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral("bp_miscellaneous_desc",
		"\n" +
		"${JdbcCommonImport.bp_miscellaneous_desc}\n\n" +
		"SYBASE DATABASE OPTIONS\n\n" +
		"-parser.double_quoted_identifier \n" +
		"provide this option to allow double quoted Sybase identifiers.");
	
	/**
	 * Miscellaneous options start empty.
	 */
	public static final TextLiteral BP_MISCELLANEOUS_DEFAULT = COLLECTION.new TextLiteral("bp_miscellaneous_default", "");

	/**
	 * This schema default is also empty, and its key lacks the sybase part used by the other
	 * schema entries.
	 */
	public static final TextLiteral BP_SCHEMA_JDBC_DEFAULT = COLLECTION.new TextLiteral("bp_schema_jdbc_default", "");

	/**
	 * Get the literal for the given key
	 */
	public static final TextLiteral get(String key) { return COLLECTION.getLiteral(key); }
}
