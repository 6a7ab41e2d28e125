/*
 * Holds the messages an SAP import logs while it works: debug traces of the system reply,
 * repository, function and table reads, errors for failed connections and calls, and status lines
 * for connecting and disconnecting. Each public constant is created once, while the class
 * initialises, as a TextLiteral bound to the single COLLECTION instance. Callers fill the {n}
 * slots of a literal with their own arguments.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Message and parameter texts of MBI_SAPBW. Each literal pairs its lookup
 * key, the field name in lower case, with its English text.
 */
public class SapJCoImportLiterals extends TextLiteralCollection
{
	/**
	 * Private, so that COLLECTION is the only instance.
	 */
	private SapJCoImportLiterals()
	{
		// Runs once, while COLLECTION is initialised and before any literal below has been
		// created.
		super("SapJCoImport");
	}

	/**
	 * Declared before every literal: static fields initialize in textual order.
	 */
	private static TextLiteralCollection COLLECTION = new SapJCoImportLiterals();

	/**
	 * A qualified creation such as COLLECTION.new throws NullPointerException when the outer
	 * reference is still null, so a literal placed above COLLECTION would make initialisation of
	 * the whole class fail. The DBG_, ERR_ and STS_ prefixes appear in both the field and the key,
	 * but no message level is set here.
	 */
	public static final TextLiteral DBG_HELLO_MESSAGE = COLLECTION.new TextLiteral("dbg_hello_message", "The SAP system answered: {0}");
	public static final TextLiteral DBG_QUERY_TIME = COLLECTION.new TextLiteral("dbg_query_time", "The query took {0}.");
	public static final TextLiteral DBG_READING_TABLE = COLLECTION.new TextLiteral("dbg_reading_table", "Reading the table '{0}'...");
	/**
	 * Slots are filled by index: the arguments 120 and ORDERS give Read 120 records of the table
	 * 'ORDERS'.
	 */
	public static final TextLiteral DBG_READ_RECORDS_COUNTER = COLLECTION.new TextLiteral("dbg_read_records_counter",
			"Read {0} records of the table '{1}'.");
	public static final TextLiteral DBG_RETRIEVING_FUNCTIONTEMPLATE = COLLECTION.new TextLiteral("dbg_retrieving_functiontemplate",
			"Retrieving the template of the function '{0}'...");
	public static final TextLiteral DBG_RETRIEVING_REPOSITORY = COLLECTION.new TextLiteral("dbg_retrieving_repository",
			"Retrieving the function repository...");
	/**
	 * Takes two arguments: {0} goes before the colon and {1} after it.
	 */
	public static final TextLiteral DBG_SYSTEM_DETAIL = COLLECTION.new TextLiteral("dbg_system_detail", "System {0}: {1}");
	public static final TextLiteral ERR_CANNOT_CREATE_CONNECTION_FILE = COLLECTION.new TextLiteral("err_cannot_create_connection_file",
			"Could not create the connection properties file '{0}'.");
	public static final TextLiteral ERR_CONNECTION_ERROR = COLLECTION.new TextLiteral("err_connection_error",
			"Could not connect to the SAP system: {0}");
	public static final TextLiteral ERR_ERROR_RETRIEVING_REPOSITORY = COLLECTION.new TextLiteral("err_error_retrieving_repository",
			"Could not retrieve the function repository: {0}");
	public static final TextLiteral ERR_EXECUTE_FUNCTION_ERROR = COLLECTION.new TextLiteral("err_execute_function_error",
			"The function '{0}' failed: {1}");
	/**
	 * Takes two arguments. {1} comes after the first sentence and a space, so the caller supplies
	 * any further detail there.
	 */
	public static final TextLiteral ERR_FUNCTIONTEMPLATE_NOT_FOUND = COLLECTION.new TextLiteral("err_functiontemplate_not_found",
			"The function '{0}' was not found in the repository. {1}");
	public static final TextLiteral STS_CONNECTING = COLLECTION.new TextLiteral("sts_connecting", "Connecting to the SAP system...");
	public static final TextLiteral STS_CONNECTION_SUCCESSFUL = COLLECTION.new TextLiteral("sts_connection_successful",
			"Connected to the SAP system '{0}'.");
	public static final TextLiteral STS_DISCONNECTING = COLLECTION.new TextLiteral("sts_disconnecting", "Disconnecting from the SAP system...");
}
