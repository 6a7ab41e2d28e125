/*
 * Adds an interface to the repository subset. process records the interface's id, the model id of
 * its target datastore, and the model id of every source datastore of every dataset. It does
 * nothing when the same interface is already on the chain of callers that reached it.
 */
package MITI.bridges.oracle.odi11.Import.subset;

import MITI.MIRException;

import oracle.odi.domain.model.OdiDataStore;
import oracle.odi.domain.project.OdiInterface;
import oracle.odi.domain.project.interfaces.DataSet;
import oracle.odi.domain.project.interfaces.SourceDataStore;

/**
 * An interface of the subset, with the models of the datastores it reads and loads.
 */
public class InterfaceSubset extends AbstractExecutableSubset
{
	private final OdiInterface odiInterface;

	public InterfaceSubset(RepositorySubset repository, OdiInterface odiInterface, Long contextId, AbstractSubset caller, boolean isRuntimeItem)
	{
		super(repository, odiInterface.getInterfaceId().longValue(), contextId, caller, isRuntimeItem);
		this.odiInterface = odiInterface;
	}

	@Override
	public void process() throws MIRException
	{
		// Stopping here keeps a cycle of runs from recursing, and nothing is recorded again for
		// the repeat.
		if (isUsedInExecutionLine(caller, this))
			return;
		if (isRuntimeItem)
			repository.registerRuntimeItem(this);
		repository.addInterfaceId(id);
		OdiDataStore target = odiInterface.getTargetDataStore() == null ? null : odiInterface.getTargetDataStore().getDataStore();
		if (target != null)
			repository.addModelId(target.getModel().getModelId().longValue());
		for (DataSet dataSet : odiInterface.getDataSets())
			for (SourceDataStore source : dataSet.getSourceDataStores())
				repository.addModelId(source.getBoundTo().getModel().getModelId().longValue());
	}
}
