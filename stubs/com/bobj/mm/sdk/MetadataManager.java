package com.bobj.mm.sdk;

import com.bobj.mm.core.MMThreadData;
import com.bobj.mm.core.Table;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the metadata-management server as an integrator sees it: the configuration (a
 * named set of loaded metadata) that the integrator loads into, a row of the table
 * "Configuration" of the repository (see Table).
 */
public final class MetadataManager
{
	private static final Table TABLE = Table.getTable("Configuration");

	private final String configurationId;

	private MetadataManager(String configurationId)
	{
		this.configurationId = configurationId;
	}

	/**
	 * The configuration of a name in the repository of the current session, added if it lacks it.
	 */
	public static MetadataManager open(String configurationName) throws SDKException
	{
		try
		{
			MMThreadData data = MMThreadData.getInstance();
			List<Map<String, String>> rows = TABLE.select(data, List.of("technical_name"), List.of(configurationName));
			if (!rows.isEmpty())
				return new MetadataManager(rows.get(0).get("configuration_id"));
			String id = Table.nextIdentity(data);
			TABLE.insert(data, Map.of("configuration_id", id, "technical_name", configurationName));
			return new MetadataManager(id);
		}
		catch (SQLException e)
		{
			throw new SDKException(e);
		}
	}

	public String getConfigurationId()
	{
		return configurationId;
	}
}
