package MITI.mimb.driver;

import MITI.mimb.bridge.BridgeId;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A bridge to run and its parameter values (parameter id to value).
 */
public class BridgeConfiguration
{
    private final BridgeId bridgeId;
    private Map<String, String> bridgeOptions = new LinkedHashMap<String, String>();
    private boolean areFilesLocal = true;
    private String bridgeDisplayName = null;

    public BridgeConfiguration(BridgeId bridgeId)
    {
        this.bridgeId = bridgeId;
    }

    public BridgeId getBridgeId()
    {
        return bridgeId;
    }

    public Map<String, String> getBridgeOptions()
    {
        return bridgeOptions;
    }

    /**
     * null sets no values.
     */
    public void setBridgeOptions(Map<String, String> bridgeOptions)
    {
        this.bridgeOptions = (bridgeOptions != null) ? bridgeOptions : new LinkedHashMap<String, String>();
    }

    /**
     * True when the files the parameters name are on the machine of the MIMB that runs the bridge
     * (a remote driver transfers them otherwise).
     */
    public void setAreFilesLocal(boolean areFilesLocal)
    {
        this.areFilesLocal = areFilesLocal;
    }

    public boolean getAreFilesLocal()
    {
        return areFilesLocal;
    }

    /**
     * The display name the run logs for the bridge; null for the bridge's own.
     */
    public String getBridgeDisplayName()
    {
        return bridgeDisplayName;
    }

    public void setBridgeDisplayName(String bridgeDisplayName)
    {
        this.bridgeDisplayName = bridgeDisplayName;
    }
}
