package oracle.odi.domain.topology;

import oracle.odi.domain.support.AbstractOdiEntity;

/**
 * Stands in for the class of the same name of the Oracle Data Integrator 11g SDK, which no public
 * registry serves: a context, which binds each logical schema to a physical one.
 */
public class OdiContext extends AbstractOdiEntity
{
	private final String code;

	public OdiContext(Number id, String code, String name)
	{
		super(id, name);
		this.code = code;
	}

	public Number getContextId()
	{
		return getInternalId();
	}

	public String getCode()
	{
		return code;
	}
}
