package MITI.util.database;

import java.util.Set;

import MITI.server.services.common.mir.ObjectIdentifier;

/**
 * What is done after a transaction that changed objects has been committed: their last
 * modification time is updated and they are indexed for search again. The services register one
 * callback.
 */
public abstract class TransactionCallback
{
	private static volatile TransactionCallback registered = null;

	/** Makes a callback the one that commits call. */
	protected void register(TransactionCallback callback)
	{
		registered = callback;
	}

	/**
	 * Calls the registered callback, if any, for the objects a committed transaction changed.
	 */
	public static void afterCommit(Set<ObjectIdentifier> changedObjects)
	{
		TransactionCallback callback = registered;
		if (callback != null && changedObjects != null && !changedObjects.isEmpty())
		{
			callback.updateLastModificationTime(changedObjects);
			callback.updateSearch(changedObjects);
		}
	}

	/** Updates the last modification time of the objects. */
	protected abstract void updateLastModificationTime(Set<ObjectIdentifier> objectIdentifiers);

	/** Indexes the objects for search again. */
	protected abstract void updateSearch(Set<ObjectIdentifier> objectIdentifiers);
}
