package MITI.bridges.norbevia.reportstudio.Import;

import MITI.sdk.MIRDataSet;

/**
 * A query of a report specification: its name and the data set of its data items (its root
 * tabular data set), which the report's layout and the other queries refer to.
 */
public class Query
{
	private final String name;
	private final MIRDataSet rootTabularDataSet;

	public Query(String name, MIRDataSet rootTabularDataSet)
	{
		this.name = name;
		this.rootTabularDataSet = rootTabularDataSet;
	}

	public String getName()
	{
		return name;
	}

	public MIRDataSet getRootTabularDataSet()
	{
		return rootTabularDataSet;
	}
}
