/*
 * Shared base for load plan importers that turns steps into model activity steps and links
 * run-scenario steps to the scenario contents they call. addStep delegates naming, ordering and
 * placement to a LoadPlanRuntimeActivityHelper built in the constructor around this object, and
 * the helper calls back into getScenarioInfo to describe a scenario's source.
 */
package MITI.bridges.oracle.odi11.Import;

import MITI.MIRException;
import MITI.bridges.oracle.odi.Import.AbstractMetadataImporter;
import MITI.bridges.oracle.odi.Import.ILoadPlanActivity;
import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.sdk.MIRActivityStep;
import MITI.sdk.MIRContainerStep;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDiEmbedding;
import MITI.sdk.MIRDiModel;

import java.util.List;

public abstract class LoadPlanRuntimeActivity extends AbstractEntityProcessor implements ILoadPlanActivity {
	LoadPlanRuntimeActivityHelper helper = null;

	public LoadPlanRuntimeActivity(AbstractMetadataImporter importProcessor) throws MIRException
	{
		super(importProcessor);
		helper = new LoadPlanRuntimeActivityHelper(this);
	}

	/**
	 * Does nothing, not even naming the step, when the model has no design content. When a
	 * scenario content is given, stepInit runs first, then the directory link and the Source
	 * Component property are added.
	 */
	protected void addStep(MIRDiModel stepModel, Long stepInternalID, String stepName,
	String stepNativeType, MIRContainerStep containerActivityStep, MIRActivityStep predecessorStep,
	MIRActivityStep activityStep, MIRDiDesignContent scenarioDesignContent, String condition,
		int order) {
		MIRDiDesignContent stepModelContent = helper.getStepModelContent(stepModel, stepName);
		if (stepModelContent == null)
			return;

		helper.stepInit(stepModel, stepName, stepNativeType, containerActivityStep,
				predecessorStep, activityStep, condition, order);
		if (scenarioDesignContent != null)
		{
			addStepDirectoryLink(stepModelContent, scenarioDesignContent, stepInternalID, BridgeUtils.getReference(activityStep));
			helper.addStepSourceComponentData(stepModel, activityStep, scenarioDesignContent,
					AbstractMetadataImporter.ScenarioIntoType.ScenarioSourceComponent);
		}
	}

	@SuppressWarnings("unchecked")
	protected void addStepDirectoryLink(MIRDiDesignContent stepContent, MIRDiDesignContent scenarioContent,
											Long stepInternalID, String reference)
	{
		MIRDiEmbedding link = BridgeUtils.createStepLink(reference, stepContent, scenarioContent,
				stepInternalID == null ? null : String.valueOf(stepInternalID));

		// Execution entries are keyed by the step content, the id as text and the scenario
		// content; a null id becomes the key "null". Only the first entry is logged, but every
		// matching entry gets the link, and with no entries the link is created but attached to
		// none.
		List<AbstractMetadataImporter.ExecutionEntry> steps = getImportProcessor().contextEvaluator.getExecutionEntry(stepContent, String.valueOf(stepInternalID), scenarioContent);
		if (steps.size() > 0)
		{
			AbstractMetadataImporter.ExecutionEntry entry = steps.get(0);
			BridgeUtils.debugMsg(" . added LoadPlan link from " + entry.executor.getPath() + "::" + link.getName() + " to " + entry.executed.getPath());
			for (AbstractMetadataImporter.ExecutionEntry entry2 : steps)
				entry2.setExecutionLink(link);
		}
	}

	/**
	 * Classifies by the design content's native id prefix but takes the name from the other
	 * argument: IN_ gives "Interface <name>", PG_ gives "Package <name>", and any other prefix
	 * gives null.
	 */
	@Override public String getScenarioInfo(MIRContent content, MIRDiDesignContent designContent) {
		String scenarioInfo = null;
		if (designContent.getNativeId().startsWith("IN_"))
			scenarioInfo = "Interface " + content.getName();
		else
			if (designContent.getNativeId().startsWith("PG_"))
			scenarioInfo = "Package " + content.getName();
		return scenarioInfo;
	}

}
