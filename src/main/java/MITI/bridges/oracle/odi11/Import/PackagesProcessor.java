package MITI.bridges.oracle.odi11.Import;

import MITI.MIRException;
import MITI.bridges.oracle.odi.Import.AbstractMetadataImporter;
import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.bridges.oracle.odi11.Import.subset.PackageSubset;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIROracleDataIntegrator11.MBI_ODI;
import MITI.sdk.MIRActivityStep;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDiEmbedding;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIREmbeddedCallStep;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRGenericStep;
import MITI.sdk.MIRStepReference;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.SortedSet;

import oracle.odi.domain.project.OdiInterface;
import oracle.odi.domain.project.OdiPackage;
import oracle.odi.domain.project.Step;
import oracle.odi.domain.project.StepInterface;
import oracle.odi.domain.project.StepOdiCommand;
import oracle.odi.domain.runtime.loadplan.OdiLoadPlan;
import oracle.odi.domain.runtime.scenario.OdiScenario;
import oracle.odi.domain.runtime.scenario.Tag;
import oracle.odi.domain.runtime.scenario.finder.IOdiScenarioFinder;
import oracle.odi.domain.support.AbstractOdiEntity;
import oracle.odi.domain.support.AbstractRepositoryEntity;
import oracle.odi.domain.xrefs.expression.Expression;

/**
 * 
 * ODI Packages import processor.  Imports packages defined in ODI projects.
 * 
 *
 */
public class PackagesProcessor extends AbstractEntityProcessor {
	
	/**
	 * @param importer - the import engine object
	 * @throws MIRException
	 */
	public PackagesProcessor(AbstractMetadataImporter importer) throws MIRException
	{
		super(importer);
	}

	/**
	 * Imports given package in specified directory.
	 * @param pkg - package to import
	 */
	public MIRDiDesignContent importPackage(OdiPackage pkg)
	{
		// This path is only logged. A package whose parent folder or project is null fails here,
		// before any content is made.
		String fullPath = pkg.getParentFolder().getProject().getName() + "/" + BridgeUtils.buildFullPath(pkg.getParentFolder()) + "/" + pkg.getName();
		MBI_ODI.DBG_PACKAGES_IMPORTING.log(fullPath);
		
		MIRDiDesignContent packageDesignContent = (MIRDiDesignContent) getContent(pkg);
		if(packageDesignContent == null)
			return null;
		
		// The model copies its name, times, type and description from the content it is attached
		// to.
		MIRDiModel pkgDesignModel = new MIRDiModel();
		pkgDesignModel.setName(packageDesignContent.getName());
		pkgDesignModel.setCreationTime(packageDesignContent.getCreationTime());
		pkgDesignModel.setModificationTime(packageDesignContent.getLastModificationTime());
		pkgDesignModel.setNativeType(packageDesignContent.getNativeType());
		pkgDesignModel.setDescription(packageDesignContent.getDescription());
		
		setSystemType(pkgDesignModel);
		createMetaOrigin(pkgDesignModel);
		attachModelToContent(pkgDesignModel, packageDesignContent);
		
		try
		{
			// Add activity diagram steps. Details: before proceeding with step details we need the list of package steps
			Step firstStep = pkg.isShortcut() ? pkg.getShortcutBaseObject().getFirstStep() : pkg.getFirstStep();
			String packageName = pkg.getName();
			
			if(firstStep != null)
			{
				// The walk starts with no predecessor and an empty condition. One set is shared by
				// the whole recursion so that each link is handled once.
				processPackageSteps(pkgDesignModel, packageName, new HashSet<String>(), null, firstStep, null, new String());
			}
			else
				BridgeUtils.debugMsg("Ignored package " + packageName + " without First Step");
		}
		catch (Exception e)
		{
			// A failure while walking steps is logged and swallowed. The content and the partly
			// built model are still returned.
			BridgeUtils.debugMsg("Error processig package steps. ");
			BLIB.DBG_DEBUG.log(e, "Exception");
		}
		
		pkgDesignModel.getMetadataOrigin().setProfileId(ProfileIds.ORACLE_DATA_INTEGRATOR__PACKAGE);

		// Clear the native ids of the generic steps
		for(MIRActivityStep step : (SortedSet<MIRActivityStep>) (SortedSet) pkgDesignModel.getActivitySteps())
		{
			// Generic steps carry the ODI step id only while links are built. Embedded call steps
			// keep their executable id.
			if(step instanceof MIRGenericStep)
				step.setNativeId("");
		}
		
		return packageDesignContent;
	}
	
	/**
	 * Adds a new activity step based on a package step
	 * @param pkgDesignModel - package design model
	 * @param packageName - package's name
	 * @param linkHash - used to avoid re-processing links and infinitely processing endless loops
	 * @param predecessorStep - source step
	 * @param currentStep - current step
	 * @param predecessorActivityStep - activity step created for the source step
	 * @param successCondition - success condition 
	 */
	private void processPackageSteps(MIRDiModel pkgDesignModel, String packageName, HashSet<String> linkHash,
			Step predecessorStep, Step currentStep, MIRActivityStep predecessorActivityStep, String successCondition) throws MIRException
	{
		// A missing next step ends this branch of the walk.
		if(currentStep == null)
			return;
		
		String stepName = currentStep.getName();
		String targetNativeType = currentStep.getClass().getSimpleName();
		
		MIRActivityStep targetMirStep = null;
		
		if(currentStep instanceof StepInterface) 
		{
			StepInterface interfaceCall = (StepInterface) currentStep;
			OdiInterface embeddedInterface = interfaceCall.getOdiInterface();
			
			// Interface links
			if(getDirectoryProcessor().getInterfaceDesignContent(embeddedInterface) != null)
			{
				// This uses the same "IN" form that OdiIdGenerator builds for interfaces.
				String targetNativeId = buildIdWithPrefix("IN", embeddedInterface.getInterfaceId().longValue());
				targetMirStep = addStep(pkgDesignModel, getStepId(predecessorStep), currentStep.getStepId().longValue(),
						targetNativeId, stepName, predecessorActivityStep, successCondition, linkHash, targetNativeType);
			}
			else
			{
				BridgeUtils.debugMsg("The MIR folder content was not found for " + embeddedInterface.getName());
			}
		}
		else if(currentStep instanceof StepOdiCommand) 
		{		
			// The command name is compared exactly and case-sensitively, e.g. "OdiStartScen".
			String commandName = parseCommandExpression((StepOdiCommand) currentStep);
			String commandNativeId = null;
			
			Expression commandExpression = ((StepOdiCommand) currentStep).getCommandExpression();
			if(commandExpression != null)
			{
				String commandString = commandExpression.getAsString();
				
				if (commandName.equals("OdiStartLoadPlan"))
				{
					String loadPlanName = PackageSubset.extractLoadPlanName(commandString);
					if(loadPlanName != null)
					{
						Long loadPlanID = null;
						// Every load plan is scanned for each such step, and the first one whose
						// name matches exactly wins.
						for(OdiLoadPlan loadPlan : (Collection<OdiLoadPlan>) (Collection) getOdiInstance().getTransactionalEntityManager().findAll(OdiLoadPlan.class))
						{
							if(loadPlan.getName().equals(loadPlanName))
							{
								loadPlanID = loadPlan.getLoadPlanId().longValue();
								break;
							}
						}
						
						// Load Plan lookup may fail
						if(loadPlanID != null)
						{
							commandNativeId = buildIdWithPrefix("LP", loadPlanID);
						}
					}
					else 
					{
						BridgeUtils.debugMsg("Can't parse LoadPlan name '" + commandString + "'");
					}
				}
				else if(commandName.equals("OdiStartScen"))
				{
					IOdiScenarioFinder scenarioFinder = (IOdiScenarioFinder) getOdiInstance().
							getTransactionalEntityManager().getFinder(OdiScenario.class);
					String scenarioName = PackageSubset.extractScenarioName(commandString);
					String scenarioVersion = PackageSubset.extractScenarioVersion(commandString);
					
					// Both name and version must parse. Otherwise there is no native id and the
					// step becomes generic.
					if(scenarioName != null && scenarioVersion != null)
					{	
						OdiScenario scenario = scenarioFinder.findByTag(new Tag(scenarioName, scenarioVersion));
						if(scenario != null)
						{
							commandNativeId = buildIdWithPrefix("SC", scenario.getScenarioId().longValue());
						}
					}
				}
			}
			
			// A null commandNativeId makes this a generic step whose native type is the command
			// name.
			targetMirStep = addStep(pkgDesignModel, getStepId(predecessorStep), currentStep.getStepId().longValue(),
					commandNativeId, stepName, predecessorActivityStep, successCondition, linkHash, commandName);
		}
		else
		{
			targetMirStep = addStep(pkgDesignModel, getStepId(predecessorStep), currentStep.getStepId().longValue(),
					null, stepName, predecessorActivityStep, successCondition, linkHash, targetNativeType);
		}

		// Null means the link was already seen or there is no design content. Stopping here is
		// what ends the walk on looping packages.
		if(targetMirStep == null)
			return;

		Step nextStep = currentStep;
		
		// Run on failure
		processPackageSteps(pkgDesignModel, packageName, linkHash, nextStep, nextStep.getNextStepAfterFailure(), targetMirStep, "failure");
		// Run on success
		processPackageSteps(pkgDesignModel, packageName, linkHash, nextStep, nextStep.getNextStepAfterSuccess(), targetMirStep, "success");
	}

	/**
	 * Returns a Step ID
	 * @param step - packages step entity
	 * @return - the step id or null if step parameter is null
	 */
	private Long getStepId(Step step)
	{
		// A null predecessor gives link keys such as "null -> 15".
		return (step == null) ? null : Long.valueOf(step.getStepId().longValue());
	}
	
	/**
	 * Parse an ODI Command Expression 
	 * 
	 * Parses #ODISTARTSCEN -SCEN_NAME="LOAD" -SCEN_VERSION="-1" -CONTEXT="GLOBAL"
	 * parses ODISTARTSCEN 
	 * 
	 * @param cmd - ODI package Step object 
	 * @return	- command name
	 */
	private String parseCommandExpression(StepOdiCommand cmd)
	{
		Expression commandExpression = cmd.getCommandExpression();
		if(commandExpression != null)
		{
			String commandString = commandExpression.getAsString();
			// For example, "OdiStartScen -SCEN_NAME=..." yields "OdiStartScen". A string of only
			// spaces splits into zero tokens, which is why the length is checked.
			String[] commandTokens = commandString.split(" ");
			if(commandTokens.length > 0)
			{
				return commandTokens[0];
			}
		}
		// Returning "" rather than null keeps the equals calls in processPackageSteps from
		// failing.
		return "";
	}
	
	/**
	 * Add a new activity step to define actions
	 * @param pkgDesignModel - Source design model
	 * @param predecessorStepId - id of the source package step
	 * @param currentStepId - id of the current package step
	 * @param targetExecutableId - native id of the called executable
	 * @param resolvedStepName - step's name
	 * @param previousMIRStep - activity step to link from
	 * @param successCondition - link condition
	 * @param linkHash - links already processed
	 * @param stepType - step's native type
	 * @return - the activity step, or null if nothing was added
	 */
	private MIRActivityStep addStep(MIRDiModel pkgDesignModel, Long predecessorStepId, Long currentStepId,
			String targetExecutableId, String resolvedStepName, MIRActivityStep previousMIRStep, String successCondition, 
			HashSet<String> linkHash, String stepType)
	{
		if(pkgDesignModel == null)
			return null;
		
		MIRDiDesignContent packageDesignContent = null;
		if(pkgDesignModel.getContent() instanceof MIRDiDesignContent)
			packageDesignContent = (MIRDiDesignContent) pkgDesignModel.getContent();
		
		if(packageDesignContent == null)
			return null;
		
		// Process all links only once
		String linkHashValue = predecessorStepId + " -> " + currentStepId;
		if(!linkHash.add(linkHashValue))
			return null;
		
		// Steps are matched by name, so package steps with equal names share one activity step.
		// Only its first creation looks up executions.
		MIRActivityStep actStep = pkgDesignModel.getActivityStep(resolvedStepName);
		
		if(actStep == null)
		{
			if(!BridgeUtils.isNullOrEmpty(targetExecutableId))	// If activity step maps to another executable
			{
				MIREmbeddedCallStep ecStep = new MIREmbeddedCallStep();
				ecStep.setNativeId(targetExecutableId);
				actStep = ecStep;		// The new activity step is deemed an embedded call
			}
			else
			{
				actStep = new MIRGenericStep();	// Is a new MIRStep
				// The Step NativeID stores the OdiStep ID.
				actStep.setNativeId(currentStepId.toString());
			}
				
			actStep.setName(resolvedStepName);
			actStep.setNativeType(stepType);
			
			pkgDesignModel.addActivityStepUniqueName(actStep);
			
			// Lookup the target execution 
			List<AbstractMetadataImporter.ExecutionEntry> execEntries = getImportProcessor().contextEvaluator.getExecutionEntry(pkgDesignModel.getContent(), String.valueOf(currentStepId), targetExecutableId);

			// Create embeddings for all the registered execution entries
			if(execEntries.size() > 0)
			{
				// The first entry supplies the executor and executed of the single embedding, and
				// every entry is linked to that same embedding.
				AbstractMetadataImporter.ExecutionEntry execEntry = execEntries.get(0);
				BridgeUtils.debugMsg(" . added package link from " + execEntry.executor.getPath() + "::" + actStep.getName() + " to " + execEntry.executed.getPath()); 
				MIRDiEmbedding embedding = BridgeUtils.createStepLink(actStep.getName(), execEntry.executor, execEntry.executed, String.valueOf(currentStepId));
				
				for(AbstractMetadataImporter.ExecutionEntry item : execEntries)
					item.setExecutionLink(embedding);
			}
			else
			{
				BLIB.DBG_DEBUG.log(" . can't find registered calls from " + pkgDesignModel.getContent().getPath() + "/" + String.valueOf(currentStepId) + " to " + targetExecutableId);
			}
		}
		
		if(previousMIRStep != null)
		{
			// Create link between previous and current activity steps
			MIRStepReference stepReference = new MIRStepReference();
			stepReference.addPredecessorStepElement(previousMIRStep);
			stepReference.addSuccessorStepElement(actStep);
			stepReference.setCondition(successCondition);
			// The description keeps the link key, e.g. "12 -> 15".
			stepReference.setDescription(linkHashValue);
			
			stepReference.setName(previousMIRStep.getName() + " is source of " + actStep.getName());
		}
		
		return actStep;
	}

	protected String getName(AbstractRepositoryEntity entity) {
		return ((OdiPackage) entity).getName();
	}

	protected String getDescription(AbstractRepositoryEntity entity) {
		return ((OdiPackage) entity).getDescription();
	}

	protected String getNativeType(AbstractRepositoryEntity entity) {
		return OdiPackage.class.getSimpleName();
	}
	
	@Override
	protected MIRContent getContent(AbstractRepositoryEntity entity)
	{
		MIRDiDesignContent resCont = null;
		
		MIRFolder pkgsFolder = getDirectoryProcessor().getProjectPackagesFolder((OdiPackage) entity);
		if(pkgsFolder != null)
		{
			// Content is keyed by package name within the project packages folder, and existing
			// content of that name is reused.
			resCont = (MIRDiDesignContent)pkgsFolder.getFolderContent(getName(entity));
			if(resCont == null)
			{
				resCont = new MIRDiDesignContent();
				initContent(pkgsFolder, resCont, entity);
			}
			// Registration happens whether the content is new or reused.
			getImportProcessor().registerExecutableId(entity, resCont);
		}
		else
		{
			// In this case the method returns null.
			MBI_ODI.DBG_PACKAGE_FOLDER_NOTFOUND.log(((AbstractOdiEntity)entity).getName());
		}

		return resCont;
	}
}
