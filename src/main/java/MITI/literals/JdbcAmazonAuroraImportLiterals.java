/*
 * Holds the user-facing text of the Aurora import bridge as named literals in one collection. Each
 * public constant is created as an inner TextLiteral of the single private COLLECTION instance,
 * from a lookup key and a default English text. get finds a literal by that key. Texts embed
 * ${...} placeholders that refer to literals of other collections, such as BridgeLib and
 * JdbcCommonImport, or to MODEL_BRIDGE_HOME. COLLECTION must stay declared above every constant:
 * static fields initialize in text order, so a constant created before it would call new on a null
 * reference and fail class loading.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Import bridge 'JDBC: Amazon Aurora' literal class
 */
public class JdbcAmazonAuroraImportLiterals
extends TextLiteralCollection
{
	/** Constructor
	 */
	private JdbcAmazonAuroraImportLiterals ()
	{
		// The name given here identifies this collection, in the same way that other collection
		// names appear in the ${Name.key} placeholders used by the texts below.
		super ("JdbcAmazonAuroraImport");
	}

	/** The collection of literals
	 */
	private static TextLiteralCollection COLLECTION = new JdbcAmazonAuroraImportLiterals ();
	
	/**
	 * The Bridge specification description literal
	 */
	public static final TextLiteral BRIDGE_SPEC_JDBCAMAZONAURORA_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral
			("bridge_spec_jdbcamazonaurora_import_description"
				,"This ${BridgeLib.import_bridge_name} uses a JDBC connection to a Amazon Aurora database server to extract all its metadata "
				+ "(e.g. Schemas, Tables, Columns, Data Types.) and parse any SQL "
				+ "(e.g. Views, Stored Procedures)"
				+ "to produce the data flow lineage."
				+ "\n\n"
				+ "This ${BridgeLib.import_bridge_name} imports the database server metadata as multi models with one model per schema. "
				+ "Further imports (incremental harvesting) will detect changes in schema to only import changed schemas (reusing already harvested unchanged schemas)."
				+ "\n\n"
				+ "${BridgeLib.bridge_spec_common_requirements_header}"
				+ "\nSee the driver Location parameter for any JDBC driver requirements."
				+ "\nSee the ${BridgeLib.bridge_spec_common_permissions_header} section below."
				+ "\n\n"
				+ "${BridgeLib.bridge_spec_common_authentication_methods_header}"
				+ "\nn/a"
				+ "\n\n"
				+ "${BridgeLib.bridge_spec_common_permissions_header}"
				+ "\n${BridgeLib.bridge_spec_common_permissions_read_only_disclaimer}"
				+ "\n\n${BridgeLib.bridge_spec_common_permissions_database_disclaimer}"
				+ "\n\nIn case of the Amazon Aurora Database:"
				+ "\nn/a"
				+ "\n\n"
				+ "${BridgeLib.bridge_spec_common_faq_header}"
				+ "\nn/a"
				+ "\n\n"
				+ "${BridgeLib.bridge_spec_common_limitations_header}"
				+ "\n\n"
				+ "${BridgeLib.bridge_spec_common_support_header}"
				);

	/** Driver Location bridge parameter 
	 */
	public static final TextLiteral BP_DRIVER_LOCATION_NAME = COLLECTION.new TextLiteral
			("bp_driver_location_name"
				, "Driver location"
				);
	/**
	 * The folder named in this text matches the aurora subfolder that the bridge interface
	 * constructor passes to its base class, so a change to one should be made in both.
	 */
	public static final TextLiteral BP_DRIVER_LOCATION_DESC = COLLECTION.new TextLiteral
			("bp_driver_location_desc"
				, "The JDBC driver folder location where all found JAR files will be added to the CLASSPATH."
				+ "\nThe Amazon Aurora JDBC driver default location is: ${MODEL_BRIDGE_HOME}/java/Jdbc/aurora"
				+ "\n\nThe 'com.mysql.jdbc.Driver' JDBC driver with the 'jConnect (TM) for JDBC (TM)' name is required."
				+ "\n\nJDBC DRIVER DETAILS"
				+ "\n- driver name: jConnect (TM) for JDBC (TM) (com.mysql.jdbc.Driver)"
				+ "\n- driver version: jConnect (TM) for JDBC(TM)/6.05(Build 26023)/P/EBF14466/DEBUG/JDK14/Thu Mar 15 1:01:34 2007"
				+ "\n- files: jconn3d.jar (578,426 bytes), jTDS3d.jar (195,012 bytes)"
				+ "\n- files location: ${MODEL_BRIDGE_HOME}/java/Jdbc/aurora"
				);
	/**
	 * The default text is empty, so no driver path is prefilled.
	 */
	public static final TextLiteral BP_DRIVER_LOCATION_DEFAULT = COLLECTION.new TextLiteral
			("bp_driver_location_default"
					,""
			);

	/** Host bridge parameter
	 */
	public static final TextLiteral BP_HOST_AURORA_NAME = COLLECTION.new TextLiteral
			("bp_host_aurora_name"
				, "Host"
				);
	/**
	 * The text describes three accepted host forms: a plain host name, an IP address, or a full
	 * JDBC connection string that can also carry the port and user.
	 */
	public static final TextLiteral BP_HOST_AURORA_DESC = COLLECTION.new TextLiteral
			("bp_host_aurora_desc"
				, "The host name used by JDBC to connect to the database server (localhost by default) e.g."
				+ "\ndbhost.example"
				+ "\n\nor its IP address, e.g."
				+ "\n203.0.113.2"
				+ "\n\nor its full qualified JDBC connection string, e.g."
				+ "\njdbc:mariadb:aurora//mycluster.cluster-123456789012.us-east-1.rds.amazonaws.com"
			);
	/**
	 * This default matches the localhost value promised in the description above.
	 */
	public static final TextLiteral BP_HOST_AURORA_DEFAULT = COLLECTION.new TextLiteral
			("bp_host_aurora_default"
				, "localhost"
			);

	/** Port bridge parameter 
	 */
	public final static TextLiteral BP_PORT_AURORA_NAME = COLLECTION.new TextLiteral
			("bp_port_aurora_name"
				, "Port"
				);
	/**
	 * The port is ignored only when the host value is a JDBC string that already includes a port.
	 */
	public final static TextLiteral BP_PORT_AURORA_DESC = COLLECTION.new TextLiteral
			("bp_port_aurora_desc"
				, "The port used by JDBC to connect to the database server (5000 by default for Amazon Aurora)."
				+ "\nThis parameter is ignored if the Host parameter is based on a fully qualified JDBC connection string that includes the port."
				);
	/**
	 * Like every literal here, the default port is stored as text, and it matches the value stated
	 * in the description.
	 */
	public final static TextLiteral BP_PORT_AURORA_DEFAULT = COLLECTION.new TextLiteral
			("bp_port_aurora_default"
				, "5000"
				);

	/** User bridge parameter 
	 */
	public final static TextLiteral BP_USER_NAME = COLLECTION.new TextLiteral
			("bp_user_name"
				, "User"
				);
	/**
	 * As with the port, the user is ignored when the host's JDBC string already includes a user
	 * name.
	 */
	public final static TextLiteral BP_USER_DESC = COLLECTION.new TextLiteral
			("bp_user_desc"
				, "The user name used by JDBC to connect to the database server."
				+ "\nThis parameter is ignored if the Host parameter is based on a fully qualified JDBC connection string that includes the user name."
				+ "\n\nRefer to the ${BridgeLib.bridge_spec_common_permissions_header} section of this ${BridgeLib.import_bridge_name}'s main documentation."
				);
	/**
	 * The default text is empty, so no user name is prefilled.
	 */
	public final static TextLiteral BP_USER_DEFAULT = COLLECTION.new TextLiteral
			("bp_user_default"
				, ""
				);
	
	/** AuroraDatabase bridge parameter 
	 */
	public final static TextLiteral BP_AURORA_DATABASE_NAME = COLLECTION.new TextLiteral
			("bp_aurora_database_name"
				, "Database"
				);
	/**
	 * Unlike schema, the database parameter takes a single name, not a list.
	 */
	public final static TextLiteral BP_AURORA_DATABASE_DESC = COLLECTION.new TextLiteral
			("bp_aurora_database_desc"
				, "The name of the database instance to import."
				);
	/**
	 * This default uses the generic catalog key rather than the aurora_database form of the name
	 * and description keys above, so a lookup through get must use bp_catalog_jdbc_default.
	 */
	public final static TextLiteral BP_CATALOG_JDBC_DEFAULT = COLLECTION.new TextLiteral
			("bp_catalog_jdbc_default"
				, ""
				);

	/** AuroraSchema bridge parameter 
	 */
	public final static TextLiteral BP_AURORA_SCHEMA_NAME = COLLECTION.new TextLiteral
			("bp_aurora_schema_name"
				, "Schema"
				);
	/**
	 * Inclusion patterns are joined by OR and NOT patterns by AND. For example, with "A%; %B; NOT
	 * %SYS", the name ABC is kept because it matches A%. ASYS also matches A% but is dropped by
	 * NOT %SYS. XB is kept through %B. An empty list imports all user schemas.
	 */
	public final static TextLiteral BP_AURORA_SCHEMA_DESC = COLLECTION.new TextLiteral
			("bp_aurora_schema_desc"
				, "The subset of schemas to import expressed as a semicolon separated list of schemas, e.g."
				+ "\nschema1; schema2"
				+ "\n\nAll user schemas are imported if that list is empty."
				+ "\n\nAll system schemas (e.g. SysAdmin) and objects are ignored by default."
				+ " If system schemas are needed, use the Miscellaneous parameter option -s."
				+ "\n\nSchema name patterns using a SQL like expression syntax:"
				+ "\n\n- Inclusion syntax:\nusing '%, e.g."
				+ "\nA%; %B; %C%; D\n- start with A or\n- end with B or\n- contain C or\n- equal D"
				+ "\n\n- Exclusion syntax:\nusing 'NOT\", e.g."
				+ "\nA%; %B; NOT %SYS; NOT 'SYS%'\n- where (name like A% or name like %B)\n- and (name NOT like %SYS)\n- and (name NOT like 'SYS%')"
				+ "\n\n- Special characters:\nusing single quote, e.g."
				+ "\nOneWord%; 'Two Words%'"
				);

	/** Miscellaneous bridge parameter 
	 */
	public final static TextLiteral BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral
			("bp_miscellaneous_name"
					, "Miscellaneous"
					);
	/**
	 * The text only embeds the common JDBC miscellaneous description after a leading newline, so
	 * any change to that shared text shows up here too.
	 */
	public final static TextLiteral BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral
			("bp_miscellaneous_desc"
					, "\n${JdbcCommonImport.bp_miscellaneous_desc}"
					);
	/**
	 * The default text is empty, so no miscellaneous options are preset.
	 */
	public final static TextLiteral BP_MISCELLANEOUS_DEFAULT = COLLECTION.new TextLiteral
			("bp_miscellaneous_default"
					, ""
			);

	/**
	 * Like the catalog default, this empty schema default uses a generic jdbc key rather than an
	 * aurora_schema one.
	 */
	public final static TextLiteral BP_SCHEMA_JDBC_DEFAULT = COLLECTION.new TextLiteral
			("bp_schema_jdbc_default"
				, ""
				);

	/** Retrieve a literal
	 */
	public static final TextLiteral get (String textLiteral)
	{
		// The lookup is by key string, not by field name. For example,
		// get("bp_host_aurora_default") returns the literal whose default text is localhost.
		return COLLECTION.getLiteral (textLiteral);
	}

}
