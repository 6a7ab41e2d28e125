package MITI.bridges.oracle.odi11.Import;

import MITI.bridges.oracle.odi.common.AbstractIdGenerator;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;

import java.util.ArrayList;
import java.util.List;

import oracle.odi.domain.model.OdiModelFolder;
import oracle.odi.domain.project.OdiFolder;
import oracle.odi.domain.project.OdiInterface;
import oracle.odi.domain.project.OdiPackage;
import oracle.odi.domain.runtime.scenario.OdiScenarioFolder;
import oracle.odi.domain.support.AbstractOdiEntity;
import oracle.odi.domain.support.AbstractRepositoryEntity;

/**
 * The directory structure of an import: the folders of the projects (each project, its folders,
 * their Interfaces and Packages), of the models, of the load plans and scenarios, and of the
 * contexts, made as the objects are placed in them.
 */
public class DirectoryProcessor
{
	private static final String PROJECTS = "Projects";
	private static final String MODELS = "Models";
	private static final String SCENARIOS = "Load Plans and Scenarios";
	private static final String CONTEXTS = "Contexts";

	private final AbstractIdGenerator idGenerator;
	private final MIRDirectoryStructureModel directoryStructure = new MIRDirectoryStructureModel();

	public DirectoryProcessor(AbstractIdGenerator idGenerator)
	{
		this.idGenerator = idGenerator;
		directoryStructure.setName("Oracle Data Integrator");
		directoryStructure.setImportDate(MIRDate.getCurrentDate());
	}

	public MIRDirectoryStructureModel getDirectoryStructure()
	{
		return directoryStructure;
	}

	private MIRFolder rootFolder(String name)
	{
		MIRFolder folder = (MIRFolder) directoryStructure.getFolderContent(name);
		if (folder == null)
		{
			folder = new MIRFolder();
			folder.setName(name);
			folder.setNativeType(name);
			folder.setNativeId(name);
			directoryStructure.addFolderContent(folder);
		}
		return folder;
	}

	public MIRFolder getProjectsFolder()
	{
		return rootFolder(PROJECTS);
	}

	public MIRFolder getModelsFolder()
	{
		return rootFolder(MODELS);
	}

	public MIRFolder getScenariosFolder()
	{
		return rootFolder(SCENARIOS);
	}

	public MIRFolder getContextFolder()
	{
		return rootFolder(CONTEXTS);
	}

	/** The sub-folder of a name, made when missing. */
	private static MIRFolder subFolder(MIRFolder parent, String name, String nativeType, String nativeId)
	{
		MIRFolderContent content = parent.getFolderContent(name);
		if (content instanceof MIRFolder)
			return (MIRFolder) content;
		MIRFolder folder = new MIRFolder();
		folder.setName(name);
		folder.setNativeType(nativeType);
		folder.setNativeId(nativeId);
		parent.addFolderContentUniqueName(folder);
		return folder;
	}

	public MIRFolder buildFoldersPathFromODIFolder(MIRFolder root, AbstractRepositoryEntity odiFolder, String prefix)
	{
		return buildFoldersPathFromODIFolder(root, odiFolder, prefix, null);
	}

	/**
	 * The folder of the directory structure that stands for a folder of the repository (a project
	 * folder, a model folder or a scenario folder) under a root folder, with the folders of its
	 * parents (and for a project folder, of its project) made when missing; then its sub-folder
	 * of a group (Interfaces, Packages) when one is given. No folder gives the root folder.
	 */
	public MIRFolder buildFoldersPathFromODIFolder(MIRFolder root, AbstractRepositoryEntity odiFolder, String prefix, String groupName)
	{
		List<AbstractOdiEntity> path = new ArrayList<AbstractOdiEntity>();
		for (AbstractRepositoryEntity folder = odiFolder; folder != null;)
		{
			path.add(0, (AbstractOdiEntity) folder);
			if (folder instanceof OdiFolder)
				folder = ((OdiFolder) folder).getParentFolder() != null ? ((OdiFolder) folder).getParentFolder() : ((OdiFolder) folder).getProject();
			else if (folder instanceof OdiModelFolder)
				folder = ((OdiModelFolder) folder).getParentModelFolder();
			else if (folder instanceof OdiScenarioFolder)
				folder = ((OdiScenarioFolder) folder).getParentScenFolder();
			else
				folder = null;
		}
		MIRFolder folder = root;
		for (AbstractOdiEntity entity : path)
			folder = subFolder(folder, entity.getName(), entity.getClass().getSimpleName(), idGenerator.buildUniqueId(entity));
		if (groupName != null)
			folder = subFolder(folder, groupName, groupName,
					odiFolder == null ? groupName : idGenerator.buildUniqueId(odiFolder) + "_" + groupName);
		return folder;
	}

	/** The folder of the packages of a package's project folder. */
	public MIRFolder getProjectPackagesFolder(OdiPackage odiPackage)
	{
		if (odiPackage.getParentFolder() == null)
			return null;
		return buildFoldersPathFromODIFolder(getProjectsFolder(), odiPackage.getParentFolder(), "PF", "Packages");
	}

	/** The folder of the interfaces of an interface's project folder. */
	public MIRFolder getProjectInterfacesFolder(OdiInterface odiInterface)
	{
		return buildFoldersPathFromODIFolder(getProjectsFolder(), odiInterface.getFolder(), "PF", idGenerator.getProjectTransformationFolderPrefix());
	}

	/** The content of an interface when it is imported, else null. */
	public MIRDiDesignContent getInterfaceDesignContent(OdiInterface odiInterface)
	{
		MIRFolderContent content = getProjectInterfacesFolder(odiInterface).getFolderContent(odiInterface.getName());
		return content instanceof MIRDiDesignContent && content.getNativeId().equals(idGenerator.buildUniqueId(odiInterface))
				? (MIRDiDesignContent) content : null;
	}

	/** The content of a scenario or load plan of a name under a folder (the scenarios folder when none), null when none. */
	public MIRDiDesignContent getScenarioDesignContent(MIRFolder folder, String name)
	{
		if (folder == null)
			folder = getScenariosFolder();
		for (MIRFolderContent content : folder.getFolderContents())
		{
			if (content instanceof MIRDiDesignContent && content.getName().equals(name))
				return (MIRDiDesignContent) content;
			if (content instanceof MIRFolder)
			{
				MIRDiDesignContent found = getScenarioDesignContent((MIRFolder) content, name);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/** Removes the folders that hold no content, deepest first. */
	public void removeEmptyFolders()
	{
		for (MIRFolderContent content : new ArrayList<MIRFolderContent>(directoryStructure.getFolderContents()))
			if (content instanceof MIRFolder && removeEmptyFolders((MIRFolder) content))
				directoryStructure.removeFolderContent(content);
	}

	/** Whether a folder is empty once its empty sub-folders are removed. */
	private static boolean removeEmptyFolders(MIRFolder folder)
	{
		for (MIRFolderContent content : new ArrayList<MIRFolderContent>(folder.getFolderContents()))
			if (content instanceof MIRFolder && removeEmptyFolders((MIRFolder) content))
				folder.removeFolderContent(content);
		return folder.getFolderContentCount() == 0;
	}
}
