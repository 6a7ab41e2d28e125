package MITI.sdk;

/**
 * An rectangle block. Not derived from MIRReportBlock. Inherits the following MIRReportItem: 
 * position.
 */
public class MIRReportRectangle extends MIRReportItem
{
	/**
	 * Construct an new MIRReportRectangle instance.
	 */
	public MIRReportRectangle()
	{
		super();
	}
	
	/**
	 * Create a new MIRReportRectangle and initialize its content with the specified one.
	 */
	public MIRReportRectangle(MIRReportRectangle aReportRectangle)
	{
		super();
		
		// setFrom here is MIRReportItem's, so Position is copied but no parent, child, condition
		// or reference links are.
		setFrom(aReportRectangle);
	}

	/**
	 * {@inheritDoc}
	 * <p>
	 * This method creates newly instantiated object.
	 */
	@Override
	public Object clone()
	{
		return new MIRReportRectangle(this);
	}

	/**
	 * Get the element type of MIRReportRectangle object.
	 */
	@Override
	public short getElementType()
	{
		return MIRElementType.REPORT_RECTANGLE;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();
	
  public static MIRMetaClass staticGetMetaClass()
  {
    if (metaClass == null)
    {
      // The parent meta class is MIRReportItem's, not MIRReportBlock's. Id 131 must equal
      // getElementType.
      metaClass = new MIRMetaClass(MIRReportItem.staticGetMetaClass(), MIRElementType.REPORT_RECTANGLE, "ReportRectangle", false);
    }
      
    return metaClass;
  }

	@Override
  public MIRMetaClass getMetaClass()
  {
  	return staticGetMetaClass();
  }
}
