package MITI.sdk;

/**
 * An page block. Not derived from MIRReportBlock. Inherits the following MIRReportItem: 
 * position.
 */
public class MIRReportPage extends MIRReportItem
{
	/**
	 * Construct an new MIRReportPage instance.
	 */
	public MIRReportPage()
	{
		super();
	}
	
	/**
	 * Create a new MIRReportPage and initialize its content with the specified one.
	 */
	public MIRReportPage(MIRReportPage aReportPage)
	{
		super();
		
		// setFrom here is MIRReportItem's, so Position is copied but no parent, child, condition
		// or reference links are.
		setFrom(aReportPage);
	}

	/**
	 * {@inheritDoc}
	 * <p>
	 * This method creates newly instantiated object.
	 */
	@Override
	public Object clone()
	{
		return new MIRReportPage(this);
	}

	/**
	 * Get the element type of MIRReportPage object.
	 */
	@Override
	public short getElementType()
	{
		return MIRElementType.REPORT_PAGE;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();
	
  public static MIRMetaClass staticGetMetaClass()
  {
    if (metaClass == null)
    {
      // The parent meta class is MIRReportItem's, not MIRReportBlock's, matching the class
      // hierarchy.
      metaClass = new MIRMetaClass(MIRReportItem.staticGetMetaClass(), MIRElementType.REPORT_PAGE, "ReportPage", false);
    }
      
    return metaClass;
  }

	@Override
  public MIRMetaClass getMetaClass()
  {
  	return staticGetMetaClass();
  }
}
