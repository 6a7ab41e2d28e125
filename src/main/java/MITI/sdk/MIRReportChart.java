package MITI.sdk;

/**
 * Represents a chart in a Report.
 * Element Type Id: 121.
 */
public class MIRReportChart extends MIRReportBlock
{

  /**
   * Default constructor.
   */
  public MIRReportChart()
  {
    super();
  }

  /**
   * Copy constructor.
   * @param reportChart Object being copied.
   */
  public MIRReportChart ( final MIRReportChart reportChart )
  {
    // Adds no attributes, so copying is left entirely to the inherited setFrom.
    setFrom( reportChart );
  }

  /**
   * Clones this object.
   *
   * @return A clone of this object.
   */
  @Override
  public Object clone()
  {
    return new MIRReportChart( this );
  }

  /**
   * Returns the element type of this element.
   *
   * @return MIRElementTypes.
   */
  @Override
  public short getElementType()
  {
    return MIRElementType.REPORT_CHART;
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
      // Concrete subclass of ReportBlock, so the last argument is false. It adds no attributes or
      // links.
      metaClass = new MIRMetaClass( MIRReportBlock.staticGetMetaClass(), MIRElementType.REPORT_CHART, "ReportChart", false );
      // Well, Chart has no attribute or link for now...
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
