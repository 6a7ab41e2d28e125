package oracle.odi.domain.project;

/**
 * Stands in for the class of the same name of the Oracle Data Integrator 11g SDK, which no public
 * registry serves: a step of a package that runs an interface.
 */
public class StepInterface extends Step
{
	private final OdiInterface odiInterface;

	public StepInterface(Number id, String name, OdiPackage odiPackage, OdiInterface odiInterface)
	{
		super(id, name, odiPackage);
		this.odiInterface = odiInterface;
	}

	public OdiInterface getOdiInterface()
	{
		return odiInterface;
	}
}
