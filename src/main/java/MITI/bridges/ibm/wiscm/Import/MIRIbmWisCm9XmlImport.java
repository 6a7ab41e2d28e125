package MITI.bridges.ibm.wiscm.Import;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.javabridge.MultiModelImport;
import MITI.messages.MIRIbmWisCm9Xml.MBC_IBMCM;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.mix.MIRMixManager;

import java.io.File;

/**
 * IBM InfoSphere Information Server 9 (and later) common model XML import: the databases, BI
 * models and reports of a common model XMI file, as a multi-model ({@link WisCmImporter}); the
 * launcher turns a multi-model of one database into a single model.
 */
public class MIRIbmWisCm9XmlImport extends JavaBridge implements MultiModelImport, ModelTest
{
	@Override
	public MIRDirectoryStructureModel run(BridgeOptions options, MIRMixManager mixManager) throws MIRException
	{
		return new WisCmImporter(this::generateMetadataOrigin).run(new File(options.getValue(MBC_IBMCM.BP_FILE_I, true)), mixManager);
	}

	@Override
	public boolean test(BridgeOptions options) throws MIRException
	{
		return WisCmImporter.load(new File(options.getValue(MBC_IBMCM.BP_FILE_I, true))) != null;
	}
}
