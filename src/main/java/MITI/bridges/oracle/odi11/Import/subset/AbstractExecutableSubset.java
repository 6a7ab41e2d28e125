package MITI.bridges.oracle.odi11.Import.subset;

/**
 * An object of the subset that runs: an interface, package, scenario or load plan.
 */
public abstract class AbstractExecutableSubset extends AbstractSubset
{
	/** Whether the object is one the subset names rather than one that another runs. */
	protected final boolean isRuntimeItem;
	/** Whether the object runs on its own (so its start is an event of the context). */
	protected boolean isExecutable = false;

	public AbstractExecutableSubset(RepositorySubset repository, Long id, Long contextId, AbstractSubset caller, boolean isRuntimeItem)
	{
		super(repository, id, contextId, caller);
		this.isRuntimeItem = isRuntimeItem;
	}

	public AbstractExecutableSubset setExecutable()
	{
		isExecutable = true;
		return this;
	}
}
