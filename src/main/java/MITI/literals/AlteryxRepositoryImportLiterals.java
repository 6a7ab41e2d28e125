/*
 * Defines the user-facing text for an Alteryx Server import bridge: its description, parameter
 * labels, help text and defaults, and connection-test messages. One private instance, COLLECTION,
 * owns the literals, and each public constant is created as an inner TextLiteral of it. Each
 * literal pairs a string id with its English text. Callers can use the constants directly or look
 * a literal up by id through get.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

public class AlteryxRepositoryImportLiterals extends TextLiteralCollection {

	/**
	 * Private, so COLLECTION below is the only instance; "AlteryxRepositoryImport" is passed up as
	 * the collection's name.
	 */
	private AlteryxRepositoryImportLiterals() {

		super("AlteryxRepositoryImport"); //$NON-NLS-1$
	}
	
	/**
	 * Must stay above every literal field: static initializers run in textual order, so if it were
	 * moved below them it would still be null when COLLECTION.new runs, and class initialization
	 * would fail with a NullPointerException.
	 */
	private static TextLiteralCollection COLLECTION = new AlteryxRepositoryImportLiterals(); 
	
	/**
	 * Looks up by the id given as the first constructor argument of each literal, for example
	 * "bp_api_key_name" for BP_API_KEY_NAME.
	 */
	public static final TextLiteral get(String selectId){
		
		return COLLECTION.getLiteral(selectId);
	}
	
	
	
	/**
	 * Embeds ${BridgeLib...} placeholders for the shared requirements, FAQ, limitations and
	 * support headers instead of repeating that text here.
	 */
	public static final TextLiteral BRIDGE_SPEC_ALTERYXREPOSITORY_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_alteryxrepository_import_description", 
			
	"This ${BridgeLib.import_bridge_name} imports metadata from Alteryx Server.\n" +
			"\n" +
			"This ${BridgeLib.import_bridge_name} establishes a connection with a Alteryx gallery in order to extract workflows.\n" +
			"${BridgeLib.bridge_spec_common_requirements_header}\n" +
			"n/a\n" +
			" \n" +
			"${BridgeLib.bridge_spec_common_faq_header}\n" +
			"n/a\n" +
			"\n" +
			"${BridgeLib.bridge_spec_common_limitations_header}\n" +
			"\n" +
			"${BridgeLib.bridge_spec_common_support_header}"
			
					
	);
	
	
	/**
	 * Each bridge parameter gets a name and description literal, with ids that are the lowercase
	 * field names.
	 */
	public static final TextLiteral BP_SERVER_URL_NAME = COLLECTION.new TextLiteral("bp_server_url_name", "Gallery URL");
	public static final TextLiteral BP_SERVER_URL_DESC = COLLECTION.new TextLiteral("bp_server_url_desc", "Enter the Alteryx gallery URL.");
	public static final TextLiteral BP_SERVER_URL_DEFAULT = COLLECTION.new TextLiteral("bp_server_url_default", "");
	
	/**
	 * The upload directory has no default literal, unlike the URL, key, secret and miscellaneous
	 * parameters.
	 */
	public static final TextLiteral BP_LOAD_DIR_NAME = COLLECTION.new TextLiteral("bp_load_dir_name", "Upload directory path");
	public static final TextLiteral BP_LOAD_DIR_DESC = COLLECTION.new TextLiteral("bp_load_dir_desc", "Enter the export directory path.");
	
	public static final TextLiteral BP_API_KEY_NAME = COLLECTION.new TextLiteral("bp_api_key_name", "API Key");
	public static final TextLiteral BP_API_KEY_DESC = COLLECTION.new TextLiteral("bp_api_key_desc", "Enter the Alteryx gallery API key.");
	public static final TextLiteral BP_API_KEY_DEFAULT = COLLECTION.new TextLiteral("bp_api_key_default", "");	
	
	public static final TextLiteral BP_API_SECRET_NAME = COLLECTION.new TextLiteral("bp_api_secret_name", "API Secret");
	public static final TextLiteral BP_API_SECRET_DESC = COLLECTION.new TextLiteral("bp_api_secret_desc", "Enter the Alteryx gallery API secret.");
	public static final TextLiteral BP_API_SECRET_DEFAULT = COLLECTION.new TextLiteral("bp_api_secret_default", "");
	
	public static final TextLiteral BP_WORKFLOW_NAMES_NAME = COLLECTION.new TextLiteral("bp_workflow_names_name", "Workflows");
	/**
	 * The help text says an empty list imports every workflow and that names are separated by
	 * semicolons.
	 */
	public static final TextLiteral BP_WORKFLOW_NAMES_DESC = COLLECTION.new TextLiteral("bp_workflow_names_desc", ""
			+ "Description: you can specify a list of workflows to import.\n" 
			+"When the list is empty all available workflows are imported.\n" 
			+"The list can have one or more workflows names separated by semicolons (e.g.workflow1.yxmd; workflow2.yxmd).");
	
	
	
	public static final TextLiteral BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral("bp_miscellaneous_name", "Miscellaneous");
	/**
	 * Follows the shared ETL options placeholder with an Alteryx-only -s flag for importing system
	 * objects.
	 */
	public static final TextLiteral BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral("bp_miscellaneous_desc", "" +
			                                            			 "${BridgeLib.bp_misc_common_etl_import_options}\n" + 
																     "\n" + 
																     "ALTERYX OPTIONS\n"+
																     "-s \n" +
																     "Import system objects that are skipped by default.");
	public static final TextLiteral BP_MISCELLANEOUS_DEFAULT = COLLECTION.new TextLiteral("bp_miscellaneous_default", "");

	/**
	 * Three connection-test messages: one when the test starts, one on failure and one on success.
	 */
	public static final TextLiteral MSG_TEST_EXECUTED = COLLECTION.new TextLiteral("msg_test_executed", "Testing the connection");
	public static final TextLiteral MSG_CONNECTION_TEST_FAILED = COLLECTION.new TextLiteral("msg_connection_test_failed", "Could not open the connection.");
	public static final TextLiteral MSG_CONNECTION_TEST_SUCCESSED = COLLECTION.new TextLiteral("msg_connection_test_successed", "Connection test has been passed.");
}
