package oracle.odi.domain.runtime.loadplan;

import oracle.odi.domain.support.AbstractOdiEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stands in for the class of the same name of the Oracle Data Integrator 11g SDK, which no public
 * registry serves: a step of a load plan, its order among its siblings and the values it gives
 * the load plan's variables.
 */
public abstract class OdiLoadPlanStep extends AbstractOdiEntity
{
	private final int order;
	private final List<OdiLoadPlanStepVariable> loadPlanStepVariables = new ArrayList<OdiLoadPlanStepVariable>();

	protected OdiLoadPlanStep(Number id, String name, int order)
	{
		super(id, name);
		this.order = order;
	}

	public Number getStepId()
	{
		return getInternalId();
	}

	public int getOrder()
	{
		return order;
	}

	public Collection<OdiLoadPlanStepVariable> getLoadPlanStepVariables()
	{
		return loadPlanStepVariables;
	}
}
