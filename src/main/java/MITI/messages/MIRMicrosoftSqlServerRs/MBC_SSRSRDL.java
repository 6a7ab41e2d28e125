/*
 * Holds the nine messages and three options of the Reporting Services import as static constants
 * created at class load. Each message binds a fixed code and level to text from
 * MicrosoftSqlServerRsLiterals. Six of the nine messages are warnings, and the rest are one DEBUG,
 * one INFO and one STATUS. prefix() returns the fixed collection name.
 */
package MITI.messages.MIRMicrosoftSqlServerRs;

import static MITI.util.text.MessageLiteral.MessageLevel.DEBUG;
import static MITI.util.text.MessageLiteral.MessageLevel.INFO;
import static MITI.util.text.MessageLiteral.MessageLevel.STATUS;
import static MITI.util.text.MessageLiteral.MessageLevel.WARNING;

import MITI.literals.MicrosoftSqlServerRsLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBC_SSRSRDL class holds the error codes, messages and bridge parameters for the Microsoft SQL Server Reporting Services import.
 * <p>
 *
 * @see MicrosoftSqlServerRsLiterals
 */
public class MBC_SSRSRDL
{

	/**
	 * Prefix for MBC_SSRSRDL: the name of the collection of its texts
	 */
	private static final String PREFIX = "MicrosoftSqlServerRs";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		return PREFIX;
	}

	/**
	 * Codes read MBC_SSRSRDL_, then a letter for the level (D DEBUG, W WARNING, I INFO, S STATUS),
	 * then a number rising by one per declaration across levels, so the next free code ends in
	 * 0010.
	 */
	public static final MessageLiteral DEBUG_MSG = new MessageLiteral("MBC_SSRSRDL_D0001", MicrosoftSqlServerRsLiterals.DEBUG_MSG, DEBUG);
	public static final MessageLiteral MISSING_DATASOURCE_DEFINITION = new MessageLiteral("MBC_SSRSRDL_W0002", MicrosoftSqlServerRsLiterals.MISSING_DATASOURCE_DEFINITION, WARNING);
	public static final MessageLiteral MISSING_SHARED_DATASET_FILE = new MessageLiteral("MBC_SSRSRDL_W0003", MicrosoftSqlServerRsLiterals.MISSING_SHARED_DATASET_FILE, WARNING);
	public static final MessageLiteral MISSING_SHARED_DATASOURCE_FILE = new MessageLiteral("MBC_SSRSRDL_W0004", MicrosoftSqlServerRsLiterals.MISSING_SHARED_DATASOURCE_FILE, WARNING);
	/**
	 * The only INFO message here; MSG_PARSING_FILE below is STATUS.
	 */
	public static final MessageLiteral MSG_CONTAINS_ELEMENT = new MessageLiteral("MBC_SSRSRDL_I0005", MicrosoftSqlServerRsLiterals.MSG_CONTAINS_ELEMENT, INFO);
	public static final MessageLiteral MSG_PARSING_FILE = new MessageLiteral("MBC_SSRSRDL_S0006", MicrosoftSqlServerRsLiterals.MSG_PARSING_FILE, STATUS);
	public static final MessageLiteral UNKNOWN_DATASOURCE_TYPE = new MessageLiteral("MBC_SSRSRDL_W0007", MicrosoftSqlServerRsLiterals.UNKNOWN_DATASOURCE_TYPE, WARNING);
	public static final MessageLiteral WARNING_SHARED_DATASET_REFERENE_MISSING = new MessageLiteral("MBC_SSRSRDL_W0008", MicrosoftSqlServerRsLiterals.WARNING_SHARED_DATASET_REFERENE_MISSING, WARNING);
	public static final MessageLiteral WARNING_SHARED_DATASOURCE_NOT_VALID = new MessageLiteral("MBC_SSRSRDL_W0009", MicrosoftSqlServerRsLiterals.WARNING_SHARED_DATASOURCE_NOT_VALID, WARNING);
	/**
	 * Both file options are typed FILE and, unlike the last option, take *_DEFAULT literals. Their
	 * field names end in _I instead of starting with BP_, while the literals they read keep BP_
	 * names.
	 */
	public static final BridgeOptionLiteral RS_FILE_I = new BridgeOptionLiteral(BridgeOptionLiteral.Type.FILE, MicrosoftSqlServerRsLiterals.BP_RS_FILE_NAME, MicrosoftSqlServerRsLiterals.BP_RS_FILE_DESC, MicrosoftSqlServerRsLiterals.BP_RS_FILE_DEFAULT);
	public static final BridgeOptionLiteral AS_FILE_I = new BridgeOptionLiteral(BridgeOptionLiteral.Type.FILE, MicrosoftSqlServerRsLiterals.BP_AS_FILE_NAME, MicrosoftSqlServerRsLiterals.BP_AS_FILE_DESC, MicrosoftSqlServerRsLiterals.BP_AS_FILE_DEFAULT);
	/**
	 * Passes null, so this option has no default.
	 */
	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, MicrosoftSqlServerRsLiterals.BP_MISCELLANEOUS_NAME, MicrosoftSqlServerRsLiterals.BP_MISCELLANEOUS_DESC, null);

}
