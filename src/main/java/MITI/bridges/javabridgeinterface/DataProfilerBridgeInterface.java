package MITI.bridges.javabridgeinterface;

import MITI.MIRException;
import MITI.util.log.MIRLogger;

/**
 * A launcher whose bridge also profiles the data of what it imports.
 */
public interface DataProfilerBridgeInterface {

	/**
	 * Profiles (and samples) the data of the objects the options name.
	 */
	void runDataQuality(String bridgeId, MimbOptions options, BridgeEnvironment environment,
			DataQualityOptions dataQualityOptions, MIRLogger log) throws MIRException;
}
