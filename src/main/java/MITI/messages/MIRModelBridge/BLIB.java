/*
 * Collects, as static constants made once at class load, the messages, shared enum values and
 * options used across bridges, each taking its text from BridgeLibLiterals. Messages pair a fixed
 * BLIB_ code with a level. The Value constants wrap single literals for use as option values.
 * Options pair a type with a name, a description and a default. The prefix text is the same one
 * DTLIB and MBCM return, so the three classes name one collection.
 */
package MITI.messages.MIRModelBridge;

import static MITI.util.text.MessageLiteral.MessageLevel.DEBUG;
import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.INFO;
import static MITI.util.text.MessageLiteral.MessageLevel.STATUS;
import static MITI.util.text.MessageLiteral.MessageLevel.WARNING;

import MITI.literals.BridgeLibLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The BLIB class holds the error codes and messages for the bridge library.
 * <p>
 *
 * @see BridgeLibLiterals
 */
public class BLIB
{

	/**
	 * Prefix for BLIB: the name of the collection of its texts
	 */
	private static final String PREFIX = "BridgeLib";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		return PREFIX;
	}

	/**
	 * Codes read BLIB_, then a letter matching the level (I INFO, E ERROR, D DEBUG, W WARNING, S
	 * STATUS), then a number that rises by one per declaration across all levels. The 21 messages
	 * here end at 0021, so the next free number is 0022.
	 */
	public static final MessageLiteral MSG_PROCESS_STDOUT = new MessageLiteral("BLIB_I0001", BridgeLibLiterals.MSG_PROCESS_STDOUT, INFO);
	public static final MessageLiteral MSG_PROCESS_STDERR = new MessageLiteral("BLIB_I0002", BridgeLibLiterals.MSG_PROCESS_STDERR, INFO);
	public static final MessageLiteral ERR_OPERATION_FAILED = new MessageLiteral("BLIB_E0003", BridgeLibLiterals.ERR_OPERATION_FAILED, ERROR);
	public static final MessageLiteral DBG_DEBUG = new MessageLiteral("BLIB_D0004", BridgeLibLiterals.DBG_DEBUG, DEBUG);
	public static final MessageLiteral SOME_JARS_NOT_FOUND = new MessageLiteral("BLIB_W0005", BridgeLibLiterals.SOME_JARS_NOT_FOUND, WARNING);
	public static final MessageLiteral ERR_UNABLE_TO_OPEN_INPUT_FILE = new MessageLiteral("BLIB_E0006", BridgeLibLiterals.ERR_UNABLE_TO_OPEN_INPUT_FILE, ERROR);
	public static final MessageLiteral DBG_ERROR_DOWNLOADING_FROM_URL = new MessageLiteral("BLIB_D0007", BridgeLibLiterals.DBG_ERROR_DOWNLOADING_FROM_URL, DEBUG);
	public static final MessageLiteral DBG_ERROR_COPYING_FILE = new MessageLiteral("BLIB_D0008", BridgeLibLiterals.DBG_ERROR_COPYING_FILE, DEBUG);
	public static final MessageLiteral NO_MANIFEST = new MessageLiteral("BLIB_W0009", BridgeLibLiterals.NO_MANIFEST, WARNING);
	public static final MessageLiteral WRN_FILE_NOT_FOUND = new MessageLiteral("BLIB_W0010", BridgeLibLiterals.WRN_FILE_NOT_FOUND, WARNING);
	public static final MessageLiteral ERR_PROCESS_FAILED = new MessageLiteral("BLIB_E0011", BridgeLibLiterals.ERR_PROCESS_FAILED, ERROR);
	public static final MessageLiteral ERR_FAILED_TO_SPAWN_PROCESS = new MessageLiteral("BLIB_E0012", BridgeLibLiterals.ERR_FAILED_TO_SPAWN_PROCESS, ERROR);
	/**
	 * The three worker-thread messages differ in level: INVALID is WARNING, while AUTO and NUM are
	 * INFO.
	 */
	public static final MessageLiteral INVALID_WORKER_THREADS = new MessageLiteral("BLIB_W0013", BridgeLibLiterals.INVALID_WORKER_THREADS, WARNING);
	public static final MessageLiteral AUTO_WORKER_THREADS = new MessageLiteral("BLIB_I0014", BridgeLibLiterals.AUTO_WORKER_THREADS, INFO);
	public static final MessageLiteral NUM_WORKER_THREADS = new MessageLiteral("BLIB_I0015", BridgeLibLiterals.NUM_WORKER_THREADS, INFO);
	/**
	 * The only STATUS message in this class.
	 */
	public static final MessageLiteral STS_TASKS_PROGRESS_INDICATOR = new MessageLiteral("BLIB_S0016", BridgeLibLiterals.STS_TASKS_PROGRESS_INDICATOR, STATUS);
	public static final MessageLiteral WRN_REMOVING_INVALID_OBJECT = new MessageLiteral("BLIB_W0017", BridgeLibLiterals.WRN_REMOVING_INVALID_OBJECT, WARNING);
	public static final MessageLiteral MSG_EXPORT_DONE_WHITOUTIMPORTING = new MessageLiteral("BLIB_I0018", BridgeLibLiterals.MSG_EXPORT_DONE_WHITOUTIMPORTING, INFO);
	public static final MessageLiteral BRIDGE_SPEC_COMMON_SPECIFICATIONS = new MessageLiteral("BLIB_I0019", BridgeLibLiterals.BRIDGE_SPEC_COMMON_SPECIFICATIONS, INFO);
	public static final MessageLiteral BRIDGE_SPEC_COMMON_DISCLAIMER = new MessageLiteral("BLIB_I0020", BridgeLibLiterals.BRIDGE_SPEC_COMMON_DISCLAIMER, INFO);
	public static final MessageLiteral BRIDGE_SPEC_COMMON_OVERVIEW = new MessageLiteral("BLIB_I0021", BridgeLibLiterals.BRIDGE_SPEC_COMMON_OVERVIEW, INFO);
	/**
	 * These are Value objects built from single literals, unlike the options below. MBCM assigns
	 * BOOLEAN_ENUM_VALUE_FALSE to its own field by reference, so both names point at this one
	 * object. Reading that field from MBCM first initialises this class, so the value exists by
	 * then.
	 */
	public static final BridgeOptionLiteral.Value BOOLEAN_ENUM_VALUE_TRUE = new BridgeOptionLiteral.Value(BridgeLibLiterals.BOOLEAN_ENUM_VALUE_TRUE);
	public static final BridgeOptionLiteral.Value BOOLEAN_ENUM_VALUE_FALSE = new BridgeOptionLiteral.Value(BridgeLibLiterals.BOOLEAN_ENUM_VALUE_FALSE);
	/**
	 * Wraps the UTF-8 literal as a Value; no option in this class lists it.
	 */
	public static final BridgeOptionLiteral.Value BP_ENCODING_ENUM_UTF_8 = new BridgeOptionLiteral.Value(BridgeLibLiterals.BP_ENCODING_ENUM_UTF_8);
	/**
	 * Typed NUMERIC with a null default, the only NUMERIC option in this class.
	 */
	public static final BridgeOptionLiteral BP_WORKER_THREADS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.NUMERIC, BridgeLibLiterals.BP_WORKER_THREADS_NAME, BridgeLibLiterals.BP_WORKER_THREADS_DESC, null);
	/**
	 * Built with the overload that takes a boolean in place of a Type and default text; here the
	 * boolean is true.
	 */
	public static final BridgeOptionLiteral BP_INCREMENTAL_IMPORT = new BridgeOptionLiteral(BridgeLibLiterals.BP_INCREMENTAL_IMPORT_NAME, BridgeLibLiterals.BP_INCREMENTAL_IMPORT_DESC, true);
	/**
	 * The connections list is a FILE option and the single connection below is a STRING option,
	 * both with null defaults.
	 */
	public static final BridgeOptionLiteral BP_CONNECTIONS_LIST = new BridgeOptionLiteral(BridgeOptionLiteral.Type.FILE, BridgeLibLiterals.BP_CONNECTIONS_LIST_NAME, BridgeLibLiterals.BP_CONNECTIONS_LIST_DESC, null);
	public static final BridgeOptionLiteral BP_CONNECTION = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, BridgeLibLiterals.BP_CONNECTION_NAME, BridgeLibLiterals.BP_CONNECTION_DESC, null);
}
