package MITI.sdk;

/**
 * A Dashboard element.
 * @see MIR
 */
public class MIRDashboard extends MIRUserTagObject
{
  /**
   * Construct a MIRDashboard with default values.
   */
  public MIRDashboard()
  {
    super();
  }

  /**
   * Create MIRDashboard by copying another one.
   * @param dashboard An existing Dashboard to copy values from.
   */
  public MIRDashboard(MIRDashboard dashboard)
  {
    // Dashboard adds no features of its own, so only inherited features are copied.
    setFrom(dashboard);
  }

  /**
   * The clone operation creates a new SDK Dashboard element object which is a copy of the current Dashboard object.
   * @return The new Dashboard object.
   */
  public Object clone()
  {
    return new MIRDashboard(this);
  }

  /**
   * Retrieve the MIR_Object element type.
   * @return The element type of the MIR_Object.
   */
  public short getElementType()
  {
    // This must equal the type code registered in staticGetMetaClass.
    return MIRElementType.DASHBOARD;
  }

  /** The MetaClass for this Class. */
  private static MIRMetaClass metaClass = staticGetMetaClass();

  /**
   * Retrieve the static MetaClass for this Class.
   *  @return The static MetaClass that describes this class.
   */
  public static MIRMetaClass staticGetMetaClass()
  {
    if ( metaClass == null )
    {
      // Nothing is registered beyond the parent's attributes and links.
      metaClass = new MIRMetaClass( MIRUserTagObject.staticGetMetaClass(), MIRElementType.DASHBOARD, "Dashboard", false );

    }

    return metaClass;
  }

 /**
   * Retrieve the MetaClass for this Class.  Meta Objects represent Models and therefore part of the Schema.
   * @return The static MetaClass that describes this class.
   */
  public MIRMetaClass getMetaClass()
  {
    return MIRDashboard.staticGetMetaClass();
  }
}
