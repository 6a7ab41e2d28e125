package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
 * MITI MIR Class PhysicalRelationship.
 */
public class MIRPhysicalRelationship extends MIRObject
{
	/**
	 * Default constructor
	 */
	public MIRPhysicalRelationship()
	{
		super();
	}

	/**
	 * Copy constructor.
	 */
	public MIRPhysicalRelationship(MIRPhysicalRelationship object)
	{
		// This class has no setFrom of its own, so only inherited attributes are copied. Source
		// and destination stay null in the copy.
		setFrom(object);
	}

	/**
	 * Create a new MIRObject of the same type as this.
	 */
	public Object clone()
	{
		return new MIRPhysicalRelationship(this);
	}

	/**
	 * Element type.
	 */
	public short getElementType()
	{
		// 56 must match the id in staticGetMetaClass and the class id that MIRPhysicalObject's
		// links name for their other end.
		return MIRElementType.PHYSICAL_RELATIONSHIP;
	}

	// 
	// Parent relationships and attributes
	// 

	/**
	 * Return the parent of this element.
	 * A non-null return value does not guarantee validity of this element.
	 * This could be better thought of as the most likely parent. The method
	 * getParentCount will then return the actual number of parents for this element.
	 * @return MIRObject
	 */
	public MIRObject getParent()
	{
		// The source, not the destination, counts as the parent.
		if (hasSourcePhysicalObject != null)
			return hasSourcePhysicalObject;

		return super.getParent();
	}

	/**
	 * Return the number of parent objects this element has.
	 * @return int
	 */
	public int getParentCount()
	{
		// The destination is never counted as a parent.
		return (hasSourcePhysicalObject != null ? 1 : 0) + super.getParentCount();
	}

	// 
	// Navigability
	// 
    // 1 DESTINATIONPHYSICALOBJECT 
    protected transient MIRPhysicalObject hasDestinationPhysicalObject = null;

	// Add a hasDestinationPhysicalObject instance, maintain referential integrity.
	public final void addDestinationPhysicalObject(MIRPhysicalObject physicalObject)
	{
		// Attempting to add null is not OK
		if (physicalObject == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"PhysicalRelationship","DestinationPhysicalObject"}));
		// Can't add self
		if (physicalObject._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"PhysicalRelationship", "DestinationPhysicalObject"}));
		// Cannot add the same instance twice or replace an existing target.
		if (hasDestinationPhysicalObject != null)
		{
			// Re-adding the same destination and adding a different one fail with different
			// messages; removeDestinationPhysicalObject must run first. The back reference goes
			// straight into the object's collection, because addDestinationOfPhysicalRelationship
			// would reject this relationship once its destination is set.
			if (hasDestinationPhysicalObject._equals(physicalObject))
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"PhysicalRelationship", "DestinationPhysicalObject"}));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"PhysicalRelationship", "DestinationPhysicalObject"}));
		}

		// store
		hasDestinationPhysicalObject = physicalObject;

		// inverse navigation
		physicalObject.getDestinationOfPhysicalRelationshipCollection().add(this);
	}

	// Return the hasDestinationPhysicalObject instance
	public final MIRPhysicalObject getDestinationPhysicalObject()
	{
		return hasDestinationPhysicalObject;
	}

	// Remove the hasDestinationPhysicalObject instance and maintain referential integrity.
	// Return true if a target was removed.
	public final boolean removeDestinationPhysicalObject()
	{
		boolean result = false;

		if (hasDestinationPhysicalObject != null)
		{
			// remove from hasDestinationPhysicalObject
			hasDestinationPhysicalObject.destinationOfPhysicalRelationships.remove(this);
			// Expects the destination's collection to hold this relationship, as
			// addDestinationPhysicalObject leaves it. The collection is set to null when emptied,
			// matching MIRPhysicalObject.
			if (hasDestinationPhysicalObject.destinationOfPhysicalRelationships.isEmpty())
			   hasDestinationPhysicalObject.destinationOfPhysicalRelationships = null;
			
			// forward navigation
			hasDestinationPhysicalObject = null;

			result = true;
		}

		return result;
	}


    // 1 SOURCEPHYSICALOBJECT 
    protected transient MIRPhysicalObject hasSourcePhysicalObject = null;

	// Add a hasSourcePhysicalObject instance, maintain referential integrity.
	public final void addSourcePhysicalObject(MIRPhysicalObject physicalObject)
	{
		// Attempting to add null is not OK
		if (physicalObject == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"PhysicalRelationship","SourcePhysicalObject"}));
		// Can't add self
		if (physicalObject._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"PhysicalRelationship", "SourcePhysicalObject"}));
		// Cannot add the same instance twice or replace an existing target.
		if (hasSourcePhysicalObject != null)
		{
			// Same rules and messages as the destination side.
			if (hasSourcePhysicalObject._equals(physicalObject))
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"PhysicalRelationship", "SourcePhysicalObject"}));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"PhysicalRelationship", "SourcePhysicalObject"}));
		}

		// store
		hasSourcePhysicalObject = physicalObject;

		// inverse navigation
		physicalObject.getSourceOfPhysicalRelationshipCollection().add(this);
	}

	// Return the hasSourcePhysicalObject instance
	public final MIRPhysicalObject getSourcePhysicalObject()
	{
		return hasSourcePhysicalObject;
	}

	// Remove the hasSourcePhysicalObject instance and maintain referential integrity.
	// Return true if a target was removed.
	public final boolean removeSourcePhysicalObject()
	{
		boolean result = false;

		if (hasSourcePhysicalObject != null)
		{
			// remove from hasSourcePhysicalObject
			hasSourcePhysicalObject.sourceOfPhysicalRelationships.remove(this);
			// Same expectation and null-when-empty convention as on the destination side.
			if (hasSourcePhysicalObject.sourceOfPhysicalRelationships.isEmpty())
			   hasSourcePhysicalObject.sourceOfPhysicalRelationships = null;
			
			// forward navigation
			hasSourcePhysicalObject = null;

			result = true;
		}

		return result;
	}


	// -------------------------- Static meta class -----------------------------

	/**
	 * The static class type.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Initialize the static class.
	 */
	public static MIRMetaClass staticGetMetaClass()
	{
		if (metaClass == null)
		{
			MIRMetaClass baseMetaClass = MIRObject.staticGetMetaClass();
			// Built once; the base meta class is fetched first so it exists before this one refers
			// to it.
			metaClass = new MIRMetaClass(baseMetaClass, MIRElementType.PHYSICAL_RELATIONSHIP, "PhysicalRelationship", false);

			// Links
			new MIRMetaLink(metaClass, (short) 207, "DestinationPhysicalObject", true, (byte) 0, (short) 54, (short) 204);
			// Destination is link 207 and source is 206, both to class 54; they pair with links
			// 204 and 203 there.
			new MIRMetaLink(metaClass, (short) 206, "SourcePhysicalObject", true, (byte) 2, (short) 54, (short) 203);
		}

		return metaClass;

	}

	public MIRMetaClass getMetaClass()
	{
		return MIRPhysicalRelationship.staticGetMetaClass();
	}

    /**
     * Each physical object holds this relationship in a name-keyed collection, so both are
     * re-keyed before super._rename.
     */
    protected void _rename(String newName)
    {
		// directed side
        if (hasDestinationPhysicalObject != null)
            hasDestinationPhysicalObject.destinationOfPhysicalRelationships.rename(this, newName);

		// source side
        if (hasSourcePhysicalObject != null)
            hasSourcePhysicalObject.sourceOfPhysicalRelationships.rename(this, newName);

        super._rename(newName);
    }
}
