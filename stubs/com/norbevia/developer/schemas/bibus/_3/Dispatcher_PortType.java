package com.norbevia.developer.schemas.bibus._3;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Stands in for the port type of the dispatcher service of the server's web-service SDK (bibus
 * 3): the ping that gives a dispatcher's version.
 */
public interface Dispatcher_PortType extends Remote
{
	PingReply ping(SearchPathSingleObject dispatcher) throws RemoteException;
}
