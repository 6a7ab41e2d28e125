package com.norbevia.developer.schemas.bibus._3;

import java.net.URL;
import java.rmi.RemoteException;

import norbevia.contentstore.BiBusObjects;
import norbevia.contentstore.BiBusStub;

import org.w3c.dom.Element;

/**
 * Stands in for the Axis client stub of the content manager service of the server's web-service
 * SDK (bibus 3): sends the query and the logoff to the content store stand-in
 * (norbevia.contentstore.ContentStoreServer) with the biBusHeader set on the stub. A model's data
 * comes back as the first attachment of the reply.
 */
public class ContentManagerServiceStub extends BiBusStub implements ContentManagerService_Port
{
	static final String NAMESPACE = "http://developer.norbevia.com/schemas/bibus/3/";

	static final Class<?>[] HEADER_TYPES = { BiBusHeader.class, CAM.class, CAMException.class, Message.class,
			PromptInfo.class, HdrSession.class, FormFieldVar.class, FormatEnum.class };

	ContentManagerServiceStub(URL endpoint, javax.xml.rpc.Service service)
	{
		super(endpoint, service, NAMESPACE, HEADER_TYPES);
	}

	@Override
	public BaseClass[] query(SearchPathMultipleObject search, PropEnum[] properties, Sort[] sortBy, QueryOptions options)
			throws RemoteException
	{
		Element request = request("query");
		add(request, "search", search.getValue());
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
		if (options.getDataEncoding() != null)
			add(queryOptions, "dataEncoding", options.getDataEncoding().name());
		return BiBusObjects.read(BiBusObjects.child(invoke(request), "result"), BaseClass.class);
	}

	@Override
	public void logoff() throws RemoteException
	{
		invoke(request("logoff"));
	}
}
