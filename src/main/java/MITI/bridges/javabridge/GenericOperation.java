package MITI.bridges.javabridge;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.MimbGenericOperationOptions;

/**
 * A bridge that runs generic operations, data profiling among them (DataQualityOptions).
 */
public interface GenericOperation {

	void runGenericOperation(BridgeOptions options, MimbGenericOperationOptions operationOptions) throws MIRException;
}
