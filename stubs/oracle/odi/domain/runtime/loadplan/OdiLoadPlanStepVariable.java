package oracle.odi.domain.runtime.loadplan;

/**
 * Stands in for the class of the same name of the Oracle Data Integrator 11g SDK, which no public
 * registry serves: the value that a step gives a variable of its load plan.
 */
public class OdiLoadPlanStepVariable
{
	private final OdiLoadPlanVariable loadPlanVariable;
	private final Object value;

	public OdiLoadPlanStepVariable(OdiLoadPlanVariable loadPlanVariable, Object value)
	{
		this.loadPlanVariable = loadPlanVariable;
		this.value = value;
	}

	public OdiLoadPlanVariable getLoadPlanVariable()
	{
		return loadPlanVariable;
	}

	public Object getValue()
	{
		return value;
	}
}
