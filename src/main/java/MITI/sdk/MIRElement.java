package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;

public abstract class MIRElement extends MIRObject {

  @Override
  public short getElementType() {
    // Same id as the one this class registers in staticGetMetaClass.
    return MIRElementType.ELEMENT;
  }

  @Override
  public void setFrom(MIR_Object pFrom) {
    super.setFrom(pFrom);
    // Type 0 is the id that getElementType returns and that staticGetMetaClass registers for this
    // class, so this check guards the casts below. Only Description, NativeId, NativeType and the
    // notes are copied here. Element maps, nodes, property values and the other links are left as
    // they are.
    if (pFrom.isInstanceOf(MIRElementType.ELEMENT)) {
      setDescription(((MIRElement) pFrom).getDescription());
      setNativeId(((MIRElement) pFrom).getNativeId());
      setNativeType(((MIRElement) pFrom).getNativeType());
      // The count check only skips building an iterator, since getNoteIterator yields nothing for
      // an empty source anyway.
      if (((MIRElement) pFrom).getNoteCount() > 0) {
        Iterator lIterator = ((MIRElement) pFrom).getNoteIterator();
        while (lIterator.hasNext()) {
          // A new copy of each note is added instead of the source note itself. The source note
          // still has its element link set to pFrom, so addNote would reject it as already linked.
          addNote(new MIRNote((MIRNote) lIterator.next()));
        }
      }
    }
  }
  /**
   * Never null: it starts empty and setDescription maps null to an empty string.
   */
  protected transient String aDescription = "";

  /**
   * Sets the Description property of an object of this MetaClass.
   *
   * @param pDescription The new value; <code>null</code> is stored as an empty string.
   */
  public final void setDescription(String pDescription) {
    // Mapping null to empty keeps getDescription from ever returning null.
    if (pDescription == null) {
      aDescription = "";
    } else {
      aDescription = pDescription;
    }
  }

  /**
   * Gets the Description property.
   *
   * @return The Description property, an empty string if no Description has been set.
   */
  public final String getDescription() {
    return aDescription;
  }

  /**
   * Never null: it starts empty and setNativeId maps null to an empty string.
   */
  protected transient String aNativeId = "";

  /**
   * Sets the NativeId property of an object of this MetaClass.
   *
   * @param pNativeId The new value; <code>null</code> is stored as an empty string.
   */
  public final void setNativeId(String pNativeId) {
    if (pNativeId == null) {
      aNativeId = "";
    } else {
      aNativeId = pNativeId;
    }
  }

  /**
   * Gets the NativeId property.
   *
   * @return The NativeId property, an empty string if no NativeId has been set.
   */
  public final String getNativeId() {
    return aNativeId;
  }

  /**
   * Never null: it starts empty and setNativeType maps null to an empty string.
   */
  protected transient String aNativeType = "";

  /**
   * Sets the NativeType property of an object of this MetaClass.
   *
   * @param pNativeType The new value; <code>null</code> is stored as an empty string.
   */
  public final void setNativeType(String pNativeType) {
    if (pNativeType == null) {
      aNativeType = "";
    } else {
      aNativeType = pNativeType;
    }
  }

  /**
   * Gets the NativeType property.
   *
   * @return The NativeType property, an empty string if no NativeType has been set.
   */
  public final String getNativeType() {
    return aNativeType;
  }
  /**
   * Null until the first add, and set back to null when the last entry is removed. Every reader
   * checks for null and treats it as empty. Use getClientOfElementMapCollection when a collection
   * must exist.
   */
  protected transient MIRObjectCollection<MIRElementMap> clientOfElementMaps = null;

  /**
   * @return The collection clientOfElementMaps.
   */
  protected MIRObjectCollection<MIRElementMap> getClientOfElementMapCollection() {
    // Creates the collection on first use and stores it back, so later calls get the same
    // instance.
    clientOfElementMaps =
        MIRObjectCollections.get(
            clientOfElementMaps,
            MIRSdkCollection.Type.OBJECT);
    return clientOfElementMaps;
  }

  public SortedSet<MIRElementMap> getClientOfElementMaps() {
    // Passes the field as it stands, which is null whenever the collection is empty.
    return MIRObjectCollections.sortedSet(clientOfElementMaps);
  }

  /**
   * Adds the MIRElementMap object to the collection ClientOfElementMap
   * and links this Element to the ElementMap.
   * @param pElementMap
   * @throws IllegalArgumentException If <code>pElementMap</code> is <code>null</code>
   * 		or <code>pElementMap</code> is already added
   */
  public final void addClientOfElementMap(MIRElementMap pElementMap) {
    if (pElementMap == null) {
      throw new IllegalArgumentException(
          MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Element", "ClientOfElementMap"}));
    }
    if (pElementMap._equals(this)) {
      throw new IllegalArgumentException(
          MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Element", "ClientOfElementMap"}));
    }
    // An element map has at most one client element, held in hasClientElement. A map already
    // linked to any element, this one included, is rejected here. Detach it from its current
    // element with removeClientOfElementMap first.
    if (pElementMap.hasClientElement != null) {
      throw new IllegalArgumentException(
          MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"ElementMap", "ClientElement"}));
    }
    if (clientOfElementMaps != null && clientOfElementMaps.contains(pElementMap)) {
      throw new IllegalArgumentException(
          MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Element", "ClientOfElementMap"}));
    }

    // All checks run before either side changes, so a rejected call leaves both sides untouched.
    // The collection entry and the back-reference are always set together. Changing one without
    // the other makes contains, count and removal disagree between the two sides.
    getClientOfElementMapCollection().add(pElementMap);
    pElementMap.hasClientElement = this;
  }

  /**
   * Returns the number of MIRElementMap objects in the collection ClientOfElementMap.
   * @return The number of objects in the collection ClientOfElementMap
   */
  public final int getClientOfElementMapCount() {
    if (clientOfElementMaps != null) {
      return clientOfElementMaps.size();
    }
    return 0;
  }

  /**
   * Returns true if the collection ClientOfElementMap contains
   * the ElementMap pElementMap.
   * @param pElementMap
   * @return true if <code>pElementMap</code> is in the collection
   * and false otherwise
   */
  public final boolean containsClientOfElementMap(MIRElementMap pElementMap) {
    if (pElementMap != null && clientOfElementMaps != null) {
      return clientOfElementMaps.contains(pElementMap);
    }
    return false;
  }

  /**
   * Finds a MIRElementMap by its key in the collection ClientOfElementMap
   * @param pKey
   * @return the MIRElementMap in the collection with key == <code>pKey</code> or
   * null if not found
   */
  public final MIRElementMap getClientOfElementMap(String pKey) {
    if (clientOfElementMaps != null) {
      return clientOfElementMaps.get(pKey);
    }
    return null;
  }

  /**
   * Returns an Iterator to the collection ClientOfElementMap
   * @return An Iterator to the objects in the collection
   */
  public final Iterator<MIRElementMap> getClientOfElementMapIterator() {
    if (clientOfElementMaps != null) {
      return clientOfElementMaps.iterator();
    }
    // Returns an empty iterator rather than null, so callers can loop without a null check.
    return MIRObjectCollections.emptySet().iterator();
  }

  /**
   * Removes a MIRElementMap from the collection ClientOfElementMap, if it is there,
   * and also removes the link from the ElementMap to this Element.
   * @param pElementMap
   * @return true if the MIRElementMap was found and removed, and false otherwise
   */
  public final boolean removeClientOfElementMap(MIRElementMap pElementMap) {
    if (pElementMap != null && clientOfElementMaps != null) {
      if (clientOfElementMaps.remove(pElementMap)) {
        // The back-reference is cleared only when the map was in this element's collection, so a
        // map linked to another element is not touched.
        pElementMap.hasClientElement = null; // remove the link to the ElementMap

        // Dropping the empty collection keeps the field null-or-non-empty, which all read methods
        // rely on.
        if (clientOfElementMaps.isEmpty()) {
          clientOfElementMaps = null; // for memory management
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Removes all objects in the collection ClientOfElementMap,
   * and also removes the links from the ElementMap objects to this Element
   */
  public final void removeClientOfElementMaps() {
    if (clientOfElementMaps != null) {
      // Back-references are cleared in one loop and the collection is dropped afterwards in one
      // step. Calling removeClientOfElementMap per item would instead remove from the collection
      // being iterated.
      for (Iterator i = clientOfElementMaps.iterator(); i.hasNext(); ) {
        ((MIRElementMap) i.next()).hasClientElement = null;
      }
      clientOfElementMaps = null;
    }
  }

  // LINK: DefinedByConnectionElement
  protected transient MIRConnectionElement hasDefinedByConnectionElement = null;

  /**
   * Adds a MIRConnectionElement and the link between this MIRElement and the MIRConnectionElement
   * @param pConnectionElement to be a DefinedByConnectionElement.
   * @throws IllegalArgumentException If <code>pConnectionElement</code> is <code>null</code>,
   *                                  if this MIRElement is already added,
   *                                  if DefinedByConnectionElement is already linked.
   */
  public final void addDefinedByConnectionElement(MIRConnectionElement pConnectionElement) {
    if (pConnectionElement == null) {
      throw new IllegalArgumentException(
          MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Element", "DefinedByConnectionElement"}));
    }
    if (pConnectionElement._equals(this)) {
      throw new IllegalArgumentException(
          MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Element", "DefinedByConnectionElement"}));
    }
    // This is a single-valued link. Re-adding the same connection element reports
    // CANNOT_ADD_TWICE, and a different one reports ALREADY_LINKED. To move this element to
    // another connection element, call removeDefinedByConnectionElement first.
    if (this.hasDefinedByConnectionElement != null) {
      if (this.hasDefinedByConnectionElement._equals(pConnectionElement)) {
        throw new IllegalArgumentException(
            MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Element", "DefinedByConnectionElement"}));
      } else {
        throw new IllegalArgumentException(
            MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Element", "DefinedByConnectionElement"}));
      }
    }

    this.hasDefinedByConnectionElement = pConnectionElement;
    // This side is set first, and only after every check has passed. The far side is reached
    // through its lazy getter, so its collection is created on the first link.
    pConnectionElement.getDefinedElementCollection().add(this);
  }

  /**
   * Gets the MIRConnectionElement
   *
   * @return The MIRConnectionElement or <code>null</code> if none has been set.
   */
  public final MIRConnectionElement getDefinedByConnectionElement() {
    return hasDefinedByConnectionElement;
  }

  /**
   * Removes the MIRConnectionElement
   * @return true if the MIRConnectionElement/Element link was established and removed,
   *         and false otherwise
   */
  public final boolean removeDefinedByConnectionElement() {
    if (this.hasDefinedByConnectionElement != null) {
      // definedElements is read directly, not through the lazy getter. This relies on this element
      // being in it while the link is set, so the collection exists. Nulling it when empty keeps
      // the far side's rule that the collection is either null or non-empty.
      this.hasDefinedByConnectionElement.definedElements.remove(this);

      if (this.hasDefinedByConnectionElement.definedElements.isEmpty()) {
        this.hasDefinedByConnectionElement.definedElements = null; // for memory management
      }

      this.hasDefinedByConnectionElement = null;
      return true;
    }
    return false;
  }
  // COLLECTION: ElementNode
  protected transient MIRObjectCollection<MIRElementNode> elementNodes = null;

  /**
   * @return The collection elementNodes.
   */
  protected MIRObjectCollection<MIRElementNode> getElementNodeCollection() {
    elementNodes =
        MIRObjectCollections.get(
            elementNodes,
            MIRSdkCollection.Type.OBJECT);
    return elementNodes;
  }

  public SortedSet<MIRElementNode> getElementNodes() {
    return MIRObjectCollections.sortedSet(elementNodes);
  }

  /**
   * Adds a MIRElementNode object to the collection ElementNode
   * and links this MIRElement to that MIRElementNode.
   *
   * @param pElementNode
   * @throws IllegalArgumentException If <code>pElementNode</code> is <code>null</code>
   *                                  or <code>pElementNode</code> is already added
   */
  public final void addElementNode(MIRElementNode pElementNode) {
    if (pElementNode == null) {
      throw new IllegalArgumentException(
          MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Element", "ElementNode"}));
    }
    if (pElementNode._equals(this)) {
      throw new IllegalArgumentException(
          MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Element", "ElementNode"}));
    }
    // A node belongs to at most one element, through hasElement. Same rule and check order as for
    // client element maps.
    if (pElementNode.hasElement != null) {
      throw new IllegalArgumentException(
          MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"ElementNode", "Element"}));
    }
    if (elementNodes != null && elementNodes.contains(pElementNode)) {
      throw new IllegalArgumentException(
          MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Element", "ElementNode"}));
    }

    // Both sides are set only after every check has passed.
    getElementNodeCollection().add(pElementNode);
    pElementNode.hasElement = this;
  }

  /**
   * Returns the number of MIRElementNode objects in the collection ElementNode
   *
   * @return The number of objects in the collection ElementNode
   */
  public final int getElementNodeCount() {
    if (elementNodes != null) {
      return elementNodes.size();
    }
    return 0;
  }

  /**
   * Returns true if the collection ElementNode contains
   * the ElementNode pElementNode
   *
   * @param pElementNode
   * @return true if pElementNode is in the collection
   * and false otherwise
   */
  public final boolean containsElementNode(MIRElementNode pElementNode) {
    if (pElementNode != null && elementNodes != null) {
      return elementNodes.contains(pElementNode);
    }
    return false;
  }

  /**
   * Finds a MIRElementNode by its key in the collection ElementNode
   *
   * @param pKey
   * @return the MIRElementNode in the collection with key == pKey or
   * null if not found
   */
  public final MIRElementNode getElementNode(String pKey) {
    if (elementNodes != null) {
      return elementNodes.get(pKey);
    }
    return null;
  }

  /**
   * Returns an Iterator to the collection ElementNode
   *
   * @return An Iterator to the objects in the collection
   */
  public final Iterator<MIRElementNode> getElementNodeIterator() {
    if (elementNodes != null) {
      return elementNodes.iterator();
    }
    return MIRObjectCollections.emptySet().iterator();
  }

  /**
   * Removes a MIRElementNode from the collection ElementNode, if it is there,
   * and also removes the link from the MIRElementNode to this MIRElement.
   *
   * @param pElementNode
   * @return true if the MIRElementNode was found and removed, and false otherwise
   */
  public final boolean removeElementNode(MIRElementNode pElementNode) {
    if (pElementNode != null && elementNodes != null) {
      if (elementNodes.remove(pElementNode)) {
        // Cleared only when the node was found here, so a node owned by another element keeps its
        // link.
        pElementNode.hasElement = null;

        if (elementNodes.isEmpty()) {
          elementNodes = null; // for memory management
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Removes all objects in the collection ElementNode,
   * and also removes the links from these objects to this MIRElement.
   */
  public final void removeElementNodes() {
    if (elementNodes != null) {
      // Same clear-then-drop order as removeClientOfElementMaps, so the collection is not changed
      // while it is iterated.
      for (Iterator i = elementNodes.iterator(); i.hasNext(); ) {
        ((MIRElementNode) i.next()).hasElement = null;
      }
      elementNodes = null;
    }
  }
  /**
   * Null until the first note is added, and null again after the last is removed; readers treat
   * null as no notes.
   */
  protected transient MIRObjectCollection<MIRNote> notes = null;

  /**
   * @return The collection notes.
   */
  protected MIRObjectCollection<MIRNote> getNoteCollection() {
    notes =
        MIRObjectCollections.get(
            notes,
            MIRSdkCollection.Type.OBJECT);
    return notes;
  }

  public SortedSet<MIRNote> getNotes() {
    return MIRObjectCollections.sortedSet(notes);
  }

  /**
   * Adds the MIRNote object to the collection Note and links this Element to the Note.
   *
   * @param pNote
   * @throws IllegalArgumentException If <code>pNote</code> is <code>null</code>
   *                                  or <code>pNote</code> is already added
   */
  public final void addNote(MIRNote pNote) {
    if (pNote == null) {
      throw new IllegalArgumentException(
          MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Element", "Note"}));
    }
    if (pNote._equals(this)) {
      throw new IllegalArgumentException(
          MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Element", "Note"}));
    }
    // A note belongs to at most one element, through hasElement. This is why setFrom copies notes
    // instead of sharing them.
    if (pNote.hasElement != null) {
      throw new IllegalArgumentException(
          MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Note", "Element"}));
    }
    if (notes != null && notes.contains(pNote)) {
      throw new IllegalArgumentException(
          MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Element", "Note"}));
    }

    getNoteCollection().add(pNote);
    pNote.hasElement = this;
  }

  /**
   * Returns the number of MIRNote objects in the collection Note.
   *
   * @return The number of objects in the collection Note
   */
  public final int getNoteCount() {
    if (notes != null) {
      return notes.size();
    }
    return 0;
  }

  /**
   * Returns true if the collection Note contains
   * the Note pNote
   *
   * @param pNote
   * @return true if pNote is in the collection
   * and false otherwise
   */
  public final boolean containsNote(MIRNote pNote) {
    if (pNote != null && notes != null) {
      return notes.contains(pNote);
    }
    return false;
  }

  /**
   * Finds a MIRNote by its key in the collection Note.
   *
   * @param pKey
   * @return the MIRNote in the collection with key == pKey or
   * null if not found
   */
  public final MIRNote getNote(String pKey) {
    if (notes != null) {
      return notes.get(pKey);
    }
    return null;
  }

  /**
   * Returns an Iterator to the collection Note.
   *
   * @return An Iterator to the objects in the collection
   */
  public final Iterator<MIRNote> getNoteIterator() {
    if (notes != null) {
      return notes.iterator();
    }
    return MIRObjectCollections.emptySet().iterator();
  }

  /**
   * Returns the notes sorted by position.
   *
   * @return A List of Note in the collection,
   * or an empty List if no note is found
   *
   */
  public final List<MIRNote> getNoteByPosition() {

    if (notes != null) {
      // Copies the values into a new list, so sorting by position leaves the collection's own
      // order alone. The returned list is separate from the collection.
      List<MIRNote> list = new ArrayList<>();
      list.addAll(notes.values());

      MIRObjectCollections.sort(list, MIRNote.ByPosition);
      return list;
    }
    // With no notes, an empty list is returned, never null.
    return MIRObjectCollections.emptyList();

  }

  /**
   * Removes a MIRNote from the collection Note, if it is there,
   * and also removes the link from the Note to this Element.
   *
   * @param pNote
   * @return true if the MIRNote was found and removed, and false otherwise
   */
  public final boolean removeNote(MIRNote pNote) {
    if (pNote != null && notes != null) {
      if (notes.remove(pNote)) {
        pNote.hasElement = null;

        if (notes.isEmpty()) {
          notes = null; // for memory management
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Removes all objects in the collection Note,
   * and also removes the links from the Note objects to this Element.
   */
  public final void removeNotes() {
    if (notes != null) {
      for (Iterator i = notes.iterator(); i.hasNext(); ) {
        ((MIRNote) i.next()).hasElement = null;
      }
      notes = null;
    }
  }
  // COLLECTION: PropertyValue
  protected transient MIRObjectCollection<MIRPropertyValue> propertyValues = null;

  /**
   * @return The collection propertyValues.
   */
  protected MIRObjectCollection<MIRPropertyValue> getPropertyValueCollection() {
    propertyValues =
        MIRObjectCollections.get(
            propertyValues,
            MIRSdkCollection.Type.OBJECT);
    return propertyValues;
  }

  public SortedSet<MIRPropertyValue> getPropertyValues() {
    return MIRObjectCollections.sortedSet(propertyValues);
  }

  /**
   * Adds the MIRPropertyValue object to the collection PropertyValue
   * and links this Element to the PropertyValue.
   * @param pPropertyValue
   * @throws IllegalArgumentException If <code>pPropertyValue</code> is <code>null</code>
   * 		or <code>pPropertyValue</code> is already added
   */
  public final void addPropertyValue(MIRPropertyValue pPropertyValue) {
    if (pPropertyValue == null) {
      throw new IllegalArgumentException(
          MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Element", "PropertyValue"}));
    }
    if (pPropertyValue._equals(this)) {
      throw new IllegalArgumentException(
          MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Element", "PropertyValue"}));
    }
    // A property value belongs to at most one element, through hasElement.
    if (pPropertyValue.hasElement != null) {
      throw new IllegalArgumentException(
          MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"PropertyValue", "Element"}));
    }
    if (propertyValues != null && propertyValues.contains(pPropertyValue)) {
      throw new IllegalArgumentException(
          MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Element", "PropertyValue"}));
    }

    getPropertyValueCollection().add(pPropertyValue);
    pPropertyValue.hasElement = this;
  }

  /**
   * Returns the number of MIRPropertyValue objects in the collection PropertyValue.
   * @return The number of objects in the collection PropertyValue
   */
  public final int getPropertyValueCount() {
    if (propertyValues != null) {
      return propertyValues.size();
    }
    return 0;
  }

  /**
   * Returns true if the collection PropertyValue contains
   * the PropertyValue pPropertyValue
   * @param pPropertyValue
   * @return true if <code>pPropertyValue</code> is in the collection
   * and false otherwise
   */
  public final boolean containsPropertyValue(MIRPropertyValue pPropertyValue) {
    if (pPropertyValue != null && propertyValues != null) {
      return propertyValues.contains(pPropertyValue);
    }
    return false;
  }

  /**
   * Finds a MIRPropertyValue by its key in the collection PropertyValue.
   * @param pKey
   * @return the MIRPropertyValue in the collection with key == <code>pKey</code> or
   * null if not found
   */
  public final MIRPropertyValue getPropertyValue(String pKey) {
    if (propertyValues != null) {
      return propertyValues.get(pKey);
    }
    return null;
  }

  /**
   * Returns an Iterator to the collection PropertyValue.
   * @return An Iterator to the objects in the collection
   */
  public final Iterator<MIRPropertyValue> getPropertyValueIterator() {
    if (propertyValues != null) {
      return propertyValues.iterator();
    }
    return MIRObjectCollections.emptySet().iterator();
  }

  /**
   * Removes a MIRPropertyValue from the collection PropertyValue, if it is there,
   * and also removes the link from the MIRPropertyValue to this Element.
   * @param pPropertyValue
   * @return true if the MIRPropertyValue was found and removed, and false otherwise
   */
  public final boolean removePropertyValue(MIRPropertyValue pPropertyValue) {
    if (pPropertyValue != null && propertyValues != null) {
      if (propertyValues.remove(pPropertyValue)) {
        pPropertyValue.hasElement = null;

        if (propertyValues.isEmpty()) {
          propertyValues = null; // for memory management
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Removes all objects in the collection PropertyValue,
   * and also removes the links from the MIRPropertyValue objects to this Element.
   */
  public final void removePropertyValues() {
    if (propertyValues != null) {
      // Same clear-then-drop order as the other single-owner collections.
      for (Iterator i = propertyValues.iterator(); i.hasNext(); ) {
        ((MIRPropertyValue) i.next()).hasElement = null;
      }
      propertyValues = null;
    }
  }
  /**
   * Null when empty. The far side of each entry holds this element in its own referencedElements.
   */
  protected transient MIRObjectCollection<MIRElementNamePart> referencedByElementNameParts = null;

  /**
   * @return The collection referencedByElementNameParts.
   */
  protected MIRObjectCollection<MIRElementNamePart> getReferencedByElementNamePartCollection() {
    referencedByElementNameParts =
        MIRObjectCollections.get(
            referencedByElementNameParts,
            MIRSdkCollection.Type.OBJECT);
    return referencedByElementNameParts;
  }

  public SortedSet<MIRElementNamePart> getReferencedByElementNameParts() {
    return MIRObjectCollections.sortedSet(referencedByElementNameParts);
  }

  /**
   * Adds a MIRElementNamePart object to the collection ReferencedByElementNamePart
   * and establishes the link from that MIRElementNamePart to this MIRElement.
   * @param pElementNamePart
   * @throws IllegalArgumentException If <code>pElementNamePart</code> is <code>null</code>
   * or <code>pElementNamePart</code> is already added
   */
  public final void addReferencedByElementNamePart(MIRElementNamePart pElementNamePart) {
    if (pElementNamePart == null) {
      throw new IllegalArgumentException(
          MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Element", "ReferencedByElementNamePart"}));
    }
    if (pElementNamePart._equals(this)) {
      throw new IllegalArgumentException(
          MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Element", "ReferencedByElementNamePart"}));
    }
    // This is a many-to-many link: an element name part can reference many elements. So there is
    // no already-linked check, only the duplicate check on this side.
    if (referencedByElementNameParts != null && referencedByElementNameParts.contains(pElementNamePart)) {
      throw new IllegalArgumentException(
          MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Element", "ReferencedByElementNamePart"}));
    }

    getReferencedByElementNamePartCollection().add(pElementNamePart);
    // The far side is updated through its lazy getter, so its referencedElements exists after the
    // first link.
    pElementNamePart.getReferencedElementCollection().add(this);
  }

  /**
   * Returns the number of MIRElementNamePart objects in the collection ReferencedByElementNamePart.
   * @return The number of objects in the collection ReferencedByElementNamePart
   */
  public final int getReferencedByElementNamePartCount() {
    if (referencedByElementNameParts != null) {
      return referencedByElementNameParts.size();
    }
    return 0;
  }

  /**
   * Returns true if the collection ReferencedByElementNamePart contains
   * the ElementNamePart pElementNamePart
   * @param pElementNamePart
   * @return true if <code>pElementNamePart</code> is in the collection
   * and false otherwise
   */
  public final boolean containsReferencedByElementNamePart(MIRElementNamePart pElementNamePart) {
    if (pElementNamePart != null && referencedByElementNameParts != null) {
      return referencedByElementNameParts.contains(pElementNamePart);
    }
    return false;
  }

  /**
   * Finds a MIRElementNamePart by its key in the collection ReferencedByElementNamePart
   * @param pKey
   * @return the MIRElementNamePart in the collection with key == <code>pKey</code> or
   * null if not found
   */
  public final MIRElementNamePart getReferencedByElementNamePart(String pKey) {
    if (referencedByElementNameParts != null) {
      return referencedByElementNameParts.get(pKey);
    }
    return null;
  }

  /**
   * Returns an Iterator to the collection ReferencedByElementNamePart
   * @return An Iterator to the objects in the collection
   */
  public final Iterator<MIRElementNamePart> getReferencedByElementNamePartIterator() {
    if (referencedByElementNameParts != null) {
      return referencedByElementNameParts.iterator();
    }
    return MIRObjectCollections.emptySet().iterator();
  }

  /**
   * Removes a MIRElementNamePart from the collection ReferencedByElementNamePart, if one is there,
   * and also removes the link from the MIRElementNamePart to this Element.
   * @param pElementNamePart
   * @return true if the MIRElementNamePart/Element link was established and removed,
   *         and false otherwise
   */
  public final boolean removeReferencedByElementNamePart(MIRElementNamePart pElementNamePart) {
    if (pElementNamePart != null && referencedByElementNameParts != null) {
      if (referencedByElementNameParts.remove(pElementNamePart)) {
        // referencedElements is read directly. This relies on this element having been in it, so
        // the collection is non-null. Nulling it when empty keeps the far side null-or-non-empty.
        pElementNamePart.referencedElements.remove(this);
        if (pElementNamePart.referencedElements.isEmpty()) {
          pElementNamePart.referencedElements = null; // for memory management
        }

        if (referencedByElementNameParts.isEmpty()) {
          referencedByElementNameParts = null; // for memory management
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Removes all objects in the collection ReferencedByElementNamePart
   * and also removes the links from these objects to this Element.
   */
  public final void removeReferencedByElementNameParts() {
    if (referencedByElementNameParts != null) {
      // Only far-side collections change inside this loop, and this collection is dropped after
      // it, so the iteration is not disturbed.
      for (MIRElementNamePart lElementNamePart : referencedByElementNameParts) {
        lElementNamePart.referencedElements.remove(this);
        if (lElementNamePart.referencedElements.isEmpty()) {
          lElementNamePart.referencedElements = null; // for memory management
        }
      }
      referencedByElementNameParts = null;
    }
  }
  // COLLECTION: ReferencedByOperationNode
  protected transient MIRObjectCollection<MIROperationNode> referencedByOperationNodes = null;

  /**
   * @return The collection referencedByOperationNodes.
   */
  protected MIRObjectCollection<MIROperationNode> getReferencedByOperationNodeCollection() {
    referencedByOperationNodes =
        MIRObjectCollections.get(
            referencedByOperationNodes,
            MIRSdkCollection.Type.OBJECT);
    return referencedByOperationNodes;
  }

  public SortedSet<MIROperationNode> getReferencedByOperationNodes() {
    return MIRObjectCollections.sortedSet(referencedByOperationNodes);
  }

  /**
   * Adds a MIROperationNode object to the collection ReferencedByOperationNode
   * and establishes the link from that MIROperationNode to this MIRElement.
   * @param pOperationNode
   * @throws IllegalArgumentException If <code>pOperationNode</code> is <code>null</code>
   * or <code>pOperationNode</code> is already added
   */
  public final void addReferencedByOperationNode(MIROperationNode pOperationNode) {
    if (pOperationNode == null) {
      throw new IllegalArgumentException(
          MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Element", "ReferencedByOperationNode"}));
    }
    if (pOperationNode._equals(this)) {
      throw new IllegalArgumentException(
          MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Element", "ReferencedByOperationNode"}));
    }
    // This is a many-to-many link like ReferencedByElementNamePart, so there is only a duplicate
    // check on this side.
    if (referencedByOperationNodes != null && referencedByOperationNodes.contains(pOperationNode)) {
      throw new IllegalArgumentException(
          MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Element", "ReferencedByOperationNode"}));
    }

    getReferencedByOperationNodeCollection().add(pOperationNode);
    // The far side is reached through its lazy getter, so its collection exists after the first
    // link.
    pOperationNode.getReferencedElementCollection().add(this);
  }

  /**
   * Returns the number of MIROperationNode objects in the collection ReferencedByOperationNode.
   * @return The number of objects in the collection ReferencedByOperationNode
   */
  public final int getReferencedByOperationNodeCount() {
    if (referencedByOperationNodes != null) {
      return referencedByOperationNodes.size();
    }
    return 0;
  }

  /**
   * Returns true if the collection ReferencedByOperationNode contains
   * the OperationNode pOperationNode
   * @param pOperationNode
   * @return true if <code>pOperationNode</code> is in the collection
   * and false otherwise
   */
  public final boolean containsReferencedByOperationNode(MIROperationNode pOperationNode) {
    if (pOperationNode != null && referencedByOperationNodes != null) {
      return referencedByOperationNodes.contains(pOperationNode);
    }
    return false;
  }

  /**
   * Finds a MIROperationNode by its key in the collection ReferencedByOperationNode
   * @param pKey
   * @return the MIROperationNode in the collection with key == <code>pKey</code> or
   * null if not found
   */
  public final MIROperationNode getReferencedByOperationNode(String pKey) {
    if (referencedByOperationNodes != null) {
      return referencedByOperationNodes.get(pKey);
    }
    return null;
  }

  /**
   * Returns an Iterator to the collection ReferencedByOperationNode
   * @return An Iterator to the objects in the collection
   */
  public final Iterator<MIROperationNode> getReferencedByOperationNodeIterator() {
    if (referencedByOperationNodes != null) {
      return referencedByOperationNodes.iterator();
    }
    return MIRObjectCollections.emptySet().iterator();
  }

  /**
   * Removes a MIROperationNode from the collection ReferencedByOperationNode, if one is there,
   * and also removes the link from the MIROperationNode to this Element.
   * @param pOperationNode
   * @return true if the MIROperationNode/Element link was established and removed,
   *         and false otherwise
   */
  public final boolean removeReferencedByOperationNode(MIROperationNode pOperationNode) {
    if (pOperationNode != null && referencedByOperationNodes != null) {
      if (referencedByOperationNodes.remove(pOperationNode)) {
        // referencedElements is read directly, relying on this element having been in it. It is
        // nulled when empty, like the local collection below.
        pOperationNode.referencedElements.remove(this);
        if (pOperationNode.referencedElements.isEmpty()) {
          pOperationNode.referencedElements = null; // for memory management
        }

        if (referencedByOperationNodes.isEmpty()) {
          referencedByOperationNodes = null; // for memory management
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Removes all objects in the collection ReferencedByOperationNode
   * and also removes the links from these objects to this Element.
   */
  public final void removeReferencedByOperationNodes() {
    if (referencedByOperationNodes != null) {
      // Only far-side collections change inside the loop; this collection is dropped afterwards.
      for (MIROperationNode pOperationNode : referencedByOperationNodes) {
        pOperationNode.referencedElements.remove(this);
        if (pOperationNode.referencedElements.isEmpty()) {
          pOperationNode.referencedElements = null; // for memory management
        }
      }
      referencedByOperationNodes = null;
    }
  }
  /**
   * Null when empty. Each map here also lists this element in its supplierElements.
   */
  protected transient MIRObjectCollection<MIRElementMap> supplierOfElementMaps = null;

  /**
   * @return The collection supplierOfElementMaps.
   */
  protected MIRObjectCollection<MIRElementMap> getSupplierOfElementMapCollection() {
    supplierOfElementMaps =
        MIRObjectCollections.get(
            supplierOfElementMaps,
            MIRSdkCollection.Type.OBJECT);
    return supplierOfElementMaps;
  }

  public SortedSet<MIRElementMap> getSupplierOfElementMaps() {
    return MIRObjectCollections.sortedSet(supplierOfElementMaps);
  }

  /**
   * Adds the MIRElementMap object to the collection SupplierOfElementMap
   * and establishes the link from that MIRElementMap to this MIRElement.
   * @param pElementMap
   * @throws IllegalArgumentException If <code>pElementMap</code> is
   * 		<code>null</code> or <code>pElementMap</code> is already added
   */
  public final void addSupplierOfElementMap(MIRElementMap pElementMap) {
    if (pElementMap == null) {
      throw new IllegalArgumentException(
          MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Element", "SupplierOfElementMap"}));
    }
    if (pElementMap._equals(this)) {
      throw new IllegalArgumentException(
          MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Element", "SupplierOfElementMap"}));
    }
    // The same MIRElementMap type is linked twice. As client it goes through the single
    // hasClientElement field, and as supplier through supplierElements, which may hold many
    // elements. So unlike addClientOfElementMap there is no already-linked check here, only a
    // duplicate check on this side.
    if (supplierOfElementMaps != null && supplierOfElementMaps.contains(pElementMap)) {
      throw new IllegalArgumentException(
          MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Element", "SupplierOfElementMap"}));
    }

    getSupplierOfElementMapCollection().add(pElementMap);
    // Adds this element to the map's suppliers through the lazy getter, so supplierElements exists
    // after the first link.
    pElementMap.getSupplierElementCollection().add(this);
  }

  /**
   * Returns the number of MIRElementMap objects in the collection SupplierOfElementMap.
   * @return The number of objects in the collection SupplierOfElementMap
   */
  public final int getSupplierOfElementMapCount() {
    if (supplierOfElementMaps != null) {
      return supplierOfElementMaps.size();
    }
    return 0;
  }

  /**
   * Returns true if the collection SupplierOfElementMap contains
   * the ElementMap pElementMap
   * @param pElementMap
   * @return true if <code>pElementMap</code> is in the collection
   * and false otherwise
   */
  public final boolean containsSupplierOfElementMap(MIRElementMap pElementMap) {
    if (pElementMap != null && supplierOfElementMaps != null) {
      return supplierOfElementMaps.contains(pElementMap);
    }
    return false;
  }

  /**
   * Finds a MIRElementMap by its key in the collection SupplierOfElementMap
   * @param pKey
   * @return the MIRElementMap in the collection with key == <code>pKey</code> or
   * null if not found
   */
  public final MIRElementMap getSupplierOfElementMap(String pKey) {
    if (supplierOfElementMaps != null) {
      return supplierOfElementMaps.get(pKey);
    }
    return null;
  }

  /**
   * Returns an Iterator to the collection SupplierOfElementMap
   * @return An Iterator to the objects in the collection
   */
  public final Iterator<MIRElementMap> getSupplierOfElementMapIterator() {
    if (supplierOfElementMaps != null) {
      return supplierOfElementMaps.iterator();
    }
    return MIRObjectCollections.emptySet().iterator();
  }

  /**
   * Removes a MIRElementMap from the collection SupplierOfElementMap, if one is there,
   * and also removes the link from the MIRElementMap to this Element.
   * @param pElementMap
   * @return true if the MIRElementMap/Element link was established and removed,
   *         and false otherwise
   */
  public final boolean removeSupplierOfElementMap(MIRElementMap pElementMap) {
    if (pElementMap != null && supplierOfElementMaps != null) {
      if (supplierOfElementMaps.remove(pElementMap)) {
        // Read directly, relying on this element having been among the map's suppliers. The map's
        // client link in hasClientElement is not affected.
        pElementMap.supplierElements.remove(this);
        if (pElementMap.supplierElements.isEmpty()) {
          pElementMap.supplierElements = null; // for memory management
        }

        if (supplierOfElementMaps.isEmpty()) {
          supplierOfElementMaps = null; // for memory management
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Removes all objects in the collection SupplierOfElementMap
   * and also removes the links from those MIRElementMap objects to this Element.
   */
  public final void removeSupplierOfElementMaps() {
    if (supplierOfElementMaps != null) {
      // Only the maps' supplier collections change in the loop; client links to this element stay
      // in place.
      for (MIRElementMap lElementMap : supplierOfElementMaps) {
        lElementMap.supplierElements.remove(this);
        if (lElementMap.supplierElements.isEmpty()) {
          lElementMap.supplierElements = null; // for memory management
        }
      }
      supplierOfElementMaps = null;
    }
  }
  /**
   * Null when empty. Each used parameter here also lists this element in its usedByElements.
   */
  protected transient MIRObjectCollection<MIRUsedParameter> usesUsedParameters = null;

  /**
   * @return The collection usesUsedParameters.
   */
  protected MIRObjectCollection<MIRUsedParameter> getUsesUsedParameterCollection() {
    usesUsedParameters =
        MIRObjectCollections.get(
            usesUsedParameters,
            MIRSdkCollection.Type.OBJECT);
    return usesUsedParameters;
  }

  public SortedSet<MIRUsedParameter> getUsesUsedParameters() {
    return MIRObjectCollections.sortedSet(usesUsedParameters);
  }

  /**
   * Adds the MIRUsedParameter object to the collection UsesUsedParameter
   * and establishes the link from that MIRUsedParameter to this MIRElement.
   * @param pUsedParameter
   * @throws IllegalArgumentException If <code>pUsedParameter</code> is
   * 		<code>null</code> or <code>pUsedParameter</code> is already added
   */
  public final void addUsesUsedParameter(MIRUsedParameter pUsedParameter) {
    if (pUsedParameter == null) {
      throw new IllegalArgumentException(
          MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Element", "UsesUsedParameter"}));
    }
    if (pUsedParameter._equals(this)) {
      throw new IllegalArgumentException(
          MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Element", "UsesUsedParameter"}));
    }
    // A used parameter can be used by many elements, so there is only a duplicate check on this
    // side.
    if (usesUsedParameters != null && usesUsedParameters.contains(pUsedParameter)) {
      throw new IllegalArgumentException(
          MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Element", "UsesUsedParameter"}));
    }

    getUsesUsedParameterCollection().add(pUsedParameter);
    // Adds this element to the parameter's usedByElements through its lazy getter.
    pUsedParameter.getUsedByElementCollection().add(this);
  }

  /**
   * Returns the number of MIRUsedParameter objects in the collection UsesUsedParameter.
   * @return The number of objects in the collection UsesUsedParameter
   */
  public final int getUsesUsedParameterCount() {
    if (usesUsedParameters != null) {
      return usesUsedParameters.size();
    }
    return 0;
  }

  /**
   * Returns true if the collection UsesUsedParameter contains
   * the UsedParameter pUsedParameter
   * @param pUsedParameter
   * @return true if <code>pUsedParameter</code> is in the collection
   * and false otherwise
   */
  public final boolean containsUsesUsedParameter(MIRUsedParameter pUsedParameter) {
    if (pUsedParameter != null && usesUsedParameters != null) {
      return usesUsedParameters.contains(pUsedParameter);
    }
    return false;
  }

  /**
   * Finds a MIRUsedParameter by its key in the collection UsesUsedParameter.
   * @param pKey
   * @return the MIRUsedParameter in the collection with key == <code>pKey</code> or
   * null if not found
   */
  public final MIRUsedParameter getUsesUsedParameter(String pKey) {
    if (usesUsedParameters != null) {
      return usesUsedParameters.get(pKey);
    }
    return null;
  }

  /**
   * Returns an Iterator to the collection UsesUsedParameter.
   * @return An Iterator to the objects in the collection
   */
  public final Iterator<MIRUsedParameter> getUsesUsedParameterIterator() {
    if (usesUsedParameters != null) {
      return usesUsedParameters.iterator();
    }
    return MIRObjectCollections.emptySet().iterator();
  }

  /**
   * Removes a MIRUsedParameter from the collection UsesUsedParameter, if one is there,
   * and also removes the link from the MIRUsedParameter to this Element.
   * @param pUsedParameter
   * @return true if the MIRUsedParameter/Element link was established and removed,
   *         and false otherwise
   */
  public final boolean removeUsesUsedParameter(MIRUsedParameter pUsedParameter) {
    if (pUsedParameter != null && usesUsedParameters != null) {
      if (usesUsedParameters.remove(pUsedParameter)) {
        // usedByElements is read directly, relying on this element having been in it.
        pUsedParameter.usedByElements.remove(this);
        if (pUsedParameter.usedByElements.isEmpty()) {
          pUsedParameter.usedByElements = null; // for memory management
        }

        if (usesUsedParameters.isEmpty()) {
          usesUsedParameters = null; // for memory management
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Removes all objects in the collection UsesUsedParameter,
   * and also removes the links from those MIRUsedParameter objects to this Element.
   */
  public final void removeUsesUsedParameters() {
    if (usesUsedParameters != null) {
      // Only far-side collections change inside the loop; this collection is dropped afterwards.
      for (MIRUsedParameter pUsedParameter : usesUsedParameters) {
        pUsedParameter.usedByElements.remove(this);
        if (pUsedParameter.usedByElements.isEmpty()) {
          pUsedParameter.usedByElements = null; // for memory management
        }
      }
      usesUsedParameters = null;
    }
  }
  // MetaAttributes and MetaLinks for this MetaClass.
  private static MIRMetaClass metaClass = staticGetMetaClass();

  /**
   * Builds the shared metaclass once. The static field initializer calls this during class
   * initialization, while metaClass is still null, so the build runs then and later calls return
   * the same object. The parent metaclass from MIRObject is fetched and passed in as part of the
   * build.
   */
  public static MIRMetaClass staticGetMetaClass() {
    if (metaClass == null) {
      // The id 0 here matches getElementType and the isInstanceOf check in setFrom. The attribute
      // and link objects built below are not kept, so each has effect only through what its
      // constructor does with metaClass. Their names match the properties and collections of this
      // class.
      metaClass =
          new MIRMetaClass(
              MIRObject.staticGetMetaClass(),
              MIRElementType.ELEMENT,
              "Element",
              true);

      // MetaAttributes of MetaClass Element
      new MIRMetaAttribute(metaClass, (short) 65, "Description",
                           "java.lang.String", null, "");
      new MIRMetaAttribute(metaClass, (short) 206, "NativeId",
                           "java.lang.String", null, "");
      new MIRMetaAttribute(metaClass, (short) 207, "NativeType",
                           "java.lang.String", null, "");

      // MetaLinks of MetaClass Element
      new MIRMetaLink(metaClass, (short) 578, "ClientOfElementMap", false,
                      (byte) 3, (short) 197, (short) 577);
      new MIRMetaLink(metaClass, (short) 1035, "DefinedByConnectionElement", true,
                      (byte) 1, (short) 317, (short) 1034);
      new MIRMetaLink(metaClass, (short) 303, "ElementNode", false,
                      (byte) 0, (short) 111, (short) 284);
      new MIRMetaLink(metaClass, (short) 102, "Note", false,
                      (byte) 3, (short) 1, (short) 191);
      new MIRMetaLink(metaClass, (short) 103, "PropertyValue", false,
                      (byte) 3, (short) 71, (short) 223);
      new MIRMetaLink(metaClass, (short) 281, "ReferencedByElementNamePart", false,
                      (byte) 0, (short) 110, (short) 283);
      new MIRMetaLink(metaClass, (short) 539, "ReferencedByOperationNode", false,
                      (byte) 0, (short) 114, (short) 540);
      new MIRMetaLink(metaClass, (short) 576, "SupplierOfElementMap", false,
                      (byte) 1, (short) 197, (short) 575);
      new MIRMetaLink(metaClass, (short) 909, "UsesUsedParameter", false,
                      (byte) 0, (short) 268, (short) 910);
    }

    return metaClass;
  }

  @Override
  public MIRMetaClass getMetaClass() {
    // Every instance gets the one static metaclass; a subclass gets a different one only by
    // overriding this method.
    return staticGetMetaClass();
  }

  @Override
  protected void _rename(String pNewName) {
    // Replace the old key by the new key in other maps
    // where the key is stored as well
    if (hasDefinedByConnectionElement != null) {
      // Each collection updated here, on the far side of a link, holds this element under its
      // name, so its key must follow the rename. Links kept only as a single back-reference field
      // hold no key for this element and need no update here. Those are client element maps,
      // element nodes, notes and property values.
      hasDefinedByConnectionElement.definedElements.rename(this, pNewName);
    }

    if (referencedByElementNameParts != null) {
      for (MIRElementNamePart lRefElementNamePart : referencedByElementNameParts) {
        lRefElementNamePart.referencedElements.rename(this, pNewName);
      }
    }

    if (referencedByOperationNodes != null) {
      for (MIROperationNode lRefOperationNode : referencedByOperationNodes) {
        lRefOperationNode.referencedElements.rename(this, pNewName);
      }
    }

    if (supplierOfElementMaps != null) {
      for (MIRElementMap lInvSupplierOfElementMap : supplierOfElementMaps) {
        lInvSupplierOfElementMap.supplierElements.rename(this, pNewName);
      }
    }

    if (usesUsedParameters != null) {
      for (MIRUsedParameter lInvUsesUsedParameter : usesUsedParameters) {
        lInvUsesUsedParameter.usedByElements.rename(this, pNewName);
      }
    }

    // Runs last, so every far-side collection above is updated while this element still carries
    // its old name.
    super._rename(pNewName);
  }
}
