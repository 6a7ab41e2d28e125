package MITI.messages.MIRQlikView;

import MITI.literals.QlikViewFilesImportLiterals;
import MITI.literals.QlikViewImportLiterals;
import MITI.util.text.BridgeOptionLiteral;

/**
 * <p>
 * The MBI_QV class holds the error codes, messages and bridge parameters for the QlikView document import.
 * <p>
 *
 * @see QlikViewFilesImportLiterals
 * @see QlikViewImportLiterals
 */
public class MBI_QV
{

	/**
	 * Prefix for MBI_QV: the name of the collection of its texts
	 */
	private static final String PREFIX = "QlikViewImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		return PREFIX;
	}

	public static final BridgeOptionLiteral BP_FILE = new BridgeOptionLiteral(BridgeOptionLiteral.Type.FILE, QlikViewImportLiterals.BP_FILE_NAME, QlikViewImportLiterals.BP_FILE_DESC, null);
	public static final BridgeOptionLiteral BP_USER = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, QlikViewFilesImportLiterals.BP_USER_NAME, QlikViewFilesImportLiterals.BP_USER_DESC, QlikViewFilesImportLiterals.BP_USER_DEFAULT);
	public static final BridgeOptionLiteral BP_PASSWORD = new BridgeOptionLiteral(BridgeOptionLiteral.Type.PASSWORD, QlikViewFilesImportLiterals.BP_PASSWORD_NAME, QlikViewFilesImportLiterals.BP_PASSWORD_DESC, QlikViewFilesImportLiterals.BP_PASSWORD_DEFAULT);
	public static final BridgeOptionLiteral BP_CLOSE_AFTER_EXECUTION = new BridgeOptionLiteral(QlikViewImportLiterals.BP_CLOSE_AFTER_EXECUTION_NAME, QlikViewImportLiterals.BP_CLOSE_AFTER_EXECUTION_DESC, true);
	public static final BridgeOptionLiteral BP_CUSTOMIZATION = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, QlikViewImportLiterals.BP_CUSTOMIZATION_NAME, QlikViewImportLiterals.BP_CUSTOMIZATION_DESC, null);

}
