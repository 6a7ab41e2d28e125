package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
 * A Feature that carries a FilterType and at most one SourceQueryTable link. The link is kept in
 * both directions through the QueryTable's hasSourceOfQueryFilter field.
 */
public class MIRQueryFilter extends MIRFeature{
    
    public MIRQueryFilter(){}
    
    /** Creates a copy of the given element. */
    public MIRQueryFilter(MIRQueryFilter obj){
        setFrom(obj);
    }
    
    /** @see MIRObject#clone() */
    public Object clone(){
        return new MIRQueryFilter(this);
    }
    
    /** @see MIRObject#getElementType() */
    public short getElementType(){
        // Must stay equal to the type id given to the meta class and to the isInstanceOf test in
        // setFrom.
        return MIRElementType.QUERY_FILTER;
    }
    
    /**
    * Sets the property values of this element from another element.
    * 
    * @param obj Element to copy from
    */
    public void setFrom(MIR_Object obj) {
        super.setFrom(obj);
        // Only another QueryFilter supplies a FilterType. This override copies no links, so a copy
        // starts with no SourceQueryTable.
        if(obj.isInstanceOf(MIRElementType.QUERY_FILTER)) {
            setFilterType(((MIRQueryFilter) obj).getFilterType());
        }
    }
        
    /** 
    * Element property: FilterType 
    * @see MITI.sdk.MIRQueryFilterType
    */
    protected transient byte aFilterType=MIRQueryFilterType.WHERE;
   /**
    * Get value of property: FilterType
    * <p> <b>Description:</b> The type of filter.
    * 
    * @return The value of FilterType
    * @see MITI.sdk.MIRQueryFilterType
    */
    public final byte getFilterType(){
        return aFilterType;
    }
    /**
    * Set value of property <code>FilterType</code>.
    * <p> <b>Description:</b> The type of filter.
    * 
    * @param arg New value for the property
    * @see MITI.sdk.MIRQueryFilterType
    */
    public final void setFilterType(byte arg){
        aFilterType=arg;
    }

    protected transient MIRQueryTable hasSourceQueryTable=null;
    /**
     * Set the <code>SourceQueryTable</code> link of the node.
     * <p> <b>Description:</b> The source QueryTable of the QueryFilter.
     * 
     * @param to QueryTable to link
     */
    public final void addSourceQueryTable(MIRQueryTable to){
        //must not be null
        if(to==null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(
            		new Object[]{"QueryFilter", "SourceQueryTable"}));
        }
        //must not be itself
        if(to._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(
            		new Object[]{"QueryFilter", "SourceQueryTable"}));
        }
        //cannot have more than one link
        if(hasSourceQueryTable!=null) {
            // Linking the same table again is reported as a duplicate, not as already linked. To
            // move the filter, call removeSourceQueryTable first.
            if(hasSourceQueryTable._equals(to)) {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(
                		new Object[]{"QueryFilter", "SourceQueryTable"}));
            }
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(
            		new Object[]{"QueryFilter", "SourceQueryTable"}));
        }
        //inverse cannot have more than one link
        if(to.hasSourceOfQueryFilter!=null){
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(
            		new Object[]{"QueryTable", "SourceOfQueryFilter"}));
        }
        //okay
        hasSourceQueryTable=to;
        // Both ends are set together so that each side always sees the other.
        to.hasSourceOfQueryFilter=this;
    }

    /** @see #addSourceQueryTable(MIRQueryTable) */
    public final MIRQueryTable getSourceQueryTable(){
        return hasSourceQueryTable;
    }

    /** @see #addSourceQueryTable(MIRQueryTable) */
    public final boolean removeSourceQueryTable(){
        if(hasSourceQueryTable!=null){
            // Clears the inverse end before dropping this reference, so the table is not left
            // pointing back at this filter.
            hasSourceQueryTable.hasSourceOfQueryFilter=null;
            hasSourceQueryTable=null;
            return true;
        }
        return false;
    }
    
    /**
     * The null test in staticGetMetaClass makes the meta class get built only once, even if it is
     * requested before this initializer runs.
     */
    private static MIRMetaClass metaClass = staticGetMetaClass();
    
    public static MIRMetaClass staticGetMetaClass() {
        if (metaClass == null) {
            metaClass = new MIRMetaClass(MIRFeature.staticGetMetaClass(),
                                             MIRElementType.QUERY_FILTER,
                                             "QueryFilter",
                                             false);
            // The default WHERE matches the field's initial value.
            new MIRMetaAttribute(metaClass,
                                 (short)484,
                                 "FilterType",
                                 "java.lang.Byte",
                                 MITI.sdk.MIRQueryFilterType.class,
                                 MIRQueryFilterType.WHERE);
            new MIRMetaLink(metaClass,
                            (short)1075,
                            "SourceQueryTable",
                            true,
                            (byte)1,
                            (short)243,
                            (short)1076);
        }
        return metaClass;
    }
    
    public MIRMetaClass getMetaClass() {
        return staticGetMetaClass();
    }
}
