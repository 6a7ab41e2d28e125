package MITI.dataquality;

/**
 * The statistics that the data profiler computes on each column, each written as the attribute of
 * its name.
 */
public enum DataAnalyzerType
{
	/** the number of values that are not null */
	VALUE_COUNT("count"),
	/** the number of null values */
	NULL_COUNT("nulls"),
	/** the number of different values that are not null */
	DISTINCT_COUNT("distinct"),
	/** the least value (in numeric order when every value is a number) */
	MIN_VALUE("min"),
	/** the greatest value */
	MAX_VALUE("max");

	private final String attributeName;

	DataAnalyzerType(String attributeName)
	{
		this.attributeName = attributeName;
	}

	public String getAttributeName()
	{
		return attributeName;
	}
}
