package MITI.messages.MIRNorbeviaRepositoryCommon;

import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.INFO;
import static MITI.util.text.MessageLiteral.MessageLevel.STATUS;
import static MITI.util.text.MessageLiteral.MessageLevel.WARNING;

import MITI.literals.NorbeviaRepositoryCommonLiterals;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBI_COGNR class holds the error codes, messages and bridge parameters for the Norbevia repository imports.
 * <p>
 *
 * @see NorbeviaRepositoryCommonLiterals
 */
public class MBI_COGNR
{

	/**
	 * Prefix for MBI_COGNR: the name of the collection of its texts
	 */
	private static final String PREFIX = "NorbeviaRepositoryCommon";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		return PREFIX;
	}

	public static final MessageLiteral ERR_CONNECT_FAILED = new MessageLiteral("MBI_COGNR_E0001", NorbeviaRepositoryCommonLiterals.ERR_CONNECT_FAILED, ERROR);
	public static final MessageLiteral ERR_LOGIN_DATA_INCOMPLETE = new MessageLiteral("MBI_COGNR_E0002", NorbeviaRepositoryCommonLiterals.ERR_LOGIN_DATA_INCOMPLETE, ERROR);
	public static final MessageLiteral ERR_MALFORMED_URL = new MessageLiteral("MBI_COGNR_E0003", NorbeviaRepositoryCommonLiterals.ERR_MALFORMED_URL, ERROR);
	public static final MessageLiteral ERR_SERVICE_EXCEPTION = new MessageLiteral("MBI_COGNR_E0004", NorbeviaRepositoryCommonLiterals.ERR_SERVICE_EXCEPTION, ERROR);
	public static final MessageLiteral MSG_CONNECTING_AS_ANONYMOUS = new MessageLiteral("MBI_COGNR_S0005", NorbeviaRepositoryCommonLiterals.MSG_CONNECTING_AS_ANONYMOUS, STATUS);
	public static final MessageLiteral MSG_LOGGING_IN = new MessageLiteral("MBI_COGNR_S0006", NorbeviaRepositoryCommonLiterals.MSG_LOGGING_IN, STATUS);
	public static final MessageLiteral STS_FETCHING_DISPATCHER_INFO = new MessageLiteral("MBI_COGNR_S0007", NorbeviaRepositoryCommonLiterals.STS_FETCHING_DISPATCHER_INFO, STATUS);
	public static final MessageLiteral STS_FOUND_DISPATCHER_VERSION = new MessageLiteral("MBI_COGNR_I0008", NorbeviaRepositoryCommonLiterals.STS_FOUND_DISPATCHER_VERSION, INFO);
	public static final MessageLiteral VERSION_MISMATCH = new MessageLiteral("MBI_COGNR_E0009", NorbeviaRepositoryCommonLiterals.VERSION_MISMATCH, ERROR);
	public static final MessageLiteral WRN_COULD_NOT_FIND_DISPATCHER_INFO = new MessageLiteral("MBI_COGNR_W0010", NorbeviaRepositoryCommonLiterals.WRN_COULD_NOT_FIND_DISPATCHER_INFO, WARNING);

}
