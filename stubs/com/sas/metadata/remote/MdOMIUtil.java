package com.sas.metadata.remote;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Stands in for the requests of the SAS Open Metadata Interface that the SAS Java Metadata
 * Interface makes on its connection (MdOMRConnection): the repositories of the server and the
 * metadata objects of a type in a repository.
 */
public class MdOMIUtil
{
	private final MdOMRConnection connection;

	MdOMIUtil(MdOMRConnection connection)
	{
		this.connection = connection;
	}

	/**
	 * The repositories of the server: GetRepositories, answered by Repository elements (Id, Name,
	 * Desc).
	 */
	public List<CMetadata> getRepositories() throws MdException, RemoteException
	{
		List<CMetadata> repositories = new ArrayList<CMetadata>();
		for (Element repository : children(connection.request("<GetRepositories/>")))
			repositories.add(new Repository(repository.getAttribute("Id"), repository.getAttribute("Name"), repository.getAttribute("Desc")));
		return repositories;
	}

	/**
	 * The metadata objects of a type (such as PhysicalTable) in a repository, with their
	 * attributes and associations: GetMetadataObjects, answered by an element per object.
	 */
	public List<Root> getMetadataObjects(String reposId, String type) throws MdException, RemoteException
	{
		List<Root> objects = new ArrayList<Root>();
		Element answer = connection.request("<GetMetadataObjects><Reposid>" + RootImpl.escape(reposId) + "</Reposid><Type>"
				+ RootImpl.escape(type) + "</Type></GetMetadataObjects>");
		for (Element object : children(answer))
			objects.add(RootImpl.create(connection, reposId, object, true));
		return objects;
	}

	static List<Element> children(Element element)
	{
		List<Element> children = new ArrayList<Element>();
		for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling())
			if (child instanceof Element)
				children.add((Element) child);
		return children;
	}

	private static class Repository implements CMetadata
	{
		private final String id;
		private final String name;
		private final String desc;

		Repository(String id, String name, String desc)
		{
			this.id = id;
			this.name = name;
			this.desc = desc;
		}

		public String getFQID()
		{
			return id;
		}

		public String getName()
		{
			return name;
		}

		public String getDesc()
		{
			return desc;
		}
	}
}
