package MITI.sf.client.axis.gen;

/**
 * The extended specifications of the bridges asked for.
 */
public class GetBridgeSpecsResponse {

	private GetBridgeSpecsResponseModelBridge[] modelBridge;

	public GetBridgeSpecsResponseModelBridge[] getModelBridge() {
		return modelBridge;
	}

	public void setModelBridge(GetBridgeSpecsResponseModelBridge[] modelBridge) {
		this.modelBridge = modelBridge;
	}
}
