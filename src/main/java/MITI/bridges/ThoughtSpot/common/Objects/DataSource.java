package MITI.bridges.ThoughtSpot.common.Objects;

/**
 * A data source: the connection that logical tables are loaded from.
 */
public class DataSource extends BaseObject
{
}
