package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
 * Lookup on a query table in the query.
 */
public class MIRQueryLookup extends MIRFeature {
    public MIRQueryLookup() {
    }

    /**
     * setFrom is not overridden here, so a copy gets only what the superclass copies. The
     * source-table link starts null.
     */
    public MIRQueryLookup( MIRQueryLookup toClone ) {
        setFrom( toClone );
    }

    @Override
    public Object clone() {
        return new MIRQueryLookup( this );
    }
    
    @Override
    public short getElementType() {
       // Must match the element type given to the meta-class below.
       return MIRElementType.QUERY_LOOKUP;
    }
    
    // SourceQueryTable ...
    /**
     *  The link to the source query table.
     */
    protected transient MITI.sdk.MIRQueryTable hasSourceQueryTable = null;
    
    /**
     * Associates the given MIRQueryTable as the Source Query Table of this element.
     */
    public final void addSourceQueryTable(MITI.sdk.MIRQueryTable hasSourceQueryTable) {
        // Same check order as the join links. Nothing is written until all checks pass, so a
        // failed call changes neither object.
        if ( hasSourceQueryTable == null )
            throw new IllegalArgumentException(
                MIRSDK.CANNOT_ADD_NULL.getMessage( new Object[]{ "QueryLookup", "SourceQueryTable" } ));
        if ( hasSourceQueryTable._equals(this) )
            throw new IllegalArgumentException(
                MIRSDK.CANNOT_ADD_SELF.getMessage( new Object[]{ "QueryLookup", "SourceQueryTable" } ));
        if ( this.hasSourceQueryTable != null ) {
            if ( this.hasSourceQueryTable._equals( hasSourceQueryTable ))
                throw new IllegalArgumentException(
                    MIRSDK.CANNOT_ADD_TWICE.getMessage( new Object[]{ "QueryLookup", "SourceQueryTable" } ));
            throw new IllegalArgumentException(
                MIRSDK.ALREADY_LINKED.getMessage( new Object[]{ "QueryLookup", "SourceQueryTable" } ));
        }
        // A table can be the source of only one lookup at a time, so its back-reference must be
        // free.
        if ( hasSourceQueryTable.hasSourceOfQueryLookup != null ) 
            throw new IllegalArgumentException(
                MIRSDK.ALREADY_LINKED.getMessage( new Object[]{ "QueryTable", "SourceOfQueryLookup" } ));
            
        this.hasSourceQueryTable = hasSourceQueryTable;
        hasSourceQueryTable.hasSourceOfQueryLookup = this;
    }
    
    /**
     * Returns the Source Query Table of this element.
     */
    public final MITI.sdk.MIRQueryTable getSourceQueryTable() {
        return hasSourceQueryTable;
    }
    
    /**
     * Removes the association between this element and the MIRQueryTable associated with it.
     * @return true, if successful
     */
    public final boolean removeSourceQueryTable() {
        // Clears the table's back-reference while the own field still points to it. Returns false
        // when nothing was linked.
        if ( hasSourceQueryTable != null ) {
            hasSourceQueryTable.hasSourceOfQueryLookup = null;
            hasSourceQueryTable = null;
            return true;
        }
        
        return false;
    }
    
    // ... QueryLookup
    
    // Meta-model definition
    /**
     *  The MIRMetaClass for this object, aka the QueryLookup meta-class.
     */
    private static MIRMetaClass metaClass = staticGetMetaClass();
    
    /**
     * The QueryLookup meta-class definition static routine.
     * @return the QueryLookup meta-class
     */
    public static MIRMetaClass staticGetMetaClass() {

        // Built once, on the first call during class initialization. Link 1071 names 1056 as its
        // inverse on the table side.
        if (metaClass == null) {
            // 1. Define ourselves in the meta model.
            metaClass = new MIRMetaClass(MIRFeature.staticGetMetaClass(), MIRElementType.QUERY_LOOKUP, "QueryLookup", false);
      
            // 2. Add the links.

            new MIRMetaLink(metaClass, (short)1071, "SourceQueryTable", true, 
                                   (byte)1, (short)243, (short)1056);
        }

        return metaClass;
    }
    
    // Object implementation
    @Override
    public MIRMetaClass getMetaClass() {
        return staticGetMetaClass();
    }

}
