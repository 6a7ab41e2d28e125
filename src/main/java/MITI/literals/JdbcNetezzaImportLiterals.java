/*
 * Holds the English texts of the Netezza import bridge: one long bridge description, and a name, a
 * description and, for most parameters, a default value. Every text is a TextLiteral created
 * through the single private collection instance. Its key is the lower-cased field name, so
 * BP_HOST_NAME is stored under "bp_host_name", and get(String) finds a literal by that key.
 * Placeholders such as ${BridgeLib.import_bridge_name} stay inside the text as written, each
 * pairing another collection's name with one of its keys.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Text literals of the Netezza JDBC import bridge specification
 */
public class JdbcNetezzaImportLiterals extends TextLiteralCollection {

	/**
	 * Private, so COLLECTION below is the only instance and every literal attaches to it.
	 */
	private JdbcNetezzaImportLiterals() {
		// JdbcNetezzaImport is the collection name; the placeholder form used in these texts, as
		// in ${JdbcCommonImport.bp_miscellaneous_desc}, puts such a name before a key.
		super("JdbcNetezzaImport");
	}
	
	/**
	 * Must stay above every TextLiteral field: static fields initialize in textual order, and each
	 * later COLLECTION.new would throw a NullPointerException if COLLECTION were still null.
	 */
	private static TextLiteralCollection COLLECTION = new JdbcNetezzaImportLiterals();
	/**
	 * Sections are separated by "\n\n" pairs, and the ${BridgeLib...} placeholders supply the
	 * shared headers for requirements, authentication, permissions, FAQ, limitations and support;
	 * the GRANT lines give the LIST right needed for each object kind.
	 */
	public static final TextLiteral BRIDGE_SPEC_JDBCNETEZZA_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_jdbcnetezza_import_description", "This ${BridgeLib.import_bridge_name} uses a JDBC connection to a IBM Netezza database server to extract all its metadata (e.g. Schemas, Tables, Columns, Data Types.) and parse any SQL (e.g. Views, Stored Procedures) to produce the data flow lineage.\n" + 
				"\n" + 
				"This ${BridgeLib.import_bridge_name} imports the database server metadata as multi models with one model per schema. Further imports (incremental harvesting) will detect changes in schema to only import changed schemas (reusing already harvested unchanged schemas).  \n" + 
				"\n" + 
				"${BridgeLib.bridge_spec_common_requirements_header}\n" + 
				"See the driver Location parameter for any JDBC driver requirements.\n" + 
				"See the ${BridgeLib.bridge_spec_common_permissions_header} section below.\n" + 
				"\n" + 
				"${BridgeLib.bridge_spec_common_authentication_methods_header}\n" + 
				"n/a\n" +
				"\n" + 
				"${BridgeLib.bridge_spec_common_permissions_header}\n" + 
				"${BridgeLib.bridge_spec_common_permissions_read_only_disclaimer}\n" + 
				"\n" + 
				"In case of the IBM Netezza Database:\n" + 
				"GRANT LIST ON [database] TO [user];\n" + 
				"GRANT LIST ON [database].[schema].TABLE TO [user];\n" +
				"GRANT LIST ON [database].[schema].VIEW TO [user];\n" +
				"GRANT LIST ON [database].[schema].PROCEDURE TO [user];\n" + 
				"GRANT LIST ON [database].[schema].FUNCTION TO [user];\n" + 
				"GRANT LIST ON [database].[schema].SYNONYM TO [user];\n" + 
				"\n" + 
				"${BridgeLib.bridge_spec_common_faq_header}\n" +
				"n/a\n" +
				"\n" + 
				"${BridgeLib.bridge_spec_common_limitations_header}\n" + 
				"\n" + 
				"${BridgeLib.bridge_spec_common_support_header}");
	public static final TextLiteral BP_DRIVER_LOCATION_NAME = COLLECTION.new TextLiteral("bp_driver_location_name", "Driver location");
	/**
	 * Each concatenated piece ends in "\n", so the default folder and the required driver class,
	 * org.netezza.Driver, each sit on their own line.
	 */
	public static final TextLiteral BP_DRIVER_LOCATION_DESC = COLLECTION.new TextLiteral("bp_driver_location_desc", "The JDBC driver folder location where all found JAR files will be added to the CLASSPATH." +
																				"\n" +
																				"The IBM Netezza JDBC driver default location is: ${MODEL_BRIDGE_HOME}/java/Jdbc/netezza" +
																				"\n" +
																				"\n" +
																				"The 'org.netezza.Driver' JDBC driver with the 'Netezza JDBC Driver' name is required.");
	public static final TextLiteral BP_DRIVER_LOCATION_DEFAULT = COLLECTION.new TextLiteral("bp_driver_location_default", "");
	
	public static final TextLiteral BP_HOST_NAME = COLLECTION.new TextLiteral("bp_host_name", "Host");
	/**
	 * The three examples, a server name, an IP address and a full jdbc:netezza URL, are each set
	 * off by a blank line made from "\n\n" pairs.
	 */
	public static final TextLiteral BP_HOST_DESC = COLLECTION.new TextLiteral("bp_host_desc", "The host name used by JDBC to connect to the database server (localhost by default) e.g." +
																	"\n" +
																	"MyDatabaseServer.com" +
																	"\n" +
																	"\n" +
																	"or its IP address, e.g." +
																	"\n" +
																	"192.169.1.2" +
																	"\n" +
																	"\n" +
																	"or its full qualified JDBC connection string, e.g." +
																	"\n" +
																	"jdbc:netezza://COMPUTER_NAME_OR_IP:PORT/DBname");
	/**
	 * Agrees with the localhost default stated in BP_HOST_DESC.
	 */
	public static final TextLiteral BP_HOST_DEFAULT = COLLECTION.new TextLiteral("bp_host_default", "localhost");
	public static final TextLiteral BP_PORT_NAME = COLLECTION.new TextLiteral("bp_port_name", "Port");
	public static final TextLiteral BP_PORT_DESC = COLLECTION.new TextLiteral("bp_port_desc", "The port used by JDBC to connect to the database server (5480 by default for IBM Netezza)." +
																	"\n" +
																	"This parameter is ignored if the Host parameter is based on a fully qualified JDBC connection string that includes the port.");
	/**
	 * Kept as the string "5480", the same port the description gives as the Netezza default.
	 */
	public static final TextLiteral BP_PORT_DEFAULT = COLLECTION.new TextLiteral("bp_port_default", "5480");
	
	
	public static final TextLiteral BP_DATABASE_NAME = COLLECTION.new TextLiteral("bp_database_name", "Databases");
	/**
	 * Databases may be split by comma or semicolon and matched with SQL LIKE patterns, whose rules
	 * are spelled out once in the schema description.
	 */
	public static final TextLiteral BP_DATABASE_DESC = COLLECTION.new TextLiteral("bp_database_desc", "The subset of database instances to import expressed as a comma or semicolon separated list of databases, e.g. " +
																	"\n" +
																	"\n" +
																	"database1;database2" +
																	"\n" +
																	"\n" +
																	"To specify the name of the database you would like to use for authentication, you may define the names under the Databases parameter or to use a database with the same name as the user name used to connect to the server." + 
																	"\n" +
																	"\n" +
																	"You can use SQL LIKE patterns to identify names of databases. See the Schema parameter documentation for details.");
	public static final TextLiteral BP_DATABASE_DEFAULT = COLLECTION.new TextLiteral("bp_database_default", "");
	
	public static final TextLiteral BP_USER_NAME = COLLECTION.new TextLiteral("bp_user_name", "User");
	/**
	 * Points users to the permissions section of the main description, whose heading comes from
	 * the same BridgeLib placeholder.
	 */
	public static final TextLiteral BP_USER_DESC = COLLECTION.new TextLiteral("bp_user_desc", "The user name used by JDBC to connect to the database server." +
																	"\n" +
																	"This parameter is ignored if the Host parameter is based on a fully qualified JDBC connection string that includes the user name." +
																	"\n" +
																	"\n" +
																	"Refer to the ${BridgeLib.bridge_spec_common_permissions_header} section of this ${BridgeLib.import_bridge_name}'s main documentation.");
	public static final TextLiteral BP_USER_DEFAULT = COLLECTION.new TextLiteral("bp_user_default", "");
	
	public static final TextLiteral BP_SCHEMA_NAME = COLLECTION.new TextLiteral("bp_schema_name", "Schemas");
	/**
	 * The pattern grammar reads as SQL: in "A%; %B; NOT %SYS" the plain entries are ORed as name
	 * LIKE A% or name LIKE %B, and each NOT entry adds an ANDed NOT LIKE; single quotes keep
	 * spaces inside one pattern, as in 'Two Words%'.
	 */
	public static final TextLiteral BP_SCHEMA_DESC = COLLECTION.new TextLiteral("bp_schema_desc", "The subset of schemas to import expressed as a semicolon separated list of schemas, e.g." +
																	"\n" +
																	"schema1; schema2" +
																	"\n" +
																	"\n" +
																	"All user schemas are imported if that list is empty." +
																	"\n" + 
																	"\n" + 
																	"All system schemas (e.g. SysAdmin) and objects are ignored by default. " + 
																	"If system schemas are needed, use the Miscellaneous parameter option -s." +
																	"\n" +
																	"\n" +
																	"Schema name patterns using the syntax rules used by the LIKE operator in SQL:\n" +
																	"\n" +
																	"- Inclusion syntax:\n" +
																	"using %, e.g.\n" +
																	"A%; %B; %C%; D\n" +
																	"- start with A or\n" +
																	"- end with B or\n" +
																	"- contain C or\n" +
																	"- equal D\n" +
																	"\n" +
																	"- Exclusion syntax:\n" +
																	"using NOT, e.g.\n" +
																	"A%; %B; NOT %SYS; NOT 'SYS%'\n" +
																	"- WHERE (name like A% or name like %B)\n" +
																	"- and (name NOT like %SYS)\n" +
																	"- and (name NOT like 'SYS%')\n" +
																	"\n" +
																	"- Special characters:\n" +
																	"using single quote, e.g.\n" +
																	"OneWord%; 'Two Words%'");
	
	public static final TextLiteral BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral("bp_miscellaneous_name", "Miscellaneous");
	/**
	 * Starts with a newline and then embeds the shared JdbcCommonImport miscellaneous description,
	 * so the option list itself lives in that other collection.
	 */
	public static final TextLiteral BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral("bp_miscellaneous_desc", "\n" + "${JdbcCommonImport.bp_miscellaneous_desc}");
	/**
	 * Empty, as are the driver location, database and user defaults.
	 */
	public static final TextLiteral BP_MISCELLANEOUS_DEFAULT = COLLECTION.new TextLiteral("bp_miscellaneous_default", "");


	/**
	 * Looks up a literal of this collection by its key
	 * @param literalKey
	 */
	public final static TextLiteral get(String literalKey) {
		// Delegates to the shared COLLECTION, so keys are the lower-cased field names, e.g.
		// get("bp_port_default") for the 5480 port literal.
		return COLLECTION.getLiteral(literalKey);
	}
}
