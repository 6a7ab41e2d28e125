package MITI.bridges.oracle.odi11.Common;

import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.oracle.odi.common.utils.AbstractSystemTypesMapper;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import oracle.odi.core.persistence.IOdiEntityManager;
import oracle.odi.domain.topology.OdiTechnology;

/**
 * The technologies of an ODI 11g repository and the data stores of their models: ORACLE,
 * MICROSOFT_SQL_SERVER, IBM_DB2_UDB, TERADATA, MYSQL, POSTGRES_SQL, FILE (the flat files), and the
 * generic SQL of the others.
 */
public class SystemTypesMapper extends AbstractSystemTypesMapper
{
	private static final String[][] TECHNOLOGIES = { { "ORACLE", "ORACLE" }, { "MICROSOFT_SQL_SERVER", "MICROSOFT SQL SERVER" },
			{ "IBM_DB2_UDB", "DB2/UDB" }, { "TERADATA", "TERADATA" }, { "MYSQL", "MYSQL" }, { "POSTGRES_SQL", "POSTGRESQL" },
			{ "FILE", "ORACLE_DATA_INTEGRATOR_API.FILE" }, { "COMPLEX_FILE", "ORACLE_DATA_INTEGRATOR_API.COMPLEX_FILE" },
			{ "GENERIC_SQL", "ORACLE_DATA_INTEGRATOR_API.GENERIC_SQL" } };

	/** The converter of the data types of each technology's models, by technology code. */
	private static final Map<String, MIRDataTypeConverter> converters = new HashMap<String, MIRDataTypeConverter>();

	@Override
	protected String getTechnologyCode(String dataStoreType)
	{
		for (String[] technology : TECHNOLOGIES)
			if (technology[1].equalsIgnoreCase(dataStoreType))
				return technology[0];
		return null;
	}

	@Override
	protected String getSystemType(String technologyCode)
	{
		for (String[] technology : TECHNOLOGIES)
			if (technology[0].equalsIgnoreCase(technologyCode))
				return technology[1];
		return "ORACLE_DATA_INTEGRATOR_API.GENERIC_SQL";
	}

	/** Makes the converter of each technology of the repository. */
	public static void initDataTypeConverter(IOdiEntityManager entityManager)
	{
		converters.clear();
		for (OdiTechnology technology : entityManager.findAll(OdiTechnology.class))
			converters.put(technology.getInternalName().toUpperCase(Locale.ROOT),
					new MIRDataTypeConverter(new MIRDataStoreVersion(getDataStoreType(technology.getInternalName()), 1, 0, 0)));
	}

	/** The converter of the data types of a technology's models. */
	public static MIRDataTypeConverter getDataTypeConverter(OdiTechnology technology)
	{
		String code = technology == null ? "GENERIC_SQL" : technology.getInternalName().toUpperCase(Locale.ROOT);
		MIRDataTypeConverter converter = converters.get(code);
		if (converter == null)
		{
			converter = new MIRDataTypeConverter(new MIRDataStoreVersion(getDataStoreType(code), 1, 0, 0));
			converters.put(code, converter);
		}
		return converter;
	}
}
