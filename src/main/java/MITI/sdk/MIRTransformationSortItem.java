/*
 * Models a sort item holding an ascending flag (default true) and an integer position (default 0),
 * paired one-to-one with a transformation data attribute, which also serves as its parent. The add
 * and remove methods keep the same two fields that the attribute side uses, so either end can
 * create or break the pairing, and the same free-on-both-sides checks apply. setFrom copies the
 * two attributes but not the pairing. The ByPosition comparator orders items by ascending position
 * value, and a shared meta class records both attribute defaults.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

import java.util.Comparator;

/**
 * MITI TransformationSortItem
 */
public class MIRTransformationSortItem extends MIRElement {

	/** Constructor. */
	public MIRTransformationSortItem() { }

	/** 
	 * Constructor by copy.
	 * @param source object for copy
	 */
	public MIRTransformationSortItem(MIRTransformationSortItem source) { 
		// Copies through setFrom, so the new item gets the source's flag and position but no
		// paired attribute.
		setFrom(source); 
	}
	
	/** Create a clone of the object. */
	public Object clone() {
		return new MIRTransformationSortItem(this);
	}

	/** @return element type */
	public short getElementType() { 
		return MIRElementType.TRANSFORMATION_SORT_ITEM;
	}

	public void setFrom(MIR_Object source) {
		super.setFrom(source);
		// The two values are copied only when the source is a sort item; otherwise they keep their
		// defaults or current values.
		if (source.isInstanceOf(MIRElementType.TRANSFORMATION_SORT_ITEM)) {
			setAscending(((MIRTransformationSortItem) source).getAscending());
			setPosition(((MIRTransformationSortItem) source).getPosition());
		}
	}

	/** Get one parent */
	public MIRObject getParent() {
		// The paired attribute, when set, is the parent; otherwise the superclass decides.
		if(hasTransformationDataAttribute != null) {
			return hasTransformationDataAttribute;
		}
		return super.getParent();
	}

	/** Get the number of parents */
	public int getParentCount() {
		// Adds 1 for a paired attribute. Example: paired, with a superclass count of 0, gives 1.
		return (hasTransformationDataAttribute != null? 1 : 0) + super.getParentCount();
	}

	/** Ascending (MITI attribute) */
	protected transient boolean aAscending = true;

	/** Set Ascending (MITI attribute) */
	public final void setAscending(boolean aAscending) { 
		this.aAscending = aAscending; 
	}

	/** Get Ascending (MITI attribute) */
	public final boolean getAscending() { return aAscending; }

	/** Position (MITI attribute) */
	protected transient int aPosition = 0;

	/** Set Position (MITI attribute) */
	public final void setPosition(int aPosition) { 
		this.aPosition = aPosition; 
	}

	/** Get Position (MITI attribute) */
	public final int getPosition() { return aPosition; }

	/** TransformationDataAttribute link */
	protected transient MIRTransformationDataAttribute hasTransformationDataAttribute = null;

	/** Add a TransformationDataAttribute. */
	public final void addTransformationDataAttribute(MIRTransformationDataAttribute transformationDataAttribute) {
		// Same check order as the attribute side: null, self, existing pairing on this item, then
		// an attribute already paired elsewhere.
		if (transformationDataAttribute == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"TransformationSortItem", "TransformationDataAttribute"}));
		}
		if (transformationDataAttribute._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"TransformationSortItem", "TransformationDataAttribute"}));
		}
		if (this.hasTransformationDataAttribute != null) {
			if(this.hasTransformationDataAttribute._equals(transformationDataAttribute)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"TransformationSortItem", "TransformationDataAttribute"}));
			}
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"TransformationSortItem", "TransformationDataAttribute"}));
		}
		if(transformationDataAttribute.hasTransformationSortItem != null) {
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"TransformationDataAttribute", "TransformationSortItem"}));
		}
		// Both references are set, so the attribute's getTransformationSortItem now returns this
		// item.
		this.hasTransformationDataAttribute = transformationDataAttribute;
		transformationDataAttribute.hasTransformationSortItem = this;
	}

	/** Get the TransformationDataAttribute. */
	public final MIRTransformationDataAttribute getTransformationDataAttribute() { return hasTransformationDataAttribute; }

	/** Remove the TransformationDataAttribute. */
	public final boolean removeTransformationDataAttribute() {
		// Clears the attribute's back-reference first; returns false when the item was unpaired.
		if(hasTransformationDataAttribute != null) {
			hasTransformationDataAttribute.hasTransformationSortItem = null;
			hasTransformationDataAttribute = null;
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
		// Built on first call; the Position and Ascending defaults registered here, 0 and true,
		// match the field initializers.
		if(metaClass == null) {
			metaClass = new MIRMetaClass(MIRElement.staticGetMetaClass(), MIRElementType.TRANSFORMATION_SORT_ITEM, "TransformationSortItem", false);
			new MIRMetaAttribute(metaClass, (short)490, "Position", "java.lang.Integer", null, 0);
			new MIRMetaAttribute(metaClass, (short)489, "Ascending", "java.lang.Boolean", null, true);
			new MIRMetaLink(metaClass, (short)1099, "TransformationDataAttribute", true, (byte)2, (short)255, (short)1100);
		}
		return metaClass;
	}
	/**
	 * Get the MetaClass object for this instance. 
	 */
	public MIRMetaClass getMetaClass() { 
		return staticGetMetaClass(); 
	}

	protected static final Comparator<MIRTransformationSortItem> ByPosition = new Comparator<MIRTransformationSortItem>() {
		public int compare(MIRTransformationSortItem o1, MIRTransformationSortItem o2) { 
			// The sign of the difference orders items by position. Example: positions 2 and 5 give
			// -3, so the item at position 2 sorts first; equal positions give 0.
			return o1.getPosition() - o2.getPosition(); 
		} };
}
