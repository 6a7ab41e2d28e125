package ASCLModel;

import org.eclipse.emf.common.util.EList;

/**
 * Stand-in for ASCLModel.ForeignKey of the IBM InfoSphere Information Server common model API: a foreign key of a table, with the key it references.
 */
public class ForeignKey extends MainObject
{
	public ForeignKey()
	{
		super("ForeignKey");
	}

	protected ForeignKey(String className)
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

	public CandidateKey getReferences_CandidateKey()
	{
		return (CandidateKey) get("references_CandidateKey");
	}

	public void setReferences_CandidateKey(CandidateKey value)
	{
		set("references_CandidateKey", value);
	}

	public EList<DataField> getUses_DataField()
	{
		return list("uses_DataField");
	}
}
