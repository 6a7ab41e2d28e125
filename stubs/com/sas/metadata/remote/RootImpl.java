package com.sas.metadata.remote;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

/**
 * Stands in for the implementation of the metadata objects of the SAS Java Metadata Interface. An
 * object is read from the server's answer in the XML of the SAS Open Metadata Interface: an
 * element named after its type, its attributes those of the object, each child element an
 * association holding an element (type, Id and Name) per associated object. An associated object
 * is read in full (GetMetadata) when more than its id and name is asked for. The class of an
 * object is named after its type (PhysicalTableImpl, CubeImpl...), RootImpl for a type that has
 * no other members here.
 */
public class RootImpl implements Root
{
	private MdOMRConnection connection;
	private String reposId;
	private String type;
	private String id;
	private final Map<String, String> attributes = new HashMap<String, String>();
	private final Map<String, List<Root>> associations = new HashMap<String, List<Root>>();
	private boolean complete;

	/**
	 * An object of the server's answer.
	 *
	 * @param complete true when the element holds the object's attributes and associations, false
	 *            when it only names the object (a member of an association)
	 */
	static RootImpl create(MdOMRConnection connection, String reposId, Element element, boolean complete)
	{
		RootImpl object;
		switch (element.getTagName())
		{
			case "Tree": object = new TreeImpl(); break;
			case "SASLibrary": object = new SASLibraryImpl(); break;
			case "PhysicalTable": object = new PhysicalTableImpl(); break;
			case "Column": object = new ColumnImpl(); break;
			case "OLAPSchema": object = new OLAPSchemaImpl(); break;
			case "Cube": object = new CubeImpl(); break;
			case "Dimension": object = new DimensionImpl(); break;
			case "Hierarchy": object = new HierarchyImpl(); break;
			case "Level": object = new LevelImpl(); break;
			case "Measure": object = new MeasureImpl(); break;
			default: object = new RootImpl(); break;
		}
		object.connection = connection;
		object.reposId = reposId;
		object.type = element.getTagName();
		object.id = element.getAttribute("Id");
		object.read(element, complete);
		return object;
	}

	private void read(Element element, boolean complete)
	{
		NamedNodeMap attributeNodes = element.getAttributes();
		for (int i = 0; i < attributeNodes.getLength(); i++)
		{
			Attr attribute = (Attr) attributeNodes.item(i);
			attributes.put(attribute.getName(), attribute.getValue());
		}
		if (complete)
		{
			for (Element association : MdOMIUtil.children(element))
			{
				List<Root> members = new ArrayList<Root>();
				for (Element member : MdOMIUtil.children(association))
					members.add(create(connection, reposId, member, false));
				associations.put(association.getTagName(), members);
			}
			this.complete = true;
		}
	}

	/**
	 * Reads the whole object from the server: GetMetadata.
	 */
	private void complete() throws RemoteException
	{
		if (complete)
			return;
		try
		{
			Element answer = connection.request("<GetMetadata><Reposid>" + escape(reposId) + "</Reposid><Metadata><" + type + " Id=\"" + escape(id)
					+ "\"/></Metadata></GetMetadata>");
			List<Element> objects = MdOMIUtil.children(answer);
			if (objects.isEmpty())
				throw new RemoteException("The metadata server has no " + type + " " + id);
			read(objects.get(0), true);
		}
		catch (MdException e)
		{
			throw new RemoteException(e.getMessage(), e);
		}
	}

	/**
	 * An attribute of the object, "" when it has no value.
	 */
	protected String attribute(String name) throws RemoteException
	{
		if (!attributes.containsKey(name))
			complete();
		String value = attributes.get(name);
		return value != null ? value : "";
	}

	protected int intAttribute(String name) throws RemoteException
	{
		String value = attribute(name);
		return value.isEmpty() ? 0 : Integer.parseInt(value.trim());
	}

	/**
	 * The objects of an association, in their order.
	 */
	@SuppressWarnings("unchecked")
	protected <T> List<T> association(String name) throws RemoteException
	{
		complete();
		List<Root> members = associations.get(name);
		return members != null ? (List<T>) Collections.unmodifiableList(members) : Collections.<T> emptyList();
	}

	/**
	 * The object of a single association, null when there is none.
	 */
	protected <T> T single(String name) throws RemoteException
	{
		List<T> members = association(name);
		return members.isEmpty() ? null : members.get(0);
	}

	public String getId()
	{
		return id;
	}

	public String getName() throws RemoteException
	{
		return attribute("Name");
	}

	public String getDesc() throws RemoteException
	{
		return attribute("Desc");
	}

	public String getPublicType() throws RemoteException
	{
		return attribute("PublicType");
	}

	public List<Tree> getTrees() throws RemoteException
	{
		return association("Trees");
	}

	static String escape(String text)
	{
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
