package MITI.sdk;

/**
 * An page body block. Not derived from MIRReportBlock. Inherits the following MIRReportItem: 
 * position.
 */
public class MIRReportPageBody extends MIRReportItem
{
	/**
	 * Construct an new MIRReportPageBody instance.
	 */
	public MIRReportPageBody()
	{
		super();
	}
	
	/**
	 * Create a new MIRReportPageBody and initialize its content with the specified one.
	 */
	public MIRReportPageBody(MIRReportPageBody aReportPageBody)
	{
		super();
		
		// setFrom here is MIRReportItem's, so Position is copied but no parent, child, condition
		// or reference links are.
		setFrom(aReportPageBody);
	}

	/**
	 * {@inheritDoc}
	 * <p>
	 * This method creates newly instantiated object.
	 */
	@Override
	public Object clone()
	{
		return new MIRReportPageBody(this);
	}

	/**
	 * Get the element type of MIRReportPageBody object.
	 */
	@Override
	public short getElementType()
	{
		return MIRElementType.REPORT_PAGE_BODY;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();
	
  public static MIRMetaClass staticGetMetaClass()
  {
    if (metaClass == null)
    {
      // The parent meta class is MIRReportItem's, not MIRReportBlock's. Id 128 must equal
      // getElementType.
      metaClass = new MIRMetaClass(MIRReportItem.staticGetMetaClass(), MIRElementType.REPORT_PAGE_BODY, "ReportPageBody", false);
    }
      
    return metaClass;
  }

	@Override
  public MIRMetaClass getMetaClass()
  {
  	return staticGetMetaClass();
  }
}
