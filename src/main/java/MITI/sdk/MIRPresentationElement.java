/*
 * Holds the drawing attributes of an element shown on a diagram (colors, font, size, position,
 * shape type, display flags) and keeps its links to a diagram, to shapes that start or end at it,
 * and to a subject model object. Attribute values live in plain fields with final getters and
 * setters. setFrom copies them between instances, and staticGetMetaClass describes the same
 * attributes and links with defaults that match the field initializers. Each link is kept on both
 * sides: add methods check the argument and then set this side and the other side, while remove
 * methods clear both sides and set a collection field back to null once it empties. Renaming
 * pushes the new id into the diagram's and model object's collections before the base class
 * applies it.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * <p>PresentationElement: the visual representation of a model object on a diagram.</p>
 */
public abstract  class MIRPresentationElement
	extends MIRObject {
    /**
   * constant for white color.
   */
	public static final int MIR_COLOR_WHITE = (255 & 0x00ffffff) << 16 | (255 & 0x00ffffff) << 8 | (255);
  /**
   * constant for black color.
   */
	public static final int MIR_COLOR_BLACK = 0;

	/**
	 * Returns the element type of this object.
	 */
	@Override
	public short getElementType() {
		return MIRElementType.PRESENTATION_ELEMENT;
	}
	/**
	 * Copies the attributes of the given object into this one.
	 */
	@Override
	public void setFrom(MIR_Object iOther) {
    // The base class copies its own attributes first; because of the type check below, a source
    // that is not a presentation element contributes only those base attributes.
    super.setFrom(iOther);
    if (iOther.isInstanceOf(MIRElementType.PRESENTATION_ELEMENT)) {
   		// Only attribute values are copied here; the diagram, shape and subject model object links
   		// of iOther are not touched by this method.
   		setBackgroundColor(((MIRPresentationElement)iOther).getBackgroundColor());
      setBold(((MIRPresentationElement)iOther).getBold());
			setDisplayOptions(((MIRPresentationElement)iOther).getDisplayOptions());
			setFontColor(((MIRPresentationElement)iOther).getFontColor());
   		setFontName(((MIRPresentationElement)iOther).getFontName());
   		setFontSize(((MIRPresentationElement)iOther).getFontSize());
   		setHeight(((MIRPresentationElement)iOther).getHeight());
   		setItalic(((MIRPresentationElement)iOther).getItalic());
   		setLineColor(((MIRPresentationElement)iOther).getLineColor());
      setLineSize(((MIRPresentationElement)iOther).getLineSize());
   		setShapeType(((MIRPresentationElement)iOther).getShapeType());
   		setStrike(((MIRPresentationElement)iOther).getStrike());
   		setUnderline(((MIRPresentationElement)iOther).getUnderline());
   		setWidth(((MIRPresentationElement)iOther).getWidth());
   		setX(((MIRPresentationElement)iOther).getX());
   		setY(((MIRPresentationElement)iOther).getY());
   		setZ(((MIRPresentationElement)iOther).getZ());
    }
  }
	/**
	 * This method gets the parent of this object. <br />
	 * This will look through the following parents: 
   * <p>diagram
   * Inherited from: {@link MIRObject#getParent()}
	 */
	@Override
	public MIRObject getParent() {
    // A linked diagram takes precedence over any parent the base class reports.
    if (hasDiagram != null)
      return hasDiagram;
    return super.getParent();
  }
	/**
	 * This method gets the number of parents of this object. <br />
   * Inherited from: {@link MIRObject#getParentCount()}
	 * <br />See method <b>getParent</b> for more documentation<br />
	 */
  @Override
  public int getParentCount() { 
    // Counts the diagram as one extra parent when it is set, so the count agrees with the
    // diagram-first lookup in getParent.
    return ((hasDiagram != null ? 1 : 0) + super.getParentCount()); 
  }

	/**
	 * <P>MIRPresentationElement holds attribute &lt;BackgroundColor&gt; </P>
	 */
	protected transient int aBackgroundColor = (255 & 0x00ffffff) << 16 | (255 & 0x00ffffff) << 8 | (255);
	/**
	 * No range check is made, so any int is stored; the field starts at 0xFFFFFF, the same value
	 * as MIR_COLOR_WHITE and the BackgroundColor default in the meta class.
	 */
	public final void setBackgroundColor(int iAttrVal) {
		aBackgroundColor = iAttrVal;
	}
	public final int getBackgroundColor() {
		return aBackgroundColor;
	}

	/**
	 * <P>MIRPresentationElement holds attribute &lt;Bold&gt; </P>
	 */
	protected transient boolean aBold = false;
	public final void setBold(boolean iAttrVal) {
		aBold = iAttrVal;
	}
	public final boolean getBold() {
		return aBold;
	}

	/**
	 * <P>MIRPresentationElement holds attribute &lt;DisplayOptions&gt; </P>
	 */
	protected transient int aDisplayOptions = 0;
	public final void setDisplayOptions(int iAttrVal) {
		aDisplayOptions = iAttrVal;
	}
	public final int getDisplayOptions() {
		return aDisplayOptions;
	}

	/**
	 * <P>MIRPresentationElement holds attribute &lt;FontColor&gt; </P>
	 */
	protected transient int aFontColor = 0;
	public final void setFontColor(int iAttrVal) {
		aFontColor = iAttrVal;
	}
	public final int getFontColor() {
		return aFontColor;
	}

	/**
	 * <P>MIRPresentationElement holds attribute &lt;FontName&gt; </P>
   * A String.
	 */
	protected transient String aFontName = "";
	public final void setFontName(String iAttrVal) {
		// Null is stored as an empty string, so getFontName never returns null and matches the
		// empty default declared in the meta class.
		if (iAttrVal==null)
			aFontName = "";
		else
			aFontName = iAttrVal;
	}
	public final String getFontName() {
		return aFontName;
	}

	/**
	 * <P>MIRPresentationElement holds attribute &lt;FontSize&gt; </P>
	 */
	protected transient int aFontSize = 0;
	public final void setFontSize(int iAttrVal) {
		aFontSize = iAttrVal;
	}
	public final int getFontSize() {
		return aFontSize;
	}

	/**
	 * <P>MIRPresentationElement holds attribute &lt;Height&gt; </P>
	 */
	protected transient int aHeight = 0;
	public final void setHeight(int iAttrVal) {
		aHeight = iAttrVal;
	}
	public final int getHeight() {
		return aHeight;
	}

	/**
	 * <P>MIRPresentationElement holds attribute &lt;Italic&gt; </P>
	 */
	protected transient boolean aItalic = false;
	public final void setItalic(boolean iAttrVal) {
		aItalic = iAttrVal;
	}
	public final boolean getItalic() {
		return aItalic;
	}

	/**
	 * <P>MIRPresentationElement holds attribute &lt;LineColor&gt; </P>
	 */
	protected transient int aLineColor = 0;
	public final void setLineColor(int iAttrVal) {
		aLineColor = iAttrVal;
	}
	public final int getLineColor() {
		return aLineColor;
	}

  /**
   * <P>MIRPresentationElement holds attribute &lt;LineSize&gt; </P>
   */
  protected transient int aLineSize = 1;
  /**
   * Line Size setter.
   * @param iAttrVal integer.
   */
  public final void setLineSize(int iAttrVal) {
    aLineSize = iAttrVal;
  }
  /**
   * Line Size getter.
   * @return integer.
   */
  public final int getLineSize() {
    return aLineSize;
  }

	/**
	 * <P>MIRPresentationElement holds attribute &lt;ShapeType&gt; </P>
   * Use enums from MIRShapeType
	 */
	protected transient byte aShapeType = 0;
	/**
	 * Any byte is stored without checking; the meta class ties this attribute to MIRShapeType for
	 * its values.
	 */
	public final void setShapeType(byte iAttrVal) {
		aShapeType = iAttrVal;
	}
	public final byte getShapeType() {
		return aShapeType;
	}

	/**
	 * <P>MIRPresentationElement holds attribute &lt;Strike&gt; </P>
	 */
	protected transient boolean aStrike = false;
	public final void setStrike(boolean iAttrVal) {
		aStrike = iAttrVal;
	}
	public final boolean getStrike() {
		return aStrike;
	}

	/**
	 * <P>MIRPresentationElement holds attribute &lt;Underline&gt; </P>
	 */
	protected transient boolean aUnderline = false;
	public final void setUnderline(boolean iAttrVal) {
		aUnderline = iAttrVal;
	}
	public final boolean getUnderline() {
		return aUnderline;
	}

	/**
	 * <P>MIRPresentationElement holds attribute &lt;Width&gt; </P>
	 */
	protected transient int aWidth = 0;
	public final void setWidth(int iAttrVal) {
		aWidth = iAttrVal;
	}
	public final int getWidth() {
		return aWidth;
	}

	/**
	 * <P>MIRPresentationElement holds attribute &lt;X&gt; </P>
	 */
	protected transient int aX = 0;
	public final void setX(int iAttrVal) {
		aX = iAttrVal;
	}
	public final int getX() {
		return aX;
	}

	/**
	 * <P>MIRPresentationElement holds attribute &lt;Y&gt; </P>
	 */
	protected transient int aY = 0;
	public final void setY(int iAttrVal) {
		aY = iAttrVal;
	}
	public final int getY() {
		return aY;
	}

	/**
	 * <P>MIRPresentationElement holds attribute &lt;Z&gt; </P>
	 */
	protected transient int aZ = 0;
	public final void setZ(int iAttrVal) {
		aZ = iAttrVal;
	}
	public final int getZ() {
		return aZ;
	}

	/** 
	 * MIRDiagram is the target.
	* Back-Link: Diagram presentationElements PresentationElement(s)
	 */
	protected transient MIRDiagram hasDiagram = null;
	public final void addDiagram(MIRDiagram iLink) {
    // Checks run in this order: null, self, then an existing diagram link. Relinking to the same
    // diagram reports CANNOT_ADD_TWICE, while a different diagram reports ALREADY_LINKED, so
    // removeDiagram must be called before the element can move.
    if (iLink == null)
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"PresentationElement", "Diagram"}));
    if (iLink._equals(this))
       throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"PresentationElement", "Diagram"}));
    if (this.hasDiagram != null) {
      if (this.hasDiagram._equals(iLink))
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"PresentationElement", "Diagram"}));
      else
        throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"PresentationElement", "Diagram"}));
    }
		// This side is set first, then the element is added to the diagram's collection so both
		// directions agree.
		this.hasDiagram = iLink;
    iLink.getPresentationElementCollection().add(this);
	}
	public final MIRDiagram getDiagram() {
		return hasDiagram;
	}
	public final boolean removeDiagram() {
    // Clears both directions: the element leaves the diagram's collection, which is set to null
    // once empty, and then the field is cleared. Returns false when there was no diagram.
    if (hasDiagram != null) {
      hasDiagram.presentationElements.remove(this);
      if (hasDiagram.presentationElements.isEmpty())
        hasDiagram.presentationElements = null;
      hasDiagram = null;
      return true;
    }
		return false;
	}

      /** 
       * Shapes ending at this PresentationElement.
       * Back-Link: Shape endPresentationElement PresentationElement
       */
      protected transient MIRObjectCollection<MIRShape> endOfShapes = null;
      protected MIRObjectCollection<MIRShape> getEndOfShapeCollection() {
        // The field stays null until a link is added; the collection returned by
        // MIRObjectCollections.get is stored back so that later calls reuse it.
        endOfShapes = MIRObjectCollections.get(endOfShapes, MIRSdkCollection.Type.OBJECT);
        return endOfShapes;
      }

      public SortedSet<MIRShape> getEndOfShapes() {
        // The sorted set is built from the current field, which is null when no shape ends here.
        return MIRObjectCollections.sortedSet(this.endOfShapes);
      }

      public final void addEndOfShape(MIRShape iLink) {
        // The shape's own end field must be empty, so a shape can end at only one presentation
        // element, and a shape that already ends here is rejected by that check with
        // ALREADY_LINKED. The collection side is filled before the shape's field is pointed at
        // this element.
        if (iLink == null)
          throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"PresentationElement", "EndOfShape"}));
        if (iLink._equals(this))
           throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"PresentationElement", "EndOfShape"}));
        if (iLink.hasEndPresentationElement != null)
          throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Shape", "EndPresentationElement"}));
        if (this.endOfShapes != null && this.endOfShapes.contains(iLink))
          throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"PresentationElement", "EndOfShape"}));
        
        getEndOfShapeCollection().add(iLink);
        iLink.hasEndPresentationElement = this;
      }

      public final int getEndOfShapeCount() {
        // A null collection means no links, because removals reset it to null when it empties.
        if (this.endOfShapes != null)
          return this.endOfShapes.size();
        return 0;
      }

      public final boolean containsEndOfShape(MIRShape iLink) {
        if (iLink == null)
          return false;
        if (this.endOfShapes != null)
          return this.endOfShapes.contains(iLink);
        return false;
      }

      public final MIRShape getEndOfShape(String iId) {
        // Looks up a shape by its id string and returns null when no shapes end here.
        if (this.endOfShapes != null)
          return this.endOfShapes.get(iId);
        return null;
      }

      public final Iterator<MIRShape> getEndOfShapeIterator() {
        // Hands back an empty iterator instead of null so callers can loop without a check.
        if (this.endOfShapes != null)
          return this.endOfShapes.iterator();
        return MIRObjectCollections.emptySet().iterator();
      }

      public final boolean removeEndOfShape(MIRShape iLink) {
        // The shape's back-link is cleared only when the shape was really in the collection, and
        // the collection drops to null once empty, which keeps the rule that null means none.
        if (iLink != null)
          if (this.endOfShapes != null && this.endOfShapes.remove(iLink)) {
            iLink.hasEndPresentationElement = null;
            if (this.endOfShapes.isEmpty())
              this.endOfShapes = null;
            return true;
          }
        return false;
      }

      public final void removeEndOfShapes() {
        // Every linked shape has its end field cleared before the collection is discarded, so no
        // shape keeps pointing at this element.
        if (this.endOfShapes != null) {
          for (Iterator<MIRShape> myIter = this.endOfShapes.iterator(); myIter.hasNext() ;) {
            myIter.next().hasEndPresentationElement=null;
          }
          this.endOfShapes = null;
        }
      }



      /** 
       * Shapes starting at this PresentationElement.
       * Back-Link: Shape startPresentationElement PresentationElement
       */
      protected transient MIRObjectCollection<MIRShape> startOfShapes = null;
      protected MIRObjectCollection<MIRShape> getStartOfShapeCollection() {
        // Follows the same pattern as the end-of-shape collection, for shapes that start at this
        // element.
        startOfShapes = MIRObjectCollections.get(startOfShapes, MIRSdkCollection.Type.OBJECT);
        return startOfShapes;
      }

      public SortedSet<MIRShape> getStartOfShapes() {
        return MIRObjectCollections.sortedSet(this.startOfShapes);
      }

      public final void addStartOfShape(MIRShape iLink) {
        // Mirrors addEndOfShape but uses the shape's start field; the start and end fields are
        // independent, so one shape may start at one element and end at another or at the same
        // one.
        if (iLink == null)
          throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"PresentationElement", "StartOfShape"}));
        if (iLink._equals(this))
           throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"PresentationElement", "StartOfShape"}));
        if (iLink.hasStartPresentationElement != null)
          throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Shape", "StartPresentationElement"}));
        if (this.startOfShapes != null && this.startOfShapes.contains(iLink))
          throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"PresentationElement", "StartOfShape"}));
        
        getStartOfShapeCollection().add(iLink);
        iLink.hasStartPresentationElement = this;
      }

      public final int getStartOfShapeCount() {
        // Returns 0 rather than failing when the collection is null, which means no shape starts
        // here.
        if (this.startOfShapes != null)
          return this.startOfShapes.size();
        return 0;
      }

      public final boolean containsStartOfShape(MIRShape iLink) {
        if (iLink == null)
          return false;
        if (this.startOfShapes != null)
          return this.startOfShapes.contains(iLink);
        return false;
      }

      public final MIRShape getStartOfShape(String iId) {
        if (this.startOfShapes != null)
          return this.startOfShapes.get(iId);
        return null;
      }

      public final Iterator<MIRShape> getStartOfShapeIterator() {
        if (this.startOfShapes != null)
          return this.startOfShapes.iterator();
        return MIRObjectCollections.emptySet().iterator();
      }

      public final boolean removeStartOfShape(MIRShape iLink) {
        // Mirrors removeEndOfShape for the start field, including resetting the collection to null
        // when it empties.
        if (iLink != null)
          if (this.startOfShapes != null && this.startOfShapes.remove(iLink)) {
            iLink.hasStartPresentationElement = null;
            if (this.startOfShapes.isEmpty())
              this.startOfShapes = null;
            return true;
          }
        return false;
      }

      public final void removeStartOfShapes() {
        // Clears the start field of each shape, then discards the collection.
        if (this.startOfShapes != null) {
          for (Iterator<MIRShape> myIter = this.startOfShapes.iterator(); myIter.hasNext() ;) {
            myIter.next().hasStartPresentationElement=null;
          }
          this.startOfShapes = null;
        }
      }



	/** 
	 * MIRModelObject is the target.
	* Back-Link: ModelObject presentationPresentationElements PresentationElement(s)
	 */
	protected transient MIRModelObject hasSubjectModelObject = null;
	public final void addSubjectModelObject(MIRModelObject iLink) {
    // Uses the same check order and error choice as addDiagram; the element has at most one
    // subject model object and joins that object's presentation collection.
    if (iLink == null)
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"PresentationElement", "SubjectModelObject"}));
    if (iLink._equals(this))
       throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"PresentationElement", "SubjectModelObject"}));
    if (this.hasSubjectModelObject != null) {
      if (this.hasSubjectModelObject._equals(iLink))
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"PresentationElement", "SubjectModelObject"}));
      else
        throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"PresentationElement", "SubjectModelObject"}));
    }
		this.hasSubjectModelObject = iLink;
    iLink.getPresentationPresentationElementCollection().add(this);
	}
	public final MIRModelObject getSubjectModelObject() {
		return hasSubjectModelObject;
	}
	public final boolean removeSubjectModelObject() {
    // Removes this element from the model object's collection and sets that collection to null
    // once empty, then clears the field. Returns false when no model object was linked.
    if (hasSubjectModelObject != null) {
      hasSubjectModelObject.presentationPresentationElements.remove(this);
      if (hasSubjectModelObject.presentationPresentationElements.isEmpty())
        hasSubjectModelObject.presentationPresentationElements = null;
      hasSubjectModelObject = null;
      return true;
    }
		return false;
	}

  /**
   * Runs when the class loads, so the meta class is built once; the null check in
   * staticGetMetaClass stops later calls from building it again.
   */
  private static MIRMetaClass metaClass = staticGetMetaClass();
  public static MIRMetaClass staticGetMetaClass() { 
    if (metaClass == null) {
      // The parent meta class is built first so this one chains to MIRObject's. Each attribute
      // default below matches its field initializer, such as 16777215 for BackgroundColor and 1
      // for LineSize.
      metaClass = new MIRMetaClass(MIRObject.staticGetMetaClass(), MIRElementType.PRESENTATION_ELEMENT, "PresentationElement", true);
      new MIRMetaAttribute(metaClass, (short) 227, "BackgroundColor", "java.lang.Integer", null, Integer.valueOf(16777215));
      new MIRMetaAttribute(metaClass, (short) 234, "LineColor", "java.lang.Integer", null,Integer.valueOf(0));
      new MIRMetaAttribute(metaClass, (short) 229, "FontColor", "java.lang.Integer", null,Integer.valueOf(0));
      new MIRMetaAttribute(metaClass, (short) 230, "FontName", "java.lang.String", null, "");
      new MIRMetaAttribute(metaClass, (short) 231, "FontSize", "java.lang.Integer", null,Integer.valueOf(0));
      new MIRMetaAttribute(metaClass, (short) 233, "Italic", "java.lang.Boolean", null, Boolean.FALSE);
      new MIRMetaAttribute(metaClass, (short) 228, "Bold", "java.lang.Boolean", null, Boolean.FALSE);
      new MIRMetaAttribute(metaClass, (short) 236, "Underline", "java.lang.Boolean", null, Boolean.FALSE);
      new MIRMetaAttribute(metaClass, (short) 235, "Strike", "java.lang.Boolean", null, Boolean.FALSE);
      new MIRMetaAttribute(metaClass, (short) 238, "X", "java.lang.Integer", null, Integer.valueOf(0));
      new MIRMetaAttribute(metaClass, (short) 239, "Y", "java.lang.Integer", null, Integer.valueOf(0));
      new MIRMetaAttribute(metaClass, (short) 240, "Z", "java.lang.Integer", null, Integer.valueOf(0));
      new MIRMetaAttribute(metaClass, (short) 237, "Width", "java.lang.Integer", null, Integer.valueOf(0));
      new MIRMetaAttribute(metaClass, (short) 232, "Height", "java.lang.Integer", null, Integer.valueOf(0));
      new MIRMetaAttribute(metaClass, (short) 241, "ShapeType", "java.lang.Byte", MIRShapeType.class, Byte.valueOf((byte)0));
      new MIRMetaAttribute(metaClass, (short) 461, "LineSize", "java.lang.Integer", null,Integer.valueOf(1));
      new MIRMetaAttribute(metaClass, (short) 460, "DisplayOptions", "java.lang.Integer", null, Integer.valueOf(0));
      new MIRMetaLink(metaClass, (short) 210, "Diagram", true, (byte) 2, (short) 10, (short) 90);
      new MIRMetaLink(metaClass, (short) 1028, "EndOfShape", false, (byte) 1, (short) 151, (short) 1030);
      new MIRMetaLink(metaClass, (short) 1029, "StartOfShape", false, (byte) 1, (short) 151, (short) 1031);
      new MIRMetaLink(metaClass, (short) 211, "SubjectModelObject", true, (byte) 1, (short) 59, (short) 186);
    }
    return metaClass; 
  }
  @Override
  public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }

  public void setDisplayOption(int opt) {
    // Turns on the given bits and leaves the others as they are: options 0x2 with opt 0x4 become
    // 0x6.
    this.aDisplayOptions |= opt;
  }
  public void unsetDisplayOption(int opt) {
    // Turns off only the given bits: options 0x6 with opt 0x2 become 0x4.
    this.aDisplayOptions &= ~opt;
  }
  public boolean hasDisplayOption(int opt) { 
    // True when any bit of opt is set, not only when all are: on options 0x4,
    // hasDisplayOption(0x6) is true and hasDisplayOption(0x2) is false.
    return (this.aDisplayOptions & opt) != 0;
  }
  @Override
  protected void _rename(String uid) {
    // The diagram's and model object's collections hold this element and are updated with the new
    // id before the base class applies it.
    if (hasDiagram != null)
      hasDiagram.presentationElements.rename(this, uid);
    if (hasSubjectModelObject != null)
      hasSubjectModelObject.presentationPresentationElements.rename(this, uid); 
    super._rename(uid);
  }


}
