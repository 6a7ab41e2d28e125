/*
 * Resolves one load plan, either the one given or one looked up by id, and registers its id and
 * any runtime item with the shared RepositorySubset. It then walks the plan's step tree depth
 * first through serial and parallel children and every case branch, including the else branch.
 * Each run-scenario step resolves its scenario and hands it to a ScenarioSubset, with this load
 * plan as its caller.
 */
package MITI.bridges.oracle.odi11.Import.subset;

import MITI.MIRException;
import MITI.bridges.oracle.odi11.Import.LoadPlanRuntimeActivityHelper;

import oracle.odi.domain.runtime.loadplan.OdiCaseWhen;
import oracle.odi.domain.runtime.loadplan.OdiLoadPlan;
import oracle.odi.domain.runtime.loadplan.OdiLoadPlanStep;
import oracle.odi.domain.runtime.loadplan.OdiLoadPlanStepCase;
import oracle.odi.domain.runtime.loadplan.OdiLoadPlanStepParallel;
import oracle.odi.domain.runtime.loadplan.OdiLoadPlanStepRunScenario;
import oracle.odi.domain.runtime.loadplan.OdiLoadPlanStepSerial;
import oracle.odi.domain.runtime.scenario.OdiScenario;
import oracle.odi.domain.runtime.scenario.finder.IOdiScenarioFinder;

/**
 * A load plan of the subset, with the scenarios that its steps run.
 */
public class LoadPlanSubset extends AbstractExecutableSubset
{
	/**
	 * Null when the subset is built from an id; process then fills it by lookup.
	 */
	private OdiLoadPlan loadPlan = null;

	public LoadPlanSubset(RepositorySubset repository, Long id, Long contextId, AbstractSubset caller, boolean isRuntimeItem)
	{
		super(repository, id, contextId, caller, isRuntimeItem);
	}

	public LoadPlanSubset(RepositorySubset repository, OdiLoadPlan loadPlan, Long contextId, AbstractSubset caller, boolean isRuntimeItem)
	{
		// The id is read from the load plan itself, so this constructor needs a non-null loadPlan.
		super(repository, loadPlan.getLoadPlanId().longValue(), contextId, caller, isRuntimeItem);
		this.loadPlan = loadPlan;
	}

	@Override
	public void process() throws MIRException
	{
		// When isUsedInExecutionLine reports true for this caller, nothing is registered, looked
		// up or walked.
		if (isUsedInExecutionLine(caller, this))
			return;
		// The runtime item is registered before the lookup, so it stays recorded even when the
		// load plan then proves missing.
		if (isRuntimeItem)
			repository.registerRuntimeItem(this);
		if (loadPlan == null)
			loadPlan = getEntityManager().findById(OdiLoadPlan.class, id);
		if (loadPlan == null)
		{
			// For id 42 this records "Content LP_42 (Load Plan with internal ID 42) is not
			// available."
			repository.registerError(String.format("Content %s_%d (%s with internal ID %d) is not available.", "LP", id, "Load Plan", id));
			return;
		}
		repository.addLoadPlanId(id);
		processStep(loadPlan.getRootStep());
	}

	private void processStep(OdiLoadPlanStep step) throws MIRException
	{
		if (step instanceof OdiLoadPlanStepRunScenario)
		{
			IOdiScenarioFinder finder = (IOdiScenarioFinder) getEntityManager().getFinder(OdiScenario.class);
			OdiLoadPlanStepRunScenario run = (OdiLoadPlanStepRunScenario) step;
			// A tag whose version equals EXECUTE_LATEST_VERSION picks the newest scenario of that
			// name; any other version must match the tag exactly.
			OdiScenario scenario = LoadPlanRuntimeActivityHelper.EXECUTE_LATEST_VERSION.equals(run.getScenarioTag().getVersion())
					? finder.findLatestByName(run.getScenarioTag().getName(), true) : finder.findByTag(run.getScenarioTag());
			// A scenario that is not found is skipped without an error, unlike a missing load
			// plan; the step id becomes the ScenarioSubset's id.
			if (scenario != null)
				new ScenarioSubset(repository, step.getStepId().longValue(), scenario.getScenarioId().longValue(), contextId, this, false).process();
		}
		else if (step instanceof OdiLoadPlanStepSerial)
		{
			for (OdiLoadPlanStep child : ((OdiLoadPlanStepSerial) step).getChildrenSteps())
				processStep(child);
		}
		else if (step instanceof OdiLoadPlanStepParallel)
		{
			for (OdiLoadPlanStep child : ((OdiLoadPlanStepParallel) step).getChildrenSteps())
				processStep(child);
		}
		else if (step instanceof OdiLoadPlanStepCase)
		{
			// Step kinds other than these four add nothing.
			for (OdiCaseWhen when : ((OdiLoadPlanStepCase) step).getCaseWhenList())
				processStep(when.getRootStep());
			if (((OdiLoadPlanStepCase) step).getCaseElse() != null)
				processStep(((OdiLoadPlanStepCase) step).getCaseElse().getRootStep());
		}
	}
}
