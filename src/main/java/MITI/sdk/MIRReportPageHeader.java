package MITI.sdk;

/**
 * An page header block. Not derived from MIRReportBlock. Inherits the following MIRReportItem: 
 * position.
 */
public class MIRReportPageHeader extends MIRReportItem
{
	/**
	 * Construct an new MIRReportPageHeader instance.
	 */
	public MIRReportPageHeader()
	{
		super();
	}
	
	/**
	 * Create a new MIRReportPageHeader and initialize its content with the specified one.
	 */
	public MIRReportPageHeader(MIRReportPageHeader aReportPageHeader)
	{
		super();
		
		// setFrom here is MIRReportItem's, so Position is copied but no parent, child, condition
		// or reference links are.
		setFrom(aReportPageHeader);
	}

	/**
	 * {@inheritDoc}
	 * <p>
	 * This method creates newly instantiated object.
	 */
	@Override
	public Object clone()
	{
		return new MIRReportPageHeader(this);
	}

	/**
	 * Get the element type of MIRReportPageHeader object.
	 */
	@Override
	public short getElementType()
	{
		return MIRElementType.REPORT_PAGE_HEADER;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();
	
  public static MIRMetaClass staticGetMetaClass()
  {
    if (metaClass == null)
    {
      // The parent meta class is MIRReportItem's, not MIRReportBlock's. Id 130 must equal
      // getElementType.
      metaClass = new MIRMetaClass(MIRReportItem.staticGetMetaClass(), MIRElementType.REPORT_PAGE_HEADER, "ReportPageHeader", false);
    }
      
    return metaClass;
  }

	@Override
  public MIRMetaClass getMetaClass()
  {
  	return staticGetMetaClass();
  }
}
