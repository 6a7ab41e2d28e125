package MITI.messages.MIRIbmRationalSoftwareArchitect;

import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;

import MITI.literals.IbmRationalSoftwareArchitectImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBI_RSA class holds the error codes, messages and bridge parameters for the IBM Rational Software Architect import.
 * <p>
 *
 * @see IbmRationalSoftwareArchitectImportLiterals
 */
public class MBI_RSA
{

	/**
	 * Prefix for MBI_RSA: the name of the collection of its texts
	 */
	private static final String PREFIX = "IbmRationalSoftwareArchitectImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		return PREFIX;
	}

	public static final MessageLiteral ERR_UNKNOWN_FILE_EXTENSION = new MessageLiteral("MBI_RSA_E0001", IbmRationalSoftwareArchitectImportLiterals.ERR_UNKNOWN_FILE_EXTENSION, ERROR);
	public static final BridgeOptionLiteral BP_FILE = new BridgeOptionLiteral(BridgeOptionLiteral.Type.FILE, IbmRationalSoftwareArchitectImportLiterals.BP_FILE_NAME, IbmRationalSoftwareArchitectImportLiterals.BP_FILE_DESC, IbmRationalSoftwareArchitectImportLiterals.BP_FILE_DEFAULT);
	public static final BridgeOptionLiteral BP_RATIONAL_SOFTWARE_ARCHITECT_INSTALL_DIRECTORY = new BridgeOptionLiteral(BridgeOptionLiteral.Type.DIRECTORY, IbmRationalSoftwareArchitectImportLiterals.BP_RATIONAL_SOFTWARE_ARCHITECT_INSTALL_DIRECTORY_NAME, IbmRationalSoftwareArchitectImportLiterals.BP_RATIONAL_SOFTWARE_ARCHITECT_INSTALL_DIRECTORY_DESC, IbmRationalSoftwareArchitectImportLiterals.BP_RATIONAL_SOFTWARE_ARCHITECT_INSTALL_DIRECTORY_DEFAULT);

}
