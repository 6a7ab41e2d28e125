/*
 * Models a foreign key that adds to MIRKey one boolean Generate attribute and four links: at most
 * one association role, one generalization role and one candidate key, plus any number of
 * association role name maps. Each add and remove method updates both ends of a link. It writes
 * the other object's hasForeignKey field or foreign key collection directly, so the two sides stay
 * consistent. A meta class, built once and cached in a static field, describes the attribute and
 * links for generic access.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

public class MIRForeignKey extends MIRKey
{ 
    public MIRForeignKey() 
	{
		super();
    }

    /**
     * Copies through setFrom, which gets the base key state and Generate; the link fields of this
     * class are not copied by the setFrom override below.
     */
    public MIRForeignKey( MIRForeignKey from )
    {
        setFrom( from );
    }

    /**
     * Builds the copy with the copy constructor, so the new object starts with no links of its
     * own.
     */
    public Object clone()
    { 
        return( new MIRForeignKey( this ) );
    } 

    public short getElementType()
    { 
        return MIRElementType.FOREIGN_KEY;
    } 

    public void setFrom( MIR_Object from )
    { 
        super.setFrom( from );
        // Generate is copied only when the source is itself a foreign key; for any other
        // MIR_Object it keeps its current value, which is true on a new instance.
        if ( from.isInstanceOf( MIRElementType.FOREIGN_KEY ) )
			setGenerate( ( ( MIRForeignKey ) from ).getGenerate() );
    }

    // ATTRIBUTE: Generate

    protected transient boolean aGenerate = true;

    /**
     * Generate lives in a transient field that defaults to true.
     */
    public final void setGenerate( boolean generate ) 
	{
		aGenerate = generate;
    }

    public final boolean getGenerate() 
	{
		return( aGenerate );
    }

    // ROLE: AssociationRole

    protected transient MIRAssociationRole hasAssociationRole = null;

    /**
     * Checks run in a fixed order: null, self, this key already linked, then the role already
     * linked elsewhere. With key K linked to role R1, adding R1 again gives CANNOT_ADD_TWICE and
     * adding R2 gives ALREADY_LINKED.
     */
    public final void addAssociationRole( MIRAssociationRole role )
    {
        if ( role == null )
            throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_NULL.getMessage( "ForeignKey", "AssociationRole" ) );
        if ( role._equals( this ) )
            throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_SELF.getMessage( "ForeignKey", "AssociationRole" ) );
        if ( hasAssociationRole != null )
        {
            if ( hasAssociationRole._equals( role ) )
                throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_TWICE.getMessage( "ForeignKey", "AssociationRole" ) );
            else
                throw new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage( "ForeignKey", "AssociationRole" ) );
        }
        // The reverse side is checked too, so a role already held by another foreign key is
        // refused and never ends up with two owners.
        if ( role.hasForeignKey != null )
            throw new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage( "AssociationRole", "ForeignKey" ) );
        // Both ends are set together; the role's back-pointer is written directly rather than
        // through a method on the role.
        hasAssociationRole = role;
        role.hasForeignKey = this;
    }

    public final MIRAssociationRole getAssociationRole()
    {
        return( hasAssociationRole );
    }

    /**
     * Clears the role's back-pointer before dropping this side; returns false when nothing was
     * linked.
     */
    public final boolean removeAssociationRole()
    {
        if ( hasAssociationRole != null )
        {
            hasAssociationRole.hasForeignKey = null;
            hasAssociationRole = null;
            return( true );
        }
        return( false );
    }

    // ROLE: AssociationRoleNameMap

    protected transient MIRObjectCollection<MIRAssociationRoleNameMap> associationRoleNameMaps = null;

    /**
     * The field stays null while there are no maps. It is replaced with the result of
     * MIRObjectCollections.get, so adds go into the collection held by the field.
     */
    protected MIRObjectCollection<MIRAssociationRoleNameMap> getAssociationRoleNameMapCollection()
    {
        associationRoleNameMaps = MIRObjectCollections.get( associationRoleNameMaps, MIRSdkCollection.Type.OBJECT );
        return( associationRoleNameMaps );
    }

    public SortedSet<MIRAssociationRoleNameMap> getAssociationRoleNameMaps()
    {
        return( MIRObjectCollections.sortedSet( associationRoleNameMaps ) );
    }

    /**
     * Unlike the single-valued roles, many maps may be held. A map is refused if it already points
     * to any foreign key or if this key's collection already contains it.
     */
    public final void addAssociationRoleNameMap( MIRAssociationRoleNameMap role )
    {
        if ( role == null )
            throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_NULL.getMessage( "ForeignKey", "AssociationRoleNameMap" ) );
        if ( role._equals( this ) )
            throw new java.lang.IllegalArgumentException( MIRSDK.CANNOT_ADD_SELF.getMessage( "ForeignKey", "AssociationRoleNameMap" ) );
        if ( role.hasForeignKey != null )
            throw new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage( "AssociationRoleNameMap", "ForeignKey" ) );
        if ( ( associationRoleNameMaps != null ) && ( associationRoleNameMaps.contains( role ) ) )
            throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_TWICE.getMessage( "ForeignKey", "AssociationRoleNameMap" ) );
        // The collection getter is used only here, so an empty collection exists only once
        // something is added.
        getAssociationRoleNameMapCollection().add( role );
        role.hasForeignKey = this;
    }

    /**
     * A null collection counts as zero maps.
     */
    public final int getAssociationRoleNameMapCount()
    {
        if ( associationRoleNameMaps != null )
            return( associationRoleNameMaps.size() );
        return( 0 );
    }

    public final boolean containsAssociationRoleNameMap( MIRAssociationRoleNameMap role )
    {
        if ( ( role != null ) && ( associationRoleNameMaps != null ) )
            return( associationRoleNameMaps.contains( role ) );
        return( false );
    }

    /**
     * Looks a map up by name in the collection; returns null when there are no maps.
     */
    public final MIRAssociationRoleNameMap getAssociationRoleNameMap( String name )
    {
        if ( associationRoleNameMaps != null )
            return( associationRoleNameMaps.get( name ) );
        return( null );
    }

    /**
     * With no maps, returns an iterator over an empty set instead of null, so callers can loop
     * without a null check.
     */
    public final Iterator<MIRAssociationRoleNameMap> getAssociationRoleNameMapIterator()
    {
        if ( associationRoleNameMaps != null )
            return( associationRoleNameMaps.iterator() );
        return( MIRObjectCollections.< MIRAssociationRoleNameMap > emptySet().iterator() );
    }

    public final boolean removeAssociationRoleNameMap( MIRAssociationRoleNameMap role )
    {
        // The short-circuit order means remove is only attempted when both the role and the
        // collection are non-null.
        if ( ( role != null ) && ( associationRoleNameMaps != null ) && ( associationRoleNameMaps.remove( role ) ) )
        {
            role.hasForeignKey = null;
            // Sets the field back to null once the last map is removed. For example, with one map,
            // removing it makes the count 0 through the null field.
            if ( associationRoleNameMaps.isEmpty() )
                associationRoleNameMaps = null;
            return( true );
        }
        return( false );
    }

    /**
     * Clears every map's back-pointer, then drops the whole collection without removing its
     * entries one by one.
     */
    public final void removeAssociationRoleNameMaps()
    {
        if ( associationRoleNameMaps != null )
        {
		    Iterator<MIRAssociationRoleNameMap> iterator = associationRoleNameMaps.iterator();
            while ( iterator.hasNext() )
            {
                iterator.next().hasForeignKey = null;
            }
            associationRoleNameMaps = null;
        }
    }

    // ROLE: CandidateKey

    protected transient MIRCandidateKey hasCandidateKey = null;

    /**
     * A candidate key may be shared by many foreign keys, so only this side is checked for an
     * existing link. This key is then added to the candidate key's foreign key collection.
     */
    public final void addCandidateKey( MIRCandidateKey role )
    {
        if ( role == null )
            throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_NULL.getMessage( "ForeignKey", "CandidateKey" ) );
        if ( role._equals( this ) )
            throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_SELF.getMessage( "ForeignKey", "CandidateKey" ) );
        if ( hasCandidateKey != null )
        {
            if ( hasCandidateKey._equals( role ) )
                throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_TWICE.getMessage( "ForeignKey", "CandidateKey" ) );
            else
                throw new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage( "ForeignKey", "CandidateKey" ) );
        }
        hasCandidateKey = role;
        role.getForeignKeyCollection().add( this );
    }

    public final MIRCandidateKey getCandidateKey()
    {
        return( hasCandidateKey );
    }

    public final boolean removeCandidateKey()
    {
        if ( hasCandidateKey != null )
        {
            // Removes this key from the candidate key's collection and sets that collection to
            // null when it becomes empty, the same empty-means-null rule used for the name maps.
            hasCandidateKey.foreignKeys.remove( this );
            if ( hasCandidateKey.foreignKeys.isEmpty() )
                hasCandidateKey.foreignKeys = null;
            hasCandidateKey = null;
            return( true );
        }
        return( false );
    }

    // ROLE: GeneralizationRole

    protected transient MIRGeneralizationRole hasGeneralizationRole = null;

    /**
     * Follows the same checks and two-sided linking as addAssociationRole, for the single
     * generalization role.
     */
    public final void addGeneralizationRole( MIRGeneralizationRole role )
    {
        if ( role == null )
            throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_NULL.getMessage( "ForeignKey", "GeneralizationRole" ) );
        if ( role._equals( this ) )
            throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_SELF.getMessage( "ForeignKey", "GeneralizationRole" ) );
        if ( hasGeneralizationRole != null )
        {
            if ( hasGeneralizationRole._equals( role ) )
                throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_TWICE.getMessage( "ForeignKey", "GeneralizationRole" ) );
            else
                throw new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage( "ForeignKey", "GeneralizationRole" ) );
        }
        if ( role.hasForeignKey != null )
            throw new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage( "GeneralizationRole", "ForeignKey" ) );
        hasGeneralizationRole = role;
        role.hasForeignKey = this;
    }

    public final MIRGeneralizationRole getGeneralizationRole()
    {
        return( hasGeneralizationRole );
    }

    public final boolean removeGeneralizationRole()
    {
        if ( hasGeneralizationRole != null )
        {
            hasGeneralizationRole.hasForeignKey = null;
            hasGeneralizationRole = null;
            return( true );
        }
        return( false );
    }

    // META

    private static MIRMetaClass metaClass = staticGetMetaClass();
    /**
     * Builds the meta class on first call and returns the cached one after that. The static field
     * initializer calls this method, so it is filled when the class loads.
     */
    public static MIRMetaClass staticGetMetaClass()
    {
        if ( metaClass == null )
        {
            // The parent meta class comes from MIRKey, so inherited attributes and links are
            // described there.
            metaClass = new MIRMetaClass( MIRKey.staticGetMetaClass(), MIRElementType.FOREIGN_KEY, "ForeignKey", false );
            new MIRMetaAttribute( metaClass, ( short ) 473, "Generate", "java.lang.Boolean", null, true );
            new MIRMetaLink( metaClass, ( short ) 121, "AssociationRole", true, ( byte ) 1, ( short ) 18, ( short ) 9 );
            new MIRMetaLink( metaClass, ( short ) 124, "AssociationRoleNameMap", false, ( byte ) 3, ( short ) 19, ( short ) 13 );
            new MIRMetaLink( metaClass, ( short ) 122, "CandidateKey", true, ( byte ) 0, ( short ) 21, ( short ) 34 );
            new MIRMetaLink( metaClass, ( short ) 392, "GeneralizationRole", true, ( byte ) 1, ( short ) 155, ( short ) 390 );
        }
        return( metaClass );
    }

    public MIRMetaClass getMetaClass()
    { 
        return( staticGetMetaClass() );
    }

    /**
     * Tells the candidate key's collection about the new name before super._rename runs, while
     * this object still has its old name.
     */
    protected void _rename( String name )
    {
        if ( hasCandidateKey != null )
            hasCandidateKey.foreignKeys.rename( this, name );
        super._rename( name );
    }

}
