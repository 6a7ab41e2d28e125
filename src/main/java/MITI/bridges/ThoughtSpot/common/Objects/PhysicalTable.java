package MITI.bridges.ThoughtSpot.common.Objects;

/**
 * A table of the database behind a logical table.
 */
public class PhysicalTable extends BaseObject
{
}
