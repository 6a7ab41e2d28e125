/*
 * Names the tool a bridge reads or writes, along with its previous name, supported versions and
 * web text, all as strings stored unchecked.
 */
package MITI.sf.client.axis.gen;

/**
 * The tool that a bridge reads or writes.
 */
public class GetBridgeSpecsResponseModelBridgeTool {

	private String name;

	private String previousName;

	/**
	 * A single string, not a list; splitting it into individual versions is left to the caller.
	 */
	private String versions;

	private String web;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPreviousName() {
		return previousName;
	}

	public void setPreviousName(String previousName) {
		this.previousName = previousName;
	}

	public String getVersions() {
		return versions;
	}

	public void setVersions(String versions) {
		this.versions = versions;
	}

	public String getWeb() {
		return web;
	}

	public void setWeb(String web) {
		this.web = web;
	}
}
