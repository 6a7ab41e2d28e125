package oracle.odi.domain.project;

import oracle.odi.domain.support.AbstractOdiEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stands in for the class of the same name of the Oracle Data Integrator 11g SDK, which no public
 * registry serves: a package, a workflow of steps linked on success and on failure.
 */
public class OdiPackage extends AbstractOdiEntity
{
	private final OdiFolder parentFolder;
	private final List<Step> steps = new ArrayList<Step>();
	private Step firstStep;

	public OdiPackage(Number id, String name, OdiFolder parentFolder)
	{
		super(id, name);
		this.parentFolder = parentFolder;
		parentFolder.getPackages().add(this);
	}

	public Number getPackageId()
	{
		return getInternalId();
	}

	public OdiFolder getParentFolder()
	{
		return parentFolder;
	}

	public Collection<Step> getSteps()
	{
		return steps;
	}

	public Step getFirstStep()
	{
		return firstStep;
	}

	public void setFirstStep(Step firstStep)
	{
		this.firstStep = firstStep;
	}

	/** Packages of the repository are never shortcuts of another one here. */
	public boolean isShortcut()
	{
		return false;
	}

	public OdiPackage getShortcutBaseObject()
	{
		return null;
	}
}
