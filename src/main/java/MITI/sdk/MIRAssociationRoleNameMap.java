/*
 * Model element that links one destination attribute, one source attribute and one foreign key,
 * with both sides of each link kept in step. Each add method validates its argument, stores it in
 * a single field, then adds this map to a collection held by the partner object. Each remove
 * method takes this map out of that collection and clears the field. When a foreign key is linked
 * it is reported as this element's parent. A rename passes the old name to every linked partner's
 * collection before the inherited rename runs.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

public class MIRAssociationRoleNameMap extends MIRModelObject {

	public MIRAssociationRoleNameMap() {
		super();
    }
    
    /**
     * clone depends on this constructor, so a clone holds exactly what setFrom copies from the
     * source object.
     */
    public MIRAssociationRoleNameMap(MIRAssociationRoleNameMap theAssociationRoleNameMap) {
    	super();
    	setFrom(theAssociationRoleNameMap);
    }
    
    public Object clone() {
    	return new MIRAssociationRoleNameMap(this);
    }
    
    public short getElementType() {
    	return MIRElementType.ASSOCIATION_ROLE_NAME_MAP;
    }
    
    /** Returns the foreign key as parent if set, otherwise the inherited parent **/
    public MIRObject getParent() {
    	// A linked foreign key takes precedence over the inherited parent; the inherited parent is
    	// only returned when no foreign key is set.
    	if (hasForeignKey!=null) {
    		return hasForeignKey;
    	}
    	return super.getParent();
    }
    
    /** Returns the number of parents **/
    public int getParentCount() {
    	// Counts the foreign key plus the inherited parents; for example, with a foreign key
    	// linked and an inherited count of 1, the result is 2.
    	return (hasForeignKey!=null ? 1 : 0) + super.getParentCount();
    }
    
    /** DestinationAttribute field **/
    protected transient MIRAttribute hasDestinationAttribute = null;
    
    /** Links the destination attribute.
     * @param theDestinationAttribute The destination
     * @exception java.lang.IllegalArgumentException
	 */
    public final void addDestinationAttribute (MIRAttribute theDestinationAttribute)
			throws java.lang.IllegalArgumentException  {
		if (theDestinationAttribute == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"AssociationRoleNameMap","DestinationAttribute"}));
		}
		// Rejects linking this map to itself, with the same check applied by all three add
		// methods.
		if (theDestinationAttribute._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"AssociationRoleNameMap","DestinationAttribute"}));
		}
		// A single destination is allowed: passing the same attribute again gives
		// CANNOT_ADD_TWICE, while a different one gives ALREADY_LINKED, so relinking needs
		// removeDestinationAttribute first.
		if (hasDestinationAttribute != null) {
			if (hasDestinationAttribute._equals(theDestinationAttribute)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"AssociationRoleNameMap","DestinationAttribute"}));
			}
			else {
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"AssociationRoleNameMap","DestinationAttribute"}));
			}
		}
	    // The field is set before the partner's collection is updated, which leaves both ends
	    // pointing at each other once the method returns.
	    hasDestinationAttribute = theDestinationAttribute;
	    // Update the other side
	    theDestinationAttribute.getDestinationOfAssociationRoleNameMapCollection().add(this);
    }
			
	/** Returns the destination attribute
	 * @return MIRAttribute
	 */
	public final MIRAttribute getDestinationAttribute () {
		return hasDestinationAttribute;
	}
	
    /** Unlinks the destination attribute
	 */
    public final boolean removeDestinationAttribute() {
    	// Returns false when nothing is linked, so a second call after a successful remove is
    	// harmless and reports false.
    	if (hasDestinationAttribute != null) {
    		hasDestinationAttribute.destinationOfAssociationRoleNameMaps.remove(this);
    		// Once the partner holds no more maps, its collection is set back to null rather than
    		// kept empty.
    		if (hasDestinationAttribute.destinationOfAssociationRoleNameMaps.isEmpty()) {
    			hasDestinationAttribute.destinationOfAssociationRoleNameMaps = null;
    		}
    		hasDestinationAttribute = null;
    	    return true;
    	}
    	return false;
    }

    /** ForeignKey field **/
    protected transient MIRForeignKey hasForeignKey = null;
    
    /** Links the foreign key.
     * @param theForeignKey The destination
     * @exception java.lang.IllegalArgumentException
	 */
    public final void addForeignKey (MIRForeignKey theForeignKey)
			throws java.lang.IllegalArgumentException  {
		if (theForeignKey == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"AssociationRoleNameMap","ForeignKey"}));
		}
		if (theForeignKey._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"AssociationRoleNameMap","ForeignKey"}));
		}
		// The same one-link rule applies here: the same foreign key again is CANNOT_ADD_TWICE, and
		// any other key is ALREADY_LINKED until removeForeignKey is called.
		if (hasForeignKey != null) {
			if (hasForeignKey._equals(theForeignKey)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"AssociationRoleNameMap","ForeignKey"}));
			}
			else {
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"AssociationRoleNameMap","ForeignKey"}));
			}
		}
	    hasForeignKey = theForeignKey;
	    // Update the other side
	    theForeignKey.getAssociationRoleNameMapCollection().add(this);
    }
			
	/** Returns the foreign key
	 * @return MIRForeignKey
	 */
	public final MIRForeignKey getForeignKey () {
		return hasForeignKey;
	}
	
	
    /** Unlinks the foreign key
	 */
    public final boolean removeForeignKey() {
    	if (hasForeignKey != null) {
    		// This also detaches the parent that getParent returns, so afterwards getParent falls
    		// back to the inherited parent and getParentCount drops by one.
    		hasForeignKey.associationRoleNameMaps.remove(this);
    		if (hasForeignKey.associationRoleNameMaps.isEmpty()) {
    			hasForeignKey.associationRoleNameMaps = null;
    		}
    		hasForeignKey = null;
    	    return true;
    	}
    	return false;
    }
    
    /** SourceAttribute field **/
    protected transient MIRAttribute hasSourceAttribute = null;
    
    /** Links the source attribute.
     * @param theSourceAttribute The source
     * @exception java.lang.IllegalArgumentException
	 */
    public final void addSourceAttribute(MIRAttribute theSourceAttribute)
			throws java.lang.IllegalArgumentException  {
		if (theSourceAttribute == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"AssociationRoleNameMap","SourceAttribute"}));
		}
		if (theSourceAttribute._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"AssociationRoleNameMap","SourceAttribute"}));
		}
		// Repeats the destination rules for the source link: one attribute at most, with the same
		// error split between a repeat and a different attribute.
		if (hasSourceAttribute != null) {
			if (hasSourceAttribute._equals(theSourceAttribute)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"AssociationRoleNameMap","SourceAttribute"}));
			}
			else {
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"AssociationRoleNameMap","SourceAttribute"}));
			}
		}
	    hasSourceAttribute = theSourceAttribute;
	    // Update the other side
        theSourceAttribute.getSourceOfAssociationRoleNameMapCollection().add(this);
    }
			
	/** Returns the source attribute
	 * @return MIRAttribute
	 */
	public final MIRAttribute getSourceAttribute() {
		return hasSourceAttribute;
	}
	
    
	
    /** Unlinks the source attribute
	 */
    public final boolean removeSourceAttribute() {
    	if (hasSourceAttribute != null) {
    		// The source side uses a collection separate from the destination side, so one
    		// attribute can be both source and destination of the same map.
    		hasSourceAttribute.sourceOfAssociationRoleNameMaps.remove(this);
    		if (hasSourceAttribute.sourceOfAssociationRoleNameMaps.isEmpty()) {
    			hasSourceAttribute.sourceOfAssociationRoleNameMaps = null;
    		}
    		hasSourceAttribute = null;
    	    return true;
    	}
    	return false;
    }

    /**
     * The static initializer builds the meta-class when the class loads; the null check in
     * staticGetMetaClass keeps later calls from building it again.
     */
    private static MIRMetaClass metaClass = staticGetMetaClass();
    
    /** Returns the meta-class of the AssociationRoleNameMap class **/
    public static MIRMetaClass staticGetMetaClass() {
    	if (metaClass==null) {
    		metaClass = new MIRMetaClass(MIRModelObject.staticGetMetaClass(),MIRElementType.ASSOCIATION_ROLE_NAME_MAP,"AssociationRoleNameMap",false);
			// Registers one meta-link per link field, named as the add and remove methods are,
			// against the meta-class built just above.
			new MIRMetaLink( metaClass, (short)14, "DestinationAttribute", 
				   			 true, (byte)0, (short)14, (short)16);
			new MIRMetaLink( metaClass, (short)13, "ForeignKey", 
				   			 true, (byte)2, (short)22, (short)124);
			new MIRMetaLink( metaClass, (short)15, "SourceAttribute", 
				   			 true, (byte)0, (short)14, (short)17);
    	}
    	return metaClass;
    }

    /** Returns the meta-class (used by introspection) **/
    public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
    
    /**
     * Each linked partner's collection receives this map and its previous name, and it does so
     * before super._rename runs.
     */
    protected void _rename(String previousName) {
    	if (hasDestinationAttribute != null) {
    		hasDestinationAttribute.destinationOfAssociationRoleNameMaps.rename(this, previousName);	
    	}
    	if (hasForeignKey != null) {
    		hasForeignKey.associationRoleNameMaps.rename(this, previousName);	
    	}
    	if (hasSourceAttribute != null) {
    		hasSourceAttribute.sourceOfAssociationRoleNameMaps.rename(this, previousName);	
    	}
    	super._rename(previousName);
    }

}
