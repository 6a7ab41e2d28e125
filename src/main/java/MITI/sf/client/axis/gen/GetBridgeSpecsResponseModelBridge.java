/*
 * Groups the five parts of one bridge's extended specification, each held in its own class, as
 * GetBridgeSpecsResponse lists them. Each setter stores the part object by reference, so later
 * changes to that part show through the getter. Any part left unset reads as null.
 */
package MITI.sf.client.axis.gen;

/**
 * The extended specification of one bridge.
 */
public class GetBridgeSpecsResponseModelBridge {

	/**
	 * Holds the direction, identifier and capability flags of the bridge itself; the other four
	 * fields describe its vendor, tool, methodology and tool interface.
	 */
	private GetBridgeSpecsResponseModelBridgeBridge bridge;

	private GetBridgeSpecsResponseModelBridgeVendor vendor;

	private GetBridgeSpecsResponseModelBridgeTool tool;

	private GetBridgeSpecsResponseModelBridgeMethodology methodology;

	private GetBridgeSpecsResponseModelBridgeToolInterface toolInterface;

	public GetBridgeSpecsResponseModelBridgeBridge getBridge() {
		return bridge;
	}

	public void setBridge(GetBridgeSpecsResponseModelBridgeBridge bridge) {
		this.bridge = bridge;
	}

	public GetBridgeSpecsResponseModelBridgeVendor getVendor() {
		return vendor;
	}

	public void setVendor(GetBridgeSpecsResponseModelBridgeVendor vendor) {
		this.vendor = vendor;
	}

	public GetBridgeSpecsResponseModelBridgeTool getTool() {
		return tool;
	}

	public void setTool(GetBridgeSpecsResponseModelBridgeTool tool) {
		this.tool = tool;
	}

	public GetBridgeSpecsResponseModelBridgeMethodology getMethodology() {
		return methodology;
	}

	public void setMethodology(GetBridgeSpecsResponseModelBridgeMethodology methodology) {
		this.methodology = methodology;
	}

	public GetBridgeSpecsResponseModelBridgeToolInterface getToolInterface() {
		return toolInterface;
	}

	public void setToolInterface(GetBridgeSpecsResponseModelBridgeToolInterface toolInterface) {
		this.toolInterface = toolInterface;
	}
}
