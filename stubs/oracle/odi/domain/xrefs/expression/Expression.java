package oracle.odi.domain.xrefs.expression;

/**
 * Stands in for the class of the same name of the Oracle Data Integrator 11g SDK, which no public
 * registry serves: the text of an expression (a command of a package step).
 */
public class Expression
{
	private final String text;

	public Expression(String text)
	{
		this.text = text;
	}

	public String getAsString()
	{
		return text;
	}
}
