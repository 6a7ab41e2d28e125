package MITI.bridges.javabridge;

import MITI.MIRException;
import MITI.sdk.MIRStoreModel;

/**
 * A bridge that imports one model.
 */
public interface ModelImport {

	/**
	 * @return the imported model, which the framework writes as a MIX file
	 */
	MIRStoreModel run(BridgeOptions options) throws MIRException;
}
