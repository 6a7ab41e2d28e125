package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * MITI MIR Class PhysicalObject.
 */
public class MIRPhysicalObject extends MIRModelObject
{
	/**
	 * Default constructor
	 */
	public MIRPhysicalObject()
	{
		super();
	}

	/**
	 * Copy constructor.
	 */
	public MIRPhysicalObject(MIRPhysicalObject object)
	{
		// At this level setFrom copies ObjectType only; the association fields of this class stay
		// null in the copy.
		setFrom(object);
	}

	/**
	 * Create a new MIRObject of the same type as this.
	 */
	public Object clone()
	{
		return new MIRPhysicalObject(this);
	}

	/**
	 * Element type.
	 */
	public short getElementType()
	{
		// 54 is the id registered for this class in staticGetMetaClass and tested in setFrom. All
		// three must stay equal.
		return MIRElementType.PHYSICAL_OBJECT;
	}

	/**
	 * Set this PhysicalObject from the given MIR_Object.
	 * If the MIR_Object is of a more derived type, then only the common attributes are copied.
	 *
	 * @param object MIRObject that this object is to be set from.
	 */
	public void setFrom(MIR_Object object)
	{
		// The object must be non-null, since isInstanceOf is called on it. Base attributes are
		// copied first.
		super.setFrom(object);
		
		// The type check guards the cast. A source of a less derived type leaves this object's
		// ObjectType unchanged.
		if (object.isInstanceOf(MIRElementType.PHYSICAL_OBJECT)) {
			MIRPhysicalObject from = (MIRPhysicalObject) object;

			setObjectType(from.getObjectType());
		}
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
		// A physical target, when set, takes precedence over any parent the base class reports.
		if (hasPhysicalTarget != null)
			return hasPhysicalTarget;

		return super.getParent();
	}

	/**
	 * Return the number of parent objects this element has.
	 * @return int
	 */
	public int getParentCount()
	{
		// Both kinds of parent are counted, so the result can be 2 while getParent returns only
		// the target.
		return (hasPhysicalTarget != null ? 1 : 0) + super.getParentCount();
	}

    /**
     * Starts at UNDEFINED, which is 0. Being transient, default Java serialization does not carry
     * it.
     */
    protected transient byte aObjectType = MIRPhysicalObjectType.UNDEFINED;

	/**
	 * Set attribute ObjectType.
	 *
	 * @param ObjectType byte value to assign to the attribute.
	 */
	public final void setObjectType(byte ObjectType)
	{
		// Any byte is stored as given; nothing here checks it against the MIRPhysicalObjectType
		// literals 0 to 12.
		aObjectType = ObjectType;
	}

	/**
	 * Return value of attribute ObjectType.
	 *
	 * @return byte
	 */
	public final byte getObjectType()
	{
		return aObjectType;
	}


    // DestinationOfPhysicalRelationships collection

    // Collection methods for getting this association
    protected transient MIRObjectCollection<MIRPhysicalRelationship> destinationOfPhysicalRelationships = null;

    protected MIRObjectCollection<MIRPhysicalRelationship> getDestinationOfPhysicalRelationshipCollection()
    {
        // Reassigns the field so a caller that adds gets a collection. Read-only methods test the
        // field for null instead, so an object with no such links keeps it null.
        destinationOfPhysicalRelationships = MIRObjectCollections.get(destinationOfPhysicalRelationships, MIRSdkCollection.Type.OBJECT);
        return destinationOfPhysicalRelationships;
    }

    public SortedSet<MIRPhysicalRelationship> getDestinationOfPhysicalRelationships()
    {
        return MIRObjectCollections.sortedSet(destinationOfPhysicalRelationships);
    }

	// Add an instance to the collection for this association.
	// Throws IllegalArgumentException if the instance is null, is this object,
	// is already linked to a destination, or is already in the collection.
	public final void addDestinationOfPhysicalRelationship(MIRPhysicalRelationship physicalRelationship)
	{
		// Attempting to add null is not OK
		if (physicalRelationship == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"PhysicalObject","DestinationOfPhysicalRelationship"}));
		// Can't add self
		if (physicalRelationship._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"PhysicalObject", "DestinationOfPhysicalRelationship"}));
		// Already associated with a hasDestinationPhysicalObject instance?
		if (physicalRelationship.hasDestinationPhysicalObject != null)
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"PhysicalRelationship","DestinationPhysicalObject"}));
		// Cannot add same instance twice.
		if ((destinationOfPhysicalRelationships != null) && (destinationOfPhysicalRelationships.contains(physicalRelationship)))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"PhysicalObject", "DestinationOfPhysicalRelationship"}));

		// A relationship already in this collection also has its destination set, so it fails as
		// already linked before the duplicate check. The back reference is assigned directly
		// because addDestinationPhysicalObject would add this relationship to the collection a
		// second time.
		getDestinationOfPhysicalRelationshipCollection().add(physicalRelationship);

		// inverse navigation
		physicalRelationship.hasDestinationPhysicalObject = this;
	}

	// Return the number of objects in the collection for this association
	public final int getDestinationOfPhysicalRelationshipCount()
	{
		if (destinationOfPhysicalRelationships != null)
			return destinationOfPhysicalRelationships.size();

		return 0;
	}

	// Does the collection contain this association instance?
	public final boolean containsDestinationOfPhysicalRelationship(MIRPhysicalRelationship physicalRelationship)
	{
		boolean isContained = false;

		if ((physicalRelationship != null) && (destinationOfPhysicalRelationships != null))
			isContained = destinationOfPhysicalRelationships.contains(physicalRelationship);

		return isContained;
	}

	// Find the named instance in the association collection.
	public final MIRPhysicalRelationship getDestinationOfPhysicalRelationship(String name)
	{
		MIRPhysicalRelationship result = null;

		if (destinationOfPhysicalRelationships != null)
			result = destinationOfPhysicalRelationships.get(name);

		return result;
	}

	// Return an iterator over the collection
	public final Iterator<MIRPhysicalRelationship> getDestinationOfPhysicalRelationshipIterator()
	{
		if (destinationOfPhysicalRelationships != null)
			return destinationOfPhysicalRelationships.iterator();

		return MIRObjectCollections.emptySet().iterator();
	}

	// Remove a specific association instance from the collection and maintain referential integrity.
	// Return true if the instance was removed.
	public final boolean removeDestinationOfPhysicalRelationship(MIRPhysicalRelationship physicalRelationship)
	{
		boolean result = false;

		if (physicalRelationship != null)
		{
			// Null, or a relationship not in the collection, returns false and changes nothing.
			if ((destinationOfPhysicalRelationships != null) && (destinationOfPhysicalRelationships.remove(physicalRelationship)))
			{
				physicalRelationship.hasDestinationPhysicalObject = null;

				// An emptied collection goes back to null, the same state as never linked. Count,
				// contains and iterator treat both alike, and a later add creates a new
				// collection.
				if (destinationOfPhysicalRelationships.isEmpty())
					destinationOfPhysicalRelationships = null;

				result = true;
			}
		}

		return result;
	}

	// Remove the collection (if not null) of association instances.
	public final void removeDestinationOfPhysicalRelationships()
	{
		if (destinationOfPhysicalRelationships != null)
		{
			// Only the back references change while iterating, so the collection itself is not
			// modified mid-iteration.
			Iterator<MIRPhysicalRelationship> directed = destinationOfPhysicalRelationships.iterator();
			while (directed.hasNext())
			{
				MIRPhysicalRelationship physicalRelationship = directed.next();
				physicalRelationship.hasDestinationPhysicalObject = null;
			}

			destinationOfPhysicalRelationships = null;
		}
	}

    // ModelObject collection

    // Collection methods for getting this association
    protected transient MIRObjectCollection<MIRModelObject> modelObjects = null;

    protected MIRObjectCollection<MIRModelObject> getModelObjectCollection()
    {
        modelObjects = MIRObjectCollections.get(modelObjects, MIRSdkCollection.Type.OBJECT);
        return modelObjects;
    }

    public SortedSet<MIRModelObject> getModelObjects()
    {
        return MIRObjectCollections.sortedSet(modelObjects);
    }

	// Add an instance to the collection for this association.
	// Throws IllegalArgumentException if the instance is null, is this object,
	// or is already in the collection.
	public final void addModelObject(MIRModelObject modelObject)
	{
		// Attempting to add null is not OK
		if (modelObject == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"PhysicalObject","ModelObject"}));
		// Can't add self
		if (modelObject._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"PhysicalObject", "ModelObject"}));
		// Cannot add same instance twice.
		if ((modelObjects != null) && (modelObjects.contains(modelObject)))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"PhysicalObject", "ModelObject"}));

		// This is many-to-many, so each side records the other. The inverse goes straight into the
		// model object's collection, so the link is recorded once on each side.
		getModelObjectCollection().add(modelObject);

		// inverse navigation
		modelObject.getAssociatedPhysicalObjectCollection().add(this);
	}

	// Return the number of objects in the collection for this association
	public final int getModelObjectCount()
	{
		if (modelObjects != null)
			return modelObjects.size();

		return 0;
	}

	// Does the collection contain this association instance?
	public final boolean containsModelObject(MIRModelObject modelObject)
	{
		boolean isContained = false;

		if ((modelObject != null) && (modelObjects != null))
			isContained = modelObjects.contains(modelObject);

		return isContained;
	}

	// Find the named instance in the association collection.
	public final MIRModelObject getModelObject(String name)
	{
		MIRModelObject result = null;

		if (modelObjects != null)
			result = modelObjects.get(name);

		return result;
	}

	// Return an iterator over the collection
	public final Iterator<MIRModelObject> getModelObjectIterator()
	{
		if (modelObjects != null)
			return modelObjects.iterator();

		return MIRObjectCollections.emptySet().iterator();
	}

	// Remove a specific association instance from the collection and maintain referential integrity.
	// Return true if the instance was removed.
	public final boolean removeModelObject(MIRModelObject modelObject)
	{
		boolean result = false;

		if (modelObject != null)
		{
			if ((modelObjects != null) && (modelObjects.remove(modelObject)))
			{
				// Expects the model object's inverse collection to be present, as addModelObject
				// leaves it. That collection is set to null once emptied, the same convention this
				// side uses.
				modelObject.associatedPhysicalObjects.remove(this);
				if (modelObject.associatedPhysicalObjects.isEmpty())
				    modelObject.associatedPhysicalObjects = null;
				
				if (modelObjects.isEmpty())
					modelObjects = null;

				result = true;
			}
		}

		return result;
	}

	// Remove the collection (if not null) of association instances.
	public final void removeModelObjects()
	{
		if (modelObjects != null)
		{
			// Every model object lets go of this one before modelObjects is dropped.
			Iterator<MIRModelObject> navigable = modelObjects.iterator();
			while (navigable.hasNext())
			{
				MIRModelObject modelObject = navigable.next();
				modelObject.associatedPhysicalObjects.remove(this);
				if (modelObject.associatedPhysicalObjects.isEmpty())
				    modelObject.associatedPhysicalObjects = null;
			}

		   modelObjects = null;
		}
	}

	// 
	// Navigability
	// 
    // 1 PHYSICALTARGET 
    protected transient MIRPhysicalTarget hasPhysicalTarget = null;

	// Add a hasPhysicalTarget instance, maintain referential integrity.
	public final void addPhysicalTarget(MIRPhysicalTarget physicalTarget)
	{
		// Attempting to add null is not OK
		if (physicalTarget == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"PhysicalObject","PhysicalTarget"}));
		// Can't add self
		if (physicalTarget._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"PhysicalObject", "PhysicalTarget"}));
		// Cannot add the same instance twice or replace an existing target.
		if (hasPhysicalTarget != null)
		{
			// Re-adding the current target and adding a different one fail with different
			// messages. removePhysicalTarget must run before a new target can be set.
			if (hasPhysicalTarget._equals(physicalTarget))
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"PhysicalObject", "PhysicalTarget"}));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"PhysicalObject", "PhysicalTarget"}));
		}

		// store
		hasPhysicalTarget = physicalTarget;

		// inverse navigation
		physicalTarget.getPhysicalObjectCollection().add(this);
	}

	// Return the hasPhysicalTarget instance
	public final MIRPhysicalTarget getPhysicalTarget()
	{
		return hasPhysicalTarget;
	}

	// Remove the hasPhysicalTarget instance and maintain referential integrity.
	// Return true if a target was removed.
	public final boolean removePhysicalTarget()
	{
		boolean result = false;

		if (hasPhysicalTarget != null)
		{
			// remove from hasPhysicalTarget
			hasPhysicalTarget.physicalObjects.remove(this);
			// Expects the target's physicalObjects to hold this object, as addPhysicalTarget
			// leaves it. The target's collection is set to null when emptied.
			if (hasPhysicalTarget.physicalObjects.isEmpty())
			   hasPhysicalTarget.physicalObjects = null;
			
			// forward navigation
			hasPhysicalTarget = null;

			result = true;
		}

		return result;
	}


    // SourceOfPhysicalRelationships collection

    // Collection methods for getting this association
    protected transient MIRObjectCollection<MIRPhysicalRelationship> sourceOfPhysicalRelationships = null;

    protected MIRObjectCollection<MIRPhysicalRelationship> getSourceOfPhysicalRelationshipCollection()
    {
        sourceOfPhysicalRelationships = MIRObjectCollections.get(sourceOfPhysicalRelationships, MIRSdkCollection.Type.OBJECT);
        return sourceOfPhysicalRelationships;
    }

    public SortedSet<MIRPhysicalRelationship> getSourceOfPhysicalRelationships()
    {
        return MIRObjectCollections.sortedSet(sourceOfPhysicalRelationships);
    }

	// Add an instance to the collection for this association.
	// Throws IllegalArgumentException if the instance is null, is this object,
	// is already linked to a source, or is already in the collection.
	public final void addSourceOfPhysicalRelationship(MIRPhysicalRelationship physicalRelationship)
	{
		// Attempting to add null is not OK
		if (physicalRelationship == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"PhysicalObject","SourceOfPhysicalRelationship"}));
		// Can't add self
		if (physicalRelationship._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"PhysicalObject", "SourceOfPhysicalRelationship"}));
		// Already associated with a hasSourcePhysicalObject instance?
		if (physicalRelationship.hasSourcePhysicalObject != null)
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"PhysicalRelationship","SourcePhysicalObject"}));
		// Cannot add same instance twice.
		if ((sourceOfPhysicalRelationships != null) && (sourceOfPhysicalRelationships.contains(physicalRelationship)))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"PhysicalObject", "SourceOfPhysicalRelationship"}));

		// The same rules as the destination side apply: the check order, the direct back
		// reference, and no detour through addSourcePhysicalObject.
		getSourceOfPhysicalRelationshipCollection().add(physicalRelationship);

		// inverse navigation
		physicalRelationship.hasSourcePhysicalObject = this;
	}

	// Return the number of objects in the collection for this association
	public final int getSourceOfPhysicalRelationshipCount()
	{
		if (sourceOfPhysicalRelationships != null)
			return sourceOfPhysicalRelationships.size();

		return 0;
	}

	// Does the collection contain this association instance?
	public final boolean containsSourceOfPhysicalRelationship(MIRPhysicalRelationship physicalRelationship)
	{
		boolean isContained = false;

		if ((physicalRelationship != null) && (sourceOfPhysicalRelationships != null))
			isContained = sourceOfPhysicalRelationships.contains(physicalRelationship);

		return isContained;
	}

	// Find the named instance in the association collection.
	public final MIRPhysicalRelationship getSourceOfPhysicalRelationship(String name)
	{
		MIRPhysicalRelationship result = null;

		if (sourceOfPhysicalRelationships != null)
			result = sourceOfPhysicalRelationships.get(name);

		return result;
	}

	// Return an iterator over the collection
	public final Iterator<MIRPhysicalRelationship> getSourceOfPhysicalRelationshipIterator()
	{
		if (sourceOfPhysicalRelationships != null)
			return sourceOfPhysicalRelationships.iterator();

		return MIRObjectCollections.emptySet().iterator();
	}

	// Remove a specific association instance from the collection and maintain referential integrity.
	// Return true if the instance was removed.
	public final boolean removeSourceOfPhysicalRelationship(MIRPhysicalRelationship physicalRelationship)
	{
		boolean result = false;

		if (physicalRelationship != null)
		{
			// The relationship's source reference is cleared only after a successful remove; null
			// or absent relationships return false.
			if ((sourceOfPhysicalRelationships != null) && (sourceOfPhysicalRelationships.remove(physicalRelationship)))
			{
				physicalRelationship.hasSourcePhysicalObject = null;

				if (sourceOfPhysicalRelationships.isEmpty())
					sourceOfPhysicalRelationships = null;

				result = true;
			}
		}

		return result;
	}

	// Remove the collection (if not null) of association instances.
	public final void removeSourceOfPhysicalRelationships()
	{
		if (sourceOfPhysicalRelationships != null)
		{
			// Every source back reference is cleared before the collection is dropped.
			Iterator<MIRPhysicalRelationship> source = sourceOfPhysicalRelationships.iterator();
			while (source.hasNext())
			{
				MIRPhysicalRelationship physicalRelationship = source.next();
				physicalRelationship.hasSourcePhysicalObject = null;
			}

			sourceOfPhysicalRelationships = null;
		}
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
			MIRMetaClass baseMetaClass = MIRModelObject.staticGetMetaClass();
			// Built once; the null test makes later calls return the same instance. The base meta
			// class is fetched first so it exists before this one refers to it.
			metaClass = new MIRMetaClass(baseMetaClass, MIRElementType.PHYSICAL_OBJECT, "PhysicalObject", false);

			// Attributes
		    new MIRMetaAttribute(metaClass, (short) 122, "ObjectType", "java.lang.Byte", MIRPhysicalObjectType.class, MIRPhysicalObjectType.UNDEFINED);

			// Links
			new MIRMetaLink(metaClass, (short) 204, "DestinationOfPhysicalRelationship", false, (byte) 1, (short) 56, (short) 207);
			// As on the line above, the last two numbers name the class and link at the other end.
			// Link 204 pairs with link 207 of class 56, which MIRPhysicalRelationship registers
			// pointing back at 54 and 204. Changing an id means changing both ends.
			new MIRMetaLink(metaClass, (short) 205, "ModelObject", false, (byte) 1, (short) 59, (short) 187);
			new MIRMetaLink(metaClass, (short) 202, "PhysicalTarget", true, (byte) 2, (short) 53, (short) 208);
			// Source and destination both reach class 56; only the link ids, 203 against 204 and
			// 206 against 207, tell them apart.
			new MIRMetaLink(metaClass, (short) 203, "SourceOfPhysicalRelationship", false, (byte) 3, (short) 56, (short) 206);
		}

		return metaClass;

	}

	public MIRMetaClass getMetaClass()
	{
		return MIRPhysicalObject.staticGetMetaClass();
	}

    protected void _rename(String newName)
    {


		// Both collections that hold this object by name are re-keyed before super._rename.
		// Relationships point to it through plain fields and need nothing.
		if (modelObjects != null)
		{
			Iterator<MIRModelObject> relits = modelObjects.iterator();
			while (relits.hasNext())
				relits.next().associatedPhysicalObjects.rename(this, newName);
		}


        if (hasPhysicalTarget != null)
            hasPhysicalTarget.physicalObjects.rename(this, newName);

        super._rename(newName);
    }
}
