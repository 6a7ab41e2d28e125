package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;

/**
 * Entity mapped to a general SQL select statement.
 */
public class MIRSQLViewEntity extends MIRClassifier
{
    /**
     * Creates a new instance of MIRSQLViewEntity.
     */
    public MIRSQLViewEntity()
    {
    }

    /**
     * Copy constructor for this class.
     */
    public MIRSQLViewEntity(MIRSQLViewEntity aObject)
    {
        // Attribute values come through setFrom. The association and operation collections are not
        // copied, so the new entity starts with neither.
        super();
        setFrom(aObject);
    }

    /**
     * Creates a new instance of this object, and copies the values of all
     * attributes from this instance to the new object.
     */
    @Override
    public Object clone()
    {
        // Goes through the copy constructor, so the clone starts with no destination associations
        // and no operations of its own.
        return new MIRSQLViewEntity(this);
    }

    @Override
    public short getElementType()
    {
        // 25 is the element type id; setFrom and the meta class use the same value.
        return MIRElementType.SQL_VIEW_ENTITY;
    }

    /**
     * Sets the values of all attributes from the specified object to this
     * instance.
     */
    @Override
    public void setFrom(MIR_Object aObject)
    {
        super.setFrom(aObject);

        // The type check guards the casts. For an object of another type, only the attributes
        // copied by super.setFrom are taken.
        if (aObject.isInstanceOf(MIRElementType.SQL_VIEW_ENTITY))
        {
            setDimensionalRole(((MIRSQLViewEntity)aObject).getDimensionalRole());
            setGenerate(((MIRSQLViewEntity)aObject).getGenerate());
            setGroupByClause(((MIRSQLViewEntity)aObject).getGroupByClause());
            setHavingClause(((MIRSQLViewEntity)aObject).getHavingClause());
            setOrderByClause(((MIRSQLViewEntity)aObject).getOrderByClause());
            setSelectType(((MIRSQLViewEntity)aObject).getSelectType());
            setViewStatement(((MIRSQLViewEntity)aObject).getViewStatement());
            setViewStatementType(((MIRSQLViewEntity)aObject).getViewStatementType());
            setViewType(((MIRSQLViewEntity)aObject).getViewType());
            setWhereClause(((MIRSQLViewEntity)aObject).getWhereClause());
        }
    }

    /**
     * DimensionalRole attribute takes its values from the MIRDimensionalRoleType enumeration.
     */
    protected transient byte aDimensionalRole = 0;

    /**
     * Sets the value of the DimensionalRole attribute.
     */
    public final void setDimensionalRole(byte aNewValue)
    {
        // Any byte is accepted; nothing here checks the value against MIRDimensionalRoleType.
        // SelectType, ViewStatementType and ViewType are stored the same way.
        aDimensionalRole = aNewValue;
    }

    /**
     * Returns the value of the DimensionalRole attribute.
     */
    public final byte getDimensionalRole()
    {
        return aDimensionalRole;
    }

    /**
     * Generate flag.
     */
    protected transient boolean aGenerate = true;

    /**
     * Sets the value of the Generate attribute.
     */
    public final void setGenerate(boolean aNewValue)
    {
        aGenerate = aNewValue;
    }

    /**
     * Returns the value of the Generate attribute.
     */
    public final boolean getGenerate()
    {
        return aGenerate;
    }

    /**
     * Group By Clause for the view entity.
     */
    protected transient String aGroupByClause = "";

    /**
     * Sets the value of the GroupByClause attribute.
     */
    public final void setGroupByClause(String aNewValue)
    {
        // Null is stored as an empty string, so the getter never returns null. Every clause and
        // ViewStatement follow this rule.
        if (aNewValue == null)
        {
            aGroupByClause = "";
        }
        else
        {
            aGroupByClause = aNewValue;
        }
    }

    /**
     * Returns the value of the GroupByClause attribute.
     */
    public final String getGroupByClause()
    {
        return aGroupByClause;
    }

    /**
     * Having Clause for the view entity.
     */
    protected transient String aHavingClause = "";

    /**
     * Sets the value of the HavingClause attribute.
     */
    public final void setHavingClause(String aNewValue)
    {
        if (aNewValue == null)
        {
            aHavingClause = "";
        }
        else
        {
            aHavingClause = aNewValue;
        }
    }

    /**
     * Returns the value of the HavingClause attribute.
     */
    public final String getHavingClause()
    {
        return aHavingClause;
    }

    /**
     * Order By Clause for the view entity.
     */
    protected transient String aOrderByClause = "";

    /**
     * Sets the value of the OrderByClause attribute.
     */
    public final void setOrderByClause(String aNewValue)
    {
        if (aNewValue == null)
        {
            aOrderByClause = "";
        }
        else
        {
            aOrderByClause = aNewValue;
        }
    }

    /**
     * Returns the value of the OrderByClause attribute.
     */
    public final String getOrderByClause()
    {
        return aOrderByClause;
    }

    /**
     * Select type of the view; takes its values from the MIRViewSelectType enumeration.
     */
    protected transient byte aSelectType = 0;

    /**
     * Sets the value of the SelectType attribute.
     */
    public final void setSelectType(byte aNewValue)
    {
        aSelectType = aNewValue;
    }

    /**
     * Returns the value of the SelectType attribute.
     */
    public final byte getSelectType()
    {
        return aSelectType;
    }

    /**
     * SQL statement that defines the view.
     */
    protected transient String aViewStatement = "";

    /**
     * Sets the value of the ViewStatement attribute.
     */
    public final void setViewStatement(String aNewValue)
    {
        if (aNewValue == null)
        {
            aViewStatement = "";
        }
        else
        {
            aViewStatement = aNewValue;
        }
    }

    /**
     * Returns the value of the ViewStatement attribute.
     */
    public final String getViewStatement()
    {
        return aViewStatement;
    }

    /**
     * Describes how the view statement must be evaluated; takes its values
     * from the MIRViewStatementType enumeration.
     */
    protected transient byte aViewStatementType = 0;

    /**
     * Sets the value of the ViewStatementType attribute.
     */
    public final void setViewStatementType(byte aNewValue)
    {
        aViewStatementType = aNewValue;
    }

    /**
     * Returns the value of the ViewStatementType attribute.
     */
    public final byte getViewStatementType()
    {
        return aViewStatementType;
    }

    /**
     * Type of the view; takes its values from the MIRViewType enumeration.
     */
    protected transient byte aViewType = 0;

    /**
     * Sets the value of the ViewType attribute.
     */
    public final void setViewType(byte aNewValue)
    {
        aViewType = aNewValue;
    }

    /**
     * Returns the value of the ViewType attribute.
     */
    public final byte getViewType()
    {
        return aViewType;
    }

    /**
     * Where Clause for the view entity.
     */
    protected transient String aWhereClause = "";

    /**
     * Sets the value of the WhereClause attribute.
     */
    public final void setWhereClause(String aNewValue)
    {
        if (aNewValue == null)
        {
            aWhereClause = "";
        }
        else
        {
            aWhereClause = aNewValue;
        }
    }

    /**
     * Returns the value of the WhereClause attribute.
     */
    public final String getWhereClause()
    {
        return aWhereClause;
    }

    /**
     * Joins from an SQL view entity to another entity.
     */
    protected transient MIRObjectCollection<MIRSQLViewAssociation> destinationOfSQLViewAssociations = null;

    /**
     * Gets the destinationOfSQLViewAssociations collection for the current
     * object.  Creates the collection if necessary.
     */
    protected MIRObjectCollection<MIRSQLViewAssociation> getDestinationOfSQLViewAssociationCollection()
    {
        // Reassigns the field so a missing collection is created on first use. The read methods
        // test the field directly instead, so they never create one.
        destinationOfSQLViewAssociations = MIRObjectCollections.get(destinationOfSQLViewAssociations, MIRSdkCollection.Type.OBJECT);
        return destinationOfSQLViewAssociations;
    }

    /**
     * Returns the destinationOfSQLViewAssociations collection for the current
     * object.
     */
    public SortedSet<MIRSQLViewAssociation> getDestinationOfSQLViewAssociations()
    {
        return MIRObjectCollections.sortedSet(destinationOfSQLViewAssociations);
    }

    /**
     * Adds the specified SQLViewAssociation to the current object's
     * SQLViewEntity.
     * @exception IllegalArgumentException An argument is invalid.
     */
    public final void addDestinationOfSQLViewAssociation(MIRSQLViewAssociation aElement)
    {
        // Checks run in order: null, self, already linked to a destination entity, then duplicate.
        // An association has at most one destination entity, so it must be removed from its
        // current one before being added here.
        if (aElement == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"SQLViewEntity", "DestinationOfSQLViewAssociation"}));
        }
        if (aElement._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"SQLViewEntity", "DestinationOfSQLViewAssociation"}));
        }
        if (aElement.hasDestinationSQLViewEntity != null)
        {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"SQLViewAssociation", "DestinationSQLViewEntity"}));
        }

        if ((destinationOfSQLViewAssociations != null) && destinationOfSQLViewAssociations.contains(aElement))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"SQLViewEntity", "DestinationOfSQLViewAssociation"}));
        }

        // The collection is updated before the back reference; both ends must change together.
        getDestinationOfSQLViewAssociationCollection().add(aElement);

        aElement.hasDestinationSQLViewEntity = this;
    }

    /**
     * Returns the number of destinationOfSQLViewAssociations for the current
     * object.
     */
    public final int getDestinationOfSQLViewAssociationCount()
    {
        // A null collection means no associations. Count, contains, lookup by name and iteration
        // all treat it as empty.
        if (destinationOfSQLViewAssociations != null)
        {
            return destinationOfSQLViewAssociations.size();
        }
        return 0;
    }

    /**
     * Returns whether or not the current object contains the specified
     * SQLViewAssociation as part of its destinationOfSQLViewAssociations.
     */
    public final boolean containsDestinationOfSQLViewAssociation(MIRSQLViewAssociation aElement)
    {
        if ((aElement != null) && (destinationOfSQLViewAssociations != null))
        {
            return destinationOfSQLViewAssociations.contains(aElement);
        }
        return false;
    }

    /**
     * Returns the SQLViewAssociation with the specified name found in the
     * destinationOfSQLViewAssociations collection of the current object.
     */
    public final MIRSQLViewAssociation getDestinationOfSQLViewAssociation(String aElementName)
    {
        if (destinationOfSQLViewAssociations != null)
        {
            return destinationOfSQLViewAssociations.get(aElementName);
        }
        return null;
    }

    /**
     * Returns an iterator on the destinationOfSQLViewAssociations collection
     * for the current object.
     */
    public final Iterator<MIRSQLViewAssociation> getDestinationOfSQLViewAssociationIterator()
    {
        if (destinationOfSQLViewAssociations != null)
        {
            return destinationOfSQLViewAssociations.iterator();
        }
        else
        {
            // Returns an empty iterator rather than null, so callers can loop without a check.
            return MIRObjectCollections.emptySet().iterator();
        }
    }

    /**
     * Removes the specified element from the current object's
     * SQLViewEntity.
     */
    public final boolean removeDestinationOfSQLViewAssociation(MIRSQLViewAssociation aElement)
    {
        if ((aElement != null) && (destinationOfSQLViewAssociations != null))
        {
            // The back reference is cleared only when the element was really in this collection,
            // so an association linked elsewhere is left alone.
            if (destinationOfSQLViewAssociations.remove(aElement))
            {
                aElement.hasDestinationSQLViewEntity = null;

                // An emptied collection is dropped, so the empty state is always null, as the read
                // methods expect.
                if (destinationOfSQLViewAssociations.isEmpty())
                {
                    destinationOfSQLViewAssociations = null;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Removes all the elements from the destinationOfSQLViewAssociations
     * collection for the current object.
     */
    public final void removeDestinationOfSQLViewAssociations()
    {
        if (destinationOfSQLViewAssociations != null)
        {
            // Clears each back reference, then drops the whole collection at once instead of
            // removing elements while iterating.
            for (   final Iterator<MIRSQLViewAssociation> iterator = destinationOfSQLViewAssociations.iterator()
                ;   iterator.hasNext()
                ;   )
            {
                iterator.next().hasDestinationSQLViewEntity = null;
            }
            destinationOfSQLViewAssociations = null;
        }
    }

    /**
     * Descriptions for View Column elements of the View.
     */
    protected transient MIRObjectCollection<MIROperation> operations = null;

    /**
     * Gets the operations collection for the current object.  Creates the
     * collection if necessary.
     */
    protected MIRObjectCollection<MIROperation> getOperationCollection()
    {
        operations = MIRObjectCollections.get(operations, MIRSdkCollection.Type.OBJECT);
        return operations;
    }

    /**
     * Returns the operations collection for the current object.
     */
    public SortedSet<MIROperation> getOperations()
    {
        return MIRObjectCollections.sortedSet(operations);
    }

    /**
     * Adds the specified Operation to the current object's AssociatedSQLViewEntity.
     * @exception IllegalArgumentException An argument is invalid.
     */
    public final void addOperation(MIROperation aElement)
    {
        // Same rules as addDestinationOfSQLViewAssociation: an operation belongs to at most one
        // SQL view entity.
        if (aElement == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"SQLViewEntity", "Operation"}));
        }
        if (aElement._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"SQLViewEntity", "Operation"}));
        }
        if (aElement.hasAssociatedSQLViewEntity != null)
        {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Operation", "AssociatedSQLViewEntity"}));
        }

        if ((operations != null) && operations.contains(aElement))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"SQLViewEntity", "Operation"}));
        }

        getOperationCollection().add(aElement);

        aElement.hasAssociatedSQLViewEntity = this;
    }

    /**
     * Returns the number of operations for the current object.
     */
    public final int getOperationCount()
    {
        if (operations != null)
        {
            return operations.size();
        }
        return 0;
    }

    /**
     * Returns whether or not the current object contains the specified
     * Operation as part of its operations.
     */
    public final boolean containsOperation(MIROperation aElement)
    {
        if ((aElement != null) && (operations != null))
        {
            return operations.contains(aElement);
        }
        return false;
    }

    /**
     * Returns the Operation with the specified name found in the
     * operations collection of the current object.
     */
    public final MIROperation getOperation(String aElementName)
    {
        if (operations != null)
        {
            return operations.get(aElementName);
        }
        return null;
    }

    /**
     * Returns an iterator on the operations collection for the current
     * object.
     */
    public final Iterator<MIROperation> getOperationIterator()
    {
        if (operations != null)
        {
            return operations.iterator();
        }
        else
        {
            return MIRObjectCollections.emptySet().iterator();
        }
    }

    /**
     * Returns the operations collection for the current object sorted by
     * position.
     */
    public final List<MIROperation> getOperationByPosition()
    {
        // Sorts a new copy of the values built on each call, so the order of the collection itself
        // is untouched.
        if (operations != null)
        {
            final List<MIROperation> list= new ArrayList<MIROperation>();
            list.addAll(operations.values());
            MIRObjectCollections.sort(list, MIROperation.ByPosition);
            return list;
        }
        return MIRObjectCollections.emptyList();
    }

    /**
     * Removes the specified element from the current object's
     * AssociatedSQLViewEntity.
     */
    public final boolean removeOperation(MIROperation aElement)
    {
        if ((aElement != null) && (operations != null))
        {
            // Same rule as removeDestinationOfSQLViewAssociation. The back reference is cleared
            // only on a successful removal, and an empty collection goes back to null.
            if (operations.remove(aElement))
            {
                aElement.hasAssociatedSQLViewEntity = null;

                if (operations.isEmpty())
                {
                    operations = null;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Removes all the elements from the operations collection for the current
     * object.
     */
    public final void removeOperations()
    {
        // Clears every back reference before dropping the collection, so no operation is left
        // pointing at this entity.
        if (operations != null)
        {
            for (   final Iterator<MIROperation> iterator = operations.iterator()
                ;   iterator.hasNext()
                ;   )
            {
                iterator.next().hasAssociatedSQLViewEntity = null;
            }
            operations = null;
        }
    }

    /**
     * Built during class initialization; the null check keeps later calls from building it again.
     */
    private static MIRMetaClass metaClass = staticGetMetaClass();

    /**
     * Returns the meta-model information for this class.
     */
    public static MIRMetaClass staticGetMetaClass()
    {
        if (metaClass == null)
        {
            // The byte attributes name their enumeration classes. Every default here matches the
            // field initializer above; for example, Generate is true and each clause is an empty
            // string.
            metaClass = new MIRMetaClass(MIRClassifier.staticGetMetaClass(),
                MIRElementType.SQL_VIEW_ENTITY,
                "SQLViewEntity",
                false);

            new MIRMetaAttribute(metaClass, (short) 190, "DimensionalRole", "java.lang.Byte",MIRDimensionalRoleType.class,(byte)0);

            new MIRMetaAttribute(metaClass, (short) 210, "ViewType", "java.lang.Byte",MIRViewType.class,(byte)0);

            new MIRMetaAttribute(metaClass, (short) 211, "SelectType", "java.lang.Byte",MIRViewSelectType.class,(byte)0);

            new MIRMetaAttribute(metaClass, (short) 212, "WhereClause", "java.lang.String",null,"");

            new MIRMetaAttribute(metaClass, (short) 213, "GroupByClause", "java.lang.String",null,"");

            new MIRMetaAttribute(metaClass, (short) 214, "HavingClause", "java.lang.String",null,"");

            new MIRMetaAttribute(metaClass, (short) 215, "OrderByClause", "java.lang.String",null,"");

            new MIRMetaAttribute(metaClass, (short) 216, "ViewStatement", "java.lang.String",null,"");

            new MIRMetaAttribute(metaClass, (short) 217, "ViewStatementType", "java.lang.Byte",MIRViewStatementType.class,(byte)0);

            new MIRMetaAttribute(metaClass, (short) 474, "Generate", "java.lang.Boolean",null,true);

            new MIRMetaLink(metaClass,(short) 229, "DestinationOfSQLViewAssociation", false, (byte) 0, (short) 27, (short) 226);

            new MIRMetaLink(metaClass,(short) 230, "Operation", false, (byte) 3, (short) 23, (short) 195);
        }
        return metaClass;
    }

    @Override
    public MIRMetaClass getMetaClass()
    {
        return staticGetMetaClass();
    }

}
