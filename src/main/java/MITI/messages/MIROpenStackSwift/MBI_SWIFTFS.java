/*
 * Builds three messages and five bridge options once, when the class initializes, all from
 * OpenStackSwiftImportLiterals. The three messages each use a different level. Every option uses
 * the four-argument form of type, name, description and default literal, and no file option is
 * declared.
 */
package MITI.messages.MIROpenStackSwift;

import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.INFO;
import static MITI.util.text.MessageLiteral.MessageLevel.STATUS;

import MITI.literals.OpenStackSwiftImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBI_SWIFTFS class holds the error codes, messages and bridge parameters for the OpenStack Swift import.
 * <p>
 *
 * @see OpenStackSwiftImportLiterals
 */
public class MBI_SWIFTFS
{

	/**
	 * Prefix for MBI_SWIFTFS: the name of the collection of its texts
	 */
	private static final String PREFIX = "OpenStackSwiftImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		// The collection name returned here is separate from the MBI_SWIFTFS_ stem used by the
		// message ids.
		return PREFIX;
	}

	public static final MessageLiteral MSG_CONNECTION_TEST_FAILED = new MessageLiteral("MBI_SWIFTFS_E0001", OpenStackSwiftImportLiterals.MSG_CONNECTION_TEST_FAILED, ERROR);
	public static final MessageLiteral MSG_CONNECTION_TEST_SUCCESSED = new MessageLiteral("MBI_SWIFTFS_I0002", OpenStackSwiftImportLiterals.MSG_CONNECTION_TEST_SUCCESSED, INFO);
	public static final MessageLiteral MSG_TEST_EXECUTED = new MessageLiteral("MBI_SWIFTFS_S0003", OpenStackSwiftImportLiterals.MSG_TEST_EXECUTED, STATUS);
	/**
	 * BP_AUTH_ENPOINT, BP_REST_ENDPOINT, BP_USER and BP_CONTAINER are STRING options, and only
	 * BP_PASSWORD uses Type.PASSWORD. References must use the name BP_AUTH_ENPOINT exactly as
	 * written.
	 */
	public static final BridgeOptionLiteral BP_AUTH_ENPOINT = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, OpenStackSwiftImportLiterals.BP_AUTH_ENPOINT_NAME, OpenStackSwiftImportLiterals.BP_AUTH_ENPOINT_DESC, OpenStackSwiftImportLiterals.BP_AUTH_ENPOINT_DEFAULT);
	public static final BridgeOptionLiteral BP_REST_ENDPOINT = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, OpenStackSwiftImportLiterals.BP_REST_ENDPOINT_NAME, OpenStackSwiftImportLiterals.BP_REST_ENDPOINT_DESC, OpenStackSwiftImportLiterals.BP_REST_ENDPOINT_DEFAULT);
	public static final BridgeOptionLiteral BP_USER = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, OpenStackSwiftImportLiterals.BP_USER_NAME, OpenStackSwiftImportLiterals.BP_USER_DESC, OpenStackSwiftImportLiterals.BP_USER_DEFAULT);
	public static final BridgeOptionLiteral BP_PASSWORD = new BridgeOptionLiteral(BridgeOptionLiteral.Type.PASSWORD, OpenStackSwiftImportLiterals.BP_PASSWORD_NAME, OpenStackSwiftImportLiterals.BP_PASSWORD_DESC, OpenStackSwiftImportLiterals.BP_PASSWORD_DEFAULT);
	public static final BridgeOptionLiteral BP_CONTAINER = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, OpenStackSwiftImportLiterals.BP_CONTAINER_NAME, OpenStackSwiftImportLiterals.BP_CONTAINER_DESC, OpenStackSwiftImportLiterals.BP_CONTAINER_DEFAULT);

}
