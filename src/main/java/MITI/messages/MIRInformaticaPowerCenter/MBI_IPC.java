package MITI.messages.MIRInformaticaPowerCenter;

import MITI.literals.InformaticaPowerCenterImportLiterals;
import MITI.util.text.BridgeOptionLiteral;

/**
 * <p>
 * The MBI_IPC class holds the error codes, messages and bridge parameters for the Informatica PowerCenter import.
 * <p>
 *
 * @see InformaticaPowerCenterImportLiterals
 */
public class MBI_IPC
{

	/**
	 * Prefix for MBI_IPC: the name of the collection of its texts
	 */
	private static final String PREFIX = "InformaticaPowerCenterImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		return PREFIX;
	}

	public static final BridgeOptionLiteral BP_VARIABLE_VALUES_DIR = new BridgeOptionLiteral(BridgeOptionLiteral.Type.DIRECTORY, InformaticaPowerCenterImportLiterals.BP_VARIABLE_VALUES_DIR_NAME, InformaticaPowerCenterImportLiterals.BP_VARIABLE_VALUES_DIR_DESC, null);

}
