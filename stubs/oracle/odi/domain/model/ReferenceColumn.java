package oracle.odi.domain.model;

/**
 * Stands in for the class of the same name of the Oracle Data Integrator 11g SDK, which no public
 * registry serves: a pair of columns of a reference (the foreign one and the primary one).
 */
public class ReferenceColumn
{
	private final OdiColumn foreignKeyColumn;
	private final OdiColumn primaryKeyColumn;

	public ReferenceColumn(OdiReference reference, OdiColumn foreignKeyColumn, OdiColumn primaryKeyColumn)
	{
		this.foreignKeyColumn = foreignKeyColumn;
		this.primaryKeyColumn = primaryKeyColumn;
		reference.addReferenceColumn(this);
	}

	public OdiColumn getForeignKeyColumn()
	{
		return foreignKeyColumn;
	}

	public OdiColumn getPrimaryKeyColumn()
	{
		return primaryKeyColumn;
	}
}
