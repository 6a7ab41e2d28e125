package MITI.mimb.bridge;

import java.util.Collection;

/**
 * A bridge as a MIMB driver lists it (id, display name, specification summary) or describes it
 * (with its description and parameters).
 */
public class Bridge
{
    private final BridgeId bridgeId;
    private final String displayName;
    private final String description;
    private final BridgeInfo info;
    private final Collection<BridgeParameter> parameters;

    /**
     * @param info null when the reply gave no specification
     * @param parameters null when the reply gave no parameters (a bridge list)
     */
    public Bridge(BridgeId bridgeId, String displayName, String description, BridgeInfo info, Collection<BridgeParameter> parameters)
    {
        this.bridgeId = bridgeId;
        this.displayName = displayName;
        this.description = description;
        this.info = info;
        this.parameters = parameters;
    }

    public BridgeId getBridgeId()
    {
        return bridgeId;
    }

    public String getDisplayName()
    {
        return displayName;
    }

    public String getDescription()
    {
        return description;
    }

    public BridgeInfo getInfo()
    {
        return info;
    }

    public Collection<BridgeParameter> getBridgeParameters()
    {
        return parameters;
    }
}
