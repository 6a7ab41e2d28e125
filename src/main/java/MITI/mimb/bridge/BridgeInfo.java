package MITI.mimb.bridge;

/**
 * The summary of a bridge's specification that the bridge list and information give: the tool
 * (product) it reads or writes and the bridge version.
 */
public class BridgeInfo
{
    private final String productName;
    private final String productCompany;
    private final String productVersion;
    private final String productWeb;
    private final String version;
    private final String methodology;
    private final boolean multiModel;

    public BridgeInfo(String productName, String productCompany, String productVersion, String productWeb, String version, String methodology, boolean multiModel)
    {
        this.productName = productName;
        this.productCompany = productCompany;
        this.productVersion = productVersion;
        this.productWeb = productWeb;
        this.version = version;
        this.methodology = methodology;
        this.multiModel = multiModel;
    }

    public String getProductName()
    {
        return productName;
    }

    public String getProductCompany()
    {
        return productCompany;
    }

    public String getProductVersion()
    {
        return productVersion;
    }

    public String getProductWeb()
    {
        return productWeb;
    }

    public String getVersion()
    {
        return version;
    }

    public String getMethodology()
    {
        return methodology;
    }

    /**
     * True when the bridge imports or exports a multi-model (a repository of several models).
     */
    public boolean isMultiModel()
    {
        return multiModel;
    }
}
