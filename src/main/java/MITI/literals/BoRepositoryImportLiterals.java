/*
 * Gathers the English texts of the repository-wide import into one collection: the bridge
 * specification, start and failure messages for each kind of document and universe, version
 * checks, timing figures and statistics, and the labels, help texts and enumeration values of the
 * repository parameters. Every constant is made through COLLECTION, which is built first, so the
 * class has one instance and each literal is bound to it as an inner-class instance.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Message and parameter texts of MBI_BOREP. Each literal pairs its lookup
 * key, the field name in lower case, with its English text.
 */
public class BoRepositoryImportLiterals extends TextLiteralCollection
{
	/**
	 * Private, so that COLLECTION is the only instance.
	 */
	private BoRepositoryImportLiterals()
	{
		// Keys such as bp_version_enum_11_0 recur in other collections; each copy here is a
		// separate literal of this collection, so changing its text leaves the others as they are.
		super("BoRepositoryImport");
	}

	/**
	 * Declared before every literal: static fields initialize in textual order.
	 */
	private static TextLiteralCollection COLLECTION = new BoRepositoryImportLiterals();

	/**
	 * Lists the universe and document types covered; like the other specifications it leaves FAQ
	 * and limitations as n/a and ends with the support header, with no line break after it.
	 */
	public static final TextLiteral BRIDGE_SPEC_BOREPOSITORY11_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_borepository11_import_description",
			"This ${BridgeLib.import_bridge_name} connects to a BusinessObjects Enterprise (BI Platform) repository and imports the metadata of its universes (.unv and .unx) and documents (Web Intelligence, Desktop Intelligence, Crystal Reports), with the lineage between documents, universes and database connections.\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_requirements_header}\n"
			+ "The BusinessObjects client software of the repository version installed on the machine running the bridge, and a repository user allowed to read the imported objects.\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_faq_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_limitations_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_support_header}");
	/**
	 * The import messages come in pairs per document kind: a start message ending in "..." and an
	 * _ERROR message, both taking the name as {0} and the id as {1}.
	 */
	public static final TextLiteral BOREPO_I_ANALYTIC_IMPORT = COLLECTION.new TextLiteral("borepo_i_analytic_import",
			"Importing Analytic document '{0}' (id {1})...");
	public static final TextLiteral BOREPO_I_ANALYTIC_IMPORT_ERROR = COLLECTION.new TextLiteral("borepo_i_analytic_import_error",
			"Could not import Analytic document '{0}' (id {1}).");
	/**
	 * The browsing message has no slot, so it takes no arguments.
	 */
	public static final TextLiteral BOREPO_I_BROWSING = COLLECTION.new TextLiteral("borepo_i_browsing", "Browsing the repository...");
	public static final TextLiteral BOREPO_I_CRYSTAL_IMPORT = COLLECTION.new TextLiteral("borepo_i_crystal_import",
			"Importing Crystal Reports document '{0}' (id {1})...");
	public static final TextLiteral BOREPO_I_CRYSTAL_IMPORT_ERROR = COLLECTION.new TextLiteral("borepo_i_crystal_import_error",
			"Could not import Crystal Reports document '{0}' (id {1}).");
	public static final TextLiteral BOREPO_I_DESIGNER_IMPORT = COLLECTION.new TextLiteral("borepo_i_designer_import",
			"Importing universe '{0}' (id {1})...");
	public static final TextLiteral BOREPO_I_DESIGNER_IMPORT_ERROR = COLLECTION.new TextLiteral("borepo_i_designer_import_error",
			"Could not import universe '{0}' (id {1}).");
	public static final TextLiteral BOREPO_I_FAILED_INITIALIZATION = COLLECTION.new TextLiteral("borepo_i_failed_initialization",
			"Could not initialize the connection to the repository.");
	/**
	 * {0} is an approximate count, as "about" tells the reader; with 120 as {0} the text reads
	 * "Importing about 120 document(s)...".
	 */
	public static final TextLiteral BOREPO_I_IMPORTING_DOCUMENTS = COLLECTION.new TextLiteral("borepo_i_importing_documents",
			"Importing about {0} document(s)...");
	public static final TextLiteral BOREPO_I_IMPORTING_UNIVERSES = COLLECTION.new TextLiteral("borepo_i_importing_universes",
			"Importing about {0} universe(s)...");
	public static final TextLiteral BOREPO_I_INITIALIZATION = COLLECTION.new TextLiteral("borepo_i_initialization",
			"Connecting to the repository '{0}'...");
	/**
	 * Same text as NO_UNIVERSE further down, but under a separate key; editing one leaves the
	 * other unchanged.
	 */
	public static final TextLiteral BOREPO_I_NO_UNIVERSE = COLLECTION.new TextLiteral("borepo_i_no_universe",
			"No universe was found in the repository subset '{0}'.");
	public static final TextLiteral BOREPO_I_REPORTER_IMPORT = COLLECTION.new TextLiteral("borepo_i_reporter_import",
			"Importing Desktop Intelligence document '{0}' (id {1})...");
	public static final TextLiteral BOREPO_I_REPORTER_IMPORT_ERROR = COLLECTION.new TextLiteral("borepo_i_reporter_import_error",
			"Could not import Desktop Intelligence document '{0}' (id {1}).");
	/**
	 * Three values in order: document name, document id and the connection name.
	 */
	public static final TextLiteral BOREPO_I_STITCHING_FAILED = COLLECTION.new TextLiteral("borepo_i_stitching_failed",
			"Could not connect document '{0}' (id {1}) to the connection '{2}'.");
	public static final TextLiteral BOREPO_I_UNIVERSE_NOT_FOUND = COLLECTION.new TextLiteral("borepo_i_universe_not_found",
			"Could not find the universe '{0}'.");
	public static final TextLiteral BOREPO_I_WEBI_IMPORT = COLLECTION.new TextLiteral("borepo_i_webi_import",
			"Importing Web Intelligence document '{0}' (id {1})...");
	public static final TextLiteral BOREPO_I_WEBI_IMPORT_ERROR = COLLECTION.new TextLiteral("borepo_i_webi_import_error",
			"Could not import Web Intelligence document '{0}' (id {1}).");
	/**
	 * {0} is the detected version, written without quotes, unlike {1} in the two conflict
	 * messages.
	 */
	public static final TextLiteral BO_VERSION_NOT_SUPPORTED = COLLECTION.new TextLiteral("bo_version_not_supported",
			"BusinessObjects version {0} is not supported.");
	/**
	 * {0} is the installed client version and {1} the selected option value, the second written
	 * inside quotes; SERVER_VERSION_CONFLICT uses the same order with the server version first.
	 */
	public static final TextLiteral CLIENT_VERSION_CONFLICT = COLLECTION.new TextLiteral("client_version_conflict",
			"The installed BusinessObjects client version {0} differs from the selected version '{1}'.");
	public static final TextLiteral COULD_NOT_DETECT_BO_VERSION = COLLECTION.new TextLiteral("could_not_detect_bo_version",
			"Could not detect the BusinessObjects client version.");
	public static final TextLiteral COULD_NOT_RETRIEVE_ROOT_CONNECTION_FOLDER = COLLECTION.new TextLiteral("could_not_retrieve_root_connection_folder",
			"Could not retrieve the root folder of the connections.");
	public static final TextLiteral COULD_NOT_RETRIEVE_ROOT_ENTERPRISE_FOLDER = COLLECTION.new TextLiteral("could_not_retrieve_root_enterprise_folder",
			"Could not retrieve the root folder of the documents.");
	public static final TextLiteral COULD_NOT_RETRIEVE_ROOT_FAVORITE_FOLDER = COLLECTION.new TextLiteral("could_not_retrieve_root_favorite_folder",
			"Could not retrieve the root folder of the favorites.");
	public static final TextLiteral COULD_NOT_RETRIEVE_ROOT_UNIVERSE_FOLDER = COLLECTION.new TextLiteral("could_not_retrieve_root_universe_folder",
			"Could not retrieve the root folder of the universes.");
	/**
	 * {0} is the derived universe and {1} its core universe.
	 */
	public static final TextLiteral DERIVED_UNIVERSE_OLDER_THAN_CORE_UNIVERSE = COLLECTION.new TextLiteral("derived_universe_older_than_core_universe",
			"The derived universe '{0}' is older than its core universe '{1}'.");
	public static final TextLiteral DETECTED_BO_VERSION = COLLECTION.new TextLiteral("detected_bo_version",
			"Detected BusinessObjects client version '{0}'.");
	/**
	 * The slots are out of order in the text: {0} is the imported count, {2} the word placed
	 * before "document(s)" and {1} the failed count, so the arguments (12, 3, "Crystal Reports")
	 * give "12 Crystal Reports document(s) imported, 3 failed."
	 */
	public static final TextLiteral DOCUMENT_STATISTICS = COLLECTION.new TextLiteral("document_statistics", "{0} {2} document(s) imported, {1} failed.");
	public static final TextLiteral INVALID_PORT_NUMBER = COLLECTION.new TextLiteral("invalid_port_number", "Invalid port number '{0}'.");
	public static final TextLiteral MANY_UNIVERSES_WITH_NAME = COLLECTION.new TextLiteral("many_universes_with_name",
			"Several universes are named '{0}'.");
	/**
	 * {0} is a duration and {1} its share of the total, printed before a % sign.
	 */
	public static final TextLiteral MIMB_EXECUTION_TIME = COLLECTION.new TextLiteral("mimb_execution_time", "Bridge execution time: {0} ({1}%).");
	public static final TextLiteral NO_UNIVERSE = COLLECTION.new TextLiteral("no_universe", "No universe was found in the repository subset '{0}'.");
	public static final TextLiteral OBJECT_NOT_FOUND = COLLECTION.new TextLiteral("object_not_found", "Could not find the object '{0}'.");
	public static final TextLiteral OBJECT_NOT_SUPPORTED = COLLECTION.new TextLiteral("object_not_supported", "The object '{0}' is not supported.");
	/**
	 * The same two slots as MIMB_EXECUTION_TIME: a duration and its percentage.
	 */
	public static final TextLiteral QUERY_EXECUTION_TIME = COLLECTION.new TextLiteral("query_execution_time", "Repository query time: {0} ({1}%).");
	public static final TextLiteral RETRIEVING_FILES = COLLECTION.new TextLiteral("retrieving_files", "Retrieving the files of the repository...");
	public static final TextLiteral SERVER_VERSION_CONFLICT = COLLECTION.new TextLiteral("server_version_conflict",
			"The repository server version {0} does not match the selected version '{1}'.");
	/**
	 * Takes the duration alone, with no percentage, unlike the two timing messages above.
	 */
	public static final TextLiteral TOTAL_EXECUTION_TIME = COLLECTION.new TextLiteral("total_execution_time", "Total execution time: {0}.");
	/**
	 * Its own start and error pair, like the BOREPO_I_ messages, with the name as {0} and the id
	 * as {1}.
	 */
	public static final TextLiteral UNIVERSE_IDT_IMPORT = COLLECTION.new TextLiteral("universe_idt_import",
			"Importing universe '{0}' (id {1}) with the Information Design Tool...");
	public static final TextLiteral UNIVERSE_IDT_IMPORT_ERROR = COLLECTION.new TextLiteral("universe_idt_import_error",
			"Could not import universe '{0}' (id {1}) with the Information Design Tool.");
	/**
	 * Same slot order as DOCUMENT_STATISTICS: imported count, failed count, then the word placed
	 * before "universe(s)".
	 */
	public static final TextLiteral UNIVERSE_STATISTICS = COLLECTION.new TextLiteral("universe_statistics", "{0} {2} universe(s) imported, {1} failed.");
	/**
	 * The text "Auto detect" is quoted in BP_VERSION11_DESC, which explains it as using the
	 * installed version.
	 */
	public static final TextLiteral BP_VERSION_AUTO_DETECT = COLLECTION.new TextLiteral("bp_version_auto_detect", "Auto detect");
	/**
	 * With Auto detect, nine version values in all; the Crystal Reports and Web Intelligence
	 * collections offer smaller sets under the same keys.
	 */
	public static final TextLiteral BP_VERSION_ENUM_11_0 = COLLECTION.new TextLiteral("bp_version_enum_11_0", "11.0");
	public static final TextLiteral BP_VERSION_ENUM_11_5 = COLLECTION.new TextLiteral("bp_version_enum_11_5", "11.5");
	public static final TextLiteral BP_VERSION_ENUM_14_0 = COLLECTION.new TextLiteral("bp_version_enum_14_0", "14.0");
	public static final TextLiteral BP_VERSION_ENUM_14_0_6 = COLLECTION.new TextLiteral("bp_version_enum_14_0_6", "14.0.6");
	public static final TextLiteral BP_VERSION_ENUM_14_1 = COLLECTION.new TextLiteral("bp_version_enum_14_1", "14.1");
	public static final TextLiteral BP_VERSION_ENUM_14_2 = COLLECTION.new TextLiteral("bp_version_enum_14_2", "14.2");
	public static final TextLiteral BP_VERSION_ENUM_14_3 = COLLECTION.new TextLiteral("bp_version_enum_14_3", "14.3");
	public static final TextLiteral BP_VERSION_ENUM_14_3_2 = COLLECTION.new TextLiteral("bp_version_enum_14_3_2", "14.3.2");
	/**
	 * The two values of the choice that BP_REPOSITORY_BROWSING_MODE_DESC describes: universes and
	 * documents, or connections.
	 */
	public static final TextLiteral BP_REPOSITORY_BROWSING_MODE_ENUM_UNIVERSES = COLLECTION.new TextLiteral("bp_repository_browsing_mode_enum_universes",
			"Universes");
	public static final TextLiteral BP_REPOSITORY_BROWSING_MODE_ENUM_CONNECTIONS = COLLECTION.new TextLiteral("bp_repository_browsing_mode_enum_connections",
			"Connections");
	/**
	 * Two values of the option whose help text is BP_ADD_SPECIFIC_OBJECTS_DESC, which quotes and
	 * explains only the second one.
	 */
	public static final TextLiteral BP_ADD_SPECIFIC_OBJECTS_ENUM_NONE = COLLECTION.new TextLiteral("bp_add_specific_objects_enum_none", "None");
	public static final TextLiteral BP_ADD_SPECIFIC_OBJECTS_ENUM_UNIVERSE_INDEPENDENT_DOCUMENTS = COLLECTION.new TextLiteral("bp_add_specific_objects_enum_universe_independent_documents",
			"Universe independent documents");
	/**
	 * Labels (_NAME) and help texts (_DESC) come in pairs, and each key ends in _name or _desc
	 * after the option's own name, so a label key such as bp_repository11_user_name_name ends in
	 * _name twice.
	 */
	public static final TextLiteral BP_VERSION11_NAME = COLLECTION.new TextLiteral("bp_version11_name", "Version");
	public static final TextLiteral BP_VERSION11_DESC = COLLECTION.new TextLiteral("bp_version11_desc",
			"The version of the BusinessObjects client software used to connect to the repository. 'Auto detect' uses the installed version.");
	public static final TextLiteral BP_REPOSITORY11_NAME_NAME = COLLECTION.new TextLiteral("bp_repository11_name_name", "System");
	public static final TextLiteral BP_REPOSITORY11_NAME_DESC = COLLECTION.new TextLiteral("bp_repository11_name_desc",
			"The name of the BusinessObjects repository (Central Management Server) to log in to, as host:port.");
	public static final TextLiteral BP_REPOSITORY11_USER_NAME_NAME = COLLECTION.new TextLiteral("bp_repository11_user_name_name", "User name");
	public static final TextLiteral BP_REPOSITORY11_USER_NAME_DESC = COLLECTION.new TextLiteral("bp_repository11_user_name_desc",
			"The name of the repository user.");
	public static final TextLiteral BP_REPOSITORY11_USER_PASSWORD_NAME = COLLECTION.new TextLiteral("bp_repository11_user_password_name", "Password");
	public static final TextLiteral BP_REPOSITORY11_USER_PASSWORD_DESC = COLLECTION.new TextLiteral("bp_repository11_user_password_desc",
			"The password of the repository user.");
	public static final TextLiteral BP_REPOSITORY_BROWSING_MODE_NAME = COLLECTION.new TextLiteral("bp_repository_browsing_mode_name",
			"Repository browsing mode");
	public static final TextLiteral BP_REPOSITORY_BROWSING_MODE_DESC = COLLECTION.new TextLiteral("bp_repository_browsing_mode_desc",
			"What the repository browser lists: the universes and documents, or the connections.");
	public static final TextLiteral BP_REPOSITORY_SUBSET11_NAME = COLLECTION.new TextLiteral("bp_repository_subset11_name", "Repository subset");
	public static final TextLiteral BP_REPOSITORY_SUBSET11_DESC = COLLECTION.new TextLiteral("bp_repository_subset11_desc",
			"The folders, universes and documents of the repository to import, as selected with the repository browser.");
	/**
	 * The 'True' it quotes matches the text of boolean_enum_value_true in BridgeLibLiterals.
	 */
	public static final TextLiteral BP_ADD_DEPENDENT_OBJECTS_NAME = COLLECTION.new TextLiteral("bp_add_dependent_objects_name", "Add dependent objects");
	public static final TextLiteral BP_ADD_DEPENDENT_OBJECTS_DESC = COLLECTION.new TextLiteral("bp_add_dependent_objects_desc",
			"When 'True', the universes that the selected documents depend on are imported as well.");
	public static final TextLiteral BP_ADD_SPECIFIC_OBJECTS_NAME = COLLECTION.new TextLiteral("bp_add_specific_objects_name", "Add specific objects");
	public static final TextLiteral BP_ADD_SPECIFIC_OBJECTS_DESC = COLLECTION.new TextLiteral("bp_add_specific_objects_desc",
			"'Universe independent documents' also imports the documents that are not based on a universe.");
}
