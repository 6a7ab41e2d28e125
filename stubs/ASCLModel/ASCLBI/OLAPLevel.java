package ASCLModel.ASCLBI;

import ASCLModel.MainObject;

import org.eclipse.emf.common.util.EList;

/**
 * Stand-in for ASCLModel.ASCLBI.OLAPLevel of the IBM InfoSphere Information Server common model API: a level of a dimension, with its members.
 */
public class OLAPLevel extends MainObject
{
	public OLAPLevel()
	{
		super("OLAPLevel");
	}

	protected OLAPLevel(String className)
	{
		super(className);
	}

	public OLAPCollection getOf_OLAPCollection()
	{
		return (OLAPCollection) get("of_OLAPCollection");
	}

	public void setOf_OLAPCollection(OLAPCollection value)
	{
		set("of_OLAPCollection", value);
	}

	public Integer getSequence()
	{
		return (Integer) get("sequence");
	}

	public void setSequence(Integer value)
	{
		set("sequence", value);
	}

	public EList<OLAPMember> getContains_OLAPMember()
	{
		return list("contains_OLAPMember");
	}
}
