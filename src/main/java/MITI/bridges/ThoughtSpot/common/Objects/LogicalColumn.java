package MITI.bridges.ThoughtSpot.common.Objects;

/**
 * A column of a logical table.
 */
public class LogicalColumn extends BaseObject
{
}
