package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * Generalization
 * 
 */
public class MIRGeneralization extends MIRRelationship
{	
	/**
	 * Default constructor.
	 */
	public MIRGeneralization()
	{
		super();
	}
	
	/**
	 * Copy constructor
	 * @param obj Object to copy
	 */
	public MIRGeneralization(MIRGeneralization obj)
	{
		// Field initializers have already run here, so setFrom overwrites the defaults. Keep all
		// copying in setFrom so clone and this constructor stay in step.
		this.setFrom(obj);
	}
	
	/**
	 * Clone for MIRGeneralization
	 * @return a copy of this object
	 */
	public Object clone()
	{
		return new MIRGeneralization(this);
	}
	
	/**
	 * get Element Type of current object
	 * @return Element Type
	 */
	public short getElementType()
	{
		// This 16 must match the id given to the meta class in staticGetMetaClass and the
		// isInstanceOf check in setFrom.
		return MIRElementType.GENERALIZATION;
	}
    
    /**
     * set fields from another MIR_Object
     * @param obj
     */
    public void setFrom(MIR_Object obj)
    {
    	super.setFrom(obj);
		
		// Only another MIRGeneralization (element type 16) supplies these five attributes; any
		// other source copies just the inherited fields. Links are never copied, so a copy starts
		// with no discriminator attributes and no roles.
		if (obj.isInstanceOf(MIRElementType.GENERALIZATION))
		{
			// These casts depend on the isInstanceOf check above.
			this.setComplete(((MIRGeneralization) obj).getComplete());
			this.setCppFriend(((MIRGeneralization) obj).getCppFriend());
			this.setCppScope(((MIRGeneralization) obj).getCppScope());
			this.setCppVirtual(((MIRGeneralization) obj).getCppVirtual());
			this.setExclusive(((MIRGeneralization) obj).getExclusive());
		}    	
    }

	//
	// Attribute Complete
	// implementation by subclass(es)?: no
	//

	protected transient boolean aComplete = false;

	/**
	 * Setter for attribute Complete
	 * implementation by subclass?: no
	 * 
	 * @param _complete
	 */
	public final void setComplete(boolean _complete)
	{
		this.aComplete = _complete;
	}

	/**
	 * Getter for attribute Complete
	 * implementation by subclass?: no
	 * 
	 * @return boolean
	 */
	public final boolean getComplete()
	{
		return(this.aComplete);
	}

	//
	// Attribute CppFriend
	// implementation by subclass(es)?: no
	//

	protected transient boolean aCppFriend = false;

	/**
	 * Setter for attribute CppFriend
	 * implementation by subclass?: no
	 * 
	 * @param _cppfriend
	 */
	public final void setCppFriend(boolean _cppfriend)
	{
		this.aCppFriend = _cppfriend;
	}

	/**
	 * Getter for attribute CppFriend
	 * implementation by subclass?: no
	 * 
	 * @return boolean
	 */
	public final boolean getCppFriend()
	{
		return(this.aCppFriend);
	}

	//
	// Attribute CppScope
	// implementation by subclass(es)?: no
	//

	protected transient byte aCppScope = 0;

	/**
	 * Setter for attribute CppScope
	 * implementation by subclass?: no
	 * 
	 * @param _cppscope
	 */
	public final void setCppScope(byte _cppscope)
	{
		this.aCppScope = _cppscope;
	}

	/**
	 * Getter for attribute CppScope
	 * implementation by subclass?: no
	 * 
	 * @return byte
	 */
	public final byte getCppScope()
	{
		return(this.aCppScope);
	}

	//
	// Attribute CppVirtual
	// implementation by subclass(es)?: no
	//

	protected transient boolean aCppVirtual = false;

	/**
	 * Setter for attribute CppVirtual
	 * implementation by subclass?: no
	 * 
	 * @param _cppvirtual
	 */
	public final void setCppVirtual(boolean _cppvirtual)
	{
		this.aCppVirtual = _cppvirtual;
	}

	/**
	 * Getter for attribute CppVirtual
	 * implementation by subclass?: no
	 * 
	 * @return boolean
	 */
	public final boolean getCppVirtual()
	{
		return(this.aCppVirtual);
	}

	//
	// Attribute Exclusive
	// implementation by subclass(es)?: no
	//

	protected transient boolean aExclusive = false;

	/**
	 * Setter for attribute Exclusive
	 * implementation by subclass?: no
	 * 
	 * @param _exclusive
	 */
	public final void setExclusive(boolean _exclusive)
	{
		this.aExclusive = _exclusive;
	}

	/**
	 * Getter for attribute Exclusive
	 * implementation by subclass?: no
	 * 
	 * @return boolean
	 */
	public final boolean getExclusive()
	{
		return(this.aExclusive);
	}

	//
	// Link DiscriminatorAttribute
	// implementation by subclass(es)?: no
	//

	protected transient MIRObjectCollection<MIRAttribute> discriminatorAttributes = null;

	/**
	 * The link fields are transient and are filled only through the add methods.
	 */
	protected MIRObjectCollection<MIRAttribute> getDiscriminatorAttributeCollection()
	{
		// Link collections stay null until the first add, and the remove methods set them back to
		// null when they become empty. Every reader treats null as "no links", and null is the
		// only form an empty link takes.
		this.discriminatorAttributes = MIRObjectCollections.get(discriminatorAttributes, MIRSdkCollection.Type.OBJECT);
		
		return (discriminatorAttributes);
	}

	/**
	 * Getter for navigable link DiscriminatorAttributes of MIRGeneralization
	 * implementation by subclass?: no
	 *
	 * @return Attribute opposite instances to which this MIRGeneralization is connected
	 */
	public SortedSet<MIRAttribute> getDiscriminatorAttributes()
	{
		return (MIRObjectCollections.sortedSet(this.discriminatorAttributes));
	}

	/**
	 * Add a DiscriminatorAttribute to this Generalization.
	 * implementation by subclass?: no
	 * 
	 * @param attr
	 */
	public final void addDiscriminatorAttribute(MIRAttribute attr)
	{
		if(attr == null)
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Generalization","DiscriminatorAttribute"}));
		}
		// Adding the generalization itself is rejected before any collection is touched, so a
		// failed add leaves both sides unchanged.
		if(attr._equals(this))
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Generalization","DiscriminatorAttribute"}));
		}
		// The duplicate check reads the field instead of the lazy getter, so a generalization with
		// no links never gets an empty collection just to be checked.
		if(this.discriminatorAttributes != null && this.discriminatorAttributes.contains(attr))
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Generalization","DiscriminatorAttribute"}));
		}
		// The link is kept on both sides: this side's collection is created on first use, then
		// this generalization is added to the attribute's own collection.
		this.getDiscriminatorAttributeCollection().add(attr);
		attr.getDiscriminatorOfGeneralizationCollection().add(this);
	}

    /**
	 * get the number of scalar DiscriminatorAttribute to which this Generalization is connected.
	 * implementation by subclass?: no
     *
	 * @return number of DiscriminatorAttribute instances
	 */
	public final int getDiscriminatorAttributeCount()
	{
		if(this.discriminatorAttributes != null) 
		{
			// A null collection means no links, so the count is 0.
			return(this.discriminatorAttributes.size());
		}
		else
		{
			return(0);
		}
	}

	/**
	 * test if a given Attribute is contained in DiscriminatorAttribute of this Generalization?
	 * implementation by subclass?: no
	 * 
	 * @param attr
	 * @return true if Generalization can reach the Attribute via this link
	 */
	public final boolean containsDiscriminatorAttribute(MIRAttribute attr)
	{
		if(attr != null && this.discriminatorAttributes != null)
		{
			return this.discriminatorAttributes.contains(attr);
		}
		return false;
	}

	/** Find a DiscriminatorAttribute of this Generalization using the name
	 * zero or one instance(s) will be found because duplicates are not allowed
	 * for a given link
	 * implementation by subclass?: no
	 * 
	 * @param name
	 * @return a Attribute instance to which Generalization is connected by DiscriminatorAttribute
	 */
	public final MIRAttribute getDiscriminatorAttribute(String name)
	{
		// Null is returned both when there are no links and when no attribute has this name.
		if(this.discriminatorAttributes != null)
			return discriminatorAttributes.get(name);
		return null;
	}

	/** return iterator over DiscriminatorAttribute
	 * implementation by subclass?: no
	 * 
	 * @return an Iterator over Attribute instances connected to this Generalization via DiscriminatorAttribute
	 */
	public final Iterator<MIRAttribute> getDiscriminatorAttributeIterator()
	{
		if(this.discriminatorAttributes != null)
			return this.discriminatorAttributes.iterator();
		// With no links yet, an empty iterator is returned instead of null.
		return MIRObjectCollections.emptySet().iterator();
	}

	/** delete a particular Attribute from set of DiscriminatorAttribute of this Generalization
	 * implementation by subclass?: no
	 * 
     * @param attr
	 * @return true if this link was removed, false if it did not exist
	 */
	public final boolean removeDiscriminatorAttribute(MIRAttribute attr)
	{
		if (attr != null && this.discriminatorAttributes != null)
		{
			if (this.discriminatorAttributes.remove(attr))
			{
				// Removal mirrors addDiscriminatorAttribute. The attribute's collection is assumed
				// non-null here because add filled both sides together.
				attr.discriminatorOfGeneralizations.remove(this);

 	        	// An emptied collection on either side goes back to null, so counts, lookups and
 	        	// iterators take their null branches again.
 	        	if (attr.discriminatorOfGeneralizations.isEmpty())
				{
	        		attr.discriminatorOfGeneralizations = null; 
                }

				if (this.discriminatorAttributes.isEmpty())
				{
	        		this.discriminatorAttributes = null; 
	        	}

				return(true);
			}
		}

		return(false);
	}

    /** Remove all DiscriminatorAttribute
	 * implementation by subclass?: no
	 *
	 */
	public final void removeDiscriminatorAttributes()
	{
		if(this.discriminatorAttributes != null) 
		{
			// The loop only changes each attribute's collection. This side is dropped as a whole
			// afterwards, so its own set is never changed while it is being iterated.
			for (Iterator<MIRAttribute> iterator = discriminatorAttributes.iterator(); iterator.hasNext(); )
			{
				MIRAttribute attr = iterator.next();			
				attr.discriminatorOfGeneralizations.remove(this);

 	        	if (attr.discriminatorOfGeneralizations.isEmpty())
				{
	        		attr.discriminatorOfGeneralizations = null; 
                }
			}
			
			discriminatorAttributes = null;
		}
	}

	//
	// Link SubtypeGeneralizationRole
	// implementation by subclass(es)?: no
	//

	protected transient MIRObjectCollection<MIRGeneralizationRole> subtypeGeneralizationRoles = null;

	protected MIRObjectCollection<MIRGeneralizationRole> getSubtypeGeneralizationRoleCollection()
	{
		this.subtypeGeneralizationRoles = MIRObjectCollections.get(subtypeGeneralizationRoles, MIRSdkCollection.Type.OBJECT);
		
		return (subtypeGeneralizationRoles);
	}

	/**
	 * Getter for navigable link SubtypeGeneralizationRoles of MIRGeneralization
	 * implementation by subclass?: no
	 *
	 * @return GeneralizationRole opposite instances to which this MIRGeneralization is connected
	 */
	public SortedSet<MIRGeneralizationRole> getSubtypeGeneralizationRoles()
	{
		return (MIRObjectCollections.sortedSet(this.subtypeGeneralizationRoles));
	}

	/**
	 * Add a SubtypeGeneralizationRole to this Generalization.
	 * implementation by subclass?: no
	 * 
	 * @param role
	 */
	public final void addSubtypeGeneralizationRole(MIRGeneralizationRole role)
	{
		if(role == null)
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Generalization","SubtypeGeneralizationRole"}));
		}
		if(role._equals(this))
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Generalization","SubtypeGeneralizationRole"}));
		}
		// A role can have only one subtype generalization. Because add sets that back pointer, a
		// role already in this set fails here with ALREADY_LINKED before the CANNOT_ADD_TWICE
		// check below is reached.
		if(role.hasSubtypeOfGeneralization != null)
		{
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"GeneralizationRole","SubtypeOfGeneralization"}));
		}
		if(this.subtypeGeneralizationRoles != null && this.subtypeGeneralizationRoles.contains(role))
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Generalization","SubtypeGeneralizationRole"}));
		}
		this.getSubtypeGeneralizationRoleCollection().add(role);
		// The back pointer is set directly rather than through a role method, so adding does not
		// recurse. It is cleared again only by the remove methods below.
		role.hasSubtypeOfGeneralization = this;
	}

    /**
	 * get the number of scalar SubtypeGeneralizationRole to which this Generalization is connected.
	 * implementation by subclass?: no
     *
	 * @return number of SubtypeGeneralizationRole instances
	 */
	public final int getSubtypeGeneralizationRoleCount()
	{
		if(this.subtypeGeneralizationRoles != null) 
		{
			return(this.subtypeGeneralizationRoles.size());
		}
		else
		{
			return(0);
		}
	}

	/**
	 * test if a given GeneralizationRole is contained in SubtypeGeneralizationRole of this Generalization?
	 * implementation by subclass?: no
	 * 
	 * @param role
	 * @return true if Generalization can reach the GeneralizationRole via this link
	 */
	public final boolean containsSubtypeGeneralizationRole(MIRGeneralizationRole role)
	{
		if(role != null && this.subtypeGeneralizationRoles != null)
		{
			return this.subtypeGeneralizationRoles.contains(role);
		}
		return false;
	}

	/** Find a SubtypeGeneralizationRole of this Generalization using the name
	 * zero or one instance(s) will be found because duplicates are not allowed
	 * for a given link
	 * implementation by subclass?: no
	 * 
	 * @param name
	 * @return a GeneralizationRole instance to which Generalization is connected by SubtypeGeneralizationRole
	 */
	public final MIRGeneralizationRole getSubtypeGeneralizationRole(String name)
	{
		if(this.subtypeGeneralizationRoles != null)
			return subtypeGeneralizationRoles.get(name);
		return null;
	}

	/** return iterator over SubtypeGeneralizationRole
	 * implementation by subclass?: no
	 * 
	 * @return an Iterator over GeneralizationRole instances connected to this Generalization via SubtypeGeneralizationRole
	 */
	public final Iterator<MIRGeneralizationRole> getSubtypeGeneralizationRoleIterator()
	{
		if(this.subtypeGeneralizationRoles != null)
			return this.subtypeGeneralizationRoles.iterator();
		return MIRObjectCollections.emptySet().iterator();
	}

	/** delete a particular GeneralizationRole from set of SubtypeGeneralizationRole of this Generalization
	 * implementation by subclass?: no
	 * 
     * @param role
	 * @return true if this link was removed, false if it did not exist
	 */
	public final boolean removeSubtypeGeneralizationRole(MIRGeneralizationRole role)
	{
		if (role != null && this.subtypeGeneralizationRoles != null)
		{
			if (this.subtypeGeneralizationRoles.remove(role))
			{
				// Clearing the back pointer lets the role be added to another generalization
				// afterwards.
				role.hasSubtypeOfGeneralization = null; 
				if (this.subtypeGeneralizationRoles.isEmpty())
				{
	        		this.subtypeGeneralizationRoles = null; 
	        	}
				return(true);
			}
		}

		return(false);
	}

    /** Remove all SubtypeGeneralizationRole
	 * implementation by subclass?: no
	 *
	 */
	public final void removeSubtypeGeneralizationRoles()
	{
		if(this.subtypeGeneralizationRoles != null) 
		{
			// Remove all SubtypeGeneralizationRole
			for (Iterator<MIRGeneralizationRole> iterator = subtypeGeneralizationRoles.iterator(); iterator.hasNext(); )
			{
				(iterator.next()).hasSubtypeOfGeneralization = null; 
			}
			// Back pointers are cleared first, then the whole set is dropped. This leaves no role
			// pointing at a generalization that no longer lists it.
			subtypeGeneralizationRoles = null;
		}
	}

	//
	// Link SupertypeGeneralizationRole
	// implementation by subclass(es)?: no
	//

	protected transient MIRObjectCollection<MIRGeneralizationRole> supertypeGeneralizationRoles = null;

	protected MIRObjectCollection<MIRGeneralizationRole> getSupertypeGeneralizationRoleCollection()
	{
		this.supertypeGeneralizationRoles = MIRObjectCollections.get(supertypeGeneralizationRoles, MIRSdkCollection.Type.OBJECT);
		
		return (supertypeGeneralizationRoles);
	}

	/**
	 * Getter for navigable link SupertypeGeneralizationRoles of MIRGeneralization
	 * implementation by subclass?: no
	 *
	 * @return GeneralizationRole opposite instances to which this MIRGeneralization is connected
	 */
	public SortedSet<MIRGeneralizationRole> getSupertypeGeneralizationRoles()
	{
		return (MIRObjectCollections.sortedSet(this.supertypeGeneralizationRoles));
	}

	/**
	 * Add a SupertypeGeneralizationRole to this Generalization.
	 * implementation by subclass?: no
	 * 
	 * @param role
	 */
	public final void addSupertypeGeneralizationRole(MIRGeneralizationRole role)
	{
		if(role == null)
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Generalization","SupertypeGeneralizationRole"}));
		}
		if(role._equals(this))
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Generalization","SupertypeGeneralizationRole"}));
		}
		if(role.hasSupertypeOfGeneralization != null)
		{
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"GeneralizationRole","SupertypeOfGeneralization"}));
		}
		if(this.supertypeGeneralizationRoles != null && this.supertypeGeneralizationRoles.contains(role))
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Generalization","SupertypeGeneralizationRole"}));
		}
		this.getSupertypeGeneralizationRoleCollection().add(role);
		role.hasSupertypeOfGeneralization = this;
	}

    /**
	 * get the number of scalar SupertypeGeneralizationRole to which this Generalization is connected.
	 * implementation by subclass?: no
     *
	 * @return number of SupertypeGeneralizationRole instances
	 */
	public final int getSupertypeGeneralizationRoleCount()
	{
		if(this.supertypeGeneralizationRoles != null) 
		{
			return(this.supertypeGeneralizationRoles.size());
		}
		else
		{
			return(0);
		}
	}

	/**
	 * test if a given GeneralizationRole is contained in SupertypeGeneralizationRole of this Generalization?
	 * implementation by subclass?: no
	 * 
	 * @param role
	 * @return true if Generalization can reach the GeneralizationRole via this link
	 */
	public final boolean containsSupertypeGeneralizationRole(MIRGeneralizationRole role)
	{
		if(role != null && this.supertypeGeneralizationRoles != null)
		{
			return this.supertypeGeneralizationRoles.contains(role);
		}
		return false;
	}

	/** Find a SupertypeGeneralizationRole of this Generalization using the name
	 * zero or one instance(s) will be found because duplicates are not allowed
	 * for a given link
	 * implementation by subclass?: no
	 * 
	 * @param name
	 * @return a GeneralizationRole instance to which Generalization is connected by SupertypeGeneralizationRole
	 */
	public final MIRGeneralizationRole getSupertypeGeneralizationRole(String name)
	{
		if(this.supertypeGeneralizationRoles != null)
			return supertypeGeneralizationRoles.get(name);
		return null;
	}

	/** return iterator over SupertypeGeneralizationRole
	 * implementation by subclass?: no
	 * 
	 * @return an Iterator over GeneralizationRole instances connected to this Generalization via SupertypeGeneralizationRole
	 */
	public final Iterator<MIRGeneralizationRole> getSupertypeGeneralizationRoleIterator()
	{
		if(this.supertypeGeneralizationRoles != null)
			return this.supertypeGeneralizationRoles.iterator();
		return MIRObjectCollections.emptySet().iterator();
	}

	/** delete a particular GeneralizationRole from set of SupertypeGeneralizationRole of this Generalization
	 * implementation by subclass?: no
	 * 
     * @param role
	 * @return true if this link was removed, false if it did not exist
	 */
	public final boolean removeSupertypeGeneralizationRole(MIRGeneralizationRole role)
	{
		if (role != null && this.supertypeGeneralizationRoles != null)
		{
			if (this.supertypeGeneralizationRoles.remove(role))
			{
				role.hasSupertypeOfGeneralization = null; 
				if (this.supertypeGeneralizationRoles.isEmpty())
				{
	        		this.supertypeGeneralizationRoles = null; 
	        	}
				return(true);
			}
		}

		return(false);
	}

    /** Remove all SupertypeGeneralizationRole
	 * implementation by subclass?: no
	 *
	 */
	public final void removeSupertypeGeneralizationRoles()
	{
		if(this.supertypeGeneralizationRoles != null) 
		{
			// Remove all SupertypeGeneralizationRole
			for (Iterator<MIRGeneralizationRole> iterator = supertypeGeneralizationRoles.iterator(); iterator.hasNext(); )
			{
				(iterator.next()).hasSupertypeOfGeneralization = null; 
			}
			supertypeGeneralizationRoles = null;
		}
	}

    //
    // meta class
    //
	
	/** static reference to the MetaClass object that describes MIRGeneralization */
    private static MIRMetaClass metaClass = staticGetMetaClass();

    /** static accessor to the MetaClass object that describes MIRGeneralization 
     * @return static meta class object for MIRGeneralization
     **/
    public static MIRMetaClass staticGetMetaClass()
    {
    	// The static field initializer calls this method, and later calls reuse the instance. The
    	// null check makes both paths build the meta class only once.
    	if (metaClass == null)
    	{
			// The parent meta class is obtained first and passed in, so inherited attributes and
			// links are described before these ones are added.
			metaClass = new MIRMetaClass(MIRRelationship.staticGetMetaClass(), MIRElementType.GENERALIZATION, "Generalization", false);

			// CppScope is stored as a byte and described with MIRVisibilityType as its value type.
			// The default given here, 0, matches the field initializer.
			new MIRMetaAttribute(metaClass, (short) 73,"CppScope","java.lang.Byte", MIRVisibilityType.class, (byte) 0);
			// The false defaults given to the boolean attributes match their field initializers.
			new MIRMetaAttribute(metaClass, (short) 74,"CppVirtual","java.lang.Boolean", null, false);
			new MIRMetaAttribute(metaClass, (short) 72,"CppFriend","java.lang.Boolean", null, false);
			new MIRMetaAttribute(metaClass, (short) 209,"Exclusive","java.lang.Boolean", null, false);
			new MIRMetaAttribute(metaClass, (short) 208,"Complete","java.lang.Boolean", null, false);

			new MIRMetaLink(metaClass,(short) 131, "DiscriminatorAttribute", false,  (byte) 0, (short) 14, (short) 23 );
			new MIRMetaLink(metaClass,(short) 386, "SubtypeGeneralizationRole", false, (byte) 3, (short) 155, (short) 388 );
			new MIRMetaLink(metaClass,(short) 385, "SupertypeGeneralizationRole", false, (byte) 3, (short) 155, (short) 387 );
		}
    	
    	return metaClass;
    }

    /** get read access to the static MetaClass object that describes MIRGeneralization 
     * @return static meta class object for MIRGeneralization
     **/
    public MIRMetaClass getMetaClass()
    {
    	return(staticGetMetaClass());
    }

	/**
	 * Rename also the link DiscriminatorAttribute
	 * @param name - the new name to be set
	 */
	protected void _rename(String name)
	{
		// Each attribute keeps this generalization in a named collection, so those entries are
		// renamed before super._rename changes this object's name. Only the DiscriminatorAttribute
		// link needs this, because roles point back through a plain field rather than a named
		// collection.
		if(this.discriminatorAttributes != null) 
		{
			for (Iterator<MIRAttribute> iterator = discriminatorAttributes.iterator(); iterator.hasNext(); )
		    {
				MIRAttribute attr = iterator.next();			
				attr.discriminatorOfGeneralizations.rename(this, name);
			}			
		}
		
		super._rename(name);
	}

    //
	// end of meta class
}
