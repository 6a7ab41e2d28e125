package com.bobj.mm.sdk;

import com.bobj.mm.core.MMThreadData;
import com.bobj.mm.core.Table;
import com.bobj.mm.core.ui.RelationshipType;
import com.bobj.mm.core.ui.UIAttribute;
import com.bobj.mm.core.ui.UIAttributeDescriptor;
import com.bobj.mm.sdk.dbobject.ORMRelationship;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Stand-in for an object as the metadata-management server shows it in its user interface: a
 * stored object (a table id and identity), its type and its attributes.
 * <p>
 * The attributes of a type are those of its object definition: the XML files of the folder that
 * the system property "mm.objectdef.dir" names, each an "objectdef" element whose attribute
 * "type" names the type (e.g. "MirNote") and whose "attribute" elements (attributes "name" and
 * "display_name") are the attributes, in order.
 */
public class DBUIObject
{
	/** The system property naming the folder of the object definitions. */
	public static final String OBJECTDEF_DIR_PROPERTY = "mm.objectdef.dir";

	/** The configuration object shown, or null for a stored object known by table id and identity. */
	private final ConfigurationObject object;
	private final String tableId;
	private final String identity;
	private DBUIObjectType objectType;
	private UIAttribute[] attributes = new UIAttribute[0];

	/**
	 * The user-interface object of a configuration object.
	 */
	protected DBUIObject(ConfigurationObject object) throws SDKException
	{
		this.object = object;
		this.tableId = null;
		this.identity = null;
	}

	private DBUIObject(String tableId, String identity)
	{
		this.object = null;
		this.tableId = tableId;
		this.identity = identity;
	}

	private String getTableId()
	{
		return object != null ? object.getTable().getTableIdString() : tableId;
	}

	private String getIdentity()
	{
		return object != null ? object.getIdentity() : identity;
	}

	/**
	 * The stored object of the given table and identity.
	 */
	public static DBUIObject getInstance(String tableId, String identity) throws SDKException
	{
		return new DBUIObject(tableId, identity);
	}

	protected void setObjectType(DBUIObjectType objectType)
	{
		this.objectType = objectType;
	}

	protected void setAttributes(UIAttribute[] attributes)
	{
		this.attributes = attributes;
	}

	/**
	 * Whether a relationship of the given type goes from this object to another.
	 */
	public boolean hasRelationship(DBUIObject target, RelationshipType type) throws SDKException
	{
		List<String> columns = Arrays.asList("relationship_type_cd", "relationship_subtype_cd", "table_id", "object_id",
				"related_table_id", "related_object_id");
		List<String> values = Arrays.asList(type.getTypeCode(), type.getIdentity(), getTableId(), getIdentity(), target.getTableId(), target.getIdentity());
		try
		{
			List<Map<String, String>> rows = Table.getTable(ORMRelationship.TYPE).select(MMThreadData.getInstance(), columns, values);
			return !rows.isEmpty();
		}
		catch (SQLException e)
		{
			throw new SDKException(e);
		}
	}

	/**
	 * The attribute descriptors of a type: those of its object definition, none without one.
	 */
	protected static UIAttributeDescriptor[] initUIAttributeDescriptors(String typeName)
	{
		List<UIAttributeDescriptor> descriptors = new ArrayList<UIAttributeDescriptor>();
		String folder = System.getProperty(OBJECTDEF_DIR_PROPERTY);
		File[] files = folder == null ? null : new File(folder).listFiles((dir, name) -> name.toLowerCase().endsWith(".xml"));
		if (files != null)
		{
			for (File file : files)
			{
				Element root;
				try
				{
					root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
				}
				catch (Exception e)
				{
					throw new IllegalStateException(file + ": " + e.getMessage(), e);
				}
				if (!"objectdef".equals(root.getTagName()) || !typeName.equals(root.getAttribute("type")))
					continue;
				NodeList list = root.getElementsByTagName("attribute");
				for (int i = 0; i < list.getLength(); i++)
				{
					Element attribute = (Element) list.item(i);
					descriptors.add(new UIAttributeDescriptor(attribute.getAttribute("name"), attribute.getAttribute("display_name")));
				}
				break;
			}
		}
		return descriptors.toArray(new UIAttributeDescriptor[descriptors.size()]);
	}

	@Override
	public String toString()
	{
		return (objectType != null ? objectType.getTypeName() : "table " + tableId) + " " + getIdentity() + " " + Arrays.toString(attributes);
	}
}
