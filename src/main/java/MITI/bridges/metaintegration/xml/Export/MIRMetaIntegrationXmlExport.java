package MITI.bridges.metaintegration.xml.Export;

import java.io.File;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelExport;
import MITI.bridges.javabridge.ModelTest;
import MITI.messages.MIRMetaIntegrationXml.MBE_MIXML;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMIXExport;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;

/**
 * Writes a model as a MIR XML (MIX) file at the chosen verboseness: low writes the most compact
 * form (default values, reverse links and ids left out), high the most explicit one, medium the
 * writer's defaults. On request, the textual information (descriptions and comments) is removed
 * first.
 */
public class MIRMetaIntegrationXmlExport extends JavaBridge implements ModelExport, ModelTest {

	/**
	 * The MIX export level of the verboseness option, as the launcher maps it: 0 for low, 1 for
	 * high, 2 for anything else (medium).
	 */
	static byte getMixLevel(BridgeOptions options) {
		String verboseness = options.getValue(MBE_MIXML.BP_VERBOSENESS_LEVEL);
		if (verboseness.equals(MBE_MIXML.BP_VERBOSENESS_LEVEL_ENUM_LOW.getId()))
			return MIRMIXExport.MAXIMUM_OPTIMIZATION;
		if (verboseness.equals(MBE_MIXML.BP_VERBOSENESS_LEVEL_ENUM_HIGH.getId()))
			return MIRMIXExport.MINIMUM_OPTIMIZATION;
		return MIRMIXExport.LOW_OPTIMIZATION;
	}

	@Override
	public void run(MIRStoreModel model, BridgeOptions options, MIRMixManager mixManager) throws MIRException {
		File file = new File(options.getValue(MBE_MIXML.BP_FILE, true));
		if (options.getBooleanValue(MBE_MIXML.BP_REMOVE_TEXTUAL_INFORMATION))
			removeTextualInformation(model);
		new MIRMIXExport(getMixLevel(options)).run(file, model);
	}

	/**
	 * Empties the descriptions and comments of the model and of everything in it.
	 */
	public static void removeTextualInformation(MIRObject model) {
		for (MIRObject object : new ObjectCollector<MIRObject>(null).collect(model)) {
			if (object instanceof MIRElement)
				((MIRElement) object).setDescription("");
			if (object instanceof MIRModelObject)
				((MIRModelObject) object).setComment("");
		}
	}

	/**
	 * The options are good when the file is named and its directory exists or can be made.
	 */
	@Override
	public boolean test(BridgeOptions options) throws MIRException {
		File directory = new File(options.getValue(MBE_MIXML.BP_FILE, true)).getAbsoluteFile().getParentFile();
		return directory.isDirectory() || directory.mkdirs();
	}
}
