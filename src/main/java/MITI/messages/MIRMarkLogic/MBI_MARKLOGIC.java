package MITI.messages.MIRMarkLogic;

import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.INFO;
import static MITI.util.text.MessageLiteral.MessageLevel.WARNING;

import MITI.literals.MarkLogicImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBI_MARKLOGIC class holds the error codes, messages and bridge parameters for the MarkLogic import.
 * <p>
 *
 * @see MarkLogicImportLiterals
 */
public class MBI_MARKLOGIC
{

	/**
	 * Prefix for MBI_MARKLOGIC: the name of the collection of its texts
	 */
	private static final String PREFIX = "MarkLogicImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		return PREFIX;
	}

	public static final MessageLiteral ERR_EXCEPTION = new MessageLiteral("MBI_MARKLOGIC_E0001", MarkLogicImportLiterals.ERR_EXCEPTION, ERROR);
	public static final MessageLiteral INFO_CONNECTED = new MessageLiteral("MBI_MARKLOGIC_I0002", MarkLogicImportLiterals.INFO_CONNECTED, INFO);
	public static final MessageLiteral WRN_EMPTY_DATASCHEMA = new MessageLiteral("MBI_MARKLOGIC_W0003", MarkLogicImportLiterals.WRN_EMPTY_DATASCHEMA, WARNING);
	public static final BridgeOptionLiteral BP_DIRECTORIES = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, MarkLogicImportLiterals.BP_DIRECTORIES_NAME, MarkLogicImportLiterals.BP_DIRECTORIES_DESC, MarkLogicImportLiterals.BP_DIRECTORIES_DEFAULT);
	public static final BridgeOptionLiteral BP_DRIVER_VERS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, MarkLogicImportLiterals.BP_DRIVER_VERS_NAME, MarkLogicImportLiterals.BP_DRIVER_VERS_DESC, null);

}
