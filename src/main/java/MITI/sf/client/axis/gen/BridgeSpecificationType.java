/*
 * Holds the summary fields of a bridge specification as plain properties, each read and written
 * through its own getter and setter with no checks.
 */
package MITI.sf.client.axis.gen;

/**
 * The summary of a bridge specification: the tool it reads or writes and the bridge version.
 */
public class BridgeSpecificationType {

	/**
	 * A primitive boolean, so it reads false until set; its getter is named isIsMultiModel after
	 * the field.
	 */
	private boolean isMultiModel;

	private String methodology;

	private String productCompany;

	private String productName;

	private String productVersion;

	private String productWeb;

	/**
	 * Kept apart from productVersion: the two are set and read independently, and neither is
	 * derived from the other.
	 */
	private String version;

	public boolean isIsMultiModel() {
		return isMultiModel;
	}

	public void setIsMultiModel(boolean isMultiModel) {
		this.isMultiModel = isMultiModel;
	}

	public String getMethodology() {
		return methodology;
	}

	public void setMethodology(String methodology) {
		this.methodology = methodology;
	}

	public String getProductCompany() {
		return productCompany;
	}

	public void setProductCompany(String productCompany) {
		this.productCompany = productCompany;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductVersion() {
		return productVersion;
	}

	public void setProductVersion(String productVersion) {
		this.productVersion = productVersion;
	}

	public String getProductWeb() {
		return productWeb;
	}

	public void setProductWeb(String productWeb) {
		this.productWeb = productWeb;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
