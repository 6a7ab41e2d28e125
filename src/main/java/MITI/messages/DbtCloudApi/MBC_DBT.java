/*
 * Declares, as static constants, the twelve coded messages and six bridge options of the dbt Cloud
 * import, each taking its text from DbtCloudApiLiterals. Message codes are MBC_DBT_, then the
 * initial letter of the level, then a four-digit number that counts up in declaration order. For
 * example, MBC_DBT_S0008 is the eighth message, reported at STATUS level. prefix() returns the
 * name of the text collection these constants belong to.
 */
package MITI.messages.DbtCloudApi;

import static MITI.util.text.MessageLiteral.MessageLevel.DEBUG;
import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.INFO;
import static MITI.util.text.MessageLiteral.MessageLevel.STATUS;
import static MITI.util.text.MessageLiteral.MessageLevel.WARNING;

import MITI.literals.DbtCloudApiLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBC_DBT class holds the error codes, messages and bridge parameters for the dbt Cloud import.
 * <p>
 *
 * @see DbtCloudApiLiterals
 */
public class MBC_DBT
{

	/**
	 * Prefix for MBC_DBT: the name of the collection of its texts
	 */
	private static final String PREFIX = "DbtCloudApi";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		// PREFIX is a compile-time constant string, so this returns the same value on every call
		// and does not depend on the static fields below being initialised.
		return PREFIX;
	}

	/**
	 * The number part runs across all levels and does not restart for each level. The cache-write
	 * debug message below is 0002, and the first error is 0004, not 0001.
	 */
	public static final MessageLiteral DBG_CACHE_READ = new MessageLiteral("MBC_DBT_D0001", DbtCloudApiLiterals.DBG_CACHE_READ, DEBUG);
	public static final MessageLiteral DBG_CACHE_WRITE = new MessageLiteral("MBC_DBT_D0002", DbtCloudApiLiterals.DBG_CACHE_WRITE, DEBUG);
	public static final MessageLiteral DEBUG_MSG = new MessageLiteral("MBC_DBT_D0003", DbtCloudApiLiterals.DEBUG_MSG, DEBUG);
	public static final MessageLiteral ERROR_MSG = new MessageLiteral("MBC_DBT_E0004", DbtCloudApiLiterals.ERROR_MSG, ERROR);
	public static final MessageLiteral INFO_CACHE_ISSUE = new MessageLiteral("MBC_DBT_I0005", DbtCloudApiLiterals.INFO_CACHE_ISSUE, INFO);
	public static final MessageLiteral INFO_MSG = new MessageLiteral("MBC_DBT_I0006", DbtCloudApiLiterals.INFO_MSG, INFO);
	public static final MessageLiteral MSG_FETCHED = new MessageLiteral("MBC_DBT_I0007", DbtCloudApiLiterals.MSG_FETCHED, INFO);
	/**
	 * MSG_FETCHING is built with STATUS, so its code carries S, while MSG_FETCHED just above is
	 * INFO and carries I. In this class the letter follows the third constructor argument in every
	 * entry.
	 */
	public static final MessageLiteral MSG_FETCHING = new MessageLiteral("MBC_DBT_S0008", DbtCloudApiLiterals.MSG_FETCHING, STATUS);
	public static final MessageLiteral MSG_RESOLVED_ATTRIBUTES = new MessageLiteral("MBC_DBT_I0009", DbtCloudApiLiterals.MSG_RESOLVED_ATTRIBUTES, INFO);
	public static final MessageLiteral MSG_UPDATING_DETAILS = new MessageLiteral("MBC_DBT_S0010", DbtCloudApiLiterals.MSG_UPDATING_DETAILS, STATUS);
	/**
	 * This is the second ERROR entry; numbering has reached 0011, so its code is E0011.
	 */
	public static final MessageLiteral TOOL_INVALID_MANDATORY_OPTION = new MessageLiteral("MBC_DBT_E0011", DbtCloudApiLiterals.TOOL_INVALID_MANDATORY_OPTION, ERROR);
	public static final MessageLiteral WRN_UNSUPPORTED_MSG = new MessageLiteral("MBC_DBT_W0012", DbtCloudApiLiterals.WRN_UNSUPPORTED_MSG, WARNING);
	/**
	 * Options use the four-argument constructor: value type, then name, description and default
	 * texts, all read from DbtCloudApiLiterals.
	 */
	public static final BridgeOptionLiteral BP_URL = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, DbtCloudApiLiterals.BP_URL_NAME, DbtCloudApiLiterals.BP_URL_DESC, DbtCloudApiLiterals.BP_URL_DEFAULT);
	/**
	 * The key option is typed PASSWORD and passes null as its default, while the other five
	 * options here each pass a default constant.
	 */
	public static final BridgeOptionLiteral BP_KEY = new BridgeOptionLiteral(BridgeOptionLiteral.Type.PASSWORD, DbtCloudApiLiterals.BP_KEY_NAME, DbtCloudApiLiterals.BP_KEY_DESC, null);
	public static final BridgeOptionLiteral BP_ACCOUNT = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, DbtCloudApiLiterals.BP_ACCOUNT_NAME, DbtCloudApiLiterals.BP_ACCOUNT_DESC, DbtCloudApiLiterals.BP_ACCOUNT_DEFAULT);
	public static final BridgeOptionLiteral BP_ENVIRONMENT = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, DbtCloudApiLiterals.BP_ENVIRONMENT_NAME, DbtCloudApiLiterals.BP_ENVIRONMENT_DESC, DbtCloudApiLiterals.BP_ENVIRONMENT_DEFAULT);
	public static final BridgeOptionLiteral BP_PROJECT = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, DbtCloudApiLiterals.BP_PROJECT_NAME, DbtCloudApiLiterals.BP_PROJECT_DESC, DbtCloudApiLiterals.BP_PROJECT_DEFAULT);
	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, DbtCloudApiLiterals.BP_MISCELLANEOUS_NAME, DbtCloudApiLiterals.BP_MISCELLANEOUS_DESC, DbtCloudApiLiterals.BP_MISCELLANEOUS_DEFAULT);

}
