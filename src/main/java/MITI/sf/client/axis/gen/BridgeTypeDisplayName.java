package MITI.sf.client.axis.gen;

/**
 * The display name of a bridge of a bridge list, flagged when the bridge was the last one used.
 */
public class BridgeTypeDisplayName {

	private String bridgeDisplayName;

	private boolean lastUsed;

	public String getBridgeDisplayName() {
		return bridgeDisplayName;
	}

	public void setBridgeDisplayName(String bridgeDisplayName) {
		this.bridgeDisplayName = bridgeDisplayName;
	}

	public void setLastUsed(boolean lastUsed) {
		this.lastUsed = lastUsed;
	}
}
