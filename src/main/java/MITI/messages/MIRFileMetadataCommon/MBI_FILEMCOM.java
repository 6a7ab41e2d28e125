/*
 * Creates, once at class initialization, message and bridge option constants whose texts come from
 * four literal classes. The file-specific texts come from FileMetadataCommonImportLiterals, and
 * others are reused from AlteryxImportLiterals, ApacheWebHCatImportLiterals and
 * QlikViewFilesImportLiterals. Changes to those shared texts therefore show up here too. prefix()
 * gives the collection name for these texts.
 */
package MITI.messages.MIRFileMetadataCommon;

import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.INFO;
import static MITI.util.text.MessageLiteral.MessageLevel.STATUS;
import static MITI.util.text.MessageLiteral.MessageLevel.WARNING;

import MITI.literals.AlteryxImportLiterals;
import MITI.literals.ApacheWebHCatImportLiterals;
import MITI.literals.FileMetadataCommonImportLiterals;
import MITI.literals.QlikViewFilesImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBI_FILEMCOM class holds the error codes, messages and bridge parameters for the file and file system imports.
 * <p>
 *
 * @see AlteryxImportLiterals
 * @see ApacheWebHCatImportLiterals
 * @see FileMetadataCommonImportLiterals
 * @see QlikViewFilesImportLiterals
 */
public class MBI_FILEMCOM
{

	/**
	 * Prefix for MBI_FILEMCOM: the name of the collection of its texts
	 */
	private static final String PREFIX = "FileMetadataCommonImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		// Returns PREFIX unchanged on every call.
		return PREFIX;
	}

	/**
	 * Ids are MBI_FILEMCOM_ plus the level letter (E, I, S, W) and a number that runs from 0001 to
	 * 0014 across all levels. The next message takes 0015, whatever its level.
	 */
	public static final MessageLiteral ERR_EXCEPTION = new MessageLiteral("MBI_FILEMCOM_E0001", ApacheWebHCatImportLiterals.ERR_EXCEPTION, ERROR);
	public static final MessageLiteral ERR_INVALID_FORMAT = new MessageLiteral("MBI_FILEMCOM_E0002", FileMetadataCommonImportLiterals.ERR_INVALID_FORMAT, ERROR);
	public static final MessageLiteral MSG_CONNECTION_TEST_FAILED = new MessageLiteral("MBI_FILEMCOM_E0003", AlteryxImportLiterals.MSG_CONNECTION_TEST_FAILED, ERROR);
	/**
	 * The connection test texts and MSG_TEST_EXECUTED come from AlteryxImportLiterals. The test
	 * failure is at ERROR level and the success at INFO.
	 */
	public static final MessageLiteral MSG_CONNECTION_TEST_SUCCESSED = new MessageLiteral("MBI_FILEMCOM_I0004", AlteryxImportLiterals.MSG_CONNECTION_TEST_SUCCESSED, INFO);
	/**
	 * The LISTED, PROCESSED and TOTALLY_ entries are all at INFO level. The starting, listing,
	 * sampling and started-processing entries are at STATUS level.
	 */
	public static final MessageLiteral MSG_LISTED_DIRS = new MessageLiteral("MBI_FILEMCOM_I0005", FileMetadataCommonImportLiterals.MSG_LISTED_DIRS, INFO);
	public static final MessageLiteral MSG_LISTING_FILES = new MessageLiteral("MBI_FILEMCOM_S0006", FileMetadataCommonImportLiterals.MSG_LISTING_FILES, STATUS);
	public static final MessageLiteral MSG_PROCESSED_FILES = new MessageLiteral("MBI_FILEMCOM_I0007", FileMetadataCommonImportLiterals.MSG_PROCESSED_FILES, INFO);
	/**
	 * The only WARNING entry in this class, with id W0008.
	 */
	public static final MessageLiteral MSG_PROCESS_INTERRUPTED = new MessageLiteral("MBI_FILEMCOM_W0008", FileMetadataCommonImportLiterals.MSG_PROCESS_INTERRUPTED, WARNING);
	public static final MessageLiteral MSG_PROVIDING_SAMPLING = new MessageLiteral("MBI_FILEMCOM_S0009", FileMetadataCommonImportLiterals.MSG_PROVIDING_SAMPLING, STATUS);
	public static final MessageLiteral MSG_STARTED_FILES_PROCESSING = new MessageLiteral("MBI_FILEMCOM_S0010", FileMetadataCommonImportLiterals.MSG_STARTED_FILES_PROCESSING, STATUS);
	public static final MessageLiteral MSG_STARTING_IMPORT = new MessageLiteral("MBI_FILEMCOM_S0011", FileMetadataCommonImportLiterals.MSG_STARTING_IMPORT, STATUS);
	public static final MessageLiteral MSG_TEST_EXECUTED = new MessageLiteral("MBI_FILEMCOM_S0012", AlteryxImportLiterals.MSG_TEST_EXECUTED, STATUS);
	public static final MessageLiteral MSG_TOTALLY_LISTED_DIRS = new MessageLiteral("MBI_FILEMCOM_I0013", FileMetadataCommonImportLiterals.MSG_TOTALLY_LISTED_DIRS, INFO);
	public static final MessageLiteral MSG_TOTALLY_PROCESSED_FILES = new MessageLiteral("MBI_FILEMCOM_I0014", FileMetadataCommonImportLiterals.MSG_TOTALLY_PROCESSED_FILES, INFO);
	/**
	 * FILE-typed with a null default. BP_PARTITION_FILTER and BP_MISCELLANEOUS also pass null,
	 * while the include and exclude filters take their defaults from QlikViewFilesImportLiterals.
	 */
	public static final BridgeOptionLiteral BP_FILE_PATH = new BridgeOptionLiteral(BridgeOptionLiteral.Type.FILE, FileMetadataCommonImportLiterals.BP_FILE_PATH_NAME, FileMetadataCommonImportLiterals.BP_FILE_PATH_DESC, null);
	public static final BridgeOptionLiteral BP_INCLUDE_FILTER = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, QlikViewFilesImportLiterals.BP_INCLUDE_FILTER_NAME, QlikViewFilesImportLiterals.BP_INCLUDE_FILTER_DESC, QlikViewFilesImportLiterals.BP_INCLUDE_FILTER_DEFAULT);
	public static final BridgeOptionLiteral BP_EXCLUDE_FILTER = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, QlikViewFilesImportLiterals.BP_EXCLUDE_FILTER_NAME, QlikViewFilesImportLiterals.BP_EXCLUDE_FILTER_DESC, QlikViewFilesImportLiterals.BP_EXCLUDE_FILTER_DEFAULT);
	public static final BridgeOptionLiteral BP_PARTITION_FILTER = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, FileMetadataCommonImportLiterals.BP_PARTITION_FILTER_NAME, FileMetadataCommonImportLiterals.BP_PARTITION_FILTER_DESC, null);
	/**
	 * Built from a name, a description and false; it is the only boolean option in this class.
	 */
	public static final BridgeOptionLiteral BP_SIMPLE_MODEL_NAME = new BridgeOptionLiteral(FileMetadataCommonImportLiterals.BP_SIMPLE_MODEL_NAME_NAME, FileMetadataCommonImportLiterals.BP_SIMPLE_MODEL_NAME_DESC, false);
	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, FileMetadataCommonImportLiterals.BP_MISCELLANEOUS_NAME, FileMetadataCommonImportLiterals.BP_MISCELLANEOUS_DESC, null);

}
