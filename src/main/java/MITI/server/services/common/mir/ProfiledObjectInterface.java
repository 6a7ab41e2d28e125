package MITI.server.services.common.mir;

/**
 * Read-only view of a profiled object: its definition, profile and type names, icons, group,
 * version flags, link data, attributes and positions. Only getters are declared, so nothing here
 * changes the object or says how the values are filled.
 */
public interface ProfiledObjectInterface
{
	/**
	 * Returns the object_definition.
	 */
	public ProfiledObjectDefinition getObjectDefinition();
	
	/**
	 * Returns the profileName.
	 */
	public String getProfileName();
	
	/**
	 * Returns the objectTypeName.
	 */
	public String getObjectTypeName();
	
	/**
	 * Returns the iconName.
	 */
	public String getIconName();
	
	/**
	 * Returns the groupName.
	 */
	public String getGroupName();
	
	/**
	 * Returns the groupIconName.
	 */
	public String getGroupIconName();
	
	/**
	 * Returns the is_empty.
	 */
	public boolean isEmpty();
	
	/**
	 * Returns the modelElementType.
	 */
	public short getModelElementType();
	
	/**
	 * Returns the is_default_version.
	 */
	public boolean isDefaultVersion();
	
	/**
	 * Returns the is_locked_version.
	 */
	public boolean isLockedVersion();
	
	/**
	 * Returns the _getProfiledAttributes.
	 */
	public ProfiledAttributeInterface[] _getProfiledAttributes();
	
	/**
	 * Returns the linkType.
	 */
	public byte getLinkType();
	
	/**
	 * Returns the linkId.
	 */
	public LinkIdentifier getLinkId();
	
	/**
	 * Returns the is_unary.
	 */
	public boolean isUnary();
	
	/**
	 * Returns the associationDisplayName.
	 */
	public String getAssociationDisplayName();
	
	/**
	 * Returns the data_position.
	 */
	public AttributeValue getDataPosition();
	
	/**
	 * Returns the profile position.
	 */
	public int getProfilePosition();

}
