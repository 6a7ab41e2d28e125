package MITI.server.services.common;

import MITI.util.log.MIRLogger;

/**
 * Switches for the checks that only debugging runs make.
 */
public class MMDebug {

	private MMDebug() {
	}

	/**
	 * @return true when the log is at debug level, so lineage graphs are validated as they are built
	 */
	public static boolean isDebugLineage() {
		return MIRLogger.getLogger().getLevel() >= 6;
	}
}
