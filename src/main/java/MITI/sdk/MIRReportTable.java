package MITI.sdk;

/**
 * An report table block.
 */
public class MIRReportTable extends MIRReportBlock
{
	/**
	 * Construct an new MIRReportTable instance.
	 */
	public MIRReportTable()
	{
		super();
	}
	
	/**
	 * Create a new MIRReportTable and initialize its content with the specified one.
	 */
	public MIRReportTable(MIRReportTable aReportTable)
	{
		super();
		
		// Copies through setFrom rather than field by field, so only what setFrom copies carries
		// over to the new table.
		setFrom(aReportTable);
	}

	/**
	 * {@inheritDoc}
	 * <p>
	 * This method creates newly instantiated object.
	 */
	@Override
	public Object clone()
	{
		return new MIRReportTable(this);
	}

	/**
	 * Get the element type of MIRReportTable object.
	 */
	@Override
	public short getElementType()
	{
		return MIRElementType.REPORT_TABLE;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();
	
  public static MIRMetaClass staticGetMetaClass()
  {
    if (metaClass == null)
    {
      // The parent meta class is MIRReportBlock's, and id 132 must equal getElementType, since the
      // two are matched only by value.
      metaClass = new MIRMetaClass(MIRReportBlock.staticGetMetaClass(), MIRElementType.REPORT_TABLE, "ReportTable", false);
    }
      
    return metaClass;
  }

	@Override
  public MIRMetaClass getMetaClass()
  {
  	return staticGetMetaClass();
  }
}
