package com.norbevia.developer.schemas.bibus._3;

import java.net.URL;

import javax.xml.rpc.ServiceException;

import org.apache.axis.client.Service;

/**
 * Stands in for the locator of the dispatcher service of the server's web-service SDK (bibus 3):
 * the Axis service that gives the port bound to a dispatcher URL.
 */
public class Dispatcher_ServiceLocator extends Service
{
	private static final long serialVersionUID = 1L;

	public Dispatcher_Port getdispatcher(URL url) throws ServiceException
	{
		return new DispatcherStub(url, this);
	}
}
