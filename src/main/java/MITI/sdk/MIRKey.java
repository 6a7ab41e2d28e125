/*
 * Abstract base for keys in a model. A key may belong to one class, list any number of attributes,
 * and be tied to one index. Each relation is kept on both ends: adding puts this key into the
 * class's or attribute's key collection, or sets the index's back-pointer, and removing undoes
 * both. Emptied collections are reset to null, so null means empty throughout. Renaming updates
 * every collection holding this key.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * This class implements the business logic of a MIRKey.
 */
public abstract class MIRKey extends MIRModelObject
{
    // Location
    //========================================
	@Override
    public short getElementType() {
        return MIRElementType.KEY;
    }

	// Links and link like relations
	//========================================
	// Link
	@Override
	public MIRObject getParent()
	{
        // A key linked to a class reports that class as its parent; otherwise the inherited parent
        // applies.
        return( (hasAssociatedClass != null) ? hasAssociatedClass : super.getParent() );
	}

	@Override
	public int getParentCount()
	{
        // Adds 1 for a linked class to the inherited count.
        return( ((hasAssociatedClass != null) ? 1 : 0) + super.getParentCount() );
	}

    // Manage AssociatedClass
    //========================================
	protected transient MIRClass hasAssociatedClass = null;

	public final void addAssociatedClass(MIRClass associatedClass)
	{
		if( associatedClass == null ) {
			throw( new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Key", "AssociatedClass"})) );
		}

		if( associatedClass._equals(this) ) {
			throw( new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Key", "AssociatedClass"})) );
		}

		// As with the other single links, adding the same class twice throws rather than being
		// ignored.
		if( (this.hasAssociatedClass != null) ) {
            if( (this.hasAssociatedClass._equals(associatedClass))) {
                throw( new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Key", "AssociatedClass"})) );
            } else {
                throw( new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Key", "AssociatedClass"})) );
            }
		}

		// Link addition
		this.hasAssociatedClass = associatedClass;
        // The class side is updated through its key collection, which keeps the link two-way.
        hasAssociatedClass.getKeyCollection().add(this);
	}

	public final MIRClass getAssociatedClass()
	{
        return( this.hasAssociatedClass );
	}

	public final boolean removeAssociatedClass()
	{
		boolean result = false;
		if (hasAssociatedClass != null) {
            // Removes this key from the class's collection and nulls that collection once it is
            // empty, following the null-means-empty convention.
            hasAssociatedClass.keys.remove(this);
            if( hasAssociatedClass.keys.isEmpty() ) {
                hasAssociatedClass.keys = null;
            }
			this.hasAssociatedClass = null;
			result = true;
		}
		return( result );
	}

    // Manage Attributes
    //========================================
	// Link
	protected transient MIRObjectCollection<MIRAttribute> attributes = null;

    protected MIRObjectCollection<MIRAttribute> getAttributeCollection()
    {
        // Only this method creates the collection; read methods use the attributes field directly,
        // so reading never allocates.
        attributes = MIRObjectCollections.get(attributes, MIRSdkCollection.Type.OBJECT);
        return( attributes );
    }

    public SortedSet<MIRAttribute> getAttributes()
    {
        return( MIRObjectCollections.sortedSet(attributes) );
    }

	public final void addAttribute(MIRAttribute attribute)
	{
		if( attribute == null ) {
			throw( new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Key", "Attribute"})) );
		}

		if( attribute._equals(this) ) {
			throw( new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Key", "Attribute"})) );
		}

		// The duplicate check is skipped while attributes is null, since then no attribute is
		// linked yet.
		if( (attributes != null) && attributes.contains(attribute) ) {
			throw( new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Key","Attribute"})) );
		}

		// Link addition
		getAttributeCollection().add(attribute);
		// Both ends are updated so the attribute also lists this key.
		attribute.getKeyCollection().add(this);
	}

	public final int getAttributeCount()
	{
        return( (attributes != null) ? attributes.size() : 0 );
	}

	public final boolean containsAttribute(MIRAttribute attribute)
	{
        return( ((attribute != null) && (attributes != null)) ? (attributes.contains(attribute)) : false );
	}

	public final MIRAttribute getAttribute(String name)
	{
        return( (attributes != null) ? attributes.get(name) : null );
	}

	public final Iterator<MIRAttribute> getAttributeIterator()
	{
		// When no attributes are linked, an iterator over an empty set is returned instead of
		// null.
		return( (attributes != null) ? attributes.iterator() : MIRObjectCollections.emptySet().iterator() );
	}

	public final boolean removeAttribute(MIRAttribute attribute)
	{
		boolean result = false;
		if( (attribute != null) && (attributes != null) ) {
            // The attribute's side is updated only if this key actually held the attribute. Each
            // side's collection is nulled once empty, and the result becomes true.
            if( attributes.remove(attribute) ) {
                attribute.keys.remove(this);
                if( attribute.keys.isEmpty() ) {
                    attribute.keys = null;
                }
                if( attributes.isEmpty() ) {
                    attributes = null;
                }
                result = true;
            }
		}
		return( result );
	}

	public final void removeAttributes()
	{
		if( attributes != null ) {
            // Unlinks each attribute's side while iterating, then drops this side's collection at
            // once. Removing entries one at a time would change the collection being iterated.
            for( MIRAttribute attribute : attributes ) {
                attribute.keys.remove(this);
                if( attribute.keys.isEmpty() ) {
                    attribute.keys = null;
                }
            }
            attributes = null;
		}
	}

    // Manage Index
    //========================================
	// Link
	protected transient MIRIndex hasIndex = null;

	public final void addIndex(MIRIndex hasIndex)
	{
		if( hasIndex == null ) {
			throw( new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Key", "Index"})) );
		}

		if( hasIndex._equals(this) ) {
			throw( new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Key", "Index"})) );
		}

		if( (this.hasIndex != null) ) {
            if( (this.hasIndex._equals(hasIndex)) ) {
                throw( new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Key", "Index"})) );
            } else {
                throw( new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Key", "Index"})) );
            }
		}

		// An index can carry only one key, which is checked through its back-pointer.
		if( hasIndex.hasKey != null ) {
			throw( new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Index", "Key"})) );
		}

		// Link addition
		this.hasIndex = hasIndex;
		hasIndex.hasKey = this;
	}

	public final MIRIndex getIndex()
	{
        return( this.hasIndex );
	}

	public final boolean removeIndex()
	{
		boolean result = false;
		if (hasIndex != null) {
			// Clears the index's back-pointer and this field together, so the index can take
			// another key.
			hasIndex.hasKey = null;
			this.hasIndex = null;
			result = true;
		}
		return( result );
	}

	// Set the static metaClass reference
	private static MIRMetaClass metaClass = staticGetMetaClass();

	// Set the static metaClass reference
	public static MIRMetaClass staticGetMetaClass()
	{
        // Built once, with MIRModelObject's meta class as parent and three links created against
        // metaClass.
        if( null == metaClass ) {
			metaClass = new MIRMetaClass( MIRModelObject.staticGetMetaClass(), MIRElementType.KEY, "Key", true );

            // Links
            new MIRMetaLink( metaClass,
				(short)155, "AssociatedClass",
                true, (byte)2, (short)13, (short)54 );

            new MIRMetaLink( metaClass,
				(short)156, "Attribute",
                false, (byte)0, (short)14, (short)24 );

            new MIRMetaLink( metaClass,
                (short)153, "Index",
                true, (byte)1, (short)51, (short)145 );
        }
		return( metaClass );
	}

	/**
	 * Return the <i>MIRMetaClass</i> associated with the <i>MIRKey</i>.
	 * @return The <i>MIRMetaClass</i> associated with the <i>MIRKey</i>.
	 */
	@Override
    public MIRMetaClass getMetaClass()
	{
		return(staticGetMetaClass());
	}

    // Renaming.
	//========================================
	@Override
	protected void _rename( String name )
	{
		// The class's and each attribute's key collections are told of the new name while this key
		// still has its old one, because super._rename runs last.
		if( hasAssociatedClass != null ) {
			hasAssociatedClass.keys.rename( this, name );
		}

        if( attributes != null ) {
            for( MIRAttribute attribute : attributes ) {
                attribute.keys.rename(this, name);
            }
        }

		super._rename(name);
	}
} // MIRKey
