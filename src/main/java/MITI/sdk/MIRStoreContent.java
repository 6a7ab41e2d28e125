package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.SortedSet;

/**
 * The data, associated with a data store.
 */
public class MIRStoreContent extends MIRContent
{
	// Default constructor
	public MIRStoreContent()
	{
		super();
	}
	
	// Copy constructor
	public MIRStoreContent( MIRStoreContent source )
	{
		super();
		this.setFrom( source );
	}
	
	// Clone method. For internal use only. Use copy constructors instead.
	public Object clone()
	{
		// Copies through the copy constructor, so clone and the copy constructor give the same
		// result.
		return new MIRStoreContent( this );
	}
	
	// Access to element type.
	public short getElementType()
	{
		// This must match the id given to MIRMetaClass in staticGetMetaClass.
		return MIRElementType.STORE_CONTENT;
	}
	
	/**
	 * The parent of this StoreContent element.
	 */
	public MIRObject getParent()
	{
		// A linked directory structure model takes precedence over the parent from MIRContent.
		if ( this.hasConnectionOfDirectoryStructureModel != null )
		{
			return this.hasConnectionOfDirectoryStructureModel;
		}
		return super.getParent();
	}
	
	/**
	 * The total number of parents for MIRStoreContent.
	 *
	 * @return The total number of parents for MIRStoreContent.
	 */
	public int getParentCount()
	{
		int count = 0;
		// Adds one parent for the model link, so the result is 0 to 2 more than the superclass
		// count when both are set.
		if ( this.hasConnectionOfDirectoryStructureModel != null )
		{
			count++;
		}
		return count + super.getParentCount();
	}
	
	/**
	 * A reflexive connection from ConnectionStoreContent to ConnectionOfDirectoryStructureModel.
	 */
	protected transient MIRDirectoryStructureModel hasConnectionOfDirectoryStructureModel = null;
	
	/**
	 * Creation method for ConnectionOfDirectoryStructureModel.
	 *
	 * @param hasConnectionOfDirectoryStructureModel  The new ConnectionOfDirectoryStructureModel.
	 * @see #getConnectionOfDirectoryStructureModel()
	 * @see #removeConnectionOfDirectoryStructureModel()
	 */
	public final void addConnectionOfDirectoryStructureModel( final MIRDirectoryStructureModel hasConnectionOfDirectoryStructureModel )
	{
		if ( hasConnectionOfDirectoryStructureModel == null )
		{
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_NULL.getMessage( new Object[] {"StoreContent", "ConnectionOfDirectoryStructureModel"} ) );
		}
		if ( hasConnectionOfDirectoryStructureModel._equals( this ) )
		{
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_SELF.getMessage( new Object[] {"StoreContent", "ConnectionOfDirectoryStructureModel"} ) );
		}
		// Only one model may be linked. Re-adding the same model is reported as a duplicate, and a
		// different model as already linked; neither case replaces the link.
		if ( this.hasConnectionOfDirectoryStructureModel != null )
		{
			if ( this.hasConnectionOfDirectoryStructureModel._equals( hasConnectionOfDirectoryStructureModel ) )
			{
				throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_TWICE.getMessage( new Object[] {"StoreContent", "ConnectionOfDirectoryStructureModel"} ) );
			}
			throw new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage( new Object[] {"StoreContent", "ConnectionOfDirectoryStructureModel"} ) );
		}
		// The name check runs before any link is made, so a collision leaves both sides unchanged.
		// It is skipped while the model has no store contents yet, because a null collection means
		// empty.
		if ( hasConnectionOfDirectoryStructureModel.connectionStoreContents != null &&
			 !hasConnectionOfDirectoryStructureModel._allowName( hasConnectionOfDirectoryStructureModel.connectionStoreContents, this ) )
		{
			throw new IllegalArgumentException( MIRSDK.NAME_COLLISION.getMessage( new Object[] {"DirectoryStructureModel", hasConnectionOfDirectoryStructureModel.getPath(), "ConnectionStoreContent", "Object", this.getName()} ) );
		}
		// Both ends are set together so that this field and the model's collection always agree;
		// removeConnectionOfDirectoryStructureModel undoes them as a pair.
		this.hasConnectionOfDirectoryStructureModel = hasConnectionOfDirectoryStructureModel;
		hasConnectionOfDirectoryStructureModel.getConnectionStoreContentCollection().add( this );
	}
	
	/**
	 * Access method for ConnectionOfDirectoryStructureModel.
	 *
	 * @return The DirectoryStructureModel for ConnectionOfDirectoryStructureModel.
	 * @see #addConnectionOfDirectoryStructureModel(MIRDirectoryStructureModel)
	 * @see #removeConnectionOfDirectoryStructureModel()
	 */
	public final MIRDirectoryStructureModel getConnectionOfDirectoryStructureModel()
	{
		return this.hasConnectionOfDirectoryStructureModel;
	}
	
	/**
	 * Destructor method for ConnectionOfDirectoryStructureModel.
	 *
	 * @see #addConnectionOfDirectoryStructureModel(MIRDirectoryStructureModel)
	 * @see #getConnectionOfDirectoryStructureModel()
	 */
	public final boolean removeConnectionOfDirectoryStructureModel()
	{
		if ( this.hasConnectionOfDirectoryStructureModel != null )
		{
			// The model's collection is reached directly, which relies on it being non-null
			// whenever this side is linked, as addConnectionOfDirectoryStructureModel ensures.
			this.hasConnectionOfDirectoryStructureModel.connectionStoreContents.remove( this );
			if ( this.hasConnectionOfDirectoryStructureModel.connectionStoreContents.isEmpty() )
			{
				// An emptied collection is set back to null, keeping the rule that null stands for
				// "no members" on both sides.
				this.hasConnectionOfDirectoryStructureModel.connectionStoreContents = null;
			}
			this.hasConnectionOfDirectoryStructureModel = null;
			return true;
		}
		return false;
	}
	
	/**
	 * A reference from a modelGroup to content, which it is referencing.
	 */
	protected transient MIRObjectCollection<MIRModelGroup> referencedByModelGroups = null;
	
	/**
	 * Access to the collection of ReferencedByModelGroup references.
	 *
	 * @return the collection of ReferencedByModelGroup references.
	 */
	protected MIRObjectCollection<MIRModelGroup> getReferencedByModelGroupCollection()
	{
		// Creates the collection on first use. Read-only accessors test for null instead of
		// calling this, so reading never allocates.
		this.referencedByModelGroups = MIRObjectCollections.get( this.referencedByModelGroups, MIRSdkCollection.Type.OBJECT );
		return this.referencedByModelGroups;
	}
	
	/**
	 * The unmodifiable ReferencedByModelGroup references.
	 */
	public SortedSet<MIRModelGroup> getReferencedByModelGroups()
	{
		return MIRObjectCollections.sortedSet( this.referencedByModelGroups );
	}
	
	/**
	 * Creation method for ReferencedByModelGroup.
	 *
	 * @param referencedByModelGroup  The new ReferencedByModelGroup.
	 * @see #removeReferencedByModelGroup(MIRModelGroup)
	 * @see #removeReferencedByModelGroups()
	 * @see #containsReferencedByModelGroup(MIRModelGroup)
	 * @see #getReferencedByModelGroup(String)
	 * @see #getReferencedByModelGroupCount()
	 * @see #getReferencedByModelGroups()
	 * @see #getReferencedByModelGroupIterator()
	 */
	public final void addReferencedByModelGroup( final MIRModelGroup referencedByModelGroup )
	{
		if ( referencedByModelGroup == null )
		{
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_NULL.getMessage( new Object[] {"StoreContent", "ReferencedByModelGroup"} ) );
		}
		if ( referencedByModelGroup._equals( this ) )
		{
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_SELF.getMessage( new Object[] {"StoreContent", "ReferencedByModelGroup"} ) );
		}
		if ( this.referencedByModelGroups != null &&
			 this.referencedByModelGroups.contains( referencedByModelGroup ) )
		{
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_TWICE.getMessage( new Object[] {"StoreContent", "ReferencedByModelGroup"} ) );
		}
		// This is a many-to-many link, so the model group's own collection gets this object too.
		// Nothing checks that side for a duplicate; it relies on the two sides having been kept in
		// step.
		this.getReferencedByModelGroupCollection().add( referencedByModelGroup );
		referencedByModelGroup.getReferencesStoreContentCollection().add( this );
	}
	
	/**
	 * The number of ReferencedByModelGroup.
	 *
	 * @return The number of ReferencedByModelGroup.
	 */
	public final int getReferencedByModelGroupCount()
	{
		return this.referencedByModelGroups != null ? this.referencedByModelGroups.size() : 0;
	}
	
	/**
	 * Determines whether an object is a member of the collection of ReferencedByModelGroup objects.
	 *
	 * @param object  An object to locate in the ReferencedByModelGroup collection.
	 * @return <code>true</code> if <code>object</code> is found; otherwise <code>false</code>.
	 */
	public final boolean containsReferencedByModelGroup( final MIRModelGroup object )
	{
		// A null argument or an absent collection yields false rather than an exception.
		return ( object != null && this.referencedByModelGroups != null ) ? this.referencedByModelGroups.contains( object ) : false;
	}
	
	/**
	 * Searches for a ReferencedByModelGroup with the specified name.
	 *
	 * @param name  A String containing the name of the ReferencedByModelGroup to be retrieved.
	 * @return The ReferencedByModelGroup with the specified name or <code>null</code> if the ReferencedByModelGroup not part of this collection.
	 */
	public final MIRModelGroup getReferencedByModelGroup( final String name )
	{
		// Returns null both when no collection exists and when no member has that name.
		return this.referencedByModelGroups != null ? this.referencedByModelGroups.get( name ) : null;
	}
	
	/**
	 * Iterator for the ReferencedByModelGroup collection.
	 *
	 * @return The ReferencedByModelGroup Iterator.
	 */
	public final java.util.Iterator<MIRModelGroup> getReferencedByModelGroupIterator()
	{
		// Always returns an iterator, never null, even when there are no members.
		return this.referencedByModelGroups != null ? this.referencedByModelGroups.iterator() : MIRObjectCollections.emptySet().iterator();
	}
	
	/**
	 * Destructor method for ReferencedByModelGroup.
	 *
	 * @param referencedByModelGroup  The ReferencedByModelGroup object to be removed from ReferencedByModelGroup collection.
	 * @return <code>true</code> if <code>object</code> is found and removed; otherwise <code>false</code>.
	 * @see #addReferencedByModelGroup(MIRModelGroup)
	 * @see #removeReferencedByModelGroups()
	 */
	public final boolean removeReferencedByModelGroup( final MIRModelGroup referencedByModelGroup )
	{
		// The model group side is touched only when this side actually held the group, so removing
		// an unrelated group changes nothing.
		if ( referencedByModelGroup != null && this.referencedByModelGroups != null && this.referencedByModelGroups.remove( referencedByModelGroup ) )
		{
			referencedByModelGroup.referencesStoreContents.remove( this );
			if ( referencedByModelGroup.referencesStoreContents.isEmpty() )
			{
				referencedByModelGroup.referencesStoreContents = null;
			}
			if ( this.referencedByModelGroups.isEmpty() )
			{
				this.referencedByModelGroups = null;
			}
			return true;
		}
		return false;
	}
	
	/**
	 * Destructor method for all ReferencedByModelGroup references.
	 *
	 * @see #addReferencedByModelGroup(MIRModelGroup)
	 * @see #removeReferencedByModelGroup(MIRModelGroup)
	 */
	public final void removeReferencedByModelGroups()
	{
		if ( this.referencedByModelGroups != null )
		{
			// Only the other sides' collections are changed inside the loop, so this collection is
			// not modified while it is being iterated; it is dropped afterwards.
			for ( MIRModelGroup referencedByModelGroup : this.referencedByModelGroups )
			{
				referencedByModelGroup.referencesStoreContents.remove( this );
				if ( referencedByModelGroup.referencesStoreContents.isEmpty() )
				{
					referencedByModelGroup.referencesStoreContents = null;
				}
			}
			this.referencedByModelGroups = null;
		}
	}
	
	/**
	 * A reference from a connection to its supplier content.
	 */
	protected transient MIRObjectCollection<MIRConnection> supplierOfConnections = null;
	
	/**
	 * Access to the collection of SupplierOfConnection references.
	 *
	 * @return the collection of SupplierOfConnection references.
	 */
	protected MIRObjectCollection<MIRConnection> getSupplierOfConnectionCollection()
	{
		this.supplierOfConnections = MIRObjectCollections.get( this.supplierOfConnections, MIRSdkCollection.Type.OBJECT );
		return this.supplierOfConnections;
	}
	
	/**
	 * The unmodifiable SupplierOfConnection references.
	 */
	public SortedSet<MIRConnection> getSupplierOfConnections()
	{
		return MIRObjectCollections.sortedSet( this.supplierOfConnections );
	}
	
	/**
	 * Creation method for SupplierOfConnection.
	 *
	 * @param supplierOfConnection  The new SupplierOfConnection.
	 * @see #removeSupplierOfConnection(MIRConnection)
	 * @see #removeSupplierOfConnections()
	 * @see #containsSupplierOfConnection(MIRConnection)
	 * @see #getSupplierOfConnection(String)
	 * @see #getSupplierOfConnectionCount()
	 * @see #getSupplierOfConnections()
	 * @see #getSupplierOfConnectionIterator()
	 */
	public final void addSupplierOfConnection( final MIRConnection supplierOfConnection )
	{
		if ( supplierOfConnection == null )
		{
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_NULL.getMessage( new Object[] {"StoreContent", "SupplierOfConnection"} ) );
		}
		if ( supplierOfConnection._equals( this ) )
		{
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_SELF.getMessage( new Object[] {"StoreContent", "SupplierOfConnection"} ) );
		}
		// A connection has at most one supplier store content. A connection already bound to any
		// store content is rejected, including this one, before the duplicate check runs.
		if ( supplierOfConnection.hasSupplierStoreContent != null )
		{
			throw new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage( new Object[] {"Connection", "SupplierStoreContent"} ) );
		}
		if ( this.supplierOfConnections != null &&
			 this.supplierOfConnections.contains( supplierOfConnection ) )
		{
			throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_TWICE.getMessage( new Object[] {"StoreContent", "SupplierOfConnection"} ) );
		}
		this.getSupplierOfConnectionCollection().add( supplierOfConnection );
		// The back-pointer is set directly on the connection, which is what later causes the
		// ALREADY_LINKED check to reject a second supplier.
		supplierOfConnection.hasSupplierStoreContent = this;
	}
	
	/**
	 * The number of SupplierOfConnection.
	 *
	 * @return The number of SupplierOfConnection.
	 */
	public final int getSupplierOfConnectionCount()
	{
		return this.supplierOfConnections != null ? this.supplierOfConnections.size() : 0;
	}
	
	/**
	 * Determines whether an object is a member of the collection of SupplierOfConnection objects.
	 *
	 * @param object  An object to locate in the SupplierOfConnection collection.
	 * @return <code>true</code> if <code>object</code> is found; otherwise <code>false</code>.
	 */
	public final boolean containsSupplierOfConnection( final MIRConnection object )
	{
		return ( object != null && this.supplierOfConnections != null ) ? this.supplierOfConnections.contains( object ) : false;
	}
	
	/**
	 * Searches for a SupplierOfConnection with the specified name.
	 *
	 * @param name  A String containing the name of the SupplierOfConnection to be retrieved.
	 * @return The SupplierOfConnection with the specified name or <code>null</code> if the SupplierOfConnection not part of this collection.
	 */
	public final MIRConnection getSupplierOfConnection( final String name )
	{
		return this.supplierOfConnections != null ? this.supplierOfConnections.get( name ) : null;
	}
	
	/**
	 * Iterator for the SupplierOfConnection collection.
	 *
	 * @return The SupplierOfConnection Iterator.
	 */
	public final java.util.Iterator<MIRConnection> getSupplierOfConnectionIterator()
	{
		return this.supplierOfConnections != null ? this.supplierOfConnections.iterator() : MIRObjectCollections.emptySet().iterator();
	}
	
	/**
	 * Destructor method for SupplierOfConnection.
	 *
	 * @param supplierOfConnection  The SupplierOfConnection object to be removed from SupplierOfConnection collection.
	 * @return <code>true</code> if <code>object</code> is found and removed; otherwise <code>false</code>.
	 * @see #addSupplierOfConnection(MIRConnection)
	 * @see #removeSupplierOfConnections()
	 */
	public final boolean removeSupplierOfConnection( final MIRConnection supplierOfConnection )
	{
		if ( supplierOfConnection != null && this.supplierOfConnections != null && this.supplierOfConnections.remove( supplierOfConnection ) )
		{
			// Clears the connection's back-pointer so that it can be given a supplier again.
			supplierOfConnection.hasSupplierStoreContent = null;
			if ( this.supplierOfConnections.isEmpty() )
			{
				this.supplierOfConnections = null;
			}
			return true;
		}
		return false;
	}
	
	/**
	 * Destructor method for all SupplierOfConnection references.
	 *
	 * @see #addSupplierOfConnection(MIRConnection)
	 * @see #removeSupplierOfConnection(MIRConnection)
	 */
	public final void removeSupplierOfConnections()
	{
		if ( this.supplierOfConnections != null )
		{
			// Clears every connection's back-pointer before the collection is dropped, so no
			// connection keeps pointing at this object.
			for ( MIRConnection supplierOfConnection : this.supplierOfConnections )
			{
				supplierOfConnection.hasSupplierStoreContent = null;
			}
			this.supplierOfConnections = null;
		}
	}
	
	/*
	 * MetaData
	 */
	
	private static MIRMetaClass metaClass = staticGetMetaClass();
	
	/**
	 * Returns static meta-class object for StoreContent.
	 *
	 * @return The MIRMetaClass object for StoreContent.
	 */
	public static MIRMetaClass staticGetMetaClass()
	{
		// Builds the meta-class only once. The static field initializer calls this method, so the
		// check also prevents a second build on later calls.
		if ( metaClass == null )
		{
			// The MIRContent meta-class is obtained first so that this class can be registered as
			// its subclass.
			metaClass = new MIRMetaClass( MIRContent.staticGetMetaClass(), MIRElementType.STORE_CONTENT, "StoreContent", false );
			
			// Connections
			new MIRMetaLink( metaClass, (short) 892, "ConnectionOfDirectoryStructureModel",
				true/*mandatory*/, (byte) 2/*symmetry*/,
				(short) 286, (short) 888/*symmetric*/ );
			
			new MIRMetaLink( metaClass,
				(short) 1163, "ReferencedByModelGroup",
				false/*mandatory*/, (byte) 1/*symmetry*/,
				(short) 373, (short) 1162/*symmetric*/ );
			
			new MIRMetaLink( metaClass,
				(short) 914, "SupplierOfConnection",
				false/*mandatory*/, (byte) 1/*symmetry*/,
				(short) 213, (short) 912/*symmetric*/ );
		}
		return metaClass;
	}
	
	/**
	 * Returns static MIRMetaClass object for MIRStoreContent class.
	 *
	 * @return The static MIRMetaClass object for MIRStoreContent class.
	 */
	public MIRMetaClass getMetaClass()
	{
		return staticGetMetaClass();
	}
	
	/*
	 * Constraints
	 */
	protected boolean _isValidName()
	{
		// If there is a ConnectionOfDirectoryStructureModel and it does not allow the name then return false.
		if ( this.hasConnectionOfDirectoryStructureModel != null )
		{
			// The name is valid only if it does not clash among the model's store contents, and
			// also under the superclass rules.
			if ( !this.hasConnectionOfDirectoryStructureModel._allowName( this.hasConnectionOfDirectoryStructureModel.connectionStoreContents, this ) )
			{
				return false;
			}
		}
		return super._isValidName();
	}
	
	/**
	 * Keeps every keyed collection holding this object in step with a name change. Those
	 * collections are updated before super._rename, so each one is rekeyed while this object still
	 * carries its old name.
	 */
	protected void _rename( final String newName )
	{
		if ( this.hasConnectionOfDirectoryStructureModel != null )
		{
			// The model's collection is assumed non-null while this side is linked.
			this.hasConnectionOfDirectoryStructureModel.connectionStoreContents.rename( this, newName );
		}
		if ( this.referencedByModelGroups != null )
		{
			for ( MIRModelGroup object : this.referencedByModelGroups )
			{
				object.referencesStoreContents.rename( this, newName );
			}
		}
		super._rename( newName );
	}
	
}
