package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

import java.util.Comparator;

/**
 * A Note is an annotation that can be attached to a model Element and shown
 * by a presentation Shape. It has a Value, an Author, a Modification-time,
 * a Status, an Importance and a Position.
 */
public class MIRNote extends MIRObject {

  /**
   * A class used as functor to sort mirnote object by the position attribute
   */
  static protected final Comparator<MIRNote> ByPosition = new Comparator<MIRNote>() {

    public int compare(MIRNote tc0,
                       MIRNote tc1) {
      // Both shorts widen to int, so the difference lies in -65535..65535 and cannot overflow. For
      // example, positions 3 and 7 give -4, so 3 sorts first. Equal positions compare as 0, so a
      // sorted set built with this comparator keeps only one of them.
      return tc0.getPosition() - tc1.getPosition();
    }
  };

  /**
   * Starts with all attributes at their defaults and no links.
   */
  public MIRNote() {
  }

  /**
   * Copies attributes only. The CreatedByModelUser, Element and PresentationShape links are not
   * copied.
   */
  public MIRNote(MIRNote src) {
    setFrom(src);
  }

  public Object clone() {
    return new MIRNote(this);
  }

  public short getElementType() {
    return MIRElementType.NOTE;
  }

  public void setFrom(MIR_Object src) {
    super.setFrom(src);
    // Type 1 is this class's element type. A source that is not a Note only supplies the inherited
    // fields copied by super.
    if (src.isInstanceOf(MIRElementType.NOTE)) {
      setAuthor(((MIRNote)src).getAuthor());
      setImportance(((MIRNote)src).getImportance());
      setModificationTime(((MIRNote)src).getModificationTime());
      setNativeId(((MIRNote)src).getNativeId());
      setPosition(((MIRNote)src).getPosition());
      setStatus(((MIRNote)src).getStatus());
      setValue(((MIRNote)src).getValue());
    }
  }

  public MIRObject getParent() {
    // The linked Element is the containment parent, so getPath of a Note is built under that
    // Element.
    return hasElement != null ? hasElement : super.getParent();
  }

  public int getParentCount() {
    // Counts one extra parent only while an Element is linked.
    return super.getParentCount() + (hasElement != null ? 1 : 0);
  }

  /**
   * Every String setter maps null to "", so these getters never return null.
   */
  protected transient String aAuthor = "";

  public final void setAuthor(String pAuthor) {
    if (pAuthor == null) {
      aAuthor = "";
    }
    else {
      aAuthor = pAuthor;
    }
  }

  public final String getAuthor() {
    return aAuthor;
  }
  protected transient String aImportance = "";

  public final void setImportance(String pImportance) {
    if (pImportance == null) {
      aImportance = "";
    }
    else {
      aImportance = pImportance;
    }
  }

  public final String getImportance() {
    return aImportance;
  }
  /**
   * Null maps to MIRDate.NONE rather than being stored.
   */
  protected transient MIRDate aModificationTime = MIRDate.NONE;

  public final void setModificationTime(MIRDate pModificationTime) {
    if (pModificationTime == null) {
      aModificationTime = MIRDate.NONE;
    }
    else {
      aModificationTime = pModificationTime;
    }
  }

  public final MIRDate getModificationTime() {
    return aModificationTime;
  }
  protected transient String aNativeId = "";

  public final void setNativeId(String pNativeId) {
    if (pNativeId == null) {
      aNativeId = "";
    }
    else {
      aNativeId = pNativeId;
    }
  }

  public final String getNativeId() {
    return aNativeId;
  }
  /**
   * This is the key ByPosition sorts on.
   */
  protected transient short aPosition = 0;

  public final void setPosition(short pPosition) {
    aPosition = pPosition;
  }

  public final short getPosition() {
    return aPosition;
  }
  protected transient String aStatus = "";

  public final void setStatus(String pStatus) {
    if (pStatus == null) {
      aStatus = "";
    }
    else {
      aStatus = pStatus;
    }
  }

  public final String getStatus() {
    return aStatus;
  }
  protected transient String aValue = "";

  public final void setValue(String pValue) {
    if (pValue == null) {
      aValue = "";
    }
    else {
      aValue = pValue;
    }
  }

  public final String getValue() {
    return aValue;
  }
  /**
   * The model-user who created the Note.
   */
  protected transient MIRModelUser hasCreatedByModelUser = null;

  /**
   * Adds the given 'CreatedByModelUser' link of a Note.<br>
   *
   * @param aCreatedByModelUser the instance to add has CreatedByModelUser link.
   * @throws IllegalArgumentException if the instance is null or if it is already linked by another instance of that same class.
   */
  public final void addCreatedByModelUser(MIRModelUser aCreatedByModelUser) {
    // Checks run in this order: null, self, the same link twice, then a different one already
    // linked. Nothing changes unless all of them pass.
    if (aCreatedByModelUser == null) {
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Note", "CreatedByModelUser"}));
    }
    else if (aCreatedByModelUser._equals(this)) {
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Note", "CreatedByModelUser"}));
    }
    else if (hasCreatedByModelUser != null) {
      if (hasCreatedByModelUser._equals(aCreatedByModelUser)) {
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Note", "CreatedByModelUser"}));
      }
      else {
        throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Note", "CreatedByModelUser"}));
      }
    }
    else {
      // Both ends are updated. getCreatedNoteCollection creates or upgrades the user's collection
      // before this note is added.
      hasCreatedByModelUser = aCreatedByModelUser;
      aCreatedByModelUser.getCreatedNoteCollection().add(this);
    }
  }

  /**
   * Return the 'CreatedByModelUser' role of the Note.
   *
   * @return the instance linked as 'CreatedByModelUser' by this instance. Return null if there is none.
   */
  public final MIRModelUser getCreatedByModelUser() {
    return hasCreatedByModelUser;
  }

  /**
   * Removes the 'CreatedByModelUser' link from the Notes.
   *
   * @return true if the 'CreatedByModelUser' link was removed,
   *         false if no 'CreatedByModelUser' link was found.
   */
  public final boolean removeCreatedByModelUser() {
    if (hasCreatedByModelUser != null) {
      // createdNotes is not null here, because addCreatedByModelUser put this note into it.
      hasCreatedByModelUser.createdNotes.remove(this);
      // An emptied collection is reset to null, which matches its lazy creation on the next add.
      if (hasCreatedByModelUser.createdNotes.isEmpty()) hasCreatedByModelUser.createdNotes = null;
      hasCreatedByModelUser = null;
      return true;
    }
    else {
      return false;
    }
  }
  /**
   * The Element object associated with the note
   */
  protected transient MIRElement hasElement = null;

  /**
   * Adds the given 'Element' link of a Note.<br>
   *
   * @param aElement the instance to add has Element link.
   * @throws IllegalArgumentException if the instance is null or if it is already linked by another instance of that same class.
   */
  public final void addElement(MIRElement aElement) {
    if (aElement == null) {
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Note", "Element"}));
    }
    else if (aElement._equals(this)) {
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Note", "Element"}));
    }
    else if (hasElement != null) {
      if (hasElement._equals(aElement)) {
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Note", "Element"}));
      }
      else {
        throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Note", "Element"}));
      }
    }
    else {
      // The field is set before the Element's collection is touched. The Element side is created
      // lazily by getNoteCollection.
      hasElement = aElement;
      aElement.getNoteCollection().add(this);
    }
  }

  /**
   * Return the 'Element' role of the Note.
   *
   * @return the instance linked as 'Element' by this instance. Return null if there is none.
   */
  public final MIRElement getElement() {
    return hasElement;
  }

  /**
   * Removes the 'Element' link from the Notes.
   *
   * @return true if the 'Element' link was removed,
   *         false if no 'Element' link was found.
   */
  public final boolean removeElement() {
    if (hasElement != null) {
      hasElement.notes.remove(this);
      // The Element's notes collection goes back to null when this was its last note.
      if (hasElement.notes.isEmpty()) hasElement.notes = null;
      hasElement = null;
      return true;
    }
    else {
      return false;
    }
  }
  /**
   * The presentation object holding the Note.
   */
  protected transient MIRShape hasPresentationShape = null;

  /**
   * Adds the given 'PresentationShape' link of a Note.<br>
   *
   * @param aPresentationShape the instance to add has PresentationShape link.
   * @throws IllegalArgumentException if the instance is null or if it is already linked by another instance of that same class.
   */
  public final void addPresentationShape(MIRShape aPresentationShape) {
    if (aPresentationShape == null) {
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Note", "PresentationShape"}));
    }
    else if (aPresentationShape._equals(this)) {
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Note", "PresentationShape"}));
    }
    else if (hasPresentationShape != null) {
      if (hasPresentationShape._equals(aPresentationShape)) {
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Note", "PresentationShape"}));
      }
      else {
        throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Note", "PresentationShape"}));
      }
    }
    else if (aPresentationShape.hasSubjectNote != null) {
      throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Shape", "SubjectNote"}));
    }
    else {
      hasPresentationShape = aPresentationShape;
      // The shape's field is set directly, not through a Shape add method, so no checks run on
      // that side.
      aPresentationShape.hasSubjectNote = this;
    }
  }

  /**
   * Return the 'PresentationShape' role of the Note.
   *
   * @return the instance linked as 'PresentationShape' by this instance. Return null if there is none.
   */
  public final MIRShape getPresentationShape() {
    return hasPresentationShape;
  }

  /**
   * Removes the 'PresentationShape' link from the Notes.
   *
   * @return true if the 'PresentationShape' link was removed,
   *         false if no 'PresentationShape' link was found.
   */
  public final boolean removePresentationShape() {
    if (hasPresentationShape != null) {
      // Both ends are cleared, so neither refers to the other afterwards.
      hasPresentationShape.hasSubjectNote = null;
      hasPresentationShape = null;
      return true;
    }
    else {
      return false;
    }
  }
  /**
   * Runs once at class load. Later calls find Mc set and return the same instance.
   */
  static private MIRMetaClass Mc = staticGetMetaClass();

  public static MIRMetaClass staticGetMetaClass() {
    if (Mc == null) {
      // Id 1 must match getElementType and the isInstanceOf test in setFrom.
      Mc = new MIRMetaClass(MIRObject.staticGetMetaClass(), MIRElementType.NOTE, "Note", false);
      new MIRMetaAttribute(Mc, (short)110, "Value", "java.lang.String", null, "");
      new MIRMetaAttribute(Mc, (short)109, "Position", "java.lang.Short", null, (short)0);
      new MIRMetaAttribute(Mc, (short)494, "Importance", "java.lang.String", null, "");
      new MIRMetaAttribute(Mc, (short)497, "Status", "java.lang.String", null, "");
      new MIRMetaAttribute(Mc, (short)493, "Author", "java.lang.String", null, "");
      new MIRMetaAttribute(Mc, (short)495, "ModificationTime", "MITI.sdk.MIRDate", null, MIRDate.NONE);
      new MIRMetaAttribute(Mc, (short)496, "NativeId", "java.lang.String", null, "");
      new MIRMetaLink(Mc, (short)589, "CreatedByModelUser", true, (byte)1, (short)201, (short)590);
      new MIRMetaLink(Mc, (short)191, "Element", true, (byte)2, (short)0, (short)102);
      new MIRMetaLink(Mc, (short)375, "PresentationShape", true, (byte)1, (short)151, (short)376);
    }
    return Mc;
  }

  public MIRMetaClass getMetaClass() {
    return staticGetMetaClass();
  }

  /**
   * <b>INTERNAL:</b><br>
   * When the name of a Note object is changed, it is necessary
   * to update the collections of all linked entities that list
   * the Note objects in a SortedSet (this is needed to
   * maintain the use of the names in the sorting of the collection).
   *
   * @param pOldName the previous name of the object
   */
  protected void _rename(String pOldName) {
    // Sets ordered by name on the linked sides are re-keyed before super does the inherited links.
    // This must happen after aName changes, and pOldName locates the old entry.
    if (hasCreatedByModelUser != null) {
      hasCreatedByModelUser.createdNotes.rename(this, pOldName);
    }
    if (hasElement != null) {
      hasElement.notes.rename(this, pOldName);
    }
    super._rename(pOldName);
  }
}
