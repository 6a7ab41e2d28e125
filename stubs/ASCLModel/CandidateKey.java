package ASCLModel;

import org.eclipse.emf.common.util.EList;

/**
 * Stand-in for ASCLModel.CandidateKey of the IBM InfoSphere Information Server common model API: a primary or unique key of a table.
 */
public class CandidateKey extends MainObject
{
	public CandidateKey()
	{
		super("CandidateKey");
	}

	protected CandidateKey(String className)
	{
		super(className);
	}

	public DataCollection getOf_DataCollection()
	{
		return (DataCollection) get("of_DataCollection");
	}

	public void setOf_DataCollection(DataCollection value)
	{
		set("of_DataCollection", value);
	}

	public Boolean getIsPrimary()
	{
		return (Boolean) get("isPrimary");
	}

	public void setIsPrimary(Boolean value)
	{
		set("isPrimary", value);
	}

	public EList<DataField> getUses_DataField()
	{
		return list("uses_DataField");
	}
}
