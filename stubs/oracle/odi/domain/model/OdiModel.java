package oracle.odi.domain.model;

import oracle.odi.domain.support.AbstractOdiEntity;
import oracle.odi.domain.topology.OdiLogicalSchema;
import oracle.odi.domain.topology.OdiTechnology;

import java.util.Collection;

/**
 * Stands in for the class of the same name of the Oracle Data Integrator 11g SDK, which no public
 * registry serves: a model (the datastores of a logical schema).
 */
public class OdiModel extends AbstractOdiEntity
{
	private final String code;
	private final OdiLogicalSchema logicalSchema;
	private OdiModelFolder parentModelFolder;
	private final OdiSubModel globalSubModel;

	/** A model of the repository or a new one (its id null) of a logical schema. */
	public OdiModel(Number id, OdiLogicalSchema logicalSchema, String name, String code)
	{
		super(id, name);
		this.logicalSchema = logicalSchema;
		this.code = code;
		globalSubModel = new OdiSubModel(name);
	}

	public Number getModelId()
	{
		return getInternalId();
	}

	public String getCode()
	{
		return code;
	}

	public OdiLogicalSchema getLogicalSchema()
	{
		return logicalSchema;
	}

	public OdiTechnology getTechnology()
	{
		return logicalSchema == null ? null : logicalSchema.getTechnology();
	}

	public OdiModelFolder getParentModelFolder()
	{
		return parentModelFolder;
	}

	public void setParentModelFolder(OdiModelFolder parentModelFolder)
	{
		this.parentModelFolder = parentModelFolder;
	}

	public OdiSubModel getGlobalSubModel()
	{
		return globalSubModel;
	}

	public Collection<OdiDataStore> getDataStores()
	{
		return globalSubModel.getDataStores();
	}
}
