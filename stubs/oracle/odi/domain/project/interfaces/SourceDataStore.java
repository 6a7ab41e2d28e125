package oracle.odi.domain.project.interfaces;

import oracle.odi.domain.model.OdiDataStore;

/**
 * Stands in for the class of the same name of the Oracle Data Integrator 11g SDK, which no public
 * registry serves: a source of a data set, a datastore under an alias.
 */
public class SourceDataStore
{
	private final String alias;
	private final OdiDataStore boundTo;

	public SourceDataStore(String alias, OdiDataStore boundTo)
	{
		this.alias = alias;
		this.boundTo = boundTo;
	}

	public String getAlias()
	{
		return alias;
	}

	public String getName()
	{
		return boundTo.getName();
	}

	public OdiDataStore getBoundTo()
	{
		return boundTo;
	}
}
