package MITI.mimb.bridge;

/**
 * Names a bridge: its id (as the bridge list gives it, e.g. "DbtFile") and its direction.
 */
public class BridgeId
{
    public enum Direction
    {
        IMPORT, EXPORT
    }

    private final String id;
    private final Direction direction;

    public BridgeId(String id, Direction direction)
    {
        this.id = id;
        this.direction = direction;
    }

    public String getId()
    {
        return id;
    }

    public Direction getDirection()
    {
        return direction;
    }

    /**
     * True for an export bridge.
     */
    public boolean isExport()
    {
        return direction == Direction.EXPORT;
    }
}
