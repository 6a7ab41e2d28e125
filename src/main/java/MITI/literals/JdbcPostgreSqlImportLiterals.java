/*
 * Holds the bridge description and connection parameters of the PostgreSQL JDBC import. The
 * driver-location and miscellaneous help are built from JdbcCommonImport texts through ${…}
 * references. Host and port come with defaults, and databases and schemas are separate list
 * parameters.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Message and parameter texts of MBI_JDBCPOST. Each literal pairs its lookup
 * key, the field name in lower case, with its English text.
 */
public class JdbcPostgreSqlImportLiterals extends TextLiteralCollection
{
	/**
	 * Private, so that COLLECTION is the only instance.
	 */
	private JdbcPostgreSqlImportLiterals()
	{
		super("JdbcPostgreSqlImport");
	}

	/**
	 * Declared before every literal: static fields initialize in textual order.
	 */
	private static TextLiteralCollection COLLECTION = new JdbcPostgreSqlImportLiterals();

	/**
	 * The description has the same section layout as the other bridge descriptions. Only the
	 * summary and the requirements line carry text of this bridge, and FAQ and limitations hold
	 * 'n/a'.
	 */
	public static final TextLiteral BRIDGE_SPEC_JDBCPOSTGRESQL_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_jdbcpostgresql_import_description",
			"This ${BridgeLib.import_bridge_name} uses a JDBC connection to a PostgreSQL database server to extract its metadata (schemas, tables, views, columns, data types, keys), and parses the SQL of its views and stored procedures to build their data flow lineage.\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_requirements_header}\n"
			+ "The JDBC driver of the database, and a database user allowed to read the system tables (catalog) of the imported objects.\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_faq_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_limitations_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_support_header}");
	public static final TextLiteral BP_DRIVER_LOCATION_NAME = COLLECTION.new TextLiteral("bp_driver_location_name", "Driver location");
	/**
	 * Once the references are filled in, the first paragraph ends '…the driver is downloaded from
	 * Maven.' and the second reads 'The JDBC driver class loaded is 'org.postgresql.Driver'.' This
	 * completes the two open fragments of the common collection.
	 */
	public static final TextLiteral BP_DRIVER_LOCATION_DESC = COLLECTION.new TextLiteral("bp_driver_location_desc",
			"${JdbcCommonImport.common_driver_location_desc1} Maven.\n"
			+ "\n"
			+ "${JdbcCommonImport.common_driver_location_desc2} 'org.postgresql.Driver'.\n"
			+ "\n"
			+ "${JdbcCommonImport.common_driver_location_desc3}");
	public static final TextLiteral BP_HOST_NAME = COLLECTION.new TextLiteral("bp_host_name", "Host");
	public static final TextLiteral BP_HOST_DESC = COLLECTION.new TextLiteral("bp_host_desc", "The host name of the PostgreSQL server.");
	/**
	 * In this collection only host and port have _DEFAULT literals, and both are kept as text.
	 */
	public static final TextLiteral BP_HOST_DEFAULT = COLLECTION.new TextLiteral("bp_host_default", "localhost");
	public static final TextLiteral BP_PORT_NAME = COLLECTION.new TextLiteral("bp_port_name", "Port");
	public static final TextLiteral BP_PORT_DESC = COLLECTION.new TextLiteral("bp_port_desc", "The port of the PostgreSQL server.");
	public static final TextLiteral BP_PORT_DEFAULT = COLLECTION.new TextLiteral("bp_port_default", "5432");
	public static final TextLiteral BP_USER_NAME = COLLECTION.new TextLiteral("bp_user_name", "User");
	public static final TextLiteral BP_USER_DESC = COLLECTION.new TextLiteral("bp_user_desc", "The name of the database user.");
	public static final TextLiteral BP_DATABASES_NAME = COLLECTION.new TextLiteral("bp_databases_name", "Databases");
	/**
	 * Unlike the schemas help below, the databases help allows no wildcards, and it ties empty to
	 * every database the user can connect to.
	 */
	public static final TextLiteral BP_DATABASES_DESC = COLLECTION.new TextLiteral("bp_databases_desc",
			"The databases to import, separated by ';'. Empty imports all the databases the user can connect to.");
	public static final TextLiteral BP_SCHEMAS_NAME = COLLECTION.new TextLiteral("bp_schemas_name", "Schemas");
	public static final TextLiteral BP_SCHEMAS_DESC = COLLECTION.new TextLiteral("bp_schemas_desc",
			"The schemas to import, separated by ';'. The names may use the '*' and '?' wildcards. Empty imports all schemas.");
	public static final TextLiteral BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral("bp_miscellaneous_name", "Miscellaneous");
	/**
	 * The help text is a newline followed by the whole common miscellaneous text.
	 */
	public static final TextLiteral BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral("bp_miscellaneous_desc",
			"\n${JdbcCommonImport.bp_miscellaneous_desc}");
}
