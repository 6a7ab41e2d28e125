package oracle.odi.core.repository;

/**
 * Stands in for the class of the same name of the Oracle Data Integrator 11g SDK, which no public
 * registry serves: a work repository, as its SNP_REM_REP row describes it.
 */
public class WorkRepository
{
	private final String name;
	private final String technologyCode;
	private final int shortId;

	public WorkRepository(String name, String technologyCode, int shortId)
	{
		this.name = name;
		this.technologyCode = technologyCode;
		this.shortId = shortId;
	}

	public String getName()
	{
		return name;
	}

	public String getTechnologyCode()
	{
		return technologyCode;
	}

	public int getShortId()
	{
		return shortId;
	}
}
