package MITI.server.services.repositoryview;

import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.server.services.common.ServiceException;
import MITI.server.services.common.SessionHandle;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.lineage.internal.LineageInternal;

/**
 * The view of the repository that the lineage service reads entities through, handed in by the
 * server.
 */
public interface RepositoryView {

	/**
	 * @return the entity of the object, or null when the repository does not hold it
	 */
	DisplayEntity getEntity(SessionHandle handle, ObjectIdentifier id) throws AuthenticationException, AuthorizationException, ServiceException;

	/**
	 * @return the lineage service that traces the given model
	 */
	LineageInternal getLineageService(SessionHandle handle, ObjectIdentifier modelId) throws AuthenticationException, AuthorizationException, ServiceException;
}
