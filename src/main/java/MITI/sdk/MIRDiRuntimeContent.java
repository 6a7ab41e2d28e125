package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * Content element
 * @see MIRDiDesignContent
 * @see MIRContent
 * 
 */
public class MIRDiRuntimeContent extends MIRContent {
	
	public MIRDiRuntimeContent(){}
	
   /**
    * Copy constructor
    * @param source element to clone
    */
	public MIRDiRuntimeContent(MIRDiRuntimeContent source) {
		// Only what setFrom copies is taken from the source. The link fields declared in this
		// class stay unset, so the copy starts detached from any DiDesignContent.
		setFrom(source);
	}
	
	/**
	 * Creates a copy of the MIR Object.
	 */
   @Override
   public Object clone() {
   	// Builds the copy through the copy constructor instead of Object.clone, so the copy shares no
   	// link state with the original.
   	return new MIRDiRuntimeContent(this);
   }
	
	/**
	 * Returns the integer value that corresponds to this element type.
	 * @return meta type of MIRDiRuntimeContent elements
	 */
	public short getElementType() {
		// Must equal the type id passed to MIRMetaClass in staticGetMetaClass.
		return MIRElementType.DI_RUNTIME_CONTENT;
	}

	/**
	 * Returns the first parent MIRObject of this element.
    * The concept of parent is defined by the data model
    * @return parent, possibly null
	 */
	public MIRObject getParent() {
		// A linked DiDesignContent takes precedence over any parent known to the superclass.
		if (hasDiDesignContent != null) {
			return hasDiDesignContent;
		} else {
			return super.getParent();
		}
	}
	
	/**
	 * Returns the number of parent MIRObject of this element.
    * The concept of parent is defined by the data model
    * @return number of parents
	 */
	public int getParentCount() {
		int count = 0;
		if (hasDiDesignContent != null){
			count++;
		}
		// Adds the inherited parents to the DiDesignContent, so the result can exceed one.
		return count + super.getParentCount();
	}
	
	/**
	 * A DiRuntimeContent has at most one DiDesignContent.
	 */
	protected transient MIRDiDesignContent hasDiDesignContent = null;
	
	/**
	 * Connects with DiDesignContent in DiRuntimeContent.hasDiDesignContent setting a link with role DiDesignContent.
	 * DiDesignContent role is much like a parent of this MIRDiRuntimeContent in a containment relation.
	 * @param element DiDesignContent to adopt
	 */
	public final void addDiDesignContent(MIRDiDesignContent element) {
		if (element == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"DiRuntimeContent", "DiDesignContent"}));
		}
		if (element._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"DiRuntimeContent", "DiDesignContent"}));
		}
		// The link holds one value. Re-adding the same element and adding a different one fail
		// with different messages, and neither replaces the current link.
		if (hasDiDesignContent != null) {
			if (hasDiDesignContent._equals(element)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"DiRuntimeContent", "DiDesignContent"}));
			} else {
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"DiRuntimeContent", "DiDesignContent"}));
			}
		}
		
		// Every check has already passed, so a rejected add leaves both ends unchanged.
		hasDiDesignContent = element;
		// Keeps the inverse side in step; the design content's collection is created on first use.
		hasDiDesignContent.getDiRuntimeContentCollection().add(this);
		
	}

	/**
	 * Returns DiDesignContent parent of DiRuntimeContent
	 * @return DiDesignContent
	 */
	public final MIRDiDesignContent getDiDesignContent() {
		return hasDiDesignContent;
	}
	
	/**
	 * Removes DiDesignContent from DiRuntimeContent.hasDiDesignContent.
	 * DiDesignContent role is much like a parent of this MIRDiRuntimeContent in a containment relation.
	 * @return true if DiDesignContent is removed
	 */
	public final boolean removeDiDesignContent() {
		if (hasDiDesignContent != null) {
			// Detaches from the inverse collection first, while the back pointer is still
			// available to reach it.
			hasDiDesignContent.diRuntimeContents.remove(this);
			// If empty, set collection to null
			if (hasDiDesignContent.diRuntimeContents.isEmpty()) {
				// An emptied collection is dropped so that a null collection is the only form of
				// "no links" that other methods need to handle.
				hasDiDesignContent.diRuntimeContents = null;
			}
			hasDiDesignContent = null;
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * DiRuntimeContent belongs to many DiDesignContent.
	 */
	protected transient MIRObjectCollection<MIRDiDesignContent> executedByDiDesignContents = null;
	
   /**
    * Returns the executedByDiDesignContent collection, creating it if needed.
    * @return DiDesignContent for which this DiRuntimeContent can be executed by
    */
	protected MIRObjectCollection<MIRDiDesignContent> getExecutedByDiDesignContentCollection() {
		// Lazily creates the collection. Read paths never call this, so they do not allocate.
		executedByDiDesignContents = MIRObjectCollections.get(executedByDiDesignContents, MIRSdkCollection.Type.OBJECT);
		return executedByDiDesignContents;
	}
	
	/**
	 * Returns DiDesignContents for which this DiRuntimeContent can be executed by
	 * This collection can be empty but null checks must be made in the caller for safety reasons.
	 * NOTE: Sorted set.
	 * @return set of DiDesignContent for which this DiRuntimeContent can be executed by
	 */
	public SortedSet<MIRDiDesignContent> getExecutedByDiDesignContents() {
		return MIRObjectCollections.sortedSet(executedByDiDesignContents);
	}
	
	/**
	 * Connects with a new DiDesignContent in DiRuntimeContent.executedByDiDesignContent setting a link with role DiDesignContent.
	 * @param element MIRDiDesignContent to adopt
	 */
	public final void addExecutedByDiDesignContent(MIRDiDesignContent element) {
		if (element == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"DiRuntimeContent", "ExecutedByDiDesignContent"}));
		}
		if (element._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"DiRuntimeContent", "ExecutedByDiDesignContent"}));
		}
		// A null collection means no links exist, so a duplicate is impossible and the check is
		// skipped.
		if ((executedByDiDesignContents != null) && executedByDiDesignContents.contains(element)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"DiRuntimeContent", "ExecutedByDiDesignContent"}));
		}

		getExecutedByDiDesignContentCollection().add(element);
		// Both ends of this many-to-many link are updated, so each side can navigate to the other.
		element.getExecutedDiRuntimeContentCollection().add(this);
	}

	/**
	 * Returns the number of DiDesignContent for which this DiRuntimeContent can be executed by
	 * @return DiDesignContent count
	 */
	public final int getExecutedByDiDesignContentCount() {
		if (executedByDiDesignContents != null) {
			return executedByDiDesignContents.size();
		}
		return 0;
	}

	/**
	 * Tells whether a DiDesignContent is part of DiRuntimeContent.executedByDiDesignContent collection.
   * {@link #addExecutedByDiDesignContent(MIRDiDesignContent)}
	 * @param element element to test against
	 * @return true if element is in executedByDiDesignContent collection
	 */
	public final boolean containsExecutedByDiDesignContent(MIRDiDesignContent element) {
		if ((element != null) && (executedByDiDesignContents != null)) {
			return executedByDiDesignContents.contains(element);
		}
		return false;
	}
	
	/**
	 * Returns a DiDesignContent object given its name
	 * @param name element name to search for
	 * @return MIRDiDesignContent with given name
	 */
	public final MIRDiDesignContent getExecutedByDiDesignContent(String name) {
		if (executedByDiDesignContents != null) {
			return executedByDiDesignContents.get(name);
		}
		return null;
	}
	
	/**
	 * Returns the bare executedByDiDesignContent collection Iterator.
	 * The collection must not be modified by the Iterator. 
	 * Iterator remove() method must not be called.
	 * @return the collection Iterator, or an empty Iterator if there is no collection
	 */
	public final Iterator<MIRDiDesignContent> getExecutedByDiDesignContentIterator() {
		if (executedByDiDesignContents != null) {
			return executedByDiDesignContents.iterator();
		} 
		return MIRObjectCollections.emptySet().iterator();
	}

	/**
	 * Removes DiDesignContent object from DiRuntimeContent.executedByDiDesignContent collection.
   * {@link #addExecutedByDiDesignContent(MIRDiDesignContent)}
	 * @param element element to remove
	 * @return true if element is removed
	 */
	public final boolean removeExecutedByDiDesignContent(MIRDiDesignContent element) {
		if ((element != null) && (executedByDiDesignContents != null) && executedByDiDesignContents.remove(element)) {
			// The inverse side is touched only when this side actually held the element.
			element.executedDiRuntimeContents.remove(this);
			// If empty, set collection to null
			if (element.executedDiRuntimeContents.isEmpty()) {
				element.executedDiRuntimeContents = null;
			}
			if (executedByDiDesignContents.isEmpty()) {
				executedByDiDesignContents = null;
			}
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Removes all DiDesignContent object from DiRuntimeContent.executedByDiDesignContent collection.
   * {@link #addExecutedByDiDesignContent(MIRDiDesignContent)}
	 */
	public final void removeExecutedByDiDesignContents() {
		if (executedByDiDesignContents != null) {
			MIRDiDesignContent element;
			// The iterator's remove is never used. Each inverse collection is cleaned instead, and
			// the whole set is dropped once the loop ends.
			for (Iterator<MIRDiDesignContent> iterator = executedByDiDesignContents.iterator(); iterator.hasNext();) {
				element = iterator.next();
				element.executedDiRuntimeContents.remove(this);
				// If empty, set collection to null
				if (element.executedDiRuntimeContents.isEmpty()) {
					element.executedDiRuntimeContents = null;
				}
			}
			executedByDiDesignContents = null;
		}
	}
	
	/**
	 * Meta-Model object containing DiRuntimeContent attributes and links.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Meta-Model object containing DiRuntimeContent attributes and links.
	 * @return DiRuntimeContent meta-model
	 */
	public static MIRMetaClass staticGetMetaClass() {
       // The static field initializer calls this method. The null check makes any later call
       // return that same instance rather than build a new one.
       if (metaClass == null) {
           // Chains to the MIRContent meta-class so inherited attributes and links stay visible.
           // The id 283 must match getElementType.
           metaClass = new MIRMetaClass(MIRContent.staticGetMetaClass(), MIRElementType.DI_RUNTIME_CONTENT, "DiRuntimeContent", false);
           new MIRMetaLink(metaClass, (short)823, "DiDesignContent", true, (byte)2, (short)278, (short)820);
           new MIRMetaLink(metaClass, (short)866, "ExecutedByDiDesignContent", false, (byte)1, (short)278, (short)864);
       }
       return metaClass;
   }

	/**
	 * Returns the Meta-Model describing this element
	 * @return DiRuntimeContent meta-model
	 */
	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
	
   /**
	 * Rename link and attribute references.
	 */
	protected void _rename(String newName) {
 		// Collections are renamed in place while this object still has its old name, before
 		// super._rename applies the new one. This keeps name lookups such as
 		// getExecutedByDiDesignContent(name) consistent.
 		if(hasDiDesignContent != null) {
				hasDiDesignContent.diRuntimeContents.rename(this, newName);
	   	}
	 		if(executedByDiDesignContents != null) {
			for(Iterator<MIRDiDesignContent> iterator = executedByDiDesignContents.iterator(); iterator.hasNext();) {
				iterator.next().executedDiRuntimeContents.rename(this, newName);
			}
	   	}
		super._rename(newName);
	}

}
