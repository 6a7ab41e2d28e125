package oracle.odi.domain.topology;

import oracle.odi.domain.support.AbstractOdiEntity;

/**
 * Stands in for the class of the same name of the Oracle Data Integrator 11g SDK, which no public
 * registry serves: a technology (ORACLE, FILE, ...) and what its schemas support.
 */
public class OdiTechnology extends AbstractOdiEntity
{
	private final String internalName;
	private final boolean fileTechnology;
	private final boolean catalogSupported;
	private final boolean schemaSupported;

	public OdiTechnology(Number id, String internalName, String name, boolean fileTechnology, boolean catalogSupported,
			boolean schemaSupported)
	{
		super(id, name);
		this.internalName = internalName;
		this.fileTechnology = fileTechnology;
		this.catalogSupported = catalogSupported;
		this.schemaSupported = schemaSupported;
	}

	/** The code of the technology (ORACLE, FILE, POSTGRES_SQL, ...). */
	public String getInternalName()
	{
		return internalName;
	}

	public boolean isFileTechnology()
	{
		return fileTechnology;
	}

	public boolean isCatalogSupported()
	{
		return catalogSupported;
	}

	public boolean isSchemaSupported()
	{
		return schemaSupported;
	}
}
