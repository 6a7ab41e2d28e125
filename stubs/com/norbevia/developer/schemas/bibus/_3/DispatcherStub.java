package com.norbevia.developer.schemas.bibus._3;

import java.net.URL;
import java.rmi.RemoteException;

import norbevia.contentstore.BiBusObjects;
import norbevia.contentstore.BiBusStub;

/**
 * Stands in for the Axis client stub of the dispatcher service of the server's web-service SDK
 * (bibus 3): sends the ping to the content store stand-in
 * (norbevia.contentstore.ContentStoreServer) with the biBusHeader set on the stub.
 */
public class DispatcherStub extends BiBusStub implements Dispatcher_Port
{
	DispatcherStub(URL endpoint, javax.xml.rpc.Service service)
	{
		super(endpoint, service, ContentManagerServiceStub.NAMESPACE, ContentManagerServiceStub.HEADER_TYPES);
	}

	@Override
	public PingReply ping(SearchPathSingleObject dispatcher) throws RemoteException
	{
		org.w3c.dom.Element request = request("ping");
		add(request, "search", dispatcher.getValue());
		PingReply reply = new PingReply();
		reply.setVersion(BiBusObjects.child(invoke(request), "version").getTextContent());
		return reply;
	}
}
