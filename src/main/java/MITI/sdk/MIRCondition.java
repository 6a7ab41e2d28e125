package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * A <em>condition</em> is a structural feature with a Hide flag, linked to report items.
 *
 * @see MIRStructuralFeature
 * @see MIRReportItem
 */
public class MIRCondition extends MIRStructuralFeature {
	public MIRCondition() {
	}

	/**
	 * The copy takes attributes through setFrom only. This class does not copy report item links,
	 * so a clone starts unlinked.
	 */
	public MIRCondition(MIRCondition source) {
		setFrom(source);
	}

	@Override
	public Object clone() {
		return new MIRCondition(this);
	}

	@Override
	public short getElementType() {
		return MIRElementType.CONDITION;
	}

	/* ---------------- Condition -------------- */
	@Override
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
		// Hide is copied only when the source is a Condition (element type 84). Other sources
		// change only the inherited attributes.
		if(source.isInstanceOf(MIRElementType.CONDITION)) {
			setHide(((MIRCondition)source).getHide());
		}
	}

/* -------------- Attribute: Hide -------------- */

	protected transient boolean aHide = false;

	/**
	 * Sets the value of the Hide attribute.
	 * @param value The new value.
	 */
	public final void setHide(boolean value) {
		aHide = value;
	}

	/**
	 * Returns the value of the Hide attribute.
	 * @return The value of the Hide attribute.
	 */
	public final boolean getHide() {
		return aHide;
	}


/* -------------- Array: ReportItem -------------- */

	protected transient MIRObjectCollection<MIRReportItem> reportItems = null;

	protected MIRObjectCollection<MIRReportItem> getReportItemCollection() {
		reportItems = MIRObjectCollections.get(reportItems,MIRSdkCollection.Type.OBJECT);
		return reportItems;
	}

	/**
	 * Returns the complete ReportItem array.
	 *
	 * @return The ReportItem array.
	 */
	public SortedSet<MIRReportItem> getReportItems() {
		return MIRObjectCollections.sortedSet(reportItems);
	}

	/**
	 * Adds an element to the ReportItem array.
	 *
	 * @param value The element to add.
	 * @exception IllegalArgumentException Trying to add an invalid or already existing object.
	 */
	public final void addReportItem(MIRReportItem value) {
		if(value == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Condition", "ReportItem"}));
		if(value._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Condition", "ReportItem"}));
		// There is no ALREADY_LINKED check because the link is many-to-many: a report item may
		// hold several conditions.
		if(reportItems != null && reportItems.contains(value))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Condition", "ReportItem"}));

		getReportItemCollection().add(value);
		// Adds this condition to the report item's own collection as well, so both sides always
		// list each other.
		value.getConditionCollection().add(this);
	}

	/**
	 * Returns the number of elements in the ReportItem array.
	 * @return The number of elements in the ReportItem array.
	 */
	public final int getReportItemCount() {
		if (reportItems != null)
			return reportItems.size();
		else
			return 0;
	}

	/**
	 * Determines if the array contains a specified element.
	 *
	 * @param value The value to search for.
	 * @return True if the specified value is found in the array.
	 */
	public final boolean containsReportItem(MIRReportItem value) {
		if (value != null && reportItems != null)
			return reportItems.contains(value);
		return false;
	}

	/**
	 * Finds a specified element in the ReportItem array.
	 *
	 * @param key The element key to search for.
	 * @return The found element or null.
	 */
	public final MIRReportItem getReportItem(String key) {
		if (reportItems != null)
			return reportItems.get(key);
		return null;
	}

	/**
	 * Returns an Iterator of the ReportItem array.
	 *
	 * @return An Iterator of the ReportItem array.
	 */
	public final Iterator<MIRReportItem> getReportItemIterator() {
		if(reportItems != null)
			return reportItems.iterator();
		return MIRObjectCollections.emptySet().iterator();
	}

	/**
	 * Removes an element from the ReportItem array.
	 *
	 * @param value The element to remove.
	 * @return True if the specified value was successfully removed from the array.
	 */
	public final boolean removeReportItem(MIRReportItem value) {
		if (value != null && reportItems != null) {
			if(reportItems.remove(value)) {
				// Removes the reverse entry too. That collection becomes null when it empties,
				// keeping the null-when-empty rule on both sides.
				value.conditions.remove(this);
				if (value.conditions.isEmpty())
					value.conditions = null;
				if (reportItems.isEmpty())
					reportItems = null;
				return true;
			}
		}
		return false;
	}

	/**
	 * Removes all elements from the ReportItem array.
	 */
	public final void removeReportItems() {
		if (reportItems != null) {
			Iterator<MIRReportItem> it = reportItems.iterator();
			while(it.hasNext()) {
				MIRReportItem value = it.next();
				// Only each report item's collection is changed inside the loop, never reportItems
				// itself, so the iterator stays valid. reportItems is dropped afterwards.
				value.conditions.remove(this);
				if (value.conditions.isEmpty())
					value.conditions = null;
			}
			reportItems = null;
		}
	}


	private static MIRMetaClass metaClass = staticGetMetaClass();

	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRStructuralFeature.staticGetMetaClass(), MIRElementType.CONDITION, "Condition", false);
			new MIRMetaAttribute(metaClass, (short) 53, "Hide", "java.lang.Boolean", null, false);
			new MIRMetaLink(metaClass, (short) 374, "ReportItem", false, (byte) 1, (short) 124, (short) 373);
		}
		return metaClass;
	}

	@Override
	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}

	/**
	 * Renames the element and updates the new name in all linked report items.
	 *
	 * @param value The new value.
	 */
	@Override
	protected void _rename(String value) {
		// Runs before super._rename, so the old name is still in place while each report item's
		// conditions collection renames its entry.
		if (reportItems != null) {
			Iterator<MIRReportItem> it = reportItems.iterator();
			while(it.hasNext()) {
				MIRReportItem aValue = it.next();
				aValue.conditions.rename(this, value);
			}
		}

		super._rename(value);
	}

}
