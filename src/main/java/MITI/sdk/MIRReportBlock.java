package MITI.sdk;

/**
 * Abstract class from which all report blocks derive.
 * Element Type Id: 146.
 */
public abstract class MIRReportBlock extends MIRReportItem
{

  /**
   * Returns the element type of this element.
   *
   * @return MIRElementTypes.
   */
  @Override
  public short getElementType()
  {
    // Type id 146, matching the meta class registered below.
    return MIRElementType.REPORT_BLOCK;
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
      // Passes true, like the other abstract class MIRRelationship. Its concrete subclass
      // MIRReportChart passes false.
      metaClass = new MIRMetaClass( MIRReportItem.staticGetMetaClass(), MIRElementType.REPORT_BLOCK, "ReportBlock", true );
      // Well, ReportBlock has no attribute or link...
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
