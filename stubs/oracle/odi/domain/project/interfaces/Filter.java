package oracle.odi.domain.project.interfaces;

/**
 * Stands in for the class of the same name of the Oracle Data Integrator 11g SDK, which no public
 * registry serves: a filter of a data set (an SQL condition on its sources).
 */
public class Filter
{
	private final String sql;

	public Filter(String sql)
	{
		this.sql = sql;
	}

	public String getSql()
	{
		return sql;
	}
}
