package MITI.bridges.javabridgeinterface;

import MITI.MIRException;
import MITI.util.log.MIRLogger;

/**
 * A launcher whose bridge runs generic operations (named operations on objects it imported).
 */
public interface MimbGenericOperationBridgeInterface {

	void runGenericOperation(String bridgeId, MimbOptions options, BridgeEnvironment environment,
			MimbGenericOperationOptions operationOptions, MIRLogger log) throws MIRException;
}
