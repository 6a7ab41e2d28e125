package com.norbevia.developer.schemas.bibus._3;

import java.net.URL;

import javax.xml.rpc.ServiceException;

import org.apache.axis.client.Service;

/**
 * Stands in for the locator of the content manager service of the server's web-service SDK (bibus
 * 3): the Axis service that gives the port bound to a dispatcher URL.
 */
public class ContentManagerService_ServiceLocator extends Service
{
	private static final long serialVersionUID = 1L;

	public ContentManagerService_Port getcontentManagerService(URL url) throws ServiceException
	{
		return new ContentManagerServiceStub(url, this);
	}
}
