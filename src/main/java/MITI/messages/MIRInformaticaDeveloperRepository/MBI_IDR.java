/*
 * Declares the fixed message and option constants of one repository import as public static final
 * fields, built once when the class initializes and read by the rest of the bridge. Each
 * MessageLiteral pairs a code string with a text from a literals class and a level. Each
 * BridgeOptionLiteral pairs an input type with a name, a description and a default. The prefix
 * method hands out the collection name kept in PREFIX.
 */
package MITI.messages.MIRInformaticaDeveloperRepository;

import static MITI.util.text.MessageLiteral.MessageLevel.DEBUG;
import static MITI.util.text.MessageLiteral.MessageLevel.INFO;
import static MITI.util.text.MessageLiteral.MessageLevel.STATUS;
import static MITI.util.text.MessageLiteral.MessageLevel.WARNING;

import MITI.literals.DbtCloudApiLiterals;
import MITI.literals.InformaticaDeveloperRepositoryImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBI_IDR class holds the error codes, messages and bridge parameters for the Informatica Developer (Big Data Management) repository import.
 * <p>
 *
 * @see DbtCloudApiLiterals
 * @see InformaticaDeveloperRepositoryImportLiterals
 */
public class MBI_IDR
{

	/**
	 * Prefix for MBI_IDR: the name of the collection of its texts
	 */
	private static final String PREFIX = "InformaticaDeveloperRepositoryImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		// PREFIX is a compile-time constant and the class keeps no other state, so every call
		// returns the same string.
		return PREFIX;
	}

	public static final MessageLiteral DBG_CACHE_EXPIRED = new MessageLiteral("MBI_IDR_D0001", InformaticaDeveloperRepositoryImportLiterals.DBG_CACHE_EXPIRED, DEBUG);
	/**
	 * This text and the two others taken from DbtCloudApiLiterals come from another import's
	 * literals class, while their codes still carry the MBI_IDR prefix.
	 */
	public static final MessageLiteral DBG_CACHE_READ = new MessageLiteral("MBI_IDR_D0002", DbtCloudApiLiterals.DBG_CACHE_READ, DEBUG);
	public static final MessageLiteral DBG_CACHE_WRITE = new MessageLiteral("MBI_IDR_D0003", DbtCloudApiLiterals.DBG_CACHE_WRITE, DEBUG);
	/**
	 * The level here is WARNING and the code letter is W, so the letter follows the level argument
	 * rather than the INFO_ start of the field name.
	 */
	public static final MessageLiteral INFO_BACKUP_PATH_IS_NOT_DIRECTORY = new MessageLiteral("MBI_IDR_W0004", InformaticaDeveloperRepositoryImportLiterals.INFO_BACKUP_PATH_IS_NOT_DIRECTORY, WARNING);
	public static final MessageLiteral INFO_CACHE_ISSUE = new MessageLiteral("MBI_IDR_I0005", DbtCloudApiLiterals.INFO_CACHE_ISSUE, INFO);
	public static final MessageLiteral INFO_INFACMD_OUTPUT = new MessageLiteral("MBI_IDR_I0006", InformaticaDeveloperRepositoryImportLiterals.INFO_INFACMD_OUTPUT, INFO);
	public static final MessageLiteral STATUS_EXPORTING_PROJECT = new MessageLiteral("MBI_IDR_S0007", InformaticaDeveloperRepositoryImportLiterals.STATUS_EXPORTING_PROJECT, STATUS);
	public static final MessageLiteral STATUS_LISTING_PROJECTS = new MessageLiteral("MBI_IDR_S0008", InformaticaDeveloperRepositoryImportLiterals.STATUS_LISTING_PROJECTS, STATUS);
	public static final MessageLiteral STATUS_PINGING_SERVICE = new MessageLiteral("MBI_IDR_S0009", InformaticaDeveloperRepositoryImportLiterals.STATUS_PINGING_SERVICE, STATUS);
	public static final MessageLiteral WRN_TEMP_FILE_DELETE_FAILED = new MessageLiteral("MBI_IDR_W0010", InformaticaDeveloperRepositoryImportLiterals.WRN_TEMP_FILE_DELETE_FAILED, WARNING);
	/**
	 * Every option in this class passes null as the fourth argument, the default, so none of them
	 * declares a default value.
	 */
	public static final BridgeOptionLiteral BP_INFORMATICA_DOMAIN = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, InformaticaDeveloperRepositoryImportLiterals.BP_INFORMATICA_DOMAIN_NAME, InformaticaDeveloperRepositoryImportLiterals.BP_INFORMATICA_DOMAIN_DESC, null);
	public static final BridgeOptionLiteral BP_REPOSITORY_NAME = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, InformaticaDeveloperRepositoryImportLiterals.BP_REPOSITORY_NAME_NAME, InformaticaDeveloperRepositoryImportLiterals.BP_REPOSITORY_NAME_DESC, null);
	public static final BridgeOptionLiteral BP_REPOSITORY_USER_NAME = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, InformaticaDeveloperRepositoryImportLiterals.BP_REPOSITORY_USER_NAME_NAME, InformaticaDeveloperRepositoryImportLiterals.BP_REPOSITORY_USER_NAME_DESC, null);
	/**
	 * Of the seven options, this is the only PASSWORD one. DIRECTORY and REPOSITORY_SUBSET below
	 * are each used once as well, and the other four are STRING.
	 */
	public static final BridgeOptionLiteral BP_REPOSITORY_USER_PASSWORD = new BridgeOptionLiteral(BridgeOptionLiteral.Type.PASSWORD, InformaticaDeveloperRepositoryImportLiterals.BP_REPOSITORY_USER_PASSWORD_NAME, InformaticaDeveloperRepositoryImportLiterals.BP_REPOSITORY_USER_PASSWORD_DESC, null);
	public static final BridgeOptionLiteral BP_PATH_TO_THE_INFORMATICA_BINARY_FILES = new BridgeOptionLiteral(BridgeOptionLiteral.Type.DIRECTORY, InformaticaDeveloperRepositoryImportLiterals.BP_PATH_TO_THE_INFORMATICA_BINARY_FILES_NAME, InformaticaDeveloperRepositoryImportLiterals.BP_PATH_TO_THE_INFORMATICA_BINARY_FILES_DESC, null);
	public static final BridgeOptionLiteral BP_REPOSITORY_SUBSET = new BridgeOptionLiteral(BridgeOptionLiteral.Type.REPOSITORY_SUBSET, InformaticaDeveloperRepositoryImportLiterals.BP_REPOSITORY_SUBSET_NAME, InformaticaDeveloperRepositoryImportLiterals.BP_REPOSITORY_SUBSET_DESC, null);
	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, InformaticaDeveloperRepositoryImportLiterals.BP_MISCELLANEOUS_NAME, InformaticaDeveloperRepositoryImportLiterals.BP_MISCELLANEOUS_DESC, null);

}
