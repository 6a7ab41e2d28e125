/*
 * Supplies the fixed English texts of one import bridge as public constants: a long description,
 * four problem messages, one progress message, and a name and description for each of the five
 * bridge parameters, plus a default for the jobs list. Each constant is built through the shared
 * COLLECTION while the class loads.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Message and parameter texts of MBI_AWSGLUE. Each literal pairs its lookup
 * key, the field name in lower case, with its English text.
 */
public class AmazonGlueImportLiterals extends TextLiteralCollection
{
	/**
	 * Private, so that COLLECTION is the only instance.
	 */
	private AmazonGlueImportLiterals()
	{
		// The name handed to TextLiteralCollection differs in each class of this package, so a new
		// collection copied from this one needs its own.
		super("AmazonGlueImport");
	}

	/**
	 * Declared before every literal: static fields initialize in textual order.
	 */
	private static TextLiteralCollection COLLECTION = new AmazonGlueImportLiterals();

	/**
	 * One concatenated text in which each ${BridgeLib...} header token stands on its own line,
	 * followed by that section's content and a blank line. Keep this layout when a section is
	 * edited.
	 */
	public static final TextLiteral BRIDGE_SPEC_AMAZONGLUE_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_amazonglue_import_description",
			"This ${BridgeLib.import_bridge_name} connects to Amazon Web Services (AWS) Glue in the given region and imports the scripts of its jobs, parsing them to determine the data stores they read and write and the data flow lineage between them.\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_requirements_header}\n"
			+ "An AWS access key with read access to the Glue jobs and their scripts.\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_faq_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_limitations_header}\n"
			+ "Only the scripts of the jobs are analyzed.\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_support_header}");
	public static final TextLiteral ERROR_BROWSE_FAILED = COLLECTION.new TextLiteral("error_browse_failed", "Could not browse the AWS Glue jobs.");
	public static final TextLiteral ERROR_TEST_FAILED = COLLECTION.new TextLiteral("error_test_failed", "The connection test to AWS Glue failed.");
	public static final TextLiteral FATAL_ERROR_IMPORT = COLLECTION.new TextLiteral("fatal_error_import", "The AWS Glue import failed.");
	/**
	 * {0} is a positional slot filled with the job name, and WARN_UNDEFINED_TYPE_NAME uses the
	 * same slot for the type name. The three messages above take no arguments.
	 */
	public static final TextLiteral INFO_IMPORTING_SCRIPT = COLLECTION.new TextLiteral("info_importing_script", "Importing the script of job '{0}'...");
	public static final TextLiteral WARN_UNDEFINED_TYPE_NAME = COLLECTION.new TextLiteral("warn_undefined_type_name", "Undefined data type '{0}'.");
	public static final TextLiteral BP_REGION_NAME = COLLECTION.new TextLiteral("bp_region_name", "Region");
	public static final TextLiteral BP_REGION_DESC = COLLECTION.new TextLiteral("bp_region_desc",
			"The AWS region of the Glue service, for example 'us-east-1'.");
	public static final TextLiteral BP_ACCESS_KEY_NAME = COLLECTION.new TextLiteral("bp_access_key_name", "Access key");
	public static final TextLiteral BP_ACCESS_KEY_DESC = COLLECTION.new TextLiteral("bp_access_key_desc",
			"The AWS access key id used to connect to Glue.");
	public static final TextLiteral BP_SECRET_KEY_NAME = COLLECTION.new TextLiteral("bp_secret_key_name", "Secret key");
	public static final TextLiteral BP_SECRET_KEY_DESC = COLLECTION.new TextLiteral("bp_secret_key_desc",
			"The AWS secret access key that goes with the access key.");
	public static final TextLiteral BP_JOBS_LIST_NAME = COLLECTION.new TextLiteral("bp_jobs_list_name", "Jobs");
	/**
	 * The default below is the same '*' this text describes, so the two texts must change
	 * together.
	 */
	public static final TextLiteral BP_JOBS_LIST_DESC = COLLECTION.new TextLiteral("bp_jobs_list_desc",
			"The names of the jobs to import, separated by ';', or '*' to import all jobs.");
	public static final TextLiteral BP_JOBS_LIST_DEFAULT = COLLECTION.new TextLiteral("bp_jobs_list_default", "*");
	public static final TextLiteral BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral("bp_miscellaneous_name", "Miscellaneous");
	/**
	 * Begins with a placeholder for the shared ETL import options, then lists this bridge's own
	 * options under an upper-case heading, each as an option line followed by its description.
	 */
	public static final TextLiteral BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral("bp_miscellaneous_desc",
			"${BridgeLib.bp_misc_common_etl_import_options}\n"
			+ "\n"
			+ "AWS GLUE OPTIONS\n"
			+ "-useGraph\n"
			+ "Builds the lineage from the job graphs rather than from the job scripts.");
}
