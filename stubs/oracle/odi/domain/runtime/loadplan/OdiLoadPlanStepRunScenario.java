package oracle.odi.domain.runtime.loadplan;

import oracle.odi.domain.runtime.scenario.Tag;

/**
 * Stands in for the class of the same name of the Oracle Data Integrator 11g SDK, which no public
 * registry serves: a step of a load plan that runs a scenario (version -1: its latest one).
 */
public class OdiLoadPlanStepRunScenario extends OdiLoadPlanStep
{
	private final Tag scenarioTag;

	public OdiLoadPlanStepRunScenario(Number id, String name, int order, Tag scenarioTag)
	{
		super(id, name, order);
		this.scenarioTag = scenarioTag;
	}

	public Tag getScenarioTag()
	{
		return scenarioTag;
	}
}
