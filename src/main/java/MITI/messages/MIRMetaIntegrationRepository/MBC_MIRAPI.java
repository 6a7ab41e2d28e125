/*
 * Defines the repository export's three error messages and eight options as public static final
 * constants, constructed in textual order when the class initializes. Every text is drawn from
 * MetaIntegrationRepositoryLiterals. Each error pairs a code, MBC_MIRAPI_E plus a sequence number,
 * with the ERROR level. Options use either a typed form with a name, description and default, or a
 * boolean form whose third argument is the default. prefix() returns the text collection name, not
 * the code prefix.
 */
package MITI.messages.MIRMetaIntegrationRepository;

import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;

import MITI.literals.MetaIntegrationRepositoryLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBC_MIRAPI class holds the error codes, messages and bridge parameters for the metadata repository export.
 * <p>
 *
 * @see MetaIntegrationRepositoryLiterals
 */
public class MBC_MIRAPI
{

	/**
	 * Prefix for MBC_MIRAPI: the name of the collection of its texts
	 */
	private static final String PREFIX = "MetaIntegrationRepository";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		// Returns PREFIX; the codes below start with MBC_MIRAPI_ instead, so the two are not
		// interchangeable.
		return PREFIX;
	}

	/**
	 * Numbering runs E0001 to E0003 in declaration order, so a further error would follow as
	 * E0004.
	 */
	public static final MessageLiteral ERR_CANT_FIND_ATTACHMENT_FILE = new MessageLiteral("MBC_MIRAPI_E0001", MetaIntegrationRepositoryLiterals.ERR_CANT_FIND_ATTACHMENT_FILE, ERROR);
	public static final MessageLiteral ERR_NO_SRC_FILE_IN_ORIGIN = new MessageLiteral("MBC_MIRAPI_E0002", MetaIntegrationRepositoryLiterals.ERR_NO_SRC_FILE_IN_ORIGIN, ERROR);
	public static final MessageLiteral ERR_REQUEST_FAILED = new MessageLiteral("MBC_MIRAPI_E0003", MetaIntegrationRepositoryLiterals.ERR_REQUEST_FAILED, ERROR);
	/**
	 * The URL is the only typed option here with a non-null default.
	 */
	public static final BridgeOptionLiteral BP_MIR_URL = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, MetaIntegrationRepositoryLiterals.BP_MIR_URL_NAME, MetaIntegrationRepositoryLiterals.BP_MIR_URL_DESC, MetaIntegrationRepositoryLiterals.BP_MIR_URL_DEFAULT);
	public static final BridgeOptionLiteral BP_MIR_USER = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, MetaIntegrationRepositoryLiterals.BP_MIR_USER_NAME, MetaIntegrationRepositoryLiterals.BP_MIR_USER_DESC, null);
	/**
	 * Typed PASSWORD, while the user option above is STRING.
	 */
	public static final BridgeOptionLiteral BP_MIR_PASSWORD = new BridgeOptionLiteral(BridgeOptionLiteral.Type.PASSWORD, MetaIntegrationRepositoryLiterals.BP_MIR_PASSWORD_NAME, MetaIntegrationRepositoryLiterals.BP_MIR_PASSWORD_DESC, null);
	public static final BridgeOptionLiteral BP_REPOSITORY_CONTENT_PATH = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, MetaIntegrationRepositoryLiterals.BP_REPOSITORY_CONTENT_PATH_NAME, MetaIntegrationRepositoryLiterals.BP_REPOSITORY_CONTENT_PATH_DESC, null);
	public static final BridgeOptionLiteral BP_REPOSITORY_CONFIGURATION_PATH = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, MetaIntegrationRepositoryLiterals.BP_REPOSITORY_CONFIGURATION_PATH_NAME, MetaIntegrationRepositoryLiterals.BP_REPOSITORY_CONFIGURATION_PATH_DESC, null);
	/**
	 * Boolean option defaulting to false, whereas the wait option declared further down defaults
	 * to true.
	 */
	public static final BridgeOptionLiteral BP_ADD_TO_CONFIGURATION = new BridgeOptionLiteral(MetaIntegrationRepositoryLiterals.BP_ADD_TO_CONFIGURATION_NAME, MetaIntegrationRepositoryLiterals.BP_ADD_TO_CONFIGURATION_DESC, false);
	public static final BridgeOptionLiteral BP_ORIGINAL_FILE = new BridgeOptionLiteral(BridgeOptionLiteral.Type.FILE, MetaIntegrationRepositoryLiterals.BP_ORIGINAL_FILE_NAME, MetaIntegrationRepositoryLiterals.BP_ORIGINAL_FILE_DESC, null);
	public static final BridgeOptionLiteral BP_WAIT_FOR_OPERATION = new BridgeOptionLiteral(MetaIntegrationRepositoryLiterals.BP_WAIT_FOR_OPERATION_NAME, MetaIntegrationRepositoryLiterals.BP_WAIT_FOR_OPERATION_DESC, true);

}
