package MITI.messages.Mimb;

import static MITI.util.text.MessageLiteral.MessageLevel.DEBUG;
import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.FATAL;
import static MITI.util.text.MessageLiteral.MessageLevel.INFO;
import static MITI.util.text.MessageLiteral.MessageLevel.STATUS;
import static MITI.util.text.MessageLiteral.MessageLevel.WARNING;

import MITI.literals.MIMBLiterals;
import MITI.util.text.MessageLiteral;
import MITI.util.text.TextLiteralCollection;

/**
 * <p>
 * The MIMB class holds the error codes and messages for MIMB.
 * <p>
 *
 * @see MIMBLiterals
 */
public class MIMB
{

	/**
	 * Prefix for MIMB errors
	 */
	private static final String PREFIX = "MIMB";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		// Returns the constant as it is. The message codes below are written out as string
		// literals and are not built from this prefix, so changing PREFIX leaves every code
		// unchanged.
		return PREFIX;
	}

	/**
	 * These assignments copy references, so each PARAM_DESCR field is the same object as its
	 * MIMBLiterals counterpart and compares equal with ==. The one-letter suffixes are kept
	 * exactly as MIMBLiterals names them. TextLiteral objects are not compile-time constants, so
	 * the first read of any MIMB field also initializes MIMBLiterals.
	 */
	public static final TextLiteralCollection.TextLiteral PARAM_DESCR_L = MIMBLiterals.PARAM_DESCR_L;
	public static final TextLiteralCollection.TextLiteral PARAM_DESCR_R = MIMBLiterals.PARAM_DESCR_R;
	public static final TextLiteralCollection.TextLiteral PARAM_DESCR_Y = MIMBLiterals.PARAM_DESCR_Y;
	public static final TextLiteralCollection.TextLiteral PARAM_DESCR_I = MIMBLiterals.PARAM_DESCR_I;
	public static final TextLiteralCollection.TextLiteral PARAM_DESCR_F = MIMBLiterals.PARAM_DESCR_F;
	public static final TextLiteralCollection.TextLiteral PARAM_DESCR_O = MIMBLiterals.PARAM_DESCR_O;
	public static final TextLiteralCollection.TextLiteral PARAM_DESCR_E = MIMBLiterals.PARAM_DESCR_E;
	public static final TextLiteralCollection.TextLiteral PARAM_DESCR_T = MIMBLiterals.PARAM_DESCR_T;
	public static final TextLiteralCollection.TextLiteral PARAM_DESCR_P = MIMBLiterals.PARAM_DESCR_P;
	public static final TextLiteralCollection.TextLiteral PARAM_DESCR_C = MIMBLiterals.PARAM_DESCR_C;
	public static final TextLiteralCollection.TextLiteral PARAM_DESCR_V = MIMBLiterals.PARAM_DESCR_V;
	public static final TextLiteralCollection.TextLiteral PARAM_DESCR_X = MIMBLiterals.PARAM_DESCR_X;
	public static final TextLiteralCollection.TextLiteral PARAM_DESCR_M = MIMBLiterals.PARAM_DESCR_M;
	public static final TextLiteralCollection.TextLiteral PARAM_DESCR_J = MIMBLiterals.PARAM_DESCR_J;
	public static final TextLiteralCollection.TextLiteral PARAM_DESCR_D = MIMBLiterals.PARAM_DESCR_D;
	/**
	 * These four are also plain re-exported text literals. They carry no code or level, unlike the
	 * MessageLiteral fields that follow.
	 */
	public static final TextLiteralCollection.TextLiteral BRIDGE_INFORMATION = MIMBLiterals.BRIDGE_INFORMATION;
	public static final TextLiteralCollection.TextLiteral BRIDGE_DISCLAIMER = MIMBLiterals.BRIDGE_DISCLAIMER;
	public static final TextLiteralCollection.TextLiteral MAVEN_DOWNLOAD_DISCLAIMER = MIMBLiterals.MAVEN_DOWNLOAD_DISCLAIMER;
	public static final TextLiteralCollection.TextLiteral BRIDGE_DOCUMENTATION = MIMBLiterals.BRIDGE_DOCUMENTATION;

	/**
	 * The constructor takes the code, the text and the level. In the code "MIMB_F0001", F matches
	 * FATAL and 0001 is the number. Across the class the numbers rise in declaration order, every
	 * code is distinct, and numbers are not contiguous, for example 0001 is followed by 0004.
	 */
	public static final MessageLiteral TOOL_UNEXPECTED_ERROR = new MessageLiteral("MIMB_F0001", MIMBLiterals.TOOL_UNEXPECTED_ERROR, FATAL);
	public static final MessageLiteral TOOL_MODEL_STATS = new MessageLiteral("MIMB_I0004",MIMBLiterals.TOOL_MODEL_STATS,INFO);
	/**
	 * E0005 to E0007 are ERROR level, in line with the E in each code.
	 */
	public static final MessageLiteral TOOL_CANNOT_OPEN_LOG_FILE = new MessageLiteral("MIMB_E0005",MIMBLiterals.TOOL_CANNOT_OPEN_LOG_FILE,ERROR);
	public static final MessageLiteral TOOL_IMPORT_TOOL_NOT_SUPPORTED = new MessageLiteral("MIMB_E0006",MIMBLiterals.TOOL_IMPORT_TOOL_NOT_SUPPORTED,ERROR);
	public static final MessageLiteral TOOL_EXPORT_TOOL_NOT_SUPPORTED = new MessageLiteral("MIMB_E0007",MIMBLiterals.TOOL_EXPORT_TOOL_NOT_SUPPORTED,ERROR);
	/**
	 * Both option problems are reported as WARNING, not ERROR. That is set by the W codes 0011 and
	 * 0012 and the WARNING argument.
	 */
	public static final MessageLiteral TOOL_INVALID_BRIDGE_OPTION = new MessageLiteral("MIMB_W0011",MIMBLiterals.TOOL_INVALID_BRIDGE_OPTION,WARNING);
	public static final MessageLiteral TOOL_INVALID_BRIDGE_OPTION_VALUE = new MessageLiteral("MIMB_W0012",MIMBLiterals.TOOL_INVALID_BRIDGE_OPTION_VALUE,WARNING);
	/**
	 * Import and export each have an INFO message followed by a STATUS message (I0013/S0014 and
	 * I0015/S0016). These two are the only STATUS codes in the class.
	 */
	public static final MessageLiteral TOOL_MODEL_IMPORT = new MessageLiteral("MIMB_I0013",MIMBLiterals.TOOL_MODEL_IMPORT,INFO);
	public static final MessageLiteral TOOL_MODEL_IMPORTED = new MessageLiteral("MIMB_S0014",MIMBLiterals.TOOL_MODEL_IMPORTED,STATUS);
	public static final MessageLiteral TOOL_MODEL_EXPORT = new MessageLiteral("MIMB_I0015",MIMBLiterals.TOOL_MODEL_EXPORT,INFO);
	public static final MessageLiteral TOOL_MODEL_EXPORTED = new MessageLiteral("MIMB_S0016",MIMBLiterals.TOOL_MODEL_EXPORTED,STATUS);
	public static final MessageLiteral TOOL_CANNOT_OPEN_REPLY_FILE = new MessageLiteral("MIMB_E0018",MIMBLiterals.TOOL_CANNOT_OPEN_REPLY_FILE,ERROR);
	public static final MessageLiteral TOOL_MISSING_USER_NAME = new MessageLiteral("MIMB_E0020",MIMBLiterals.TOOL_MISSING_USER_NAME,ERROR);
	/**
	 * The missing-subset-object case is a WARNING (W0021), while the surrounding file and user
	 * problems are ERROR.
	 */
	public static final MessageLiteral TOOL_SUBSET_OBJECT_NOT_FOUND = new MessageLiteral("MIMB_W0021",MIMBLiterals.TOOL_SUBSET_OBJECT_NOT_FOUND,WARNING);
	public static final MessageLiteral TOOL_NO_MAPPING_SPECIFICATION_FILE = new MessageLiteral("MIMB_E0022",MIMBLiterals.TOOL_NO_MAPPING_SPECIFICATION_FILE,ERROR);
	public static final MessageLiteral TOOL_CANNOT_GET_SPECS = new MessageLiteral("MIMB_E0024",MIMBLiterals.TOOL_CANNOT_GET_SPECS,ERROR);
	public static final MessageLiteral TOOL_CANNOT_GET_OPTS = new MessageLiteral("MIMB_E0025",MIMBLiterals.TOOL_CANNOT_GET_OPTS,ERROR);
	public static final MessageLiteral TOOL_CANNOT_GET_MAPPING_SPECS = new MessageLiteral("MIMB_E0026",MIMBLiterals.TOOL_CANNOT_GET_MAPPING_SPECS,ERROR);
	/**
	 * I0027 to I0033 form one unbroken run of INFO codes covering specification, bridge,
	 * parameter, hardware and software details.
	 */
	public static final MessageLiteral TOOL_IMPORT_SPECIFICATION = new MessageLiteral("MIMB_I0027",MIMBLiterals.TOOL_IMPORT_SPECIFICATION,INFO);
	public static final MessageLiteral TOOL_IMPORT_BRIDGE = new MessageLiteral("MIMB_I0028",MIMBLiterals.TOOL_IMPORT_BRIDGE,INFO);
	public static final MessageLiteral TOOL_EXPORT_SPECIFICATION = new MessageLiteral("MIMB_I0029",MIMBLiterals.TOOL_EXPORT_SPECIFICATION,INFO);
	public static final MessageLiteral TOOL_EXPORT_BRIDGE = new MessageLiteral("MIMB_I0030",MIMBLiterals.TOOL_EXPORT_BRIDGE,INFO);
	public static final MessageLiteral TOOL_BRIDGE_PARAMETER = new MessageLiteral("MIMB_I0031",MIMBLiterals.TOOL_BRIDGE_PARAMETER,INFO);
	public static final MessageLiteral TOOL_HARDWARE_INFO = new MessageLiteral("MIMB_I0032",MIMBLiterals.TOOL_HARDWARE_INFO,INFO);
	public static final MessageLiteral TOOL_SOFTWARE_INFO = new MessageLiteral("MIMB_I0033",MIMBLiterals.TOOL_SOFTWARE_INFO,INFO);
	/**
	 * E0037 is the only ERROR in the block between I0033 and I0038.
	 */
	public static final MessageLiteral TOOL_INVALID_MANDATORY_OPTION = new MessageLiteral("MIMB_E0037",MIMBLiterals.TOOL_INVALID_MANDATORY_OPTION,ERROR);
	/**
	 * Three INFO codes, I0038 to I0040, one each for the executing, parent and grandparent
	 * process.
	 */
	public static final MessageLiteral EXECUTING_PROCESS = new MessageLiteral("MIMB_I0038",MIMBLiterals.EXECUTING_PROCESS,INFO);
	public static final MessageLiteral PARENT_PROCESS = new MessageLiteral("MIMB_I0039",MIMBLiterals.PARENT_PROCESS,INFO);
	public static final MessageLiteral GRANDPARENT_PROCESS = new MessageLiteral("MIMB_I0040",MIMBLiterals.GRANDPARENT_PROCESS,INFO);
	public static final MessageLiteral CANT_READ_ABBREVIATION_FILE = new MessageLiteral("MIMB_E0041",MIMBLiterals.CANT_READ_ABBREVIATION_FILE,ERROR);
	public static final MessageLiteral GENERAL_ERROR = new MessageLiteral("MIMB_E0042", MIMBLiterals.GENERAL_ERROR,ERROR);
	public static final MessageLiteral BUFFERED_LOG_CONTENT = new MessageLiteral("MIMB_I0043", MIMBLiterals.BUFFERED_LOG_CONTENT,INFO);
	/**
	 * The four statistics messages take I0046 to I0049 and continue the INFO level of
	 * TOOL_MODEL_STATS (I0004).
	 */
	public static final MessageLiteral TOOL_MODEL_REL_STATS = new MessageLiteral("MIMB_I0046", MIMBLiterals.TOOL_MODEL_REL_STATS,INFO);
	public static final MessageLiteral TOOL_MODEL_ETL_STATS = new MessageLiteral("MIMB_I0047", MIMBLiterals.TOOL_MODEL_ETL_STATS,INFO);
	public static final MessageLiteral TOOL_MODEL_OLAP_STATS = new MessageLiteral("MIMB_I0048", MIMBLiterals.TOOL_MODEL_OLAP_STATS,INFO);
	public static final MessageLiteral TOOL_MODEL_REPORT_STATS = new MessageLiteral("MIMB_I0049", MIMBLiterals.TOOL_MODEL_REPORT_STATS,INFO);
	/**
	 * D0050 to D0057 are an unbroken run of DEBUG codes. All eight names share the DBG_MIMB_
	 * prefix.
	 */
	public static final MessageLiteral DBG_MIMB_STARTED = new MessageLiteral("MIMB_D0050", MIMBLiterals.DBG_MIMB_STARTED,DEBUG);
	public static final MessageLiteral DBG_MIMB_COMMAND_LINE_OPTIONS_PROCESSED = new MessageLiteral("MIMB_D0051", MIMBLiterals.DBG_MIMB_COMMAND_LINE_OPTIONS_PROCESSED,DEBUG);
	public static final MessageLiteral DBG_MIMB_REQUEST_PARSED = new MessageLiteral("MIMB_D0052", MIMBLiterals.DBG_MIMB_REQUEST_PARSED,DEBUG);
	public static final MessageLiteral DBG_MIMB_IS_READY_TO_EXECUTE = new MessageLiteral("MIMB_D0053", MIMBLiterals.DBG_MIMB_IS_READY_TO_EXECUTE,DEBUG);
	public static final MessageLiteral DBG_MIMB_EXECUTED = new MessageLiteral("MIMB_D0054", MIMBLiterals.DBG_MIMB_EXECUTED,DEBUG);
	public static final MessageLiteral DBG_MIMB_PRINTED_REPLY = new MessageLiteral("MIMB_D0055", MIMBLiterals.DBG_MIMB_PRINTED_REPLY,DEBUG);
	public static final MessageLiteral DBG_MIMB_VALIDATING_REQUEST = new MessageLiteral("MIMB_D0056", MIMBLiterals.DBG_MIMB_VALIDATING_REQUEST,DEBUG);
	public static final MessageLiteral DBG_MIMB_CHECKING_LICENSE = new MessageLiteral("MIMB_D0057", MIMBLiterals.DBG_MIMB_CHECKING_LICENSE,DEBUG);
	public static final MessageLiteral TOOL_ENCODING_INFO = new MessageLiteral("MIMB_I0058", MIMBLiterals.TOOL_ENCODING_INFO,INFO);
	/**
	 * E0060 to E0062 are all ERROR level: two browse failures and a general tool failure.
	 */
	public static final MessageLiteral TOOL_BROWSE_TOOL_NOT_SUPPORTED = new MessageLiteral("MIMB_E0060", MIMBLiterals.TOOL_BROWSE_TOOL_NOT_SUPPORTED,ERROR);
	public static final MessageLiteral TOOL_INVALID_BROWSE_PARAMETER = new MessageLiteral("MIMB_E0061", MIMBLiterals.TOOL_INVALID_BROWSE_PARAMETER,ERROR);
	public static final MessageLiteral TOOL_FAILED = new MessageLiteral("MIMB_E0062", MIMBLiterals.TOOL_FAILED,ERROR);
	public static final MessageLiteral MSG_PID = new MessageLiteral("MIMB_I0064", MIMBLiterals.MSG_PID,INFO);
	/**
	 * LOG_LEVEL is DEBUG (D0065) although its name has no DBG_ prefix. The level comes from the
	 * third argument, not from the field name.
	 */
	public static final MessageLiteral LOG_LEVEL = new MessageLiteral("MIMB_D0065", MIMBLiterals.LOG_LEVEL,DEBUG);
	public static final MessageLiteral OEM_CODE = new MessageLiteral("MIMB_I0066", MIMBLiterals.OEM_CODE,INFO);
	public static final MessageLiteral DBG_NO_CONVERTER = new MessageLiteral("MIMB_D0067", MIMBLiterals.DBG_NO_CONVERTER,DEBUG);
	/**
	 * The WRN_ name prefix matches the W code and WARNING level here. That holds only because all
	 * three were written to agree.
	 */
	public static final MessageLiteral WRN_KEPT_TEMP_EXPORT_FILES = new MessageLiteral("MIMB_W0068", MIMBLiterals.WRN_KEPT_TEMP_EXPORT_FILES,WARNING);
	public static final MessageLiteral DBG_MOVING_FILES = new MessageLiteral("MIMB_D0069", MIMBLiterals.DBG_MOVING_FILES,DEBUG);
	public static final MessageLiteral DBG_CREATED_TMP_DIR = new MessageLiteral("MIMB_D0070", MIMBLiterals.DBG_CREATED_TMP_DIR,DEBUG);
	public static final MessageLiteral DBG_REMOVING_TMP_DIR = new MessageLiteral("MIMB_D0071", MIMBLiterals.DBG_REMOVING_TMP_DIR,DEBUG);
	/**
	 * An operating-system mismatch is ERROR level (E0072), the highest-numbered ERROR in the
	 * class.
	 */
	public static final MessageLiteral BRIDGE_NOT_AVAILABLE_FOR_OPERATING_SYSTEM = new MessageLiteral("MIMB_E0072", MIMBLiterals.BRIDGE_NOT_AVAILABLE_FOR_OPERATING_SYSTEM,ERROR);
	public static final MessageLiteral DBG_HOSTID = new MessageLiteral("MIMB_D0073", MIMBLiterals.DBG_HOSTID,DEBUG);
	/**
	 * I0074 to I0076 cover the run, test and browse method calls, all at INFO.
	 * CALLING_DATAPROFILE_METHOD joins them later as I0081.
	 */
	public static final MessageLiteral CALLING_RUN_METHOD = new MessageLiteral("MIMB_I0074", MIMBLiterals.CALLING_RUN_METHOD,INFO);
	public static final MessageLiteral CALLING_TEST_METHOD = new MessageLiteral("MIMB_I0075", MIMBLiterals.CALLING_TEST_METHOD,INFO);
	public static final MessageLiteral CALLING_BROWSE_METHOD = new MessageLiteral("MIMB_I0076", MIMBLiterals.CALLING_BROWSE_METHOD,INFO);
	public static final MessageLiteral DBG_MAC_ADDRESS = new MessageLiteral("MIMB_D0077", MIMBLiterals.DBG_MAC_ADDRESS,DEBUG);
	public static final MessageLiteral TOOL_DATA_DIRECTORY = new MessageLiteral("MIMB_I0078", MIMBLiterals.TOOL_DATA_DIRECTORY,INFO);
	public static final MessageLiteral TOOL_USER_INFO = new MessageLiteral("MIMB_I0079", MIMBLiterals.TOOL_USER_INFO,INFO);
	public static final MessageLiteral TOOL_DOWNLOADED_DRIVERS = new MessageLiteral("MIMB_I0080", MIMBLiterals.TOOL_DOWNLOADED_DRIVERS,INFO);
	public static final MessageLiteral CALLING_DATAPROFILE_METHOD = new MessageLiteral("MIMB_I0081", MIMBLiterals.CALLING_DATAPROFILE_METHOD,INFO);
	/**
	 * W0082 is the last WARNING code in the class.
	 */
	public static final MessageLiteral WRN_DATAPROFILING_NOTSUPPORTED = new MessageLiteral("MIMB_W0082", MIMBLiterals.WRN_DATAPROFILING_NOTSUPPORTED,WARNING);
	/**
	 * This is a separate message from DBG_MIMB_PRINTED_REPLY (D0055). It has its own code, D0083,
	 * even though its text key is similar.
	 */
	public static final MessageLiteral DBG_MIMB_PRINTING_REPLY = new MessageLiteral("MIMB_D0083", MIMBLiterals.DBG_MIMB_PRINTING_REPLY,DEBUG);
	/**
	 * I0084 is the highest number in use, so the last number taken by this class is 0084.
	 */
	public static final MessageLiteral PATCH_INFO = new MessageLiteral("MIMB_I0084", MIMBLiterals.PATCH_INFO,INFO);



}
