package oracle.odi.domain.topology;

import oracle.odi.domain.support.AbstractOdiEntity;

/**
 * Stands in for the class of the same name of the Oracle Data Integrator 11g SDK, which no public
 * registry serves: a data server (a database instance) of a technology.
 */
public class OdiDataServer extends AbstractOdiEntity
{
	private final String serverInstanceName;

	public OdiDataServer(Number id, String name, String serverInstanceName)
	{
		super(id, name);
		this.serverInstanceName = serverInstanceName;
	}

	public String getServerInstanceName()
	{
		return serverInstanceName;
	}
}
