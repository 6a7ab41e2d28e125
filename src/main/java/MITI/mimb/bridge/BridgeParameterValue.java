package MITI.mimb.bridge;

/**
 * A value of a bridge parameter: its id (what the bridge is given) and its value as displayed.
 */
public class BridgeParameterValue
{
    private final String id;
    private final String value;

    public BridgeParameterValue(String id, String value)
    {
        this.id = id;
        this.value = value;
    }

    public String getId()
    {
        return id;
    }

    public String getValue()
    {
        return value;
    }
}
