/*
 * Declares the message constants the SAP Java Connector (JCo) client code uses for its debug
 * output, errors and status reports. Each MessageLiteral joins a unique code, a text from
 * SapJCoImportLiterals and a DEBUG, ERROR or STATUS level. The class defines only messages and no
 * BridgeOptionLiteral fields. Everything is static final and built at class initialization, with
 * prefix() returning the name of the text collection.
 */
package MITI.messages.MIRSapJCo;

import static MITI.util.text.MessageLiteral.MessageLevel.DEBUG;
import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.STATUS;

import MITI.literals.SapJCoImportLiterals;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBI_SAPBW class holds the error codes, messages and bridge parameters for the SAP Java Connector (JCo) client of the SAP imports.
 * <p>
 *
 * @see SapJCoImportLiterals
 */
public class MBI_SAPBW
{

	/**
	 * Prefix for MBI_SAPBW: the name of the collection of its texts
	 */
	private static final String PREFIX = "SapJCoImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		// Returns the same constant on every call and depends on no other state.
		return PREFIX;
	}

	/**
	 * The number keeps counting across levels while the letter follows the level. Debug messages
	 * are D0001 to D0007, errors E0008 to E0012, and status messages S0013 to S0015. For example,
	 * DBG_SYSTEM_DETAIL is D0007 and the first error is E0008.
	 */
	public static final MessageLiteral DBG_HELLO_MESSAGE = new MessageLiteral("MBI_SAPBW_D0001", SapJCoImportLiterals.DBG_HELLO_MESSAGE, DEBUG);
	public static final MessageLiteral DBG_QUERY_TIME = new MessageLiteral("MBI_SAPBW_D0002", SapJCoImportLiterals.DBG_QUERY_TIME, DEBUG);
	public static final MessageLiteral DBG_READING_TABLE = new MessageLiteral("MBI_SAPBW_D0003", SapJCoImportLiterals.DBG_READING_TABLE, DEBUG);
	public static final MessageLiteral DBG_READ_RECORDS_COUNTER = new MessageLiteral("MBI_SAPBW_D0004", SapJCoImportLiterals.DBG_READ_RECORDS_COUNTER, DEBUG);
	public static final MessageLiteral DBG_RETRIEVING_FUNCTIONTEMPLATE = new MessageLiteral("MBI_SAPBW_D0005", SapJCoImportLiterals.DBG_RETRIEVING_FUNCTIONTEMPLATE, DEBUG);
	public static final MessageLiteral DBG_RETRIEVING_REPOSITORY = new MessageLiteral("MBI_SAPBW_D0006", SapJCoImportLiterals.DBG_RETRIEVING_REPOSITORY, DEBUG);
	public static final MessageLiteral DBG_SYSTEM_DETAIL = new MessageLiteral("MBI_SAPBW_D0007", SapJCoImportLiterals.DBG_SYSTEM_DETAIL, DEBUG);
	/**
	 * The error group: each has level ERROR and the letter E in its code.
	 */
	public static final MessageLiteral ERR_CANNOT_CREATE_CONNECTION_FILE = new MessageLiteral("MBI_SAPBW_E0008", SapJCoImportLiterals.ERR_CANNOT_CREATE_CONNECTION_FILE, ERROR);
	public static final MessageLiteral ERR_CONNECTION_ERROR = new MessageLiteral("MBI_SAPBW_E0009", SapJCoImportLiterals.ERR_CONNECTION_ERROR, ERROR);
	public static final MessageLiteral ERR_ERROR_RETRIEVING_REPOSITORY = new MessageLiteral("MBI_SAPBW_E0010", SapJCoImportLiterals.ERR_ERROR_RETRIEVING_REPOSITORY, ERROR);
	public static final MessageLiteral ERR_EXECUTE_FUNCTION_ERROR = new MessageLiteral("MBI_SAPBW_E0011", SapJCoImportLiterals.ERR_EXECUTE_FUNCTION_ERROR, ERROR);
	public static final MessageLiteral ERR_FUNCTIONTEMPLATE_NOT_FOUND = new MessageLiteral("MBI_SAPBW_E0012", SapJCoImportLiterals.ERR_FUNCTIONTEMPLATE_NOT_FOUND, ERROR);
	/**
	 * The status group closes the list, so a new message would take number 0016 with the letter of
	 * its level.
	 */
	public static final MessageLiteral STS_CONNECTING = new MessageLiteral("MBI_SAPBW_S0013", SapJCoImportLiterals.STS_CONNECTING, STATUS);
	public static final MessageLiteral STS_CONNECTION_SUCCESSFUL = new MessageLiteral("MBI_SAPBW_S0014", SapJCoImportLiterals.STS_CONNECTION_SUCCESSFUL, STATUS);
	public static final MessageLiteral STS_DISCONNECTING = new MessageLiteral("MBI_SAPBW_S0015", SapJCoImportLiterals.STS_DISCONNECTING, STATUS);

}
