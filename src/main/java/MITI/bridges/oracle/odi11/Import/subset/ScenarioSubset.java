package MITI.bridges.oracle.odi11.Import.subset;

import MITI.MIRException;

import oracle.odi.domain.project.OdiInterface;
import oracle.odi.domain.project.OdiPackage;
import oracle.odi.domain.runtime.scenario.OdiScenario;

/**
 * A scenario of the subset, with the package or interface it was made of.
 */
public class ScenarioSubset extends AbstractExecutableSubset
{
	private final Long scenarioId;

	/**
	 * @param id the id of the step that runs the scenario, or the scenario's when the subset names it
	 */
	public ScenarioSubset(RepositorySubset repository, Long id, Long scenarioId, Long contextId, AbstractSubset caller, boolean isRuntimeItem)
	{
		super(repository, id, contextId, caller, isRuntimeItem);
		this.scenarioId = scenarioId;
	}

	@Override
	public void process() throws MIRException
	{
		if (isUsedInExecutionLine(caller, this))
			return;
		if (isRuntimeItem)
			repository.registerRuntimeItem(this);
		OdiScenario scenario = getEntityManager().findById(OdiScenario.class, scenarioId);
		if (scenario == null)
		{
			repository.registerError(String.format("Content %s_%d (%s with internal ID %d) is not available.", "SC", scenarioId, "Scenario", scenarioId));
			return;
		}
		repository.addScenarioId(scenarioId);
		if (scenario.getSourceComponentClass() == OdiPackage.class)
		{
			OdiPackage odiPackage = getEntityManager().findById(OdiPackage.class, scenario.getSourceComponentId());
			if (odiPackage != null)
				new PackageSubset(repository, odiPackage, contextId, this, false).process();
		}
		else if (scenario.getSourceComponentClass() == OdiInterface.class)
		{
			OdiInterface odiInterface = getEntityManager().findById(OdiInterface.class, scenario.getSourceComponentId());
			if (odiInterface != null)
				new InterfaceSubset(repository, odiInterface, contextId, this, false).process();
		}
	}
}
