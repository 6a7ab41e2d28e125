/*
 * Updates the repository's last-modification time and adds objects to the search, one call per
 * object identifier, through services cast to their internal interfaces. The constructor passes
 * the new instance to the inherited register method.
 */
package MITI.server.services;

import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.server.services.common.ServiceException;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.repository.RepositoryInternal;
import MITI.server.services.search.internal.SearchInternal;
import MITI.util.database.TransactionCallback;

import java.util.Set;

/** Updates the last modification time in the repository and adds the objects to the search. */
public class MmTransactionCallback extends TransactionCallback {

	private Services services;

	protected MmTransactionCallback(Services services) {
		this.services = services;
		this.register(this);
	}

	protected void updateLastModificationTime(Set<ObjectIdentifier> objectIdentifiers) {
		for (ObjectIdentifier objectIdentifier : objectIdentifiers) {
			// Each identifier gets its own call and try block, so a failure on one is printed and
			// the loop goes on with the rest.
			try {
				((RepositoryInternal) services.getRepository()).updateLastModificationTime(
						null, new ObjectIdentifier[] { objectIdentifier });
			} catch (AuthenticationException | AuthorizationException | ServiceException e) {
				e.printStackTrace();
			}
		}
	}

	protected void updateSearch(Set<ObjectIdentifier> objectIdentifiers) {
		for (ObjectIdentifier objectIdentifier : objectIdentifiers) {
			// Same per-object handling as above: a failed addObject does not stop the remaining
			// identifiers.
			try {
				((SearchInternal) services.getSearch()).addObject(objectIdentifier);
			} catch (AuthenticationException | AuthorizationException | ServiceException e) {
				e.printStackTrace();
			}
		}
	}

}
