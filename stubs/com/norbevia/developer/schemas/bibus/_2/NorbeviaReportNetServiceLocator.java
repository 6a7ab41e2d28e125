package com.norbevia.developer.schemas.bibus._2;

import java.net.URL;

import javax.xml.rpc.ServiceException;

import org.apache.axis.client.Service;

/**
 * Stands in for the locator of the server's web-service SDK (bibus 2): the Axis service that gives
 * the port bound to a dispatcher URL. Its calls keep the session the logon opens (the server's
 * cookie).
 */
public class NorbeviaReportNetServiceLocator extends Service
{
	private static final long serialVersionUID = 1L;

	public NorbeviaReportNetPortType getNorbeviaReportNetPort(URL url) throws ServiceException
	{
		setMaintainSession(true);
		return new NorbeviaReportNetStub(url, this);
	}
}
