package MITI.server.services.common.external;

/**
 * The type of an entity: its id in the profile (a MIR element type for models read from MIX
 * files), its system type (the role of the type whatever the profile, 6 for a content that holds
 * a model) and the name shown for it. Types are ordered and equal by id, then system type.
 */
public class EntityType implements Comparable<EntityType>
{
	private int id = 0;
	private int systemType = 0;
	private String displayName = null;

	public EntityType()
	{
	}

	public EntityType(int id, int systemType)
	{
		this.id = id;
		this.systemType = systemType;
	}

	public int getId()
	{
		return id;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public int getSystemType()
	{
		return systemType;
	}

	public void setSystemType(int systemType)
	{
		this.systemType = systemType;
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

	@Override
	public int compareTo(EntityType o)
	{
		return id != o.id ? Integer.compare(id, o.id) : Integer.compare(systemType, o.systemType);
	}

	@Override
	public boolean equals(Object o)
	{
		return o instanceof EntityType && compareTo((EntityType) o) == 0;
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
