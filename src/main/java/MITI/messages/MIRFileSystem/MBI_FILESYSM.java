package MITI.messages.MIRFileSystem;

import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.INFO;
import static MITI.util.text.MessageLiteral.MessageLevel.WARNING;

import MITI.literals.FileSystemLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBI_FILESYSM class holds the error codes, messages and bridge parameters for the file system imports.
 * <p>
 *
 * @see FileSystemLiterals
 */
public class MBI_FILESYSM
{

	/**
	 * Prefix for MBI_FILESYSM: the name of the collection of its texts
	 */
	private static final String PREFIX = "FileSystem";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		return PREFIX;
	}

	public static final MessageLiteral FILED_TO_PROCESS_FILE = new MessageLiteral("MBI_FILESYSM_E0001", FileSystemLiterals.FILED_TO_PROCESS_FILE, ERROR);
	public static final MessageLiteral FORMAT_DISABLED = new MessageLiteral("MBI_FILESYSM_I0002", FileSystemLiterals.FORMAT_DISABLED, INFO);
	public static final MessageLiteral NON_JSON_FILE_IN_PARTITION = new MessageLiteral("MBI_FILESYSM_W0003", FileSystemLiterals.NON_JSON_FILE_IN_PARTITION, WARNING);
	public static final BridgeOptionLiteral BP_ROOT_DIR = new BridgeOptionLiteral(BridgeOptionLiteral.Type.DIRECTORY, FileSystemLiterals.BP_ROOT_DIR_NAME, FileSystemLiterals.BP_ROOT_DIR_DESC, null);

}
