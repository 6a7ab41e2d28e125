package oracle.odi.core.repository;

/**
 * Stands in for the class of the same name of the Oracle Data Integrator 11g SDK, which no public
 * registry serves: the master repository, as its SNP_LOC_REP row describes it.
 */
public class MasterRepository
{
	private final String name;
	private final String technologyCode;
	private final String repositorySignature;

	public MasterRepository(String name, String technologyCode, String repositorySignature)
	{
		this.name = name;
		this.technologyCode = technologyCode;
		this.repositorySignature = repositorySignature;
	}

	public String getName()
	{
		return name;
	}

	public String getTechnologyCode()
	{
		return technologyCode;
	}

	public String getRepositorySignature()
	{
		return repositorySignature;
	}
}
