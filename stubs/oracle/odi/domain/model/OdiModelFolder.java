package oracle.odi.domain.model;

import oracle.odi.domain.support.AbstractOdiEntity;

/**
 * Stands in for the class of the same name of the Oracle Data Integrator 11g SDK, which no public
 * registry serves: a folder of models.
 */
public class OdiModelFolder extends AbstractOdiEntity
{
	private OdiModelFolder parentModelFolder;

	public OdiModelFolder(Number id, String name, OdiModelFolder parentModelFolder)
	{
		super(id, name);
		this.parentModelFolder = parentModelFolder;
	}

	public Number getModelFolderId()
	{
		return getInternalId();
	}

	public OdiModelFolder getParentModelFolder()
	{
		return parentModelFolder;
	}
}
