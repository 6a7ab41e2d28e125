/*
 * Declares the message and option constants for the Tableau Prep import. Messages cover connection
 * and import errors, model cache clears, hits and misses, and a warning when there is nothing to
 * import; each joins a code, a text from TableauPrepImportLiterals and a level. Options cover the
 * server, site and subset, with credentials given either as user name and password or as a
 * personal access token name and secret. All fields are static final and built once at class
 * initialization.
 */
package MITI.messages.MIRTableauPrep;

import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.INFO;
import static MITI.util.text.MessageLiteral.MessageLevel.WARNING;

import MITI.literals.TableauPrepImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBI_TABLEAUPREP class holds the error codes, messages and bridge parameters for the Tableau Prep import.
 * <p>
 *
 * @see TableauPrepImportLiterals
 */
public class MBI_TABLEAUPREP
{

	/**
	 * Prefix for MBI_TABLEAUPREP: the name of the collection of its texts
	 */
	private static final String PREFIX = "TableauPrepImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		// Static and stateless; the same name is returned on every call.
		return PREFIX;
	}

	public static final MessageLiteral ERR_CAN_NOT_CONNECT = new MessageLiteral("MBI_TABLEAUPREP_E0001", TableauPrepImportLiterals.ERR_CAN_NOT_CONNECT, ERROR);
	public static final MessageLiteral ERR_CAN_NOT_IMPORT = new MessageLiteral("MBI_TABLEAUPREP_E0002", TableauPrepImportLiterals.ERR_CAN_NOT_IMPORT, ERROR);
	public static final MessageLiteral ERR_NO_RESPONSE = new MessageLiteral("MBI_TABLEAUPREP_E0003", TableauPrepImportLiterals.ERR_NO_RESPONSE, ERROR);
	public static final MessageLiteral INF_MODEL_CACHE_CLEAR = new MessageLiteral("MBI_TABLEAUPREP_I0004", TableauPrepImportLiterals.INF_MODEL_CACHE_CLEAR, INFO);
	public static final MessageLiteral INF_MODEL_CACHE_HIT = new MessageLiteral("MBI_TABLEAUPREP_I0005", TableauPrepImportLiterals.INF_MODEL_CACHE_HIT, INFO);
	public static final MessageLiteral INF_MODEL_CACHE_MISS = new MessageLiteral("MBI_TABLEAUPREP_I0006", TableauPrepImportLiterals.INF_MODEL_CACHE_MISS, INFO);
	public static final MessageLiteral WRN_NOTHING_TO_IMPORT = new MessageLiteral("MBI_TABLEAUPREP_W0007", TableauPrepImportLiterals.WRN_NOTHING_TO_IMPORT, WARNING);
	/**
	 * Options carry no codes. Only the server and its miscellaneous option take a default; the
	 * rest pass null.
	 */
	public static final BridgeOptionLiteral BP_PASSWORD = new BridgeOptionLiteral(BridgeOptionLiteral.Type.PASSWORD, TableauPrepImportLiterals.BP_PASSWORD_NAME, TableauPrepImportLiterals.BP_PASSWORD_DESC, null);
	public static final BridgeOptionLiteral BP_PERSONAL_ACCESS_TOKEN_NAME = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, TableauPrepImportLiterals.BP_PERSONAL_ACCESS_TOKEN_NAME, TableauPrepImportLiterals.BP_PERSONAL_ACCESS_TOKEN_NAME_DESC, null);
	/**
	 * PASSWORD-typed like BP_PASSWORD, while the matching token name above is a plain STRING.
	 */
	public static final BridgeOptionLiteral BP_PERSONAL_ACCESS_TOKEN_SECRET = new BridgeOptionLiteral(BridgeOptionLiteral.Type.PASSWORD, TableauPrepImportLiterals.BP_PERSONAL_ACCESS_TOKEN_SECRET, TableauPrepImportLiterals.BP_PERSONAL_ACCESS_TOKEN_SECRET_DESC, null);
	public static final BridgeOptionLiteral BP_SERVER = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, TableauPrepImportLiterals.BP_SERVER_NAME, TableauPrepImportLiterals.BP_SERVER_DESC, TableauPrepImportLiterals.BP_SERVER_DEFAULT);
	/**
	 * Its name and description use the SERVER_MISCELLANEOUS constants, but its default is
	 * BP_MISCELLANEOUS_DEFAULT.
	 */
	public static final BridgeOptionLiteral BP_SERVER_MISCELLANEOUS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, TableauPrepImportLiterals.BP_SERVER_MISCELLANEOUS_NAME, TableauPrepImportLiterals.BP_SERVER_MISCELLANEOUS_DESC, TableauPrepImportLiterals.BP_MISCELLANEOUS_DEFAULT);
	/**
	 * The only REPOSITORY_SUBSET-typed option among these classes.
	 */
	public static final BridgeOptionLiteral BP_SERVER_SUBSET = new BridgeOptionLiteral(BridgeOptionLiteral.Type.REPOSITORY_SUBSET, TableauPrepImportLiterals.BP_SERVER_SUBSET_NAME, TableauPrepImportLiterals.BP_SERVER_SUBSET_DESC, null);
	public static final BridgeOptionLiteral BP_SITE = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, TableauPrepImportLiterals.BP_SITE_NAME, TableauPrepImportLiterals.BP_SITE_DESC, null);
	public static final BridgeOptionLiteral BP_USERNAME = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, TableauPrepImportLiterals.BP_USERNAME_NAME, TableauPrepImportLiterals.BP_USERNAME_DESC, null);

}
