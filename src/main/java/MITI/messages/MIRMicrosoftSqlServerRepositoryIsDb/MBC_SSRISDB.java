/*
 * Lists the twelve messages and nine options of the SSIS catalog import as static constants made
 * once at class load. Each message pairs a fixed code with text from
 * MicrosoftSqlServerRepositoryIsDbLiterals and a level. Each option pairs a type with a name, a
 * description and a default. The last three options reuse MicrosoftSqlServerIsLiterals, so they
 * share their texts with the options of the same names in MBC_SSISDX. prefix() returns the fixed
 * collection name.
 */
package MITI.messages.MIRMicrosoftSqlServerRepositoryIsDb;

import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.INFO;
import static MITI.util.text.MessageLiteral.MessageLevel.STATUS;
import static MITI.util.text.MessageLiteral.MessageLevel.WARNING;

import MITI.literals.MicrosoftSqlServerIsLiterals;
import MITI.literals.MicrosoftSqlServerRepositoryIsDbLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBC_SSRISDB class holds the error codes, messages and bridge parameters for the Microsoft SQL Server Integration Services catalog (SSISDB) import.
 * <p>
 *
 * @see MicrosoftSqlServerIsLiterals
 * @see MicrosoftSqlServerRepositoryIsDbLiterals
 */
public class MBC_SSRISDB
{

	/**
	 * Prefix for MBC_SSRISDB: the name of the collection of its texts
	 */
	private static final String PREFIX = "MicrosoftSqlServerRepositoryIsDb";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		return PREFIX;
	}

	/**
	 * Codes read MBC_SSRISDB_, then a letter for the level (E ERROR, I INFO, S STATUS, W WARNING),
	 * then a number that climbs by one per declaration regardless of level. The twelve messages
	 * here therefore run 0001 to 0012, and the next one is 0013.
	 */
	public static final MessageLiteral ERROR_LOAD_PROJECT = new MessageLiteral("MBC_SSRISDB_E0001", MicrosoftSqlServerRepositoryIsDbLiterals.ERROR_LOAD_PROJECT, ERROR);
	public static final MessageLiteral ERROR_PACKAGE_DOWNLOAD_FAILED = new MessageLiteral("MBC_SSRISDB_E0002", MicrosoftSqlServerRepositoryIsDbLiterals.ERROR_PACKAGE_DOWNLOAD_FAILED, ERROR);
	public static final MessageLiteral ERR_CONNECTION_FAILED = new MessageLiteral("MBC_SSRISDB_E0003", MicrosoftSqlServerRepositoryIsDbLiterals.ERR_CONNECTION_FAILED, ERROR);
	public static final MessageLiteral MSG_CONNECTED = new MessageLiteral("MBC_SSRISDB_I0004", MicrosoftSqlServerRepositoryIsDbLiterals.MSG_CONNECTED, INFO);
	/**
	 * MSG_CONNECTING is STATUS while MSG_CONNECTED above is INFO, so the two halves of a
	 * connection report carry different levels and code letters.
	 */
	public static final MessageLiteral MSG_CONNECTING = new MessageLiteral("MBC_SSRISDB_S0005", MicrosoftSqlServerRepositoryIsDbLiterals.MSG_CONNECTING, STATUS);
	public static final MessageLiteral MSG_EXPORTING_PACKAGE = new MessageLiteral("MBC_SSRISDB_S0006", MicrosoftSqlServerRepositoryIsDbLiterals.MSG_EXPORTING_PACKAGE, STATUS);
	public static final MessageLiteral MSG_EXPORT_COMPLETE = new MessageLiteral("MBC_SSRISDB_S0007", MicrosoftSqlServerRepositoryIsDbLiterals.MSG_EXPORT_COMPLETE, STATUS);
	public static final MessageLiteral MSG_EXPORT_FOLDER = new MessageLiteral("MBC_SSRISDB_S0008", MicrosoftSqlServerRepositoryIsDbLiterals.MSG_EXPORT_FOLDER, STATUS);
	/**
	 * Folder-not-found and limit-reached are the only WARNING entries; every other message is
	 * ERROR, INFO or STATUS.
	 */
	public static final MessageLiteral MSG_FOLDER_NOTFOUND = new MessageLiteral("MBC_SSRISDB_W0009", MicrosoftSqlServerRepositoryIsDbLiterals.MSG_FOLDER_NOTFOUND, WARNING);
	public static final MessageLiteral MSG_GETPROJECT = new MessageLiteral("MBC_SSRISDB_S0010", MicrosoftSqlServerRepositoryIsDbLiterals.MSG_GETPROJECT, STATUS);
	public static final MessageLiteral MSG_GETREPOSITORY = new MessageLiteral("MBC_SSRISDB_S0011", MicrosoftSqlServerRepositoryIsDbLiterals.MSG_GETREPOSITORY, STATUS);
	public static final MessageLiteral MSG_LIMIT_REACHED = new MessageLiteral("MBC_SSRISDB_W0012", MicrosoftSqlServerRepositoryIsDbLiterals.MSG_LIMIT_REACHED, WARNING);
	/**
	 * Host and repository are the only options here given *_DEFAULT literals; every other option
	 * passes null as its default.
	 */
	public static final BridgeOptionLiteral BP_HOST = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, MicrosoftSqlServerRepositoryIsDbLiterals.BP_HOST_NAME, MicrosoftSqlServerRepositoryIsDbLiterals.BP_HOST_DESC, MicrosoftSqlServerRepositoryIsDbLiterals.BP_HOST_DEFAULT);
	public static final BridgeOptionLiteral BP_USER = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, MicrosoftSqlServerRepositoryIsDbLiterals.BP_USER_NAME, MicrosoftSqlServerRepositoryIsDbLiterals.BP_USER_DESC, null);
	/**
	 * Typed PASSWORD, the only option here that is neither STRING nor FILE.
	 */
	public static final BridgeOptionLiteral BP_PASSWORD = new BridgeOptionLiteral(BridgeOptionLiteral.Type.PASSWORD, MicrosoftSqlServerRepositoryIsDbLiterals.BP_PASSWORD_NAME, MicrosoftSqlServerRepositoryIsDbLiterals.BP_PASSWORD_DESC, null);
	public static final BridgeOptionLiteral BP_REPOSITORY = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, MicrosoftSqlServerRepositoryIsDbLiterals.BP_REPOSITORY_NAME, MicrosoftSqlServerRepositoryIsDbLiterals.BP_REPOSITORY_DESC, MicrosoftSqlServerRepositoryIsDbLiterals.BP_REPOSITORY_DEFAULT);
	public static final BridgeOptionLiteral BP_FOLDER_FILTER = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, MicrosoftSqlServerRepositoryIsDbLiterals.BP_FOLDER_FILTER_NAME, MicrosoftSqlServerRepositoryIsDbLiterals.BP_FOLDER_FILTER_DESC, null);
	public static final BridgeOptionLiteral BP_PROJECT_I = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, MicrosoftSqlServerRepositoryIsDbLiterals.BP_PROJECT_I_NAME, MicrosoftSqlServerRepositoryIsDbLiterals.BP_PROJECT_I_DESC, null);
	/**
	 * These three options take their names and descriptions from MicrosoftSqlServerIsLiterals, the
	 * same literals MBC_SSISDX uses for its options of the same names. Changing one of those
	 * literals changes the option in both classes.
	 */
	public static final BridgeOptionLiteral BP_VARIABLE_VALUES_FILE = new BridgeOptionLiteral(BridgeOptionLiteral.Type.FILE, MicrosoftSqlServerIsLiterals.BP_VARIABLE_VALUES_FILE_NAME, MicrosoftSqlServerIsLiterals.BP_VARIABLE_VALUES_FILE_DESC, null);
	public static final BridgeOptionLiteral BP_ENCODING = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, MicrosoftSqlServerIsLiterals.BP_ENCODING_NAME, MicrosoftSqlServerIsLiterals.BP_ENCODING_DESC, null);
	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, MicrosoftSqlServerIsLiterals.BP_MISCELLANEOUS_NAME, MicrosoftSqlServerIsLiterals.BP_MISCELLANEOUS_DESC, null);

}
