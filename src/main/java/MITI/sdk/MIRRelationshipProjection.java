package MITI.sdk;

/**
 * Graphical representation of a relationship.
 * Element Type Id: 63.
 */
public class MIRRelationshipProjection extends MIRPresentationElement
{
  /**
   * Bit flag for displaying the name of the relationship.
   */
  public static final int DISPLAY_NAME = 1 << 1;

  /**
   * Bit flag for displaying all role names of the relationship.
   */
  public static final int DISPLAY_ROLE_NAMES = 1 << 2;

  /**
   * Bit flag for displaying the parent end role name in the relationship.
   */
  public static final int DISPLAY_PARENT_ROLE_NAME = 1 << 3;

  /**
   * Bit flag for displaying the child end role name in the relationship.
   */
  public static final int DISPLAY_CHILD_ROLE_NAME = 1 << 4;

  /**
   * Bit flag for displaying the parent end role cardinality in the relationship.
   */
  public static final int DISPLAY_PARENT_ROLE_CARDINALITY = 1 << 5;

  /**
   * Bit flag for displaying the child end role cardinality in the relationship.
   */
  public static final int DISPLAY_CHILD_ROLE_CARDINALITY = 1 << 6;

  /**
   * Bit flag for drawing the line as diagonal.
   */
  public static final int DISPLAY_LINE_DIAGONAL = 1 << 10;

  /**
   * Default constructor.
   */
  public MIRRelationshipProjection()
  {
    super();
  }

  /**
   * Copy constructor.
   * @param relationshipProjection Object being copied.
   */
  public MIRRelationshipProjection ( final MIRRelationshipProjection relationshipProjection )
  {
    // The setFrom override below also copies the line points.
    setFrom( relationshipProjection );
  }

  /**
   * Clones this object.
   *
   * @return A clone of this object.
   */
  @Override
  public Object clone()
  {
    return new MIRRelationshipProjection( this );
  }

  /**
   * Returns the element type of this element.
   *
   * @return MIRElementTypes.
   */
  @Override
  public short getElementType()
  {
    return MIRElementType.RELATIONSHIP_PROJECTION;
  }

  /**
   * Copies the inherited fields first, then this class's own attribute.
   */
  @Override
  public void setFrom( final MIR_Object source )
  {
    super.setFrom( source );
    // Only a source of type 63 has line points. Any other source gets just the inherited fields
    // copied.
    if ( source.isInstanceOf( MIRElementType.RELATIONSHIP_PROJECTION ) )
    {
      setLinePoints( ( ( MIRRelationshipProjection )source ).getLinePoints() );
    }
  }

  //
  // LinePoints
  //
  /**
   * Layout in which the line geometry has been drawn.
   */
  protected transient String aLinePoints = "";

  /**
   * Sets the layout in which the line geometry has been drawn.
   *
   * @param linePoints Values to set.
   */
  public final void setLinePoints( final String linePoints )
  {
    // Null is stored as the empty string, so getLinePoints never returns null and matches the meta
    // attribute default "" below.
    if ( linePoints == null )
    {
      aLinePoints = "";
    }
    else
    {
      aLinePoints = linePoints;
    }
  }

  /**
   * Retrieves the layout in which the line geometry has been drawn.
   *
   * @return Current value.
   */
  public final String getLinePoints()
  {
    return aLinePoints;
  }

  /**
   * Meta Class description of this class.
   */
  private static MIRMetaClass metaClass = staticGetMetaClass();

  /**
   * Creates, if needed, and returns the Meta Class of this class.
   *
   * @return MIRMetaClass of this class.
   */
  public static MIRMetaClass staticGetMetaClass()
  {
    if ( metaClass == null )
    {
      // Registers LinePoints as a String attribute with default "", the same value the field
      // starts with.
      metaClass = new MIRMetaClass( MIRPresentationElement.staticGetMetaClass(), MIRElementType.RELATIONSHIP_PROJECTION, "RelationshipProjection", false );

      // LinePoints
      new MIRMetaAttribute( metaClass, ( short )146, "LinePoints", "java.lang.String", null, "" );
    }
    return metaClass;
  }

  /**
   * Retrieves the Meta Class of this class.
   *
   * @return MIRMetaClass of this class.
   */
  @Override
  public MIRMetaClass getMetaClass()
  {
    return staticGetMetaClass();
  }
}
