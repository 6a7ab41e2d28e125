package MITI.messages.MIRMetaIntegrationProfilingXml;

import MITI.literals.MetaIntegrationProfilingXmlExportLiterals;
import MITI.util.text.BridgeOptionLiteral;

/**
 * <p>
 * The MBE_PRFL class holds the error codes, messages and bridge parameters for the profiling XML export.
 * <p>
 *
 * @see MetaIntegrationProfilingXmlExportLiterals
 */
public class MBE_PRFL
{

	/**
	 * Prefix for MBE_PRFL: the name of the collection of its texts
	 */
	private static final String PREFIX = "MetaIntegrationProfilingXmlExport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		return PREFIX;
	}

	public static final BridgeOptionLiteral.Value BP_OUTPUT_FORMAT_XML = new BridgeOptionLiteral.Value(MetaIntegrationProfilingXmlExportLiterals.BP_OUTPUT_FORMAT_XML);
	public static final BridgeOptionLiteral.Value BP_OUTPUT_FORMAT_CSV = new BridgeOptionLiteral.Value(MetaIntegrationProfilingXmlExportLiterals.BP_OUTPUT_FORMAT_CSV);
	public static final BridgeOptionLiteral BP_OUTPUT_DIRECTORY = new BridgeOptionLiteral(BridgeOptionLiteral.Type.DIRECTORY, MetaIntegrationProfilingXmlExportLiterals.BP_OUTPUT_DIRECTORY_NAME, MetaIntegrationProfilingXmlExportLiterals.BP_OUTPUT_DIRECTORY_DESC, MetaIntegrationProfilingXmlExportLiterals.BP_FILE_DEFAULT);
	public static final BridgeOptionLiteral BP_OUTPUT_FORMAT = new BridgeOptionLiteral(MetaIntegrationProfilingXmlExportLiterals.BP_OUTPUT_FORMAT_NAME, MetaIntegrationProfilingXmlExportLiterals.BP_OUTPUT_FORMAT_DESC, BP_OUTPUT_FORMAT_XML, BP_OUTPUT_FORMAT_XML, BP_OUTPUT_FORMAT_CSV);
	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, MetaIntegrationProfilingXmlExportLiterals.BP_MISCELLANEOUS_NAME, MetaIntegrationProfilingXmlExportLiterals.BP_MISCELLANEOUS_DESC, MetaIntegrationProfilingXmlExportLiterals.BP_MISCELLANEOUS_DEFAULT);

}
