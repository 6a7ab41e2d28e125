package MITI.bridges.oracle.odi11.Import;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.oracle.odi.Import.AbstractMetadataImporter;
import MITI.bridges.oracle.odi11.Import.subset.RepositorySubset;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRFolderContent;

import oracle.odi.core.OdiInstance;
import oracle.odi.core.persistence.IOdiEntityManager;
import oracle.odi.domain.model.OdiModel;
import oracle.odi.domain.project.OdiInterface;
import oracle.odi.domain.project.OdiPackage;
import oracle.odi.domain.project.OdiProject;
import oracle.odi.domain.runtime.loadplan.OdiLoadPlan;
import oracle.odi.domain.runtime.scenario.OdiScenario;
import oracle.odi.domain.topology.OdiContext;

/**
 * Imports the objects of a repository subset one after the other, saving the model of each as soon
 * as it is made and letting it go: the models, the interfaces, the packages, the scenarios, the load plans, and the
 * variables and sequences of their projects. The contents of what runs are made first, so that
 * the steps of packages, scenarios and load plans are linked to what they run.
 */
public class LowMemoryStrategyProcessor extends AbstractMetadataImporter
{
	private final RepositorySubset subset;
	private final DirectoryProcessor directoryProcessor;

	public LowMemoryStrategyProcessor(RepositorySubset subset, DirectoryProcessor directoryProcessor, BridgeOptions options) throws MIRException
	{
		this.subset = subset;
		this.directoryProcessor = directoryProcessor;
	}

	@Override
	public OdiInstance getOdiInstance()
	{
		return subset.getOdiInstance();
	}

	public void run() throws MIRException
	{
		IOdiEntityManager entityManager = getOdiInstance().getTransactionalEntityManager();
		OdiContext context = entityManager.findById(OdiContext.class, subset.getContextId());

		ModelProcessor models = new ModelProcessor(this, context);
		for (Long id : subset.getModelIds())
			save(models.importModel(entityManager.findById(OdiModel.class, id)));

		InterfaceProcessor interfaces = new InterfaceProcessor(this, context);
		PackagesProcessor packages = new PackagesProcessor(this);
		ScenarioProcessor scenarios = new ScenarioProcessor(this);
		LoadPlanProcessor loadPlans = new LoadPlanProcessor(this);
		// the contents of what runs, before the steps that run them
		for (Long id : subset.getInterfaceIds())
			interfaces.getContent(entityManager.findById(OdiInterface.class, id));
		for (Long id : subset.getScenarioIds())
			scenarios.getContent(entityManager.findById(OdiScenario.class, id));
		for (Long id : subset.getLoadPlanIds())
			loadPlans.getContent(entityManager.findById(OdiLoadPlan.class, id));

		for (Long id : subset.getInterfaceIds())
			save(interfaces.importInterface(entityManager.findById(OdiInterface.class, id)));
		for (Long id : subset.getPackageIds())
			save(packages.importPackage(entityManager.findById(OdiPackage.class, id)));
		for (Long id : subset.getScenarioIds())
		{
			OdiScenario scenario = entityManager.findById(OdiScenario.class, id);
			MIRDiDesignContent content = (MIRDiDesignContent) scenarios.getContent(scenario);
			scenarios.createScenarioModel(scenario, content, getSourceContent(entityManager, scenario));
			save(content);
		}
		for (Long id : subset.getLoadPlanIds())
			save(loadPlans.importLoadPlan(entityManager, entityManager.findById(OdiLoadPlan.class, id)));
		for (Long id : subset.getProjectIds())
		{
			OdiProject project = entityManager.findById(OdiProject.class, id);
			save(new VariablesProcessor(this, project).importParameters(entityManager));
			save(new SequencesProcessor(this, project).importParameters(entityManager));
		}
	}

	/** The content of the package or interface a scenario was made of, null when it is not imported. */
	private MIRDiDesignContent getSourceContent(IOdiEntityManager entityManager, OdiScenario scenario)
	{
		if (scenario.getSourceComponentClass() == OdiPackage.class)
		{
			OdiPackage odiPackage = entityManager.findById(OdiPackage.class, scenario.getSourceComponentId());
			MIRFolderContent content = odiPackage == null ? null
					: directoryProcessor.getProjectPackagesFolder(odiPackage).getFolderContent(odiPackage.getName());
			return content instanceof MIRDiDesignContent ? (MIRDiDesignContent) content : null;
		}
		if (scenario.getSourceComponentClass() != OdiInterface.class)
			return null;
		OdiInterface odiInterface = entityManager.findById(OdiInterface.class, scenario.getSourceComponentId());
		return odiInterface == null ? null : directoryProcessor.getInterfaceDesignContent(odiInterface);
	}

	/** Saves the model of a content and lets it go: the directory structure keeps the content only. */
	private static void save(MIRContent content) throws MIRException
	{
		if (content != null && content.getModel() != null)
		{
			MIROracleDataIntegratorImport.mixManager.saveModel(content);
			content.removeModel();
		}
	}
}
