package MITI.bridges.ThoughtSpot.common.Objects;

/**
 * A table of the logical layer: an imported or user-uploaded table, a worksheet or a view.
 */
public class LogicalTable extends BaseObject
{
}
