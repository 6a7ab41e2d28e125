/*
 * Holds the user-facing text for a Presto JDBC import as named constants, each a TextLiteral
 * pairing a lookup key with its default wording. All literals belong to one shared collection
 * instance, built first in static initialization, and callers reach them either through the
 * constants or by key through get. The entries cover a bridge description, a
 * name/description/default triple for each connection parameter, and one log message.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Extending TextLiteralCollection lets each constant below be created as an inner TextLiteral
 * bound to the single COLLECTION instance.
 */
public class JdbcPrestoImportLiterals extends TextLiteralCollection {

	/**
	 * The private constructor keeps COLLECTION the only instance. The name passed to super has the
	 * same form as the prefix in the ${JdbcCommonImport.…} references used below.
	 */
	private JdbcPrestoImportLiterals() {
		super("JdbcPrestoImport");
	}

	/**
	 * This must stay above every constant. Static fields initialize in textual order, and a
	 * qualified COLLECTION.new on a still-null COLLECTION throws NullPointerException, so moving
	 * it down would break class loading.
	 */
	private static TextLiteralCollection COLLECTION = new JdbcPrestoImportLiterals();

	/**
	 * Delegates to COLLECTION.getLiteral, where the key is the lowercase first argument of a
	 * constant, e.g. "bp_port_name" rather than the field name BP_PORT_NAME.
	 */
	public static final TextLiteral get(String key) {
		return COLLECTION.getLiteral(key);
	}

	/**************************************
	 *                                    *
	 *    Bridge Specification Section    *
	 *                                    *
	 **************************************/

	public static final TextLiteral BRIDGE_SPEC_JDBCPRESTO_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_jdbcpresto_import_description",
			"This ${BridgeLib.import_bridge_name} uses a JDBC connection to a generic database server to extract all its metadata (e.g. Schemas, Tables, Columns, Data Types.) and parse any SQL" + 
					" (e.g. Views, Stored Procedures) to produce the data flow lineage.\n" + 
					"\n" + 
					"This ${BridgeLib.import_bridge_name} imports the database server metadata as multi models with one model per schema. Further imports (incremental harvesting) will detect changes in schema to only import changed schemas (reusing already harvested unchanged schemas).");

	/**********************************************
	 *                                            *
	 *       Bridge Input Parameter Section       *
	 *                                            *
	 **********************************************/

	// Name and Description Pair: Driver Location
	public static final TextLiteral BP_DRIVER_LOCATION_NAME = COLLECTION.new TextLiteral("bp_driver_location_name",
			"Driver location");
	/**
	 * Splices three shared JdbcCommonImport fragments around the Presto-specific parts: the Maven
	 * source and the driver class name 'com.facebook.presto.jdbc.PrestoDriver'.
	 */
	public static final TextLiteral BP_DRIVER_LOCATION_DESC = COLLECTION.new TextLiteral("bp_driver_location_desc",
			"${JdbcCommonImport.common_driver_location_desc1} Maven.\n\n" + 
					"${JdbcCommonImport.common_driver_location_desc2} 'com.facebook.presto.jdbc.PrestoDriver'.\n\n" +
					"${JdbcCommonImport.common_driver_location_desc3}");
	/**
	 * An empty default means no driver location is pre-filled.
	 */
	public static final TextLiteral BP_DRIVER_LOCATION_DEFAULT = COLLECTION.new TextLiteral("bp_driver_location_default",
			"");

	// Name and Description Pair: Port
	public static final TextLiteral BP_PORT_NAME = COLLECTION.new TextLiteral("bp_port_name",
			"Port");
	/**
	 * The port stated in this text must match BP_PORT_DEFAULT, or the help text and the pre-filled
	 * value will disagree.
	 */
	public static final TextLiteral BP_PORT_DESC = COLLECTION.new TextLiteral("bp_port_desc",
			"Database engine listens a particular port. Default is 8080.");
	/**
	 * Kept as text, like every default here, so the caller handles any conversion to a number.
	 */
	public static final TextLiteral BP_PORT_DEFAULT = COLLECTION.new TextLiteral("bp_port_default",
			"8080");

	// Name and Description Pair: Host
	public static final TextLiteral BP_HOST_NAME = COLLECTION.new TextLiteral("bp_host_name",
			"Host");
	/**
	 * The host default is empty, so no host is pre-filled.
	 */
	public static final TextLiteral BP_HOST_DESC = COLLECTION.new TextLiteral("bp_host_desc",
			"The host name used by JDBC to connect to the database engine.");
	/**
	 * Same empty default as the other connection parameters.
	 */
	public static final TextLiteral BP_HOST_DEFAULT = COLLECTION.new TextLiteral("bp_host_default",
			"");

	// Name and Description Pair: User
	public static final TextLiteral BP_USER_NAME = COLLECTION.new TextLiteral("bp_user_name",
			"User");
	/**
	 * The user name is described as going to the JDBC connection alongside the password.
	 */
	public static final TextLiteral BP_USER_DESC = COLLECTION.new TextLiteral("bp_user_desc",
			"The user name used by JDBC to connect to the database engine.");
	/**
	 * The user default is empty, so no user name is pre-filled.
	 */
	public static final TextLiteral BP_USER_DEFAULT = COLLECTION.new TextLiteral("bp_user_default",
			"");

	// Name and Description Pair: Password
	public static final TextLiteral BP_PASSWORD_NAME = COLLECTION.new TextLiteral("bp_password_name",
			"Password");
	/**
	 * The password default is empty, so no credential is ever pre-filled.
	 */
	public static final TextLiteral BP_PASSWORD_DESC = COLLECTION.new TextLiteral("bp_password_desc",
			"Secret part of your credentials.");
	/**
	 * Same empty default as the user name.
	 */
	public static final TextLiteral BP_PASSWORD_DEFAULT = COLLECTION.new TextLiteral("bp_password_default",
			"");

	// Name and Description Pair: Catalogs
	public static final TextLiteral BP_CATALOG_NAME = COLLECTION.new TextLiteral("bp_catalog_name",
			"Catalogs");
	/**
	 * Documents LIKE-style patterns: "A%; %B; NOT %SYS" selects names starting with A or ending
	 * with B, then drops those ending in SYS.
	 */
	public static final TextLiteral BP_CATALOG_DESC = COLLECTION.new TextLiteral("bp_catalog_desc",
			"The subset of catalogs to import expressed as a semicolon separated list of catalogs, e.g. db1;db2\n" + 
					"Catalog name patterns using the syntax rules used by the LIKE operator in SQL:\n" + 
					"- Inclusion syntax: using %, e.g. A%; %B; %C%; D - start with A or - end with B or - contain C or - equal D\n" + 
					"- Exclusion syntax: using NOT, e.g. A%; %B; NOT %SYS; NOT 'SYS%' - WHERE (name like A% or name like %B) - and (name NOT like %SYS) - and (name NOT like 'SYS%') ");
	/**
	 * An empty catalog list is the default.
	 */
	public static final TextLiteral BP_CATALOG_DEFAULT = COLLECTION.new TextLiteral("bp_catalog_default",
			"");

	//Name and Description Pair: Schemas
	public static final TextLiteral BP_SCHEMA_NAME = COLLECTION.new TextLiteral("bp_schema_name",
			"Schemas");
	/**
	 * Unlike the catalog text, this one states the empty-list rule (all user schemas are imported)
	 * and points to option -s for system schemas.
	 */
	public static final TextLiteral BP_SCHEMA_DESC = COLLECTION.new TextLiteral("bp_schema_desc",
			"The subset of schemas to import expressed as a semicolon separated list of schemas, e.g.\n" + 
					"schema1; schema2\n" + 
					"\n" + 
					"All user schemas are imported if that list is empty.\n" + 
					"\n" + 
					"If system schemas are needed, use the Miscellaneous parameter option -s.\n" + 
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
					"- and (name NOT like 'SYS%')");
	/**
	 * Empty by default, which the description above says imports all user schemas.
	 */
	public static final TextLiteral BP_SCHEMA_DEFAULT = COLLECTION.new TextLiteral("bp_schema_default",
			"");

	// Name and Description Pair: Miscellaneous
	public static final TextLiteral BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral("bp_miscellaneous_name",
			"Miscellaneous");
	/**
	 * Appends the Presto-only -driver.location option after the shared JdbcCommonImport
	 * miscellaneous text.
	 */
	public static final TextLiteral BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral("bp_miscellaneous_desc",
			"${JdbcCommonImport.bp_miscellaneous_desc}\n\n" + 
					"-driver.location \n" + 
					"Alternative Presto JDBC driver location.\n" +
					"The JDBC driver folder location where all found JAR files will be added to the CLASSPATH.");

	/**
	 * The miscellaneous default is empty, so no extra options are set.
	 */
	public static final TextLiteral BP_MISCELLANEOUS_DEFAULT = COLLECTION.new TextLiteral("bp_miscellaneous_default",
			"");

	/*****************************************
	 *                                       *
	 *              Log Section              *
	 *                                       *
	 *****************************************/

	public static final TextLiteral MSG_SEVERAL_DB_SPECIFIED = COLLECTION.new TextLiteral("msg_several_db_specified",
			"Multiple catalogs provided in a single catalog mode, consider -multiModel mode. During this run only the following catalog will be imported: '{0}'.");

}
