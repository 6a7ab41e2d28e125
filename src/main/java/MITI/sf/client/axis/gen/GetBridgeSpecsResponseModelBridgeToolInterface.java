/*
 * Tells how a bridge reaches its tool: an API text, a file text and a summary, each a plain string
 * stored as given and null until set.
 */
package MITI.sf.client.axis.gen;

/**
 * How a bridge reaches its tool: its API and files.
 */
public class GetBridgeSpecsResponseModelBridgeToolInterface {

	private String api;

	private String file;

	private String summary;

	public String getApi() {
		return api;
	}

	public void setApi(String api) {
		this.api = api;
	}

	public String getFile() {
		return file;
	}

	public void setFile(String file) {
		this.file = file;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}
}
