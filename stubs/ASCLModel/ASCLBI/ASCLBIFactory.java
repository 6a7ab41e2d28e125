package ASCLModel.ASCLBI;

/**
 * Stand-in for the factory of the ASCLBI package of the IBM InfoSphere Information Server common
 * model API: makes its BI models, collections, members, levels and the reports with their data
 * sets, data items, fields and drill-throughs.
 */
public class ASCLBIFactory
{
	public static final ASCLBIFactory eINSTANCE = new ASCLBIFactory();

	protected ASCLBIFactory()
	{
	}

	public OLAPModel createOLAPModel()
	{
		return new OLAPModel();
	}

	public OLAPCollection createOLAPCollection()
	{
		return new OLAPCollection();
	}

	public OLAPMember createOLAPMember()
	{
		return new OLAPMember();
	}

	public OLAPLevel createOLAPLevel()
	{
		return new OLAPLevel();
	}

	public ReportDef createReportDef()
	{
		return new ReportDef();
	}

	public ReportDataSet createReportDataSet()
	{
		return new ReportDataSet();
	}

	public ReportDataItem createReportDataItem()
	{
		return new ReportDataItem();
	}

	public ReportField createReportField()
	{
		return new ReportField();
	}

	public ReportDrillThrough createReportDrillThrough()
	{
		return new ReportDrillThrough();
	}
}
