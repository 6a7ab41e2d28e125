package oracle.odi.domain.runtime.loadplan;

import oracle.odi.domain.runtime.scenario.OdiScenarioFolder;
import oracle.odi.domain.support.AbstractOdiEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the class of the same name of the Oracle Data Integrator 11g SDK, which no public
 * registry serves: a load plan, a tree of steps that run scenarios, and its variables.
 */
public class OdiLoadPlan extends AbstractOdiEntity
{
	private final OdiScenarioFolder scenarioFolder;
	private OdiLoadPlanStepSerial rootStep;
	private final List<OdiLoadPlanVariable> variables = new ArrayList<OdiLoadPlanVariable>();

	public OdiLoadPlan(Number id, String name, OdiScenarioFolder scenarioFolder, OdiLoadPlanStepSerial rootStep)
	{
		super(id, name);
		this.scenarioFolder = scenarioFolder;
		this.rootStep = rootStep;
	}

	public Number getLoadPlanId()
	{
		return getInternalId();
	}

	public OdiScenarioFolder getScenarioFolder()
	{
		return scenarioFolder;
	}

	public OdiLoadPlanStepSerial getRootStep()
	{
		return rootStep;
	}

	public void setRootStep(OdiLoadPlanStepSerial rootStep)
	{
		this.rootStep = rootStep;
	}

	public List<OdiLoadPlanVariable> getVariables()
	{
		return variables;
	}
}
