package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * A model object owned by one level (one-to-one aggregation) that refers to many level attributes.
 * Each level attribute belongs to at most one key.
 */
public class MIRLevelKey extends MIRModelObject
{
	public MIRLevelKey()
	{
	}
	
	public MIRLevelKey(MIRLevelKey right)
	{
		// Copies through setFrom, which this class does not override. No level or attribute links
		// are set on the copy here.
		setFrom(right);
	}
	
	public Object clone()
	{
		return new MIRLevelKey(this);
	}
	
	public short getElementType()
	{
		return MIRElementType.LEVEL_KEY;
	}

	/**
	 * Gets the parent for this object.
	 * @return  hasLevel if not null, super.getParent() otherwise
	 */
	public MIRObject getParent()
	{
		// The level is the only parent link defined here; otherwise the parent comes from the
		// superclass.
		if(this.hasLevel != null)
		{
			return this.hasLevel;
		}
		return super.getParent();
	}
	
	/**
	 * Gets the number of parent links for this object.
	 * @return hasLevel ? 1 : 0 + super.getParentCount()
	 */
	public int getParentCount()
	{
		return (this.hasLevel != null ? 1 : 0)
			+ super.getParentCount();
	}
	
	
	////////////////////////////////////////////////////////////////
	//	One to One Methods (aggregation 1 : 0..1)
	////////////////////////////////////////////////////////////////

	protected transient MIRLevel hasLevel = null;
	/**
	 * Sets "Level" link
	 * @param level to be added
	 * @exception IllegalArgumentException when Level is null
	 * @exception IllegalArgumentException when Level equals this object
	 * @exception IllegalArgumentException when a Level is already set
	 * @exception IllegalArgumentException when Level.hasLevelKey is not null
	 */
	public final void addLevel(MIRLevel level)
	{
		// Checks run before any field changes. A level that already has a different key is refused
		// rather than taken over.
		if(level == null)
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"LevelKey", "Level"}));
		}
		if(level._equals(this))
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"LevelKey", "Level"}));
		}
		if(this.hasLevel != null)
		{
			if(this.hasLevel._equals(level))
			{
				throw new IllegalArgumentException(
						MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"LevelKey", "Level"}));
			}
			throw new IllegalArgumentException(
					MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"LevelKey", "Level"}));
		}
		if(level.hasLevelKey != null)
		{
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Level", "LevelKey"}));
		}
		this.hasLevel = level;
		// Both ends are set together; removeLevel clears both.
		level.hasLevelKey = this;
	}
	/**
	 * Gets "Level" link
	 * @return the Level
	 */
	public final MIRLevel getLevel()
	{
		return this.hasLevel;
	}

	/**
	 * Removes the "Level" link
	 * @return true if successfully removed the "Level" link from the object, otherwise false
	 */
	public final boolean removeLevel()
	{
		if(this.hasLevel != null)
		{
			this.hasLevel.hasLevelKey = null;
			this.hasLevel = null;
			return true;
		}
		return false;
	}

	////////////////////////////////////////////////////////////////
	//	One to Many Methods (association 1 : 0..*)
	////////////////////////////////////////////////////////////////

	protected transient MIRObjectCollection<MIRLevelAttribute> levelAttributes = null;
	/**
	 * Gets the levelAttributes collection and lazy loads it if required
	 * @return an MIRObjectCollection of MIRLevelAttributes
	 */
	protected MIRObjectCollection<MIRLevelAttribute> getLevelAttributeCollection()
	{
		// Created on first add only. The field goes back to null when emptied, so readers must
		// null-check it.
		this.levelAttributes = MIRObjectCollections.get(this.levelAttributes, MIRSdkCollection.Type.OBJECT);
		return this.levelAttributes;
	}
	/**
	 * Get a read-only view of the "LevelAttributes" collection
	 * @return a SortedSet of MIRLevelAttributes
	 * @see MIRLevelAttribute
	 */
	public SortedSet<MIRLevelAttribute> getLevelAttributes()
	{
		return MIRObjectCollections.sortedSet(this.levelAttributes);
	}
	/**
	 * Adds to the "LevelAttribute" collection
	 * @param levelAttribute to be added
	 * @exception IllegalArgumentException when LevelAttribute is null
	 * @exception IllegalArgumentException when LevelAttribute equals this object
	 * @exception IllegalArgumentException when LevelAttribute.hasLevelKey is not null
	 * @exception IllegalArgumentException when LevelKey.levelAttributes contains LevelAttribute
	 */
	public final void addLevelAttribute(MIRLevelAttribute levelAttribute)
	{
		if ( levelAttribute == null)
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"LevelKey", "LevelAttribute"}));
		}
		if ( levelAttribute._equals(this))
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"LevelKey", "LevelAttribute"}));
		}
		// One key per attribute. An attribute already in this collection has its back pointer set,
		// so this check reports it before the containment test does.
		if ( levelAttribute.hasLevelKey != null)
		{
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"LevelAttribute", "LevelKey"}));
		}
		if(this.levelAttributes != null && this.levelAttributes.contains(levelAttribute))
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"LevelKey", "LevelAttribute"}));
		}
		getLevelAttributeCollection().add(levelAttribute);
		// Collection first, then back pointer; both remove methods undo the two together.
		levelAttribute.hasLevelKey = this;
	}
	/**
	 * Gets the number of objects in the "LevelAttribute" collection
	 * @return the number of links
	 */
	public final int getLevelAttributeCount()
	{
		if(this.levelAttributes != null)
		{
			return this.levelAttributes.size();
		}
		return 0;
	}
	/**
	 * Returns true if the "LevelAttribute" collection contains the link
	 * @return true if the collection contains the object
	 */
	public final boolean containsLevelAttribute(MIRLevelAttribute levelAttribute)
	{
		if(levelAttribute != null && this.levelAttributes != null)
		{
			return this.levelAttributes.contains(levelAttribute);
		}
		return false;
	}
	/**
	 * Gets an MIRLevelAttributes from the "LevelAttribute" collection with a specific id
	 * @param id of the link in the "LevelAttributes" collection
	 * @return an MIRLevelAttribute
	 */
	public final MIRLevelAttribute getLevelAttribute(java.lang.String id)
	{
		if(this.levelAttributes != null)
		{
			return this.levelAttributes.get(id);
		}
		return null;
	}
	/**
	 * Get an iterator for this "LevelAttribute" collection
	 * @return an Iterator of MIRLevelAttributes
	 */
	public final Iterator<MIRLevelAttribute> getLevelAttributeIterator()
	{
		if(this.levelAttributes != null)
		{
			return this.levelAttributes.iterator();
		}
		return MIRObjectCollections.emptySet().iterator();
	}
	/**
	 * Removes from the "LevelAttribute" collection
	 * @param levelAttribute to be removed
	 * @return true if successfully removed the link from the collection, otherwise false
	 */
	public final boolean removeLevelAttribute(MIRLevelAttribute levelAttribute)
	{
		if (levelAttribute != null && this.levelAttributes != null)
		{
			if(this.levelAttributes.remove(levelAttribute))
			{
				levelAttribute.hasLevelKey = null;
				// Reset to null when empty, matching the state before any add.
				if(this.levelAttributes.isEmpty())
				{
					this.levelAttributes = null;
				}
				return true;
			}
		}
		return false;
	}
	/**
	 * Removes all objects from the "LevelAttribute" collection
	 */
	public final void removeLevelAttributes()
	{
		if(this.levelAttributes != null)
		{
			// Back pointers are cleared before the collection is dropped, so no attribute keeps
			// pointing at this key.
			for(Iterator<MIRLevelAttribute> iter = this.levelAttributes.iterator(); iter.hasNext();)
			{
				(iter.next()).hasLevelKey = null;
			}
			this.levelAttributes = null;
		}
	}


	////////////////////////////////////////////////////////////////
	//	Meta Methods
	////////////////////////////////////////////////////////////////

	private static MIRMetaClass metaClass = staticGetMetaClass();
	
	/**
	 * Built once, from the static field initializer. Element type 96 must match getElementType.
	 */
	public static MIRMetaClass staticGetMetaClass()
	{
		if(metaClass == null)
		{
			// Meta Class
			metaClass =
				new MIRMetaClass(MIRModelObject.staticGetMetaClass(), MIRElementType.LEVEL_KEY, "LevelKey", false);
	
			// Links
			new MIRMetaLink(metaClass, (short)166, "Level", true, MIRLinkType.AGGREGATION_ASSEMBLY, (short)94,
					(short)162);
			new MIRMetaLink(metaClass, (short)167, "LevelAttribute", false,
					MIRLinkType.REFERENCE, (short)95, (short)164);
		}
		return metaClass;
	}
	
	public MIRMetaClass getMetaClass()
	{
		return staticGetMetaClass();
	}
}
