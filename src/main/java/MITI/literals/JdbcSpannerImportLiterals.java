/*
 * Defines the English texts of the Spanner JDBC import bridge as constants: one bridge description
 * and a name and description pair for each of six bridge parameters. Each constant is created
 * through COLLECTION.new, so it is an inner instance of the single collection and exists once the
 * class has initialized. Several texts embed ${Name.key} segments whose names before the dot,
 * JdbcCommonImport and BridgeLib, are not this collection's name.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Message and parameter texts of MBI_JDBCSPANNER. Each literal pairs its lookup
 * key, the field name in lower case, with its English text.
 */
public class JdbcSpannerImportLiterals extends TextLiteralCollection
{
	/**
	 * Private, so that COLLECTION is the only instance.
	 */
	private JdbcSpannerImportLiterals()
	{
		// JdbcSpannerImport has the same form as the names before the dot in the ${...} segments
		// of the texts below.
		super("JdbcSpannerImport");
	}

	/**
	 * Declared before every literal: static fields initialize in textual order.
	 */
	private static TextLiteralCollection COLLECTION = new JdbcSpannerImportLiterals();

	/**
	 * Qualified creation through COLLECTION binds the literal to that instance; if COLLECTION were
	 * still null here, this creation would throw NullPointerException while the class initializes.
	 * Blank lines split the text into sections, with n/a under the FAQ and limitations headers.
	 */
	public static final TextLiteral BRIDGE_SPEC_JDBCSPANNER_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_jdbcspanner_import_description",
			"This ${BridgeLib.import_bridge_name} uses a JDBC connection to a Google Cloud Spanner database server to extract its metadata (schemas, tables, views, columns, data types, keys), and parses the SQL of its views and stored procedures to build their data flow lineage.\n"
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
	 * Only the driver class name com.google.cloud.spanner.jdbc.JdbcDriver and the word Maven are
	 * specific to this text; the three sentences around them are JdbcCommonImport segments.
	 */
	public static final TextLiteral BP_DRIVER_LOCATION_DESC = COLLECTION.new TextLiteral("bp_driver_location_desc",
			"${JdbcCommonImport.common_driver_location_desc1} Maven.\n"
			+ "\n"
			+ "${JdbcCommonImport.common_driver_location_desc2} 'com.google.cloud.spanner.jdbc.JdbcDriver'.\n"
			+ "\n"
			+ "${JdbcCommonImport.common_driver_location_desc3}");
	public static final TextLiteral BP_PROJECT_NAME = COLLECTION.new TextLiteral("bp_project_name", "Project");
	public static final TextLiteral BP_PROJECT_DESC = COLLECTION.new TextLiteral("bp_project_desc",
			"The id of the Google Cloud project of the Spanner instance.");
	public static final TextLiteral BP_INSTANCE_NAME = COLLECTION.new TextLiteral("bp_instance_name", "Instance");
	public static final TextLiteral BP_INSTANCE_DESC = COLLECTION.new TextLiteral("bp_instance_desc", "The id of the Spanner instance.");
	public static final TextLiteral BP_DATABASE_NAME = COLLECTION.new TextLiteral("bp_database_name", "Database");
	public static final TextLiteral BP_DATABASE_DESC = COLLECTION.new TextLiteral("bp_database_desc", "The Spanner database to import.");
	public static final TextLiteral BP_KEY_NAME = COLLECTION.new TextLiteral("bp_key_name", "Key file");
	public static final TextLiteral BP_KEY_DESC = COLLECTION.new TextLiteral("bp_key_desc",
			"The JSON private key file of the Google Cloud service account used to connect.");
	public static final TextLiteral BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral("bp_miscellaneous_name", "Miscellaneous");
	/**
	 * Holds just a leading line break and the JdbcCommonImport miscellaneous segment, the same
	 * text as BP_MISCELLANEOUS_DESC of the SQL Server collection.
	 */
	public static final TextLiteral BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral("bp_miscellaneous_desc",
			"\n${JdbcCommonImport.bp_miscellaneous_desc}");
}
