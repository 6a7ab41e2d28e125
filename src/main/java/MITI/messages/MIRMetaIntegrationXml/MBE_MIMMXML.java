/*
 * Declares the multi-model XML export's status message, verbosity choices and options as public
 * static final constants, built in textual order at class initialization. Most texts come from
 * MetaIntegrationXmlExportLiterals, which the single-model export also reads. The message and the
 * directory option instead use MetaIntegrationMultiModelXmlExportLiterals, whose name prefix()
 * returns.
 */
package MITI.messages.MIRMetaIntegrationXml;

import static MITI.util.text.MessageLiteral.MessageLevel.STATUS;

import MITI.literals.MetaIntegrationMultiModelXmlExportLiterals;
import MITI.literals.MetaIntegrationXmlExportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBE_MIMMXML class holds the error codes, messages and bridge parameters for the MIR multi-model XML export.
 * <p>
 *
 * @see MetaIntegrationMultiModelXmlExportLiterals
 * @see MetaIntegrationXmlExportLiterals
 */
public class MBE_MIMMXML
{

	/**
	 * Prefix for MBE_MIMMXML: the name of the collection of its texts
	 */
	private static final String PREFIX = "MetaIntegrationMultiModelXmlExport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		// Returns the multi-model collection name even though most texts here are read from the
		// single-model literals class.
		return PREFIX;
	}

	public static final MessageLiteral PROCESSING = new MessageLiteral("MBE_MIMMXML_S0001", MetaIntegrationMultiModelXmlExportLiterals.PROCESSING, STATUS);
	/**
	 * These Value constants must stay above BP_VERBOSENESS_LEVEL, because Java rejects a
	 * simple-name forward reference in a static initializer, so moving them below would not
	 * compile.
	 */
	public static final BridgeOptionLiteral.Value BP_VERBOSENESS_LEVEL_ENUM_LOW = new BridgeOptionLiteral.Value(MetaIntegrationXmlExportLiterals.BP_VERBOSENESS_LEVEL_ENUM_LOW);
	public static final BridgeOptionLiteral.Value BP_VERBOSENESS_LEVEL_ENUM_MEDIUM = new BridgeOptionLiteral.Value(MetaIntegrationXmlExportLiterals.BP_VERBOSENESS_LEVEL_ENUM_MEDIUM);
	public static final BridgeOptionLiteral.Value BP_VERBOSENESS_LEVEL_ENUM_HIGH = new BridgeOptionLiteral.Value(MetaIntegrationXmlExportLiterals.BP_VERBOSENESS_LEVEL_ENUM_HIGH);
	public static final BridgeOptionLiteral BP_DIRECTORY = new BridgeOptionLiteral(BridgeOptionLiteral.Type.DIRECTORY, MetaIntegrationMultiModelXmlExportLiterals.BP_DIRECTORY_NAME, MetaIntegrationMultiModelXmlExportLiterals.BP_DIRECTORY_DESC, null);
	/**
	 * LOW is passed first as the default and then again, with MEDIUM and HIGH, as one of the three
	 * listed values.
	 */
	public static final BridgeOptionLiteral BP_VERBOSENESS_LEVEL = new BridgeOptionLiteral(MetaIntegrationXmlExportLiterals.BP_VERBOSENESS_LEVEL_NAME, MetaIntegrationXmlExportLiterals.BP_VERBOSENESS_LEVEL_DESC, BP_VERBOSENESS_LEVEL_ENUM_LOW, BP_VERBOSENESS_LEVEL_ENUM_LOW, BP_VERBOSENESS_LEVEL_ENUM_MEDIUM, BP_VERBOSENESS_LEVEL_ENUM_HIGH);
	/**
	 * Boolean form whose default is false.
	 */
	public static final BridgeOptionLiteral BP_REMOVE_TEXTUAL_INFORMATION = new BridgeOptionLiteral(MetaIntegrationXmlExportLiterals.BP_REMOVE_TEXTUAL_INFORMATION_NAME, MetaIntegrationXmlExportLiterals.BP_REMOVE_TEXTUAL_INFORMATION_DESC, false);
	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, MetaIntegrationXmlExportLiterals.BP_MISCELLANEOUS_NAME, MetaIntegrationXmlExportLiterals.BP_MISCELLANEOUS_DESC, null);

}
