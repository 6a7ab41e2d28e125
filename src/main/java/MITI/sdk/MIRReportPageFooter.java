package MITI.sdk;

/**
 * An page footer block. Not derived from MIRReportBlock. Inherits the following MIRReportItem: 
 * position.
 */
public class MIRReportPageFooter extends MIRReportItem
{
	/**
	 * Construct an new MIRReportPageFooter instance.
	 */
	public MIRReportPageFooter()
	{
		super();
	}
	
	/**
	 * Create a new MIRReportPageFooter and initialize its content with the specified one.
	 */
	public MIRReportPageFooter(MIRReportPageFooter aReportPageFooter)
	{
		super();
		
		// setFrom here is MIRReportItem's, so Position is copied but no parent, child, condition
		// or reference links are.
		setFrom(aReportPageFooter);
	}

	/**
	 * {@inheritDoc}
	 * <p>
	 * This method creates newly instantiated object.
	 */
	@Override
	public Object clone()
	{
		return new MIRReportPageFooter(this);
	}

	/**
	 * Get the element type of MIRReportPageFooter object.
	 */
	@Override
	public short getElementType()
	{
		return MIRElementType.REPORT_PAGE_FOOTER;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();
	
  public static MIRMetaClass staticGetMetaClass()
  {
    if (metaClass == null)
    {
      // The parent meta class is MIRReportItem's, not MIRReportBlock's. Id 129 must equal
      // getElementType.
      metaClass = new MIRMetaClass(MIRReportItem.staticGetMetaClass(), MIRElementType.REPORT_PAGE_FOOTER, "ReportPageFooter", false);
    }
      
    return metaClass;
  }

	@Override
  public MIRMetaClass getMetaClass()
  {
  	return staticGetMetaClass();
  }
}
