package MITI.bridges.javabridge;

import MITI.MIRException;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;

/**
 * A bridge that exports one model, read from its MIX file.
 */
public interface ModelExport {

	void run(MIRStoreModel model, BridgeOptions options, MIRMixManager mixManager) throws MIRException;
}
