/*
 * Represents one end of an association in a model. It holds scalar settings such as multiplicity,
 * navigability, referential actions and C++ options. It also keeps two-sided links to its owning
 * association, the class it attaches to, one foreign key, groupings and qualifier attributes. Each
 * add method validates its argument, then sets the field here and the matching back-pointer or
 * collection entry on the other object; each remove undoes both sides, so the pair stays
 * consistent. Multi-valued links live in collections that stay null until the first add and return
 * to null when emptied, and a static meta-class describes every attribute and link.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;

public class MIRAssociationRole extends MIRModelObject {

  public MIRAssociationRole() {
  }
  /**
   * Copy constructor that delegates to setFrom, so the new role gets the source's attribute
   * values; this class's setFrom assigns none of the link fields.
   */
  public MIRAssociationRole(MIRAssociationRole from) {
    setFrom(from);
  }
  @Override
  public Object clone() {
    // Clones through the copy constructor rather than Object.clone, so the result follows the same
    // copying rules as setFrom.
    return new MIRAssociationRole(this);
  }
  @Override
  public short getElementType() {
    return MIRElementType.ASSOCIATION_ROLE;
  }
  @Override
  public void setFrom(MIR_Object from) {
    super.setFrom(from);
    // The type test lets setFrom accept any MIR_Object: for another kind only the inherited part
    // is copied, and the thirteen role attributes keep their current values.
    if (from.isInstanceOf(MIRElementType.ASSOCIATION_ROLE)) {
      setCppContainment(((MIRAssociationRole)from).getCppContainment());
      setCppFriend(((MIRAssociationRole)from).getCppFriend());
      setCppScope(((MIRAssociationRole)from).getCppScope());
      setCppStatic(((MIRAssociationRole)from).getCppStatic());
      setExtraConstraint(((MIRAssociationRole)from).getExtraConstraint());
      setMultiplicity(((MIRAssociationRole)from).getMultiplicity());
      setNavigable(((MIRAssociationRole)from).getNavigable());
      setOnDelete(((MIRAssociationRole)from).getOnDelete());
      setOnInsert(((MIRAssociationRole)from).getOnInsert());
      setOnUpdate(((MIRAssociationRole)from).getOnUpdate());
      setOrdered(((MIRAssociationRole)from).getOrdered());
      setPosition(((MIRAssociationRole)from).getPosition());
      setSource(((MIRAssociationRole)from).getSource());
    }
  }
  @Override
  public MIRObject getParent() {
    // An owning association takes precedence over whatever parent the superclass reports; the
    // associated class is not treated as a parent here.
    if (hasAssociation != null) return hasAssociation;
    return super.getParent();
  }
  @Override
  public int getParentCount() {
    // Counts the association as one extra parent on top of the inherited count, e.g. 1 + 0 = 1 for
    // a linked role whose superclass reports none; this must stay in step with getParent.
    return ((hasAssociation != null) ? 1 : 0) + super.getParentCount();
  }
//@IODir 7
  protected transient byte aCppContainment = 2;
  /**
   * The field's default of 2 must match the CppContainment default in staticGetMetaClass, which
   * ties this byte to MIRContainmentType; the setter stores any byte without a range check.
   */
  public final void setCppContainment(byte newValue) {
    aCppContainment = newValue;
  }
  public final byte getCppContainment() {
    return aCppContainment;
  }
//@IODir 8
  protected transient boolean aCppFriend = false;
  public final void setCppFriend(boolean newValue) {
    aCppFriend = newValue;
  }
  public final boolean getCppFriend() {
    return aCppFriend;
  }
//@IODir 9
  protected transient byte aCppScope = 0;
  /**
   * The meta-class ties this byte to MIRVisibilityType with default 0; no range check is made
   * here.
   */
  public final void setCppScope(byte newValue) {
    aCppScope = newValue;
  }
  public final byte getCppScope() {
    return aCppScope;
  }
//@IODir 10
  protected transient boolean aCppStatic = false;
  public final void setCppStatic(boolean newValue) {
    aCppStatic = newValue;
  }
  public final boolean getCppStatic() {
    return aCppStatic;
  }
//@IODir 11
  protected transient String aExtraConstraint = "";
  /**
   * Null is replaced by the empty string, the same default the field and its meta attribute use,
   * so a value set through this method is never null.
   */
  public final void setExtraConstraint(String newValue) {
    if (newValue != null) {
      aExtraConstraint = newValue;
    } else {
      aExtraConstraint = "";
    }
  }
  public final String getExtraConstraint() {
    return aExtraConstraint;
  }
//@IODir 12
  protected transient String aMultiplicity = "0";
  /**
   * Null falls back to "0", matching the field initializer and the Multiplicity meta default; the
   * text is stored as given, without parsing.
   */
  public final void setMultiplicity(String newValue) {
    if (newValue != null) {
      aMultiplicity = newValue;
    } else {
      aMultiplicity = "0";
    }
  }
  public final String getMultiplicity() {
    return aMultiplicity;
  }
//@IODir 13
  protected transient boolean aNavigable = true;
  public final void setNavigable(boolean newValue) {
    aNavigable = newValue;
  }
  public final boolean getNavigable() {
    return aNavigable;
  }
//@IODir 14
  protected transient byte aOnDelete = 0;
  /**
   * OnDelete, OnInsert and OnUpdate are bytes the meta-class ties to MIRReferentialActionType, all
   * defaulting to 0, and none of their setters checks the range.
   */
  public final void setOnDelete(byte newValue) {
    aOnDelete = newValue;
  }
  public final byte getOnDelete() {
    return aOnDelete;
  }
//@IODir 15
  protected transient byte aOnInsert = 0;
  public final void setOnInsert(byte newValue) {
    aOnInsert = newValue;
  }
  public final byte getOnInsert() {
    return aOnInsert;
  }
//@IODir 16
  protected transient byte aOnUpdate = 0;
  public final void setOnUpdate(byte newValue) {
    aOnUpdate = newValue;
  }
  public final byte getOnUpdate() {
    return aOnUpdate;
  }
//@IODir 17
  protected transient boolean aOrdered = false;
  public final void setOrdered(boolean newValue) {
    aOrdered = newValue;
  }
  public final boolean getOrdered() {
    return aOrdered;
  }
//@IODir 18
  protected transient short aPosition = 0;
  /**
   * Position is the value the ByPosition comparator below sorts on.
   */
  public final void setPosition(short newValue) {
    aPosition = newValue;
  }
  public final short getPosition() {
    return aPosition;
  }
//@IODir 19
  protected transient boolean aSource = false;
  public final void setSource(boolean newValue) {
    aSource = newValue;
  }
  public final boolean getSource() {
    return aSource;
  }
  protected transient MIRClass hasAssociatedClass = null;
  /**
   * Checks run in order: null, self, then an existing link. A second call with the same class
   * fails as a duplicate and with a different class as already linked, so removeAssociatedClass
   * must come first to re-point a role. Only after every check passes are both sides updated: this
   * field, then the class's role collection.
   */
  public final void addAssociatedClass(MIRClass newAssociatedClass) {
    if (newAssociatedClass == null) {
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(
                                          "AssociationRole", "AssociatedClass"));
    }
    if (newAssociatedClass._equals(this)) {
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(
                                          "AssociationRole", "AssociatedClass"));
    }
    if (hasAssociatedClass != null) {
      if (hasAssociatedClass._equals(newAssociatedClass)) {
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(
                                            "AssociationRole", "AssociatedClass"));
      } else {
        throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(
                                            "AssociationRole", "AssociatedClass"));
      }
    }
    hasAssociatedClass = newAssociatedClass;
    newAssociatedClass.getAssociationRoleCollection().add(this);
  }
  public final MIRClass getAssociatedClass() {
    return hasAssociatedClass;
  }
  /**
   * Reaches into the class's associationRoles field directly and sets it to null when the last
   * role leaves, keeping the rule that an empty collection is held as null. Returns false, with no
   * change, when no class is set.
   */
  public final boolean removeAssociatedClass() {
    if (hasAssociatedClass != null) {
      hasAssociatedClass.associationRoles.remove(this);
      if (hasAssociatedClass.associationRoles.isEmpty()) {
        hasAssociatedClass.associationRoles = null;
      }
      hasAssociatedClass = null;
      return true;
    }
    return false;
  }
  protected transient MIRAssociation hasAssociation = null;
  /**
   * Same check order and single-link rule as addAssociatedClass; once set, the association also
   * becomes the result of getParent.
   */
  public final void addAssociation(MIRAssociation newAssociation) {
    if (newAssociation == null) {
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(
                                          "AssociationRole", "Association"));
    }
    if (newAssociation._equals(this)) {
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(
                                          "AssociationRole", "Association"));
    }
    if (hasAssociation != null) {
      if (hasAssociation._equals(newAssociation)) {
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(
                                            "AssociationRole", "Association"));
      } else {
        throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(
                                            "AssociationRole", "Association"));
      }
    }
    hasAssociation = newAssociation;
    newAssociation.getAssociationRoleCollection().add(this);
  }
  public final MIRAssociation getAssociation() {
    return hasAssociation;
  }
  /**
   * Mirrors removeAssociatedClass; afterwards getParent falls back to the superclass and
   * getParentCount drops by one.
   */
  public final boolean removeAssociation() {
    if (hasAssociation != null) {
      hasAssociation.associationRoles.remove(this);
      if (hasAssociation.associationRoles.isEmpty()) {
        hasAssociation.associationRoles = null;
      }
      hasAssociation = null;
      return true;
    }
    return false;
  }
  protected transient MIRForeignKey hasForeignKey = null;
  /**
   * A one-to-one link: besides this role's own slot, the foreign key's hasAssociationRole must be
   * free, else the call fails as already linked from the foreign key's side. Both references are
   * then set directly, with no collection involved.
   */
  public final void addForeignKey(MIRForeignKey newForeignKey) {
    if (newForeignKey == null) {
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(
                                          "AssociationRole", "ForeignKey"));
    }
    if (newForeignKey._equals(this)) {
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(
                                          "AssociationRole", "ForeignKey"));
    }
    if (hasForeignKey != null) {
      if (hasForeignKey._equals(newForeignKey)) {
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(
                                            "AssociationRole", "ForeignKey"));
      } else {
        throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(
                                            "AssociationRole", "ForeignKey"));
      }
    }
    if (newForeignKey.hasAssociationRole != null) {
      throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(
                                          "ForeignKey", "AssociationRole"));
    }
    hasForeignKey = newForeignKey;
    newForeignKey.hasAssociationRole = this;
  }
  public final MIRForeignKey getForeignKey() {
    return hasForeignKey;
  }
  /**
   * Clears both ends of the one-to-one link; returns false if none was set.
   */
  public final boolean removeForeignKey() {
    if (hasForeignKey != null) {
      hasForeignKey.hasAssociationRole = null;
      hasForeignKey = null;
      return true;
    }
    return false;
  }
  protected transient MIRObjectCollection<MIRGrouping> groupings = null;  
  /**
   * Passes the current field to MIRObjectCollections.get and keeps its result; add methods go
   * through here, while the read methods test the field for null and so never allocate.
   */
  protected MIRObjectCollection<MIRGrouping> getGroupingCollection() { 
    groupings = MIRObjectCollections.get(groupings, MIRSdkCollection.Type.OBJECT); 
    return groupings;
  } 
  public SortedSet<MIRGrouping> getGroupings() {
    return MIRObjectCollections.sortedSet(groupings);
  }
  /**
   * A grouping can have only one leaf role: if its hasLeafAssociationRole is already set, by this
   * role or another, the add fails before the duplicate check. On success the back-pointer is set
   * after the grouping joins the collection.
   */
  public final void addGrouping(MIRGrouping newGrouping) {
    if (newGrouping == null) {
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(
                                          "AssociationRole", "Grouping"));
    }
    if (newGrouping._equals(this)) {
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(
                                          "AssociationRole", "Grouping"));
    }
    if (newGrouping.hasLeafAssociationRole != null) {
      throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(
                                          "Grouping", "LeafAssociationRole"));
    }
    if (groupings != null) {
      if (groupings.contains(newGrouping)) {
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(
                                            "AssociationRole", "Grouping"));
      }
    }
    getGroupingCollection().add(newGrouping);
    newGrouping.hasLeafAssociationRole = this;
  }
  public final int getGroupingCount() {
    if (groupings != null) {
      return groupings.size();
    }
    return 0;
  }
  /**
   * Null input or a never-filled collection gives false rather than an exception.
   */
  public final boolean containsGrouping(MIRGrouping aPosition) {
    if ((aPosition != null) && (groupings != null)) {
      return groupings.contains(aPosition);
    }
    return false;
  }
  /**
   * Looks up by identifier string; returns null when no grouping has been added.
   */
  public final MIRGrouping getGrouping(String aIdentifier) {
    if (groupings != null) {
      return groupings.get(aIdentifier);
    } else {
      return null;
    }
  }
  /**
   * Returns an empty iterator instead of null, so callers can loop without a null check.
   */
  public final Iterator<MIRGrouping> getGroupingIterator() {
    if (groupings != null) {
      return groupings.iterator();
    }
    return MIRObjectCollections.emptySet().iterator();
  }
  /**
   * The grouping's back-pointer is cleared only if it was really in the collection, and the
   * collection drops to null once empty, so getGroupingCount and the iterator take their empty
   * paths.
   */
  public final boolean removeGrouping(MIRGrouping aPosition) {
    if ((aPosition != null) && (groupings != null) && groupings.remove(aPosition)) {
      aPosition.hasLeafAssociationRole = null;
      if (groupings.isEmpty()) {
        groupings = null;
      }
      return true;
    }
    return false;
  }
  /**
   * Clears every grouping's back-pointer, then discards the whole collection at once instead of
   * removing entries one by one while iterating.
   */
  public final void removeGroupings() {
    if (groupings != null) {
      Iterator iter = groupings.iterator();
      while (iter.hasNext()) {
        ((MIRGrouping)iter.next()).hasLeafAssociationRole = null;
      }
      groupings = null;
    }
  }
  protected transient MIRObjectCollection<MIRAttribute> qualifierAttributes = null;  
  /**
   * Unlike groupings, this collection is created with the NAME type, and the add methods also run
   * the _allowName check against it.
   */
  protected MIRObjectCollection<MIRAttribute> getQualifierAttributeCollection() { 
    qualifierAttributes = MIRObjectCollections.get(qualifierAttributes, MIRSdkCollection.Type.NAME); 
    return qualifierAttributes;
  } 
  public SortedSet<MIRAttribute> getQualifierAttributes() {
    return MIRObjectCollections.sortedSet(qualifierAttributes);
  }
  /**
   * Checks in order: null, self, already owned by some role, duplicate, then name collision via
   * _allowName. The last two need an existing collection, since an empty one can hold neither a
   * duplicate nor a clash. The collision message carries both this role's path and the attribute's
   * path.
   */
  public final void addQualifierAttribute(MIRAttribute newQualifier) {
    if (newQualifier == null) {
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(
                                          "AssociationRole", "QualifierAttribute"));
    }
    if (newQualifier._equals(this)) {
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(
                                          "AssociationRole", "QualifierAttribute"));
    }
    if (newQualifier.hasQualifierOfAssociationRole != null) {
      throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(
                                          "Attribute", "QualifierOfAssociationRole"));
    }
    if (qualifierAttributes != null) {
      if (qualifierAttributes.contains(newQualifier)) {
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(
                                            "AssociationRole", "QualifierAttribute"));
      }
      if (!_allowName(qualifierAttributes, newQualifier)) {
        throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage(
                                            "AssociationRole", getPath(), "QualifierAttribute", "Name", newQualifier.getPath()));
      }
    }
    getQualifierAttributeCollection().add(newQualifier);
    newQualifier.hasQualifierOfAssociationRole = this;
  }
  /**
   * Uses '/' as the separator when a unique name has to be generated.
   */
  public final boolean addQualifierAttributeUniqueName(MIRAttribute newQualifier) {
    return addQualifierAttributeUniqueName(newQualifier, '/');
  }
  /**
   * Same checks as addQualifierAttribute, except that a name clash renames the attribute with
   * _setUniqueName and the given separator instead of throwing. Returns true only when a rename
   * happened, e.g. false for the first qualifier, which skips the collection checks altogether.
   */
  public final boolean addQualifierAttributeUniqueName(MIRAttribute newQualifier, char separator) {
    if (newQualifier == null) {
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(
                                          "AssociationRole", "QualifierAttribute"));
    }
    if (newQualifier._equals(this)) {
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(
                                          "AssociationRole", "QualifierAttribute"));
    }
    if (newQualifier.hasQualifierOfAssociationRole != null) {
      throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(
                                          "Attribute", "QualifierOfAssociationRole"));
    }
    boolean result = false;
    if (qualifierAttributes != null) {
      if (qualifierAttributes.contains(newQualifier)) {
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(
                                            "AssociationRole", "QualifierAttribute"));
      }
      if (!_allowName(qualifierAttributes, newQualifier)) {
        // The rename runs before the attribute is added or linked, so its
        // hasQualifierOfAssociationRole is still null at this point.
        newQualifier._rename(newQualifier._setUniqueName(qualifierAttributes, separator));
        result = true;
      }
    }
    getQualifierAttributeCollection().add(newQualifier);
    newQualifier.hasQualifierOfAssociationRole = this;
    return result;
  }
  public final int getQualifierAttributeCount() {
    if (qualifierAttributes != null) {
      return qualifierAttributes.size();
    }
    return 0;
  }
  public final boolean containsQualifierAttribute(MIRAttribute aRefersTo) {
    if ((aRefersTo != null) && (qualifierAttributes != null)) {
      return qualifierAttributes.contains(aRefersTo);
    }
    return false;
  }
  public final MIRAttribute getQualifierAttribute(String aIdentifier) {
    if (qualifierAttributes != null) {
      return qualifierAttributes.get(aIdentifier);
    } else {
      return null;
    }
  }
  public final Iterator<MIRAttribute> getQualifierAttributeIterator() {
    if (qualifierAttributes != null) {
      return qualifierAttributes.iterator();
    }
    return MIRObjectCollections.emptySet().iterator();
  }
  /**
   * Copies the values into a fresh list and sorts that list with MIRFeature.ByPosition, leaving
   * the stored collection untouched; with no qualifiers it returns
   * MIRObjectCollections.emptyList().
   */
  public final List<MIRAttribute> getQualifierAttributeByPosition() {
    if (qualifierAttributes != null) {
      List<MIRAttribute> list = new ArrayList<MIRAttribute>();
      list.addAll(qualifierAttributes.values());
      MIRObjectCollections.sort(list, MIRFeature.ByPosition);
      return list;
    } else {
      return MIRObjectCollections.emptyList();
    }
  }
  /**
   * As with groupings, the back-pointer is cleared only on a real removal, and the collection is
   * set to null once empty.
   */
  public final boolean removeQualifierAttribute(MIRAttribute aRefersTo) {
    if ((aRefersTo != null) && (qualifierAttributes != null) && qualifierAttributes.remove(aRefersTo)) {
      aRefersTo.hasQualifierOfAssociationRole = null;
      if (qualifierAttributes.isEmpty()) {
        qualifierAttributes = null;
      }
      return true;
    }
    return false;
  }
  /**
   * Clears each attribute's back-pointer before dropping the collection, so none keeps pointing at
   * this role.
   */
  public final void removeQualifierAttributes() {
    if (qualifierAttributes != null) {
      Iterator iter = qualifierAttributes.iterator();
      while (iter.hasNext()) {
        ((MIRAttribute)iter.next()).hasQualifierOfAssociationRole = null;
      }
      qualifierAttributes = null;
    }
  }
  /**
   * Initialised by calling staticGetMetaClass during class initialisation; the null test inside
   * lets later callers receive that same instance.
   */
  private static MIRMetaClass metaClass = staticGetMetaClass();
  public static MIRMetaClass staticGetMetaClass() {
    if (metaClass == null) {
      // Built with the model-object meta-class as its parent. Each attribute's number matches the
      // //@IODir number above its field, and its default matches the field initializer, so a
      // changed default or a new attribute needs edits in both places.
      metaClass = new MIRMetaClass(MIRModelObject.staticGetMetaClass(),
                                   MIRElementType.ASSOCIATION_ROLE, "AssociationRole", false);
      new MIRMetaAttribute(metaClass, (short) 19, "Source", "java.lang.Boolean", null, false);
      new MIRMetaAttribute(metaClass, (short) 12, "Multiplicity", "java.lang.String", null, "0");
      new MIRMetaAttribute(metaClass, (short) 13, "Navigable", "java.lang.Boolean", null, true);
      new MIRMetaAttribute(metaClass, (short) 17, "Ordered", "java.lang.Boolean", null, false);
      new MIRMetaAttribute(metaClass, (short) 11, "ExtraConstraint", "java.lang.String", null, "");
      new MIRMetaAttribute(metaClass, (short) 9, "CppScope", "java.lang.Byte", MIRVisibilityType.class, (byte) 0);
      new MIRMetaAttribute(metaClass, (short) 7, "CppContainment", "java.lang.Byte", MIRContainmentType.class, (byte) 2);
      new MIRMetaAttribute(metaClass, (short) 10, "CppStatic", "java.lang.Boolean", null, false);
      new MIRMetaAttribute(metaClass, (short) 8, "CppFriend", "java.lang.Boolean", null, false);
      new MIRMetaAttribute(metaClass, (short) 18, "Position", "java.lang.Short", null, (short) 0);
      new MIRMetaAttribute(metaClass, (short) 15, "OnInsert", "java.lang.Byte", MIRReferentialActionType.class, (byte) 0);
      new MIRMetaAttribute(metaClass, (short) 16, "OnUpdate", "java.lang.Byte", MIRReferentialActionType.class, (byte) 0);
      new MIRMetaAttribute(metaClass, (short) 14, "OnDelete", "java.lang.Byte", MIRReferentialActionType.class, (byte) 0);
      // One meta link for each relationship this class manages; the boolean is true for the three
      // single-valued links and false for the two collections.
      new MIRMetaLink(metaClass, (short) 10, "AssociatedClass", true, (byte) 1, (short) 13, (short) 42);
      new MIRMetaLink(metaClass, (short) 8, "Association", true, (byte) 2, (short) 17, (short) 6);
      new MIRMetaLink(metaClass, (short) 9, "ForeignKey", true, (byte) 0, (short) 22, (short) 121);
      new MIRMetaLink(metaClass, (short) 12, "Grouping", false, (byte) 1, (short) 65, (short) 135);
      new MIRMetaLink(metaClass, (short) 11, "QualifierAttribute", false, (byte) 3, (short) 14, (short) 19);
    }
    return metaClass;
  }
  @Override
  public MIRMetaClass getMetaClass() {
    return staticGetMetaClass();
  }
  protected static final Comparator<MIRAssociationRole> ByPosition = new Comparator<MIRAssociationRole>() {
    @Override
    public int compare(MIRAssociationRole left, MIRAssociationRole right) {
      // Two shorts widened to int cannot overflow when subtracted, so the sign is reliable:
      // positions 3 and 7 give -4, which orders the left role first.
      return ((int)left.getPosition()) - right.getPosition();
    }
  };
  @Override
  protected void _rename(String newName) {
    if (hasAssociatedClass != null) {
      hasAssociatedClass.associationRoles.rename(this, newName);
    }
    if (hasAssociation != null) {
      hasAssociation.associationRoles.rename(this, newName);
    }
    super._rename(newName);
  }  
}
