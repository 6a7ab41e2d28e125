package oracle.odi.domain.support;

/**
 * Stands in for the class of the same name of the Oracle Data Integrator 11g SDK, which no public
 * registry serves: an object of the repository, with its internal id (null until it is written).
 */
public abstract class AbstractRepositoryEntity
{
	protected Number internalId;

	protected AbstractRepositoryEntity(Number internalId)
	{
		this.internalId = internalId;
	}

	public Number getInternalId()
	{
		return internalId;
	}

	/** Set when the object is written to the repository. */
	public void setInternalId(Number internalId)
	{
		this.internalId = internalId;
	}
}
