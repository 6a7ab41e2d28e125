package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * Abstract class Diagram element is at most a child of {@link MIRDesignPackage}.
 * @see MIRDesignPackage, MIRModelElement, MIRPresentationElement
 * @see MIRModelObject
 * 
 */
public abstract class MIRDiagram extends MIRModelObject {
	
	/**
	 * Returns the integer value that corresponds to this element type.
	 * @return meta type of MIRDiagram elements
	 */
	public short getElementType() {
		// Must match the id tested in setFrom and the one given to MIRMetaClass in
		// staticGetMetaClass.
		return MIRElementType.DIAGRAM;
	}
   
   /**
    * Sets value from source no matter what concrete MIRObject it really is.
    * @param source MIRObject to set value from
    */
	public void setFrom(MIR_Object source) {
		super.setFrom(source);
		// Only a Diagram source supplies these attributes. Any other source copies just the
		// inherited part, and the casts below depend on this test.
		if (source.isInstanceOf(MIRElementType.DIAGRAM)) {
			setBackgroundColor(((MIRDiagram) source).getBackgroundColor());
			setMaxDefinitionLength(((MIRDiagram) source).getMaxDefinitionLength());
			setNotation(((MIRDiagram) source).getNotation());
		}
	}
	
	/**
	 * Returns the first parent MIRObject of this element.
    * The concept of parent is defined by the data model
    * @return parent, possibly null
	 */
	public MIRObject getParent() {
		if (hasDesignPackage != null) {
			return hasDesignPackage;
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
		if (hasDesignPackage != null){
			count++;
		}
		return count + super.getParentCount();
	}
	
	/**
	 * Diagram has the background color set.
	 */
	protected transient int aBackgroundColor = 16777215;
	
   /**
    * Sets the attribute.
    * Diagram has the background color set.
    * @param value
    */
	public final void setBackgroundColor(int value) {
		aBackgroundColor = value;
	}

   /**
    * Returns the attribute value.
    * Diagram has the background color set.
    * @return attribute value
    */
	public final int getBackgroundColor() {
		return aBackgroundColor;
	}
	
	/**
	 * Maximum definition length of this Diagram.
	 */
	protected transient int aMaxDefinitionLength = 40;
	
   /**
    * Sets the attribute.
    * Maximum definition length of this Diagram.
    * @param value
    */
	public final void setMaxDefinitionLength(int value) {
		aMaxDefinitionLength = value;
	}

   /**
    * Returns the attribute value.
    * Maximum definition length of this Diagram.
    * @return attribute value
    */
	public final int getMaxDefinitionLength() {
		return aMaxDefinitionLength;
	}
	
	/**
	 * Type of notation used for this Diagram
	 */
	protected transient byte aNotation = 0;
	
   /**
    * Sets the attribute.
    * Type of notation used for this Diagram
    * @param value
    */
	public final void setNotation(byte value) {
		aNotation = value;
	}
	
   /**
    * Returns the attribute value.
    * Type of notation used for this Diagram
    * @return attribute value
    */
	public final byte getNotation() {
		return aNotation;
	}
	
	/**
	 * A Diagram is the default of at most one DesignPackage.
	 */
	protected transient MIRDesignPackage hasDefaultOfDesignPackage = null;
	
	/**
	 * Connects with DesignPackage in Diagram.DefaultOfDesignPackage setting a link with role DesignPackage.
    * Also sets this Diagram as the default Diagram of the DesignPackage.
	 * @param element DesignPackage to adopt
	 */
	public final void addDefaultOfDesignPackage(MIRDesignPackage element) {
		if (element == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Diagram", "DefaultOfDesignPackage"}));
		}
		if (element._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Diagram", "DefaultOfDesignPackage"}));
		}
		// This side holds at most one package. The same package fails as a duplicate, and a
		// different one fails as already linked.
		if (hasDefaultOfDesignPackage != null) {
			if (hasDefaultOfDesignPackage._equals(element)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Diagram", "DefaultOfDesignPackage"}));
			} else {
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Diagram", "DefaultOfDesignPackage"}));
			}
		}
		// The DesignPackage must not have a default Diagram yet
	 	if (element.hasDefaultDiagram != null){
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"DesignPackage", "DefaultDiagram"}));
		}
		
		// Both ends are assigned only after every check passes, so a rejected call changes
		// nothing.
		hasDefaultOfDesignPackage = element;
		// The inverse end is a single field, not a collection, so it is assigned directly.
		hasDefaultOfDesignPackage.hasDefaultDiagram = this;
		
	}

	/**
	 * Returns the DesignPackage this Diagram is the default of
	 * @return DesignPackage
	 */
	public final MIRDesignPackage getDefaultOfDesignPackage() {
		return hasDefaultOfDesignPackage;
	}
	
	/**
	 * Removes DesignPackage from Diagram.DefaultOfDesignPackage.
    * Also clears the default Diagram of the DesignPackage.
	 * @return true if DesignPackage is removed
	 */
	public final boolean removeDefaultOfDesignPackage() {
		if (hasDefaultOfDesignPackage != null) {
			// Clears the package's end first so the package never keeps pointing at a diagram that
			// no longer claims it.
			hasDefaultOfDesignPackage.hasDefaultDiagram = null;
			hasDefaultOfDesignPackage = null;
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * A Diagram has at most one DesignPackage.
	 */
	protected transient MIRDesignPackage hasDesignPackage = null;
	
	/**
	 * Connects with DesignPackage in Diagram.DesignPackage setting a link with role DesignPackage.
	 * DesignPackage role is much like a parent of this MIRDiagram in a containment relation.
	 * @param element DesignPackage to adopt
	 */
	public final void addDesignPackage(MIRDesignPackage element) {
		if (element == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Diagram", "DesignPackage"}));
		}
		if (element._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Diagram", "DesignPackage"}));
		}
		if (hasDesignPackage != null) {
			if (hasDesignPackage._equals(element)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Diagram", "DesignPackage"}));
			} else {
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Diagram", "DesignPackage"}));
			}
		}
		// Sibling names are checked only when the package already has diagrams. A null collection
		// means there are no siblings to collide with.
		if (element.diagrams != null
         && !element._allowName(element.diagrams, this)) {
         // The message reports the package path and this diagram's current name.
         throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage(new Object[]{"DesignPackage", element.getPath(), "Diagram", "Object", getName()}));
      }
		
		hasDesignPackage = element;
		// The parent's collection is created on first use, then this diagram is added to it.
		hasDesignPackage.getDiagramCollection().add(this);
		
	}

	/**
	 * Returns DesignPackage parent of Diagram
	 * @return DesignPackage
	 */
	public final MIRDesignPackage getDesignPackage() {
		return hasDesignPackage;
	}
	
	/**
	 * Removes DesignPackage from Diagram.DesignPackage.
	 * DesignPackage role is much like a parent of this MIRDiagram in a containment relation.
	 * @return true if DesignPackage is removed
	 */
	public final boolean removeDesignPackage() {
		if (hasDesignPackage != null) {
			// Detaches from the package's collection while the back pointer is still available.
			hasDesignPackage.diagrams.remove(this);
			// If empty, set collection to null
			if (hasDesignPackage.diagrams.isEmpty()) {
				// An emptied collection is dropped so that null remains the single representation
				// of "no diagrams".
				hasDesignPackage.diagrams = null;
			}
			hasDesignPackage = null;
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Diagram belongs to many ModelElement.
	 */
	protected transient MIRObjectCollection<MIRModelElement> modelElements = null;
	
   /**
    * Returns the ModelElement collection, creating it if needed.
    * @return list of ModelElement
    */
	protected MIRObjectCollection<MIRModelElement> getModelElementCollection() {
		modelElements = MIRObjectCollections.get(modelElements, MIRSdkCollection.Type.OBJECT);
		return modelElements;
	}
	
	/**
	 * Returns ModelElements shown on Diagram
	 * This collection can be empty but null checks must be made in the caller for safety reasons.
	 * NOTE: Sorted set.
	 * @return set of ModelElement shown on Diagram
	 */
	public SortedSet<MIRModelElement> getModelElements() {
		return MIRObjectCollections.sortedSet(modelElements);
	}
	
	/**
	 * Connects with a new ModelElement in Diagram.ModelElement setting a link with role ModelElement.
	 * @param element MIRModelElement to adopt
	 */
	public final void addModelElement(MIRModelElement element) {
		if (element == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Diagram", "ModelElement"}));
		}
		if (element._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Diagram", "ModelElement"}));
		}
		// Duplicates are rejected on this side only. The inverse add below relies on the two sides
		// always being in step.
		if ((modelElements != null) && modelElements.contains(element)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Diagram", "ModelElement"}));
		}

		// The many-to-many link is recorded on both ends. This diagram's collection is filled
		// first, then the model element's.
		getModelElementCollection().add(element);
		element.getDiagramCollection().add(this);
	}

	/**
	 * Returns the number of ModelElements shown on Diagram
	 * @return ModelElement count
	 */
	public final int getModelElementCount() {
		if (modelElements != null) {
			return modelElements.size();
		}
		return 0;
	}

	/**
	 * Tells whether a ModelElement is part of Diagram.ModelElement collection.
   * {@link #addModelElement(MIRModelElement)}
	 * @param element element to test against
	 * @return true if element is in ModelElement collection
	 */
	public final boolean containsModelElement(MIRModelElement element) {
		if ((element != null) && (modelElements != null)) {
			return modelElements.contains(element);
		}
		return false;
	}
	
	/**
	 * Returns a ModelElement object given its name
	 * @param name element name to search for
	 * @return MIRModelElement with given name
	 */
	public final MIRModelElement getModelElement(String name) {
		if (modelElements != null) {
			return modelElements.get(name);
		}
		return null;
	}
	
	/**
	 * Returns the bare ModelElement collection Iterator.
	 * The collection must not be modified by the Iterator. 
	 * Iterator remove() method must not be called.
	 * @return the collection Iterator, or an empty Iterator if there is no collection
	 */
	public final Iterator<MIRModelElement> getModelElementIterator() {
		if (modelElements != null) {
			return modelElements.iterator();
		} 
		return MIRObjectCollections.emptySet().iterator();
	}

	/**
	 * Removes ModelElement object from Diagram.ModelElement collection.
   * {@link #addModelElement(MIRModelElement)}
	 * @param element element to remove
	 * @return true if element is removed
	 */
	public final boolean removeModelElement(MIRModelElement element) {
		if ((element != null) && (modelElements != null) && modelElements.remove(element)) {
			// The inverse side is cleaned only when this side really held the element.
			element.diagrams.remove(this);
			// If empty, set collection to null
			if (element.diagrams.isEmpty()) {
				element.diagrams = null;
			}
			// An emptied collection is dropped so that the count and iterator methods take their
			// null path.
			if (modelElements.isEmpty()) {
				modelElements = null;
			}
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Removes all ModelElement object from Diagram.ModelElement collection.
   * {@link #addModelElement(MIRModelElement)}
	 */
	public final void removeModelElements() {
		if (modelElements != null) {
			MIRModelElement element;
			// The collection being iterated is never modified during the loop. It is discarded as
			// a whole afterwards.
			for (Iterator<MIRModelElement> iterator = modelElements.iterator(); iterator.hasNext();) {
				element = iterator.next();
				element.diagrams.remove(this);
				// If empty, set collection to null
				if (element.diagrams.isEmpty()) {
					element.diagrams = null;
				}
			}
			modelElements = null;
		}
	}
	
	/**
	 * Diagram contains many PresentationElements.
	 */
	protected transient MIRObjectCollection<MIRPresentationElement> presentationElements = null;
	
   /**
    * Returns the PresentationElement collection, creating it if needed.
    * @return list of PresentationElement
    */
	protected MIRObjectCollection<MIRPresentationElement> getPresentationElementCollection() {
		presentationElements = MIRObjectCollections.get(presentationElements, MIRSdkCollection.Type.OBJECT);
		return presentationElements;
	}
	
	/**
	 * Returns PresentationElements part of this Diagram
	 * This collection can be empty but null checks must be made in the caller for safety reasons.
	 * NOTE: Sorted set.
	 * @return set of PresentationElement part of this Diagram
	 */
	public SortedSet<MIRPresentationElement> getPresentationElements() {
		return MIRObjectCollections.sortedSet(presentationElements);
	}
	
	/**
	 * Connects with a new PresentationElement in Diagram.PresentationElement setting a link with role PresentationElement.
	 * PresentationElement role is much like a child of this MIRDiagram in a containment relation.
	 * @param element MIRPresentationElement to adopt
	 */
	public final void addPresentationElement(MIRPresentationElement element) {
		if (element == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Diagram", "PresentationElement"}));
		}
		if (element._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Diagram", "PresentationElement"}));
		}
		// A presentation element belongs to at most one diagram. This test runs before the
		// duplicate test, so re-adding an element already in this diagram reports ALREADY_LINKED,
		// not CANNOT_ADD_TWICE.
		if (element.hasDiagram != null) {
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"PresentationElement", "Diagram"}));
		}
		if ((presentationElements != null) && presentationElements.contains(element)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Diagram", "PresentationElement"}));
		}

		// The child holds only a back pointer, with no collection, so one assignment completes the
		// inverse end.
		getPresentationElementCollection().add(element);
		element.hasDiagram = this;
	}

	/**
	 * Returns the number of PresentationElements part of this Diagram
	 * @return PresentationElement count
	 */
	public final int getPresentationElementCount() {
		if (presentationElements != null) {
			return presentationElements.size();
		}
		return 0;
	}

	/**
	 * Tells whether a PresentationElement is part of Diagram.PresentationElement collection.
   * {@link #addPresentationElement(MIRPresentationElement)}
	 * @param element element to test against
	 * @return true if element is in PresentationElement collection
	 */
	public final boolean containsPresentationElement(MIRPresentationElement element) {
		if ((element != null) && (presentationElements != null)) {
			return presentationElements.contains(element);
		}
		return false;
	}
	
	/**
	 * Returns a PresentationElement object given its name
	 * @param name element name to search for
	 * @return MIRPresentationElement with given name
	 */
	public final MIRPresentationElement getPresentationElement(String name) {
		if (presentationElements != null) {
			return presentationElements.get(name);
		}
		return null;
	}
	
	/**
	 * Returns the bare PresentationElement collection Iterator.
	 * The collection must not be modified by the Iterator. 
	 * Iterator remove() method must not be called.
	 * @return the collection Iterator, or an empty Iterator if there is no collection
	 */
	public final Iterator<MIRPresentationElement> getPresentationElementIterator() {
		if (presentationElements != null) {
			return presentationElements.iterator();
		} 
		return MIRObjectCollections.emptySet().iterator();
	}

	/**
	 * Removes PresentationElement object from Diagram.PresentationElement collection.
   * {@link #addPresentationElement(MIRPresentationElement)}
	 * @param element element to remove
	 * @return true if element is removed
	 */
	public final boolean removePresentationElement(MIRPresentationElement element) {
		if ((element != null) && (presentationElements != null) && presentationElements.remove(element)) {
			// Only the back pointer needs clearing, because the child has no collection pointing
			// back.
			element.hasDiagram = null;
			if (presentationElements.isEmpty()) {
				presentationElements = null;
			}
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Removes all PresentationElement object from Diagram.PresentationElement collection.
   * {@link #addPresentationElement(MIRPresentationElement)}
	 */
	public final void removePresentationElements() {
		if (presentationElements != null) {
			// Every child's back pointer is cleared before the collection is dropped. Otherwise
			// children would still report this diagram.
			for (Iterator<MIRPresentationElement> iterator = presentationElements.iterator(); iterator.hasNext();) {
				iterator.next().hasDiagram = null;
			}
			presentationElements = null;
		}
	}
	
	/**
	 * Meta-Model object containing Diagram attributes and links.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Meta-Model object containing Diagram attributes and links.
	 * @return Diagram meta-model
	 */
	public static MIRMetaClass staticGetMetaClass() {
       if (metaClass == null) {
           metaClass = new MIRMetaClass(MIRModelObject.staticGetMetaClass(), MIRElementType.DIAGRAM, "Diagram", true);
           new MIRMetaAttribute(metaClass, (short)459, "Notation", "java.lang.Byte", MIRNotationType.class, (byte)0);
           new MIRMetaAttribute(metaClass, (short)458, "MaxDefinitionLength", "java.lang.Integer", null, 40);
           new MIRMetaAttribute(metaClass, (short)506, "BackgroundColor", "java.lang.Integer", null, 16777215);
           new MIRMetaLink(metaClass, (short)273, "DefaultOfDesignPackage", true, (byte)0, (short)9, (short)309);
           new MIRMetaLink(metaClass, (short)88, "DesignPackage", true, (byte)2, (short)9, (short)196);
           new MIRMetaLink(metaClass, (short)89, "ModelElement", false, (byte)0, (short)12, (short)181);
           new MIRMetaLink(metaClass, (short)90, "PresentationElement", false, (byte)3, (short)61, (short)210);
       }
       return metaClass;
   }

	/**
	 * Returns the Meta-Model describing this element
	 * @return Diagram meta-model
	 */
	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
	
	/**
	 * Returns true if name if valid, else false.
	 * It is allowed to set this object name to the provided string.
	 *
	 * @return name allowed
	 */
	protected boolean _isValidName(){
		// The expression is true when there is no package or the package accepts the name among
		// its diagrams. Only a rejection returns false here; every other case falls through to the
		// inherited rules.
		if ((hasDesignPackage == null 
         || hasDesignPackage._allowName(hasDesignPackage.diagrams, this)) == false){
   		return false;
		}
      return super._isValidName();
	}
	
   /**
	 * Rename link and attribute references.
	 */
	protected void _rename(String newName) {
 		// Entries keyed by name are renamed in the package's collection and in each model
 		// element's collection before super._rename changes the name itself.
 		if(hasDesignPackage != null) {
				hasDesignPackage.diagrams.rename(this, newName);
	   	}
	 		if(modelElements != null) {
			for(Iterator<MIRModelElement> iterator = modelElements.iterator(); iterator.hasNext();) {
				iterator.next().diagrams.rename(this, newName);
			}
	   	}
		super._rename(newName);
	}

}
