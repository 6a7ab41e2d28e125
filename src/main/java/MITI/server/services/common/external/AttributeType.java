package MITI.server.services.common.external;

/**
 * The type of an entity's attribute: its id in the profile (a MIR attribute type for models read
 * from MIX files), its system type (the role the attribute plays whatever the profile, see
 * AttributeSystemType) and the name shown for it. Two types are equal when id and system type are.
 */
public class AttributeType
{
	private int id;
	private int systemType;
	private String displayName = null;

	/**
	 * A type of system type 0 (no special role).
	 */
	public AttributeType(int id)
	{
		this(id, 0);
	}

	public AttributeType(int id, int systemType)
	{
		this.id = id;
		this.systemType = systemType;
	}

	public int getId()
	{
		return id;
	}

	public int getSystemType()
	{
		return systemType;
	}

	/**
	 * @return the name shown for the type, or null when none was set
	 */
	public String getDisplayName()
	{
		return displayName;
	}

	public void setDisplayName(String displayName)
	{
		this.displayName = displayName;
	}

	/**
	 * True when the given attribute is of this type. An id of 0 stands for any attribute of the
	 * same system type, as the AttributeSystemType constants do.
	 */
	public boolean matches(AttributeType type)
	{
		return id != 0 ? id == type.id : systemType == type.systemType;
	}

	@Override
	public boolean equals(Object o)
	{
		return o instanceof AttributeType && ((AttributeType) o).id == id && ((AttributeType) o).systemType == systemType;
	}

	@Override
	public int hashCode()
	{
		return id * 31 + systemType;
	}

	/**
	 * The display name, else the id.
	 */
	@Override
	public String toString()
	{
		return displayName != null ? displayName : String.valueOf(id);
	}
}
