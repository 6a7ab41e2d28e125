package MITI.bridges.javabridgeinterface;

/**
 * What a bridge tells of itself: the tool it reads or writes, its version and its description.
 */
public class BridgeSpecification {

	private final String productWeb;
	private final String productCompany;
	private final String productName;
	private final String productVersion;
	private final String productInterface;
	private final String productCategory;
	private final String productCoverage;
	private final String productMethodology;
	private final String bridgeId;
	private final String bridgeVersion;
	private final String bridgeToolTip;
	private final boolean multiModel;
	private final boolean driverLiveDownloadEnabled;

	/**
	 * @param bridgeToolTip
	 *            the description of the bridge
	 * @param multiModel
	 *            whether the bridge imports or exports a multi-model (a directory of models)
	 * @param driverLiveDownloadEnabled
	 *            whether the drivers the bridge needs are downloaded on demand
	 */
	public BridgeSpecification(String productWeb, String productCompany, String productName, String productVersion,
			String productInterface, String productCategory, String productCoverage, String productMethodology,
			String bridgeId, String bridgeVersion, String bridgeToolTip, boolean multiModel,
			boolean driverLiveDownloadEnabled) {
		this.productWeb = productWeb;
		this.productCompany = productCompany;
		this.productName = productName;
		this.productVersion = productVersion;
		this.productInterface = productInterface;
		this.productCategory = productCategory;
		this.productCoverage = productCoverage;
		this.productMethodology = productMethodology;
		this.bridgeId = bridgeId;
		this.bridgeVersion = bridgeVersion;
		this.bridgeToolTip = bridgeToolTip;
		this.multiModel = multiModel;
		this.driverLiveDownloadEnabled = driverLiveDownloadEnabled;
	}

	public String getProductWeb() {
		return productWeb;
	}

	public String getProductCompany() {
		return productCompany;
	}

	public String getProductName() {
		return productName;
	}

	public String getProductVersion() {
		return productVersion;
	}

	public String getProductInterface() {
		return productInterface;
	}

	public String getProductCategory() {
		return productCategory;
	}

	public String getProductCoverage() {
		return productCoverage;
	}

	public String getProductMethodology() {
		return productMethodology;
	}

	public String getBridgeId() {
		return bridgeId;
	}

	public String getBridgeVersion() {
		return bridgeVersion;
	}

	public String getBridgeToolTip() {
		return bridgeToolTip;
	}

	public boolean getMultiModel() {
		return multiModel;
	}

	public boolean getDriverLiveDownloadEnabled() {
		return driverLiveDownloadEnabled;
	}
}
