package MITI.server.services.common.external;

import MITI.server.services.common.mir.ObjectIdentifier;

import java.util.ArrayList;
import java.util.List;

/**
 * An object of a model as the services see it: its identifier, name, type and attribute values.
 * Entities are ordered and equal by identifier.
 */
public class Entity implements Comparable<Entity>
{
	private ObjectIdentifier id = null;
	private String name = null;
	private EntityType entityType = null;
	private List<Attribute> attributes = new ArrayList<Attribute>();

	public ObjectIdentifier getId()
	{
		return id;
	}

	public void setId(ObjectIdentifier id)
	{
		this.id = id;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public EntityType getEntityType()
	{
		return entityType;
	}

	public void setEntityType(EntityType entityType)
	{
		this.entityType = entityType;
	}

	/**
	 * @return the attribute values in the order they were added, never null
	 */
	public Attribute[] getAttributes()
	{
		return attributes.toArray(new Attribute[attributes.size()]);
	}

	public void addAttribute(Attribute attribute)
	{
		attributes.add(attribute);
	}

	/**
	 * Returns the value of the first attribute of the given type (see AttributeType.matches), or
	 * "" when the entity has none or its value is null.
	 */
	public String getStringValue(AttributeType type)
	{
		for (Attribute attribute : attributes)
		{
			if (type.matches(attribute.getType()))
			{
				return attribute.getValue() != null ? attribute.getValue() : "";
			}
		}
		return "";
	}

	@Override
	public int compareTo(Entity o)
	{
		return id.compareTo(o.id);
	}

	@Override
	public boolean equals(Object o)
	{
		return o instanceof Entity && ObjectIdentifier.equals(id, ((Entity) o).id);
	}

	@Override
	public int hashCode()
	{
		return id != null ? id.hashCode() : 0;
	}

	/**
	 * The name and the type, e.g. "Customer [Class]".
	 */
	@Override
	public String toString()
	{
		return name + " [" + entityType + "]";
	}
}
