package MITI.sdk;

/**
 * Represents vertical and horizontal axis for ReportMap.
 * Element Type Id: 147.
 */
public class MIRReportAxis extends MIRReportItem
{

  /**
   * Default constructor.
   */
  public MIRReportAxis()
  {
    super();
  }

  /**
   * Copy constructor.
   * @param reportAxis Object being copied.
   */
  public MIRReportAxis ( final MIRReportAxis reportAxis )
  {
    setFrom( reportAxis );
  }

  /**
   * Clones this object.
   *
   * @return A clone of this object.
   */
  @Override
  public Object clone()
  {
    return new MIRReportAxis( this );
  }

  /**
   * Returns the element type of this element.
   *
   * @return MIRElementTypes.
   */
  @Override
  public short getElementType()
  {
    return MIRElementType.REPORT_AXIS;
  }

  @Override
  public void setFrom( final MIR_Object source )
  {
    super.setFrom( source );
    // Role is copied only from another ReportAxis (type 147). Other sources leave it at its
    // current value.
    if ( source.isInstanceOf( MIRElementType.REPORT_AXIS ) )
    {
      setRole( ( ( MIRReportAxis )source ).getRole() );
    }
  }

  //
  // Role
  //
  /**
   * The role of this axis (vertical or horizontal).
   */
  protected transient byte aRole = 0;

  /**
   * Sets the role of this axis (vertical or horizontal).
   *
   * @param role Values to set.
   */
  public final void setRole( final byte role )
  {
    // Stored without checking. The meta attribute below ties the value to MIRAxisRoleType.
    aRole = role;
  }

  /**
   * Retrieves the role of this axis (vertical or horizontal).
   *
   * @return Current value.
   */
  public final byte getRole()
  {
    return aRole;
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
      // Registers Role with default 0, the same value aRole starts with.
      metaClass = new MIRMetaClass( MIRReportItem.staticGetMetaClass(), MIRElementType.REPORT_AXIS, "ReportAxis", false );

      // Role
      new MIRMetaAttribute( metaClass, ( short )223, "Role", "java.lang.Byte", MIRAxisRoleType.class, ( byte )0 );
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
