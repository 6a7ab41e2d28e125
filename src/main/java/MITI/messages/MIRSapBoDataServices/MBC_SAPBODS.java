/*
 * Declares the fixed message and option constants that the SAP BusinessObjects Data Services
 * import code refers to. Each MessageLiteral pairs a unique code string with a text from
 * SapBoDataServicesLiterals and a severity level. Each BridgeOptionLiteral pairs an option type
 * with a name, description and default drawn from the same literals class. All fields are static
 * final and built once when the class is first initialized, so there is no mutable state and no
 * call order to follow; prefix() only reports the name under which these texts are grouped.
 */
package MITI.messages.MIRSapBoDataServices;

import static MITI.util.text.MessageLiteral.MessageLevel.DEBUG;
import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.INFO;
import static MITI.util.text.MessageLiteral.MessageLevel.STATUS;
import static MITI.util.text.MessageLiteral.MessageLevel.WARNING;

import MITI.literals.SapBoDataServicesLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBC_SAPBODS class holds the error codes, messages and bridge parameters for the SAP BusinessObjects Data Services import.
 * <p>
 *
 * @see SapBoDataServicesLiterals
 */
public class MBC_SAPBODS
{

	/**
	 * Prefix for MBC_SAPBODS: the name of the collection of its texts
	 */
	private static final String PREFIX = "SapBoDataServices";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		// Static and free of side effects, so callers may use it before or after touching any of
		// the constants below.
		return PREFIX;
	}

	public static final MessageLiteral DBG_CHECK_TABLE = new MessageLiteral("MBC_SAPBODS_D0001", SapBoDataServicesLiterals.DBG_CHECK_TABLE, DEBUG);
	public static final MessageLiteral ERR_CHECK_TABLE = new MessageLiteral("MBC_SAPBODS_E0002", SapBoDataServicesLiterals.ERR_CHECK_TABLE, ERROR);
	public static final MessageLiteral MSG_CREATE_RUNTIME_MODELS = new MessageLiteral("MBC_SAPBODS_S0003", SapBoDataServicesLiterals.MSG_CREATE_RUNTIME_MODELS, STATUS);
	public static final MessageLiteral MSG_PROCESSED_RELATIONSHIPS = new MessageLiteral("MBC_SAPBODS_I0004", SapBoDataServicesLiterals.MSG_PROCESSED_RELATIONSHIPS, INFO);
	public static final MessageLiteral MSG_PROCESSED_TABLE_VIEW = new MessageLiteral("MBC_SAPBODS_I0005", SapBoDataServicesLiterals.MSG_PROCESSED_TABLE_VIEW, INFO);
	public static final MessageLiteral MSG_PROCESS_RELATIONSHIPS = new MessageLiteral("MBC_SAPBODS_S0006", SapBoDataServicesLiterals.MSG_PROCESS_RELATIONSHIPS, STATUS);
	public static final MessageLiteral MSG_SAVE_ALL_MODELS = new MessageLiteral("MBC_SAPBODS_S0007", SapBoDataServicesLiterals.MSG_SAVE_ALL_MODELS, STATUS);
	public static final MessageLiteral MSG_SELECT_RELATIONSHIPS = new MessageLiteral("MBC_SAPBODS_S0008", SapBoDataServicesLiterals.MSG_SELECT_RELATIONSHIPS, STATUS);
	public static final MessageLiteral WRN_NO_MAPPINGS_FOUND = new MessageLiteral("MBC_SAPBODS_W0009", SapBoDataServicesLiterals.WRN_NO_MAPPINGS_FOUND, WARNING);
	/**
	 * Options are typed: DIRECTORY here, PASSWORD for the password and STRING for the rest. Each
	 * name, description and default comes from SapBoDataServicesLiterals, so changing their text
	 * means editing that class, not this one.
	 */
	public static final BridgeOptionLiteral SAPDS_DRIVERLOCATION = new BridgeOptionLiteral(BridgeOptionLiteral.Type.DIRECTORY, SapBoDataServicesLiterals.BP_DRIVERLOCATION_NAME, SapBoDataServicesLiterals.BP_DRIVERLOCATION_DESC, SapBoDataServicesLiterals.BP_DRIVERLOCATION_DEFAULT);
	public static final BridgeOptionLiteral SAPDS_URL = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, SapBoDataServicesLiterals.BP_URL_NAME, SapBoDataServicesLiterals.BP_URL_DESC, SapBoDataServicesLiterals.BP_URL_DEFAULT);
	public static final BridgeOptionLiteral SAPDS_USER = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, SapBoDataServicesLiterals.BP_USER_NAME, SapBoDataServicesLiterals.BP_USER_DESC, SapBoDataServicesLiterals.BP_USER_DEFAULT);
	public static final BridgeOptionLiteral SAPDS_PASSWORD = new BridgeOptionLiteral(BridgeOptionLiteral.Type.PASSWORD, SapBoDataServicesLiterals.BP_PASSWORD_NAME, SapBoDataServicesLiterals.BP_PASSWORD_DESC, SapBoDataServicesLiterals.BP_PASSWORD_DEFAULT);
	/**
	 * The only option in this class built with a null default instead of a literals constant.
	 */
	public static final BridgeOptionLiteral SAPDS_DATA_FLOW = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, SapBoDataServicesLiterals.BP_DATA_FLOW_NAME, SapBoDataServicesLiterals.BP_DATA_FLOW_DESC, null);
	public static final BridgeOptionLiteral SAPDS_MISCELLANEOUS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, SapBoDataServicesLiterals.BP_MISCELLANEOUS_NAME, SapBoDataServicesLiterals.BP_MISCELLANEOUS_DESC, SapBoDataServicesLiterals.BP_MISCELLANEOUS_DEFAULT);

}
