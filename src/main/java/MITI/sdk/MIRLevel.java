/*
 * Models a level that belongs to at most one dimension and has single links to a level key and a
 * default level attribute, plus to-many sets of level, drill-path and hierarchy associations. Each
 * add method checks for null, then self, then the other end already being bound, then a repeat,
 * and only after that sets both ends, so every link it makes is two-sided. Remove methods clear
 * the back-pointer and set an emptied collection field back to null, so the readers treat null as
 * empty. The dimension link also drives parent lookup, name-collision checks and renaming.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * Its transient link fields start null and are filled only through the add methods below. The meta
 * class built in staticGetMetaClass describes the same seven links.
 */
public class MIRLevel extends MIRClassifier
{
	public MIRLevel()
	{
		super();
	}

	/**
	 * Copies through setFrom. The superclass no-argument constructor still runs first, implicitly.
	 */
	public MIRLevel( MIRLevel object )
	{
		setFrom( object );
	}

	/**
	 * Returns a new level built by the copy constructor, so whatever setFrom copies decides what
	 * the clone shares with this one.
	 */
	public Object clone()
	{
		return( new MIRLevel( this ) );
	}

	public short getElementType()
	{
		return MIRElementType.LEVEL;
	}

	/**
	 * A set dimension takes precedence over what the superclass would report. Only a level with no
	 * dimension falls back to super.getParent().
	 */
	public MIRObject getParent()
	{
		if( hasDimension != null )
		{
			return( hasDimension );
		}

		return( super.getParent() );
	}

	/**
	 * Counts the dimension as one extra parent on top of the superclass count. With a dimension
	 * set and the superclass reporting 2, the result is 3; with no dimension it is just the
	 * superclass count.
	 */
	public int getParentCount()
	{
		return( ( ( hasDimension != null  ) ? 1 : 0 ) + super.getParentCount() );
	}

	//------------------------------------------------------------------------------
	// Protected Instance Methods traversing the 'childOfLevelAssociations' to-many link
	//------------------------------------------------------------------------------

	protected transient MIRObjectCollection< MIRLevelAssociation > childOfLevelAssociations = null;

	/**
	 * Passes the current field, which may be null, to MIRObjectCollections.get and stores what
	 * comes back. The add path calls this getter instead of using the field, while the readers
	 * below still expect the field to be null.
	 */
	protected MIRObjectCollection< MIRLevelAssociation > getChildOfLevelAssociationCollection()
	{
		childOfLevelAssociations = MIRObjectCollections.get( childOfLevelAssociations , MIRSdkCollection.Type.OBJECT );
		return( childOfLevelAssociations );
	}

	//------------------------------------------------------------------------------
	// Public Instance Methods traversing the 'childOfLevelAssociations' to-many link
	//------------------------------------------------------------------------------

	public SortedSet< MIRLevelAssociation > getChildOfLevelAssociations()
	{
		// The field is passed as it is, including null when nothing was ever added or the last
		// item was removed. How that case is handled is left to MIRObjectCollections.sortedSet.
		return( MIRObjectCollections.sortedSet( childOfLevelAssociations ) );
	}

	/**
	 * Makes this level the association's child level, writing both this collection and the
	 * association's hasChildLevel. An association that is properly linked here already has
	 * hasChildLevel pointing at this level, so the ALREADY_LINKED check refuses it first. The
	 * later CANNOT_ADD_TWICE test only fires when the set holds it while its back-pointer is null.
	 */
	public final void addChildOfLevelAssociation( MIRLevelAssociation object )
		throws IllegalArgumentException
	{
		if( object == null )
		{
			throw( new IllegalArgumentException( MIRSDK.CANNOT_ADD_NULL.getMessage( new Object[]{ "Level" , "ChildOfLevelAssociation" } ) ) ); 
		}

		if( object._equals( this ) )
		{
			throw( new IllegalArgumentException( MIRSDK.CANNOT_ADD_SELF.getMessage( new Object[]{ "Level" , "ChildOfLevelAssociation" } ) ) ); 
		}

		if( object.hasChildLevel != null )
		{
			throw( new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage( new Object[]{ "LevelAssociation" , "ChildLevel" } ) ) ); 
		}

		// Skipped when the field is null, since a collection that does not exist holds nothing.
		if( childOfLevelAssociations != null && childOfLevelAssociations.contains( object ) )
		{
			throw( new IllegalArgumentException( MIRSDK.CANNOT_ADD_TWICE.getMessage( new Object[]{ "Level" , "ChildOfLevelAssociation" } ) ) ); 
		}

		// The collection is filled before the back-pointer is set. Both steps come after every
		// check, so a call that throws leaves both sides unchanged.
		getChildOfLevelAssociationCollection().add( object );
		object.hasChildLevel = this;
	}

	/**
	 * A null field means no associations, so 0 is returned without creating a collection.
	 */
	public final int getChildOfLevelAssociationCount()
	{
		if( childOfLevelAssociations != null )
		{
			return( childOfLevelAssociations.size() );
		}

		return( 0 );
	}

	/**
	 * A null argument or a null collection returns false without a lookup.
	 */
	public final boolean containsChildOfLevelAssociation( MIRLevelAssociation object )
	{
		if( object != null && childOfLevelAssociations != null )
		{
			return( childOfLevelAssociations.contains( object ) );
		}

		return( false );
	}

	/**
	 * Looks the association up by id in the collection. With no collection the answer is null.
	 */
	public final MIRLevelAssociation getChildOfLevelAssociation( String id )
	{
		if( childOfLevelAssociations != null )
		{
			return( childOfLevelAssociations.get( id ) );
		}

		return( null );
	}

	/**
	 * Never returns null: with no collection it iterates an empty set from MIRObjectCollections.
	 */
	public final Iterator< MIRLevelAssociation > getChildOfLevelAssociationIterator()
	{
		if ( childOfLevelAssociations != null )
		{
			return( childOfLevelAssociations.iterator() );
		}
		else
		{
			return( MIRObjectCollections.emptySet().iterator() );
		}
	}

	/**
	 * Returns true only when the object was actually in this collection. Only then is its
	 * hasChildLevel cleared, so an association linked to another level is left alone.
	 */
	public final boolean removeChildOfLevelAssociation( MIRLevelAssociation object )
	{
		if( object != null && childOfLevelAssociations != null && childOfLevelAssociations.remove( object ) )
		{
			object.hasChildLevel = null;

			// Setting the emptied collection to null makes this level's stored state the same as
			// for a level that never had such associations.
			if( childOfLevelAssociations.isEmpty() == true )
			{
				childOfLevelAssociations = null;
			}

			return( true );
		}

		return( false );
	}

	/**
	 * Clears each association's back-pointer during the loop, then drops the whole collection at
	 * once. Elements are never removed one by one, so the loop never modifies the collection it
	 * walks.
	 */
	public final void removeChildOfLevelAssociations()
	{
		if( childOfLevelAssociations != null )
		{
			Iterator< MIRLevelAssociation > iterator = childOfLevelAssociations.iterator();

			while( iterator.hasNext() )
			{
				MIRLevelAssociation currObject = iterator.next();

				currObject.hasChildLevel = null;
			}

			childOfLevelAssociations = null;
		}
	}

	//------------------------------------------------------------------------------
	// Public Instance Methods traversing the 'hasDefaultLevelAttribute' to-one link
	//------------------------------------------------------------------------------

	protected transient MIRLevelAttribute hasDefaultLevelAttribute = null;

	/**
	 * Sets the single default level attribute and its hasDefaultOfLevel back-pointer. Any
	 * attribute already linked blocks the call: CANNOT_ADD_TWICE if it is the same attribute,
	 * ALREADY_LINKED otherwise. To replace it, call removeDefaultLevelAttribute first.
	 */
	public final void addDefaultLevelAttribute( MIRLevelAttribute object )
		throws IllegalArgumentException
	{
		if( object == null )
		{
			throw( new IllegalArgumentException( MIRSDK.CANNOT_ADD_NULL.getMessage( new Object[]{ "Level" , "DefaultLevelAttribute" } ) ) ); 
		}

		if( object._equals( this ) )
		{
			throw( new IllegalArgumentException( MIRSDK.CANNOT_ADD_SELF.getMessage( new Object[]{ "Level" , "DefaultLevelAttribute" } ) ) ); 
		}

		if( hasDefaultLevelAttribute != null )
		{
			if( hasDefaultLevelAttribute._equals( object ) == true )
			{
				throw( new IllegalArgumentException( MIRSDK.CANNOT_ADD_TWICE.getMessage( new Object[]{ "Level" , "DefaultLevelAttribute" } ) ) ); 
			}

			throw( new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage( new Object[]{ "Level" , "DefaultLevelAttribute" } ) ) ); 
		}

		// Also refuses an attribute that is already the default of any level, so no attribute is
		// ever the default of two levels.
		if( object.hasDefaultOfLevel != null )
		{
			throw( new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage( new Object[]{ "LevelAttribute" , "DefaultOfLevel" } ) ) ); 
		}

		hasDefaultLevelAttribute = object;
		object.hasDefaultOfLevel = this;
	}

	public final MIRLevelAttribute getDefaultLevelAttribute()
	{
		return( hasDefaultLevelAttribute );
	}

	/**
	 * The back-pointer is cleared through the field before the field itself is set to null; in the
	 * reverse order the attribute could no longer be reached. Returns false when nothing was
	 * linked.
	 */
	public final boolean removeDefaultLevelAttribute()
	{
		if( hasDefaultLevelAttribute != null )
		{
			hasDefaultLevelAttribute.hasDefaultOfLevel = null;
			hasDefaultLevelAttribute = null;

			return( true );
		}

		return( false );
	}

	//------------------------------------------------------------------------------
	// Public Instance Methods traversing the 'hasDimension' to-one link
	//------------------------------------------------------------------------------

	protected transient MIRDimension hasDimension = null;

	/**
	 * Places this level in a dimension. Besides the null, self and single-dimension checks, the
	 * dimension's _allowName must accept this level against the levels it already holds.
	 */
	public final void addDimension( MIRDimension object )
		throws IllegalArgumentException
	{
		if( object == null )
		{
			throw( new IllegalArgumentException( MIRSDK.CANNOT_ADD_NULL.getMessage( new Object[]{ "Level" , "Dimension" } ) ) ); 
		}

		if( object._equals( this ) )
		{
			throw( new IllegalArgumentException( MIRSDK.CANNOT_ADD_SELF.getMessage( new Object[]{ "Level" , "Dimension" } ) ) ); 
		}

		if( hasDimension != null )
		{
			if( hasDimension._equals( object ) == true )
			{
				throw( new IllegalArgumentException( MIRSDK.CANNOT_ADD_TWICE.getMessage( new Object[]{ "Level" , "Dimension" } ) ) ); 
			}

			throw( new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage( new Object[]{ "Level" , "Dimension" } ) ) ); 
		}

		// A dimension whose levels field is null has no levels yet, so the name check is skipped.
		// A refused name throws NAME_COLLISION, naming the dimension's path and this level's name.
		if( object.levels != null && object._allowName( object.levels , this ) == false )
		{
			throw( new IllegalArgumentException( MIRSDK.NAME_COLLISION.getMessage( new Object[]{ "Dimension", object.getPath(), "Level", "Object", getName() } ) ) );
		}

		// hasDimension is set before the level joins the dimension's collection, and neither step
		// happens until every check has passed.
		hasDimension = object;
		// getLevelCollection is used instead of the levels field because that field may still be
		// null for a dimension with no levels.
		object.getLevelCollection().add( this );
	}

	public final MIRDimension getDimension()
	{
		return( hasDimension );
	}

	/**
	 * Removes this level from the dimension's levels and sets that field to null once it is empty,
	 * the same way this class stores its own empty collections. Returns false when no dimension is
	 * linked.
	 */
	public final boolean removeDimension()
	{
		if( hasDimension != null )
		{
			hasDimension.levels.remove( this );

			if( hasDimension.levels.isEmpty() == true )
			{
				hasDimension.levels = null;
			}

			hasDimension = null;

			return( true );
		}

		return( false );
	}

	//------------------------------------------------------------------------------
	// Protected Instance Methods traversing the 'drillPathLevelAssociations' to-many link
	//------------------------------------------------------------------------------

	protected transient MIRObjectCollection< MIRDrillPathLevelAssociation > drillPathLevelAssociations = null;

	protected MIRObjectCollection< MIRDrillPathLevelAssociation > getDrillPathLevelAssociationCollection()
	{
		drillPathLevelAssociations = MIRObjectCollections.get( drillPathLevelAssociations , MIRSdkCollection.Type.OBJECT );
		return( drillPathLevelAssociations );
	}

	//------------------------------------------------------------------------------
	// Public Instance Methods traversing the 'drillPathLevelAssociations' to-many link
	//------------------------------------------------------------------------------

	public SortedSet< MIRDrillPathLevelAssociation > getDrillPathLevelAssociations()
	{
		return( MIRObjectCollections.sortedSet( drillPathLevelAssociations ) );
	}

	/**
	 * Runs the same checks as the child-association add, but against the association's hasLevel.
	 * An association already bound to any level is refused with ALREADY_LINKED.
	 */
	public final void addDrillPathLevelAssociation( MIRDrillPathLevelAssociation object )
		throws IllegalArgumentException
	{
		if( object == null )
		{
			throw( new IllegalArgumentException( MIRSDK.CANNOT_ADD_NULL.getMessage( new Object[]{ "Level" , "DrillPathLevelAssociation" } ) ) ); 
		}

		if( object._equals( this ) )
		{
			throw( new IllegalArgumentException( MIRSDK.CANNOT_ADD_SELF.getMessage( new Object[]{ "Level" , "DrillPathLevelAssociation" } ) ) ); 
		}

		if( object.hasLevel != null )
		{
			throw( new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage( new Object[]{ "DrillPathLevelAssociation" , "Level" } ) ) ); 
		}

		if( drillPathLevelAssociations != null && drillPathLevelAssociations.contains( object ) )
		{
			throw( new IllegalArgumentException( MIRSDK.CANNOT_ADD_TWICE.getMessage( new Object[]{ "Level" , "DrillPathLevelAssociation" } ) ) ); 
		}

		getDrillPathLevelAssociationCollection().add( object );
		object.hasLevel = this;
	}

	public final int getDrillPathLevelAssociationCount()
	{
		if( drillPathLevelAssociations != null )
		{
			return( drillPathLevelAssociations.size() );
		}

		return( 0 );
	}

	public final boolean containsDrillPathLevelAssociation( MIRDrillPathLevelAssociation object )
	{
		if( object != null && drillPathLevelAssociations != null )
		{
			return( drillPathLevelAssociations.contains( object ) );
		}

		return( false );
	}

	public final MIRDrillPathLevelAssociation getDrillPathLevelAssociation( String id )
	{
		if( drillPathLevelAssociations != null )
		{
			return( drillPathLevelAssociations.get( id ) );
		}

		return( null );
	}

	public final Iterator< MIRDrillPathLevelAssociation > getDrillPathLevelAssociationIterator()
	{
		if ( drillPathLevelAssociations != null )
		{
			return( drillPathLevelAssociations.iterator() );
		}
		else
		{
			return( MIRObjectCollections.emptySet().iterator() );
		}
	}

	/**
	 * Clears hasLevel, and drops an emptied collection, only when the association was really
	 * removed from this level.
	 */
	public final boolean removeDrillPathLevelAssociation( MIRDrillPathLevelAssociation object )
	{
		if( object != null && drillPathLevelAssociations != null && drillPathLevelAssociations.remove( object ) )
		{
			object.hasLevel = null;

			if( drillPathLevelAssociations.isEmpty() == true )
			{
				drillPathLevelAssociations = null;
			}

			return( true );
		}

		return( false );
	}

	/**
	 * Clears each association's hasLevel, then drops the set rather than removing its items one at
	 * a time.
	 */
	public final void removeDrillPathLevelAssociations()
	{
		if( drillPathLevelAssociations != null )
		{
			Iterator< MIRDrillPathLevelAssociation > iterator = drillPathLevelAssociations.iterator();

			while( iterator.hasNext() )
			{
				MIRDrillPathLevelAssociation currObject = iterator.next();

				currObject.hasLevel = null;
			}

			drillPathLevelAssociations = null;
		}
	}

	//------------------------------------------------------------------------------
	// Protected Instance Methods traversing the 'hierarchyLevelAssociations' to-many link
	//------------------------------------------------------------------------------

	protected transient MIRObjectCollection< MIRHierarchyLevelAssociation > hierarchyLevelAssociations = null;

	protected MIRObjectCollection< MIRHierarchyLevelAssociation > getHierarchyLevelAssociationCollection()
	{
		hierarchyLevelAssociations = MIRObjectCollections.get( hierarchyLevelAssociations , MIRSdkCollection.Type.OBJECT );
		return( hierarchyLevelAssociations );
	}

	//------------------------------------------------------------------------------
	// Public Instance Methods traversing the 'hierarchyLevelAssociations' to-many link
	//------------------------------------------------------------------------------

	public SortedSet< MIRHierarchyLevelAssociation > getHierarchyLevelAssociations()
	{
		return( MIRObjectCollections.sortedSet( hierarchyLevelAssociations ) );
	}

	/**
	 * Works like the drill-path add, checking null, self, an existing hasLevel and then a
	 * duplicate. Both ends are written only after all four checks pass.
	 */
	public final void addHierarchyLevelAssociation( MIRHierarchyLevelAssociation object )
		throws IllegalArgumentException
	{
		if( object == null )
		{
			throw( new IllegalArgumentException( MIRSDK.CANNOT_ADD_NULL.getMessage( new Object[]{ "Level" , "HierarchyLevelAssociation" } ) ) ); 
		}

		if( object._equals( this ) )
		{
			throw( new IllegalArgumentException( MIRSDK.CANNOT_ADD_SELF.getMessage( new Object[]{ "Level" , "HierarchyLevelAssociation" } ) ) ); 
		}

		if( object.hasLevel != null )
		{
			throw( new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage( new Object[]{ "HierarchyLevelAssociation" , "Level" } ) ) ); 
		}

		if( hierarchyLevelAssociations != null && hierarchyLevelAssociations.contains( object ) )
		{
			throw( new IllegalArgumentException( MIRSDK.CANNOT_ADD_TWICE.getMessage( new Object[]{ "Level" , "HierarchyLevelAssociation" } ) ) ); 
		}

		getHierarchyLevelAssociationCollection().add( object );
		object.hasLevel = this;
	}

	public final int getHierarchyLevelAssociationCount()
	{
		if( hierarchyLevelAssociations != null )
		{
			return( hierarchyLevelAssociations.size() );
		}

		return( 0 );
	}

	public final boolean containsHierarchyLevelAssociation( MIRHierarchyLevelAssociation object )
	{
		if( object != null && hierarchyLevelAssociations != null )
		{
			return( hierarchyLevelAssociations.contains( object ) );
		}

		return( false );
	}

	public final MIRHierarchyLevelAssociation getHierarchyLevelAssociation( String id )
	{
		if( hierarchyLevelAssociations != null )
		{
			return( hierarchyLevelAssociations.get( id ) );
		}

		return( null );
	}

	public final Iterator< MIRHierarchyLevelAssociation > getHierarchyLevelAssociationIterator()
	{
		if ( hierarchyLevelAssociations != null )
		{
			return( hierarchyLevelAssociations.iterator() );
		}
		else
		{
			return( MIRObjectCollections.emptySet().iterator() );
		}
	}

	/**
	 * Clears hasLevel only for an association that was actually in this level's set.
	 */
	public final boolean removeHierarchyLevelAssociation( MIRHierarchyLevelAssociation object )
	{
		if( object != null && hierarchyLevelAssociations != null && hierarchyLevelAssociations.remove( object ) )
		{
			object.hasLevel = null;

			if( hierarchyLevelAssociations.isEmpty() == true )
			{
				hierarchyLevelAssociations = null;
			}

			return( true );
		}

		return( false );
	}

	public final void removeHierarchyLevelAssociations()
	{
		if( hierarchyLevelAssociations != null )
		{
			Iterator< MIRHierarchyLevelAssociation > iterator = hierarchyLevelAssociations.iterator();

			while( iterator.hasNext() )
			{
				MIRHierarchyLevelAssociation currObject = iterator.next();

				currObject.hasLevel = null;
			}

			hierarchyLevelAssociations = null;
		}
	}

	//------------------------------------------------------------------------------
	// Public Instance Methods traversing the 'hasLevelKey' to-one link
	//------------------------------------------------------------------------------

	protected transient MIRLevelKey hasLevelKey = null;

	/**
	 * Links a single level key in both directions. Any existing key blocks the call
	 * (CANNOT_ADD_TWICE if it is the same key, ALREADY_LINKED otherwise). A key whose hasLevel
	 * already points at any level is refused too.
	 */
	public final void addLevelKey( MIRLevelKey object )
		throws IllegalArgumentException
	{
		if( object == null )
		{
			throw( new IllegalArgumentException( MIRSDK.CANNOT_ADD_NULL.getMessage( new Object[]{ "Level" , "LevelKey" } ) ) ); 
		}

		if( object._equals( this ) )
		{
			throw( new IllegalArgumentException( MIRSDK.CANNOT_ADD_SELF.getMessage( new Object[]{ "Level" , "LevelKey" } ) ) ); 
		}

		if( hasLevelKey != null )
		{
			if( hasLevelKey._equals( object ) == true )
			{
				throw( new IllegalArgumentException( MIRSDK.CANNOT_ADD_TWICE.getMessage( new Object[]{ "Level" , "LevelKey" } ) ) ); 
			}

			throw( new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage( new Object[]{ "Level" , "LevelKey" } ) ) ); 
		}

		if( object.hasLevel != null )
		{
			throw( new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage( new Object[]{ "LevelKey" , "Level" } ) ) ); 
		}

		hasLevelKey = object;
		object.hasLevel = this;
	}

	public final MIRLevelKey getLevelKey()
	{
		return( hasLevelKey );
	}

	/**
	 * Clears the key's hasLevel before dropping the field, so the key does not keep pointing at
	 * this level.
	 */
	public final boolean removeLevelKey()
	{
		if( hasLevelKey != null )
		{
			hasLevelKey.hasLevel = null;
			hasLevelKey = null;

			return( true );
		}

		return( false );
	}

	//------------------------------------------------------------------------------
	// Protected Instance Methods traversing the 'parentOfLevelAssociations' to-many link
	//------------------------------------------------------------------------------

	protected transient MIRObjectCollection< MIRLevelAssociation > parentOfLevelAssociations = null;

	protected MIRObjectCollection< MIRLevelAssociation > getParentOfLevelAssociationCollection()
	{
		parentOfLevelAssociations = MIRObjectCollections.get( parentOfLevelAssociations , MIRSdkCollection.Type.OBJECT );
		return( parentOfLevelAssociations );
	}

	//------------------------------------------------------------------------------
	// Public Instance Methods traversing the 'parentOfLevelAssociations' to-many link
	//------------------------------------------------------------------------------

	public SortedSet< MIRLevelAssociation > getParentOfLevelAssociations()
	{
		return( MIRObjectCollections.sortedSet( parentOfLevelAssociations ) );
	}

	/**
	 * The counterpart of addChildOfLevelAssociation, writing hasParentLevel instead. One
	 * association can name this level as its parent and another level, or this same one, as its
	 * child, because each side has its own field and its own collection here.
	 */
	public final void addParentOfLevelAssociation( MIRLevelAssociation object )
		throws IllegalArgumentException
	{
		if( object == null )
		{
			throw( new IllegalArgumentException( MIRSDK.CANNOT_ADD_NULL.getMessage( new Object[]{ "Level" , "ParentOfLevelAssociation" } ) ) ); 
		}

		if( object._equals( this ) )
		{
			throw( new IllegalArgumentException( MIRSDK.CANNOT_ADD_SELF.getMessage( new Object[]{ "Level" , "ParentOfLevelAssociation" } ) ) ); 
		}

		if( object.hasParentLevel != null )
		{
			throw( new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage( new Object[]{ "LevelAssociation" , "ParentLevel" } ) ) ); 
		}

		if( parentOfLevelAssociations != null && parentOfLevelAssociations.contains( object ) )
		{
			throw( new IllegalArgumentException( MIRSDK.CANNOT_ADD_TWICE.getMessage( new Object[]{ "Level" , "ParentOfLevelAssociation" } ) ) ); 
		}

		getParentOfLevelAssociationCollection().add( object );
		object.hasParentLevel = this;
	}

	public final int getParentOfLevelAssociationCount()
	{
		if( parentOfLevelAssociations != null )
		{
			return( parentOfLevelAssociations.size() );
		}

		return( 0 );
	}

	public final boolean containsParentOfLevelAssociation( MIRLevelAssociation object )
	{
		if( object != null && parentOfLevelAssociations != null )
		{
			return( parentOfLevelAssociations.contains( object ) );
		}

		return( false );
	}

	public final MIRLevelAssociation getParentOfLevelAssociation( String id )
	{
		if( parentOfLevelAssociations != null )
		{
			return( parentOfLevelAssociations.get( id ) );
		}

		return( null );
	}

	public final Iterator< MIRLevelAssociation > getParentOfLevelAssociationIterator()
	{
		if ( parentOfLevelAssociations != null )
		{
			return( parentOfLevelAssociations.iterator() );
		}
		else
		{
			return( MIRObjectCollections.emptySet().iterator() );
		}
	}

	/**
	 * Works like removeChildOfLevelAssociation but clears hasParentLevel.
	 */
	public final boolean removeParentOfLevelAssociation( MIRLevelAssociation object )
	{
		if( object != null && parentOfLevelAssociations != null && parentOfLevelAssociations.remove( object ) )
		{
			object.hasParentLevel = null;

			if( parentOfLevelAssociations.isEmpty() == true )
			{
				parentOfLevelAssociations = null;
			}

			return( true );
		}

		return( false );
	}

	/**
	 * Clears every hasParentLevel before discarding the set, so no association keeps pointing at
	 * this level.
	 */
	public final void removeParentOfLevelAssociations()
	{
		if( parentOfLevelAssociations != null )
		{
			Iterator< MIRLevelAssociation > iterator = parentOfLevelAssociations.iterator();

			while( iterator.hasNext() )
			{
				MIRLevelAssociation currObject = iterator.next();

				currObject.hasParentLevel = null;
			}

			parentOfLevelAssociations = null;
		}
	}

	//------------------------------------------------------------------------------
	// Static Methods and Attributes
	//------------------------------------------------------------------------------

	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Built once and then cached. The static field initializer calls this during class
	 * initialization, and later calls find metaClass set and skip the build. The classifier's meta
	 * class is passed as the parent, so it is obtained before this one is created.
	 */
	public static MIRMetaClass staticGetMetaClass()
	{
		if( metaClass == null )
		{
			metaClass = new MIRMetaClass( MIRClassifier.staticGetMetaClass(), MIRElementType.LEVEL, "Level", false );

			// the links register themselves with the meta class
			new MIRMetaLink( metaClass, (short)336, "ChildOfLevelAssociation", false, (byte)0, (short)138, (short)338 );
			new MIRMetaLink( metaClass, (short)365, "DefaultLevelAttribute", true, (byte)1, (short)95, (short)366 );
			new MIRMetaLink( metaClass, (short)161, "Dimension", true, (byte)2, (short)87, (short)93 );
			new MIRMetaLink( metaClass, (short)301, "DrillPathLevelAssociation", false, (byte)0, (short)109, (short)333 );
			new MIRMetaLink( metaClass, (short)163, "HierarchyLevelAssociation", false, (byte)0, (short)91, (short)142 );
			new MIRMetaLink( metaClass, (short)162, "LevelKey", true, (byte)3, (short)96, (short)166 );
			new MIRMetaLink( metaClass, (short)335, "ParentOfLevelAssociation", false, (byte)3, (short)138, (short)337 );
		}

		return( metaClass );
	}

	/**
	 * Gives instances the same shared meta class, so every level returns the same object.
	 */
	public MIRMetaClass getMetaClass()
	{
		return( staticGetMetaClass() );
	}


	//------------------------------------------------------------------------------
	// Rename support
	//------------------------------------------------------------------------------

	@Override
	protected boolean _isValidName()
	{
		// A name is valid only if the dimension, when there is one, accepts it among its levels.
		// Only after that do the superclass rules apply.
		if( this.hasDimension != null && this.hasDimension._allowName( this.hasDimension.levels , this ) == false )
		{
			return false;
		}

		return super._isValidName();
	}

	/**
	 * When a dimension is linked, its levels collection is updated first, while this level still
	 * has its old name, and then the superclass applies the new name. A level with no dimension
	 * goes straight to the superclass.
	 */
	@Override
	protected void _rename( String name )
	{
		if( this.hasDimension != null )
		{
			this.hasDimension.levels.rename( this, name );
		}

		super._rename( name );
	}

}
