package oracle.odi.domain.model;

import oracle.odi.domain.support.AbstractOdiEntity;

/**
 * Stands in for the class of the same name of the Oracle Data Integrator 11g SDK, which no public
 * registry serves: a partition of a datastore that an interface targets.
 */
public class OdiPartition extends AbstractOdiEntity
{
	public OdiPartition(Number id, String name)
	{
		super(id, name);
	}
}
