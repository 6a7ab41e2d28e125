package MITI.bridges.cosmos.java;

import MITI.bridges.json.database.common.nosql.JsonNoSqlDbOptionsCommon;

/**
 * Options of the Cosmos DB import: the common options of the document databases, with the
 * preferred region of the account.
 */
@SuppressWarnings("serial")
public class CosmosDbImportOptions extends JsonNoSqlDbOptionsCommon
{
	private String region = "";

	public String getRegion()
	{
		return region;
	}

	public void setRegion(String region)
	{
		this.region = region == null ? "" : region.trim();
	}
}
