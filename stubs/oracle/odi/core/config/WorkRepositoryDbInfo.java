package oracle.odi.core.config;

/**
 * Stands in for the class of the same name of the Oracle Data Integrator 11g SDK, which no public
 * registry serves: the work repository (by name) of a master repository.
 */
public class WorkRepositoryDbInfo
{
	private final String name;

	public WorkRepositoryDbInfo(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}
}
