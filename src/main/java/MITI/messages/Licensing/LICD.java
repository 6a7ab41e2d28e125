/*
 * Declares the eleven coded messages of the licence checks, each pairing an LICD code with a text
 * from LicensingLiterals and a level. Codes are LICD_, then the initial letter of the level, then
 * a four-digit number that rises by one with each declaration. No bridge options are defined here.
 */
package MITI.messages.Licensing;

import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.FATAL;

import MITI.literals.LicensingLiterals;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The LICD class holds the error codes and messages of the licence checks.
 * <p>
 *
 * @see LicensingLiterals
 */
public class LICD
{
	/**
	 * Name of the literal collection of the LICD texts
	 */
	private static final String PREFIX = "Licensing";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		// PREFIX is a constant, so the result is the same on every call and needs no other field.
		return PREFIX;
	}

	public static final MessageLiteral ERR_INVALID_LICENSE_KEY = new MessageLiteral("LICD_E0001", LicensingLiterals.ERR_INVALID_LICENSE_KEY, ERROR);
	/**
	 * This is the only FATAL entry. Its code is F0002, so the running number carries on even
	 * though the level letter changes.
	 */
	public static final MessageLiteral FTL_LICENSE_FILE = new MessageLiteral("LICD_F0002", LicensingLiterals.FTL_LICENSE_FILE, FATAL);
	/**
	 * All the remaining entries use ERROR, so their codes carry E and run from E0003 to E0011.
	 */
	public static final MessageLiteral ERR_INVALID_HOST = new MessageLiteral("LICD_E0003", LicensingLiterals.ERR_INVALID_HOST, ERROR);
	public static final MessageLiteral ERR_EMPTY_LICENSE = new MessageLiteral("LICD_E0004", LicensingLiterals.ERR_EMPTY_LICENSE, ERROR);
	public static final MessageLiteral ERR_INVALID_LICENSE = new MessageLiteral("LICD_E0005", LicensingLiterals.ERR_INVALID_LICENSE, ERROR);
	public static final MessageLiteral ERR_EXPIRED_LICENSE = new MessageLiteral("LICD_E0006", LicensingLiterals.ERR_EXPIRED_LICENSE, ERROR);
	public static final MessageLiteral ERR_INVALID_USERS = new MessageLiteral("LICD_E0007", LicensingLiterals.ERR_INVALID_USERS, ERROR);
	public static final MessageLiteral ERR_INVALID_VERSION = new MessageLiteral("LICD_E0008", LicensingLiterals.ERR_INVALID_VERSION, ERROR);
	public static final MessageLiteral ERR_IMPORT_BRIDGE_NOT_LICENSED = new MessageLiteral("LICD_E0009", LicensingLiterals.ERR_IMPORT_BRIDGE_NOT_LICENSED, ERROR);
	public static final MessageLiteral ERR_EXPORT_BRIDGE_NOT_LICENSED = new MessageLiteral("LICD_E0010", LicensingLiterals.ERR_EXPORT_BRIDGE_NOT_LICENSED, ERROR);
	public static final MessageLiteral ERR_HIGH_AVAILIBILITY = new MessageLiteral("LICD_E0011", LicensingLiterals.ERR_HIGH_AVAILIBILITY, ERROR);
}
