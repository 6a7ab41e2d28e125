package com.norbevia.developer.schemas.bibus._2;

import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.rpc.holders.IntHolder;
import javax.xml.rpc.holders.StringHolder;

import norbevia.contentstore.BiBusObjects;
import norbevia.contentstore.BiBusStub;

import org.w3c.dom.Element;

/**
 * Stands in for the Axis client stub of the server's web-service SDK (bibus 2): sends the logon,
 * the logoff, the query and the ping to the content store stand-in
 * (norbevia.contentstore.ContentStoreServer), within the session of the logon.
 */
public class NorbeviaReportNetStub extends BiBusStub implements NorbeviaReportNetPortType
{
	static final String NAMESPACE = "http://developer.norbevia.com/schemas/bibus/2/";

	NorbeviaReportNetStub(URL endpoint, javax.xml.rpc.Service service)
	{
		super(endpoint, service, NAMESPACE, BiBusHeader.class, CAM.class, CAMException.class, Message.class,
				PromptInfo.class);
	}

	@Override
	public void logon(String credentials, String[] roles) throws RemoteException
	{
		Element request = request("logon");
		add(request, "credentials", credentials);
		Element list = add(request, "roles", null);
		for (String role : roles)
			add(list, "item", role);
		invoke(request);
	}

	@Override
	public void logoff() throws RemoteException
	{
		invoke(request("logoff"));
	}

	@Override
	public BaseClass[] query(String search, PropEnum[] properties, Sort[] sortBy, QueryOptions options)
			throws RemoteException
	{
		Element request = request("query");
		add(request, "search", search);
		Element list = add(request, "properties", null);
		for (PropEnum property : properties)
			add(list, "item", property.name());
		list = add(request, "sortBy", null);
		for (Sort sort : sortBy)
		{
			Element item = add(list, "item", null);
			add(item, "propName", sort.getPropName().name());
			add(item, "order", sort.getOrder().name());
		}
		Element queryOptions = add(request, "options", null);
		if (options.getMaxObjects() != null)
			add(queryOptions, "maxObjects", options.getMaxObjects().toString());
		if (options.getSkipObjects() != null)
			add(queryOptions, "skipObjects", options.getSkipObjects().toString());
		return BiBusObjects.read(BiBusObjects.child(invoke(request), "result"), BaseClass.class);
	}

	@Override
	public void ping(String dispatcher, IntHolder statusCode, StringHolder version) throws RemoteException
	{
		Element request = request("ping");
		add(request, "search", dispatcher);
		Element reply = invoke(request);
		statusCode.value = Integer.parseInt(BiBusObjects.child(reply, "statusCode").getTextContent());
		version.value = BiBusObjects.child(reply, "version").getTextContent();
	}
}
