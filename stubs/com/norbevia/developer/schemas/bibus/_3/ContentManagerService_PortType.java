package com.norbevia.developer.schemas.bibus._3;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Stands in for the port type of the content manager service of the server's web-service SDK
 * (bibus 3): the queries of the content store and the end of the session.
 */
public interface ContentManagerService_PortType extends Remote
{
	BaseClass[] query(SearchPathMultipleObject search, PropEnum[] properties, Sort[] sortBy, QueryOptions options)
			throws RemoteException;

	void logoff() throws RemoteException;
}
