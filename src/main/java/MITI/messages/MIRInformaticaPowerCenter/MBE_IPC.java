/*
 * Declares the message and option constants of one export as public static final fields, created
 * once in declaration order when the class initializes. Message literals join a code, a text from
 * InformaticaPowerCenterExportLiterals and a level. Option literals join a name and description
 * with one of three things: a type and default, a boolean, or a set of enumerated values. The
 * three BridgeOptionLiteral.Value constants are passed to the enumerated export-objects option,
 * and prefix returns the collection name held in PREFIX.
 */
package MITI.messages.MIRInformaticaPowerCenter;

import MITI.literals.CaErwin8XmlExportLiterals;
import MITI.literals.InformaticaPowerCenterExportLiterals;
import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.INFO;
import static MITI.util.text.MessageLiteral.MessageLevel.STATUS;
import static MITI.util.text.MessageLiteral.MessageLevel.WARNING;

import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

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
		// The only state is the constant PREFIX, so the result never changes between calls.
		return PREFIX;
	}

	/**
	 * Codes are MBE_IPC_, a letter matching the level (S, I, W, E) and a running number from 0001
	 * to 0005. Both E codes use ERROR.
	 */
	public static final MessageLiteral IPC_S_EXPORTING = new MessageLiteral("MBE_IPC_S0001", InformaticaPowerCenterExportLiterals.IPC_S_EXPORTING, STATUS);
	public static final MessageLiteral IPC_I_EXPORTED = new MessageLiteral("MBE_IPC_I0002", InformaticaPowerCenterExportLiterals.IPC_I_EXPORTED, INFO);
	public static final MessageLiteral IPC_W_NO_TARGET = new MessageLiteral("MBE_IPC_W0003", InformaticaPowerCenterExportLiterals.IPC_W_NO_TARGET, WARNING);
	public static final MessageLiteral IPC_E_UNKNOWN_CODEPAGE = new MessageLiteral("MBE_IPC_E0004", InformaticaPowerCenterExportLiterals.IPC_E_UNKNOWN_CODEPAGE, ERROR);
	public static final MessageLiteral IPC_E_CANNOT_WRITE = new MessageLiteral("MBE_IPC_E0005", InformaticaPowerCenterExportLiterals.IPC_E_CANNOT_WRITE, ERROR);
	/**
	 * These Value constants must stay declared above BP_EXPORT_OBJECTS. Java rejects a static
	 * initializer that names a later static field by its simple name, so moving them below would
	 * not compile.
	 */
	public static final BridgeOptionLiteral.Value BP_EXPORT_OBJECTS_ENUM_MAPPINGS = new BridgeOptionLiteral.Value(InformaticaPowerCenterExportLiterals.BP_EXPORT_OBJECTS_ENUM_MAPPINGS);
	public static final BridgeOptionLiteral.Value BP_EXPORT_OBJECTS_ENUM_SOURCES = new BridgeOptionLiteral.Value(InformaticaPowerCenterExportLiterals.BP_EXPORT_OBJECTS_ENUM_SOURCES);
	public static final BridgeOptionLiteral.Value BP_EXPORT_OBJECTS_ENUM_TARGETS = new BridgeOptionLiteral.Value(InformaticaPowerCenterExportLiterals.BP_EXPORT_OBJECTS_ENUM_TARGETS);
	public static final BridgeOptionLiteral BP_FILE = new BridgeOptionLiteral(BridgeOptionLiteral.Type.FILE, InformaticaPowerCenterExportLiterals.BP_FILE_NAME, InformaticaPowerCenterExportLiterals.BP_FILE_DESC, null);
	/**
	 * The mappings value is passed twice: once right after the description, and again as the first
	 * of the three values that follow. The trailing list therefore holds mappings, sources and
	 * targets.
	 */
	public static final BridgeOptionLiteral BP_EXPORT_OBJECTS = new BridgeOptionLiteral(InformaticaPowerCenterExportLiterals.BP_EXPORT_OBJECTS_NAME, InformaticaPowerCenterExportLiterals.BP_EXPORT_OBJECTS_DESC, BP_EXPORT_OBJECTS_ENUM_MAPPINGS, BP_EXPORT_OBJECTS_ENUM_MAPPINGS, BP_EXPORT_OBJECTS_ENUM_SOURCES, BP_EXPORT_OBJECTS_ENUM_TARGETS);
	/**
	 * This uses the constructor whose third argument is a boolean instead of a type and a default
	 * string. This one passes true, while BP_EXPORT_METADATA_EXTENSIONS passes false.
	 */
	public static final BridgeOptionLiteral BP_EXPORT_FOLDERS = new BridgeOptionLiteral(InformaticaPowerCenterExportLiterals.BP_EXPORT_FOLDERS_NAME, InformaticaPowerCenterExportLiterals.BP_EXPORT_FOLDERS_DESC, true);
	public static final BridgeOptionLiteral BP_DATABASE_TYPE = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, InformaticaPowerCenterExportLiterals.BP_DATABASE_TYPE_NAME, InformaticaPowerCenterExportLiterals.BP_DATABASE_TYPE_DESC, null);
	public static final BridgeOptionLiteral BP_DATABASE_NAME = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, InformaticaPowerCenterExportLiterals.BP_DATABASE_NAME_NAME, InformaticaPowerCenterExportLiterals.BP_DATABASE_NAME_DESC, null);
	/**
	 * Unlike the null defaults around it, the code page option takes its default from
	 * BP_CODEPAGE_DEFAULT.
	 */
	public static final BridgeOptionLiteral BP_CODEPAGE = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, InformaticaPowerCenterExportLiterals.BP_CODEPAGE_NAME, InformaticaPowerCenterExportLiterals.BP_CODEPAGE_DESC, InformaticaPowerCenterExportLiterals.BP_CODEPAGE_DEFAULT);
	/**
	 * The name, description and default all come from CaErwin8XmlExportLiterals, not from the
	 * export literals used by every other member of this class.
	 */
	public static final BridgeOptionLiteral BP_XML_INDENTATION__PRETTY_PRINTING_ = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, CaErwin8XmlExportLiterals.BP_XML_INDENTATION__PRETTY_PRINTING__NAME, CaErwin8XmlExportLiterals.BP_XML_INDENTATION__PRETTY_PRINTING__DESC, CaErwin8XmlExportLiterals.BP_XML_INDENTATION__PRETTY_PRINTING__DEFAULT);
	public static final BridgeOptionLiteral BP_EXPORT_METADATA_EXTENSIONS = new BridgeOptionLiteral(InformaticaPowerCenterExportLiterals.BP_EXPORT_METADATA_EXTENSIONS_NAME, InformaticaPowerCenterExportLiterals.BP_EXPORT_METADATA_EXTENSIONS_DESC, false);
	public static final BridgeOptionLiteral BP_PATH_TO_THE_INFORMATICA_INSTALLATION = new BridgeOptionLiteral(BridgeOptionLiteral.Type.DIRECTORY, InformaticaPowerCenterExportLiterals.BP_PATH_TO_THE_INFORMATICA_INSTALLATION_NAME, InformaticaPowerCenterExportLiterals.BP_PATH_TO_THE_INFORMATICA_INSTALLATION_DESC, null);
	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, InformaticaPowerCenterExportLiterals.BP_MISCELLANEOUS_NAME, InformaticaPowerCenterExportLiterals.BP_MISCELLANEOUS_DESC, null);

}
