/*
 * Models a structural feature for transformation data that can be paired with at most one sort
 * item. The add method refuses to pair unless both sides are free, then sets both references; the
 * remove method clears both sides. The sort item's own add and remove methods keep the same two
 * fields, so the pairing can be managed from either end. A meta class for the type is built once
 * and shared by all instances.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
 * MITI TransformationDataAttribute
 */
public class MIRTransformationDataAttribute extends MIRStructuralFeature {

	/** Constructor. */
	public MIRTransformationDataAttribute() { }

	/** 
	 * Constructor by copy.
	 * @param source object for copy
	 */
	public MIRTransformationDataAttribute(MIRTransformationDataAttribute source) { 
		// This class does not override setFrom, so a copy holds only what the inherited setFrom
		// copies.
		setFrom(source); 
	}
	
	/** Create a clone of the object. */
	public Object clone() {
		return new MIRTransformationDataAttribute(this);
	}

	/** @return element type */
	public short getElementType() { 
		return MIRElementType.TRANSFORMATION_DATA_ATTRIBUTE;
	}


	/** TransformationSortItem link */
	protected transient MIRTransformationSortItem hasTransformationSortItem = null;

	/** Add a TransformationSortItem. */
	public final void addTransformationSortItem(MIRTransformationSortItem transformationSortItem) {
		// Checks run in order: null, self, an existing sort item on this attribute (the same one
		// gives CANNOT_ADD_TWICE, another gives ALREADY_LINKED), then a sort item already paired
		// elsewhere.
		if (transformationSortItem == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"TransformationDataAttribute", "TransformationSortItem"}));
		}
		if (transformationSortItem._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"TransformationDataAttribute", "TransformationSortItem"}));
		}
		if (this.hasTransformationSortItem != null) {
			if(this.hasTransformationSortItem._equals(transformationSortItem)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"TransformationDataAttribute", "TransformationSortItem"}));
			}
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"TransformationDataAttribute", "TransformationSortItem"}));
		}
		if(transformationSortItem.hasTransformationDataAttribute != null) {
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"TransformationSortItem", "TransformationDataAttribute"}));
		}
		// Both fields are written, so the sort item's getParent will return this attribute
		// afterwards.
		this.hasTransformationSortItem = transformationSortItem;
		transformationSortItem.hasTransformationDataAttribute = this;
	}

	/** Get the TransformationSortItem. */
	public final MIRTransformationSortItem getTransformationSortItem() { return hasTransformationSortItem; }

	/** Remove the TransformationSortItem. */
	public final boolean removeTransformationSortItem() {
		// Clears the sort item's back-reference too; returns false when nothing was linked.
		if(hasTransformationSortItem != null) {
			hasTransformationSortItem.hasTransformationDataAttribute = null;
			hasTransformationSortItem = null;
			return true;
		}
		return false;
	}

	/**
	 * The MetaClass object for this class. 
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();
	/**
	 * Return the MetaClass object for this class. 
	 */
	public static MIRMetaClass staticGetMetaClass() {
		// Built on first call; its parent meta class comes from MIRStructuralFeature.
		if(metaClass == null) {
			metaClass = new MIRMetaClass(MIRStructuralFeature.staticGetMetaClass(), MIRElementType.TRANSFORMATION_DATA_ATTRIBUTE, "TransformationDataAttribute", false);
			new MIRMetaLink(metaClass, (short)1100, "TransformationSortItem", true, (byte)3, (short)344, (short)1099);
		}
		return metaClass;
	}
	/**
	 * Get the MetaClass object for this instance. 
	 */
	public MIRMetaClass getMetaClass() { 
		return staticGetMetaClass(); 
	}
}
