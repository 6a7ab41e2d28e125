package oracle.odi.domain.model;

import oracle.odi.domain.support.AbstractOdiEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stands in for the class of the same name of the Oracle Data Integrator 11g SDK, which no public
 * registry serves: a reference (foreign key) of a datastore to another.
 */
public class OdiReference extends AbstractOdiEntity
{
	private final OdiDataStore foreignDataStore;
	private final OdiDataStore primaryDataStore;
	private final List<ReferenceColumn> referenceColumns = new ArrayList<ReferenceColumn>();

	/** A new reference of the foreign datastore to the primary one. */
	public OdiReference(OdiDataStore foreignDataStore, OdiDataStore primaryDataStore, String name)
	{
		this(null, foreignDataStore, primaryDataStore, name);
	}

	public OdiReference(Number id, OdiDataStore foreignDataStore, OdiDataStore primaryDataStore, String name)
	{
		super(id, name);
		this.foreignDataStore = foreignDataStore;
		this.primaryDataStore = primaryDataStore;
		foreignDataStore.addOutboundReference(this);
	}

	public OdiDataStore getForeignDataStore()
	{
		return foreignDataStore;
	}

	public OdiDataStore getPrimaryDataStore()
	{
		return primaryDataStore;
	}

	public Collection<ReferenceColumn> getReferenceColumns()
	{
		return referenceColumns;
	}

	void addReferenceColumn(ReferenceColumn column)
	{
		referenceColumns.add(column);
	}
}
