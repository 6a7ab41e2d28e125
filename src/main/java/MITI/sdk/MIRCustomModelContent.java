package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * The class representing MIR objects of type CustomModelContent.
 */
public class MIRCustomModelContent 
extends MIRStoreContent 
{
	
	/**
	 * Creates an empty CustomModelContent.
	 */
	public MIRCustomModelContent() {
		super();
	}
	
	/**
	 * Creates a CustomModelContent with its values set from another one.
	 * @param anElement the CustomModelContent to copy the values from
	 */
	public MIRCustomModelContent(MIRCustomModelContent anElement) {
		// The implicit super constructor runs first, then setFrom copies the inherited values and
		// WorkflowSettings.
		setFrom(anElement);
	}
	
	public Object clone() {
		MIRCustomModelContent element = new MIRCustomModelContent(this);
		return element;
	}
	
	/**
	 * Used for access optimization in containers.
	 * @return the MIR identifier for the class
	 * @see MITI.sdk.MIRObject#getElementType()
	 */
	public short getElementType() {
		// Must stay equal to the id used in staticGetMetaClass and in the isInstanceOf check in
		// setFrom.
		return MIRElementType.CUSTOM_MODEL_CONTENT;
	}
	
	/**
	 * Sets the object's values from another object.  The WorkflowSettings attribute is
	 * copied when the other object is a CustomModelContent.
	 * @param anElement the object to copy the values from.
	 *
	 * @see MIRStoreContent#setFrom(MIR_Object)
	 */
	public void setFrom(MIR_Object anElement) {
		// Inherited values are copied first, so anElement may be any MIR_Object, not only a
		// CustomModelContent.
		super.setFrom(anElement);
		// Guards the cast below; for other types only the inherited values are copied.
		if (anElement.isInstanceOf(MIRElementType.CUSTOM_MODEL_CONTENT)) {
			// Goes through the setter, so a null value from the source is stored as an empty
			// string.
			setWorkflowSettings(((MIRCustomModelContent)anElement).getWorkflowSettings());
		}
	}

	/**
	 * Value of the WorkflowSettings attribute, never null.
	 *
	 * @see MIRCustomModelContent#getWorkflowSettings()
         *      {@link #setWorkflowSettings(String) setWorkflowSettings()}
	 */
	protected transient String aWorkflowSettings = "";
	
	/**
	 * Setter for the WorkflowSettings attribute; null is stored as an empty string.
	 * @param workflowSettings the new attribute value.
	 *
	 * @see MIRCustomModelContent#getWorkflowSettings()
         *      {@link #aWorkflowSettings}
	 */
	public final void setWorkflowSettings(String workflowSettings) {
		// Null is normalized to "" so getWorkflowSettings never returns null, matching the ""
		// default in the meta attribute.
		if (workflowSettings == null) {
			this.aWorkflowSettings = "";
		} else {
			this.aWorkflowSettings = workflowSettings;
		}
	}
	
	/**
	 * Getter for the WorkflowSettings attribute.
	 * @return attribute value
	 *
	 * @see MIRCustomModelContent#setWorkflowSettings(String)
         *      {@link #aWorkflowSettings}
	 */
	public final String getWorkflowSettings() {
		return aWorkflowSettings;
	}

	/** 
	 * The collection used to contain the ModelGroups for CustomModelContent.modelGroups
	 * on-demand.
	 */
	protected transient MIRObjectCollection<MIRModelGroup> modelGroups = null; // initially empty
	
	/**
	 * Adds any supporting collections, as needed, for the ModelGroups
	 */
	protected MIRObjectCollection<MIRModelGroup> getModelGroupCollection() {
		// Created on first use; removal sets it back to null once empty, so readers must handle
		// null.
		modelGroups = MIRObjectCollections.get(modelGroups, MIRSdkCollection.Type.OBJECT);
		return modelGroups;
	}

	/**
	 * Gets a set with all of the child ModelGroups.
	 * @return a list of ModelGroups
	 */
	public SortedSet<MIRModelGroup> getModelGroups() {
		return MIRObjectCollections.sortedSet(modelGroups);
	}
	
	/**
	 * Adds an ModelGroup to this CustomModelContent and sets the ModelGroup's
	 * hasCustomModelContent link to this CustomModelContent.
	 * <P>Link restrictions checked are:
	 * <OL>
	 * <LI> the added ModelGroup is not null.
	 * <LI> the added ModelGroup is not this object.
	 * <LI> the added ModelGroup is not already linked to a CustomModelContent.
	 * <LI> the added ModelGroup is not already a child of this CustomModelContent.
	 * </OL>
	 * @param anElement the ModelGroup to be added.
	 */
	public final void addModelGroup(MIRModelGroup anElement) {
		if (anElement == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "CustomModelContent", "ModelGroup" }));
		}
		if (anElement._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "CustomModelContent", "ModelGroup" }));
		}
		// A ModelGroup may belong to only one CustomModelContent at a time.
		if (anElement.hasCustomModelContent != null) {
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "ModelGroup", "CustomModelContent" }));
		}
		if (modelGroups != null) {
		if (modelGroups.contains(anElement)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "CustomModelContent", "ModelGroup" }));
		}
		}
		// The collection is updated before the back link; if add throws, the group's link stays
		// null.
		getModelGroupCollection().add(anElement);
		anElement.hasCustomModelContent = this;
	}
	
	
	/**
	 * Gets the CustomModelContent's modelGroups child objects' count.
	 * @return a count of the number of objects
	 */
	public final int getModelGroupCount() {
		if (modelGroups != null) {
		return modelGroups.size();
		} else {
			return 0;
		}
	} // end getModelGroupCount
	
	/**
	 * Checks if the provided ModelGroup is a child of this CustomModelContent.
	 * @param anElement the ModelGroup to be checked.
	 * @return true if the ModelGroup is contained in modelGroups.
	 */
	public final boolean containsModelGroup(MIRModelGroup anElement) {
		if ((anElement == null) || (modelGroups == null)) {
			return false;
		}
		return modelGroups.contains(anElement);
	} // end containsModelGroup
	
	/**
	 * @return member modelGroups matching the name
	 */
	public final MIRModelGroup getModelGroup(String aName) {
		if (modelGroups != null) {
			return modelGroups.get(aName);
		} else {
			return null;
		}
	} // end getModelGroup()
	
	/**
	 * Gets an Iterator over the modelGroups child objects.
	 * @return a Iterator for iterating.
	 */
	public final Iterator<MIRModelGroup> getModelGroupIterator() {
		if (modelGroups != null) {
			return modelGroups.iterator();
		} else {
			return MIRObjectCollections.<MIRModelGroup>emptySet().iterator();
		}
	} // end getModelGroupIterator()
	
	/**
	 * Removes a ModelGroup from this CustomModelContent and resets the ModelGroup's
	 * hasCustomModelContent link.
	 * @param anElement the ModelGroup to be removed.
	 * @return true if the ModelGroup was removed
	 */
	public final boolean removeModelGroup(MIRModelGroup anElement) {
		if ((anElement == null) || (modelGroups == null)) {
			return false;
		}
		if (modelGroups.remove(anElement)) {
			// The back link is cleared only if the group was really in this collection.
			anElement.hasCustomModelContent = null;
			// Restores the null state that the count, lookup and iterator methods expect.
			if (modelGroups.isEmpty()) {
				modelGroups = null;
			}
			return true;
		}
		return false;
	} // end removeModelGroup()
	
	/**
	 * Removes all ModelGroups from this CustomModelContent and resets each ModelGroup's
	 * hasCustomModelContent link.
	 */
	public final void removeModelGroups() {
		if (modelGroups != null) {
			// Each group's back link is cleared before the collection is discarded.
			Iterator<MIRModelGroup> modelGroupsIter = modelGroups.iterator();
			while (modelGroupsIter.hasNext()) {
				modelGroupsIter.next().hasCustomModelContent = null;
			}
			modelGroups = null;
		}
	} // end removeModelGroups()

	/**
	 * The MIRMetaClass describing this class.
	 * @see MIRCustomModelContent#getMetaClass()
	 * @see MIRCustomModelContent#staticGetMetaClass()
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();
	
	/**
	 * Used by getMetaClass() and to fully define the MIRMetaClass.
	 * This assumes parent objects are already bound in MIRMetaClass.
	 * @return the MIRMetaClass which captures all of the MIR Stream definition for
	 * this class.
	 * @see MIRCustomModelContent#getMetaClass()
	 * @see MIRCustomModelContent#metaClass
	 */
	public static MIRMetaClass staticGetMetaClass() {
		// Built once on first call, including during static initialization of metaClass.
		if (metaClass == null) {
			// The MIRStoreContent metaclass is obtained first, and 360 must match getElementType
			// and setFrom.
			metaClass = new MIRMetaClass(MIRStoreContent.staticGetMetaClass(), MIRElementType.CUSTOM_MODEL_CONTENT, "CustomModelContent", false);
			// The default "" matches the initial field value and the setter's null handling.
			new MIRMetaAttribute(  // workflowSettings
								metaClass, // parent object
								(short) 529, // stream name
								"WorkflowSettings", // full name
								"java.lang.String", // value class name
								null, // nls description
								"" // default value
					);
			new MIRMetaLink (  // modelGroups of CustomModelContent that maps to customModelContent of ModelGroup
								metaClass, // parent object
								(short) 1160, // stream id descriptor
								"ModelGroup", // name descriptor
								false, // isExplicitly bound
								(byte) 3, // type
								(short) 373, // link type
								(short) 1161 // inverse id
						);
		}
		return metaClass;
	}
	
	/**
	 * Used to access the MIRObject's description at runtime.
	 * Instances would get the correct child/more specific class in a grand-child's call, if not overridden.
	 * @return the MIRMetaClass which captures all of the MIR Stream definition for
	 * this class or one of its children.
	 * @see MIRCustomModelContent#staticGetMetaClass()
	 * @see MIRCustomModelContent#metaClass
	 */
	public MIRMetaClass getMetaClass() {
		// Names this class explicitly; a subclass must override to report its own metaclass.
		return MIRCustomModelContent.staticGetMetaClass();
	}

} // end MIRCustomModelContent
