package oracle.odi.domain.model;

import oracle.odi.domain.support.AbstractOdiEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stands in for the class of the same name of the Oracle Data Integrator 11g SDK, which no public
 * registry serves: a group of datastores of a model (its global sub-model holds them all here).
 */
public class OdiSubModel extends AbstractOdiEntity
{
	private final List<OdiDataStore> dataStores = new ArrayList<OdiDataStore>();

	public OdiSubModel(String name)
	{
		super(null, name);
	}

	public Collection<OdiDataStore> getDataStores()
	{
		return dataStores;
	}

	void addDataStore(OdiDataStore dataStore)
	{
		dataStores.add(dataStore);
	}
}
