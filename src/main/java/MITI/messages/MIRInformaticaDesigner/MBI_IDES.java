package MITI.messages.MIRInformaticaDesigner;

import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.INFO;
import static MITI.util.text.MessageLiteral.MessageLevel.STATUS;

import MITI.literals.InformaticaDesignerImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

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

	public static final MessageLiteral IDES_S_READING = new MessageLiteral("MBI_IDES_S0001", InformaticaDesignerImportLiterals.IDES_S_READING, STATUS);
	public static final MessageLiteral IDES_I_MAPPING = new MessageLiteral("MBI_IDES_I0002", InformaticaDesignerImportLiterals.IDES_I_MAPPING, INFO);
	public static final MessageLiteral IDES_E_FILE_NOT_FOUND = new MessageLiteral("MBI_IDES_E0003", InformaticaDesignerImportLiterals.IDES_E_FILE_NOT_FOUND, ERROR);
	public static final MessageLiteral IDES_E_CANNOT_READ = new MessageLiteral("MBI_IDES_E0004", InformaticaDesignerImportLiterals.IDES_E_CANNOT_READ, ERROR);
	public static final BridgeOptionLiteral BP_FILE = new BridgeOptionLiteral(BridgeOptionLiteral.Type.FILE, InformaticaDesignerImportLiterals.BP_FILE_NAME, InformaticaDesignerImportLiterals.BP_FILE_DESC, null);
	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, InformaticaDesignerImportLiterals.BP_MISCELLANEOUS_NAME, InformaticaDesignerImportLiterals.BP_MISCELLANEOUS_DESC, null);

}
