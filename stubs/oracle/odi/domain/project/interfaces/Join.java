package oracle.odi.domain.project.interfaces;

/**
 * Stands in for the class of the same name of the Oracle Data Integrator 11g SDK, which no public
 * registry serves: a join of the sources of a data set (an SQL condition).
 */
public class Join
{
	private final String sql;

	public Join(String sql)
	{
		this.sql = sql;
	}

	public String getSql()
	{
		return sql;
	}
}
