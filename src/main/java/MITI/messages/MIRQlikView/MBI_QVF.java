/*
 * Declares the message codes and bridge options of one file import as static finals. Messages pair
 * a code, a text from QlikViewFilesImportLiterals and an ERROR, STATUS or WARNING level. Options
 * pair a type with a name, description and default from the same class. All are built once when
 * the class initializes and are never reassigned.
 */
package MITI.messages.MIRQlikView;

import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.STATUS;
import static MITI.util.text.MessageLiteral.MessageLevel.WARNING;

import MITI.literals.QlikViewFilesImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBI_QVF class holds the error codes, messages and bridge parameters for the QlikView files import.
 * <p>
 *
 * @see QlikViewFilesImportLiterals
 */
public class MBI_QVF
{

	/**
	 * Prefix for MBI_QVF: the name of the collection of its texts
	 */
	private static final String PREFIX = "QlikViewFilesImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		// Returns one fixed string, separate from the MBI_QVF_ prefix that the message codes
		// carry.
		return PREFIX;
	}

	/**
	 * Code letters follow the level argument (E, S, W), and numbers run from 0001 to 0007 without
	 * gaps, so the next free one is 0008.
	 */
	public static final MessageLiteral FILE_IMPORT_ERROR = new MessageLiteral("MBI_QVF_E0001", QlikViewFilesImportLiterals.FILE_IMPORT_ERROR, ERROR);
	public static final MessageLiteral IMPORTING_FILE = new MessageLiteral("MBI_QVF_S0002", QlikViewFilesImportLiterals.IMPORTING_FILE, STATUS);
	public static final MessageLiteral MODEL_SOURCE_MISSING = new MessageLiteral("MBI_QVF_W0003", QlikViewFilesImportLiterals.MODEL_SOURCE_MISSING, WARNING);
	public static final MessageLiteral MODEL_SOURCE_NOT_READABLE = new MessageLiteral("MBI_QVF_W0004", QlikViewFilesImportLiterals.MODEL_SOURCE_NOT_READABLE, WARNING);
	public static final MessageLiteral MODIFICATION_TIME_MISSING = new MessageLiteral("MBI_QVF_W0005", QlikViewFilesImportLiterals.MODIFICATION_TIME_MISSING, WARNING);
	public static final MessageLiteral NOTHIG_TO_IMPORT = new MessageLiteral("MBI_QVF_W0006", QlikViewFilesImportLiterals.NOTHIG_TO_IMPORT, WARNING);
	public static final MessageLiteral PROCESSING_MODEL_SOURCE = new MessageLiteral("MBI_QVF_S0007", QlikViewFilesImportLiterals.PROCESSING_MODEL_SOURCE, STATUS);
	/**
	 * BP_DIRECTORY is the only option in this class declared with Type.DIRECTORY.
	 */
	public static final BridgeOptionLiteral BP_DIRECTORY = new BridgeOptionLiteral(BridgeOptionLiteral.Type.DIRECTORY, QlikViewFilesImportLiterals.BP_DIRECTORY_NAME, QlikViewFilesImportLiterals.BP_DIRECTORY_DESC, QlikViewFilesImportLiterals.BP_DIRECTORY_DEFAULT);
	/**
	 * MBI_QV builds its BP_USER and BP_PASSWORD from exactly these name, description and default
	 * constants, so editing them changes the option in both classes.
	 */
	public static final BridgeOptionLiteral BP_USER = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, QlikViewFilesImportLiterals.BP_USER_NAME, QlikViewFilesImportLiterals.BP_USER_DESC, QlikViewFilesImportLiterals.BP_USER_DEFAULT);
	public static final BridgeOptionLiteral BP_PASSWORD = new BridgeOptionLiteral(BridgeOptionLiteral.Type.PASSWORD, QlikViewFilesImportLiterals.BP_PASSWORD_NAME, QlikViewFilesImportLiterals.BP_PASSWORD_DESC, QlikViewFilesImportLiterals.BP_PASSWORD_DEFAULT);
	/**
	 * The include and exclude filters are both STRING options, each with its own name, description
	 * and default constants.
	 */
	public static final BridgeOptionLiteral BP_INCLUDE_FILTER = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, QlikViewFilesImportLiterals.BP_INCLUDE_FILTER_NAME, QlikViewFilesImportLiterals.BP_INCLUDE_FILTER_DESC, QlikViewFilesImportLiterals.BP_INCLUDE_FILTER_DEFAULT);
	public static final BridgeOptionLiteral BP_EXCLUDE_FILTER = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, QlikViewFilesImportLiterals.BP_EXCLUDE_FILTER_NAME, QlikViewFilesImportLiterals.BP_EXCLUDE_FILTER_DESC, QlikViewFilesImportLiterals.BP_EXCLUDE_FILTER_DEFAULT);

}
