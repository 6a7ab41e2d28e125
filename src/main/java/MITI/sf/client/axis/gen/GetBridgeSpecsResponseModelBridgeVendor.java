/*
 * Identifies the vendor of a bridge's tool by id, name and web text, each a plain string stored as
 * given and null until set.
 */
package MITI.sf.client.axis.gen;

/**
 * The vendor of the tool of a bridge.
 */
public class GetBridgeSpecsResponseModelBridgeVendor {

	private String id;

	private String name;

	private String web;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getWeb() {
		return web;
	}

	public void setWeb(String web) {
		this.web = web;
	}
}
