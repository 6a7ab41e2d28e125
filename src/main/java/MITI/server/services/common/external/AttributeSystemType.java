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
	/** The position of the object in its parent. */
	public static final AttributeType POSITION = type(5, "Position");
	/** The operation (expression) that computes the object. */
	public static final AttributeType OPERATION = type(8, "Operation");
	/** The identifier of the object in an external system. */
	public static final AttributeType EXTERNAL_ID = type(9, "External Id");
	/** The business name of the object. */
	public static final AttributeType BUSINESS_NAME = type(22, "Business Name");
	/** The business description of the object, documented in the repository. */
	public static final AttributeType BUSINESS_DESCRIPTION = type(23, "Business Description");
	/** The identifier of the business term the object is linked to. */
	public static final AttributeType TERM_ID = type(20, "Term Id");
	/** The identifier of the domain the object is linked to. */
	public static final AttributeType DOMAIN_ID = type(21, "Domain Id");
}
