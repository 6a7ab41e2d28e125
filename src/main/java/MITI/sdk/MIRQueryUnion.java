package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
 * {@link MIR_Object MIR Object}
 * <table><caption>MIR Metadata for elementType 337</caption><tr><td>Name of element type:</td><td>QueryUnion</td></tr><tr><td>Direct ancestor:</td><td>{@link MIRFeature Feature}</td></tr></table>
 */
@SuppressWarnings("unchecked")
public class MIRQueryUnion extends MIRFeature
{
    /**
     * Builds an instance with Distinct true and UnionType 0 and no links set.
     */
    public MIRQueryUnion()
    {
        super();
    }

    /**
     * The copy starts from the defaults and then takes values from the source through setFrom, so
     * it copies only what setFrom copies.
     */
    public MIRQueryUnion(MIRQueryUnion objectToClone)
    {
        super();
        this.setFrom(objectToClone);
    }

    /**
     * Returns a fresh object through the copy constructor instead of Object.clone, so no
     * CloneNotSupportedException can come from here.
     */
    @Override
    public Object clone()
    {
        return new MIRQueryUnion(this);
    }

    /**
     * The value 337 must match the id passed to MIRMetaClass in staticGetMetaClass and the
     * isInstanceOf test in setFrom.
     */
    @Override
    public short getElementType()
    {
        return elementType;
    }
    private static final short elementType = 337;

    /**
     * Copies the Distinct and UnionType attributes on top of whatever the superclass copies; none
     * of the seven role links is copied here, so a copy starts unlinked at this level.
     */
    @Override
    public void setFrom(MIR_Object objectToClone)
    {
        super.setFrom(objectToClone);
        // A source that is not a QueryUnion leaves both attributes at their current values, and
        // the casts below are only reached when this test passes.
        if (objectToClone.isInstanceOf(elementType))
        {
            this.setDistinct(((MIRQueryUnion)objectToClone).getDistinct());
            this.setUnionType(((MIRQueryUnion)objectToClone).getUnionType());
        }
    }

    // storage and operations for java property Distinct
    protected transient boolean aDistinct = true;

    /**
     * Set the Distinct
     * <table><caption>Description of Distinct</caption><tr><td>Metadata comment:</td><td>true value means the query returns distinct rows and false means query  does not eliminate duplicates</td></tr></table>
     * @param newDistinct the new value to set.
     */
    public final void setDistinct(boolean newDistinct)
    {
        aDistinct = newDistinct;
    }

    /**
     * Gets the Distinct
     * @return the current value of Distinct
     * <table><caption>Description of Distinct</caption><tr><td>Metadata comment:</td><td>true value means the query returns distinct rows and false means query  does not eliminate duplicates</td></tr></table>
     */
    public final boolean getDistinct()
    {
        return aDistinct;
    }

    // storage and operations for java property UnionType
    protected transient byte aUnionType = 0;

    /**
     * Set the UnionType
     * <table><caption>Description of UnionType</caption><tr><td>Metadata comment:</td><td>Relationship type between the tow query expressions of the union</td></tr></table>
     * @param newUnionType the new value to set.
     */
    public final void setUnionType(byte newUnionType)
    {
        aUnionType = newUnionType;
    }

    /**
     * Gets the UnionType
     * @return the current value of UnionType
     * <table><caption>Description of UnionType</caption><tr><td>Metadata comment:</td><td>Relationship type between the tow query expressions of the union</td></tr></table>
     */
    public final byte getUnionType()
    {
        return aUnionType;
    }

    // storage and operations for role LeftOfQueryUnion
    protected transient MIRQueryUnion hasLeftOfQueryUnion = null;

    /**
     * Adds a class instance which MIRQueryUnion has been added to 
     * @param objectToAdd the class instance which MIRQueryUnion has been added to to add.
     */
    public final void addLeftOfQueryUnion(MIRQueryUnion objectToAdd)
    {
        // Checks run in a fixed order (null, self, same link twice, this end already linked, other
        // end already linked), and both fields are written only after all of them pass, so a
        // rejected call changes neither object.
        if (objectToAdd == null)
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "QueryUnion", "LeftOfQueryUnion" }));
        // Identity is tested with _equals, so an object that counts as equal to this one is
        // refused as well.
        if (objectToAdd._equals(this))
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "QueryUnion", "LeftOfQueryUnion" }));
        // This end holds at most one link, so a second add is always refused; call
        // removeLeftOfQueryUnion first to replace it.
        if (hasLeftOfQueryUnion != null)
        {
            if (hasLeftOfQueryUnion._equals(objectToAdd))
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "QueryUnion", "LeftOfQueryUnion" }));

            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "QueryUnion", "LeftOfQueryUnion" }));
        }

        // The other object's LeftQueryUnion slot is its half of this same link, so if it is
        // already set the object belongs to another union and is refused.
        if (objectToAdd.hasLeftQueryUnion != null)
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "QueryUnion", "LeftQueryUnion" }));

        // Both halves are set together so that getLeftOfQueryUnion here and getLeftQueryUnion on
        // the other object always point at each other.
        hasLeftOfQueryUnion = objectToAdd;
        objectToAdd.hasLeftQueryUnion = this;
    }

    /**
     * Gets the one and only one QueryUnion which was added by addLeftOfQueryUnion()
     * @return the added class instance which MIRQueryUnion has been added to.
     */
    public final MIRQueryUnion getLeftOfQueryUnion()
    {
        return hasLeftOfQueryUnion;
    }

    /**
     * removes the QueryUnion which has been added by addLeftOfQueryUnion()
     * @return true if any elements have been removed.
     */
    public final boolean removeLeftOfQueryUnion()
    {
        // Returns false and does nothing when there is no link, so calling it twice is harmless.
        if (hasLeftOfQueryUnion != null)
        {
            // The inverse end is cleared through the stored reference before that reference is
            // dropped; in the other order it could no longer be reached.
            hasLeftOfQueryUnion.hasLeftQueryUnion = null;
            hasLeftOfQueryUnion = null;
            return true;
        }
        return false;
    }

    // storage and operations for role LeftQueryUnion
    protected transient MIRQueryUnion hasLeftQueryUnion = null;

    /**
     * Adds a class instance which MIRQueryUnion has been added to 
     * @param objectToAdd the class instance which MIRQueryUnion has been added to to add.
     */
    public final void addLeftQueryUnion(MIRQueryUnion objectToAdd)
    {
        // This is the mirror of addLeftOfQueryUnion, with the roles swapped: this object's
        // LeftQueryUnion is paired with the argument's LeftOfQueryUnion.
        if (objectToAdd == null)
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "QueryUnion", "LeftQueryUnion" }));
        if (objectToAdd._equals(this))
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "QueryUnion", "LeftQueryUnion" }));
        if (hasLeftQueryUnion != null)
        {
            if (hasLeftQueryUnion._equals(objectToAdd))
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "QueryUnion", "LeftQueryUnion" }));

            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "QueryUnion", "LeftQueryUnion" }));
        }

        // Refused if the argument already sits on the left side of another union.
        if (objectToAdd.hasLeftOfQueryUnion != null)
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "QueryUnion", "LeftOfQueryUnion" }));

        hasLeftQueryUnion = objectToAdd;
        objectToAdd.hasLeftOfQueryUnion = this;
    }

    /**
     * Gets the one and only one QueryUnion which was added by addLeftQueryUnion()
     * @return the added class instance which MIRQueryUnion has been added to.
     */
    public final MIRQueryUnion getLeftQueryUnion()
    {
        return hasLeftQueryUnion;
    }

    /**
     * removes the QueryUnion which has been added by addLeftQueryUnion()
     * @return true if any elements have been removed.
     */
    public final boolean removeLeftQueryUnion()
    {
        if (hasLeftQueryUnion != null)
        {
            hasLeftQueryUnion.hasLeftOfQueryUnion = null;
            hasLeftQueryUnion = null;
            return true;
        }
        return false;
    }

    // storage and operations for role LeftSqlQuery
    protected transient MIRSqlQuery hasLeftSqlQuery = null;

    /**
     * Adds a class instance which MIRSqlQuery has been added to 
     * @param objectToAdd the class instance which MIRSqlQuery has been added to to add.
     */
    public final void addLeftSqlQuery(MIRSqlQuery objectToAdd)
    {
        // The inverse of this link is the SqlQuery's own hasLeftOfQueryUnion field, so one
        // SqlQuery can be the left operand of only one union.
        if (objectToAdd == null)
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "QueryUnion", "LeftSqlQuery" }));
        if (objectToAdd._equals(this))
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "QueryUnion", "LeftSqlQuery" }));
        if (hasLeftSqlQuery != null)
        {
            if (hasLeftSqlQuery._equals(objectToAdd))
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "QueryUnion", "LeftSqlQuery" }));

            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "QueryUnion", "LeftSqlQuery" }));
        }

        // The error names the SqlQuery end, because that is the object whose slot is already
        // taken.
        if (objectToAdd.hasLeftOfQueryUnion != null)
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "SqlQuery", "LeftOfQueryUnion" }));

        hasLeftSqlQuery = objectToAdd;
        objectToAdd.hasLeftOfQueryUnion = this;
    }

    /**
     * Gets the one and only one SqlQuery which was added by addLeftSqlQuery()
     * @return the added class instance which MIRSqlQuery has been added to.
     */
    public final MIRSqlQuery getLeftSqlQuery()
    {
        return hasLeftSqlQuery;
    }

    /**
     * removes the SqlQuery which has been added by addLeftSqlQuery()
     * @return true if any elements have been removed.
     */
    public final boolean removeLeftSqlQuery()
    {
        if (hasLeftSqlQuery != null)
        {
            // Clears the SqlQuery's back link first so that it can be linked again.
            hasLeftSqlQuery.hasLeftOfQueryUnion = null;
            hasLeftSqlQuery = null;
            return true;
        }
        return false;
    }

    // storage and operations for role RightOfQueryUnion
    protected transient MIRQueryUnion hasRightOfQueryUnion = null;

    /**
     * Adds a class instance which MIRQueryUnion has been added to 
     * @param objectToAdd the class instance which MIRQueryUnion has been added to to add.
     */
    public final void addRightOfQueryUnion(MIRQueryUnion objectToAdd)
    {
        // This follows the same pattern as the left-side roles; RightOfQueryUnion here pairs with
        // RightQueryUnion on the argument.
        if (objectToAdd == null)
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "QueryUnion", "RightOfQueryUnion" }));
        if (objectToAdd._equals(this))
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "QueryUnion", "RightOfQueryUnion" }));
        if (hasRightOfQueryUnion != null)
        {
            if (hasRightOfQueryUnion._equals(objectToAdd))
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "QueryUnion", "RightOfQueryUnion" }));

            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "QueryUnion", "RightOfQueryUnion" }));
        }

        if (objectToAdd.hasRightQueryUnion != null)
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "QueryUnion", "RightQueryUnion" }));

        hasRightOfQueryUnion = objectToAdd;
        objectToAdd.hasRightQueryUnion = this;
    }

    /**
     * Gets the one and only one QueryUnion which was added by addRightOfQueryUnion()
     * @return the added class instance which MIRQueryUnion has been added to.
     */
    public final MIRQueryUnion getRightOfQueryUnion()
    {
        return hasRightOfQueryUnion;
    }

    /**
     * removes the QueryUnion which has been added by addRightOfQueryUnion()
     * @return true if any elements have been removed.
     */
    public final boolean removeRightOfQueryUnion()
    {
        if (hasRightOfQueryUnion != null)
        {
            hasRightOfQueryUnion.hasRightQueryUnion = null;
            hasRightOfQueryUnion = null;
            return true;
        }
        return false;
    }

    // storage and operations for role RightQueryUnion
    protected transient MIRQueryUnion hasRightQueryUnion = null;

    /**
     * Adds a class instance which MIRQueryUnion has been added to 
     * @param objectToAdd the class instance which MIRQueryUnion has been added to to add.
     */
    public final void addRightQueryUnion(MIRQueryUnion objectToAdd)
    {
        // This is the mirror of addRightOfQueryUnion: this object's RightQueryUnion pairs with the
        // argument's RightOfQueryUnion.
        if (objectToAdd == null)
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "QueryUnion", "RightQueryUnion" }));
        if (objectToAdd._equals(this))
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "QueryUnion", "RightQueryUnion" }));
        if (hasRightQueryUnion != null)
        {
            if (hasRightQueryUnion._equals(objectToAdd))
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "QueryUnion", "RightQueryUnion" }));

            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "QueryUnion", "RightQueryUnion" }));
        }

        if (objectToAdd.hasRightOfQueryUnion != null)
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "QueryUnion", "RightOfQueryUnion" }));

        hasRightQueryUnion = objectToAdd;
        objectToAdd.hasRightOfQueryUnion = this;
    }

    /**
     * Gets the one and only one QueryUnion which was added by addRightQueryUnion()
     * @return the added class instance which MIRQueryUnion has been added to.
     */
    public final MIRQueryUnion getRightQueryUnion()
    {
        return hasRightQueryUnion;
    }

    /**
     * removes the QueryUnion which has been added by addRightQueryUnion()
     * @return true if any elements have been removed.
     */
    public final boolean removeRightQueryUnion()
    {
        if (hasRightQueryUnion != null)
        {
            hasRightQueryUnion.hasRightOfQueryUnion = null;
            hasRightQueryUnion = null;
            return true;
        }
        return false;
    }

    // storage and operations for role RightSqlQuery
    protected transient MIRSqlQuery hasRightSqlQuery = null;

    /**
     * Adds a class instance which MIRSqlQuery has been added to 
     * @param objectToAdd the class instance which MIRSqlQuery has been added to to add.
     */
    public final void addRightSqlQuery(MIRSqlQuery objectToAdd)
    {
        // The inverse of this link is the SqlQuery's hasRightOfQueryUnion field.
        if (objectToAdd == null)
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "QueryUnion", "RightSqlQuery" }));
        if (objectToAdd._equals(this))
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "QueryUnion", "RightSqlQuery" }));
        if (hasRightSqlQuery != null)
        {
            if (hasRightSqlQuery._equals(objectToAdd))
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "QueryUnion", "RightSqlQuery" }));

            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "QueryUnion", "RightSqlQuery" }));
        }

        if (objectToAdd.hasRightOfQueryUnion != null)
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "SqlQuery", "RightOfQueryUnion" }));

        hasRightSqlQuery = objectToAdd;
        objectToAdd.hasRightOfQueryUnion = this;
    }

    /**
     * Gets the one and only one SqlQuery which was added by addRightSqlQuery()
     * @return the added class instance which MIRSqlQuery has been added to.
     */
    public final MIRSqlQuery getRightSqlQuery()
    {
        return hasRightSqlQuery;
    }

    /**
     * removes the SqlQuery which has been added by addRightSqlQuery()
     * @return true if any elements have been removed.
     */
    public final boolean removeRightSqlQuery()
    {
        if (hasRightSqlQuery != null)
        {
            hasRightSqlQuery.hasRightOfQueryUnion = null;
            hasRightSqlQuery = null;
            return true;
        }
        return false;
    }

    // storage and operations for role TopOfSqlQuery
    protected transient MIRSqlQuery hasTopOfSqlQuery = null;

    /**
     * Adds a class instance which MIRSqlQuery has been added to 
     * @param objectToAdd the class instance which MIRSqlQuery has been added to to add.
     */
    public final void addTopOfSqlQuery(MIRSqlQuery objectToAdd)
    {
        // The inverse of this link is the SqlQuery's hasTopQueryUnion field, so one SqlQuery has
        // at most one top union.
        if (objectToAdd == null)
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "QueryUnion", "TopOfSqlQuery" }));
        if (objectToAdd._equals(this))
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "QueryUnion", "TopOfSqlQuery" }));
        if (hasTopOfSqlQuery != null)
        {
            if (hasTopOfSqlQuery._equals(objectToAdd))
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "QueryUnion", "TopOfSqlQuery" }));

            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "QueryUnion", "TopOfSqlQuery" }));
        }

        if (objectToAdd.hasTopQueryUnion != null)
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "SqlQuery", "TopQueryUnion" }));

        hasTopOfSqlQuery = objectToAdd;
        objectToAdd.hasTopQueryUnion = this;
    }

    /**
     * Gets the one and only one SqlQuery which was added by addTopOfSqlQuery()
     * @return the added class instance which MIRSqlQuery has been added to.
     */
    public final MIRSqlQuery getTopOfSqlQuery()
    {
        return hasTopOfSqlQuery;
    }

    /**
     * removes the SqlQuery which has been added by addTopOfSqlQuery()
     * @return true if any elements have been removed.
     */
    public final boolean removeTopOfSqlQuery()
    {
        if (hasTopOfSqlQuery != null)
        {
            hasTopOfSqlQuery.hasTopQueryUnion = null;
            hasTopOfSqlQuery = null;
            return true;
        }
        return false;
    }

    /**
     * Runs when the class is loaded; the null checks in both getters cover any call made before
     * this assignment has finished.
     */
    private static MIRMetaClass metaClass = staticGetMetaClass();

    /**
     * Gets the metadata definition of this model class.
     * <table><caption>MIR Metadata for elementType 337</caption><tr><td>Name of element type:</td><td>QueryUnion</td></tr><tr><td>Direct ancestor:</td><td>{@link MIRFeature Feature}</td></tr></table>
     * @return the metadata definition of this model class.
     */
    public static MIRMetaClass staticGetMetaClass()
    {
        // The metadata is built once and reused afterwards.
        if (metaClass == null)
        {
            // The ancestor's metadata is fetched first and passed in as parent; 337 repeats
            // elementType.
            metaClass = new MIRMetaClass(MIRFeature.staticGetMetaClass(), MIRElementType.QUERY_UNION, "QueryUnion", false);
            // The attribute and link objects below are not kept in variables; each one is built
            // against this parent.
            final MIRMetaClass parent = metaClass;
            // The defaults here, (byte) 0 for UnionType and true for Distinct, match the field
            // initialisers, so a new object agrees with its metadata.
            new MIRMetaAttribute(parent, (short) 482, "UnionType", "java.lang.Byte", MIRUnionType.class, (byte) 0);
            new MIRMetaAttribute(parent, (short) 485, "Distinct", "java.lang.Boolean", null, true);
            // Each link gives its own id and then its inverse's id: 1063 and 1065 name each other,
            // as do 1067 and 1069, matching the paired fields above.
            new MIRMetaLink(parent, (short) 1063, "LeftOfQueryUnion", true, (byte) 1, (short) 337, (short) 1065);
            new MIRMetaLink(parent, (short) 1065, "LeftQueryUnion", true, (byte) 0, (short) 337, (short) 1063);
            new MIRMetaLink(parent, (short) 1064, "LeftSqlQuery", true, (byte) 0, (short) 318, (short) 1058);
            new MIRMetaLink(parent, (short) 1067, "RightOfQueryUnion", true, (byte) 1, (short) 337, (short) 1069);
            new MIRMetaLink(parent, (short) 1069, "RightQueryUnion", true, (byte) 0, (short) 337, (short) 1067);
            new MIRMetaLink(parent, (short) 1068, "RightSqlQuery", true, (byte) 0, (short) 318, (short) 1061);
            new MIRMetaLink(parent, (short) 1089, "TopOfSqlQuery", true, (byte) 1, (short) 318, (short) 1087);
        }
        return metaClass;
    }

    /**
     * Gets the metadata definition of this model class.
     * <table><caption>MIR Metadata for elementType 337</caption><tr><td>Name of element type:</td><td>QueryUnion</td></tr><tr><td>Direct ancestor:</td><td>{@link MIRFeature Feature}</td></tr></table>
     * @return the metadata definition of this model class.
     */
    @Override
    public MIRMetaClass getMetaClass()
    {
        // If called before the static field has been set, this falls back to building the
        // metadata.
        if (metaClass == null)
            return staticGetMetaClass();
        return metaClass;
    }
}
