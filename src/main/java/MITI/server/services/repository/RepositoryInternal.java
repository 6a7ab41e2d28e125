package MITI.server.services.repository;

import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.server.services.common.ServiceException;
import MITI.server.services.common.SessionHandle;
import MITI.server.services.common.mir.ObjectIdentifier;

/**
 * The repository service as the server's other services call it.
 */
public interface RepositoryInternal extends Repository {

	/**
	 * Marks the objects as modified now.
	 */
	void updateLastModificationTime(SessionHandle handle, ObjectIdentifier[] ids) throws AuthenticationException, AuthorizationException, ServiceException;
}
