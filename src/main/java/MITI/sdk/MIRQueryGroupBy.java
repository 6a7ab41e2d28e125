/*
 * Models a group-by element that gathers query columns and belongs to at most one query table,
 * keeping each link consistent in both directions. Each add method checks for null, for this
 * object itself and for an existing link before writing both this object's field and the matching
 * back-reference on the other object. Each remove method clears both sides. The column collection
 * stays null until the first column is added and goes back to null once emptied, so every reader
 * checks for null first. A static meta class is built once and describes the column and table
 * links.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

public class MIRQueryGroupBy extends MIRObject{
    
    public MIRQueryGroupBy(){}
    
    /** Creates a copy of the given element. */
    public MIRQueryGroupBy(MIRQueryGroupBy obj){
        setFrom(obj);
    }
    
    /** @see MIRObject#clone() */
    public Object clone(){
        return new MIRQueryGroupBy(this);
    }
    
    /** @see MIRObject#getElementType() */
    public short getElementType(){
        return MIRElementType.QUERY_GROUP_BY;
    }
    
   /**
    * The owning QueryTable, if linked, is the parent of this element.
    * 
    * @see MITI.sdk.MIRObject#getParent()
    */
    public MIRObject getParent(){
        // A linked query table takes precedence as parent; only when none is set does the
        // inherited parent apply.
        if(hasQueryTable!=null)
            return hasQueryTable;
        else
            return super.getParent();
    }
    
   /**
    * Counts the owning QueryTable, if linked, in addition to the inherited parents.
    * 
    * @see MITI.sdk.MIRObject#getParentCount()
    */
    public int getParentCount(){
        // Adds one for a linked table to the inherited count, so an inherited count of 0 becomes 1
        // once a table is linked.
        return (hasQueryTable!=null ? 1 : 0) + super.getParentCount();
    }

    /**
     * Null until the first column is added; the accessors below treat null as an empty collection.
     */
    protected transient MIRObjectCollection<MIRQueryColumn> queryColumns=null;
    /**
     * Get the <code>QueryColumn</code> link collection of the node, creating it if needed.
     * <p> <b>Description:</b> A group by for the QueryTable is collection of QueryColumns.
     * 
     * @return QueryColumn link collection
     */
    protected MIRObjectCollection<MIRQueryColumn> getQueryColumnCollection(){
        // The returned collection is stored in the field, so the add that follows and all later
        // reads see the same collection.
        queryColumns = MIRObjectCollections.get(queryColumns, MIRSdkCollection.Type.OBJECT);
        return queryColumns;
    }
    /** @see MITI.sdk.MIRQueryGroupBy#getQueryColumnCollection() */
    public SortedSet<MIRQueryColumn> getQueryColumns(){
        // Passes the field as it stands, possibly null, to the helper that builds the sorted view.
        return MIRObjectCollections.<MIRQueryColumn>sortedSet(queryColumns);
    }
    /**
     * Rejects, in this order, a null column, this object itself, a column already owned by any
     * group-by, and a column already in this collection; because the ownership check comes first,
     * re-adding a column linked here fails as ALREADY_LINKED.
     */
    public final void addQueryColumn(MIRQueryColumn qc){
        //must not be null
        if(qc==null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(
            		new Object[]{"QueryGroupBy", "QueryColumn"}));
        }
        //must not be itself
        if(qc._equals(this)){
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(
            		new Object[]{"QueryGroupBy", "QueryColumn"}));
        }
        //cannot have more than one link
        if(qc.hasQueryGroupBy!=null){
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(
            		new Object[]{"QueryColumn","QueryGroupBy"}));
        //cannot add twice
        }else if(queryColumns!=null && queryColumns.contains(qc)){
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(
            		new Object[]{"QueryGroupBy","QueryColumn"}));
        }
        // Both sides are written only after every check passes, so a rejected call leaves the
        // column and this group-by unchanged.
        getQueryColumnCollection().add(qc);
        qc.hasQueryGroupBy=this;
    }
    public final int getQueryColumnCount(){
        if(queryColumns!=null){
            return queryColumns.size();
        }
        return 0;
    }
    /**
     * A null argument or an absent collection yields false without creating the collection.
     */
    public final boolean containsQueryColumn(MIRQueryColumn str){
        if(str==null || queryColumns==null){
            return false;
        }
        return queryColumns.contains(str);
    }
    /**
     * Looks up a column by string key, returning null when no column has been added.
     */
    public final MIRQueryColumn getQueryColumn(String str){
        if(queryColumns!=null){
            return queryColumns.get(str);
        }
        return null;
    }
    /**
     * With no columns, iterates a shared empty set, so callers never receive a null iterator.
     */
    public final Iterator<MIRQueryColumn> getQueryColumnIterator(){
        if(queryColumns!=null){
            return queryColumns.iterator();
        }
        return MIRObjectCollections.<MIRQueryColumn>emptySet().iterator();
    }
    /**
     * The back-reference is cleared only when the collection actually removed the column, so a
     * column held by another group-by keeps its link.
     */
    public final boolean removeQueryColumn(MIRQueryColumn str){
        if(str!=null && queryColumns!=null && queryColumns.remove(str)){
            str.hasQueryGroupBy=null;
            // Dropping the emptied collection restores the null state that the count, contains and
            // iterator methods treat as empty.
            if(queryColumns.isEmpty()){
                queryColumns = null;
            }
            return true;
        }
        return false;
    }
    public final void removeQueryColumns(){
        if(queryColumns!=null){
            // Clears each column's back-reference before dropping the collection, so no column
            // keeps pointing at this group-by.
            for(MIRQueryColumn property:queryColumns){
                property.hasQueryGroupBy = null;
            }
            queryColumns=null;
        }
    }
    
    /**
     * The single owning table; the table's own group-by field must point back here, and the add
     * and remove methods keep the two in step.
     */
    protected transient MIRQueryTable hasQueryTable=null;
    /**
     * Set the <code>QueryTable</code> link of the node.
     * <p> <b>Description:</b> The QueryGroupBy is used by QueryTable.
     * 
     * @param to QueryTable to link
     */
    public final void addQueryTable(MIRQueryTable to){
        //must not be null
        if(to==null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(
            		new Object[]{"QueryGroupBy", "QueryTable"}));
        }
        //must not be itself
        if(to._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(
            		new Object[]{"QueryGroupBy", "QueryTable"}));
        }
        //cannot have more than one link
        if(hasQueryTable!=null) {
            // Re-adding the same table reports CANNOT_ADD_TWICE, while any other table offered
            // during an existing link reports ALREADY_LINKED.
            if(hasQueryTable._equals(to)) {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(
                		new Object[]{"QueryGroupBy", "QueryTable"}));
            }
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(
            		new Object[]{"QueryGroupBy", "QueryTable"}));
        }
        //inverse cannot have more than one link
        if(to.hasQueryGroupBy!=null) {
            // The table side also holds only one group-by, so a table already owned by another
            // group-by is refused before anything is written.
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(
            		new Object[]{"QueryTable", "QueryGroupBy"}));
        }
        //okay
        hasQueryTable=to;
        to.hasQueryGroupBy=this;
    }
    /** @see #addQueryTable(MIRQueryTable) */
    public final MIRQueryTable getQueryTable(){
        return hasQueryTable;
    }
    /** @see #addQueryTable(MIRQueryTable) */
    public final boolean removeQueryTable(){
        // Clears the table's back-reference before dropping this side; returns false when no table
        // was linked.
        if(hasQueryTable!=null){
            hasQueryTable.hasQueryGroupBy=null;
            hasQueryTable=null;
            return true;
        }
        return false;
    }
    
    /**
     * Filled when the class is initialised; the null check in the builder stops later calls from
     * creating a second meta class.
     */
    private static MIRMetaClass metaClass = staticGetMetaClass();
    
    public static MIRMetaClass staticGetMetaClass() {
        if (metaClass == null) { 
            metaClass = new MIRMetaClass(MIRObject.staticGetMetaClass(),
                                             MIRElementType.QUERY_GROUP_BY,
                                             "QueryGroupBy",
                                             false);
            new MIRMetaLink(metaClass,
                            (short)1092,
                            "QueryColumn",
                            false,
                            (byte)0,
                            (short)242,
                            (short)1091);
            new MIRMetaLink(metaClass,
                            (short)1093,
                            "QueryTable",
                            true,
                            (byte)2,
                            (short)243,
                            (short)1097);
        }
        return metaClass;
    }

    public MIRMetaClass getMetaClass() {
        return staticGetMetaClass();
    }
}
