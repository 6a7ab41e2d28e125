/*
 * Holds the user-facing text for the ER/Studio repository import bridge as one keyed collection of
 * literals. A private constructor names the collection, and a single static instance is built when
 * the class loads. Each public constant is an inner TextLiteral created through that instance with
 * COLLECTION.new, and pairs a lowercase lookup key with default English text. Messages use
 * positional placeholders such as {0} and {1}, and the description also contains references of the
 * form ${BridgeLib.name}. The static get method looks a literal up by its key string through the
 * same instance.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

public class EmbarcaderoErStudioRepositoryImportLiterals extends TextLiteralCollection {

	/**
	 * The constructor is private, so COLLECTION below is the only instance. The string passed to
	 * super is the name the collection is registered under.
	 */
	private EmbarcaderoErStudioRepositoryImportLiterals() {
		super("EmbarcaderoErStudioRepositoryImport");
	}

	/**
	 * This field must stay above every constant. Static initializers run in textual order, so if
	 * it were declared later it would still be null when the constants run COLLECTION.new, and
	 * each qualified inner-class creation would throw a NullPointerException during class
	 * initialization.
	 */
	private static TextLiteralCollection COLLECTION =
		new EmbarcaderoErStudioRepositoryImportLiterals();

	/**
	 * Long bridge description with section headers pulled in through ${BridgeLib...} references.
	 * It also holds literal Windows registry paths and a cscript test command, so backslashes are
	 * doubled to survive Java string escaping; for example, "\\conf" yields a single backslash in
	 * the text.
	 */
	public static final TextLiteral BRIDGE_SPEC_EMBARCADEROERSTUDIOREPOSITORY_IMPORT_DESCRIPTION =
		COLLECTION.new TextLiteral("bridge_spec_embarcaderoerstudiorepository_import_description", "This ${BridgeLib.import_bridge_name} imports data models from an ER/StudioTeam Server repository, including logical models with Entities, Attributes, Domains, and physical models with Tables, Columns, Data Types.  This ${BridgeLib.import_bridge_name} also imports all relationships and their implementation (e.g. PK/FK) as well as the graphical layout of the data models (diagrams).  In addition, the ${BridgeLib.import_bridge_name} reverse engineers any semantic relationships between the data elements in the logical models (if available) and their corresponding data elements in the various physical models.\n\n${BridgeLib.bridge_spec_common_requirements_header}\nWARNING: This bridge uses the COM API of a Windows based tool client and/or SDK which must be properly installed and licensed on behalf of a Windows user capable of running this tool.\nIf this bridge is running as an application, then it must be logged with the same above Windows user. \nIf the bridge is running as a Windows service, then go to the services manager of Windows, right-click on the MIMB Application Server service, and go to the \"Log On\" tab to define an account by name under which the service will run.\n\nER/Studio installation:\nThis ${BridgeLib.import_bridge_name} connects to the IDERA ER/Studio Repository server using the ER/Studio Data Architect COM API.\nThus, IDERA ER/Studio Data Architect must be fully installed with a valid license on the machine where the ${BridgeLib.import_bridge_name} is running.\n\nMake sure that this license is authorizing access to ER/Studio Repository and that this license is the only one, or configured as default.\nInstantOn virtualized installations do not register the COM API, and are therefore not supported.\nYou may check that a key exists in the Windows registry in HKEY_CLASSES_ROOT\\ERStudio.Application\nThe repository server machine name must be specified in ER/Studio Data Architect, in the 'Repository' / 'Repository Properties' menu.\nIn order to test this, start ER/Studio Data Architect and make sure you can open a model from the ER/Studio Repository.\nYou may select the check box 'Repository Operation Status' / 'Do Not Show Dialog Again' to hide popup windows.\n\n${BridgeLib.bridge_spec_common_limitations_header}\n\n${BridgeLib.bridge_spec_common_support_header}\n\nER/Studio Data Architect saves the repository properties into the Windows registry, for example:\nHKEY_CURRENT_USER\\Software\\Idera\\ER/Studio Data Architect 17.0\\Repository\nHKEY_CURRENT_USER\\Software\\Embarcadero\\ER/Studio Data Architect 10.0\\Repository\nHKEY_CURRENT_USER\\Software\\Embarcadero\\ER/Studio Data Architect 9.5\\Repository\nThe ${BridgeLib.import_bridge_name} will use the ER/Studio Data Architect COM API to retrieve the server machine name from the Windows registry.\n\nER/Studio Windows User:\nThe ${BridgeLib.import_bridge_name} must run on behalf of the Windows user who performed the configuration above.\nIf the ${BridgeLib.import_bridge_name} is running as part of a desktop application, the current Windows login of the application should be the same user.\nIf the ${BridgeLib.import_bridge_name} is running as part of a Windows service, it is important to configure the user running such service, in the service logon tab.\nGo to the Windows services and click on the 'Properties' menu of such service, go to the 'Log On' tab, select 'This account'  and specify the same user name and password used as Windows session when using ER/Studio, and restart the Windows service.\n\nER/Studio COM API:\nThe ${BridgeLib.import_bridge_name} uses the ER/Studio Windows COM API. This can be tested using a script:\ncd .\\conf\\MIRModelBridgeTemplate\\ERStudio\ncscript.exe //E:jscript //Nologo ERStudioRepository.js parameters.xml browse output.xml\nIf this script fails, then you have an ER/Studio installation or setup issue, and need to contact IDERA support.\n\n${BridgeLib.bridge_spec_common_faq_header}\nn/a");

	/**
	 * Bridge parameters come as NAME, DESC and sometimes DEFAULT constants. Each key is the
	 * lowercase form of its constant name, and get must be called with exactly that form.
	 */
	public static final TextLiteral BP_USER_NAME_NAME =
		COLLECTION.new TextLiteral("bp_user_name_name", "User name");

	public static final TextLiteral BP_USER_NAME_DESC =
		COLLECTION.new TextLiteral("bp_user_name_desc", "If no password is specified and the user name matches with the current Windows session login, ER/Studio will attempt to log in under the current Windows account.");

	/**
	 * Default value offered for the user name parameter.
	 */
	public static final TextLiteral BP_USER_NAME_DEFAULT =
		COLLECTION.new TextLiteral("bp_user_name_default", "Admin");

	public static final TextLiteral BP_PASSWORD_NAME =
		COLLECTION.new TextLiteral("bp_password_name", "Password");

	/**
	 * Same wording as BP_USER_NAME_DESC, so changing the login behaviour text means editing both
	 * literals.
	 */
	public static final TextLiteral BP_PASSWORD_DESC =
		COLLECTION.new TextLiteral("bp_password_desc", "If no password is specified and the user name matches with the current Windows session login, ER/Studio will attempt to log in under the current Windows account.");

	public static final TextLiteral BP_REPOSITORY_SUBSET_NAME =
		COLLECTION.new TextLiteral("bp_repository_subset_name", "Repository subset");

	/**
	 * The subset is a semicolon-separated list of DM1 file names; the embedded \n puts the example
	 * on its own line.
	 */
	public static final TextLiteral BP_REPOSITORY_SUBSET_DESC =
		COLLECTION.new TextLiteral("bp_repository_subset_desc", "Specify here a list of Diagrams (DM1 file names), separated by semicolon. E.g.\nOrangeMart.DM1");

	public static final TextLiteral STARTING_ERSTUDIO =
		COLLECTION.new TextLiteral("starting_erstudio", "Starting ER/Studio...");

	/**
	 * Takes two arguments in order: {0} is the error code and {1} is the message.
	 */
	public static final TextLiteral CANNOT_START_ERSTUDIO =
		COLLECTION.new TextLiteral("cannot_start_erstudio", "Could not initialize ER/Studio. Error code={0}. Message: {1}");

	/**
	 * {0} receives the ER/Studio version string once startup has succeeded.
	 */
	public static final TextLiteral STARTED_ERSTUDIO =
		COLLECTION.new TextLiteral("started_erstudio", "Started ER/Studio version {0}");

	public static final TextLiteral CONNECTING_TO_REPOSITORY =
		COLLECTION.new TextLiteral("connecting_to_repository", "Connecting to ER/Studio Repository '{0}'...");

	public static final TextLiteral LOGIN_SUCCESSFUL =
		COLLECTION.new TextLiteral("login_successful", "Successfully logged in as user '{0}'");

	/**
	 * {0} carries the failure detail.
	 */
	public static final TextLiteral LOGIN_FAILED =
		COLLECTION.new TextLiteral("login_failed", "Could not connect to the repository: {0}");

	public static final TextLiteral RETRIEVING_MODEL =
		COLLECTION.new TextLiteral("retrieving_model", "Retrieving diagram '{0}'");

	/**
	 * {1} follows the quoted diagram name after a single space, so the caller supplies the reason
	 * text, including any punctuation it needs.
	 */
	public static final TextLiteral COULD_NOT_RETRIEVE_MODEL =
		COLLECTION.new TextLiteral("could_not_retrieve_model", "Could not retrieve diagram '{0}' {1}");

	/**
	 * {0} is the directory path that was expected.
	 */
	public static final TextLiteral DOWNLOAD_DIRECTORY_NOT_FOUND =
		COLLECTION.new TextLiteral("download_directory_not_found", "The Active File Directory '{0}' is not configured correctly.");

	public static final TextLiteral IMPORTING_MODEL =
		COLLECTION.new TextLiteral("importing_model", "Importing diagram '{0}'");

	/**
	 * Same two-argument shape as COULD_NOT_RETRIEVE_MODEL: diagram name, then the reason.
	 */
	public static final TextLiteral COULD_NOT_IMPORT_MODEL =
		COLLECTION.new TextLiteral("could_not_import_model", "Could not import diagram '{0}' {1}");

	/**
	 * Takes no arguments; the text itself names localhost as the fallback server.
	 */
	public static final TextLiteral COULD_NOT_RETRIEVE_REPOSITORY_SERVER =
		COLLECTION.new TextLiteral("could_not_retrieve_repository_server", "Could not retrieve the repository server, using 'localhost' instead.");

	/**
	 * Delegates to getLiteral on the single collection. Calling this static method first triggers
	 * class initialization, so every constant above has been constructed before the lookup runs.
	 */
	public static final TextLiteral get(String code) {
		return COLLECTION.getLiteral(code);
	}

}
