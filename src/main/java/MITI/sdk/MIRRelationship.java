package MITI.sdk;

/**
 * Abstract class from which all relationships derive.
 * Element Type Id: 15.
 */
public abstract class MIRRelationship extends MIRModelElement
{

  /**
   * Returns the element type of this element.
   *
   * @return MIRElementTypes.
   */
  @Override
  public short getElementType()
  {
    // Type id 15, the same id registered for the meta class below.
    return MIRElementType.RELATIONSHIP;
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
      // The last argument is true here, as for the abstract MIRReportBlock. Concrete classes such
      // as MIRRealization pass false.
      metaClass = new MIRMetaClass( MIRModelElement.staticGetMetaClass(), MIRElementType.RELATIONSHIP, "Relationship", true );
      // Well, Relationship has no attribute or link...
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
