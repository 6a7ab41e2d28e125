package oracle.odi.domain.project.interfaces;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the class of the same name of the Oracle Data Integrator 11g SDK, which no public
 * registry serves: a data set of an interface, its sources with their filters and joins.
 */
public class DataSet
{
	private final String name;
	private final List<SourceDataStore> sourceDataStores = new ArrayList<SourceDataStore>();
	private final List<Filter> filters = new ArrayList<Filter>();
	private final List<Join> joins = new ArrayList<Join>();

	public DataSet(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public List<SourceDataStore> getSourceDataStores()
	{
		return sourceDataStores;
	}

	public List<Filter> getFilters()
	{
		return filters;
	}

	public List<Join> getJoins()
	{
		return joins;
	}
}
