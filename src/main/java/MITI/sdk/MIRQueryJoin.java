package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
 * Join used to link two join sources in the query.
 */
public class MIRQueryJoin extends MIRFeature {
    public MIRQueryJoin() {
    }

    /**
     * Copies through setFrom, so the new join gets the join type and whatever the superclass
     * copies. None of the links declared in this class are copied, so they start null on the copy.
     */
    public MIRQueryJoin( MIRQueryJoin toClone ) {
        setFrom( toClone );
    }

    @Override
    public Object clone() {
        return new MIRQueryJoin( this );
    }
    
    @Override
    public short getElementType() {
       // Must stay equal to the element type tested by isInstanceOf in setFrom and to the id given
       // to the meta-class below.
       return MIRElementType.QUERY_JOIN;
    }

    @Override
    public void setFrom( MIR_Object toClone ) {
        super.setFrom( toClone );
        // The source may be any MIR_Object. The cast is tried only when the source reports element
        // type 334, so copying from another kind of object leaves the join type unchanged instead
        // of throwing ClassCastException.
        if ( toClone.isInstanceOf( MIRElementType.QUERY_JOIN )) {
            setJoinType( (( MIRQueryJoin )toClone ).getJoinType() );
        }
    }
    
    // aJoinType ...
    /**
     *  The field holding the join type.
     */
    protected transient byte aJoinType = 0;
    
    /**
     * 
     * Sets the attribute aJoinType
     * @param aJoinType desired value for the attribute
     */
    public final void setJoinType(byte aJoinType) {
        this.aJoinType = aJoinType;
    }
    
    /**
     * 
     * Returns the attribute's value
     */
    public final byte getJoinType() {
        return aJoinType;
    }
    
    // LeftOfQueryJoin ...
    /**
     *  The link to the left query join.
     */
    protected transient MITI.sdk.MIRQueryJoin hasLeftOfQueryJoin = null;
    
    /**
     * Associates the given MIRQueryJoin as the Left Of Query Join of this element.
     */
    public final void addLeftOfQueryJoin(MITI.sdk.MIRQueryJoin hasLeftOfQueryJoin) {
        // Checks run in a fixed order: null, self, this side already linked, then the target's
        // inverse field. A repeat of the same target is reported as added twice, and a different
        // target as already linked. Nothing is written until every check passes, so a failed call
        // leaves both objects unchanged.
        if ( hasLeftOfQueryJoin == null )
            throw new IllegalArgumentException(
                MIRSDK.CANNOT_ADD_NULL.getMessage( new Object[]{ "QueryJoin", "LeftOfQueryJoin" } ));
        if ( hasLeftOfQueryJoin._equals(this) )
            throw new IllegalArgumentException(
                MIRSDK.CANNOT_ADD_SELF.getMessage( new Object[]{ "QueryJoin", "LeftOfQueryJoin" } ));
        if ( this.hasLeftOfQueryJoin != null ) {
            if ( this.hasLeftOfQueryJoin._equals( hasLeftOfQueryJoin ))
                throw new IllegalArgumentException(
                    MIRSDK.CANNOT_ADD_TWICE.getMessage( new Object[]{ "QueryJoin", "LeftOfQueryJoin" } ));
            throw new IllegalArgumentException(
                MIRSDK.ALREADY_LINKED.getMessage( new Object[]{ "QueryJoin", "LeftOfQueryJoin" } ));
        }
        // The link is one-to-one, so the target's back-reference must be free. A join already
        // linked as another join's left input is rejected rather than overwritten.
        if ( hasLeftOfQueryJoin.hasLeftQueryJoin != null ) 
            throw new IllegalArgumentException(
                MIRSDK.ALREADY_LINKED.getMessage( new Object[]{ "QueryJoin", "LeftQueryJoin" } ));
            
        // Both directions are set together, so getLeftOfQueryJoin here and getLeftQueryJoin on the
        // target always point at each other.
        this.hasLeftOfQueryJoin = hasLeftOfQueryJoin;
        hasLeftOfQueryJoin.hasLeftQueryJoin = this;
    }
    
    /**
     * Returns the Left Of Query Join of this element.
     */
    public final MITI.sdk.MIRQueryJoin getLeftOfQueryJoin() {
        return hasLeftOfQueryJoin;
    }
    
    /**
     * Removes the association between this element and the MIRQueryJoin associated with it.
     * @return true, if successful
     */
    public final boolean removeLeftOfQueryJoin() {
        // The far side is cleared before the own field, because the own field is the only
        // reference to it. Returns false, with no change, when nothing is linked.
        if ( hasLeftOfQueryJoin != null ) {
            hasLeftOfQueryJoin.hasLeftQueryJoin = null;
            hasLeftOfQueryJoin = null;
            return true;
        }
        
        return false;
    }
    
    // LeftQueryJoin ...
    /**
     *  The link to the first source in the query.
     */
    protected transient MITI.sdk.MIRQueryJoin hasLeftQueryJoin = null;
    
    /**
     * Associates the given MIRQueryJoin as the Left Query Join of this element.
     */
    public final void addLeftQueryJoin(MITI.sdk.MIRQueryJoin hasLeftQueryJoin) {
        if ( hasLeftQueryJoin == null )
            throw new IllegalArgumentException(
                MIRSDK.CANNOT_ADD_NULL.getMessage( new Object[]{ "QueryJoin", "LeftQueryJoin" } ));
        if ( hasLeftQueryJoin._equals(this) )
            throw new IllegalArgumentException(
                MIRSDK.CANNOT_ADD_SELF.getMessage( new Object[]{ "QueryJoin", "LeftQueryJoin" } ));
        if ( this.hasLeftQueryJoin != null ) {
            if ( this.hasLeftQueryJoin._equals( hasLeftQueryJoin ))
                throw new IllegalArgumentException(
                    MIRSDK.CANNOT_ADD_TWICE.getMessage( new Object[]{ "QueryJoin", "LeftQueryJoin" } ));
            throw new IllegalArgumentException(
                MIRSDK.ALREADY_LINKED.getMessage( new Object[]{ "QueryJoin", "LeftQueryJoin" } ));
        }
        // This mirrors addLeftOfQueryJoin with the roles swapped, so linking from either end
        // produces the same pair of references.
        if ( hasLeftQueryJoin.hasLeftOfQueryJoin != null ) 
            throw new IllegalArgumentException(
                MIRSDK.ALREADY_LINKED.getMessage( new Object[]{ "QueryJoin", "LeftOfQueryJoin" } ));
            
        this.hasLeftQueryJoin = hasLeftQueryJoin;
        hasLeftQueryJoin.hasLeftOfQueryJoin = this;
    }
    
    /**
     * Returns the Left Query Join of this element.
     */
    public final MITI.sdk.MIRQueryJoin getLeftQueryJoin() {
        return hasLeftQueryJoin;
    }
    
    /**
     * Removes the association between this element and the MIRQueryJoin associated with it.
     * @return true, if successful
     */
    public final boolean removeLeftQueryJoin() {
        // Also clears the target's hasLeftOfQueryJoin, so the target can then be linked to another
        // join.
        if ( hasLeftQueryJoin != null ) {
            hasLeftQueryJoin.hasLeftOfQueryJoin = null;
            hasLeftQueryJoin = null;
            return true;
        }
        
        return false;
    }
    
    // LeftQueryTable ...
    /**
     *  The link to the first source in the query.
     */
    protected transient MITI.sdk.MIRQueryTable hasLeftQueryTable = null;
    
    /**
     * Associates the given MIRQueryTable as the Left Query Table of this element.
     */
    public final void addLeftQueryTable(MITI.sdk.MIRQueryTable hasLeftQueryTable) {
        if ( hasLeftQueryTable == null )
            throw new IllegalArgumentException(
                MIRSDK.CANNOT_ADD_NULL.getMessage( new Object[]{ "QueryJoin", "LeftQueryTable" } ));
        if ( hasLeftQueryTable._equals(this) )
            throw new IllegalArgumentException(
                MIRSDK.CANNOT_ADD_SELF.getMessage( new Object[]{ "QueryJoin", "LeftQueryTable" } ));
        if ( this.hasLeftQueryTable != null ) {
            if ( this.hasLeftQueryTable._equals( hasLeftQueryTable ))
                throw new IllegalArgumentException(
                    MIRSDK.CANNOT_ADD_TWICE.getMessage( new Object[]{ "QueryJoin", "LeftQueryTable" } ));
            throw new IllegalArgumentException(
                MIRSDK.ALREADY_LINKED.getMessage( new Object[]{ "QueryJoin", "LeftQueryTable" } ));
        }
        // A table can be the left source of only one join at a time. A second join is rejected
        // here rather than overwriting the table's back-reference.
        if ( hasLeftQueryTable.hasLeftOfQueryJoin != null ) 
            throw new IllegalArgumentException(
                MIRSDK.ALREADY_LINKED.getMessage( new Object[]{ "QueryTable", "LeftOfQueryJoin" } ));
            
        this.hasLeftQueryTable = hasLeftQueryTable;
        hasLeftQueryTable.hasLeftOfQueryJoin = this;
    }
    
    /**
     * Returns the Left Query Table of this element.
     */
    public final MITI.sdk.MIRQueryTable getLeftQueryTable() {
        return hasLeftQueryTable;
    }
    
    /**
     * Removes the association between this element and the MIRQueryTable associated with it.
     * @return true, if successful
     */
    public final boolean removeLeftQueryTable() {
        // Clears the table's back-reference first, while the own field still points to it, so the
        // table can later be linked again.
        if ( hasLeftQueryTable != null ) {
            hasLeftQueryTable.hasLeftOfQueryJoin = null;
            hasLeftQueryTable = null;
            return true;
        }
        
        return false;
    }
    
    // RightOfQueryJoin ...
    /**
     *  The link to the right query join.
     */
    protected transient MITI.sdk.MIRQueryJoin hasRightOfQueryJoin = null;
    
    /**
     * Associates the given MIRQueryJoin as the Right Of Query Join of this element.
     */
    public final void addRightOfQueryJoin(MITI.sdk.MIRQueryJoin hasRightOfQueryJoin) {
        if ( hasRightOfQueryJoin == null )
            throw new IllegalArgumentException(
                MIRSDK.CANNOT_ADD_NULL.getMessage( new Object[]{ "QueryJoin", "RightOfQueryJoin" } ));
        if ( hasRightOfQueryJoin._equals(this) )
            throw new IllegalArgumentException(
                MIRSDK.CANNOT_ADD_SELF.getMessage( new Object[]{ "QueryJoin", "RightOfQueryJoin" } ));
        if ( this.hasRightOfQueryJoin != null ) {
            if ( this.hasRightOfQueryJoin._equals( hasRightOfQueryJoin ))
                throw new IllegalArgumentException(
                    MIRSDK.CANNOT_ADD_TWICE.getMessage( new Object[]{ "QueryJoin", "RightOfQueryJoin" } ));
            throw new IllegalArgumentException(
                MIRSDK.ALREADY_LINKED.getMessage( new Object[]{ "QueryJoin", "RightOfQueryJoin" } ));
        }
        // One-to-one like the left links: a join already linked as another join's right input is
        // rejected.
        if ( hasRightOfQueryJoin.hasRightQueryJoin != null ) 
            throw new IllegalArgumentException(
                MIRSDK.ALREADY_LINKED.getMessage( new Object[]{ "QueryJoin", "RightQueryJoin" } ));
            
        this.hasRightOfQueryJoin = hasRightOfQueryJoin;
        hasRightOfQueryJoin.hasRightQueryJoin = this;
    }
    
    /**
     * Returns the Right Of Query Join of this element.
     */
    public final MITI.sdk.MIRQueryJoin getRightOfQueryJoin() {
        return hasRightOfQueryJoin;
    }
    
    /**
     * Removes the association between this element and the MIRQueryJoin associated with it.
     * @return true, if successful
     */
    public final boolean removeRightOfQueryJoin() {
        if ( hasRightOfQueryJoin != null ) {
            hasRightOfQueryJoin.hasRightQueryJoin = null;
            hasRightOfQueryJoin = null;
            return true;
        }
        
        return false;
    }
    
    // RightQueryJoin ...
    /**
     *  The link to the second (or right) source in the query.
     */
    protected transient MITI.sdk.MIRQueryJoin hasRightQueryJoin = null;
    
    /**
     * Associates the given MIRQueryJoin as the Right Query Join of this element.
     */
    public final void addRightQueryJoin(MITI.sdk.MIRQueryJoin hasRightQueryJoin) {
        if ( hasRightQueryJoin == null )
            throw new IllegalArgumentException(
                MIRSDK.CANNOT_ADD_NULL.getMessage( new Object[]{ "QueryJoin", "RightQueryJoin" } ));
        if ( hasRightQueryJoin._equals(this) )
            throw new IllegalArgumentException(
                MIRSDK.CANNOT_ADD_SELF.getMessage( new Object[]{ "QueryJoin", "RightQueryJoin" } ));
        if ( this.hasRightQueryJoin != null ) {
            if ( this.hasRightQueryJoin._equals( hasRightQueryJoin ))
                throw new IllegalArgumentException(
                    MIRSDK.CANNOT_ADD_TWICE.getMessage( new Object[]{ "QueryJoin", "RightQueryJoin" } ));
            throw new IllegalArgumentException(
                MIRSDK.ALREADY_LINKED.getMessage( new Object[]{ "QueryJoin", "RightQueryJoin" } ));
        }
        // The target's hasRightOfQueryJoin is the inverse field, so a join can be the right input
        // of only one other join.
        if ( hasRightQueryJoin.hasRightOfQueryJoin != null ) 
            throw new IllegalArgumentException(
                MIRSDK.ALREADY_LINKED.getMessage( new Object[]{ "QueryJoin", "RightOfQueryJoin" } ));
            
        this.hasRightQueryJoin = hasRightQueryJoin;
        hasRightQueryJoin.hasRightOfQueryJoin = this;
    }
    
    /**
     * Returns the Right Query Join of this element.
     */
    public final MITI.sdk.MIRQueryJoin getRightQueryJoin() {
        return hasRightQueryJoin;
    }
    
    /**
     * Removes the association between this element and the MIRQueryJoin associated with it.
     * @return true, if successful
     */
    public final boolean removeRightQueryJoin() {
        if ( hasRightQueryJoin != null ) {
            hasRightQueryJoin.hasRightOfQueryJoin = null;
            hasRightQueryJoin = null;
            return true;
        }
        
        return false;
    }
    
    // RightQueryTable ...
    /**
     *  The link to the second (or right) source in the query.
     */
    protected transient MITI.sdk.MIRQueryTable hasRightQueryTable = null;
    
    /**
     * Associates the given MIRQueryTable as the Right Query Table of this element.
     */
    public final void addRightQueryTable(MITI.sdk.MIRQueryTable hasRightQueryTable) {
        if ( hasRightQueryTable == null )
            throw new IllegalArgumentException(
                MIRSDK.CANNOT_ADD_NULL.getMessage( new Object[]{ "QueryJoin", "RightQueryTable" } ));
        if ( hasRightQueryTable._equals(this) )
            throw new IllegalArgumentException(
                MIRSDK.CANNOT_ADD_SELF.getMessage( new Object[]{ "QueryJoin", "RightQueryTable" } ));
        if ( this.hasRightQueryTable != null ) {
            if ( this.hasRightQueryTable._equals( hasRightQueryTable ))
                throw new IllegalArgumentException(
                    MIRSDK.CANNOT_ADD_TWICE.getMessage( new Object[]{ "QueryJoin", "RightQueryTable" } ));
            throw new IllegalArgumentException(
                MIRSDK.ALREADY_LINKED.getMessage( new Object[]{ "QueryJoin", "RightQueryTable" } ));
        }
        // Only the table's right back-reference is checked. The same table may therefore also be
        // the left source of a join, including this one.
        if ( hasRightQueryTable.hasRightOfQueryJoin != null ) 
            throw new IllegalArgumentException(
                MIRSDK.ALREADY_LINKED.getMessage( new Object[]{ "QueryTable", "RightOfQueryJoin" } ));
            
        this.hasRightQueryTable = hasRightQueryTable;
        hasRightQueryTable.hasRightOfQueryJoin = this;
    }
    
    /**
     * Returns the Right Query Table of this element.
     */
    public final MITI.sdk.MIRQueryTable getRightQueryTable() {
        return hasRightQueryTable;
    }
    
    /**
     * Removes the association between this element and the MIRQueryTable associated with it.
     * @return true, if successful
     */
    public final boolean removeRightQueryTable() {
        if ( hasRightQueryTable != null ) {
            hasRightQueryTable.hasRightOfQueryJoin = null;
            hasRightQueryTable = null;
            return true;
        }
        
        return false;
    }
    
    // TopOfSqlQuery ...
    /**
     *  The link to the MIRSqlQuery.
     */
    protected transient MITI.sdk.MIRSqlQuery hasTopOfSqlQuery = null;
    
    /**
     * Associates the given MIRSqlQuery as the Top Of Sql Query of this element.
     */
    public final void addTopOfSqlQuery(MITI.sdk.MIRSqlQuery hasTopOfSqlQuery) {
        if ( hasTopOfSqlQuery == null )
            throw new IllegalArgumentException(
                MIRSDK.CANNOT_ADD_NULL.getMessage( new Object[]{ "QueryJoin", "TopOfSqlQuery" } ));
        if ( hasTopOfSqlQuery._equals(this) )
            throw new IllegalArgumentException(
                MIRSDK.CANNOT_ADD_SELF.getMessage( new Object[]{ "QueryJoin", "TopOfSqlQuery" } ));
        if ( this.hasTopOfSqlQuery != null ) {
            if ( this.hasTopOfSqlQuery._equals( hasTopOfSqlQuery ))
                throw new IllegalArgumentException(
                    MIRSDK.CANNOT_ADD_TWICE.getMessage( new Object[]{ "QueryJoin", "TopOfSqlQuery" } ));
            throw new IllegalArgumentException(
                MIRSDK.ALREADY_LINKED.getMessage( new Object[]{ "QueryJoin", "TopOfSqlQuery" } ));
        }
        // A query holds one top join. If this join already holds this same query, the call fails
        // earlier as a repeat. If the query's top join is taken by any other join, it fails here.
        if ( hasTopOfSqlQuery.hasTopQueryJoin != null ) 
            throw new IllegalArgumentException(
                MIRSDK.ALREADY_LINKED.getMessage( new Object[]{ "SqlQuery", "TopQueryJoin" } ));
            
        this.hasTopOfSqlQuery = hasTopOfSqlQuery;
        hasTopOfSqlQuery.hasTopQueryJoin = this;
    }
    
    /**
     * Returns the Top Of Sql Query of this element.
     */
    public final MITI.sdk.MIRSqlQuery getTopOfSqlQuery() {
        return hasTopOfSqlQuery;
    }
    
    /**
     * Removes the association between this element and the MIRSqlQuery associated with it.
     * @return true, if successful
     */
    public final boolean removeTopOfSqlQuery() {
        // Clears the query's hasTopQueryJoin before dropping the own reference, so the query can
        // take a new top join.
        if ( hasTopOfSqlQuery != null ) {
            hasTopOfSqlQuery.hasTopQueryJoin = null;
            hasTopOfSqlQuery = null;
            return true;
        }
        
        return false;
    }
    
    // ... QueryJoin
    
    // Meta-model definition
    /**
     *  The MIRMetaClass for this object, aka the QueryJoin meta-class.
     */
    private static MIRMetaClass metaClass = staticGetMetaClass();
    
    /**
     * The QueryJoin meta-class definition static routine.
     * @return the QueryJoin meta-class
     */
    public static MIRMetaClass staticGetMetaClass() {

        // Built only on the first call; the static field initializer makes that call during class
        // initialization, and every later call returns the same instance. The JoinType attribute
        // default of 0 matches the field's initial value.
        if (metaClass == null) {
            // 1. Define ourselves in the meta model.
            metaClass = new MIRMetaClass(MIRFeature.staticGetMetaClass(), MIRElementType.QUERY_JOIN, "QueryJoin", false);
      
            // 2. Fill in the attributes into our class.
      
            new MIRMetaAttribute(metaClass, (short)483, "JoinType", "java.lang.Byte", MITI.sdk.MIRJoinType.class, 
                                       (byte)0);
      
            // 3. Add the links.

            new MIRMetaLink(metaClass, (short)1046, "LeftOfQueryJoin", true, 
                                   (byte)1, (short)334, (short)1047);

            // Each link names its inverse by id: 1046 and 1047 name each other, just as
            // addLeftOfQueryJoin and addLeftQueryJoin set each other's fields. The right links
            // pair 1050 and 1051 the same way.
            new MIRMetaLink(metaClass, (short)1047, "LeftQueryJoin", true, 
                                   (byte)0, (short)334, (short)1046);

            // The two table links target element type 243 and name 1055 and 1057 as their inverses
            // on the table side.
            new MIRMetaLink(metaClass, (short)1048, "LeftQueryTable", true, 
                                   (byte)0, (short)243, (short)1055);

            new MIRMetaLink(metaClass, (short)1050, "RightOfQueryJoin", true, 
                                   (byte)1, (short)334, (short)1051);

            new MIRMetaLink(metaClass, (short)1051, "RightQueryJoin", true, 
                                   (byte)0, (short)334, (short)1050);

            new MIRMetaLink(metaClass, (short)1052, "RightQueryTable", true, 
                                   (byte)0, (short)243, (short)1057);

            // Only this link targets element type 318; it names 1060 as its inverse on the query
            // side.
            new MIRMetaLink(metaClass, (short)1049, "TopOfSqlQuery", true, 
                                   (byte)1, (short)318, (short)1060);
        }

        return metaClass;
    }
    
    // Object implementation
    @Override
    public MIRMetaClass getMetaClass() {
        // Every instance returns the one shared meta-class.
        return staticGetMetaClass();
    }

}
