package MITI.server.services.common.external;

/**
 * The type of a relationship between two entities: its id in the profile (a MIR link type for
 * models read from MIX files), its system type (1 aggregation, 0 reference) and the name shown
 * for it.
 */
public class RelationshipType
{
	private int id = 0;
	private int systemType = 0;
	private String displayName = null;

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
}
