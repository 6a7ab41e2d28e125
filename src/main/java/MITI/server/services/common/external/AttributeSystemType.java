package MITI.server.services.common.external;

/**
 * The system types of attributes: the roles an attribute can play whatever the profile that
 * defines it. Each constant is an AttributeType of id 0, which stands for any attribute of that
 * system type (Entity.getStringValue finds the attribute by it).
 */
public final class AttributeSystemType
{
	private AttributeSystemType()
	{
	}

	private static AttributeType type(int systemType, String displayName)
	{
		AttributeType type = new AttributeType(0, systemType);
		type.setDisplayName(displayName);
		return type;
	}

	/** The name of the object. */
	public static final AttributeType NAME = type(1, "Name");
	/** The physical name of the object. */
	public static final AttributeType PHYSICAL_NAME = type(2, "Physical Name");
	/** The identifier of the object in its native tool. */
	public static final AttributeType NATIVE_ID = type(4, "Native Id");
	/** The description of the object. */
	public static final AttributeType DESCRIPTION = type(7, "Description");
	/** The identifier of the business term the object is linked to. */
	public static final AttributeType TERM_ID = type(20, "Term Id");
	/** The identifier of the domain the object is linked to. */
	public static final AttributeType DOMAIN_ID = type(21, "Domain Id");
}
