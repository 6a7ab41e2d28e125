/*
 * Holds the English texts of the Google BigQuery import over JDBC: its bridge description, the
 * connection failure message, and the labels and help of its connection and filter parameters.
 * Every constant is a TextLiteral created through the single COLLECTION instance and keyed by its
 * field name in lower case. Several texts are built from references to JdbcCommonImport texts, so
 * what they show depends on that collection too.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Message and parameter texts of MBI_GOOG_BQ. Each literal pairs its lookup
 * key, the field name in lower case, with its English text.
 */
public class GoogleBigQueryImportLiterals extends TextLiteralCollection
{
	/**
	 * Private, so that COLLECTION is the only instance.
	 */
	private GoogleBigQueryImportLiterals()
	{
		// This collection's name; names of the same form stand before the dot in ${…} references.
		super("GoogleBigQueryImport");
	}

	/**
	 * Declared before every literal: static fields initialize in textual order.
	 */
	private static TextLiteralCollection COLLECTION = new GoogleBigQueryImportLiterals();

	/**
	 * Unlike the descriptions that leave every body as n/a, this one fills the requirements body
	 * with the driver and service account needed, and leaves only the FAQ and limitations as n/a.
	 */
	public static final TextLiteral BRIDGE_SPEC_GOOGLEBIGQUERY_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_googlebigquery_import_description",
			"This ${BridgeLib.import_bridge_name} uses a JDBC connection to Google BigQuery to extract the metadata of the data sets (schemas) of one or more projects (databases): their tables, views, columns and data types, and parses the SQL of the views to build their data flow lineage.\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_requirements_header}\n"
			+ "The Google BigQuery JDBC driver, and a service account allowed to read the metadata of the data sets, with its private key file.\n"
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
	 * The data source class name sits between two JdbcCommonImport texts, so the sentence reads as
	 * the second shared text followed by this class name and a full stop.
	 */
	public static final TextLiteral BP_DRIVER_LOCATION_DESC = COLLECTION.new TextLiteral("bp_driver_location_desc",
			"The directory of the JDBC driver: all the JAR files found in it are added to the class path.\n"
			+ "\n"
			+ "${JdbcCommonImport.common_driver_location_desc2} 'com.simba.googlebigquery.jdbc42.DataSource'.\n"
			+ "\n"
			+ "${JdbcCommonImport.common_driver_location_desc3}");
	public static final TextLiteral MSG_BQ_CONNECTION_FAILED = COLLECTION.new TextLiteral("msg_bq_connection_failed",
			"Could not connect to Google BigQuery. Please check the project id, the service account and its key file.");
	public static final TextLiteral BP_PROJECT_ID_NAME = COLLECTION.new TextLiteral("bp_project_id_name", "Project");
	public static final TextLiteral BP_PROJECT_ID_DESC = COLLECTION.new TextLiteral("bp_project_id_desc",
			"The id of the Google Cloud project whose data sets are imported.");
	public static final TextLiteral BP_BQ_SERVICE_CLIENT_ID_NAME = COLLECTION.new TextLiteral("bp_bq_service_client_id_name", "Service account");
	public static final TextLiteral BP_BQ_SERVICE_CLIENT_ID_DESC = COLLECTION.new TextLiteral("bp_bq_service_client_id_desc",
			"The email of the Google Cloud service account used to connect.");
	public static final TextLiteral BP_KEY_FILE_NAME = COLLECTION.new TextLiteral("bp_key_file_name", "Key file");
	public static final TextLiteral BP_KEY_FILE_DESC = COLLECTION.new TextLiteral("bp_key_file_desc",
			"The JSON or P12 private key file of the service account.");
	public static final TextLiteral BP_DATASET_ID_NAME = COLLECTION.new TextLiteral("bp_dataset_id_name", "Data sets");
	/**
	 * An empty value imports every data set of the project; otherwise the names are separated by
	 * ';'.
	 */
	public static final TextLiteral BP_DATASET_ID_DESC = COLLECTION.new TextLiteral("bp_dataset_id_desc",
			"The data sets to import, separated by ';'. Empty imports all the data sets of the project.");
	public static final TextLiteral BP_LOCATIONS_NAME = COLLECTION.new TextLiteral("bp_locations_name", "Locations");
	/**
	 * Regions are separated by ';', as in 'US;EU', and an empty value falls back to the default
	 * location.
	 */
	public static final TextLiteral BP_LOCATIONS_DESC = COLLECTION.new TextLiteral("bp_locations_desc",
			"The locations (regions) of the data sets to import, separated by ';', for example 'US;EU'. Empty uses the default location.");
	public static final TextLiteral BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral("bp_miscellaneous_name", "Miscellaneous");
	/**
	 * The help starts with the whole miscellaneous help of the JDBC imports, then adds a BigQuery
	 * group whose -catalog.based option applies together with -multiModel.
	 */
	public static final TextLiteral BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral("bp_miscellaneous_desc",
			"${JdbcCommonImport.bp_miscellaneous_desc}\n"
			+ "\n"
			+ "GOOGLE BIGQUERY OPTIONS\n"
			+ "-catalog.based\n"
			+ "With -multiModel, imports each project as one model (the models of its locations merged), rather than a model per data set.");
}
