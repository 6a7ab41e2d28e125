package MITI.bridges.javabridge;

import MITI.MIRException;
import MITI.sdk.MIRDirectoryStructureModel;

/**
 * A bridge that lists what can be imported (the content of a repository).
 */
public interface Browse {

	/**
	 * @param browseMode
	 *            what to list, as the bridge understands it
	 * @return the directory structure of what can be imported
	 */
	MIRDirectoryStructureModel browse(String browseMode, BridgeOptions options) throws MIRException;
}
