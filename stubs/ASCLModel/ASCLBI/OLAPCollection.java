package ASCLModel.ASCLBI;

import ASCLModel.DataCollection;
import ASCLModel.MainObject;

import org.eclipse.emf.common.util.EList;

/**
 * Stand-in for ASCLModel.ASCLBI.OLAPCollection of the IBM InfoSphere Information Server common model API: a collection (query subject, dimension, cube) of a BI model, with its members and levels.
 */
public class OLAPCollection extends MainObject
{
	public OLAPCollection()
	{
		super("OLAPCollection");
	}

	protected OLAPCollection(String className)
	{
		super(className);
	}

	public OLAPModel getOf_OLAPModel()
	{
		return (OLAPModel) get("of_OLAPModel");
	}

	public void setOf_OLAPModel(OLAPModel value)
	{
		set("of_OLAPModel", value);
	}

	public String getSubtype()
	{
		return (String) get("subtype");
	}

	public void setSubtype(String value)
	{
		set("subtype", value);
	}

	public EList<OLAPMember> getContains_OLAPMember()
	{
		return list("contains_OLAPMember");
	}

	public EList<OLAPLevel> getContains_OLAPLevel()
	{
		return list("contains_OLAPLevel");
	}

	public EList<DataCollection> getHasSource_DataCollection()
	{
		return list("hasSource_DataCollection");
	}
}
