package MITI.sdk;

/**
 * An report list block.
 */
public class MIRReportList extends MIRReportBlock
{
	/**
	 * Construct an new MIRReportList instance.
	 */
	public MIRReportList()
	{
		super();
	}
	
	/**
	 * Create a new MIRReportList and initialize its content with the specified one.
	 */
	public MIRReportList(MIRReportList aReportList)
	{
		super();
		
		// Copies through setFrom rather than field by field, so only what setFrom copies carries
		// over to the new list.
		setFrom(aReportList);
	}

	/**
	 * {@inheritDoc}
	 * <p>
	 * This method creates newly instantiated object.
	 */
	@Override
	public Object clone()
	{
		// Builds through the copy constructor instead of Object.clone, so the result is a
		// separately constructed ReportList.
		return new MIRReportList(this);
	}

	/**
	 * Get the element type of MIRReportList object.
	 */
	@Override
	public short getElementType()
	{
		return MIRElementType.REPORT_LIST;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();
	
  public static MIRMetaClass staticGetMetaClass()
  {
    if (metaClass == null)
    {
      metaClass = new MIRMetaClass(MIRReportBlock.staticGetMetaClass(), MIRElementType.REPORT_LIST, "ReportList", false);
    }
      
    return metaClass;
  }

	@Override
  public MIRMetaClass getMetaClass()
  {
  	return staticGetMetaClass();
  }
}
