/*
 * Holds message and bridge option constants built once at class initialization, with texts all
 * taken from HBaseCommonImportLiterals. Only STATUS and INFO messages appear here; none is at
 * error or warning level.
 */
package MITI.messages.MIRHBase;

import static MITI.util.text.MessageLiteral.MessageLevel.INFO;
import static MITI.util.text.MessageLiteral.MessageLevel.STATUS;

import MITI.literals.HBaseCommonImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBI_HBASECOM class holds the error codes, messages and bridge parameters for the HBase imports.
 * <p>
 *
 * @see HBaseCommonImportLiterals
 */
public class MBI_HBASECOM
{

	/**
	 * Prefix for MBI_HBASECOM: the name of the collection of its texts
	 */
	private static final String PREFIX = "HBaseCommonImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		return PREFIX;
	}

	public static final MessageLiteral MSG_CREATING_METAORIGIN = new MessageLiteral("MBI_HBASECOM_S0001", HBaseCommonImportLiterals.MSG_CREATING_METAORIGIN, STATUS);
	public static final MessageLiteral MSG_SET_MODELPROP = new MessageLiteral("MBI_HBASECOM_I0002", HBaseCommonImportLiterals.MSG_SET_MODELPROP, INFO);
	/**
	 * The messages are declared in alphabetical order by name, so the three table loading entries
	 * read FINISH, PROGRESS, START with ids S0003 to S0005.
	 */
	public static final MessageLiteral MSG_TABLES_LOADING_FINISH = new MessageLiteral("MBI_HBASECOM_S0003", HBaseCommonImportLiterals.MSG_TABLES_LOADING_FINISH, STATUS);
	public static final MessageLiteral MSG_TABLES_LOADING_PROGRESS = new MessageLiteral("MBI_HBASECOM_S0004", HBaseCommonImportLiterals.MSG_TABLES_LOADING_PROGRESS, STATUS);
	public static final MessageLiteral MSG_TABLES_LOADING_START = new MessageLiteral("MBI_HBASECOM_S0005", HBaseCommonImportLiterals.MSG_TABLES_LOADING_START, STATUS);
	public static final MessageLiteral MSG_TEST_EXECUTED = new MessageLiteral("MBI_HBASECOM_I0006", HBaseCommonImportLiterals.MSG_TEST_EXECUTED, INFO);
	/**
	 * Both options are STRING-typed, with defaults from HBaseCommonImportLiterals.
	 */
	public static final BridgeOptionLiteral BP_TABLES_FILTER = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, HBaseCommonImportLiterals.BP_TABLES_FILTER_NAME, HBaseCommonImportLiterals.BP_TABLES_FILTER_DESC, HBaseCommonImportLiterals.BP_TABLES_FILTER_DEFAULT);
	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, HBaseCommonImportLiterals.BP_MISCELLANEOUS_NAME, HBaseCommonImportLiterals.BP_MISCELLANEOUS_DESC, HBaseCommonImportLiterals.BP_MISCELLANEOUS_DEFAULT);

}
