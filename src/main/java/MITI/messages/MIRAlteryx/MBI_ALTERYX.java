/*
 * Declares four coded messages and two bridge options for the Alteryx import, with every text
 * taken from AlteryxImportLiterals. Codes follow the pattern MBI_ALTERYX_, then level letter, then
 * running number. For example, MBI_ALTERYX_S0003 is the third message, at STATUS level.
 */
package MITI.messages.MIRAlteryx;

import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.INFO;
import static MITI.util.text.MessageLiteral.MessageLevel.STATUS;

import MITI.literals.AlteryxImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBI_ALTERYX class holds the error codes, messages and bridge parameters for the Alteryx import.
 * <p>
 *
 * @see AlteryxImportLiterals
 */
public class MBI_ALTERYX
{

	/**
	 * Prefix for MBI_ALTERYX: the name of the collection of its texts
	 */
	private static final String PREFIX = "AlteryxImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		// Returns the constant AlteryxImport; no other state is read.
		return PREFIX;
	}

	/**
	 * The two ERROR entries are 0001 and 0004, with the INFO and STATUS entries numbered in
	 * between.
	 */
	public static final MessageLiteral MSG_CONNECTION_TEST_FAILED = new MessageLiteral("MBI_ALTERYX_E0001", AlteryxImportLiterals.MSG_CONNECTION_TEST_FAILED, ERROR);
	public static final MessageLiteral MSG_CONNECTION_TEST_SUCCESSED = new MessageLiteral("MBI_ALTERYX_I0002", AlteryxImportLiterals.MSG_CONNECTION_TEST_SUCCESSED, INFO);
	public static final MessageLiteral MSG_TEST_EXECUTED = new MessageLiteral("MBI_ALTERYX_S0003", AlteryxImportLiterals.MSG_TEST_EXECUTED, STATUS);
	public static final MessageLiteral TEST_EXCEPTION = new MessageLiteral("MBI_ALTERYX_E0004", AlteryxImportLiterals.TEST_EXCEPTION, ERROR);
	/**
	 * Typed DIRECTORY; both options in this class supply a default constant rather than null.
	 */
	public static final BridgeOptionLiteral BP_DIRECTORY = new BridgeOptionLiteral(BridgeOptionLiteral.Type.DIRECTORY, AlteryxImportLiterals.BP_DIRECTORY_NAME, AlteryxImportLiterals.BP_DIRECTORY_DESC, AlteryxImportLiterals.BP_DIRECTORY_DEFAULT);
	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, AlteryxImportLiterals.BP_MISCELLANEOUS_NAME, AlteryxImportLiterals.BP_MISCELLANEOUS_DESC, AlteryxImportLiterals.BP_MISCELLANEOUS_DEFAULT);

}
