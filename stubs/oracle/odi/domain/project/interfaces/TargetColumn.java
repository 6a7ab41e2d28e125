package oracle.odi.domain.project.interfaces;

/**
 * Stands in for the class of the same name of the Oracle Data Integrator 11g SDK, which no public
 * registry serves: a column of an interface's target and the expression that loads it (naming the
 * source columns by the alias of their datastore: ALIAS.COLUMN).
 */
public class TargetColumn
{
	private final String name;
	private final String expression;

	public TargetColumn(String name, String expression)
	{
		this.name = name;
		this.expression = expression;
	}

	public String getName()
	{
		return name;
	}

	/** The mapping expression, "" for a column the interface does not load. */
	public String getExpression()
	{
		return expression;
	}
}
