package MITI.mimb.executable.requests;

import MITI.bridges.javabridgeinterface.DataQualityOptions;

/**
 * A request to run an operation of an import bridge with its options (such as data profiling);
 * it runs as a {@link DataQualityRequest}.
 */
public class GenericOperationRequest extends DataQualityRequest {

	public void setOptions(DataQualityOptions options) {
		setDataQualityOptions(options);
	}
}
