package oracle.odi.domain.topology;

import oracle.odi.domain.support.AbstractOdiEntity;

/**
 * Stands in for the class of the same name of the Oracle Data Integrator 11g SDK, which no public
 * registry serves: a schema (and catalog) of a data server, with its work schema. The prefixes and
 * masks of the objects that ODI generates in it are its defaults.
 */
public class OdiPhysicalSchema extends AbstractOdiEntity
{
	private final OdiDataServer dataServer;
	private final String schemaName;
	private final String catalogName;
	private final String workSchemaName;
	private final String workCatalogName;

	public OdiPhysicalSchema(Number id, OdiDataServer dataServer, String schemaName, String catalogName, String workSchemaName,
			String workCatalogName)
	{
		super(id, dataServer.getName() + "." + schemaName);
		this.dataServer = dataServer;
		this.schemaName = schemaName;
		this.catalogName = catalogName;
		this.workSchemaName = workSchemaName;
		this.workCatalogName = workCatalogName;
	}

	public OdiDataServer getDataServer()
	{
		return dataServer;
	}

	public String getSchemaName()
	{
		return schemaName;
	}

	public String getCatalogName()
	{
		return catalogName;
	}

	public String getWorkSchemaName()
	{
		return workSchemaName;
	}

	public String getWorkCatalogName()
	{
		return workCatalogName;
	}

	public String getErrorTablePrefix()
	{
		return "E$_";
	}

	public String getIntegrationTablePrefix()
	{
		return "I$_";
	}

	public String getJournalTablePrefix()
	{
		return "J$";
	}

	public String getJournalTriggerPrefix()
	{
		return "T$";
	}

	public String getJournalViewPrefix()
	{
		return "JV$";
	}

	public String getLoadingTablePrefix()
	{
		return "C$_";
	}

	public String getTemporaryIndexPrefix()
	{
		return "IX$";
	}

	public String getLocalObjectMask()
	{
		return "%SCHEMA.%OBJECT";
	}

	public String getLocalSequenceMask()
	{
		return "%SCHEMA.%OBJECT.nextval";
	}

	public String getPartitionMask()
	{
		return "%GENERIC_PARTITION";
	}

	public String getRemoteObjectMask()
	{
		return "%SCHEMA.%OBJECT@%DSERVER";
	}

	public String getRemoteSequenceMask()
	{
		return "%SCHEMA.%OBJECT.nextval@%DSERVER";
	}

	public String getSubPartitionMask()
	{
		return "%GENERIC_SUBPARTITION";
	}
}
