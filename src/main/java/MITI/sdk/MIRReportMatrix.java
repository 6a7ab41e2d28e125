package MITI.sdk;

/**
 * An report matrix block.
 */
public class MIRReportMatrix extends MIRReportBlock
{
	/**
	 * Construct an new MIRReportMatrix instance.
	 */
	public MIRReportMatrix()
	{
		super();
	}
	
	/**
	 * Create a new MIRReportMatrix and initialize its content with the specified one.
	 */
	public MIRReportMatrix(MIRReportMatrix aReportMatrix)
	{
		super();
		
		// Copies through setFrom rather than field by field, so only what setFrom copies carries
		// over to the new matrix.
		setFrom(aReportMatrix);
	}

	/**
	 * {@inheritDoc}
	 * <p>
	 * This method creates newly instantiated object.
	 */
	@Override
	public Object clone()
	{
		return new MIRReportMatrix(this);
	}

	/**
	 * Get the element type of MIRReportMatrix object.
	 */
	@Override
	public short getElementType()
	{
		// Must equal the id passed to MIRMetaClass below, since the two are matched only by value.
		return MIRElementType.REPORT_MATRIX;
	}

	private static MIRMetaClass metaClass = staticGetMetaClass();
	
  public static MIRMetaClass staticGetMetaClass()
  {
    if (metaClass == null)
    {
      metaClass = new MIRMetaClass(MIRReportBlock.staticGetMetaClass(), MIRElementType.REPORT_MATRIX, "ReportMatrix", false);
    }
      
    return metaClass;
  }

	@Override
  public MIRMetaClass getMetaClass()
  {
  	return staticGetMetaClass();
  }
}
