package MITI.messages.MIRInformaticaDesigner;

import MITI.literals.InformaticaDesignerImportLiterals;
import MITI.util.text.BridgeOptionLiteral;

/**
 * <p>
 * The MBI_IDES class holds the error codes, messages and bridge parameters for the Informatica PowerCenter file import.
 * <p>
 *
 * @see InformaticaDesignerImportLiterals
 */
public class MBI_IDES
{

	/**
	 * Prefix for MBI_IDES: the name of the collection of its texts
	 */
	private static final String PREFIX = "InformaticaDesignerImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		return PREFIX;
	}

	public static final BridgeOptionLiteral BP_FILE = new BridgeOptionLiteral(BridgeOptionLiteral.Type.FILE, InformaticaDesignerImportLiterals.BP_FILE_NAME, InformaticaDesignerImportLiterals.BP_FILE_DESC, null);
	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, InformaticaDesignerImportLiterals.BP_MISCELLANEOUS_NAME, InformaticaDesignerImportLiterals.BP_MISCELLANEOUS_DESC, null);

}
