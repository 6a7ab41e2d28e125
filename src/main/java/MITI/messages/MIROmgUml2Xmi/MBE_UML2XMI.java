package MITI.messages.MIROmgUml2Xmi;

import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.STATUS;

import MITI.literals.OmgUml2XmiExportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBE_UML2XMI class holds the error codes, messages and bridge parameters for the OMG UML 2 XMI export.
 * <p>
 *
 * @see OmgUml2XmiExportLiterals
 */
public class MBE_UML2XMI
{

	/**
	 * Prefix for MBE_UML2XMI: the name of the collection of its texts
	 */
	private static final String PREFIX = "OmgUml2XmiExport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		return PREFIX;
	}

	public static final MessageLiteral UML2_E_UNEXPECTED_PROPERTY_VALUE = new MessageLiteral("MBE_UML2XMI_E0001", OmgUml2XmiExportLiterals.UML2_E_UNEXPECTED_PROPERTY_VALUE, ERROR);
	public static final MessageLiteral UML2_E_EXPORTING = new MessageLiteral("MBE_UML2XMI_S0002", OmgUml2XmiExportLiterals.UML2_E_EXPORTING, STATUS);
	public static final BridgeOptionLiteral.Value BP_UML_VERSION_ENUM_2_1 = new BridgeOptionLiteral.Value(OmgUml2XmiExportLiterals.BP_UML_VERSION_ENUM_2_1);
	public static final BridgeOptionLiteral BP_FILE = new BridgeOptionLiteral(BridgeOptionLiteral.Type.FILE, OmgUml2XmiExportLiterals.BP_FILE_NAME, OmgUml2XmiExportLiterals.BP_FILE_DESC, OmgUml2XmiExportLiterals.BP_FILE_DEFAULT);
	public static final BridgeOptionLiteral BP_UML_VERSION = new BridgeOptionLiteral(OmgUml2XmiExportLiterals.BP_UML_VERSION_NAME, OmgUml2XmiExportLiterals.BP_UML_VERSION_DESC, BP_UML_VERSION_ENUM_2_1, BP_UML_VERSION_ENUM_2_1);
	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, OmgUml2XmiExportLiterals.BP_MISCELLANEOUS_NAME, OmgUml2XmiExportLiterals.BP_MISCELLANEOUS_DESC, OmgUml2XmiExportLiterals.BP_MISCELLANEOUS_DEFAULT);

}
