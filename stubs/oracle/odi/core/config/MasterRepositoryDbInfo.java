package oracle.odi.core.config;

/**
 * Stands in for the class of the same name of the Oracle Data Integrator 11g SDK, which no public
 * registry serves: how to reach the database of the master repository.
 */
public class MasterRepositoryDbInfo
{
	private final String jdbcUrl;
	private final String jdbcDriverName;
	private final String jdbcUsername;
	private final String jdbcPassword;

	public MasterRepositoryDbInfo(String jdbcUrl, String jdbcDriverName, String jdbcUsername, String jdbcPassword)
	{
		this.jdbcUrl = jdbcUrl;
		this.jdbcDriverName = jdbcDriverName;
		this.jdbcUsername = jdbcUsername;
		this.jdbcPassword = jdbcPassword;
	}

	public String getJdbcUrl()
	{
		return jdbcUrl;
	}

	public String getJdbcDriverName()
	{
		return jdbcDriverName;
	}

	public String getJdbcUsername()
	{
		return jdbcUsername;
	}

	public String getJdbcPassword()
	{
		return jdbcPassword;
	}
}
