package oracle.odi.domain.runtime.loadplan;

/**
 * Stands in for the class of the same name of the Oracle Data Integrator 11g SDK, which no public
 * registry serves: the branch of a case step run when no other branch is.
 */
public class OdiCaseElse
{
	private final String name;
	private final OdiLoadPlanStepSerial rootStep;

	public OdiCaseElse(String name, OdiLoadPlanStepSerial rootStep)
	{
		this.name = name;
		this.rootStep = rootStep;
	}

	public String getName()
	{
		return name;
	}

	public OdiLoadPlanStepSerial getRootStep()
	{
		return rootStep;
	}
}
