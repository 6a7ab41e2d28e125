package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
 * Join role descriptor (i.e. role within a join).
 *
 * @see MIRJoin
 */
public class MIRJoinRole extends MIRModelObject {

  /**
   * Creates an MIRJoinRole instance.
   */
  public MIRJoinRole() {
  }

  /**
   * Copy constructor.
   *
   * @param aSource The MIRJoinRole instance to copy.
   */
  public MIRJoinRole(MIRJoinRole aSource) {
    // Copies the base properties and the left and multiplicity attributes only; the classifier and
    // join links are not copied.
    setFrom(aSource);
  }

  /**
   * Clones the MIRJoinRole instance.
   *
   * @return A clone of this instance.
   * @see MITI.sdk.MIR_Object#clone()
   */
  public Object clone() {
    // The clone goes through the copy constructor, so it starts with no classifier and no join.
    return new MIRJoinRole(this);
  }

  /**
   * Returns the MITI element type of the instance.<br>
   * The element type is used to decide between which instances a semantic link can be established.
   *
   * @return An appropriate MITI element type value.
   * @see MIRMetaClass
   */
  public short getElementType() {
    // Must match the element type given to the meta class and the isInstanceOf check in setFrom.
    return MIRElementType.JOIN_ROLE;
  }

  /**
   * Copies the properties of the source object into this object.<br>
   * The properties of this object are overwritten.
   *
   * @param aSource The MIR_Object instance to read.
   */
  public void setFrom(MIR_Object aSource) {
    super.setFrom(aSource);
    // Role attributes are copied only from a source of this element type; the casts rely on this
    // check.
    if (aSource.isInstanceOf(MIRElementType.JOIN_ROLE)) {
      setLeft(((MIRJoinRole) aSource).getLeft());
      setMultiplicity(((MIRJoinRole) aSource).getMultiplicity());
    }
  }

  /**
   * Returns the join of the join role.
   *
   * @return The join if there is one, otherwise the parent found by the superclass.
   */
  public MIRObject getParent() {
    // A linked join is reported before any parent the superclass finds; the classifier is never a
    // parent here.
    if (hasJoin != null) {
      return hasJoin;
    }
    return super.getParent();
  }

  /**
   * Returns the total number of the objects returned by the Parent iterator.
   *
   * @return The number of parents.
   */
  public int getParentCount() {
    // Kept in step with getParent: a linked join counts as exactly one parent.
    return (hasJoin != null ? 1 : 0) + super.getParentCount();
  }

  // ************************* BEGIN ATTRIBUTE CODE for aLeft *********************
  /**
   * Is the role is on the left side of its join
   */
  protected transient boolean aLeft = true;

  /**
   * Sets the value of the left attribute.
   *
   * @param b The new value of the left attribute.
   */
  public final void setLeft(boolean b) {
    aLeft = b;
  }

  /**
   * Returns the value of the left attribute.
   *
   * @return The value of the left attribute.
   */
  public final boolean getLeft() {
    return aLeft;
  }
  // ************************* END ATTRIBUTE CODE for aLeft ***********************

  // ************************* BEGIN ATTRIBUTE CODE for aMultiplicity **************
  /**
   * Cardinality of the role
   */
  protected transient String aMultiplicity = "0";

  /**
   * Sets the value of the multiplicity attribute.
   *
   * @param string The new value of the multiplicity attribute.
   */
  public final void setMultiplicity(String string) {
    // Null falls back to "0", the same default as the field and the meta attribute, so
    // getMultiplicity never returns null.
    if (string == null) {
      aMultiplicity = "0";
    } else {
      aMultiplicity = string;
    }
  }

  /**
   * Returns the value of the multiplicity attribute.
   *
   * @return The value of the multiplicity attribute.
   */
  public final String getMultiplicity() {
    return aMultiplicity;
  }
  // ************************* END ATTRIBUTE CODE for aMultiplicity ****************

  // ************************* BEGIN LINK CODE for JoinRoleClassifier **************
  /**
   * Semantic link with a classifier.
   */
  protected transient MIRClassifier hasClassifier = null;

  /**
   * Adds a MIRClassifier instance to this one.<br>
   * This MIRJoinRole instance will appear in the MIRClassifier::AssociatedJoinRole collection.
   *
   * @param aClassifier The MIRClassifier instance to be added.
   * @throws IllegalArgumentException If the specified MIRClassifier instance is null.<br>
   * If the specified MIRClassifier instance is this one.<br>
   * If this MIRJoinRole instance is already linked to another classifier.<br>
   * If the specified MIRClassifier instance is already linked to this one.
   * @see #removeClassifier Removes the added MIRClassifier from this one.
   * @see #getClassifier Gets the added MIRClassifier.
   */
  public final void addClassifier(MIRClassifier aClassifier) {
    if (aClassifier == null) {
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"JoinRole", "Classifier"}));
    }
    if (aClassifier._equals(this)) {
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"JoinRole", "Classifier"}));
    }
    // No replacement: a role has at most one classifier, and adding the same one twice is reported
    // as a duplicate.
    if (hasClassifier != null) {
      if (hasClassifier._equals(aClassifier)) {
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"JoinRole", "Classifier"}));
      }
      throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"JoinRole", "Classifier"}));
    }
    // Both sides are set so removeClassifier and _rename can rely on this role being in the
    // classifier's collection while the field is set.
    hasClassifier = aClassifier;
    aClassifier.getAssociatedJoinRoleCollection().add(this);
  }

  /**
   * Gets the added MIRClassifier.
   *
   * @return The MIRClassifier instance that was added with the addClassifier method.
   * @see #addClassifier Adds a MIRClassifier to this one.
   */
  public final MIRClassifier getClassifier() {
    return hasClassifier;
  }

  /**
   * Removes the added MIRClassifier from this one.<br>
   * This MIRJoinRole instance will also be removed from the MIRClassifier::AssociatedJoinRole collection.
   *
   * @return true if the MIRClassifier was removed from this one, false if there was none.
   * @see #addClassifier Adds a MIRClassifier to this one.
   * @see #getClassifier Gets the added MIRClassifier.
   */
  public final boolean removeClassifier() {
    if (hasClassifier != null) {
      // The collection is non-null here because addClassifier added this role; once emptied it is
      // reset to null.
      hasClassifier.associatedJoinRoles.remove(this);
      if (hasClassifier.associatedJoinRoles.isEmpty()) {
        hasClassifier.associatedJoinRoles = null;
      }
      hasClassifier = null;
      return true;
    }
    return false;
  }
  // ************************* END LINK CODE for JoinRoleClassifier ****************

  // ************************* BEGIN LINK CODE for JoinRoleJoin ********************
  /**
   * Semantic link with a join.
   */
  protected transient MIRJoin hasJoin = null;

  /**
   * Adds a MIRJoin instance to this one.<br>
   * This MIRJoinRole instance will appear in the MIRJoin::JoinRole collection.
   *
   * @param aJoin The MIRJoin instance to be added.
   * @throws IllegalArgumentException If the specified MIRJoin instance is null.<br>
   * If the specified MIRJoin instance is this one.<br>
   * If this MIRJoinRole instance is already linked to another join.<br>
   * If the specified MIRJoin instance is already linked to this one.
   * @see #removeJoin Removes the added MIRJoin from this one.
   * @see #getJoin Gets the added MIRJoin.
   */
  public final void addJoin(MIRJoin aJoin) {
    if (aJoin == null) {
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"JoinRole", "Join"}));
    }
    if (aJoin._equals(this)) {
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"JoinRole", "Join"}));
    }
    // A role belongs to at most one join; the current one must be removed before another is added.
    if (hasJoin != null) {
      if (hasJoin._equals(aJoin)) {
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"JoinRole", "Join"}));
      }
      throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"JoinRole", "Join"}));
    }
    hasJoin = aJoin;
    aJoin.getJoinRoleCollection().add(this);
  }

  /**
   * Gets the added MIRJoin.
   *
   * @return The MIRJoin instance that was added with the addJoin method.
   * @see #addJoin Adds a MIRJoin to this one.
   */
  public final MIRJoin getJoin() {
    return hasJoin;
  }

  /**
   * Removes the added MIRJoin from this one.<br>
   * This MIRJoinRole instance will also be removed from the MIRJoin::JoinRole collection.
   *
   * @return true if the MIRJoin was removed from this one, false if there was none.
   * @see #addJoin Adds a MIRJoin to this one.
   * @see #getJoin Gets the added MIRJoin.
   */
  public final boolean removeJoin() {
    if (hasJoin != null) {
      // The join's collection is non-null here because addJoin added this role; it is dropped once
      // empty so null keeps meaning no roles.
      hasJoin.joinRoles.remove(this);
      if (hasJoin.joinRoles.isEmpty()) {
        hasJoin.joinRoles = null;
      }
      hasJoin = null;
      return true;
    }
    return false;
  }
  // ************************* END LINK CODE for JoinRoleJoin **********************

  // ************************* BEGIN META CLASS CODE **********************************
  private static MIRMetaClass metaClass = staticGetMetaClass();

  public static MIRMetaClass staticGetMetaClass() {
    if (metaClass == null) {
      // Create meta class
      metaClass = new MIRMetaClass(MIRModelObject.staticGetMetaClass(), MIRElementType.JOIN_ROLE, "JoinRole", false);
      // Create attributes
      new MIRMetaAttribute(metaClass, (short) 87, "Multiplicity", "java.lang.String", null, "0");
      // Defaults must match the field initializers: "0" for multiplicity and true for left.
      new MIRMetaAttribute(metaClass, (short) 86, "Left", "java.lang.Boolean", null, true);
      // Create links
      new MIRMetaLink(metaClass, (short) 152, "Classifier", true, (byte) 1, (short) 75, (short) 67);
      new MIRMetaLink(metaClass, (short) 151, "Join", true, (byte) 2, (short) 92, (short) 148);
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

  /**
   * Returns the fully qualified name of the role. This is the concatenation of the name
   * of the classifier the role refers to, "_as_" and the role name.
   *
   * @return the fully qualified name of the role.
   */
  public String getFullName() {
    // Example: classifier "Order" and role name "buyer" give "Order_as_buyer"; with no classifier
    // the result is "buyer", with an empty name it is "Order", and with neither it is "".
    StringBuffer fullName = new StringBuffer(50);
    MIRClassifier classifier = this.getClassifier();
    if (classifier != null) {
      fullName.append(classifier.getName());
    }
    // The separator is added only when both parts are present, so the result never starts or ends
    // with "_as_".
    if ((classifier != null) && (this.getName().length() > 0)) {
      fullName.append("_as_");
    }
    if (this.getName().length() > 0) {
      fullName.append(this.getName());
    }
    return fullName.toString();
  }

  protected void _rename(String aNewName) {
    // Owner collections are renamed while the role still has its old name, and the superclass
    // rename runs last.
    if (hasClassifier != null) {
      hasClassifier.associatedJoinRoles.rename(this, aNewName);
    }
    if (hasJoin != null) {
      hasJoin.joinRoles.rename(this, aNewName);
    }
    super._rename(aNewName);
  }
}
