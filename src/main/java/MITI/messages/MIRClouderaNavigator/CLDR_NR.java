/*
 * Holds the Cloudera Navigator import's two error messages and its four bridge options as static
 * constants; the lineage direction choices are Value constants declared ahead of the option that
 * lists them.
 */
package MITI.messages.MIRClouderaNavigator;

import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;

import MITI.literals.ClouderaNavigatorLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The CLDR_NR class holds the error codes, messages and bridge parameters for the Cloudera Navigator import.
 * <p>
 *
 * @see ClouderaNavigatorLiterals
 */
public class CLDR_NR
{

	/**
	 * Prefix for CLDR_NR: the name of the collection of its texts
	 */
	private static final String PREFIX = "ClouderaNavigatorMessage";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		// Returns the text collection name "ClouderaNavigatorMessage", which is not the "CLDR_NR_"
		// tag carried by the message codes.
		return PREFIX;
	}

	/**
	 * A code is the tag, a level letter and a counter: E marks ERROR, and the counter continues to
	 * 0002 on the next message.
	 */
	public static final MessageLiteral ERR_PROCESS_BUILDING = new MessageLiteral("CLDR_NR_E0001", ClouderaNavigatorLiterals.ERR_PROCESS_BUILDING, ERROR);
	public static final MessageLiteral ERR_WRONG_RESPONSE = new MessageLiteral("CLDR_NR_E0002", ClouderaNavigatorLiterals.ERR_WRONG_RESPONSE, ERROR);
	public static final BridgeOptionLiteral.Value BP_LINEAGE_DIRECTION_BOTH = new BridgeOptionLiteral.Value(ClouderaNavigatorLiterals.BP_LINEAGE_DIRECTION_ENUM_BOTH);
	public static final BridgeOptionLiteral.Value BP_LINEAGE_DIRECTION_UPSTREAM = new BridgeOptionLiteral.Value(ClouderaNavigatorLiterals.BP_LINEAGE_DIRECTION_ENUM_UPSTREAM);
	public static final BridgeOptionLiteral.Value BP_LINEAGE_DIRECTION_DOWNSTREAM = new BridgeOptionLiteral.Value(ClouderaNavigatorLiterals.BP_LINEAGE_DIRECTION_ENUM_DOWNSTREAM);
	/**
	 * Both query options pass null as the default argument, unlike the miscellaneous option, which
	 * takes its default from the literals.
	 */
	public static final BridgeOptionLiteral BP_ENTITIES_QUERY = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, ClouderaNavigatorLiterals.BP_ENTITIES_QUERY_NAME, ClouderaNavigatorLiterals.BP_ENTITIES_QUERY_DESC, null);
	public static final BridgeOptionLiteral BP_OPERATIONS_QUERY = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, ClouderaNavigatorLiterals.BP_OPERATIONS_QUERY_NAME, ClouderaNavigatorLiterals.BP_OPERATIONS_QUERY_DESC, null);
	/**
	 * BOTH is passed as the leading value and again as the first of the three choices, followed by
	 * UPSTREAM and DOWNSTREAM.
	 */
	public static final BridgeOptionLiteral BP_LINEAGE_DIRECTION = new BridgeOptionLiteral(ClouderaNavigatorLiterals.BP_LINEAGE_DIRECTION_NAME, ClouderaNavigatorLiterals.BP_LINEAGE_DIRECTION_DESC, BP_LINEAGE_DIRECTION_BOTH, BP_LINEAGE_DIRECTION_BOTH, BP_LINEAGE_DIRECTION_UPSTREAM, BP_LINEAGE_DIRECTION_DOWNSTREAM);
	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, ClouderaNavigatorLiterals.BP_MISCELLANEOUS_NAME, ClouderaNavigatorLiterals.BP_MISCELLANEOUS_DESC, ClouderaNavigatorLiterals.BP_MISCELLANEOUS_DEFAULT);

}
