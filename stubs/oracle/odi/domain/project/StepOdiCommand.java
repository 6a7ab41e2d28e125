package oracle.odi.domain.project;

import oracle.odi.domain.xrefs.expression.Expression;

/**
 * Stands in for the class of the same name of the Oracle Data Integrator 11g SDK, which no public
 * registry serves: a step of a package that runs an ODI tool command (OdiStartScen, ...).
 */
public class StepOdiCommand extends Step
{
	private final Expression commandExpression;

	public StepOdiCommand(Number id, String name, OdiPackage odiPackage, String command)
	{
		super(id, name, odiPackage);
		this.commandExpression = command == null ? null : new Expression(command);
	}

	public Expression getCommandExpression()
	{
		return commandExpression;
	}
}
