package MITI.bridges.ibm.wiscm.Export;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.MIRIbmWisCm8Xml.MBC_IBMCM;

import java.io.File;

/**
 * IBM InfoSphere Information Server 8 common model XML export: the model's databases, BI model
 * and reports written to a common model XMI file ({@link WisCmExporter}).
 */
public class MIRIbmWisCm8XmlExport extends WisCmXmlExport
{
	@Override
	protected File file(BridgeOptions options) throws MIRException
	{
		return new File(options.getValue(MBC_IBMCM.BP_FILE_E, true));
	}

	@Override
	protected WisCmExporter.Options options(BridgeOptions options)
	{
		return commonOptions(options);
	}
}
