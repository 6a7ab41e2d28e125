package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * The texts of the MIMB client (messages of SFCL). Each key is its field name in
 * lower case; {n} slots take the message arguments by index.
 */
public class MimbAxisLiterals extends TextLiteralCollection
{
	/**
	 * Private, so COLLECTION is the only instance.
	 */
	private MimbAxisLiterals()
	{
		super("MimbAxis");
	}

	/**
	 * Must stay above the literals: static fields initialise in source order.
	 */
	private static TextLiteralCollection COLLECTION = new MimbAxisLiterals();

	public static final TextLiteral ERR_MIMB_REQUEST = COLLECTION.new TextLiteral("err_mimb_request", "The MIMB request failed: {0}");
	public static final TextLiteral DBG_ABORT_REQUESTED = COLLECTION.new TextLiteral("dbg_abort_requested", "Abort requested.");
	public static final TextLiteral ERR_UNSUPPORTED_MIMB_XML = COLLECTION.new TextLiteral("err_unsupported_mimb_xml", "The MIMB XML document is not supported.");
	public static final TextLiteral ERR_FAILED_TO_CREATE_TEMP_DIR = COLLECTION.new TextLiteral("err_failed_to_create_temp_dir", "Failed to create a temporary directory for {0}.");
	public static final TextLiteral UPLOADING_FILE = COLLECTION.new TextLiteral("uploading_file", "Uploading the file {0}.");
	public static final TextLiteral UPLOADING_DIRECTORY = COLLECTION.new TextLiteral("uploading_directory", "Uploading the directory {0}.");
	public static final TextLiteral UPLOADING_COMPLETED = COLLECTION.new TextLiteral("uploading_completed", "Upload completed.");
	public static final TextLiteral DOWNLOADING_FILE = COLLECTION.new TextLiteral("downloading_file", "Downloading the file {0}.");
	public static final TextLiteral DOWNLOADING_COMPLETED = COLLECTION.new TextLiteral("downloading_completed", "Download completed.");
	public static final TextLiteral DOWNLOADING_FAILED = COLLECTION.new TextLiteral("downloading_failed", "Download failed: {0}");
	public static final TextLiteral DOWNLOADING_DIRECTORY = COLLECTION.new TextLiteral("downloading_directory", "Downloading the directory {0}.");
	public static final TextLiteral MSG_DELETING_REMOTE_FILE = COLLECTION.new TextLiteral("msg_deleting_remote_file", "Deleting the remote file {0}.");
	public static final TextLiteral DELETING_REMOTE_FILE_FAILED = COLLECTION.new TextLiteral("deleting_remote_file_failed", "Deleting the remote file failed: {0}");
	public static final TextLiteral ERR_AGENT_URL = COLLECTION.new TextLiteral("err_agent_url", "The MIMB agent address {0} is not valid: {1}");
	public static final TextLiteral ERR_AGENT_CALL = COLLECTION.new TextLiteral("err_agent_call", "The call to the MIMB agent at {0} failed: {1}");
	public static final TextLiteral ERR_UNKNOWN_PROCESS = COLLECTION.new TextLiteral("err_unknown_process", "The MIMB agent runs no process {0}.");

	/**
	 * Looks a literal up by its key, not by the field name.
	 */
	public static final TextLiteral get(String key)
	{
		return COLLECTION.getLiteral(key);
	}
}
