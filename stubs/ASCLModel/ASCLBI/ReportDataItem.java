package ASCLModel.ASCLBI;

import ASCLModel.DataField;
import ASCLModel.MainObject;

import org.eclipse.emf.common.util.EList;

/**
 * Stand-in for ASCLModel.ASCLBI.ReportDataItem of the IBM InfoSphere Information Server common model API: a data item of a report query, with its expression and sources.
 */
public class ReportDataItem extends MainObject
{
	public ReportDataItem()
	{
		super("ReportDataItem");
	}

	protected ReportDataItem(String className)
	{
		super(className);
	}

	public ReportDataSet getOf_ReportDataSet()
	{
		return (ReportDataSet) get("of_ReportDataSet");
	}

	public void setOf_ReportDataSet(ReportDataSet value)
	{
		set("of_ReportDataSet", value);
	}

	public Integer getSequence()
	{
		return (Integer) get("sequence");
	}

	public void setSequence(Integer value)
	{
		set("sequence", value);
	}

	public String getExpression()
	{
		return (String) get("expression");
	}

	public void setExpression(String value)
	{
		set("expression", value);
	}

	public EList<OLAPMember> getHasSource_OLAPMember()
	{
		return list("hasSource_OLAPMember");
	}

	public EList<DataField> getHasSource_DataField()
	{
		return list("hasSource_DataField");
	}

	public EList<ReportDataItem> getHasSource_ReportDataItem()
	{
		return list("hasSource_ReportDataItem");
	}
}
