package MITI.server.services.repository;

import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.server.services.common.ServiceException;
import MITI.server.services.common.SessionHandle;
import MITI.server.services.common.mir.ObjectIdentifier;

/**
 * The repository service: the models the repository holds and their versions.
 */
public interface Repository {

	/**
	 * @return the model of the object (its type and whether it is saved)
	 */
	ModelInfo getModelInfo(SessionHandle handle, ObjectIdentifier id) throws AuthenticationException, AuthorizationException, ServiceException;

	/**
	 * @return the version a represented model stands for, or null when the model represents none
	 */
	ObjectIdentifier getRepresentedVersion(SessionHandle handle, ObjectIdentifier id) throws AuthenticationException, AuthorizationException, ServiceException;
}
