package MITI.converter;

import java.io.File;

import MITI.MIRException;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.DTLIB;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;
import MITI.util.file.FileUtil;

/**
 * Turns the MIX an import left in a directory into the form an export bridge takes: one model
 * (model.xml) or a multi-model (main.xml).
 */
public abstract class MIRModelConverter {

	/** The name of the model to take from a multi-model, "" for the first one. */
	protected String subsetValue = "";

	/**
	 * Names the model (such as the connection, or database) to take from a multi-model.
	 */
	public void setSubsetValue(String subsetValue) {
		this.subsetValue = subsetValue != null ? subsetValue : "";
	}

	/**
	 * Converts the MIX of the directory.
	 *
	 * @return false when it cannot be converted
	 */
	public abstract boolean run(File directory);

	/**
	 * Makes the model file of the directory from its multi-model when there is none: the model
	 * of the store content named by the subset value, else of the first store content.
	 *
	 * @return false when the multi-model has no such model, or when no import left a directory
	 */
	protected boolean toSingleModel(File directory) {
		if (directory == null)
			return false;
		File modelFile = MIRMixManager.getModelFile(directory);
		File multiModelFile = MIRMixManager.getMultiModelFile(directory);
		if (modelFile.exists() || !multiModelFile.exists())
			return true;
		try {
			MIRMixManager mixManager = new MIRMixManager(multiModelFile);
			MIRDirectoryStructureModel structure = mixManager.loadDirectoryStructure();
			ObjectCollector<MIRStoreContent> collector = new ObjectCollector<MIRStoreContent>(new short[] { MIRElementType.STORE_CONTENT });
			for (MIRStoreContent content : collector.collect(structure)) {
				if (!subsetValue.isEmpty() && !subsetValue.equalsIgnoreCase(content.getName()))
					continue;
				File file = mixManager.getFile(content);
				if (file.isFile() && mixManager.loadModel(content) instanceof MIRStoreModel)
					return FileUtil.copy(file, modelFile);
			}
		} catch (MIRException e) {
			BLIB.DBG_DEBUG.log(e, e.getMessage());
			return false;
		}
		DTLIB.NO_DATABASE_IN_MODEL.log(subsetValue);
		return false;
	}

	/**
	 * Makes the multi-model of the directory from its model file when there is none: a directory
	 * structure with one store content holding the model.
	 *
	 * @return false when the model cannot be read or the multi-model written, or when no import
	 *     left a directory
	 */
	protected boolean toMultiModel(File directory) {
		if (directory == null)
			return false;
		File modelFile = MIRMixManager.getModelFile(directory);
		File multiModelFile = MIRMixManager.getMultiModelFile(directory);
		if (multiModelFile.exists() || !modelFile.exists())
			return true;
		try {
			MIRModel model = new MIRMixManager().readFile(modelFile);
			MIRDirectoryStructureModel structure = new MIRDirectoryStructureModel();
			structure.setName(model.getName());
			MIRContent content = new MIRStoreContent();
			content.setName(model.getName());
			structure.addFolderContent(content);
			MIRMixManager mixManager = new MIRMixManager(multiModelFile);
			mixManager.copyModel(content, modelFile);
			mixManager.saveDirectoryStructure(structure);
			return true;
		} catch (MIRException e) {
			BLIB.DBG_DEBUG.log(e, e.getMessage());
			return false;
		}
	}
}
