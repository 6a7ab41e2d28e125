package ASCLModel.ASCLBI;

import ASCLModel.MainObject;

/**
 * Stand-in for ASCLModel.ASCLBI.ReportDrillThrough of the IBM InfoSphere Information Server common model API: a drill-through from a report field to another report.
 */
public class ReportDrillThrough extends MainObject
{
	public ReportDrillThrough()
	{
		super("ReportDrillThrough");
	}

	protected ReportDrillThrough(String className)
	{
		super(className);
	}

	public ReportField getOf_ReportField()
	{
		return (ReportField) get("of_ReportField");
	}

	public void setOf_ReportField(ReportField value)
	{
		set("of_ReportField", value);
	}

	public ReportDef getReferences_ReportDef()
	{
		return (ReportDef) get("references_ReportDef");
	}

	public void setReferences_ReportDef(ReportDef value)
	{
		set("references_ReportDef", value);
	}
}
