package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * Join relationship descriptor.
 *
 * @see MIRJoinRelationshipType
 */
public class MIRJoinRelationship extends MIRObject {
  /**
   * Creates an MIRJoinRelationship instance.
   */
  public MIRJoinRelationship() {
  }

  /**
   * Copy constructor.
   *
   * @param aSource The MIRJoinRelationship instance to copy.
   */
  public MIRJoinRelationship(MIRJoinRelationship aSource) {
    // Only the base properties and the condition, contexts and type attributes are copied; join
    // conditions and classifier links stay empty, so the copy starts unlinked.
    setFrom(aSource);
  }

  /**
   * Clones the MIRJoinRelationship instance.
   *
   * @return A clone of this instance.
   * @see MITI.sdk.MIR_Object#clone()
   */
  public Object clone() {
    // The clone is built through the copy constructor, so it shares the attributes but none of
    // this instance's links.
    return new MIRJoinRelationship(this);
  }

  /**
   * Returns the MITI element type of the instance.<br>
   * The element type is used to decide between which instances a semantic link can be established.
   *
   * @return An appropriate MITI element type value.
   * @see MIRMetaClass
   */
  public short getElementType() {
    // Must match the element type given to the meta class in staticGetMetaClass and the
    // isInstanceOf check in setFrom.
    return MIRElementType.JOIN_RELATIONSHIP;
  }

  /**
   * Copies the properties of the source object into this object.<br>
   * The properties of this object are overwritten.
   *
   * @param aSource The MIR_Object instance to read.
   */
  public void setFrom(MIR_Object aSource) {
    super.setFrom(aSource);
    // Join attributes are copied only from a source of this element type; any other source
    // contributes only the base properties and leaves condition, contexts and type as they were.
    // The casts below rely on this check.
    if (aSource.isInstanceOf(MIRElementType.JOIN_RELATIONSHIP)) {
      setCondition(((MIRJoinRelationship) aSource).getCondition());
      setContexts(((MIRJoinRelationship) aSource).getContexts());
      setType(((MIRJoinRelationship) aSource).getType());
    }
  }

  /**
   * Returns the left classifier of the join relationship.
   *
   * @return The left classifier if there is one, otherwise the parent found by the superclass.
   */
  public MIRObject getParent() {
    // The left classifier takes precedence, and the right classifier is never reported as a
    // parent.
    if (hasLeftClassifier != null) {
      return hasLeftClassifier;
    }
    return super.getParent();
  }

  /**
   * Returns the total number of the objects returned by the Parent iterator.
   *
   * @return The number of parents.
   */
  public int getParentCount() {
    // Must stay in step with getParent: a linked left classifier adds exactly one parent to
    // whatever the superclass counts.
    return (hasLeftClassifier != null ? 1 : 0) + super.getParentCount();
  }

  // ************************* BEGIN ATTRIBUTE CODE for aCondition ****************
  /**
   * The condition to join to role.
   */
  protected transient String aCondition = "";

  /**
   * Sets the value of the condition attribute.
   *
   * @param string The new value of the condition attribute.
   */
  public final void setCondition(String string) {
    // Null is stored as the empty string, so getCondition never returns null; this matches the ""
    // default declared in the meta class.
    if (string == null) {
      aCondition = "";
    } else {
      aCondition = string;
    }
  }

  /**
   * Returns the value of the condition attribute.
   *
   * @return The value of the condition attribute.
   */
  public final String getCondition() {
    return aCondition;
  }
  // ************************* END ATTRIBUTE CODE for aCondition ******************

  // ************************* BEGIN ATTRIBUTE CODE for aContexts ******************
  /**
   * List of contexts to join to role.
   */
  protected transient String aContexts = "";

  /**
   * Sets the value of the contexts attribute.
   *
   * @param string The new value of the contexts attribute.
   */
  public final void setContexts(String string) {
    // Same rule as the condition: null becomes "", so getContexts never returns null.
    if (string == null) {
      aContexts = "";
    } else {
      aContexts = string;
    }
  }

  /**
   * Returns the value of the contexts attribute.
   *
   * @return The value of the contexts attribute.
   */
  public final String getContexts() {
    return aContexts;
  }
  // ************************* END ATTRIBUTE CODE for aContexts ********************

  // ************************* BEGIN ATTRIBUTE CODE for aType **********************
  /**
   * The type of join.<br>
   * i.e: the resulting set of the join.
   */
  protected transient byte aType = MIRJoinRelationshipType.INNER;

  /**
   * Sets the value of the type attribute.
   *
   * @param b The new value of the type attribute.
   */
  public final void setType(byte b) {
    // No range check: any byte is accepted, including values outside the MIRJoinRelationshipType
    // identifiers 0 to 5.
    aType = b;
  }

  /**
   * Returns the value of the type attribute.
   *
   * @return The value of the type attribute.
   */
  public final byte getType() {
    return aType;
  }
  // ************************* END ATTRIBUTE CODE for aType ************************

  // ************************* BEGIN LINK CODE for JoinCondition ********************
  /**
   * Ordered collection of join condition, defining the join link.
   */
  protected transient MIRObjectCollection<MIRJoinCondition> joinConditions = null;

  // Collection creation code, for internal use in order to avoid NullPointerExceptions on collection methods call
  protected MIRObjectCollection<MIRJoinCondition> getJoinConditionCollection() {
    // The result is stored back into the field so later calls and the null checks in the other
    // methods see the same collection instance.
    joinConditions = MIRObjectCollections.get(joinConditions, MIRSdkCollection.Type.OBJECT);
    return joinConditions;
  }

  /**
   * Returns an ordered set containing the MIRJoinCondition instances
   * that were added to the join relationship.
   *
   * @return an ordered set of MIRJoinCondition instances.
   * @see MITI.sdk.MIRJoinCondition
   * @see #addJoinCondition Adds a MIRJoinCondition instance to this one.
   * @see #removeJoinConditions Removes all MIRJoinCondition instances from this one.
   * @see #containsJoinCondition Verifies if the specified condition is contained in this one.
   */
  public SortedSet<MIRJoinCondition> getJoinConditions() {
    // Reads the field without assigning it, so a relationship with no conditions keeps a null
    // collection after this call.
    return MIRObjectCollections.sortedSet(joinConditions);
  }

  /**
   * Adds a MIRJoinCondition instance to this one.<br>
   * The MIRJoinCondition instance is then linked back to this MIRJoinRelationship.
   *
   * @param aJoinCondition The MIRJoinCondition instance to be added.
   * @throws IllegalArgumentException If the specified MIRJoinCondition instance is null.<br>
   * If the specified MIRJoinCondition instance is this one.<br>
   * If the specified MIRJoinCondition instance is already linked to a MIRJoinRelationship.<br>
   * If the specified MIRJoinCondition instance is already contained in this one.
   * @see #getJoinConditions Gets the collection of the added MIRJoinCondition instances.
   */
  public final void addJoinCondition(MIRJoinCondition aJoinCondition) {
    // All checks run before any change, so a rejected condition leaves both this relationship and
    // the condition untouched.
    if (aJoinCondition == null) {
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"JoinRelationship", "JoinCondition"}));
    }
    // Guards against linking the object to itself.
    if (aJoinCondition._equals(this)) {
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"JoinRelationship", "JoinCondition"}));
    }
    // A condition belongs to at most one relationship; it must be removed from its current one
    // before it can be added here.
    if (aJoinCondition.hasJoinRelationship != null) {
      throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"JoinCondition", "JoinRelationship"}));
    }
    // Reads the field rather than calling getJoinConditionCollection, so a rejected add does not
    // leave an empty collection behind.
    if (joinConditions != null && joinConditions.contains(aJoinCondition)) {
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"JoinRelationship", "JoinCondition"}));
    }
    // The back reference is set only after the add, keeping both sides of the link in agreement.
    getJoinConditionCollection().add(aJoinCondition);
    aJoinCondition.hasJoinRelationship = this;
  }

  /**
   * Returns the number of MIRJoinCondition instances linked to this one.
   *
   * @return an integer representing the MIRJoinCondition instance collection size.
   * @see #addJoinCondition Adds a MIRJoinCondition instance to this one.
   * @see #getJoinConditions Gets the collection of MIRJoinCondition instances linked to this one.
   * @see #containsJoinCondition Verifies if the specified condition is contained in this one.
   * @see #getJoinCondition Gets a MIRJoinCondition instance with the specified name.
   * @see #getJoinConditionIterator Gets an iterator on the MIRJoinCondition instances linked to this one.
   * @see #removeJoinConditions Removes all MIRJoinCondition instances from this one.
   * @see #removeJoinCondition Removes the specified condition from this one.
   */
  public final int getJoinConditionCount() {
    // A null collection means no conditions, so the count is 0 and no collection is created.
    return (joinConditions != null) ? joinConditions.size() : 0;
  }

  /**
   * Verifies if the specified MIRJoinCondition instance is contained in this one.
   *
   * @param aJoinCondition The MIRJoinCondition instance to verify.
   * @return true if the MIRJoinCondition instance exists in this one,
   * false otherwise or if it is null.
   */
  public final boolean containsJoinCondition(MIRJoinCondition aJoinCondition) {
    // Null stands for no conditions, so nothing is contained and no collection is created.
    if (aJoinCondition == null || joinConditions == null) {
      return false;
    }
    return joinConditions.contains(aJoinCondition);
  }

  /**
   * Gets a MIRJoinCondition instance with the specified name.
   *
   * @param aName The name of the MIRJoinCondition instance to be found.
   * @return The corresponding MIRJoinCondition instance or null if it is not found.
   * @see #getJoinConditions Gets the collection of MIRJoinCondition instances linked to this one.
   */
  public final MIRJoinCondition getJoinCondition(String aName) {
    // Lookup is by name; with no conditions the result is null.
    return (joinConditions != null) ? joinConditions.get(aName) : null;
  }

  /**
   * Gets an Iterator on the MIRJoinCondition instances linked to this one.
   *
   * @return The Iterator on the MIRJoinCondition instances linked to this one.
   * @see #getJoinConditions Gets the collection of MIRJoinCondition instances linked to this one.
   */
  public final Iterator<MIRJoinCondition> getJoinConditionIterator() {
    // Never returns null: with no conditions it iterates an empty set.
    return (joinConditions != null) ? joinConditions.iterator() : MIRObjectCollections.<MIRJoinCondition>emptySet().iterator();
  }

  /**
   * Removes the specified MIRJoinCondition instance from this one.<br>
   * The MIRJoinCondition instance is also unlinked from this MIRJoinRelationship.
   *
   * @param aJoinCondition The MIRJoinCondition instance to be removed.
   * @return true if the MIRJoinCondition instance was removed from the collection,
   * false otherwise.
   * @see #removeJoinConditions Removes all MIRJoinCondition instances from this one.
   * @see #containsJoinCondition Verifies if the specified condition is contained in this one.
   */
  public final boolean removeJoinCondition(MIRJoinCondition aJoinCondition) {
    // The back reference is cleared only when the condition was really in this collection, so a
    // condition linked elsewhere is left alone.
    if (aJoinCondition != null && joinConditions != null && joinConditions.remove(aJoinCondition)) {
      aJoinCondition.hasJoinRelationship = null;
      // An emptied collection is dropped so that null keeps meaning "no conditions", as the count,
      // contains and iterator methods assume.
      if (joinConditions.isEmpty()) {
        joinConditions = null;
      }
      return true;
    }
    return false;
  }

  /**
   * Removes all MIRJoinCondition instances from this one.<br>
   * Each removed MIRJoinCondition instance is also unlinked from this MIRJoinRelationship.
   *
   * @see #removeJoinCondition Removes the specified condition from this one.
   */
  public final void removeJoinConditions() {
    if (joinConditions != null) {
      // Back references are cleared while iterating and the collection is dropped afterwards, so
      // nothing is removed during the loop.
      for (MIRJoinCondition lJoinCondition : joinConditions) {
        lJoinCondition.hasJoinRelationship = null;
      }
      joinConditions = null;
    }
  }
  // ************************* END LINK CODE for JoinCondition **********************

  // ************************* BEGIN LINK CODE for JoinRelationshipLeft *************
  /**
   * Semantic link with a left classifier.
   */
  protected transient MIRClassifier hasLeftClassifier = null;

  /**
   * Adds a MIRClassifier instance to this one.<br>
   * This MIRJoinRelationship instance will appear in the MIRClassifier::LeftOfJoinRelationship collection.
   *
   * @param aClassifier The MIRClassifier instance to be added.
   * @throws IllegalArgumentException If the specified MIRClassifier instance is null.<br>
   * If the specified MIRClassifier instance is this one.<br>
   * If this MIRJoinRelationship instance is already linked to another left classifier.<br>
   * If the specified MIRClassifier instance is already linked to this one.
   * @see #removeLeftClassifier Removes the added MIRClassifier from this one.
   * @see #getLeftClassifier Gets the added MIRClassifier.
   */
  public final void addLeftClassifier(MIRClassifier aClassifier) {
    if (aClassifier == null) {
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"JoinRelationship", "LeftClassifier"}));
    }
    // Guards against linking the object to itself.
    if (aClassifier._equals(this)) {
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"JoinRelationship", "LeftClassifier"}));
    }
    // There is no replacement: a different classifier is rejected and the current one must be
    // removed first. Adding the same classifier again is reported as a duplicate rather than as
    // already linked.
    if (hasLeftClassifier != null) {
      if (hasLeftClassifier._equals(aClassifier)) {
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"JoinRelationship", "LeftClassifier"}));
      }
      throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"JoinRelationship", "LeftClassifier"}));
    }
    // Both sides are set together; removeLeftClassifier and _rename rely on this relationship
    // being in the classifier's collection whenever the field is non-null.
    hasLeftClassifier = aClassifier;
    aClassifier.getLeftOfJoinRelationshipCollection().add(this);
  }

  /**
   * Gets the added MIRClassifier.
   *
   * @return The MIRClassifier instance that was added with the addLeftClassifier method.
   * @see #addLeftClassifier Adds a MIRClassifier to this one.
   */
  public final MIRClassifier getLeftClassifier() {
    return hasLeftClassifier;
  }

  /**
   * Removes the added MIRClassifier from this one.<br>
   * This MIRJoinRelationship instance will also be removed from the MIRClassifier::LeftOfJoinRelationship collection.
   *
   * @return true if the MIRClassifier was removed from this one, false if there was none.
   * @see #addLeftClassifier Adds a MIRClassifier to this one.
   * @see #getLeftClassifier Gets the added MIRClassifier.
   */
  public final boolean removeLeftClassifier() {
    if (hasLeftClassifier != null) {
      // Relies on the invariant kept by addLeftClassifier: while linked, the classifier's
      // collection exists and holds this relationship.
      hasLeftClassifier.leftOfJoinRelationships.remove(this);
      // An emptied collection is reset to null on the classifier, keeping null as its empty state.
      if (hasLeftClassifier.leftOfJoinRelationships.isEmpty()) {
        hasLeftClassifier.leftOfJoinRelationships = null;
      }
      hasLeftClassifier = null;
      return true;
    }
    return false;
  }
  // ************************* END LINK CODE for JoinRelationshipLeft ***************

  // ************************* BEGIN LINK CODE for JoinRelationshipRight ************
  /**
   * Semantic link with a right classifier.
   */
  protected transient MIRClassifier hasRightClassifier = null;

  /**
   * Adds a MIRClassifier instance to this one.<br>
   * This MIRJoinRelationship instance will appear in the MIRClassifier::RightOfJoinRelationship collection.
   *
   * @param aClassifier The MIRClassifier instance to be added.
   * @throws IllegalArgumentException If the specified MIRClassifier instance is null.<br>
   * If the specified MIRClassifier instance is this one.<br>
   * If this MIRJoinRelationship instance is already linked to another right classifier.<br>
   * If the specified MIRClassifier instance is already linked to this one.
   * @see #removeRightClassifier Removes the added MIRClassifier from this one.
   * @see #getRightClassifier Gets the added MIRClassifier.
   */
  public final void addRightClassifier(MIRClassifier aClassifier) {
    if (aClassifier == null) {
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"JoinRelationship", "RightClassifier"}));
    }
    if (aClassifier._equals(this)) {
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"JoinRelationship", "RightClassifier"}));
    }
    // Same rules as the left classifier: no replacement, and the same classifier twice is reported
    // as a duplicate.
    if (hasRightClassifier != null) {
      if (hasRightClassifier._equals(aClassifier)) {
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"JoinRelationship", "RightClassifier"}));
      }
      throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"JoinRelationship", "RightClassifier"}));
    }
    hasRightClassifier = aClassifier;
    aClassifier.getRightOfJoinRelationshipCollection().add(this);
  }

  /**
   * Gets the added MIRClassifier.
   *
   * @return The MIRClassifier instance that was added with the addRightClassifier method.
   * @see #addRightClassifier Adds a MIRClassifier to this one.
   */
  public final MIRClassifier getRightClassifier() {
    return hasRightClassifier;
  }

  /**
   * Removes the added MIRClassifier from this one.<br>
   * This MIRJoinRelationship instance will also be removed from the MIRClassifier::RightOfJoinRelationship collection.
   *
   * @return true if the MIRClassifier was removed from this one, false if there was none.
   * @see #addRightClassifier Adds a MIRClassifier to this one.
   * @see #getRightClassifier Gets the added MIRClassifier.
   */
  public final boolean removeRightClassifier() {
    if (hasRightClassifier != null) {
      // Relies on addRightClassifier having put this relationship in the classifier's collection,
      // so the collection is non-null here.
      hasRightClassifier.rightOfJoinRelationships.remove(this);
      if (hasRightClassifier.rightOfJoinRelationships.isEmpty()) {
        hasRightClassifier.rightOfJoinRelationships = null;
      }
      hasRightClassifier = null;
      return true;
    }
    return false;
  }
  // ************************* END LINK CODE for JoinRelationshipRight **************

  // ************************* BEGIN META CLASS CODE **********************************
  private static MIRMetaClass metaClass = staticGetMetaClass();

  /**
   * Built once and cached; the static field initializer calls this when the class loads, so
   * getMetaClass always returns the same instance.
   */
  public static MIRMetaClass staticGetMetaClass() {
    if (metaClass == null) {
      // Create meta class
      metaClass = new MIRMetaClass(MIRObject.staticGetMetaClass(), MIRElementType.JOIN_RELATIONSHIP, "JoinRelationship", false);
      // Create attributes
      new MIRMetaAttribute(metaClass, (short) 501, "Type", "java.lang.Byte", MIRJoinRelationshipType.class, MIRJoinRelationshipType.INNER);
      // Attribute defaults here must match the field initializers and the setters' null handling:
      // INNER for the type and "" for condition and contexts.
      new MIRMetaAttribute(metaClass, (short) 499, "Condition", "java.lang.String", null, "");
      new MIRMetaAttribute(metaClass, (short) 500, "Contexts", "java.lang.String", null, "");
      // Create links
      new MIRMetaLink(metaClass, (short) 1127, "JoinCondition", false, (byte) 3, (short) 355, (short) 1124);
      new MIRMetaLink(metaClass, (short) 1107, "LeftClassifier", true, (byte) 2, (short) 75, (short) 1104);
      new MIRMetaLink(metaClass, (short) 1108, "RightClassifier", true, (byte) 1, (short) 75, (short) 1105);
    }
    return metaClass;
  }

  /**
   * Returns the class descriptor for this element.
   *
   * @return the class descriptor for this element.
   * @see MIRMetaClass
   */
  public MIRMetaClass getMetaClass() {
    return staticGetMetaClass();
  }
  // ************************* END META CLASS CODE ***********************************

  // ************************* Other methods **********************************

  protected void _rename(String aNewName) {
    // Owner collections are renamed while this object still has its old name, and super._rename
    // runs last. Join conditions refer back through a plain field and need no update.
    if (hasLeftClassifier != null) {
      hasLeftClassifier.leftOfJoinRelationships.rename(this, aNewName);
    }
    if (hasRightClassifier != null) {
      hasRightClassifier.rightOfJoinRelationships.rename(this, aNewName);
    }
    super._rename(aNewName);
  }
}
