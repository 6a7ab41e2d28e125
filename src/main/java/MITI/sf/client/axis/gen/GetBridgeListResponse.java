package MITI.sf.client.axis.gen;

/**
 * The bridges of one direction (the request's attributes with the bridges found).
 */
public class GetBridgeListResponse extends BridgeListType {

	private BridgeType[] bridge;

	public BridgeType[] getBridge() {
		return bridge;
	}

	public void setBridge(BridgeType[] bridge) {
		this.bridge = bridge;
	}
}
