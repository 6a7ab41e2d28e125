package MITI.bridges.metaintegration.multimodelxml.Export;

import java.io.File;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.javabridge.MultiModelExport;
import MITI.bridges.metaintegration.xml.Export.MIRMetaIntegrationXmlExport;
import MITI.messages.MIRMetaIntegrationXml.MBE_MIMMXML;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRModel;
import MITI.sdk.mix.MIRMIXExport;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;

/**
 * Writes a multi-model as MIR XML (MIX) files under a directory: the directory structure as main.xml
 * and the model of each of its contents in the file of the same name as in the source, at the chosen
 * verboseness. On request, the textual information (descriptions and comments) of the models is
 * removed first.
 */
public class MIRMetaIntegrationMultiModelXmlExport extends JavaBridge implements MultiModelExport, ModelTest {

	/**
	 * The MIX export level of the verboseness option, as the launcher maps it: 0 for low, 1 for
	 * high, 2 for anything else (medium).
	 */
	static byte getMixLevel(BridgeOptions options) {
		String verboseness = options.getValue(MBE_MIMMXML.BP_VERBOSENESS_LEVEL);
		if (verboseness.equals(MBE_MIMMXML.BP_VERBOSENESS_LEVEL_ENUM_LOW.getId()))
			return MIRMIXExport.MAXIMUM_OPTIMIZATION;
		if (verboseness.equals(MBE_MIMMXML.BP_VERBOSENESS_LEVEL_ENUM_HIGH.getId()))
			return MIRMIXExport.MINIMUM_OPTIMIZATION;
		return MIRMIXExport.LOW_OPTIMIZATION;
	}

	@Override
	public void run(MIRDirectoryStructureModel model, BridgeOptions options, MIRMixManager mixManager) throws MIRException {
		File directory = new File(options.getValue(MBE_MIMMXML.BP_DIRECTORY, true));
		directory.mkdirs();
		boolean removeText = options.getBooleanValue(MBE_MIMMXML.BP_REMOVE_TEXTUAL_INFORMATION);
		MIRMixManager output = new MIRMixManager(directory, getMixLevel(options));

		// the models first: saving one updates the model key of its content written in main.xml
		for (MIRContent content : new ObjectCollector<MIRContent>(new short[] { MIRElementType.CONTENT }).collect(model)) {
			if (content.getModel() == null && !mixManager.getFile(content).isFile())
				continue; // a content without model
			MIRModel contentModel = mixManager.loadModel(content);
			if (removeText)
				MIRMetaIntegrationXmlExport.removeTextualInformation(contentModel);
			output.saveModel(content);
			contentModel.delete(); // main.xml names the model file, it does not hold the model
		}
		if (removeText)
			MIRMetaIntegrationXmlExport.removeTextualInformation(model);
		output.saveDirectoryStructure(model);
	}

	/**
	 * The options are good when the directory is named and exists or can be made.
	 */
	@Override
	public boolean test(BridgeOptions options) throws MIRException {
		File directory = new File(options.getValue(MBE_MIMMXML.BP_DIRECTORY, true)).getAbsoluteFile();
		return directory.isDirectory() || directory.mkdirs();
	}
}
