package MITI.bridges.json.Import;

import MITI.MIRException;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.file.common.bridge.ImportOptions;
import MITI.bridges.file.common.bridge.ModelNativeType;
import MITI.bridges.file.common.metadata.FileProcessorAbstract;
import MITI.bridges.file.common.mimb.ImportBridgeCommon;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.json.Import.mimb.JsonImportOptions;
import MITI.messages.MIRFileMetadataCommon.MBI_FILEMCOM;

/**
 * Import of a JSON file: the structure of the documents it holds (one object, or an array of
 * objects), inferred by the {@link JsonModeller}, as a class with its fields, nested objects and
 * arrays of objects becoming classes of their own.
 */
public class JsonImport extends ImportBridgeCommon {

	private JsonImportOptions jsonOptions = null;

	@Override
	protected ImportOptions createOptions(BridgeOptions bridgeOptions) throws MIRException {
		ImportOptions importOptions = super.createOptions(bridgeOptions);
		jsonOptions = new JsonImportOptions();
		jsonOptions.setFilePath(importOptions.getFilePath());
		jsonOptions.setMiscellaneous(bridgeOptions.getValue(MBI_FILEMCOM.BP_MISCELLANEOUS, false));
		return importOptions;
	}

	@Override
	protected FileProcessorAbstract getFileProcessor() throws MIRException {
		if (jsonOptions == null) {
			jsonOptions = new JsonImportOptions();
			jsonOptions.setMiscellaneous(options.getMisc());
		}
		jsonOptions.setFilePath(options.getFilePath());
		return new JsonMetadataLoader(options.getFilePath(), jsonOptions, new JsonModeller());
	}

	@Override
	protected MIRDataStoreVersion getMIRDataStoreVersion() {
		return new MIRDataStoreVersion("JSON", 1, 0, 0);
	}

	@Override
	public ModelNativeType getModelNativeType() {
		return ModelNativeType.JSON;
	}
}
