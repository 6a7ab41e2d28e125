package MITI.server.services.common.mir;

import MITI.sdk.MIRObject;

/**
 * This class is the profiled object identifier (i.e. the unique identifier for the profiled object).
 */
public class ProfiledObjectDefinition extends ObjectDefinition
{
    /** Name of the object group (null if the object has no group). */
    private String groupName= null;

    /**
     * Constructor.
     */
    public ProfiledObjectDefinition()
	{
	};
	
    /**
     * Constructor.
     * 
     * @param modelId id of the model that contains the object
     * @param objectId id of the object
     * @param objectType object type as defined by "MIRObject.ObjectType".
     * @param name name of the object
     * @param groupName name of the object group
     */
    public ProfiledObjectDefinition(int modelId, int objectId, short objectType, String name, String groupName)
	{
    	super(modelId, objectId, objectType, name);
	    this.groupName= groupName;
	};
	
    /**
     * Constructor.
     * 
     * @param object object reference
     */
    public ProfiledObjectDefinition(MIRObject object)
	{
    	// The group name stays null; only the model id, object id, element type and name come from
    	// the object.
    	super(object.getModelId(), object.getObjectId(), object.getElementType(), object.getName());
	};
	
    /**
     * Copy constructor.
     * 
     * @param objectReference reference to be copied
     */
    public ProfiledObjectDefinition(ProfiledObjectDefinition objectReference)
	{
    	super(objectReference.getModelId(), objectReference.getObjectId(), objectReference.getObjectType(), objectReference.getObjectName());
	    groupName= objectReference.getGroupName();
	    // Besides the group name, the source's attributes are also set on the copy.
	    setAttributes(objectReference.getAttributes());
	};
	
    /**
     * Copy constructor.
     * 
     * @param objectDefinition object definition to be copied
     */
    public ProfiledObjectDefinition(ObjectDefinition objectDefinition)
	{
    	// This overload is picked only when the argument's static type is ObjectDefinition, so the
    	// group name stays null even if the argument is a ProfiledObjectDefinition at run time.
    	super(objectDefinition);
	};
	
    /**
     * Constructor.
     * 
     * @param object object identifier
     * @param objectType object type as defined by "MIRObject.ObjectType".
     */
    public ProfiledObjectDefinition(ObjectIdentifier object, short objectType)
	{
    	super(object, objectType);
	}
	
    /**
     * Constructor.
     * 
     * @param modelId id of the model that contains the object
     * @param objectId id of the object
     * @param objectType object type as defined by "MIRObject.ObjectType".
     */
    public ProfiledObjectDefinition(int modelId, int objectId, short objectType)
	{
    	super(modelId, objectId, objectType);
	}
	
    /**
     * Put the class in a string format.
     */
    public String toString()
    {
        // For example, this gives the parent's text followed by ", Group: Sales".
        if (groupName!=null) return super.toString()+", Group: "+groupName;
        else                 return super.toString();
    }
    
    /**
     * Object equality.
     *
     * @param object the object reference with which to compare
     * @return <code>true</code> if both objects are equal
     */
    public boolean equals(Object object)
    {
        // Between profiled definitions, the group names must both be null or be equal; a grouped
        // definition never equals an object of another class.
        if (object instanceof ProfiledObjectDefinition)
        {
            ProfiledObjectDefinition objectDefinition = (ProfiledObjectDefinition) object;

            // Object group names are different
            if ((groupName!=null && !groupName.equals(objectDefinition.getGroupName())) ||
                (objectDefinition.groupName!=null && !objectDefinition.groupName.equals(groupName))) return false;
        }
        else if (groupName!=null) return false; // One of them has a group while the other is ungroupped

        // Group names match, the rest is compared by the parent class
        return super.equals(object);
    }
    
    /**
     * Compute the object hashcode.
     *
     * @return the object hashcode
     */
    public int hashCode()
    {
        if (groupName != null)
        {
            return super.hashCode() << 20 + groupName.hashCode();
        }
        
        // With no group the hash is the parent's, which matches equals deferring to the parent in
        // that case.
        return super.hashCode();
    }
    
    /**
     * Compare the entity to another entity.
     * 
     * @param objectId instance to be compared with
     * @return standard Java.Comparable comparison result
     */
    public int compareTo(ObjectIdentifier objectId)
    {
        int comparison= super.compareTo(objectId);
        
        // Group names only break ties, so the parent ordering always decides first.
        if (comparison == 0)
        {
            // Against a plain ObjectIdentifier the group is ignored, so equal parent fields give
            // 0.
            if (objectId instanceof ProfiledObjectDefinition)
            {
                ProfiledObjectDefinition profiledObjectId= (ProfiledObjectDefinition) objectId;
                
            	if (groupName!=null)
                {
            	    if (profiledObjectId.groupName!=null)
                    {
                        // This is a case-sensitive lexicographic order, so "Keys" sorts before
                        // "keys".
                        return groupName.compareTo(profiledObjectId.groupName);
                    }
                    else
                    {
                        return -1; // Grouped objects come before ungrouped ones
                    }
                }
                else if (profiledObjectId.groupName!=null)
            	{
                    return 1; // Ungrouped objects come after grouped ones
                }
            }
        }
        
        return comparison;
    }
    
    /**
     * Returns the groupName.
     */
	public String getGroupName()
    {
		return groupName;
	}
	
	/**
	 * Sets the groupName.
	 * 
	 * @param groupName the groupName to set
	 */
	public void setGroupName(String groupName)
    {
		this.groupName = groupName;
	}
}
