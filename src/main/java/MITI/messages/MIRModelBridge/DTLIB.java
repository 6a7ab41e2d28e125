package MITI.messages.MIRModelBridge;

import static MITI.util.text.MessageLiteral.MessageLevel.WARNING;

import MITI.literals.BridgeLibLiterals;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The DTLIB class holds the error codes and messages for the data type library of the bridges.
 * <p>
 *
 * @see BridgeLibLiterals
 */
public class DTLIB
{

	/**
	 * Prefix for DTLIB: the name of the collection of its texts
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

	public static final MessageLiteral NO_DATABASE_IN_MODEL = new MessageLiteral("DTLIB_W0001", BridgeLibLiterals.NO_DATABASE_IN_MODEL, WARNING);
}
