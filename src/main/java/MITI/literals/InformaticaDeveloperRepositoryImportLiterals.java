/*
 * Holds the English texts of an import from an Informatica Developer Model Repository Service
 * through the infacmd command line. These are the bridge description, debug, information, status
 * and warning messages, and the option labels and help texts. Each TextLiteral is built as an
 * inner object of COLLECTION, in textual order, when the class loads. The miscellaneous help text
 * adds the options -backup, -cache.timeout, -cache.threadsCount and -browse.detailed to the shared
 * ETL import options.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Message and parameter texts of MBI_IDR. Each literal pairs its lookup
 * key, the field name in lower case, with its English text.
 */
public class InformaticaDeveloperRepositoryImportLiterals extends TextLiteralCollection
{
	/**
	 * Private, so that COLLECTION is the only instance.
	 */
	private InformaticaDeveloperRepositoryImportLiterals()
	{
		// The collection name passed to super matches the class name without its Literals suffix,
		// as in the other collections here.
		super("InformaticaDeveloperRepositoryImport");
	}

	/**
	 * Declared before every literal: static fields initialize in textual order.
	 */
	private static TextLiteralCollection COLLECTION = new InformaticaDeveloperRepositoryImportLiterals();

	/**
	 * Renaming this field means renaming the key string with it, since the two are kept alike.
	 */
	public static final TextLiteral BRIDGE_SPEC_INFORMATICADEVELOPERREPOSITORYIMPORT_INFORMATICABIGDATAMANAGEMENT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_informaticadeveloperrepositoryimport_informaticabigdatamanagement_description",
			"This ${BridgeLib.import_bridge_name} uses the Informatica command line (infacmd) to export the projects of an Informatica Developer (Big Data Management) Model Repository Service, and imports their mappings, with the data flow lineage between their sources and targets.\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_requirements_header}\n"
			+ "The Informatica client (infacmd) installed on the machine running the bridge, and a repository user allowed to export the imported projects.\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_faq_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_limitations_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_support_header}");
	/**
	 * Its text starts with the fixed CacheSystem: prefix, then the expired file as {0}.
	 */
	public static final TextLiteral DBG_CACHE_EXPIRED = COLLECTION.new TextLiteral("dbg_cache_expired", "CacheSystem: file expired {0}");
	/**
	 * Takes the backup path as {0}; per the text, no backup is made when that path is not a
	 * directory.
	 */
	public static final TextLiteral INFO_BACKUP_PATH_IS_NOT_DIRECTORY = COLLECTION.new TextLiteral("info_backup_path_is_not_directory",
			"The backup path '{0}' is not a directory: no backup is made.");
	/**
	 * The text is only {0}, so whatever value is passed in is shown unchanged, with nothing added.
	 */
	public static final TextLiteral INFO_INFACMD_OUTPUT = COLLECTION.new TextLiteral("info_infacmd_output", "{0}");
	/**
	 * The three status texts take no values and cover listing projects, exporting a project and
	 * checking the service.
	 */
	public static final TextLiteral STATUS_EXPORTING_PROJECT = COLLECTION.new TextLiteral("status_exporting_project",
			"Exporting the project with infacmd...");
	public static final TextLiteral STATUS_LISTING_PROJECTS = COLLECTION.new TextLiteral("status_listing_projects",
			"Listing the projects with infacmd...");
	public static final TextLiteral STATUS_PINGING_SERVICE = COLLECTION.new TextLiteral("status_pinging_service",
			"Checking the Model Repository Service with infacmd...");
	/**
	 * Two slots: the temporary file and then the cause of the failed delete.
	 */
	public static final TextLiteral WRN_TEMP_FILE_DELETE_FAILED = COLLECTION.new TextLiteral("wrn_temp_file_delete_failed",
			"Could not delete the temporary file '{0}': {1}");
	public static final TextLiteral BP_INFORMATICA_DOMAIN_NAME = COLLECTION.new TextLiteral("bp_informatica_domain_name", "Domain");
	public static final TextLiteral BP_INFORMATICA_DOMAIN_DESC = COLLECTION.new TextLiteral("bp_informatica_domain_desc",
			"The name of the Informatica domain.");
	public static final TextLiteral BP_REPOSITORY_NAME_NAME = COLLECTION.new TextLiteral("bp_repository_name_name", "Model Repository Service");
	public static final TextLiteral BP_REPOSITORY_NAME_DESC = COLLECTION.new TextLiteral("bp_repository_name_desc",
			"The name of the Model Repository Service.");
	public static final TextLiteral BP_REPOSITORY_USER_NAME_NAME = COLLECTION.new TextLiteral("bp_repository_user_name_name", "User name");
	public static final TextLiteral BP_REPOSITORY_USER_NAME_DESC = COLLECTION.new TextLiteral("bp_repository_user_name_desc",
			"The name of the repository user.");
	public static final TextLiteral BP_REPOSITORY_USER_PASSWORD_NAME = COLLECTION.new TextLiteral("bp_repository_user_password_name", "Password");
	public static final TextLiteral BP_REPOSITORY_USER_PASSWORD_DESC = COLLECTION.new TextLiteral("bp_repository_user_password_desc",
			"The password of the repository user.");
	public static final TextLiteral BP_PATH_TO_THE_INFORMATICA_BINARY_FILES_NAME = COLLECTION.new TextLiteral("bp_path_to_the_informatica_binary_files_name",
			"Informatica client directory");
	public static final TextLiteral BP_PATH_TO_THE_INFORMATICA_BINARY_FILES_DESC = COLLECTION.new TextLiteral("bp_path_to_the_informatica_binary_files_desc",
			"The directory of the Informatica command line client (infacmd).");
	public static final TextLiteral BP_REPOSITORY_SUBSET_NAME = COLLECTION.new TextLiteral("bp_repository_subset_name", "Repository subset");
	/**
	 * The subset is chosen with the repository browser, as the help text says, rather than typed
	 * as a list.
	 */
	public static final TextLiteral BP_REPOSITORY_SUBSET_DESC = COLLECTION.new TextLiteral("bp_repository_subset_desc",
			"The projects and folders to import, as selected with the repository browser.");
	public static final TextLiteral BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral("bp_miscellaneous_name", "Miscellaneous");
	/**
	 * Starts with the shared ETL import options of BridgeLib and then appends the Informatica
	 * options, each a flag line followed by its meaning, separated by blank lines. For example,
	 * -cache.timeout 24 would keep an exported project valid in the cache for 24 hours, per its
	 * text.
	 */
	public static final TextLiteral BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral("bp_miscellaneous_desc",
			"${BridgeLib.bp_misc_common_etl_import_options}\n"
			+ "\n"
			+ "INFORMATICA OPTIONS\n"
			+ "-backup <directory>\n"
			+ "Saves the projects exported by infacmd into the given directory.\n"
			+ "\n"
			+ "-cache.timeout <hours>\n"
			+ "How long a project exported into the cache stays valid.\n"
			+ "\n"
			+ "-cache.threadsCount <number>\n"
			+ "The number of projects exported at the same time.\n"
			+ "\n"
			+ "-browse.detailed\n"
			+ "Lists the folders of the projects when browsing the repository.");
}
