/*
 * Declares the message and option constants for the Talend Data Preparation import. The messages
 * cover importing actions, preparations and folders, failed service requests and sign-in, and
 * reading a dump folder or export file. The options cover the server URL, login, password, the
 * preparations to import and miscellaneous settings. Each MessageLiteral joins a code, a text from
 * TalendDataPreparationImportLiterals and a level; each BridgeOptionLiteral joins a type, name,
 * description and default from the same class. All fields are static final and built once at class
 * initialization.
 */
package MITI.messages.MIRTalendDataPreparation;

import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.STATUS;
import static MITI.util.text.MessageLiteral.MessageLevel.WARNING;

import MITI.literals.TalendDataPreparationImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBI_TALENDDP class holds the error codes, messages and bridge parameters for the Talend Data Preparation import.
 * <p>
 *
 * @see TalendDataPreparationImportLiterals
 */
public class MBI_TALENDDP
{

	/**
	 * Prefix for MBI_TALENDDP: the name of the collection of its texts
	 */
	private static final String PREFIX = "TalendDataPreparationImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		// Returns the same constant on every call and reads no other state.
		return PREFIX;
	}

	/**
	 * Codes count 0001 to 0014 in declaration order across levels, while the letter tracks the
	 * level: E0001 here, S0002 next.
	 */
	public static final MessageLiteral ERROR_ACTION_IMPORT_FAILED = new MessageLiteral("MBI_TALENDDP_E0001", TalendDataPreparationImportLiterals.ERROR_ACTION_IMPORT_FAILED, ERROR);
	/**
	 * Despite the INFO_ prefix, the level passed here is STATUS, which matches the S in its code
	 * S0002.
	 */
	public static final MessageLiteral INFO_IMPORTING_ACTION = new MessageLiteral("MBI_TALENDDP_S0002", TalendDataPreparationImportLiterals.INFO_IMPORTING_ACTION, STATUS);
	public static final MessageLiteral WARNING_UNSUPPORTED_STEP_TYPE = new MessageLiteral("MBI_TALENDDP_W0003", TalendDataPreparationImportLiterals.WARNING_UNSUPPORTED_STEP_TYPE, WARNING);
	public static final MessageLiteral WARN_CAN_NOT_IMPORT_TYPE = new MessageLiteral("MBI_TALENDDP_W0004", TalendDataPreparationImportLiterals.WARN_CAN_NOT_IMPORT_TYPE, WARNING);
	public static final MessageLiteral WARN_UNDEFINED_FEATURE_TYPE = new MessageLiteral("MBI_TALENDDP_W0005", TalendDataPreparationImportLiterals.WARN_UNDEFINED_FEATURE_TYPE, WARNING);

	/**
	 * The numbering carries on from the group above, starting at 0006.
	 */
	public static final MessageLiteral STATUS_IMPORTING_PREPARATION = new MessageLiteral("MBI_TALENDDP_S0006", TalendDataPreparationImportLiterals.STATUS_IMPORTING_PREPARATION, STATUS);
	public static final MessageLiteral STATUS_IMPORTING_FOLDER = new MessageLiteral("MBI_TALENDDP_S0007", TalendDataPreparationImportLiterals.STATUS_IMPORTING_FOLDER, STATUS);
	public static final MessageLiteral ERROR_PREPARATION_IMPORT_FAILED = new MessageLiteral("MBI_TALENDDP_E0008", TalendDataPreparationImportLiterals.ERROR_PREPARATION_IMPORT_FAILED, ERROR);
	public static final MessageLiteral ERROR_SERVICE_REQUEST_FAILED = new MessageLiteral("MBI_TALENDDP_E0009", TalendDataPreparationImportLiterals.ERROR_SERVICE_REQUEST_FAILED, ERROR);
	public static final MessageLiteral ERROR_COULD_NOT_LOGIN = new MessageLiteral("MBI_TALENDDP_E0010", TalendDataPreparationImportLiterals.ERROR_COULD_NOT_LOGIN, ERROR);
	public static final MessageLiteral WARNING_FAILED_TO_DUMP = new MessageLiteral("MBI_TALENDDP_W0011", TalendDataPreparationImportLiterals.WARNING_FAILED_TO_DUMP, WARNING);
	public static final MessageLiteral STATUS_READING_DUMP = new MessageLiteral("MBI_TALENDDP_S0012", TalendDataPreparationImportLiterals.STATUS_READING_DUMP, STATUS);
	public static final MessageLiteral ERROR_DUMP_FOLDER_NOT_EXISTS = new MessageLiteral("MBI_TALENDDP_E0013", TalendDataPreparationImportLiterals.ERROR_DUMP_FOLDER_NOT_EXISTS, ERROR);
	/**
	 * Last code in the sequence, E0014; a new message would take 0015 with the letter of its
	 * level.
	 */
	public static final MessageLiteral ERROR_CAN_NOT_READ_EXPORT_FILE = new MessageLiteral("MBI_TALENDDP_E0014", TalendDataPreparationImportLiterals.ERROR_CAN_NOT_READ_EXPORT_FILE, ERROR);

	/**
	 * Every option here takes its default from the literals class. Only the password is
	 * PASSWORD-typed; the rest are STRING.
	 */
	public static final BridgeOptionLiteral BP_SERVER_URL = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, TalendDataPreparationImportLiterals.BP_SERVER_URL_NAME, TalendDataPreparationImportLiterals.BP_SERVER_URL_DESC, TalendDataPreparationImportLiterals.BP_SERVER_URL_DEFAULT);
	public static final BridgeOptionLiteral BP_LOGIN = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, TalendDataPreparationImportLiterals.BP_LOGIN_NAME, TalendDataPreparationImportLiterals.BP_LOGIN_DESC, TalendDataPreparationImportLiterals.BP_LOGIN_DEFAULT);
	public static final BridgeOptionLiteral BP_PWD = new BridgeOptionLiteral(BridgeOptionLiteral.Type.PASSWORD, TalendDataPreparationImportLiterals.BP_PWD_NAME, TalendDataPreparationImportLiterals.BP_PWD_DESC, TalendDataPreparationImportLiterals.BP_PWD_DEFAULT);
	public static final BridgeOptionLiteral BP_PREPARATIONS_TO_IMPORT = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, TalendDataPreparationImportLiterals.BP_PREPARATIONS_TO_IMPORT_NAME, TalendDataPreparationImportLiterals.BP_PREPARATIONS_TO_IMPORT_DESC, TalendDataPreparationImportLiterals.BP_PREPARATIONS_TO_IMPORT_DEFAULT);
	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, TalendDataPreparationImportLiterals.BP_MISCELLANEOUS_NAME, TalendDataPreparationImportLiterals.BP_MISCELLANEOUS_DESC, TalendDataPreparationImportLiterals.BP_MISCELLANEOUS_DEFAULT);
}
