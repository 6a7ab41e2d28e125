package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/** 
 * MIRGeneralizationRole represents GeneralizationRole metamodel concept
 */
public class MIRGeneralizationRole
    extends MIRModelObject
{

    /** 
     * Instantiate new MIRGeneralizationRole object
     */
    public MIRGeneralizationRole()
    {
    }

    /** 
     * Instantiate new MIRGeneralizationRole object from another GeneralizationRole object
     * @param generalizationRole GeneralizationRole object
     */
    public MIRGeneralizationRole(MIRGeneralizationRole generalizationRole)
    {
        // Field initializers have already run when this body starts, so the values copied by
        // setFrom replace the zero defaults and are not reset afterwards.
        setFrom(generalizationRole);
    }

    /** 
     * Create new same type object and copy all attributes
     * @return Cloned object
     */
    @Override
    public Object clone()
    {
        // The copy gets the three action bytes and whatever super.setFrom copies. This class's
        // setFrom sets none of the four links, so the clone starts without them.
        return new MIRGeneralizationRole(this);
    }

    /** 
     * Get object type
     * @return Type of object
     */
    @Override
    public short getElementType()
    {
        // This must match the type id passed to MIRMetaClass in staticGetMetaClass and the id
        // tested by isInstanceOf in setFrom.
        return MIRElementType.GENERALIZATION_ROLE;
    }

    /** 
     * Set all primitive attributes and links from another object
     * @param object MIR_Object
     */
    @Override
    public void setFrom(MIR_Object object)
    {
        // Any source object is accepted. The base part is always copied, but the action bytes are
        // copied only from a GeneralizationRole source.
        super.setFrom(object);
        // The casts below rely on this check. A source of another type leaves this object's action
        // bytes unchanged.
        if (object.isInstanceOf(MIRElementType.GENERALIZATION_ROLE))
        {
            setOnDelete(((MIRGeneralizationRole)object).getOnDelete());
            setOnInsert(((MIRGeneralizationRole)object).getOnInsert());
            setOnUpdate(((MIRGeneralizationRole)object).getOnUpdate());
        }
    }
    

    /** 
     * Return the parent object, which is the subtype or supertype Generalization, or the inherited parent
     * @return the parent object, which is the subtype or supertype Generalization, or the inherited parent
     */
    @Override
    public MIRObject getParent()
    {
        // The subtype link takes precedence. A role linked on both sides reports its subtype
        // Generalization as parent, although getParentCount counts both links.
        if (hasSubtypeOfGeneralization != null)
        {
            return hasSubtypeOfGeneralization;
        }
        if (hasSupertypeOfGeneralization != null)
        {
            return hasSupertypeOfGeneralization;
        }
        return super.getParent();
    }

    /** 
     * Return the number of parents of this object
     * @return the number of parents of this object
     */
    @Override
    public int getParentCount()
    {
        // Each set Generalization link adds one. For example, both links set with a base count of
        // 0 gives 2, while getParent still returns only one of them.
        return (hasSubtypeOfGeneralization != null ? 1 : 0) + (hasSupertypeOfGeneralization != null ? 1 : 0) + super.getParentCount();
    }

    /**
     * OnDelete
     * <p>Byte enumeration value
     * <p>Owner is {@link MIRGeneralizationRole}
     */
    protected transient byte aOnDelete = (byte)0;

    /**
     * Set OnDelete attribute
     * @param value new value
     */
    public final void setOnDelete(byte value)
    {
        // Any byte is stored as given; nothing here checks it against the MIRReferentialActionType
        // values declared in the meta class. The same holds for OnInsert and OnUpdate.
        aOnDelete = value;
    }

    /**
     * Get OnDelete attribute
     * @return attribute
     */
    public final byte getOnDelete()
    {
        return aOnDelete;
    }

    /**
     * OnInsert
     * <p>Byte enumeration value
     * <p>Owner is {@link MIRGeneralizationRole}
     */
    protected transient byte aOnInsert = (byte)0;

    /**
     * Set OnInsert attribute
     * @param value new value
     */
    public final void setOnInsert(byte value)
    {
        aOnInsert = value;
    }

    /**
     * Get OnInsert attribute
     * @return attribute
     */
    public final byte getOnInsert()
    {
        return aOnInsert;
    }

    /**
     * OnUpdate
     * <p>Byte enumeration value
     * <p>Owner is {@link MIRGeneralizationRole}
     */
    protected transient byte aOnUpdate = (byte)0;

    /**
     * Set OnUpdate attribute
     * @param value new value
     */
    public final void setOnUpdate(byte value)
    {
        aOnUpdate = value;
    }

    /**
     * Get OnUpdate attribute
     * @return attribute
     */
    public final byte getOnUpdate()
    {
        return aOnUpdate;
    }

    /**
     * AssociatedClass
     * <p>link owner is {@link MIRGeneralizationRole}
     */
    protected transient MIRClass hasAssociatedClass =  (MIRClass)null;

    /**
     * Linking of object with associated AssociatedClass object
     * @param associatedClass MIRClass
     * @throws java.lang.IllegalArgumentException if input argument is null
     * @throws java.lang.IllegalArgumentException if associatedClass ==this (cannot add self)
     * @throws java.lang.IllegalArgumentException if object is already linked with object
     * @throws java.lang.IllegalArgumentException if object is already added into collection
     */
    public final void addAssociatedClass(MIRClass associatedClass)
    {
        // Checks run in a fixed order: null, then self, then an existing link. A role holds at
        // most one associated class and must be unlinked with removeAssociatedClass before it can
        // be relinked.
        if (associatedClass == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] {"GeneralizationRole","AssociatedClass"}));
        }
        else if (associatedClass._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] {"GeneralizationRole","AssociatedClass"}));
        }
        if (hasAssociatedClass != null)
        {
            // Relinking the same class is reported as a duplicate; linking any other class is
            // reported as already linked.
            if (hasAssociatedClass._equals(associatedClass))
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] {"GeneralizationRole","AssociatedClass"}));
            }
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] {"GeneralizationRole","AssociatedClass"}));
        }
        // The field is set and the back-link added in the same call, so both ends agree once the
        // method returns.
        hasAssociatedClass = associatedClass;
        // This keeps the class's generalization-role collection in step with this single
        // reference.
        hasAssociatedClass.getGeneralizationRoleCollection().add(this);
    }

    /**
     * Get associated AssociatedClass object
     * @return AssociatedClass object
     */
    public final MIRClass getAssociatedClass()
    {
        return hasAssociatedClass;
    }

    /**
     * Remove object link and collection containment
     * @return true if success
     */
    public final boolean removeAssociatedClass()
    {
        // Returns false when nothing is linked, and then changes nothing.
        if (hasAssociatedClass != null)
        {
            hasAssociatedClass.generalizationRoles.remove(this);
            // An emptied collection is dropped to null rather than kept empty.
            if (hasAssociatedClass.generalizationRoles.isEmpty())
            {
                hasAssociatedClass.generalizationRoles = null;
            }
            hasAssociatedClass = null;
            return true;
        }
        return false;
    }

    /**
     * ForeignKey
     * <p>link owner is {@link MIRGeneralizationRole}
     */
    protected transient MIRForeignKey hasForeignKey =  (MIRForeignKey)null;

    /**
     * Linking of object with associated ForeignKey object
     * @param foreignKey MIRForeignKey
     * @throws java.lang.IllegalArgumentException if input argument is null
     * @throws java.lang.IllegalArgumentException if foreignKey ==this (cannot add self)
     * @throws java.lang.IllegalArgumentException if object is already linked with object
     * @throws java.lang.IllegalArgumentException if object is already added into collection
     */
    public final void addForeignKey(MIRForeignKey foreignKey)
    {
        // Same order as addAssociatedClass, plus a check of the foreign key's own side, because
        // this link is one-to-one in both directions.
        if (foreignKey == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] {"GeneralizationRole","ForeignKey"}));
        }
        else if (foreignKey._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] {"GeneralizationRole","ForeignKey"}));
        }
        if (hasForeignKey != null)
        {
            if (hasForeignKey._equals(foreignKey))
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] {"GeneralizationRole","ForeignKey"}));
            }
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] {"GeneralizationRole","ForeignKey"}));
        }
        // Rejects a foreign key already held by another role. The message names the ForeignKey
        // side first to show which end is taken.
        if (foreignKey.hasGeneralizationRole != null)
        {

            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] {"ForeignKey","GeneralizationRole"}));
        }
        // Both ends are set together; removeForeignKey clears both.
        hasForeignKey = foreignKey;
        hasForeignKey.hasGeneralizationRole = this;
    }

    /**
     * Get associated ForeignKey object
     * @return ForeignKey object
     */
    public final MIRForeignKey getForeignKey()
    {
        return hasForeignKey;
    }

    /**
     * Remove object link and collection containment
     * @return true if success
     */
    public final boolean removeForeignKey()
    {
        if (hasForeignKey != null)
        {
            // The foreign key's side is cleared as well, so neither end keeps a reference to the
            // other.
            hasForeignKey.hasGeneralizationRole = null;
            hasForeignKey = null;
            return true;
        }
        return false;
    }

    /**
     * SubtypeOfGeneralization
     * <p>link owner is {@link MIRGeneralizationRole}
     */
    protected transient MIRGeneralization hasSubtypeOfGeneralization =  (MIRGeneralization)null;

    /**
     * Linking of object with associated SubtypeOfGeneralization object
     * @param subtypeOfGeneralization MIRGeneralization
     * @throws java.lang.IllegalArgumentException if input argument is null
     * @throws java.lang.IllegalArgumentException if subtypeOfGeneralization ==this (cannot add self)
     * @throws java.lang.IllegalArgumentException if object is already linked with object
     * @throws java.lang.IllegalArgumentException if object is already added into collection
     */
    public final void addSubtypeOfGeneralization(MIRGeneralization subtypeOfGeneralization)
    {
        // Same checks as addAssociatedClass. The role is added to the Generalization's
        // subtype-role collection.
        if (subtypeOfGeneralization == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] {"GeneralizationRole","SubtypeOfGeneralization"}));
        }
        else if (subtypeOfGeneralization._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] {"GeneralizationRole","SubtypeOfGeneralization"}));
        }
        if (hasSubtypeOfGeneralization != null)
        {
            if (hasSubtypeOfGeneralization._equals(subtypeOfGeneralization))
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] {"GeneralizationRole","SubtypeOfGeneralization"}));
            }
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] {"GeneralizationRole","SubtypeOfGeneralization"}));
        }
        hasSubtypeOfGeneralization = subtypeOfGeneralization;
        hasSubtypeOfGeneralization.getSubtypeGeneralizationRoleCollection().add(this);
    }

    /**
     * Get associated SubtypeOfGeneralization object
     * @return SubtypeOfGeneralization object
     */
    public final MIRGeneralization getSubtypeOfGeneralization()
    {
        return hasSubtypeOfGeneralization;
    }

    /**
     * Remove object link and collection containment
     * @return true if success
     */
    public final boolean removeSubtypeOfGeneralization()
    {
        if (hasSubtypeOfGeneralization != null)
        {
            // Mirrors removeAssociatedClass against the subtype-role collection, including the
            // drop to null when it empties.
            hasSubtypeOfGeneralization.subtypeGeneralizationRoles.remove(this);
            if (hasSubtypeOfGeneralization.subtypeGeneralizationRoles.isEmpty())
            {
                hasSubtypeOfGeneralization.subtypeGeneralizationRoles = null;
            }
            hasSubtypeOfGeneralization = null;
            return true;
        }
        return false;
    }

    /**
     * SupertypeOfGeneralization
     * <p>link owner is {@link MIRGeneralizationRole}
     */
    protected transient MIRGeneralization hasSupertypeOfGeneralization =  (MIRGeneralization)null;

    /**
     * Linking of object with associated SupertypeOfGeneralization object
     * @param supertypeOfGeneralization MIRGeneralization
     * @throws java.lang.IllegalArgumentException if input argument is null
     * @throws java.lang.IllegalArgumentException if supertypeOfGeneralization ==this (cannot add self)
     * @throws java.lang.IllegalArgumentException if object is already linked with object
     * @throws java.lang.IllegalArgumentException if object is already added into collection
     */
    public final void addSupertypeOfGeneralization(MIRGeneralization supertypeOfGeneralization)
    {
        // Same rules as the subtype link but held separately, so a role may hold a subtype and a
        // supertype Generalization at the same time.
        if (supertypeOfGeneralization == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] {"GeneralizationRole","SupertypeOfGeneralization"}));
        }
        else if (supertypeOfGeneralization._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] {"GeneralizationRole","SupertypeOfGeneralization"}));
        }
        if (hasSupertypeOfGeneralization != null)
        {
            if (hasSupertypeOfGeneralization._equals(supertypeOfGeneralization))
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] {"GeneralizationRole","SupertypeOfGeneralization"}));
            }
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] {"GeneralizationRole","SupertypeOfGeneralization"}));
        }
        hasSupertypeOfGeneralization = supertypeOfGeneralization;
        hasSupertypeOfGeneralization.getSupertypeGeneralizationRoleCollection().add(this);
    }

    /**
     * Get associated SupertypeOfGeneralization object
     * @return SupertypeOfGeneralization object
     */
    public final MIRGeneralization getSupertypeOfGeneralization()
    {
        return hasSupertypeOfGeneralization;
    }

    /**
     * Remove object link and collection containment
     * @return true if success
     */
    public final boolean removeSupertypeOfGeneralization()
    {
        if (hasSupertypeOfGeneralization != null)
        {
            // Mirrors removeSubtypeOfGeneralization against the supertype-role collection.
            hasSupertypeOfGeneralization.supertypeGeneralizationRoles.remove(this);
            if (hasSupertypeOfGeneralization.supertypeGeneralizationRoles.isEmpty())
            {
                hasSupertypeOfGeneralization.supertypeGeneralizationRoles = null;
            }
            hasSupertypeOfGeneralization = null;
            return true;
        }
        return false;
    }

    /**
     * Declare meta-class, attributes and links
     */
    private static MIRMetaClass metaClass = staticGetMetaClass();

    /** 
     * Get MIRMetaObject representing class of GeneralizationRole (type 155)
     * @return MIRMetaObject
     */
    public static MIRMetaClass staticGetMetaClass()
    {
        // Built once. The static field initializer makes the first call and later calls return the
        // cached object. The MIRModelObject meta class is obtained first so this one can extend
        // it.
        if (metaClass == null)
        {
            metaClass = new MIRMetaClass(MIRModelObject.staticGetMetaClass(), MIRElementType.GENERALIZATION_ROLE, "GeneralizationRole", false);
            // Each action attribute is declared as a Byte drawing values from
            // MIRReferentialActionType with default 0, matching the field initializers.
            new MIRMetaAttribute(metaClass, (short)253, "OnInsert", java.lang.Byte.class.getCanonicalName(), MIRReferentialActionType.class, (byte)0);
            new MIRMetaAttribute(metaClass, (short)254, "OnUpdate", java.lang.Byte.class.getCanonicalName(), MIRReferentialActionType.class, (byte)0);
            new MIRMetaAttribute(metaClass, (short)255, "OnDelete", java.lang.Byte.class.getCanonicalName(), MIRReferentialActionType.class, (byte)0);
            new MIRMetaLink(metaClass, (short)389, "AssociatedClass", true, (byte)1, (short)13, (short)391);
            new MIRMetaLink(metaClass, (short)390, "ForeignKey", true, (byte)0, (short)22, (short)392);
            new MIRMetaLink(metaClass, (short)388, "SubtypeOfGeneralization", true, (byte)2, (short)16, (short)386);
            new MIRMetaLink(metaClass, (short)387, "SupertypeOfGeneralization", true, (byte)2, (short)16, (short)385);
        }
        return metaClass;
    }

    /** 
     * Get MIRMetaObject representing class of GeneralizationRole (type 155)
     * @return MIRMetaObject
     */
    @Override
    public MIRMetaClass getMetaClass()
    {
        return staticGetMetaClass();
    }

    @Override
    protected void _rename(java.lang.String name)
    {
        // Each collection that holds this role is told the new name before super._rename runs. The
        // foreign key link is a single reference and has no collection to update.
        if (hasAssociatedClass != null)
        {
            hasAssociatedClass.generalizationRoles.rename(this, name);
        }
        if (hasSubtypeOfGeneralization != null)
        {
            hasSubtypeOfGeneralization.subtypeGeneralizationRoles.rename(this, name);
        }
        if (hasSupertypeOfGeneralization != null)
        {
            hasSupertypeOfGeneralization.supertypeGeneralizationRoles.rename(this, name);
        }
        super._rename(name);
    }

}
