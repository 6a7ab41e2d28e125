package MITI.sdk;

/**
 * Represents a SQL statement.  The ReportDataSet is owned by a ReportTable, and has
 * a list of ReportAttributes representing the output of its query.
 * Element Type Id: 122.
 */
public class MIRReportDataSet extends MIRClassifier
{

  /**
   * Default constructor.
   */
  public MIRReportDataSet()
  {
    super();
  }

  /**
   * Copy constructor.
   * @param reportDataSet Object being copied.
   */
  public MIRReportDataSet ( final MIRReportDataSet reportDataSet )
  {
    // Adds no attributes of its own, so copying relies on the inherited setFrom.
    setFrom( reportDataSet );
  }

  /**
   * Clones this object.
   *
   * @return A clone of this object.
   */
  @Override
  public Object clone()
  {
    return new MIRReportDataSet( this );
  }

  /**
   * Returns the element type of this element.
   *
   * @return MIRElementTypes.
   */
  @Override
  public short getElementType()
  {
    return MIRElementType.REPORT_DATA_SET;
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
      // Extends MIRClassifier, so a data set can be attached to a MIRReport through addClassifier.
      metaClass = new MIRMetaClass( MIRClassifier.staticGetMetaClass(), MIRElementType.REPORT_DATA_SET, "ReportDataSet", false );
      // Well, ReportDataSet has no attribute or link for now...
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
