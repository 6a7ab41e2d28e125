package MITI.bridges.javabridge;

import MITI.MIRException;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.mix.MIRMixManager;

/**
 * A bridge that imports a multi-model: a directory structure whose contents' models it saves
 * through the MIX manager.
 */
public interface MultiModelImport {

	/**
	 * @return the directory structure, which the framework saves as the multi-model file
	 */
	MIRDirectoryStructureModel run(BridgeOptions options, MIRMixManager mixManager) throws MIRException;
}
