/*
 * Turns an ODI load plan into a data-integration design content holding one model whose activity
 * steps mirror the plan's step tree. importLoadPlan first asks getContent to find or create the
 * content under the directory's scenarios folder. createLoadPlanModel then builds the model and
 * hands the root step to processLoadPlanSteps, which recurses through serial, parallel and case
 * steps and turns each run-scenario step into an embedded call to that scenario's content. Every
 * step is attached through the inherited addStep, which relies on a shared helper to name steps,
 * record their order and link them to containers and predecessors.
 */
package MITI.bridges.oracle.odi11.Import;

import MITI.MIRException;
import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIROracleDataIntegrator11.MBI_ODI;
import MITI.sdk.MIRActivityStep;
import MITI.sdk.MIRContainerStep;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIREmbeddedCallStep;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRParameterDefinition;

import java.util.Collection;
import java.util.List;

import oracle.odi.core.persistence.IOdiEntityManager;
import oracle.odi.domain.project.OdiVariable;
import oracle.odi.domain.runtime.loadplan.OdiCaseElse;
import oracle.odi.domain.runtime.loadplan.OdiCaseWhen;
import oracle.odi.domain.runtime.loadplan.OdiLoadPlan;
import oracle.odi.domain.runtime.loadplan.OdiLoadPlanStep;
import oracle.odi.domain.runtime.loadplan.OdiLoadPlanStepCase;
import oracle.odi.domain.runtime.loadplan.OdiLoadPlanStepParallel;
import oracle.odi.domain.runtime.loadplan.OdiLoadPlanStepRunScenario;
import oracle.odi.domain.runtime.loadplan.OdiLoadPlanStepSerial;
import oracle.odi.domain.runtime.loadplan.OdiLoadPlanStepVariable;
import oracle.odi.domain.runtime.loadplan.OdiLoadPlanVariable;
import oracle.odi.domain.runtime.scenario.OdiScenario;
import oracle.odi.domain.runtime.scenario.OdiScenarioFolder;
import oracle.odi.domain.runtime.scenario.Tag;
import oracle.odi.domain.runtime.scenario.finder.IOdiScenarioFinder;
import oracle.odi.domain.support.AbstractRepositoryEntity;


public class LoadPlanProcessor extends LoadPlanRuntimeActivity {
	public LoadPlanProcessor(LowMemoryStrategyProcessor importProcessor) throws MIRException {
		super(importProcessor);
	}

	/**
	 * Returns null and builds nothing when getContent finds no scenarios folder; otherwise the
	 * returned content already holds the new model.
	 */
	public MIRDiDesignContent importLoadPlan(IOdiEntityManager odiConnection, OdiLoadPlan entity)
	{
		MIRDiDesignContent content = (MIRDiDesignContent) getContent(entity);
		if (content != null)
			createLoadPlanModel(entity, content, odiConnection);
		return content;
	}

	private void createLoadPlanModel(OdiLoadPlan odiLoadPlan, MIRDiDesignContent content, IOdiEntityManager odiConnection)
	{
		String nativeType = content.getNativeType();
		BridgeUtils.debugMsg("Importing Load Plan '" + odiLoadPlan.getName() + "'");

		// The model takes its name, native type and timestamps from the content rather than from
		// the load plan entity.
		MIRDiModel model = new MIRDiModel();
		model.setName(content.getName());
		model.setNativeType(nativeType);
		model.setCreationTime(content.getCreationTime());
		model.setModificationTime(content.getLastModificationTime());

		setSystemType(model);
		createMetaOrigin(model);
		// The model must be attached before any step is added, because addStep finds the step
		// content through the model and silently skips every step when there is none.
		attachModelToContent(model, content);

		// The root call passes no container, predecessor or condition, so the top step goes
		// straight into the model with no incoming step reference.
		processLoadPlanSteps((IOdiScenarioFinder) odiConnection.getFinder(OdiScenario.class), model, odiLoadPlan,
			odiLoadPlan.getRootStep(), null, null, "");
		// This relies on the metadata origin created by createMetaOrigin before the steps were
		// processed.
		model.getMetadataOrigin().setProfileId(ProfileIds.ORACLE_DATA_INTEGRATOR__LOADPLAN);
	}

	/**
	 * Adds one step, and recursively its children, to the model. The new step is placed in
	 * containerStep, and predecessorStep, when not null, gets a step reference to it carrying
	 * conditionName. Serial and parallel children keep the parent's predecessor rather than the
	 * new container, while case branches use the case container as their predecessor. Steps of any
	 * other type are skipped without a record.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void processLoadPlanSteps(IOdiScenarioFinder scenarioFinder, MIRDiModel model, OdiLoadPlan odiLoadPlan, OdiLoadPlanStep odiLoadPlanStep,
	MIRContainerStep containerStep, MIRActivityStep predecessorStep,
		String conditionName)
	{
		if (odiLoadPlanStep == null)
		{
			BridgeUtils.debugMsg(". Load Plan Step is undefined");
			return;
		}

		BridgeUtils.debugMsg(". Importing Load Plan Step '" + odiLoadPlanStep.getName() + "'");
		// The step id becomes the internal id of the scenario link; WHEN and ELSE containers below
		// reuse the case step's id.
		Long internalID = odiLoadPlanStep.getStepId().longValue();
		String name = odiLoadPlanStep.getName();
		String type = odiLoadPlanStep.getClass().getSimpleName();
		String condition = conditionName;
		// -1 is only a default; each handled branch overwrites it with the step's own order.
		int order = -1;

		if (odiLoadPlanStep instanceof OdiLoadPlanStepRunScenario)
		{
			order = ((OdiLoadPlanStepRunScenario) odiLoadPlanStep).getOrder();
			MIREmbeddedCallStep activityStep = new MIREmbeddedCallStep();

			Tag scenarioTag = ((OdiLoadPlanStepRunScenario) odiLoadPlanStep).getScenarioTag();
			String scenarioName = scenarioTag.getName();
			String scenarioVersion = scenarioTag.getVersion();
			String scenarioNameWithVersion = LoadPlanRuntimeActivityHelper.buildScenarioNameWithVersion(scenarioName, scenarioVersion);

			OdiScenario odiScenario = null;
			// The suffix test runs on the joined string, e.g. name LOAD_SALES with version -1
			// gives "LOAD_SALES -1". When the finder returns a scenario, the key is rebuilt from
			// its real name and version; otherwise the key keeps -1 and is looked up as it is.
			if (scenarioNameWithVersion.endsWith(LoadPlanRuntimeActivityHelper.EXECUTE_LATEST_VERSION))
			{
				odiScenario = scenarioFinder.findLatestByName(scenarioName, true);
				if (odiScenario != null)
					scenarioNameWithVersion = LoadPlanRuntimeActivityHelper.buildScenarioNameWithVersion(odiScenario.getName(), odiScenario.getVersion());
				else
				{
					BridgeUtils.debugMsg(". Can't find last version of Scenario '" + scenarioName + "' for Step '" + odiLoadPlanStep.getName() + "'");
				}
			}

			MIRDiDesignContent scenarioContent = getDirectoryProcessor().getScenarioDesignContent(null, scenarioNameWithVersion);
			// A missing scenario content drops the whole step: nothing is added to the model and
			// its parameters are not read.
			if (scenarioContent == null)
			{
				MBI_ODI.DBG.log(new Object[]
				{ "STEP '" + name + "' Scenario '" + scenarioNameWithVersion + " not found." });
				return;
			}

			// Passing the scenario content makes addStep also link the step to the called scenario
			// and record its source component.
			addStep(model, internalID, name, type, containerStep, predecessorStep, activityStep, scenarioContent, condition, order);

			// Parameters are matched by name, ignoring case. Each plan variable is compared with
			// every variable value set on this step, and each match adds one parameter definition
			// typed by the variable's data type name. A null value becomes an empty string, and
			// plan variables with no value on this step add nothing.
			List<OdiLoadPlanVariable> paramList = (List<OdiLoadPlanVariable>) (List) odiLoadPlan.getVariables();
			for (OdiLoadPlanVariable param : paramList)
			{
				String paramName = param.getName();

				Collection<OdiLoadPlanStepVariable> paramValues = (Collection<OdiLoadPlanStepVariable>) (Collection) odiLoadPlanStep.getLoadPlanStepVariables();
				for (OdiLoadPlanStepVariable value : paramValues)
				{
					String paramValueName = value.getLoadPlanVariable().getName();

					if (paramValueName.equalsIgnoreCase(paramName))
					{
						OdiVariable.DataType paramType = value.getLoadPlanVariable().getDataType();
						String paramValValue = "";
						if (value.getValue() != null)
							paramValValue = value.getValue().toString();

						MIRParameterDefinition paramDefinition = new MIRParameterDefinition();
						paramDefinition.setName(paramValueName);
						paramDefinition.setNativeType(paramType.name());
						paramDefinition.setValue(paramValValue);
						activityStep.addParameterDefinition(paramDefinition);
					}
				}

			}
		}
		else if (odiLoadPlanStep instanceof OdiLoadPlanStepCase)
		{
			// The case container is added with an empty condition; each WHEN and the ELSE become
			// child containers that also take the case container as their predecessor.
			order = ((OdiLoadPlanStepCase) odiLoadPlanStep).getOrder();
			OdiLoadPlanStepCase odiLoadPlanStepCase = (OdiLoadPlanStepCase) odiLoadPlanStep;

			OdiLoadPlanVariable variable = odiLoadPlanStepCase.getTestVariable();

			MIRContainerStep baseContainerActivityStep = new MIRContainerStep();
			addStep(model, internalID, name, type, containerStep, predecessorStep, baseContainerActivityStep, null, "", order);

			List<OdiCaseWhen> whenConditions = (List<OdiCaseWhen>) (List) odiLoadPlanStepCase.getCaseWhenList();
			MIRActivityStep caseElse = null;

			for (OdiCaseWhen condition2 : whenConditions)
			{
				// Steps nested in a WHEN get a condition built from the test variable's name and
				// the branch value, such as "REGION=EU", while the WHEN container's own reference
				// keeps the incoming condition.
				String whenCondition = variable.getName() + "=" + condition2.getValue();

				MIRContainerStep activityStep = new MIRContainerStep();
				addStep(model, internalID, condition2.getName(), OdiCaseWhen.class.getSimpleName(), baseContainerActivityStep, baseContainerActivityStep, activityStep,
					null, condition, condition2.getOrder());

				List<OdiLoadPlanStep> nestedSteps = (List<OdiLoadPlanStep>) (List) condition2.getRootStep().getChildrenSteps();
				for (OdiLoadPlanStep loadPlanStep : nestedSteps)
					processLoadPlanSteps(scenarioFinder, model, odiLoadPlan, loadPlanStep, activityStep, activityStep, whenCondition);
			}

			OdiCaseElse odiCaseElse = odiLoadPlanStepCase.getCaseElse();

			if (odiCaseElse != null)
			{
				MIRContainerStep activityStep = new MIRContainerStep();
				// The ELSE container always gets order 0.
				addStep(model, internalID, odiCaseElse.getName(), OdiCaseElse.class.getSimpleName(), baseContainerActivityStep, baseContainerActivityStep,
					activityStep, null, condition, 0);

				OdiLoadPlanStep odiCaseElseStep = odiCaseElse.getRootStep();
				// A serial root under ELSE is flattened, so its children sit directly in the ELSE
				// container; any other root step is processed as a single child. Either way the
				// condition is "case-else".
				if (odiCaseElseStep instanceof OdiLoadPlanStepSerial)
				{
					for (OdiLoadPlanStep loadPlanStep : (List<OdiLoadPlanStep>) (List) ((OdiLoadPlanStepSerial) odiCaseElseStep).getChildrenSteps())
						processLoadPlanSteps(scenarioFinder, model, odiLoadPlan, loadPlanStep, activityStep, activityStep, "case-else");
				}
				else
					processLoadPlanSteps(scenarioFinder, model, odiLoadPlan, odiCaseElseStep, activityStep, activityStep, "case-else");
			}
		}
		else if (odiLoadPlanStep instanceof OdiLoadPlanStepSerial)
		{
			order = ((OdiLoadPlanStepSerial) odiLoadPlanStep).getOrder();

			MIRContainerStep activityStep = new MIRContainerStep();
			addStep(model, internalID, name, type, containerStep, predecessorStep, activityStep, null, condition, order);

			// Children are placed inside the serial container but keep this step's own
			// predecessor, so each child gets a reference from that predecessor, or none at the
			// root.
			for (OdiLoadPlanStep loadPlanStep : (List<OdiLoadPlanStep>) (List) ((OdiLoadPlanStepSerial) odiLoadPlanStep).getChildrenSteps())
				processLoadPlanSteps(scenarioFinder, model, odiLoadPlan, loadPlanStep, activityStep, predecessorStep, condition);

		}
		else if (odiLoadPlanStep instanceof OdiLoadPlanStepParallel)
		{
			order = ((OdiLoadPlanStepParallel) odiLoadPlanStep).getOrder();
			MIRContainerStep activityStep = new MIRContainerStep();
			addStep(model, internalID, name, type, containerStep, predecessorStep, activityStep, null, condition, order);

			// As in the serial case, siblings get no references between them; their order is kept
			// only in each child's Step Index.
			for (OdiLoadPlanStep loadPlanStep : (List<OdiLoadPlanStep>) (List) ((OdiLoadPlanStepParallel) odiLoadPlanStep).getChildrenSteps())
				processLoadPlanSteps(scenarioFinder, model, odiLoadPlan, loadPlanStep, activityStep, predecessorStep, condition);
		}
	}

	protected String getName(AbstractRepositoryEntity entity)
	{
		OdiLoadPlan loadplan = (OdiLoadPlan) entity;
		return loadplan.getName();
	}

	protected String getDescription(AbstractRepositoryEntity entity)
	{
		OdiLoadPlan loadplan = (OdiLoadPlan) entity;
		return loadplan.getDescription();
	}

	protected String getNativeType(AbstractRepositoryEntity entity)
	{ return OdiLoadPlan.class.getSimpleName(); }

	/**
	 * Reuses an existing content of the same name under the folder path that mirrors the plan's
	 * ODI scenario folder, and creates one only when none exists. Returns null when the directory
	 * has no scenarios folder. The content is registered as the plan's executable id each time it
	 * is returned.
	 */
	@Override protected MIRContent getContent(AbstractRepositoryEntity entity) {
		MIRDiDesignContent diContent = null;
		MIRFolder scenarioFolder = getDirectoryProcessor().getScenariosFolder();
		if (scenarioFolder != null)
		{
			OdiLoadPlan loadPlan = (OdiLoadPlan) entity;
			OdiScenarioFolder parentODIFolder = loadPlan.getScenarioFolder();
			// A missing scenario folder changes only the debug text; the null is still passed on
			// to buildFoldersPathFromODIFolder.
			if (parentODIFolder == null)
			{

				MBI_ODI.DBG_SCENARIO_IMPORTING.log(new Object[]
				{ "Undefined Scenario Folder/" + loadPlan.getName() });
			}
			else
				MBI_ODI.DBG_SCENARIO_IMPORTING.log(new Object[]
				{ parentODIFolder.getName() + "/" + parentODIFolder.getParentScenFolder() + "/" + loadPlan.getName() });

			MIRFolder parentFolder = getDirectoryProcessor().buildFoldersPathFromODIFolder(scenarioFolder, parentODIFolder, null);
			diContent = (MIRDiDesignContent) parentFolder.getFolderContent(getName(entity));
			if (diContent == null)
			{
				diContent = new MIRDiDesignContent();
				initContent(parentFolder, diContent, entity);
			}
			getImportProcessor().registerExecutableId(loadPlan, diContent);
		}
		return diContent;
	}

}
