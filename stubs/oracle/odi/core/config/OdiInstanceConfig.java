package oracle.odi.core.config;

/**
 * Stands in for the class of the same name of the Oracle Data Integrator 11g SDK, which no public
 * registry serves: the repositories an ODI instance connects to (no work repository: null).
 */
public class OdiInstanceConfig
{
	private final MasterRepositoryDbInfo masterRepositoryDbInfo;
	private final WorkRepositoryDbInfo workRepositoryDbInfo;

	public OdiInstanceConfig(MasterRepositoryDbInfo masterRepositoryDbInfo, WorkRepositoryDbInfo workRepositoryDbInfo)
	{
		this.masterRepositoryDbInfo = masterRepositoryDbInfo;
		this.workRepositoryDbInfo = workRepositoryDbInfo;
	}

	public MasterRepositoryDbInfo getMasterRepositoryDbInfo()
	{
		return masterRepositoryDbInfo;
	}

	public WorkRepositoryDbInfo getWorkRepositoryDbInfo()
	{
		return workRepositoryDbInfo;
	}
}
