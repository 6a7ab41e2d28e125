package oracle.odi.domain.runtime.loadplan;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the class of the same name of the Oracle Data Integrator 11g SDK, which no public
 * registry serves: a step of a load plan that runs its children one after the other.
 */
public class OdiLoadPlanStepSerial extends OdiLoadPlanStep
{
	private final List<OdiLoadPlanStep> childrenSteps = new ArrayList<OdiLoadPlanStep>();

	public OdiLoadPlanStepSerial(Number id, String name, int order)
	{
		super(id, name, order);
	}

	public List<OdiLoadPlanStep> getChildrenSteps()
	{
		return childrenSteps;
	}
}
