package MITI.messages.MIRInformaticaPowerCenter;

import MITI.literals.CaErwin8XmlExportLiterals;
import MITI.literals.InformaticaPowerCenterExportLiterals;
import MITI.util.text.BridgeOptionLiteral;

/**
 * <p>
 * The MBE_IPC class holds the error codes, messages and bridge parameters for the Informatica PowerCenter export.
 * <p>
 *
 * @see CaErwin8XmlExportLiterals
 * @see InformaticaPowerCenterExportLiterals
 */
public class MBE_IPC
{

	/**
	 * Prefix for MBE_IPC: the name of the collection of its texts
	 */
	private static final String PREFIX = "InformaticaPowerCenterExport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		return PREFIX;
	}

	public static final BridgeOptionLiteral BP_FILE = new BridgeOptionLiteral(BridgeOptionLiteral.Type.FILE, InformaticaPowerCenterExportLiterals.BP_FILE_NAME, InformaticaPowerCenterExportLiterals.BP_FILE_DESC, null);
	public static final BridgeOptionLiteral BP_EXPORT_OBJECTS = new BridgeOptionLiteral(InformaticaPowerCenterExportLiterals.BP_EXPORT_OBJECTS_NAME, InformaticaPowerCenterExportLiterals.BP_EXPORT_OBJECTS_DESC, true);
	public static final BridgeOptionLiteral BP_EXPORT_FOLDERS = new BridgeOptionLiteral(InformaticaPowerCenterExportLiterals.BP_EXPORT_FOLDERS_NAME, InformaticaPowerCenterExportLiterals.BP_EXPORT_FOLDERS_DESC, true);
	public static final BridgeOptionLiteral BP_DATABASE_TYPE = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, InformaticaPowerCenterExportLiterals.BP_DATABASE_TYPE_NAME, InformaticaPowerCenterExportLiterals.BP_DATABASE_TYPE_DESC, null);
	public static final BridgeOptionLiteral BP_DATABASE_NAME = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, InformaticaPowerCenterExportLiterals.BP_DATABASE_NAME_NAME, InformaticaPowerCenterExportLiterals.BP_DATABASE_NAME_DESC, null);
	public static final BridgeOptionLiteral BP_CODEPAGE = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, InformaticaPowerCenterExportLiterals.BP_CODEPAGE_NAME, InformaticaPowerCenterExportLiterals.BP_CODEPAGE_DESC, InformaticaPowerCenterExportLiterals.BP_CODEPAGE_DEFAULT);
	public static final BridgeOptionLiteral BP_XML_INDENTATION__PRETTY_PRINTING_ = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, CaErwin8XmlExportLiterals.BP_XML_INDENTATION__PRETTY_PRINTING__NAME, CaErwin8XmlExportLiterals.BP_XML_INDENTATION__PRETTY_PRINTING__DESC, CaErwin8XmlExportLiterals.BP_XML_INDENTATION__PRETTY_PRINTING__DEFAULT);
	public static final BridgeOptionLiteral BP_EXPORT_METADATA_EXTENSIONS = new BridgeOptionLiteral(InformaticaPowerCenterExportLiterals.BP_EXPORT_METADATA_EXTENSIONS_NAME, InformaticaPowerCenterExportLiterals.BP_EXPORT_METADATA_EXTENSIONS_DESC, false);
	public static final BridgeOptionLiteral BP_PATH_TO_THE_INFORMATICA_INSTALLATION = new BridgeOptionLiteral(BridgeOptionLiteral.Type.DIRECTORY, InformaticaPowerCenterExportLiterals.BP_PATH_TO_THE_INFORMATICA_INSTALLATION_NAME, InformaticaPowerCenterExportLiterals.BP_PATH_TO_THE_INFORMATICA_INSTALLATION_DESC, null);
	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, InformaticaPowerCenterExportLiterals.BP_MISCELLANEOUS_NAME, InformaticaPowerCenterExportLiterals.BP_MISCELLANEOUS_DESC, null);

}
