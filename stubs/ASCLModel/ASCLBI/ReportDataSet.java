/*
 * Typed accessors of a ReportDataSet, each reading or writing the like-named feature of its
 * dynamic EMF class through MainObject.
 */
package ASCLModel.ASCLBI;

import ASCLModel.DataCollection;
import ASCLModel.MainObject;

import org.eclipse.emf.common.util.EList;

/**
 * Stand-in for ASCLModel.ASCLBI.ReportDataSet of the IBM InfoSphere Information Server common model API: a query of a report, with its data items.
 */
public class ReportDataSet extends MainObject
{
	public ReportDataSet()
	{
		super("ReportDataSet");
	}

	protected ReportDataSet(String className)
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

	public String getSubtype()
	{
		return (String) get("subtype");
	}

	public void setSubtype(String value)
	{
		set("subtype", value);
	}

	public String getExpression()
	{
		return (String) get("expression");
	}

	public void setExpression(String value)
	{
		set("expression", value);
	}

	public EList<ReportDataItem> getContains_ReportDataItem()
	{
		return list("contains_ReportDataItem");
	}

	public EList<OLAPCollection> getHasSource_OLAPCollection()
	{
		return list("hasSource_OLAPCollection");
	}

	public EList<DataCollection> getHasSource_DataCollection()
	{
		return list("hasSource_DataCollection");
	}
}
