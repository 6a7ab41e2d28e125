package oracle.odi.domain.topology;

import oracle.odi.domain.support.AbstractOdiEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the class of the same name of the Oracle Data Integrator 11g SDK, which no public
 * registry serves: a logical schema of a technology, bound in each context to a physical schema.
 */
public class OdiLogicalSchema extends AbstractOdiEntity
{
	private final OdiTechnology technology;
	private final Map<Number, OdiPhysicalSchema> physicalSchemas = new HashMap<Number, OdiPhysicalSchema>();

	public OdiLogicalSchema(Number id, String name, OdiTechnology technology)
	{
		super(id, name);
		this.technology = technology;
	}

	public OdiTechnology getTechnology()
	{
		return technology;
	}

	/** The physical schema of the logical schema in a context, null when it has none there. */
	public OdiPhysicalSchema getPhysicalSchema(OdiContext context)
	{
		return context == null ? null : physicalSchemas.get(context.getContextId());
	}

	public void setPhysicalSchema(OdiContext context, OdiPhysicalSchema physicalSchema)
	{
		physicalSchemas.put(context.getContextId(), physicalSchema);
	}
}
