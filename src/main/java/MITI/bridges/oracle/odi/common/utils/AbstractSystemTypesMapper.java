package MITI.bridges.oracle.odi.common.utils;

import MITI.bridges.datatypelib.MIRDataTypeConverter;

/**
 * Maps the technologies of a repository to the data stores of the MIR models: each technology
 * code (ORACLE, MICROSOFT_SQL_SERVER, FILE, ...) and the data store type of its models.
 */
public abstract class AbstractSystemTypesMapper
{
	private static AbstractSystemTypesMapper instance = null;

	public static void createInstance(AbstractSystemTypesMapper mapper)
	{
		instance = mapper;
	}

	/** The technology code of the target data store of a converter, null when none matches. */
	public static String getOdiTechCode(MIRDataTypeConverter converter)
	{
		return instance.getTechnologyCode(converter.getTargetDataStore().getDataStoreType());
	}

	/** The data store type of the models of a technology. */
	public static String getDataStoreType(String technologyCode)
	{
		return instance.getSystemType(technologyCode);
	}

	/** The technology code of a data store type, null when none matches. */
	protected abstract String getTechnologyCode(String dataStoreType);

	/** The data store type of a technology code (the generic one for an unknown technology). */
	protected abstract String getSystemType(String technologyCode);
}
