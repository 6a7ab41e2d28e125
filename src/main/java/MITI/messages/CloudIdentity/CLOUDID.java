/*
 * Defines the coded messages of the cloud identity code. Each MessageLiteral combines a code, a
 * text taken from CloudIdentityLiterals, and a level from the statically imported MessageLevel
 * values. The class has static members only: prefix() returns a fixed string, and the constants
 * are built once, when the class initialises.
 */
package MITI.messages.CloudIdentity;

import static MITI.util.text.MessageLiteral.MessageLevel.DEBUG;
import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.INFO;
import static MITI.util.text.MessageLiteral.MessageLevel.WARNING;

import MITI.literals.CloudIdentityLiterals;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The CLOUDID class holds the error codes and messages for the cloud identity.
 * <p>
 *
 * @see CloudIdentityLiterals
 */
public class CLOUDID
{

	/**
	 * Prefix for CLOUDID errors: the name of the collection of its texts
	 */
	private static final String PREFIX = "CloudIdentity";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		// Returns the same constant on every call; no other state is read or changed.
		return PREFIX;
	}

	/**
	 * Each code is CLOUDID_, then a letter that matches the level (D, E, I, W), then a number
	 * counting up by one across all levels: E0002 follows D0001, and the last code here is W0008.
	 * A new message would therefore take 0009 with its own level letter.
	 */
	public static final MessageLiteral DBG_CLOUD_IDENTITY_BEBUG = new MessageLiteral("CLOUDID_D0001", CloudIdentityLiterals.DBG_CLOUD_IDENTITY_BEBUG, DEBUG);
	public static final MessageLiteral ERR_UNKNOWN_SERVICE = new MessageLiteral("CLOUDID_E0002", CloudIdentityLiterals.ERR_UNKNOWN_SERVICE, ERROR);
	public static final MessageLiteral INFO_TEST_CLOUD_PROVIDER_RESULT = new MessageLiteral("CLOUDID_I0003", CloudIdentityLiterals.INFO_TEST_CLOUD_PROVIDER_RESULT, INFO);
	public static final MessageLiteral INFO_URL_IS_NOT_CLOUD_STORE = new MessageLiteral("CLOUDID_I0004", CloudIdentityLiterals.INFO_URL_IS_NOT_CLOUD_STORE, INFO);
	public static final MessageLiteral INF_CLOUD_IDENTITY_BEBUG = new MessageLiteral("CLOUDID_I0005", CloudIdentityLiterals.INF_CLOUD_IDENTITY_BEBUG, INFO);
	public static final MessageLiteral ERR_CAN_NOT_RETRIEVE = new MessageLiteral("CLOUDID_E0006", CloudIdentityLiterals.ERR_CAN_NOT_RETRIEVE, ERROR);
	public static final MessageLiteral ERR_UNKNOWN_PROVIDER = new MessageLiteral("CLOUDID_E0007", CloudIdentityLiterals.ERR_UNKNOWN_PROVIDER, ERROR);
	public static final MessageLiteral WARN_SRC_FILES_COUNT_EXCEEDES_DEFAULT_LIMIT = new MessageLiteral("CLOUDID_W0008", CloudIdentityLiterals.WARN_SRC_FILES_COUNT_EXCEEDES_DEFAULT_LIMIT, WARNING);
}
