package MITI.messages.MIRIbmInfoSphereDiscovery;

import MITI.literals.IbmInfoSphereDiscoveryImportLiterals;
import MITI.util.text.BridgeOptionLiteral;

/**
 * <p>
 * The MBI_IID class holds the error codes, messages and bridge parameters for the IBM InfoSphere Discovery import.
 * <p>
 *
 * @see IbmInfoSphereDiscoveryImportLiterals
 */
public class MBI_IID
{

	/**
	 * Prefix for MBI_IID: the name of the collection of its texts
	 */
	private static final String PREFIX = "IbmInfoSphereDiscoveryImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		return PREFIX;
	}

	public static final BridgeOptionLiteral BP_DIRECTORY = new BridgeOptionLiteral(BridgeOptionLiteral.Type.DIRECTORY, IbmInfoSphereDiscoveryImportLiterals.BP_DIRECTORY_NAME, IbmInfoSphereDiscoveryImportLiterals.BP_DIRECTORY_DESC, null);

}
