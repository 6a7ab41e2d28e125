package ASCLModel.ASCLBI;

import ASCLModel.MainObject;

import org.eclipse.emf.common.util.EList;

/**
 * Stand-in for ASCLModel.ASCLBI.OLAPModel of the IBM InfoSphere Information Server common model API: a BI model, with its collections.
 */
public class OLAPModel extends MainObject
{
	public OLAPModel()
	{
		super("OLAPModel");
	}

	protected OLAPModel(String className)
	{
		super(className);
	}

	public String getNamespace()
	{
		return (String) get("namespace");
	}

	public void setNamespace(String value)
	{
		set("namespace", value);
	}

	public EList<OLAPCollection> getContains_OLAPCollection()
	{
		return list("contains_OLAPCollection");
	}
}
