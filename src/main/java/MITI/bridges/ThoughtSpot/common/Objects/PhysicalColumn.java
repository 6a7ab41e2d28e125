package MITI.bridges.ThoughtSpot.common.Objects;

/**
 * A column of a physical table.
 */
public class PhysicalColumn extends BaseObject
{
}
