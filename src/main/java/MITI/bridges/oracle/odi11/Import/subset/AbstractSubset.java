package MITI.bridges.oracle.odi11.Import.subset;

import MITI.MIRException;

import oracle.odi.core.persistence.IOdiEntityManager;

/**
 * An object of the repository subset to import, which adds itself and what it uses to the subset
 * when processed.
 */
public abstract class AbstractSubset
{
	protected final RepositorySubset repository;
	protected final Long id;
	protected final Long contextId;
	/** The object whose processing reached this one, null for an object the subset names. */
	protected final AbstractSubset caller;

	public AbstractSubset(RepositorySubset repository, Long id, Long contextId, AbstractSubset caller)
	{
		this.repository = repository;
		this.id = id;
		this.contextId = contextId;
		this.caller = caller;
	}

	public abstract void process() throws MIRException;

	protected IOdiEntityManager getEntityManager()
	{
		return repository.getEntityManager();
	}

	/**
	 * Whether an object is already being processed by one of the objects that reached it (a
	 * package that runs, through a scenario, itself), which ends the walk there.
	 */
	protected static boolean isUsedInExecutionLine(AbstractSubset caller, AbstractSubset item)
	{
		for (AbstractSubset subset = caller; subset != null; subset = subset.caller)
			if (subset.getClass() == item.getClass() && subset.id != null && subset.id.equals(item.id))
				return true;
		return false;
	}
}
