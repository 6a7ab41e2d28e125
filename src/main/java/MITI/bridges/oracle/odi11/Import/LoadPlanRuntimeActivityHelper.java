/*
 * Does the model-side work for each load plan step. It checks that the model has design content,
 * then names and orders the step, places it in its container or the model, links it to its
 * predecessor and records which component a called scenario comes from. It calls back to its
 * ILoadPlanActivity only to describe that source component.
 */
package MITI.bridges.oracle.odi11.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRUdpLib;
import MITI.bridges.oracle.odi.Import.AbstractMetadataImporter;
import MITI.bridges.oracle.odi.Import.ILoadPlanActivity;
import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.sdk.MIRActivityStep;
import MITI.sdk.MIRContainerStep;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDiEmbedding;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRPropertyType;
import MITI.sdk.MIRPropertyValue;
import MITI.sdk.MIRStepReference;

public class LoadPlanRuntimeActivityHelper {
	/**
	 * Version value that stands for the latest scenario; it is matched as the suffix of a key
	 * built by buildScenarioNameWithVersion.
	 */
	public final static String EXECUTE_LATEST_VERSION = "-1";

	ILoadPlanActivity processor = null;

	public LoadPlanRuntimeActivityHelper(ILoadPlanActivity processor) throws MIRException
	{
		this.processor = processor;
	}

	/**
	 * Returns null, logging the step name, when the model is missing or its content is not a
	 * design content; addStep treats null as a reason to skip the step.
	 */
	public MIRDiDesignContent getStepModelContent(MIRDiModel activityModel, String nameForErrorMessage)
	{
		if (activityModel == null)
		{
			BridgeUtils.debugMsg("ActivityModel of Step '" + nameForErrorMessage + "' in not set");
			return null;
		}

		MIRDiDesignContent stepContent = null;
		if (activityModel.getContent() instanceof MIRDiDesignContent)
				stepContent = (MIRDiDesignContent) activityModel.getContent();
		if (stepContent == null)
		{
			BridgeUtils.debugMsg("DiDesignActivityContent of Model '" + activityModel.getName() + "' in not set");
			return null;
		}
		return stepContent;
	}

	@SuppressWarnings("boxing")
	public void stepInit(MIRDiModel model, String stepName, String stepNativeType,
	MIRContainerStep containerActivityStep, MIRActivityStep predecessorStep, MIRActivityStep activityStep,
		String condition, int order) {
		activityStep.setName(BridgeUtils.fixStepName(stepName));
		activityStep.setNativeType(stepNativeType);

		// Order is stored as a Step Index property of SQL_INTEGER type, fetched from the model for
		// the step's element type; e.g. order 2 is stored as the text "2".
		MIRPropertyType propertyType = MIRUdpLib.fetchPropertyType(model, activityStep.getElementType(), "Step Index", (byte) 0,
				"USER", "", "SQL_INTEGER", true);
		MIRPropertyValue propertyValue = new MIRPropertyValue();
		propertyValue.addElement(activityStep);
		propertyValue.addPropertyType(propertyType);
		propertyValue.setValue(String.valueOf(order));

		String activityString = "";

		// A step goes into its container when one is given and otherwise straight into the model;
		// the chosen phrase only shapes the reference name below.
		if (containerActivityStep != null)
		{
			activityString = " contains ";
			containerActivityStep.addActivityStepUniqueName(activityStep, '_');
		}
		else
		{
			activityString = " is source of ";
			model.addActivityStepUniqueName(activityStep, '_');
		}

		// A predecessor produces a step reference that carries the condition and is named, e.g.,
		// "Serial contains Run" inside a container or "Start is source of Run" at model level.
		if (predecessorStep != null)
		{
			MIRStepReference stepReference = new MIRStepReference();
			stepReference.addPredecessorStepElement(predecessorStep);
			stepReference.addSuccessorStepElement(activityStep);
			stepReference.setCondition(condition);
			stepReference.setName(predecessorStep.getName() + activityString + activityStep.getName());
		}
	}

	public void addStepSourceComponentData(MIRDiModel model, MIRActivityStep activityStep, MIRDiDesignContent scenarioContent,
		AbstractMetadataImporter.ScenarioIntoType type) {
		// The scenario's source is the interface or package that the scenario's link runs. The
		// value may be null when the source's native id has no known prefix.
		MIRDiDesignContent source = scenarioContent;
		// With several client embeddings the last one iterated wins; with none, the scenario
		// content itself is classified.
		for (MIRDiEmbedding link : scenarioContent.getClientOfDiEmbeddings())
			source = link.getSupplierDiDesignContent();
		String sourceInformation = processor.getScenarioInfo(source, source);
		MIRPropertyType propertyType = MIRUdpLib.fetchPropertyType(model, activityStep.getElementType(), "Source Component", (byte) 0,
				"USER", "", "varchar", true);
		MIRPropertyValue propertyValue = new MIRPropertyValue();
		propertyValue.addElement(activityStep);
		propertyValue.addPropertyType(propertyType);
		propertyValue.setValue(sourceInformation);
	}

	/**
	 * Joins name and version with a single space, e.g. "LOAD_SALES" and "3" give "LOAD_SALES 3".
	 */
	public static String buildScenarioNameWithVersion(String scenarioName, String version)
	{ return scenarioName + " " + version; }
}
