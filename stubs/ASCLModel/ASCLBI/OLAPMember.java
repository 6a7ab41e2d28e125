/*
 * Typed accessors of an OLAPMember: each one reads or writes the like-named feature of its dynamic
 * EMF class through MainObject, which throws if the feature is absent.
 */
package ASCLModel.ASCLBI;

import ASCLModel.DataField;
import ASCLModel.MainObject;

import org.eclipse.emf.common.util.EList;

/**
 * Stand-in for ASCLModel.ASCLBI.OLAPMember of the IBM InfoSphere Information Server common model API: a member of a collection or level, with its expression and sources.
 */
public class OLAPMember extends MainObject
{
	public OLAPMember()
	{
		super("OLAPMember");
	}

	protected OLAPMember(String className)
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

	public OLAPLevel getOf_OLAPLevel()
	{
		return (OLAPLevel) get("of_OLAPLevel");
	}

	public void setOf_OLAPLevel(OLAPLevel value)
	{
		set("of_OLAPLevel", value);
	}

	public String getSubtype()
	{
		return (String) get("subtype");
	}

	public void setSubtype(String value)
	{
		set("subtype", value);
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

	public String getDataType()
	{
		return (String) get("dataType");
	}

	public void setDataType(String value)
	{
		set("dataType", value);
	}

	public EList<DataField> getHasSource_DataField()
	{
		return list("hasSource_DataField");
	}

	public EList<OLAPMember> getHasSource_OLAPMember()
	{
		return list("hasSource_OLAPMember");
	}
}
