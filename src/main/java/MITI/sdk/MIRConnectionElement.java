package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * The ConnectionElement class is relevant to all Connector packages. It contains the concept of a DataStore element. In other words an object that can preview data. 
 * For example a Table, View or Query.
 *
 */
public class MIRConnectionElement extends MIRElement {

	/**
	 * Construct a new object with default attribute values.
	 */
	public MIRConnectionElement() {
	}

	/**
	 * Construct a new object from a template.
	 * @param object the template for constructing the object
	 */
	public MIRConnectionElement(final MIRConnectionElement object) {
		// The copy constructor goes through setFrom, so only attributes are copied. The new object
		// starts with no DefinedElement, DomainOfFeature or StoreConnection links.
		setFrom(object);
	}

	/**
	 * Create a clone of this object.
	 */
	public Object clone() {
		// The clone is built by the copy constructor, so it carries attributes only and is not
		// attached to any parent or children.
		return new MIRConnectionElement(this);
	}

	/**
	 * Indicates the type of this object.
	 */
	public short getElementType() { return MIRElementType.CONNECTION_ELEMENT; }

	/** 
	* Set the attribute values of this object from another. The internal link references cannot be set as they are implicilty connected to their parent object.
	*
	* @param object An object from which attributes will be copied.
	*
	*/
	public void setFrom(final MIR_Object object) {

		// Inherited attributes are copied first. ExternalId is copied only when the source passes
		// the type 317 check below. A source without it leaves this object's ExternalId unchanged.
		super.setFrom(object);

		if (object.isInstanceOf(MIRElementType.CONNECTION_ELEMENT)) {

			// This cast depends on the isInstanceOf check above. Keep the two together.
			final MIRConnectionElement from = (MIRConnectionElement) object;

			setExternalId(from.getExternalId());
		}
	}

	/**
	 * Get the parent container of this object.
	 */
	public MIRObject getParent() {

		// A StoreConnection link takes precedence as the parent. The inherited lookup is used only
		// when no StoreConnection is set.
		if (hasStoreConnection != null) return hasStoreConnection;

		return super.getParent();
	}

	/**
	 * Get the number of parent containers this object has.
	 */
	public int getParentCount() {
		// The StoreConnection link adds one to whatever the superclass counts. For example, a
		// linked StoreConnection plus a superclass count of 1 gives 2.
		return 	(hasStoreConnection != null ? 1 : 0) + super.getParentCount();
	}	

	// ATTRIBUTES

	/**
	 * <p>This is the physical name required in the underlying data store to access the table.</p>
	 */
	protected transient String aExternalId = "";

	/**
	 * Set the ExternalId attribute.
	 * @param object	the new value for the attribute 
	 * @see #getExternalId
	 */
	public final void setExternalId(final String object) {
	    // Null is stored as the empty string, so this setter never leaves aExternalId null.
	    if (object == null) {
	        aExternalId = "";
	    }
	    else {
	        aExternalId = object;
	    }
	}

	/** 
	 * Get the attribute value for ExternalId.
	 * <p>This is the physical name required in the underlying data store to access the table.</p>
	 *
	 * @return The attribute value
	 * @see #setExternalId
	 */
	public final String getExternalId() {
		return aExternalId;
	}

	// LINKS

	/**
	 * This is a sub-object of the parent ConnectionElement
	 */
	protected transient MIRObjectCollection<MIRElement> definedElements = null;

	/**
	 * Get the link collection for the DefinedElement links.
	 * @see #addDefinedElement
	 * @see MIRElement
	 */
	protected MIRObjectCollection<MIRElement> getDefinedElementCollection() {

		// The field is reassigned from MIRObjectCollections.get. Code that needs a collection to
		// add to must call this method rather than read the field, which may be null.
		definedElements = MIRObjectCollections.get(definedElements, MIRSdkCollection.Type.OBJECT);

		return definedElements;
	}

	/**
	 * Get the sorted set of DefinedElements.
	 * @return SortedSet&lt;MIRElement&gt; of DefinedElements.
	 * @see #addDefinedElement
	 * @see MIRElement
	 */
	public SortedSet<MIRElement>	getDefinedElements() {
		// The field is passed even when it is null. No child was ever added, or the last one was
		// removed.
		return MIRObjectCollections.sortedSet(definedElements);
	}

	/** 
	 * Add a sub-object of type MIRElement.
	 *
	 * @param object The new object
	 * @exception IllegalArgumentException An attempt was made to add either a null object or the object already has a link to a ConnectionElement.
	 * @see #getDefinedElementCollection
	 * @see #getDefinedElements
	 * @see #getDefinedElement
	 * @see #getDefinedElementIterator
	 * @see #containsDefinedElement
	 * @see #removeDefinedElement
	 * @see #removeDefinedElements
	 * @see #getDefinedElementCount    
	 *
	 */
	public final void	 addDefinedElement(final MIRElement object) {

		// The checks run in a fixed order and the first failure decides the message. Adding sets
		// the child's owner to this, so re-adding an element already here fails the ownership
		// check and reports ALREADY_LINKED, not CANNOT_ADD_TWICE.
		if (object == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ConnectionElement", "DefinedElement"));
		else if (object._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ConnectionElement", "DefinedElement"));
		else if (object.hasDefinedByConnectionElement != null)
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Element", "DefinedByConnectionElement"));
		else if ((definedElements != null) && (definedElements.contains(object)))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ConnectionElement", "DefinedElement"));
		else {		

			// Both sides of the link change together. The child joins this collection and records
			// this as its owner. The two remove methods undo both.
			getDefinedElementCollection().add(object);
			object.hasDefinedByConnectionElement = this;
		}
	}

	/** 
	 * Get the number of children of type MIRElement.
	 *
	 * @return The number of children.
	 * @see #getDefinedElementCollection
	 * @see #getDefinedElements
	 * @see #getDefinedElement
	 * @see #getDefinedElementIterator
	 * @see #containsDefinedElement
	 * @see #addDefinedElement
	 * @see #removeDefinedElement
	 * @see #removeDefinedElements
     *
	 */
	public final int getDefinedElementCount() {

		// A null collection means no children, so the count is 0.
		if (definedElements != null) {
			return definedElements.size();
		}
		else {
			return 0;
		}
	}

	/** 
	 * Check if a object is included as a child of type MIRElement.
	 *
	 * @param object The object to search for.
	 * @return true if a matching object is found, otherwise false.
	 * @see #getDefinedElementCollection
	 * @see #getDefinedElements
	 * @see #getDefinedElement
	 * @see #getDefinedElementIterator
	 * @see #addDefinedElement
	 * @see #removeDefinedElement
	 * @see #removeDefinedElements
	 * @see #getDefinedElementCount
     *
	 */
	public final boolean containsDefinedElement(final MIRElement object) {

		// A null argument or a missing collection answers false rather than throwing.
		if ((object != null) && (definedElements != null)) 
			return definedElements.contains(object);
		else 
			return false;
	}

	/** 
	 * Get a child implementing the MIRElement interface.
	 *
	 * @param name The name of the required object.
	 * @return The search result, otherwise null if no match is found.
	 * @see #getDefinedElementCollection
	 * @see #getDefinedElements
	 * @see #getDefinedElementIterator
	 * @see #containsDefinedElement
	 * @see #addDefinedElement
	 * @see #removeDefinedElement
	 * @see #removeDefinedElements
	 * @see #getDefinedElementCount
     *
	 */
	public final MIRElement getDefinedElement(final String name) {

		if (definedElements != null) {
			// The lookup is by name. It returns null when the collection has never been created.
			return definedElements.get(name);
		}
		else {
			return null;
		}
	}

	/** 
	 * Get an iterator to the children implementing the MIRElement interface.
	 * 
	 *@return Iterator of Elements.
	 * @see #getDefinedElementCollection
	 * @see #getDefinedElements
	 * @see #getDefinedElement
	 * @see #containsDefinedElement
	 * @see #addDefinedElement
	 * @see #removeDefinedElement
	 * @see #removeDefinedElements
	 * @see #getDefinedElementCount
	 *
	 */
	public final Iterator<MIRElement> getDefinedElementIterator() {
		if (definedElements != null) {
			return definedElements.iterator();
		}
		else {
			// An empty iterator is returned instead of null, so callers can loop without a null
			// check.
			return MIRObjectCollections.emptySet().iterator();
		}
	}

	/** 
	 * Remove a child implementing the MIRElement interface.
	 *
	 * @param object The object to remove.
	 * @return true if the object is removed, otherwise false if the object cannot be found.
	 * @see #getDefinedElementCollection
	 * @see #getDefinedElements
	 * @see #getDefinedElement
	 * @see #getDefinedElementIterator
	 * @see #containsDefinedElement
	 * @see #addDefinedElement
	 * @see #removeDefinedElements
	 * @see #getDefinedElementCount
     *
	 */
	public final boolean removeDefinedElement(final MIRElement object) {

		if ((object != null) && (definedElements != null)) {	

			// The owner reference is cleared only when the element was actually in this
			// collection. An element owned elsewhere is left alone.
			if (definedElements.remove(object)) {

				object.hasDefinedByConnectionElement = null;

				// The collection is dropped when it empties. This restores the null state that the
				// count, contains, get and iterator methods treat as empty. The next add recreates
				// it.
				if (definedElements.isEmpty())  definedElements = null;

				return true;
			}
			else {
				return false;
			}

		}
		else {
			return false;
		}
	}

	/**
	 * Remove children of type MIRElement.
	 * @see #getDefinedElementCollection
	 * @see #getDefinedElements
	 * @see #getDefinedElement
	 * @see #getDefinedElementIterator
	 * @see #containsDefinedElement
	 * @see #addDefinedElement
	 * @see #removeDefinedElement
	 * @see #getDefinedElementCount
     *
	 */
	public final void removeDefinedElements() {

		if (definedElements != null) {

			final Iterator<MIRElement> iter = definedElements.iterator();
			while(iter.hasNext()) {
				final MIRElement object = iter.next();
				// Each child's back-reference is cleared before the collection is dropped, so
				// every child can be added to another ConnectionElement afterwards.
				object.hasDefinedByConnectionElement = null;
			}
			definedElements = null;
		}
	}

	/**
	 * This is a sub-object of the parent ConnectionElement
	 */
	protected transient MIRObjectCollection<MIRFeature> domainOfFeatures = null;

	/**
	 * Get the link collection for the DomainOfFeature links.
	 * @see #addDomainOfFeature
	 * @see MIRFeature
	 */
	protected MIRObjectCollection<MIRFeature> getDomainOfFeatureCollection() {

		domainOfFeatures = MIRObjectCollections.get(domainOfFeatures, MIRSdkCollection.Type.OBJECT);

		return domainOfFeatures;
	}

	/**
	 * Get the sorted set of DomainOfFeatures.
	 * @return SortedSet&lt;MIRFeature&gt; of DomainOfFeatures.
	 * @see #addDomainOfFeature
	 * @see MIRFeature
	 */
	public SortedSet<MIRFeature>	getDomainOfFeatures() {
		return MIRObjectCollections.sortedSet(domainOfFeatures);
	}

	/** 
	 * Add a sub-object of type MIRFeature.
	 *
	 * @param object The new object
	 * @exception IllegalArgumentException An attempt was made to add either a null object or the object already has a link to a ConnectionElement.
	 * @see #getDomainOfFeatureCollection
	 * @see #getDomainOfFeatures
	 * @see #getDomainOfFeature
	 * @see #getDomainOfFeatureIterator
	 * @see #containsDomainOfFeature
	 * @see #removeDomainOfFeature
	 * @see #removeDomainOfFeatures
	 * @see #getDomainOfFeatureCount    
	 *
	 */
	public final void	 addDomainOfFeature(final MIRFeature object) {

		// The checks run in the same order as addDefinedElement. Ownership is tracked through
		// hasDomainConnectionElement, so a re-add here also reports ALREADY_LINKED.
		if (object == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ConnectionElement", "DomainOfFeature"));
		else if (object._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ConnectionElement", "DomainOfFeature"));
		else if (object.hasDomainConnectionElement != null)
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Feature", "DomainConnectionElement"));
		else if ((domainOfFeatures != null) && (domainOfFeatures.contains(object)))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ConnectionElement", "DomainOfFeature"));
		else {		

			getDomainOfFeatureCollection().add(object);
			// The owner is set only after the feature is in the collection. removeDomainOfFeature
			// and removeDomainOfFeatures clear it again.
			object.hasDomainConnectionElement = this;
		}
	}

	/** 
	 * Get the number of children of type MIRFeature.
	 *
	 * @return The number of children.
	 * @see #getDomainOfFeatureCollection
	 * @see #getDomainOfFeatures
	 * @see #getDomainOfFeature
	 * @see #getDomainOfFeatureIterator
	 * @see #containsDomainOfFeature
	 * @see #addDomainOfFeature
	 * @see #removeDomainOfFeature
	 * @see #removeDomainOfFeatures
     *
	 */
	public final int getDomainOfFeatureCount() {

		if (domainOfFeatures != null) {
			return domainOfFeatures.size();
		}
		else {
			return 0;
		}
	}

	/** 
	 * Check if a object is included as a child of type MIRFeature.
	 *
	 * @param object The object to search for.
	 * @return true if a matching object is found, otherwise false.
	 * @see #getDomainOfFeatureCollection
	 * @see #getDomainOfFeatures
	 * @see #getDomainOfFeature
	 * @see #getDomainOfFeatureIterator
	 * @see #addDomainOfFeature
	 * @see #removeDomainOfFeature
	 * @see #removeDomainOfFeatures
	 * @see #getDomainOfFeatureCount
     *
	 */
	public final boolean containsDomainOfFeature(final MIRFeature object) {

		if ((object != null) && (domainOfFeatures != null)) 
			return domainOfFeatures.contains(object);
		else 
			return false;
	}

	/** 
	 * Get a child implementing the MIRFeature interface.
	 *
	 * @param name The name of the required object.
	 * @return The search result, otherwise null if no match is found.
	 * @see #getDomainOfFeatureCollection
	 * @see #getDomainOfFeatures
	 * @see #getDomainOfFeatureIterator
	 * @see #containsDomainOfFeature
	 * @see #addDomainOfFeature
	 * @see #removeDomainOfFeature
	 * @see #removeDomainOfFeatures
	 * @see #getDomainOfFeatureCount
     *
	 */
	public final MIRFeature getDomainOfFeature(final String name) {

		if (domainOfFeatures != null) {
			return domainOfFeatures.get(name);
		}
		else {
			return null;
		}
	}

	/** 
	 * Get an iterator to the children implementing the MIRFeature interface.
	 * 
	 *@return Iterator of Features.
	 * @see #getDomainOfFeatureCollection
	 * @see #getDomainOfFeatures
	 * @see #getDomainOfFeature
	 * @see #containsDomainOfFeature
	 * @see #addDomainOfFeature
	 * @see #removeDomainOfFeature
	 * @see #removeDomainOfFeatures
	 * @see #getDomainOfFeatureCount
	 *
	 */
	public final Iterator<MIRFeature> getDomainOfFeatureIterator() {
		if (domainOfFeatures != null) {
			return domainOfFeatures.iterator();
		}
		else {
			return MIRObjectCollections.emptySet().iterator();
		}
	}

	/** 
	 * Remove a child implementing the MIRFeature interface.
	 *
	 * @param object The object to remove.
	 * @return true if the object is removed, otherwise false if the object cannot be found.
	 * @see #getDomainOfFeatureCollection
	 * @see #getDomainOfFeatures
	 * @see #getDomainOfFeature
	 * @see #getDomainOfFeatureIterator
	 * @see #containsDomainOfFeature
	 * @see #addDomainOfFeature
	 * @see #removeDomainOfFeatures
	 * @see #getDomainOfFeatureCount
     *
	 */
	public final boolean removeDomainOfFeature(final MIRFeature object) {

		if ((object != null) && (domainOfFeatures != null)) {	

			if (domainOfFeatures.remove(object)) {

				object.hasDomainConnectionElement = null;

				// An emptied collection goes back to null, the same rule as for DefinedElement.
				if (domainOfFeatures.isEmpty())  domainOfFeatures = null;

				return true;
			}
			else {
				return false;
			}

		}
		else {
			return false;
		}
	}

	/**
	 * Remove children of type MIRFeature.
	 * @see #getDomainOfFeatureCollection
	 * @see #getDomainOfFeatures
	 * @see #getDomainOfFeature
	 * @see #getDomainOfFeatureIterator
	 * @see #containsDomainOfFeature
	 * @see #addDomainOfFeature
	 * @see #removeDomainOfFeature
	 * @see #getDomainOfFeatureCount
     *
	 */
	public final void removeDomainOfFeatures() {

		if (domainOfFeatures != null) {

			final Iterator<MIRFeature> iter = domainOfFeatures.iterator();
			while(iter.hasNext()) {
				final MIRFeature object = iter.next();
				// The back-references are cleared first so the features are free to join another
				// ConnectionElement.
				object.hasDomainConnectionElement = null;
			}
			domainOfFeatures = null;
		}
	}

	/** StoreConnectionLink */

	/**
	 * This is a sub-object of the parent StoreConnection
	 */
	protected transient MIRStoreConnection hasStoreConnection = null;

	/** 
	 * Add a connection to a parent StoreConnection.
	 *
	 * @param parent The StoreConnection
	 * @exception IllegalArgumentException An attempt was made to add either a null object, an object to itself or an object which already has a link to a StoreConnection.
	 * @see #getStoreConnection
	 * @see #removeStoreConnection
	 *
	 */
	public final void addStoreConnection(final MIRStoreConnection parent) {

		if (parent == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("ConnectionElement", "StoreConnection"));
		}
		else if (parent._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("ConnectionElement", "StoreConnection"));
		}
		else if (hasStoreConnection != null) {
			// Linking again to the same StoreConnection reports CANNOT_ADD_TWICE. A different one
			// reports ALREADY_LINKED. To move, call removeStoreConnection first.
			if (hasStoreConnection._equals(parent))
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("ConnectionElement", "StoreConnection"));
			else
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("ConnectionElement", "StoreConnection"));
		}
		else {
			// This side is set, then this object joins the parent's collection. No name collision
			// check is made here, unlike ConnectionNamespace and ConnectionPackage.
			hasStoreConnection = parent;
			parent.getConnectionElementCollection().add(this);
		}
	}

	/** 
	 * Get the parent StoreConnection.
	 * @return The parent StoreConnection, otherwise null.
	 * @see #addStoreConnection
	 * @see #removeStoreConnection
	 *
	 */
	public final MIRStoreConnection getStoreConnection() {
		return hasStoreConnection;
	}

	/** 
	 * Remove the link to a parent StoreConnection.
	 *
	 * @return true If a parent is removed, otherwise false.
	 * @see #addStoreConnection
	 * @see #getStoreConnection
     *
	 */
	public final boolean removeStoreConnection() {

		if (hasStoreConnection != null) {

			// This reads the parent's field directly. It depends on addStoreConnection having
			// created the collection through getConnectionElementCollection.
			hasStoreConnection.connectionElements.remove(this);

			if (hasStoreConnection.connectionElements.isEmpty()) {
				// The parent's emptied collection is set back to null, matching the empty state
				// used for child links.
				hasStoreConnection.connectionElements = null;
			}

			hasStoreConnection = null;

			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * The meta class definition of this class.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Construct a MIRMetaClass object that defines an MDK object, its relationships and its attributes.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		// Built once and then reused. The type code 317 passed below must match getElementType and
		// the check in setFrom.
		if (metaClass == null) {

			// Construct object configuration.
			metaClass = new MIRMetaClass(MIRElement.staticGetMetaClass(), MIRElementType.CONNECTION_ELEMENT, "ConnectionElement", false);

			// ExternalId
			new MIRMetaAttribute(metaClass, (short) 394, "ExternalId", "java.lang.String", null, "");

			new MIRMetaLink(metaClass, (short) 1034, "DefinedElement", false, (byte) 0, (short) 0, (short) 1035);
			new MIRMetaLink(metaClass, (short) 1040, "DomainOfFeature", false, (byte) 0, (short) 77, (short) 1041);

			new MIRMetaLink(metaClass, (short) 938,  "StoreConnection", true, (byte) 2, (short) 216,  (short) 939);
		}
		return metaClass;
	} 

	/**
	 * Get the meta class definition for this object.
	 */
	public MIRMetaClass getMetaClass() {
		// Every instance returns the same shared meta class.
		return staticGetMetaClass();
	}

	/** 
	 * Overload the _rename logic as links may exist. This method should only be called by the SDK.
	 *
	 * @param name The new name. 
     *
	 */  
	protected void _rename(String name) { 

		// The parent's collection is told of the new name while this object still has its old one.
		// super._rename runs afterwards, so keep this order.
		if (hasStoreConnection != null) {	
			hasStoreConnection.connectionElements.rename(this, name);
		}

		super._rename(name);
	}       
}
