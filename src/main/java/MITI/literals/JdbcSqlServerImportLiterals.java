/*
 * Defines the English texts of the JDBC import for Microsoft SQL Server: two bridge descriptions,
 * one for SQL Server and one for Azure SQL Database, then name and description texts for each
 * bridge parameter, plus default texts for host and port. Each literal is an inner instance of the
 * single COLLECTION, created while the class initializes. The parameter literals carry a BP_MSSQL_
 * prefix, except those for the driver location and the miscellaneous options.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Message and parameter texts of MBI_JDBCMSQL. Each literal pairs its lookup
 * key, the field name in lower case, with its English text.
 */
public class JdbcSqlServerImportLiterals extends TextLiteralCollection
{
	/**
	 * Private, so that COLLECTION is the only instance.
	 */
	private JdbcSqlServerImportLiterals()
	{
		// JdbcSqlServerImport names this collection; both description literals below belong to it,
		// so the two descriptions share one set of parameter texts.
		super("JdbcSqlServerImport");
	}

	/**
	 * Declared before every literal: static fields initialize in textual order.
	 */
	private static TextLiteralCollection COLLECTION = new JdbcSqlServerImportLiterals();

	public static final TextLiteral BRIDGE_SPEC_JDBCMICROSOFTSQLSERVER_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_jdbcmicrosoftsqlserver_import_description",
			"This ${BridgeLib.import_bridge_name} uses a JDBC connection to a Microsoft SQL Server database server to extract its metadata (schemas, tables, views, columns, data types, keys), and parses the SQL of its views and stored procedures to build their data flow lineage.\n"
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
	/**
	 * Differs from the SQL Server description above only in the product name, so shared wording
	 * edited in one should be matched in the other.
	 */
	public static final TextLiteral BRIDGE_SPEC_JDBCMICROSOFTAZURESQLDATABASE_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_jdbcmicrosoftazuresqldatabase_import_description",
			"This ${BridgeLib.import_bridge_name} uses a JDBC connection to a Microsoft Azure SQL Database database server to extract its metadata (schemas, tables, views, columns, data types, keys), and parses the SQL of its views and stored procedures to build their data flow lineage.\n"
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
	 * Only the driver class name com.microsoft.sqlserver.jdbc.SQLServerDriver and the word Maven
	 * are specific here; the surrounding sentences are JdbcCommonImport segments, as in the other
	 * JDBC collections.
	 */
	public static final TextLiteral BP_DRIVER_LOCATION_DESC = COLLECTION.new TextLiteral("bp_driver_location_desc",
			"${JdbcCommonImport.common_driver_location_desc1} Maven.\n"
			+ "\n"
			+ "${JdbcCommonImport.common_driver_location_desc2} 'com.microsoft.sqlserver.jdbc.SQLServerDriver'.\n"
			+ "\n"
			+ "${JdbcCommonImport.common_driver_location_desc3}");
	public static final TextLiteral BP_MSSQL_HOST_NAME = COLLECTION.new TextLiteral("bp_mssql_host_name", "Host");
	public static final TextLiteral BP_MSSQL_HOST_DESC = COLLECTION.new TextLiteral("bp_mssql_host_desc", "The host name of the SQL Server.");
	/**
	 * Defaults are texts like every literal: localhost here and 1433 for the port below, so a
	 * number has to be parsed from the text wherever one is needed.
	 */
	public static final TextLiteral BP_MSSQL_HOST_DEFAULT = COLLECTION.new TextLiteral("bp_mssql_host_default", "localhost");
	public static final TextLiteral BP_MSSQL_PORT_NAME = COLLECTION.new TextLiteral("bp_mssql_port_name", "Port");
	public static final TextLiteral BP_MSSQL_PORT_DESC = COLLECTION.new TextLiteral("bp_mssql_port_desc", "The port of the SQL Server.");
	public static final TextLiteral BP_MSSQL_PORT_DEFAULT = COLLECTION.new TextLiteral("bp_mssql_port_default", "1433");
	public static final TextLiteral BP_MSSQL_SERVICE_NAME = COLLECTION.new TextLiteral("bp_mssql_service_name", "Instance");
	/**
	 * Per this text an empty value selects the default instance, so empty counts as a valid
	 * setting, not a missing one.
	 */
	public static final TextLiteral BP_MSSQL_SERVICE_DESC = COLLECTION.new TextLiteral("bp_mssql_service_desc",
			"The named instance of the SQL Server. Empty uses the default instance.");
	public static final TextLiteral BP_MSSQL_USER_NAME = COLLECTION.new TextLiteral("bp_mssql_user_name", "User");
	/**
	 * Per this text an empty user name switches to Windows authentication instead of counting as
	 * an error.
	 */
	public static final TextLiteral BP_MSSQL_USER_DESC = COLLECTION.new TextLiteral("bp_mssql_user_desc",
			"The name of the database user. Empty uses Windows authentication.");
	public static final TextLiteral BP_MSSQL_DATABASE_NAME = COLLECTION.new TextLiteral("bp_mssql_database_name", "Database");
	/**
	 * Several databases go in one value, e.g. master;sales names the two databases master and
	 * sales.
	 */
	public static final TextLiteral BP_MSSQL_DATABASE_DESC = COLLECTION.new TextLiteral("bp_mssql_database_desc",
			"The databases to import, separated by ';'.");
	public static final TextLiteral BP_MSSQL_SCHEMA_NAME = COLLECTION.new TextLiteral("bp_mssql_schema_name", "Schema");
	/**
	 * Names may carry wildcards, e.g. dbo;stage* selects dbo and every schema starting with stage,
	 * and an empty value selects all schemas.
	 */
	public static final TextLiteral BP_MSSQL_SCHEMA_DESC = COLLECTION.new TextLiteral("bp_mssql_schema_desc",
			"The schemas to import, separated by ';'. The names may use the '*' and '?' wildcards. Empty imports all schemas.");
	public static final TextLiteral BP_MSSQL_PROCEDURES_NAME = COLLECTION.new TextLiteral("bp_mssql_procedures_name", "Import stored procedures");
	public static final TextLiteral BP_MSSQL_PROCEDURES_DESC = COLLECTION.new TextLiteral("bp_mssql_procedures_desc",
			"When 'True', the stored procedures and functions are imported with their code, and the data flow lineage of their code is built.");
	public static final TextLiteral BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral("bp_miscellaneous_name", "Miscellaneous");
	/**
	 * Holds just a leading line break and the JdbcCommonImport miscellaneous segment, the same
	 * text as in the Spanner collection.
	 */
	public static final TextLiteral BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral("bp_miscellaneous_desc",
			"\n${JdbcCommonImport.bp_miscellaneous_desc}");
}
