package MITI.bridges.ThoughtSpot.common.Objects;

/**
 * A tag that objects are filed under.
 */
public class Tag extends BaseObject
{
}
