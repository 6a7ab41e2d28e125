package ASCLModel;

import org.eclipse.emf.common.util.EList;

/**
 * Stand-in for ASCLModel.DataCollection of the IBM InfoSphere Information Server common model API: a table or view of a schema, with its fields and keys.
 */
public abstract class DataCollection extends MainObject
{
	protected DataCollection(String className)
	{
		super(className);
	}

	public DataSchema getOf_DataSchema()
	{
		return (DataSchema) get("of_DataSchema");
	}

	public void setOf_DataSchema(DataSchema value)
	{
		set("of_DataSchema", value);
	}

	public EList<DataField> getContains_DataField()
	{
		return list("contains_DataField");
	}

	public EList<CandidateKey> getContains_CandidateKey()
	{
		return list("contains_CandidateKey");
	}

	public EList<ForeignKey> getContains_ForeignKey()
	{
		return list("contains_ForeignKey");
	}
}
