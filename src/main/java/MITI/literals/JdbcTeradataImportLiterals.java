/*
 * Defines the English texts of the Teradata JDBC import: a bridge description, two warnings about
 * connection URL settings, and name and description pairs for the driver location, host, user,
 * databases and miscellaneous parameters. Each literal is an inner instance of the single
 * COLLECTION, created as the class initializes.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Message and parameter texts of MBI_JDBCTERA. Each literal pairs its lookup
 * key, the field name in lower case, with its English text.
 */
public class JdbcTeradataImportLiterals extends TextLiteralCollection
{
	/**
	 * Private, so that COLLECTION is the only instance.
	 */
	private JdbcTeradataImportLiterals()
	{
		super("JdbcTeradataImport");
	}

	/**
	 * Declared before every literal: static fields initialize in textual order.
	 */
	private static TextLiteralCollection COLLECTION = new JdbcTeradataImportLiterals();

	public static final TextLiteral BRIDGE_SPEC_JDBCTERADATA_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_jdbcteradata_import_description",
			"This ${BridgeLib.import_bridge_name} uses a JDBC connection to a Teradata database server to extract its metadata (schemas, tables, views, columns, data types, keys), and parses the SQL of its views and stored procedures to build their data flow lineage.\n"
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
	 * Neither this warning nor the TMODE one below has a {n} slot, so each prints as a fixed
	 * sentence with no arguments.
	 */
	public static final TextLiteral WRN_UNEXPECTED_CHARSET = COLLECTION.new TextLiteral("wrn_unexpected_charset",
			"The connection URL sets a CHARSET other than UTF16: some names may be read wrongly.");
	public static final TextLiteral WRN_UNEXPECTED_TMODE = COLLECTION.new TextLiteral("wrn_unexpected_tmode",
			"The connection URL sets a TMODE other than ANSI: some objects may be read wrongly.");
	public static final TextLiteral BP_DRIVER_LOCATION_NAME = COLLECTION.new TextLiteral("bp_driver_location_name", "Driver location");
	/**
	 * Only the driver class name com.teradata.jdbc.TeraDriver and the word Maven are specific
	 * here; the surrounding sentences are JdbcCommonImport segments.
	 */
	public static final TextLiteral BP_DRIVER_LOCATION_DESC = COLLECTION.new TextLiteral("bp_driver_location_desc",
			"${JdbcCommonImport.common_driver_location_desc1} Maven.\n"
			+ "\n"
			+ "${JdbcCommonImport.common_driver_location_desc2} 'com.teradata.jdbc.TeraDriver'.\n"
			+ "\n"
			+ "${JdbcCommonImport.common_driver_location_desc3}");
	/**
	 * Unlike the SQL Server collection, this one has no host or port default literals.
	 */
	public static final TextLiteral BP_DBMS_HOST_NAME = COLLECTION.new TextLiteral("bp_dbms_host_name", "Host");
	public static final TextLiteral BP_DBMS_HOST_DESC = COLLECTION.new TextLiteral("bp_dbms_host_desc", "The host name of the Teradata server.");
	public static final TextLiteral BP_USER_NAME = COLLECTION.new TextLiteral("bp_user_name", "User");
	public static final TextLiteral BP_USER_DESC = COLLECTION.new TextLiteral("bp_user_desc", "The name of the database user.");
	/**
	 * The key says schemas while the displayed name is Databases; the text treats Teradata
	 * databases as schemas, separated by ';', e.g. sales;hr* for sales and every database starting
	 * with hr.
	 */
	public static final TextLiteral BP_TERADATA_SCHEMAS_NAME = COLLECTION.new TextLiteral("bp_teradata_schemas_name", "Databases");
	public static final TextLiteral BP_TERADATA_SCHEMAS_DESC = COLLECTION.new TextLiteral("bp_teradata_schemas_desc",
			"The Teradata databases (schemas) to import, separated by ';'. The names may use the '*' and '?' wildcards.");
	/**
	 * The key carries a _teradata part, bp_miscellaneous_teradata_name, unlike the
	 * bp_miscellaneous_name keys of the Spanner and SQL Server collections, so a lookup by key
	 * must use this form.
	 */
	public static final TextLiteral BP_MISCELLANEOUS_TERADATA_NAME = COLLECTION.new TextLiteral("bp_miscellaneous_teradata_name", "Miscellaneous");
	public static final TextLiteral BP_MISCELLANEOUS_TERADATA_DESC = COLLECTION.new TextLiteral("bp_miscellaneous_teradata_desc",
			"\n${JdbcCommonImport.bp_miscellaneous_desc}");
}
