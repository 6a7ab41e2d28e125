/*
 * Models a query table node in a metadata graph that can hold at most one link to each of eight
 * related objects: the calling SqlQuery, a flat file descriptor, a group-by, a sort, the left or
 * right side of a join, a filter source and a lookup source. Each add method validates its
 * argument, then sets both ends of the link, and each remove method clears both ends. The SqlQuery
 * link is one-to-many, kept on the query side in its callQueryTables collection; the other seven
 * are one-to-one, with a back-reference field on the other object. getParent, getParentCount and
 * _rename all consult the SqlQuery link, and the class metadata is built once and shared by all
 * instances.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/***********************************************************
 * The class represents QueryTable objects.
 *
 */
public class MIRQueryTable extends MIRTransformationDataSet
{
    /**
     * Public constructor.
     * <p>
     */
    public MIRQueryTable()
    {}

    /**
     * Public copy constructor.
     * @param queryTable Source QueryTable object.
     */
    public MIRQueryTable(MIRQueryTable queryTable)
    {
        // Copying is delegated to setFrom; the link fields declared below have already been set to
        // null by their initializers before this body runs.
        setFrom(queryTable);
    }
    
    /**
     * Returns new QueryTable object as a copy of this QueryTable object.
     * <p>
     * @return new QueryTable object.
     */
    public Object clone()
    {
        // Goes through the copy constructor rather than Object.clone, so the result is a new
        // MIRQueryTable filled by setFrom.
        return new MIRQueryTable(this);
    }

    /**
     * Returns constant id for QueryTable object.
     * <p>
     * @return QueryTable id.
     */
    public short getElementType()
    {
        // Must match the element type passed to the MIRMetaClass constructor in
        // staticGetMetaClass, which uses the same constant.
        return MIRElementType.QUERY_TABLE;
    }
    
    /**
     * Returns the parent object for this QueryTable object.
     * <p>
     * Note these rules:
     * <ul>
     * <li>If QueryTable is called by an SqlQuery, SqlQuery is the parent.</li>
     * <li>Otherwise the superclass parent rules apply.</li>
     * </ul>
     * <p>
     * @return Parent object.
     */
    public MIRObject getParent()
    {
        // A linked SqlQuery takes priority; the inherited parent rules are only reached when no
        // query is linked.
        if (hasCalledBySqlQuery != null)
        {
            return (MIRObject) hasCalledBySqlQuery;
        }
        else
        {
            return super.getParent();
        }
    }

    /**
     * Returns the number of parents for this QueryTable object.
     * <p>
     * If QueryTable is called by an SqlQuery, count this parent.
     * <p>
     * @return Parent count. 
     */
    public int getParentCount()
    {
        // Adds one for the SqlQuery on top of the inherited count; for example, a table linked to
        // a query whose superclass count is 1 reports 2, while getParent returns only the query.
        return ((hasCalledBySqlQuery != null) ? 1 : 0) + super.getParentCount();
    }

    /**
     * Holds the single SqlQuery that calls this table; the query keeps the reverse side as a
     * collection, so many tables can share one query. Marked transient, so Java serialization
     * skips it.
     */
    protected transient MIRSqlQuery hasCalledBySqlQuery = null;    
    /**
     * Checks run in a fixed order: null, self, then an existing link. Unlike the other add
     * methods, there is no check on the other side, because a query may call many tables.
     */
    public final void addCalledBySqlQuery(MIRSqlQuery objSqlQuery)
    {
        if (objSqlQuery == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"QueryTable", "CalledBySqlQuery"}));
        }
        else if (objSqlQuery._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"QueryTable", "CalledBySqlQuery"}));
        }
        else if (hasCalledBySqlQuery != null)
        {
            // Tells a repeated add of the same query apart from an attempt to replace the current
            // query with a different one; both are rejected, with different messages.
            if (hasCalledBySqlQuery._equals(objSqlQuery))
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"QueryTable", "CalledBySqlQuery"}));
            }
            else
            {
                throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"QueryTable", "CalledBySqlQuery"}));
            }
        }
        else
        {
            hasCalledBySqlQuery = objSqlQuery;
            // Uses getCallQueryTableCollection rather than the callQueryTables field, because
            // removeCalledBySqlQuery sets that field to null once it becomes empty.
            objSqlQuery.getCallQueryTableCollection().add(this);
        }
    }
    public final MIRSqlQuery getCalledBySqlQuery()
    {
        return hasCalledBySqlQuery;
    }
    /**
     * Returns true only if a link existed. For example, with a query calling two tables, removing
     * one leaves a collection of one, and removing the second also sets the query's collection to
     * null.
     */
    public final boolean removeCalledBySqlQuery()
    {
        if (hasCalledBySqlQuery != null)
        {
            // The query's collection is updated while hasCalledBySqlQuery still refers to it;
            // clearing the field first would leave no way to reach the collection.
            hasCalledBySqlQuery.callQueryTables.remove(this);
            if (hasCalledBySqlQuery.callQueryTables.isEmpty())
            {
                hasCalledBySqlQuery.callQueryTables = null;
            }
            hasCalledBySqlQuery = null;
            return true;
        }
        return false;
    }

    /**
     * One-to-one link: this field and the descriptor's hasQueryTable field point at each other
     * while linked.
     */
    protected transient MIRFlatFileDescriptor hasFlatFileDescriptor = null;    
    public final void addFlatFileDescriptor(MIRFlatFileDescriptor objFlatFileDescriptor)
    {
        if (objFlatFileDescriptor == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"QueryTable", "FlatFileDescriptor"}));
        }
        else if (objFlatFileDescriptor._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"QueryTable", "FlatFileDescriptor"}));
        }
        else if (hasFlatFileDescriptor != null)
        {
            if (hasFlatFileDescriptor._equals(objFlatFileDescriptor))
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"QueryTable", "FlatFileDescriptor"}));
            }
            else
            {
                throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"QueryTable", "FlatFileDescriptor"}));
            }
        }
        else if (objFlatFileDescriptor.hasQueryTable != null)
        {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"FlatFileDescriptor", "QueryTable"}));
        }
        else
        {
            hasFlatFileDescriptor = objFlatFileDescriptor;
            // Sets the back-reference so the link is visible from both objects;
            // removeFlatFileDescriptor clears both fields again.
            objFlatFileDescriptor.hasQueryTable = this;
        }
    }
    public final MIRFlatFileDescriptor getFlatFileDescriptor()
    {
        return hasFlatFileDescriptor;
    }
    public final boolean removeFlatFileDescriptor()
    {
        if (hasFlatFileDescriptor != null)
        {
            // Clears the descriptor's side first, while the field still refers to it.
            hasFlatFileDescriptor.hasQueryTable = null;
            hasFlatFileDescriptor = null;
            return true;
        }
        return false;
    }

    /**
     * Slot for the join in which this table is the left side; it is independent of
     * hasRightOfQueryJoin, so one table can be left of one join and right of another at once.
     */
    protected transient MIRQueryJoin hasLeftOfQueryJoin = null;    
    public final void addLeftOfQueryJoin(MIRQueryJoin objQueryJoin)
    {
        if (objQueryJoin == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"QueryTable", "LeftOfQueryJoin"}));
        }
        else if (objQueryJoin._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"QueryTable", "LeftOfQueryJoin"}));
        }
        else if (hasLeftOfQueryJoin != null)
        {
            if (hasLeftOfQueryJoin._equals(objQueryJoin))
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"QueryTable", "LeftOfQueryJoin"}));
            }
            else
            {
                throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"QueryTable", "LeftOfQueryJoin"}));
            }
        }
        else if (objQueryJoin.hasLeftQueryTable != null)
        {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"QueryJoin", "LeftQueryTable"}));
        }
        else
        {
            hasLeftOfQueryJoin = objQueryJoin;
            // Writes the join's left slot, not its right one; removeLeftOfQueryJoin clears the
            // same slot.
            objQueryJoin.hasLeftQueryTable = this;
        }
    }
    public final MIRQueryJoin getLeftOfQueryJoin()
    {
        return hasLeftOfQueryJoin;
    }
    public final boolean removeLeftOfQueryJoin()
    {
        if (hasLeftOfQueryJoin != null)
        {
            // Clears the join's left slot before dropping this side's reference.
            hasLeftOfQueryJoin.hasLeftQueryTable = null;
            hasLeftOfQueryJoin = null;
            return true;
        }
        return false;
    }

    /**
     * One-to-one link with a group-by; the group-by's hasQueryTable field holds the reverse side.
     */
    protected transient MIRQueryGroupBy hasQueryGroupBy = null;    
    public final void addQueryGroupBy(MIRQueryGroupBy objQueryGroupBy)
    {
        if (objQueryGroupBy == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"QueryTable", "QueryGroupBy"}));
        }
        else if (objQueryGroupBy._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"QueryTable", "QueryGroupBy"}));
        }
        else if (hasQueryGroupBy != null)
        {
            if (hasQueryGroupBy._equals(objQueryGroupBy))
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"QueryTable", "QueryGroupBy"}));
            }
            else
            {
                throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"QueryTable", "QueryGroupBy"}));
            }
        }
        else if (objQueryGroupBy.hasQueryTable != null)
        {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"QueryGroupBy", "QueryTable"}));
        }
        else
        {
            hasQueryGroupBy = objQueryGroupBy;
            // Sets the back-reference after all checks have passed, so a rejected call changes
            // neither side.
            objQueryGroupBy.hasQueryTable = this;
        }
    }
    public final MIRQueryGroupBy getQueryGroupBy()
    {
        return hasQueryGroupBy;
    }
    public final boolean removeQueryGroupBy()
    {
        if (hasQueryGroupBy != null)
        {
            // Clears the group-by's back-reference before the local field.
            hasQueryGroupBy.hasQueryTable = null;
            hasQueryGroupBy = null;
            return true;
        }
        return false;
    }

    /**
     * One-to-one link with a sort, mirrored in the sort's hasQueryTable field.
     */
    protected transient MIRQuerySort hasQuerySort = null;    
    public final void addQuerySort(MIRQuerySort objQuerySort)
    {
        if (objQuerySort == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"QueryTable", "QuerySort"}));
        }
        else if (objQuerySort._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"QueryTable", "QuerySort"}));
        }
        else if (hasQuerySort != null)
        {
            if (hasQuerySort._equals(objQuerySort))
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"QueryTable", "QuerySort"}));
            }
            else
            {
                throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"QueryTable", "QuerySort"}));
            }
        }
        else if (objQuerySort.hasQueryTable != null)
        {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"QuerySort", "QueryTable"}));
        }
        else
        {
            hasQuerySort = objQuerySort;
            objQuerySort.hasQueryTable = this;
        }
    }
    public final MIRQuerySort getQuerySort()
    {
        return hasQuerySort;
    }
    public final boolean removeQuerySort()
    {
        if (hasQuerySort != null)
        {
            // Clears both ends so neither object keeps a stale reference.
            hasQuerySort.hasQueryTable = null;
            hasQuerySort = null;
            return true;
        }
        return false;
    }

    /**
     * Slot for the join in which this table is the right side.
     */
    protected transient MIRQueryJoin hasRightOfQueryJoin = null;    
    public final void addRightOfQueryJoin(MIRQueryJoin objQueryJoin)
    {
        if (objQueryJoin == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"QueryTable", "RightOfQueryJoin"}));
        }
        else if (objQueryJoin._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"QueryTable", "RightOfQueryJoin"}));
        }
        else if (hasRightOfQueryJoin != null)
        {
            if (hasRightOfQueryJoin._equals(objQueryJoin))
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"QueryTable", "RightOfQueryJoin"}));
            }
            else
            {
                throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"QueryTable", "RightOfQueryJoin"}));
            }
        }
        else if (objQueryJoin.hasRightQueryTable != null)
        {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"QueryJoin", "RightQueryTable"}));
        }
        else
        {
            hasRightOfQueryJoin = objQueryJoin;
            // Writes the join's right slot; removeRightOfQueryJoin clears the same slot.
            objQueryJoin.hasRightQueryTable = this;
        }
    }
    public final MIRQueryJoin getRightOfQueryJoin()
    {
        return hasRightOfQueryJoin;
    }
    public final boolean removeRightOfQueryJoin()
    {
        if (hasRightOfQueryJoin != null)
        {
            hasRightOfQueryJoin.hasRightQueryTable = null;
            hasRightOfQueryJoin = null;
            return true;
        }
        return false;
    }

    /**
     * One-to-one link naming this table as the source of a filter, mirrored in the filter's
     * hasSourceQueryTable field.
     */
    protected transient MIRQueryFilter hasSourceOfQueryFilter = null;    
    public final void addSourceOfQueryFilter(MIRQueryFilter objQueryFilter)
    {
        if (objQueryFilter == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"QueryTable", "SourceOfQueryFilter"}));
        }
        else if (objQueryFilter._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"QueryTable", "SourceOfQueryFilter"}));
        }
        else if (hasSourceOfQueryFilter != null)
        {
            if (hasSourceOfQueryFilter._equals(objQueryFilter))
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"QueryTable", "SourceOfQueryFilter"}));
            }
            else
            {
                throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"QueryTable", "SourceOfQueryFilter"}));
            }
        }
        else if (objQueryFilter.hasSourceQueryTable != null)
        {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"QueryFilter", "SourceQueryTable"}));
        }
        else
        {
            hasSourceOfQueryFilter = objQueryFilter;
            objQueryFilter.hasSourceQueryTable = this;
        }
    }
    public final MIRQueryFilter getSourceOfQueryFilter()
    {
        return hasSourceOfQueryFilter;
    }
    public final boolean removeSourceOfQueryFilter()
    {
        if (hasSourceOfQueryFilter != null)
        {
            // Clears the filter's source reference before the local field.
            hasSourceOfQueryFilter.hasSourceQueryTable = null;
            hasSourceOfQueryFilter = null;
            return true;
        }
        return false;
    }

    /**
     * One-to-one link naming this table as the source of a lookup, mirrored in the lookup's
     * hasSourceQueryTable field.
     */
    protected transient MIRQueryLookup hasSourceOfQueryLookup = null;    
    public final void addSourceOfQueryLookup(MIRQueryLookup objQueryLookup)
    {
        if (objQueryLookup == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"QueryTable", "SourceOfQueryLookup"}));
        }
        else if (objQueryLookup._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"QueryTable", "SourceOfQueryLookup"}));
        }
        else if (hasSourceOfQueryLookup != null)
        {
            if (hasSourceOfQueryLookup._equals(objQueryLookup))
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"QueryTable", "SourceOfQueryLookup"}));
            }
            else
            {
                throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"QueryTable", "SourceOfQueryLookup"}));
            }
        }
        else if (objQueryLookup.hasSourceQueryTable != null)
        {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"QueryLookup", "SourceQueryTable"}));
        }
        else
        {
            hasSourceOfQueryLookup = objQueryLookup;
            objQueryLookup.hasSourceQueryTable = this;
        }
    }
    public final MIRQueryLookup getSourceOfQueryLookup()
    {
        return hasSourceOfQueryLookup;
    }
    public final boolean removeSourceOfQueryLookup()
    {
        if (hasSourceOfQueryLookup != null)
        {
            // Clears the lookup's source reference before the local field.
            hasSourceOfQueryLookup.hasSourceQueryTable = null;
            hasSourceOfQueryLookup = null;
            return true;
        }
        return false;
    }


    /**
     * The MIRMetaClass object for QueryTable.
     */
    private static MIRMetaClass metaClass = staticGetMetaClass();
        
    /**
     * Create or get QueryTable meta data.
     * <p>
     * @return QueryTable meta class object.
     */
    static public MIRMetaClass staticGetMetaClass()
    {
        // The static field initializer calls this method, so the null check builds the metadata
        // once and later calls return the cached object. The parent meta class is obtained first
        // and passed in, so the inherited metadata exists before the links are registered.
        if (metaClass == null)
        {
            metaClass = new MIRMetaClass(MIRTransformationDataSet.staticGetMetaClass(), MIRElementType.QUERY_TABLE, "QueryTable", false);
            // The link objects are not stored here; each is constructed with metaClass as its
            // owner, so construction alone ties it to this meta class. The eight link names match
            // the eight link fields above.
            new MIRMetaLink(metaClass, (short) 1025, "CalledBySqlQuery", true, (byte) 2, (short) 318, (short) 1024);
            new MIRMetaLink(metaClass, (short) 1023, "FlatFileDescriptor", true, (byte) 3, (short) 327, (short) 1022);
            new MIRMetaLink(metaClass, (short) 1055, "LeftOfQueryJoin", true, (byte) 1, (short) 334, (short) 1048);
            new MIRMetaLink(metaClass, (short) 1097, "QueryGroupBy", true, (byte) 3, (short) 340, (short) 1093);
            new MIRMetaLink(metaClass, (short) 1098, "QuerySort", true, (byte) 3, (short) 341, (short) 1095);
            new MIRMetaLink(metaClass, (short) 1057, "RightOfQueryJoin", true, (byte) 1, (short) 334, (short) 1052);
            new MIRMetaLink(metaClass, (short) 1076, "SourceOfQueryFilter", true, (byte) 0, (short) 333, (short) 1075);
            new MIRMetaLink(metaClass, (short) 1056, "SourceOfQueryLookup", true, (byte) 0, (short) 335, (short) 1071);
        }
        return metaClass;
    }

    /**
     * Returns QueryTable meta class object.
     * <p>
     * @return QueryTable meta class object.
     */
    public MIRMetaClass getMetaClass()
    {
        // Delegates to the static method so every instance reports the same shared meta class
        // object.
        return staticGetMetaClass();
    }

    // Keeps the calling SqlQuery's collection in step with the new name.
    protected void _rename(String Name)
    {
        if (hasCalledBySqlQuery != null)
        {
            // Runs before super._rename, while this object still carries its old name.
            hasCalledBySqlQuery.callQueryTables.rename(this, Name);  
        }
        super._rename(Name);
    }
}
