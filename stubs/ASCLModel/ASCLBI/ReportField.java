package ASCLModel.ASCLBI;

import ASCLModel.MainObject;

import org.eclipse.emf.common.util.EList;

/**
 * Stand-in for ASCLModel.ASCLBI.ReportField of the IBM InfoSphere Information Server common model API: a field shown by a report, bound to a data item, with its drill-throughs.
 */
public class ReportField extends MainObject
{
	public ReportField()
	{
		super("ReportField");
	}

	protected ReportField(String className)
	{
		super(className);
	}

	public ReportDef getOf_ReportDef()
	{
		return (ReportDef) get("of_ReportDef");
	}

	public void setOf_ReportDef(ReportDef value)
	{
		set("of_ReportDef", value);
	}

	public Integer getSequence()
	{
		return (Integer) get("sequence");
	}

	public void setSequence(Integer value)
	{
		set("sequence", value);
	}

	public ReportDataItem getBoundBy_ReportDataItem()
	{
		return (ReportDataItem) get("boundBy_ReportDataItem");
	}

	public void setBoundBy_ReportDataItem(ReportDataItem value)
	{
		set("boundBy_ReportDataItem", value);
	}

	public EList<ReportDrillThrough> getContains_ReportDrillThrough()
	{
		return list("contains_ReportDrillThrough");
	}
}
