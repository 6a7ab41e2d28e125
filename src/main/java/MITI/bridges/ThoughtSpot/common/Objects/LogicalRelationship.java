package MITI.bridges.ThoughtSpot.common.Objects;

/**
 * A join between two logical tables.
 */
public class LogicalRelationship extends BaseObject
{
}
