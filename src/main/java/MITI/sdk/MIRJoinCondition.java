/*
 * Models a join condition that links to at most one join relationship, one left feature and one
 * right feature; each link is a single reference on this side and a collection on the partner's
 * side. Each add and remove pair keeps both ends in step. Adding stores the reference and adds
 * this condition to the partner's collection. Removing takes it out and resets that collection to
 * null once it is empty. The join relationship, when set, acts as this object's parent, and
 * renaming updates the partners' collections before the name changes.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

public class MIRJoinCondition extends MIRObject {
	
	// constructors
	
	public MIRJoinCondition() {
		super();
	}

	public MIRJoinCondition(final MIRJoinCondition pSource) {
		this();
		setFrom(pSource);
	}
	
	public Object clone() {
		return new MIRJoinCondition(this);
	}
	
	// elementType
	
	public short getElementType() {
		return MIRElementType.JOIN_CONDITION;
	}
	
	// parent
	
	public MIRObject getParent() {
		// The join relationship takes precedence as parent; the inherited parent applies only when
		// none is set.
		if(hasJoinRelationship != null) {
			return(hasJoinRelationship);
		}
		return(super.getParent());
	}
	
	// parentCount
	
	public int getParentCount() {
		// Example: if super reports 0 parents and a join relationship is set, the count is 1.
		int count = super.getParentCount();
		count += (hasJoinRelationship != null ? 1 : 0);
		return(count);
	}
	
	// hasJoinRelationship
	
	protected transient MIRJoinRelationship hasJoinRelationship = null;
	
	/**
	 * Adding the same relationship again throws CANNOT_ADD_TWICE, while adding a different one
	 * throws ALREADY_LINKED. Either way nothing changes, so relinking requires
	 * removeJoinRelationship first.
	 */
	public final void addJoinRelationship(final MIRJoinRelationship pObject) {
		if(pObject == null) {
			throw(new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"JoinCondition", "JoinRelationship"})));
		}
		if(pObject._equals(this)) {
			throw(new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"JoinCondition", "JoinRelationship"})));
		}
		if(hasJoinRelationship != null) {
			if(hasJoinRelationship._equals(pObject)) {
				throw(new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"JoinCondition", "JoinRelationship"})));
			}
			else {
				throw(new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"JoinCondition", "JoinRelationship"})));
			}
		}
		hasJoinRelationship = pObject;
		pObject.getJoinConditionCollection().add(this);
	}
	
	public final MIRJoinRelationship getJoinRelationship() {
		return(hasJoinRelationship);
	}
	
	/**
	 * Returns false when no relationship is linked. Otherwise it removes this condition from the
	 * relationship's joinConditions, setting that collection to null if it empties. The reference
	 * is cleared last because it is needed to reach the relationship.
	 */
	public final boolean removeJoinRelationship() {
		if(hasJoinRelationship != null) {
			hasJoinRelationship.joinConditions.remove(this);
			if(hasJoinRelationship.joinConditions.isEmpty()) {
				hasJoinRelationship.joinConditions = null;
			}
			hasJoinRelationship = null;
			return(true);
		}
		return(false);
	}
	
	// hasLeftFeature
	
	protected transient MIRFeature hasLeftFeature = null;
	
	/**
	 * Same single-link rules as addJoinRelationship. Left and right use separate collections on
	 * the feature, and nothing here stops one feature being both; it would then list this
	 * condition in both collections.
	 */
	public final void addLeftFeature(final MIRFeature pObject) {
		if(pObject == null) {
			throw(new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"JoinCondition", "LeftFeature"})));
		}
		if(pObject._equals(this)) {
			throw(new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"JoinCondition", "LeftFeature"})));
		}
		if(hasLeftFeature != null) {
			if(hasLeftFeature._equals(pObject)) {
				throw(new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"JoinCondition", "LeftFeature"})));
			}
			else {
				throw(new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"JoinCondition", "LeftFeature"})));
			}
		}
		hasLeftFeature = pObject;
		pObject.getLeftOfJoinConditionCollection().add(this);
	}
	
	public final MIRFeature getLeftFeature() {
		return(hasLeftFeature);
	}
	
	public final boolean removeLeftFeature() {
		if(hasLeftFeature != null) {
			hasLeftFeature.leftOfJoinConditions.remove(this);
			if(hasLeftFeature.leftOfJoinConditions.isEmpty()) {
				hasLeftFeature.leftOfJoinConditions = null;
			}
			hasLeftFeature = null;
			return(true);
		}
		return(false);
	}
	
	// hasRightFeature
	
	protected transient MIRFeature hasRightFeature = null;
	
	/**
	 * Mirrors addLeftFeature, but the reverse entry goes into the feature's rightOfJoinConditions.
	 */
	public final void addRightFeature(final MIRFeature pObject) {
		if(pObject == null) {
			throw(new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"JoinCondition", "RightFeature"})));
		}
		if(pObject._equals(this)) {
			throw(new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"JoinCondition", "RightFeature"})));
		}
		if(hasRightFeature != null) {
			if(hasRightFeature._equals(pObject)) {
				throw(new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"JoinCondition", "RightFeature"})));
			}
			else {
				throw(new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"JoinCondition", "RightFeature"})));
			}
		}
		hasRightFeature = pObject;
		pObject.getRightOfJoinConditionCollection().add(this);
	}
	
	public final MIRFeature getRightFeature() {
		return(hasRightFeature);
	}
	
	public final boolean removeRightFeature() {
		if(hasRightFeature != null) {
			hasRightFeature.rightOfJoinConditions.remove(this);
			if(hasRightFeature.rightOfJoinConditions.isEmpty()) {
				hasRightFeature.rightOfJoinConditions = null;
			}
			hasRightFeature = null;
			return(true);
		}
		return(false);
	}
	
	// metaClass
	
	private static MIRMetaClass metaClass = staticGetMetaClass();
	
	// staticGetMetaClass
	
	/**
	 * @return the MetaClass
	 *
	 */
	public static MIRMetaClass staticGetMetaClass() {
		// Built once on top of MIRObject's meta class, with one MIRMetaLink per reference field;
		// each is given metaClass as its first argument and is not stored here.
		if(metaClass == null) {

			// metaClass

			metaClass = new MIRMetaClass(MIRObject.staticGetMetaClass(), MIRElementType.JOIN_CONDITION, "JoinCondition", false);

			// hasJoinRelationship

			new MIRMetaLink(metaClass, (short) 1124, "JoinRelationship", true, (byte) 2, (short) 346, (short) 1127);

			// hasLeftFeature

			new MIRMetaLink(metaClass, (short) 1125, "LeftFeature", true, (byte) 1, (short) 77, (short) 1122);

			// hasRightFeature

			new MIRMetaLink(metaClass, (short) 1126, "RightFeature", true, (byte) 1, (short) 77, (short) 1123);
		}
		return(metaClass);
	}
	
	// getMetaClass
	
	/**
	 * @return the MetaClass instance for this class.
	 *
	 */
	public MIRMetaClass getMetaClass() {
		return(staticGetMetaClass());
	}
	
	// rename
	
	protected void _rename(final String pName) {
		// Each linked partner's collection is updated while this condition still has its old name;
		// then super._rename applies the new one.
		if(hasJoinRelationship != null) {
			hasJoinRelationship.joinConditions.rename(this, pName);
		}
		if(hasLeftFeature != null) {
			hasLeftFeature.leftOfJoinConditions.rename(this, pName);
		}
		if(hasRightFeature != null) {
			hasRightFeature.rightOfJoinConditions.rename(this, pName);
		}
		super._rename(pName);
	}
	
}
