/*
 * Builds the collection named OracleDataIntegratorImport with the texts of an import from a
 * data-integration repository: the bridge description, the progress and warning messages, and the
 * labels of its parameters. The browse mode has three enum labels naming what the repository
 * browser lists, and the repository subset parameter takes the ids picked in that browser. The
 * connection parameters reuse keys of OracleDataIntegratorExportLiterals with texts of their own,
 * since each class has a separate collection.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Message and parameter texts of MBI_ODI. Each literal pairs its lookup
 * key, the field name in lower case, with its English text.
 */
public class OracleDataIntegratorImportLiterals extends TextLiteralCollection
{
	/**
	 * Private, so that COLLECTION is the only instance.
	 */
	private OracleDataIntegratorImportLiterals()
	{
		super("OracleDataIntegratorImport");
	}

	/**
	 * Declared before every literal: static fields initialize in textual order.
	 */
	private static TextLiteralCollection COLLECTION = new OracleDataIntegratorImportLiterals();

	/**
	 * Ends with the requirements header token and one line naming the JDBC driver; the ${...}
	 * token is not an argument slot.
	 */
	public static final TextLiteral BRIDGE_SPEC_ORACLEDATAINTEGRATOR11_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral(
			"bridge_spec_oracledataintegrator11_import_description",
			"Imports the models, interfaces, packages, scenarios and load plans of an Oracle Data Integrator 11g repository, with the data lineage of the interfaces.\n\n"
			+ "${BridgeLib.bridge_spec_common_requirements_header}\n"
			+ "The JDBC driver of the database of the repository.");
	/**
	 * The whole text is argument 0, so any message passed in prints unchanged: "x" gives x.
	 */
	public static final TextLiteral DBG = COLLECTION.new TextLiteral("dbg", "{0}");
	/**
	 * Argument 0 names the owner of the packages being imported.
	 */
	public static final TextLiteral DBG_PACKAGES_IMPORTING = COLLECTION.new TextLiteral("dbg_packages_importing", "Importing the packages of '{0}'...");
	public static final TextLiteral DBG_PACKAGE_FOLDER_NOTFOUND = COLLECTION.new TextLiteral("dbg_package_folder_notfound",
			"The folder of the package '{0}' was not found.");
	public static final TextLiteral DBG_SCENARIO_IMPORTING = COLLECTION.new TextLiteral("dbg_scenario_importing", "Importing the scenario '{0}'...");
	public static final TextLiteral MSG_IMPORTING_DIRECTORY_STRUCTURE = COLLECTION.new TextLiteral("msg_importing_directory_structure",
			"Importing the directory structure...");
	public static final TextLiteral MSG_ODI_REPOSITORY_CONNECTION = COLLECTION.new TextLiteral("msg_odi_repository_connection",
			"Connecting to the Oracle Data Integrator repository...");
	/**
	 * Argument 0 carries the missing objects together in one string, after the colon.
	 */
	public static final TextLiteral UNDEFINED_OBJECT_ID = COLLECTION.new TextLiteral("undefined_object_id", "Some objects could not be found: {0}");
	public static final TextLiteral WARN_UNSUPPORTED_STORE_TYPE = COLLECTION.new TextLiteral("warn_unsupported_store_type",
			"The technology of the schema '{0}' is not supported.");
	public static final TextLiteral WARN_VIEW_AS_TABLE = COLLECTION.new TextLiteral("warn_view_as_table", "The view '{0}' is imported as a table.");
	/**
	 * The three BP_BROWSE_MODE_ENUM_ texts label the settings of BP_BROWSE_MODE_NAME, in the order
	 * its description lists them: models, load plans and scenarios, projects.
	 */
	public static final TextLiteral BP_BROWSE_MODE_ENUM_MODEL = COLLECTION.new TextLiteral("bp_browse_mode_enum_model", "Model");
	public static final TextLiteral BP_BROWSE_MODE_ENUM_LOAD_PLANS_AND_SCENARIOS = COLLECTION.new TextLiteral("bp_browse_mode_enum_load_plans_and_scenarios",
			"Load Plans and Scenarios");
	public static final TextLiteral BP_BROWSE_MODE_ENUM_PROJECTS = COLLECTION.new TextLiteral("bp_browse_mode_enum_projects", "Projects");
	public static final TextLiteral BP_URL_JDBC_NAME = COLLECTION.new TextLiteral("bp_url_jdbc_name", "URL");
	public static final TextLiteral BP_URL_JDBC_DESC = COLLECTION.new TextLiteral("bp_url_jdbc_desc", "The JDBC URL of the master repository database.");
	public static final TextLiteral BP_DRIVER_CLASS_NAME = COLLECTION.new TextLiteral("bp_driver_class_name", "Driver");
	public static final TextLiteral BP_DRIVER_CLASS_DESC = COLLECTION.new TextLiteral("bp_driver_class_desc",
			"The JDBC driver class of the master repository database.");
	/**
	 * A preset value, a fully qualified driver class name, so its spelling must stay exact.
	 */
	public static final TextLiteral BP_DRIVER_CLASS_DEFAULT = COLLECTION.new TextLiteral("bp_driver_class_default", "oracle.jdbc.OracleDriver");
	public static final TextLiteral BP_USER_MASTER_NAME = COLLECTION.new TextLiteral("bp_user_master_name", "Master repository user");
	public static final TextLiteral BP_USER_MASTER_DESC = COLLECTION.new TextLiteral("bp_user_master_desc",
			"The database user of the master repository.");
	public static final TextLiteral BP_PASSWORD_MASTER_NAME = COLLECTION.new TextLiteral("bp_password_master_name", "Master repository password");
	public static final TextLiteral BP_PASSWORD_MASTER_DESC = COLLECTION.new TextLiteral("bp_password_master_desc",
			"The password of the master repository user.");
	public static final TextLiteral BP_SUPERVISOR_NAME_NAME = COLLECTION.new TextLiteral("bp_supervisor_name_name", "User");
	public static final TextLiteral BP_SUPERVISOR_NAME_DESC = COLLECTION.new TextLiteral("bp_supervisor_name_desc",
			"The name of the Oracle Data Integrator user.");
	/**
	 * A preset value, the default user name, with the same text as in the export collection.
	 */
	public static final TextLiteral BP_SUPERVISOR_NAME_DEFAULT = COLLECTION.new TextLiteral("bp_supervisor_name_default", "SUPERVISOR");
	public static final TextLiteral BP_SUPERVISOR_PASSWORD_NAME = COLLECTION.new TextLiteral("bp_supervisor_password_name", "Password");
	public static final TextLiteral BP_SUPERVISOR_PASSWORD_DESC = COLLECTION.new TextLiteral("bp_supervisor_password_desc",
			"The password of the Oracle Data Integrator user.");
	public static final TextLiteral BP_WORK_REPOSITORY_NAME = COLLECTION.new TextLiteral("bp_work_repository_name", "Work repository");
	public static final TextLiteral BP_WORK_REPOSITORY_DESC = COLLECTION.new TextLiteral("bp_work_repository_desc", "The name of the work repository.");
	public static final TextLiteral BP_DEFAULT_CONTEXT_NAME = COLLECTION.new TextLiteral("bp_default_context_name", "Context");
	public static final TextLiteral BP_DEFAULT_CONTEXT_DESC = COLLECTION.new TextLiteral("bp_default_context_desc",
			"The context used to resolve the physical schemas.");
	public static final TextLiteral BP_BROWSE_MODE_NAME = COLLECTION.new TextLiteral("bp_browse_mode_name", "Browse mode");
	public static final TextLiteral BP_BROWSE_MODE_DESC = COLLECTION.new TextLiteral("bp_browse_mode_desc",
			"What the repository browser lists: the models, the load plans and scenarios, or the projects.");
	/**
	 * Key and field say load plans, but label and help say repository subset: the ids may be of
	 * models, load plans, scenarios or projects, joined with ';'.
	 */
	public static final TextLiteral BP_LOAD_PLANS_NAME = COLLECTION.new TextLiteral("bp_load_plans_name", "Repository subset");
	public static final TextLiteral BP_LOAD_PLANS_DESC = COLLECTION.new TextLiteral("bp_load_plans_desc",
			"The ids of the models, load plans, scenarios or projects to import, separated by ';', as selected with the repository browser.");
	public static final TextLiteral BP_JAVASCRIPT_FILE_NAME = COLLECTION.new TextLiteral("bp_javascript_file_name", "JavaScript file");
	public static final TextLiteral BP_JAVASCRIPT_FILE_DESC = COLLECTION.new TextLiteral("bp_javascript_file_desc",
			"A JavaScript file that sets the values of the variables used by the imported objects.");
	public static final TextLiteral BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral("bp_miscellaneous_name", "Miscellaneous");
	/**
	 * The help text is only a ${BridgeLib...} token, so this literal has no wording of its own
	 * here.
	 */
	public static final TextLiteral BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral("bp_miscellaneous_desc",
			"${BridgeLib.bp_misc_common_etl_import_options}");
}
