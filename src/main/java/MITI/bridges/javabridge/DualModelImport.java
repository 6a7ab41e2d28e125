package MITI.bridges.javabridge;

import MITI.MIRException;

/**
 * A bridge that imports either one model or a multi-model. It imports a multi-model when its
 * launcher asks for one (a multi-model file) or when {@link #isMultiModel(BridgeOptions)} says so.
 */
public interface DualModelImport extends ModelImport, MultiModelImport {

	/**
	 * Whether the options ask for a multi-model.
	 */
	default boolean isMultiModel(BridgeOptions options) throws MIRException {
		return false;
	}
}
