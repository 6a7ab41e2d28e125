/*
 * Declares the single-model XML export's messages, verbosity values and options as public static
 * final constants, each constructed once at class initialization from
 * MetaIntegrationXmlExportLiterals. Messages pair a code with a level, STATUS or ERROR. Options
 * pair a name and description with either a type and default, a boolean default or a list of Value
 * choices. The multi-model export class takes a directory option, whereas this class takes a
 * single file.
 */
package MITI.messages.MIRMetaIntegrationXml;

import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.STATUS;

import MITI.literals.MetaIntegrationXmlExportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBE_MIXML class holds the error codes, messages and bridge parameters for the MIR XML export.
 * <p>
 *
 * @see MetaIntegrationXmlExportLiterals
 */
public class MBE_MIXML
{

	/**
	 * Prefix for MBE_MIXML: the name of the collection of its texts
	 */
	private static final String PREFIX = "MetaIntegrationXmlExport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		// Returns the name of the literals collection, not the MBE_MIXML_ code prefix used below.
		return PREFIX;
	}

	/**
	 * The sequence number runs on across levels, so S0001 is followed by E0002 and E0003, while
	 * the letter follows each message's level.
	 */
	public static final MessageLiteral PROCESSING = new MessageLiteral("MBE_MIXML_S0001", MetaIntegrationXmlExportLiterals.PROCESSING, STATUS);
	public static final MessageLiteral ERROR_MULTI_MODEL = new MessageLiteral("MBE_MIXML_E0002", MetaIntegrationXmlExportLiterals.ERROR_MULTI_MODEL, ERROR);
	public static final MessageLiteral ERROR_NO_MODEL = new MessageLiteral("MBE_MIXML_E0003", MetaIntegrationXmlExportLiterals.ERROR_NO_MODEL, ERROR);
	/**
	 * Declared before BP_VERBOSENESS_LEVEL because that initializer names them, and Java forbids
	 * such forward references in static initializers.
	 */
	public static final BridgeOptionLiteral.Value BP_VERBOSENESS_LEVEL_ENUM_LOW = new BridgeOptionLiteral.Value(MetaIntegrationXmlExportLiterals.BP_VERBOSENESS_LEVEL_ENUM_LOW);
	public static final BridgeOptionLiteral.Value BP_VERBOSENESS_LEVEL_ENUM_MEDIUM = new BridgeOptionLiteral.Value(MetaIntegrationXmlExportLiterals.BP_VERBOSENESS_LEVEL_ENUM_MEDIUM);
	public static final BridgeOptionLiteral.Value BP_VERBOSENESS_LEVEL_ENUM_HIGH = new BridgeOptionLiteral.Value(MetaIntegrationXmlExportLiterals.BP_VERBOSENESS_LEVEL_ENUM_HIGH);
	public static final BridgeOptionLiteral BP_FILE = new BridgeOptionLiteral(BridgeOptionLiteral.Type.FILE, MetaIntegrationXmlExportLiterals.BP_FILE_NAME, MetaIntegrationXmlExportLiterals.BP_FILE_DESC, null);
	/**
	 * LOW is the default, passed again with MEDIUM and HIGH as the listed values.
	 */
	public static final BridgeOptionLiteral BP_VERBOSENESS_LEVEL = new BridgeOptionLiteral(MetaIntegrationXmlExportLiterals.BP_VERBOSENESS_LEVEL_NAME, MetaIntegrationXmlExportLiterals.BP_VERBOSENESS_LEVEL_DESC, BP_VERBOSENESS_LEVEL_ENUM_LOW, BP_VERBOSENESS_LEVEL_ENUM_LOW, BP_VERBOSENESS_LEVEL_ENUM_MEDIUM, BP_VERBOSENESS_LEVEL_ENUM_HIGH);
	public static final BridgeOptionLiteral BP_REMOVE_TEXTUAL_INFORMATION = new BridgeOptionLiteral(MetaIntegrationXmlExportLiterals.BP_REMOVE_TEXTUAL_INFORMATION_NAME, MetaIntegrationXmlExportLiterals.BP_REMOVE_TEXTUAL_INFORMATION_DESC, false);
	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, MetaIntegrationXmlExportLiterals.BP_MISCELLANEOUS_NAME, MetaIntegrationXmlExportLiterals.BP_MISCELLANEOUS_DESC, null);

}
