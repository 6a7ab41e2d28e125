package MITI.sdk;

/**
 * Represents a column or Expression of a SQL statement.  The ReportAttribute is owned by a ReportDataSet, and
 * has a type and size that match the database column definition or the result of the Expression.
 * Element Type Id: 120.
 */
public class MIRReportAttribute extends MIRStructuralFeature
{

  /**
   * Default constructor.
   */
  public MIRReportAttribute()
  {
    super();
  }

  /**
   * Copy constructor.
   * @param reportAttribute Object being copied.
   */
  public MIRReportAttribute ( final MIRReportAttribute reportAttribute )
  {
    setFrom( reportAttribute );
  }

  /**
   * Clones this object.
   *
   * @return A clone of this object.
   */
  @Override
  public Object clone()
  {
    return new MIRReportAttribute( this );
  }

  /**
   * Returns the element type of this element.
   *
   * @return MIRElementTypes.
   */
  @Override
  public short getElementType()
  {
    return MIRElementType.REPORT_ATTRIBUTE;
  }

  /**
   * Copies inherited fields, then Usage only when the source is a ReportAttribute (type 120).
   */
  @Override
  public void setFrom( final MIR_Object source )
  {
    super.setFrom( source );
    if ( source.isInstanceOf( MIRElementType.REPORT_ATTRIBUTE ) )
    {
      setUsage( ( ( MIRReportAttribute )source ).getUsage() );
    }
  }

  //
  // Usage
  //
  /**
   * The role of that column in the SQL query (Select, Group, Filter).
   */
  protected transient byte aUsage = 0;

  /**
   * Sets the role of that column in the SQL query (Select, Group, Filter).
   *
   * @param usage Values to set.
   */
  public final void setUsage( final byte usage )
  {
    // Stored as given, with no range check. The meta attribute below ties the value to
    // MIRAttributeUsageType.
    aUsage = usage;
  }

  /**
   * Retrieves the role of that column in the SQL query (Select, Group, Filter).
   *
   * @return Current value.
   */
  public final byte getUsage()
  {
    return aUsage;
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
      // Registers Usage as a Byte backed by MIRAttributeUsageType. Its default 0 matches the
      // field's initial value.
      metaClass = new MIRMetaClass( MIRStructuralFeature.staticGetMetaClass(), MIRElementType.REPORT_ATTRIBUTE, "ReportAttribute", false );

      // Usage
      new MIRMetaAttribute( metaClass, ( short )220, "Usage", "java.lang.Byte", MIRAttributeUsageType.class, ( byte )0 );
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
