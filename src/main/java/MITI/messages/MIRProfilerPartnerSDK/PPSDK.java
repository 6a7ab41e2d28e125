package MITI.messages.MIRProfilerPartnerSDK;

import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.DEBUG;

import MITI.literals.ProfilerPartnerSDKLiterals;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The PPSDK class holds the error codes and messages for the profiler partner SDK.
 * <p>
 *
 * @see ProfilerPartnerSDKLiterals
 */
public class PPSDK
{

	/**
	 * Prefix for PPSDK errors: the name of the collection of its texts
	 */
	private static final String PREFIX = "ProfilerPartnerSDK";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		return PREFIX;
	}

	public static final MessageLiteral DBG_FREEING_MODEL = new MessageLiteral("PPSDK_D0001", ProfilerPartnerSDKLiterals.DBG_FREEING_MODEL, DEBUG);
	public static final MessageLiteral DBG_STITCHING_MODEL = new MessageLiteral("PPSDK_D0002", ProfilerPartnerSDKLiterals.DBG_STITCHING_MODEL, DEBUG);
	public static final MessageLiteral DBG_STITCHING_MODEL_CONNECTION = new MessageLiteral("PPSDK_D0003", ProfilerPartnerSDKLiterals.DBG_STITCHING_MODEL_CONNECTION, DEBUG);
	public static final MessageLiteral DBG_FREEING_MODEL_STITCHINGS = new MessageLiteral("PPSDK_D0004", ProfilerPartnerSDKLiterals.DBG_FREEING_MODEL_STITCHINGS, DEBUG);
	public static final MessageLiteral DBG_LOADING_MODEL = new MessageLiteral("PPSDK_D0005", ProfilerPartnerSDKLiterals.DBG_LOADING_MODEL, DEBUG);
	public static final MessageLiteral DBG_MEMORY_USED = new MessageLiteral("PPSDK_D0007", ProfilerPartnerSDKLiterals.DBG_MEMORY_USED, DEBUG);
	public static final MessageLiteral ERR_DUPLICATE_AGGREGATION_LINK = new MessageLiteral("PPSDK_E0006", ProfilerPartnerSDKLiterals.ERR_DUPLICATE_AGGREGATION_LINK, ERROR);
}
