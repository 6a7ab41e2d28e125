package oracle.odi.domain.project;

import oracle.odi.domain.support.AbstractOdiEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stands in for the class of the same name of the Oracle Data Integrator 11g SDK, which no public
 * registry serves: a folder of a project, with its sub-folders, interfaces and packages.
 */
public class OdiFolder extends AbstractOdiEntity
{
	private final OdiProject project;
	private final OdiFolder parentFolder;
	private final List<OdiFolder> subFolders = new ArrayList<OdiFolder>();
	private final List<OdiInterface> interfaces = new ArrayList<OdiInterface>();
	private final List<OdiPackage> packages = new ArrayList<OdiPackage>();

	public OdiFolder(Number id, String name, OdiProject project, OdiFolder parentFolder)
	{
		super(id, name);
		this.project = project;
		this.parentFolder = parentFolder;
		if (parentFolder != null)
			parentFolder.subFolders.add(this);
		else if (project != null)
			project.getFolders().add(this);
	}

	public Number getFolderId()
	{
		return getInternalId();
	}

	public OdiProject getProject()
	{
		return project;
	}

	public OdiFolder getParentFolder()
	{
		return parentFolder;
	}

	public Collection<OdiFolder> getSubFolders()
	{
		return subFolders;
	}

	public Collection<OdiInterface> getInterfaces()
	{
		return interfaces;
	}

	public Collection<OdiPackage> getPackages()
	{
		return packages;
	}
}
