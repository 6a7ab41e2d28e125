package MITI.messages.MimbAxis;

import static MITI.util.text.MessageLiteral.MessageLevel.DEBUG;
import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.INFO;
import static MITI.util.text.MessageLiteral.MessageLevel.WARNING;

import MITI.literals.MimbAxisLiterals;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The SFCL class holds the error codes and messages for the MIMB client.
 * <p>
 *
 * @see MimbAxisLiterals
 */
public class SFCL
{

	/**
	 * Prefix for SFCL errors: the name of the collection of its texts
	 */
	private static final String PREFIX = "MimbAxis";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		// Returns "MimbAxis", the text-collection name, not the "SFCL" stem of the codes.
		return PREFIX;
	}

	public static final MessageLiteral ERR_MIMB_REQUEST = new MessageLiteral("SFCL_E0001", MimbAxisLiterals.ERR_MIMB_REQUEST, ERROR);
	/**
	 * The DEBUG level gives the D in SFCL_D0002.
	 */
	public static final MessageLiteral DBG_ABORT_REQUESTED = new MessageLiteral("SFCL_D0002", MimbAxisLiterals.DBG_ABORT_REQUESTED, DEBUG);
	public static final MessageLiteral ERR_UNSUPPORTED_MIMB_XML = new MessageLiteral("SFCL_E0003", MimbAxisLiterals.ERR_UNSUPPORTED_MIMB_XML, ERROR);
	public static final MessageLiteral ERR_FAILED_TO_CREATE_TEMP_DIR = new MessageLiteral("SFCL_E0004", MimbAxisLiterals.ERR_FAILED_TO_CREATE_TEMP_DIR, ERROR);
	public static final MessageLiteral UPLOADING_FILE = new MessageLiteral("SFCL_I0005", MimbAxisLiterals.UPLOADING_FILE, INFO);
	public static final MessageLiteral UPLOADING_DIRECTORY = new MessageLiteral("SFCL_I0006", MimbAxisLiterals.UPLOADING_DIRECTORY, INFO);
	public static final MessageLiteral UPLOADING_COMPLETED = new MessageLiteral("SFCL_I0007", MimbAxisLiterals.UPLOADING_COMPLETED, INFO);
	public static final MessageLiteral DOWNLOADING_FILE = new MessageLiteral("SFCL_I0008", MimbAxisLiterals.DOWNLOADING_FILE, INFO);
	public static final MessageLiteral DOWNLOADING_COMPLETED = new MessageLiteral("SFCL_I0009", MimbAxisLiterals.DOWNLOADING_COMPLETED, INFO);
	public static final MessageLiteral DOWNLOADING_FAILED = new MessageLiteral("SFCL_E0010", MimbAxisLiterals.DOWNLOADING_FAILED, ERROR);
	public static final MessageLiteral DOWNLOADING_DIRECTORY = new MessageLiteral("SFCL_I0011", MimbAxisLiterals.DOWNLOADING_DIRECTORY, INFO);
	/**
	 * The MSG_ prefix on this name, unlike its neighbours, does not change the level: it is INFO
	 * like the other progress constants.
	 */
	public static final MessageLiteral MSG_DELETING_REMOTE_FILE = new MessageLiteral("SFCL_I0012", MimbAxisLiterals.MSG_DELETING_REMOTE_FILE, INFO);
	/**
	 * A failed remote delete is at WARNING level (W0013), while the failed download above is at
	 * ERROR level.
	 */
	public static final MessageLiteral DELETING_REMOTE_FILE_FAILED = new MessageLiteral("SFCL_W0013", MimbAxisLiterals.DELETING_REMOTE_FILE_FAILED, WARNING);
	public static final MessageLiteral ERR_AGENT_URL = new MessageLiteral("SFCL_E0014", MimbAxisLiterals.ERR_AGENT_URL, ERROR);
	public static final MessageLiteral ERR_AGENT_CALL = new MessageLiteral("SFCL_E0015", MimbAxisLiterals.ERR_AGENT_CALL, ERROR);
	/**
	 * The last code in use is 0016, so a new constant would continue at 0017.
	 */
	public static final MessageLiteral ERR_UNKNOWN_PROCESS = new MessageLiteral("SFCL_E0016", MimbAxisLiterals.ERR_UNKNOWN_PROCESS, ERROR);
}
