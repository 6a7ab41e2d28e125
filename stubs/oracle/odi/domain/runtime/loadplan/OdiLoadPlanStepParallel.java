package oracle.odi.domain.runtime.loadplan;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the class of the same name of the Oracle Data Integrator 11g SDK, which no public
 * registry serves: a step of a load plan that runs its children at the same time.
 */
public class OdiLoadPlanStepParallel extends OdiLoadPlanStep
{
	private final List<OdiLoadPlanStep> childrenSteps = new ArrayList<OdiLoadPlanStep>();

	public OdiLoadPlanStepParallel(Number id, String name, int order)
	{
		super(id, name, order);
	}

	public List<OdiLoadPlanStep> getChildrenSteps()
	{
		return childrenSteps;
	}
}
