package MITI.bridges.oracle.odi11.Import;

import MITI.MIRException;
import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIROracleDataIntegrator11.MBI_ODI;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIREmbeddedCallStep;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRParameterDefinition;

import java.util.Collection;

import oracle.odi.domain.runtime.scenario.OdiScenario;
import oracle.odi.domain.runtime.scenario.OdiScenarioFolder;
import oracle.odi.domain.runtime.scenario.OdiScenarioVariable;
import oracle.odi.domain.support.AbstractRepositoryEntity;

/**
 * Import Oracle Data Integrator runtime folder elements 
 *
 */
public class ScenarioProcessor extends LoadPlanRuntimeActivity {

	
	/**
	 * Create a new Processor that is specific to import ODI runtime elements
	 * @param lowMemoryStrategy - low memory strategy processor 
	 * @throws MIRException
	 */
	public ScenarioProcessor(LowMemoryStrategyProcessor lowMemoryStrategy) throws MIRException
	{	super(lowMemoryStrategy);
	}

	/**
	 * Creates a scenario model and then attach it to the supplied design content.
	 * 
	 * @param scen - ODI scenario entity
	 * @param designContent - MIRDiDiagramContent to attach the newly defined model
	 * @param packageDesignContent - design content the scenario is calling
	 * @throws MIRException
	 */
	public void createScenarioModel(OdiScenario scen, MIRDiDesignContent designContent, MIRDiDesignContent packageDesignContent) throws MIRException 
	{
		// The model takes its type, times and description from the design content, not from the
		// scenario.
		String nativeType = designContent.getNativeType();
		String version = scen.getVersion();
		// This is the same name getName builds, so the model and its content share it.
		String name = LoadPlanRuntimeActivityHelper.buildScenarioNameWithVersion(scen.getTag().getName(), version);
		
		BridgeUtils.debugMsg("Importing Scenario '" + name + "'");
		
		MIRDiModel scenarioDesignModel = new MIRDiModel();
		scenarioDesignModel.setName(name);
		scenarioDesignModel.setNativeType(nativeType);
		scenarioDesignModel.setCreationTime(designContent.getCreationTime());
		scenarioDesignModel.setModificationTime(designContent.getLastModificationTime());
		scenarioDesignModel.setDescription(designContent.getDescription());
		
		setSystemType(scenarioDesignModel);
		createMetaOrigin(scenarioDesignModel);
		attachModelToContent(scenarioDesignModel, designContent);

		// Exactly one embedded call step points at the called package content. The scenario
		// variables become its parameters.
		MIREmbeddedCallStep embStep = createStep(scenarioDesignModel, name, nativeType, packageDesignContent);

		// Add scenario variables
		Collection<OdiScenarioVariable> scenarioVariables = (Collection<OdiScenarioVariable>) (Collection) scen.getScenarioVariables();
		for(OdiScenarioVariable var : scenarioVariables)
		{
			MIRParameterDefinition parameter = new MIRParameterDefinition();	 

			String parameterName = var.getName();
			// A variable with no default value gets the empty string.
			String parameterValue = var.getDefaultValue() == null ? "" : var.getDefaultValue().toString();			
			parameter.setName(parameterName);
			parameter.setValue(parameterValue);
			embStep.addParameterDefinition(parameter);
		}

		scenarioDesignModel.getMetadataOrigin().setProfileId(ProfileIds.ORACLE_DATA_INTEGRATOR__SCENARIO);
	}

	/**
	 * Create an embedded step to call a package 
	 * @param scenarioDesignModel - scenario design model
	 * @param scenarioName - scenario's real name
	 * @param nativeType - scenario's native type
	 * @param embeddedContent - design content called by the step
	 * @return - the new embedded call step
	 */
	private MIREmbeddedCallStep createStep(MIRDiModel scenarioDesignModel, String scenarioName, String nativeType, MIRDiDesignContent embeddedContent)
	{
		// The step is made here so the caller keeps a typed reference for adding parameters after
		// addStep.
		MIREmbeddedCallStep activityStep = new MIREmbeddedCallStep();
		addStep(scenarioDesignModel, null, scenarioName, nativeType, null, null, activityStep, embeddedContent, "scenario", 0);
		return activityStep;
	}
	

	protected String getName(AbstractRepositoryEntity entity) {
		String version = ((OdiScenario) entity).getVersion();
		return LoadPlanRuntimeActivityHelper.buildScenarioNameWithVersion(((OdiScenario) entity).getTag().getName(), version);
	}

	protected String getDescription(AbstractRepositoryEntity entity) {
		return ((OdiScenario) entity).getDescription();
	}

	protected String getNativeType(AbstractRepositoryEntity entity) {
		return OdiScenario.class.getSimpleName();
	}
	
	/**
	 * Create scenario folder content. The folder content name should be unique.
	 * We use the scenario folder partial path and scenario name for this purpose
	 * 
	 */
	@Override
	protected MIRContent getContent(AbstractRepositoryEntity entity)
	{
		MIRDiDesignContent resCont = null;

		MIRFolder scenFolder = getDirectoryProcessor().getScenariosFolder();
		if(scenFolder != null)
		{
			OdiScenario odiScenario = (OdiScenario) entity;
			OdiScenarioFolder scenFold = odiScenario.getScenarioFolder();
			// A scenario with no folder is still imported. A null folder is passed on to
			// buildFoldersPathFromODIFolder.
			if(scenFold == null)
				MBI_ODI.DBG_SCENARIO_IMPORTING.log("Undefined Scenario Folder/" + odiScenario.getName());
			else
				MBI_ODI.DBG_SCENARIO_IMPORTING.log(scenFold.getName() + "/" + scenFold.getParentScenFolder() + "/" + odiScenario.getName());
			
			MIRFolder folder = getDirectoryProcessor().buildFoldersPathFromODIFolder(scenFolder, scenFold, null);

			// Because the name includes the version, each version of a scenario gets its own
			// content in one folder.
			MIRFolderContent cont = folder.getFolderContent(getName(entity));
			if(cont == null)
			{
				resCont = new MIRDiDesignContent();
				initContent(folder, resCont, entity);
			}
			else
			{
				resCont = (MIRDiDesignContent) cont;
			}
			// Registration happens for both new and reused content.
			getImportProcessor().registerExecutableId(entity, resCont);
		}
		
		// This is null when there is no scenarios root folder.
		return resCont;
	}
}
