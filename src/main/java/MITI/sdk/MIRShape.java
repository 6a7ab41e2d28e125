package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
  <p>
 Shape represents a presentation customizable graphical object.
</p>
<p>
 Shape has the LinePoints attribute that describes the lines within a shape.
</p>

 *  @see MIRPresentationElement
 */
public class MIRShape extends MIRPresentationElement
{
  /** Horizontal text alignment for displaying Attributes of a PresentationShape or PresentationModel.
       This specifies left alignment. */
  public static final int DISPLAY_HALIGN_LEFT   = 0x02;
  /** Horizontal text alignment for displaying Attributes of a PresentationShape or PresentationModel.
     This specifies center alignment. */
  public static final int DISPLAY_HALIGN_CENTER = 0x04;
  /** Horizontal text alignment for displaying Attributes of a PresentationShape or PresentationModel.
       This specifies right alignment. */
  public static final int DISPLAY_HALIGN_RIGHT  = 0x08;

  /** Vertical text alignment for displaying Attributes of a PresentationShape or PresentationModel.
       This specifies top alignment. */
  public static final int DISPLAY_VALIGN_TOP    = 0x10;
  /** Vertical text alignment for displaying Attributes of a PresentationShape or PresentationModel.
         This specifies center alignment. */
  public static final int DISPLAY_VALIGN_CENTER = 0x20;
  /** Vertical text alignment for displaying Attributes of a PresentationShape or PresentationModel.
       This specifies bottom alignment. */
  public static final int DISPLAY_VALIGN_BOTTOM = 0x40; 


  /** Constructor for Shape.  */
  public MIRShape()
  {
  }
  
  /**
   * Copy constructor: construct from existing Shape.
   *
   * @param from the original object content
   */
  public MIRShape(MIRShape from)
  {
    setFrom(from);
  }

  /** clone in a generic Object */
  public Object clone()
  {
    return new MIRShape( this );
  }


  /**
   * Returns the type of this element,
   * specifically 151 for a Shape.
   * 
   * @return the element type of this element
   */
  public short getElementType()
  {
    return MIRElementType.SHAPE;
  }
  
  /**
   * All the attributes from the from are cloned.
   */
  public void setFrom(MIR_Object obj)
  {
    super.setFrom(obj);
    // Only LinePoints is copied. The start, end and subject note links are not.
    if (obj.isInstanceOf(MIRElementType.SHAPE)) {
      this.setLinePoints(((MIRShape)obj).getLinePoints());
    }
  }


  /**
   * internal data bucket for attribute
   */
  protected transient String aLinePoints = "";

  /** Sets the <code>LinePoints</code> value of this object.
   *  @param value the new <code>LinePoints</code> value of this object
   */
  public final void setLinePoints(String value) {
    // Null becomes an empty string, so getLinePoints never returns null. The text is stored as it
    // is and not parsed.
    if (value == null) {
      aLinePoints = "";
    }
    else {
      aLinePoints = value;
    }
  }

  /** Returns the value of the <code>LinePoints</code> attribute for this object.
    * @return the value of the <code>LinePoints</code> attribute
    */
  public final String getLinePoints() {
    return aLinePoints;
  }


  /**
   * internal data bucket for many to one link.
   */
  protected transient MIRPresentationElement hasEndPresentationElement = null;

  /**
   * Add the <code>EndPresentationElement</code> connected to this object.
   */
  public final void addEndPresentationElement(MIRPresentationElement value)
  {
    if (value == null)
    {
      throw new IllegalArgumentException (MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Shape",
                                          "EndPresentationElement"}));
    }
    if (value._equals(this))
    {
      throw new IllegalArgumentException (MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Shape",
                                          "EndPresentationElement"}));
    }


    // A shape has at most one end element. The same one again gives CANNOT_ADD_TWICE and a
    // different one gives ALREADY_LINKED, so call removeEndPresentationElement before replacing
    // it.
    if (hasEndPresentationElement != null)
    {
      if (hasEndPresentationElement._equals(value))
      {
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{
              "Shape", "EndPresentationElement"}));
      }
      else
      {
        throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{
              "Shape", "EndPresentationElement"}));
      }
    }



    hasEndPresentationElement = value;
    // The element side is a lazily created collection shared by many shapes, so no existing owner
    // is checked there, unlike the one-to-one SubjectNote link.
    value.getEndOfShapeCollection().add(this);
  }

  /**
   * Returns the connected <code>EndPresentationElement</code> if one is connected to this object, and
   * null otherwise.
   */
  public final MIRPresentationElement getEndPresentationElement()
  {
    return hasEndPresentationElement;
  }

  /**
   * Removes the connected <code>EndPresentationElement</code> from this object.
   */
  public final boolean removeEndPresentationElement()
  {
    if (hasEndPresentationElement != null)
    {
      // The element's collection is reset to null once empty, matching the lazy-creation
      // convention, and only then is this side cleared.
      hasEndPresentationElement.endOfShapes.remove(this);
      if (hasEndPresentationElement.endOfShapes.isEmpty())
        hasEndPresentationElement.endOfShapes = null;
      hasEndPresentationElement = null;
      return true;
    }
    return false;
  }

  /**
   * internal data bucket for many to one link.
   */
  protected transient MIRPresentationElement hasStartPresentationElement = null;

  /**
   * Add the <code>StartPresentationElement</code> connected to this object.
   */
  public final void addStartPresentationElement(MIRPresentationElement value)
  {
    if (value == null)
    {
      throw new IllegalArgumentException (MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Shape",
                                          "StartPresentationElement"}));
    }
    if (value._equals(this))
    {
      throw new IllegalArgumentException (MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Shape",
                                          "StartPresentationElement"}));
    }


    // The start link follows the same rules as the end link: one element per shape, with duplicate
    // and already-linked cases rejected separately.
    if (hasStartPresentationElement != null)
    {
      if (hasStartPresentationElement._equals(value))
      {
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{
              "Shape", "StartPresentationElement"}));
      }
      else
      {
        throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{
              "Shape", "StartPresentationElement"}));
      }
    }



    hasStartPresentationElement = value;
    // The element's start collection is created on demand and may hold many shapes.
    value.getStartOfShapeCollection().add(this);
  }

  /**
   * Returns the connected <code>StartPresentationElement</code> if one is connected to this object, and
   * null otherwise.
   */
  public final MIRPresentationElement getStartPresentationElement()
  {
    return hasStartPresentationElement;
  }

  /**
   * Removes the connected <code>StartPresentationElement</code> from this object.
   */
  public final boolean removeStartPresentationElement()
  {
    if (hasStartPresentationElement != null)
    {
      // This mirrors the end-link removal: it drops this shape from the element's collection,
      // nulls that collection when empty, then clears this side.
      hasStartPresentationElement.startOfShapes.remove(this);
      if (hasStartPresentationElement.startOfShapes.isEmpty())
        hasStartPresentationElement.startOfShapes = null;
      hasStartPresentationElement = null;
      return true;
    }
    return false;
  }

  /**
   * internal data bucket for one to one link.
   */
  protected transient MIRNote hasSubjectNote = null;

  /**
   * Add the <code>SubjectNote</code> connected from this object.
   */
  public final void addSubjectNote(MIRNote value)
  {
    if (value == null)
    {
      throw new IllegalArgumentException (MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Shape",
                                          "SubjectNote"}));
    }
    if (value._equals(this))
    {
      throw new IllegalArgumentException (MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Shape",
                                          "SubjectNote"}));
    }
    if (hasSubjectNote != null)
    {
      if (hasSubjectNote._equals(value))
      {
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{
              "Shape", "SubjectNote"}));
      }
      else
      {
        throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{
              "Shape", "SubjectNote"}));
      }
    }


    // A note may be the subject of only one shape, so a note already attached elsewhere is
    // rejected before either side changes.
    if (value.hasPresentationShape != null)
    {
      throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Note", "PresentationShape"}));
    }

    // Both ends are set together, and removeSubjectNote clears both.
    hasSubjectNote = value;
    value.hasPresentationShape = this;
  }


  /**
   * Returns the connected <code>SubjectNote</code> if one is connected to this object, and
   * null otherwise.
   */
  public final MIRNote getSubjectNote()
  {
    return hasSubjectNote;
  }

  /**
   * Removes the connected <code>SubjectNote</code> from this object.
   */
  public final boolean removeSubjectNote()
  {
    if (hasSubjectNote != null)
    {
      // The back reference is cleared so the note can later be attached to another shape.
      hasSubjectNote.hasPresentationShape = null;
      hasSubjectNote = null;
      return true;
    }
    return false;
  }

  /** meta class */
  private static MIRMetaClass metaClass = staticGetMetaClass();

  /**
   * Returns the MetaClass that describes this class
   * of object.
   * 
   * @return the metaClass
   */
  public static MIRMetaClass staticGetMetaClass()
  {
    // The description is built on the first call only, and 151 must stay equal to getElementType.
    if ( metaClass == null )
    {
      // inheritance
      metaClass = new MIRMetaClass(MIRPresentationElement.staticGetMetaClass(),
                                   MIRElementType.SHAPE,
                                   "Shape",
                                   false);

      // attributes
      new MIRMetaAttribute(metaClass,  (short) 242,
                            "LinePoints", "java.lang.String", null, "");


      // links
      new MIRMetaLink(metaClass,  (short) 1030,
                       "EndPresentationElement",
                       true, (byte) 0, (short) 61,
                       (short) 1028);
      new MIRMetaLink(metaClass,  (short) 1031,
                       "StartPresentationElement",
                       true, (byte) 0, (short) 61,
                       (short) 1029);
      new MIRMetaLink(metaClass,  (short) 376,
                       "SubjectNote",
                       true, (byte) 0, (short) 1, (short) 375);
    }

    return metaClass;
  }


  /**
   * Returns the MetaClass that describes this
   * object.
   * 
   * @return the metaClass
   */
  public MIRMetaClass getMetaClass()
  {
    return staticGetMetaClass();
  }

  /**
   * Performs a rename in the special context of MIR, which updates all links that contain a name or collections that are indexed by name.
   * It also propogates the rename by swapping references in all collections that index objects by name. 
   * @param value is the new name
   */

  protected void _rename(String value)
  {
    // The start and end elements keep their shapes in collections indexed by name, so the entry is
    // renamed there before super._rename changes the name. SubjectNote holds a plain reference and
    // needs no update.
    if (hasEndPresentationElement != null) hasEndPresentationElement.endOfShapes.rename(this, value);
    if (hasStartPresentationElement != null) hasStartPresentationElement.startOfShapes.rename(this, value);
    super._rename(value);
  }


}
