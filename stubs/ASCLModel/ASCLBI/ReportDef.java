package ASCLModel.ASCLBI;

import ASCLModel.MainObject;

import org.eclipse.emf.common.util.EList;

/**
 * Stand-in for ASCLModel.ASCLBI.ReportDef of the IBM InfoSphere Information Server common model API: a report definition, with its data sets and fields.
 */
public class ReportDef extends MainObject
{
	public ReportDef()
	{
		super("ReportDef");
	}

	protected ReportDef(String className)
	{
		super(className);
	}

	public EList<ReportDataSet> getContains_ReportDataSet()
	{
		return list("contains_ReportDataSet");
	}

	public EList<ReportField> getContains_ReportField()
	{
		return list("contains_ReportField");
	}
}
