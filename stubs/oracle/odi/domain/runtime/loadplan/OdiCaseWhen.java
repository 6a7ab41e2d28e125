package oracle.odi.domain.runtime.loadplan;

/**
 * Stands in for the class of the same name of the Oracle Data Integrator 11g SDK, which no public
 * registry serves: a branch of a case step, run when its variable has the branch's value.
 */
public class OdiCaseWhen
{
	private final String name;
	private final int order;
	private final Object value;
	private final OdiLoadPlanStepSerial rootStep;

	public OdiCaseWhen(String name, int order, Object value, OdiLoadPlanStepSerial rootStep)
	{
		this.name = name;
		this.order = order;
		this.value = value;
		this.rootStep = rootStep;
	}

	public String getName()
	{
		return name;
	}

	public int getOrder()
	{
		return order;
	}

	public Object getValue()
	{
		return value;
	}

	public OdiLoadPlanStepSerial getRootStep()
	{
		return rootStep;
	}
}
