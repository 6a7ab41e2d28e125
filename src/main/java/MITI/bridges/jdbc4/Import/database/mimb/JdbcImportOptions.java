package MITI.bridges.jdbc4.Import.database.mimb;

/**
 * Options of an import through the standard JDBC metadata calls (DatabaseMetaData), with the
 * detected case sensitivity and the optional queries that read what those calls lack.
 */
public class JdbcImportOptions extends ImportOptions
{
	/** 0 detects the case sensitivity, 1 case-sensitive, 2 case-insensitive. */
	private byte caseSensitive = 0;
	private boolean schemaless = false;
	private boolean importKeys = true;
	private String extractSql = null;
	private String extractStoredProceduresText = null;
	private String extractSynonym = null;
	private String[] customTablesTypes = null;
	private String dataSamplesQueryTemplate = null;
	private String dataSamplesQueryTableTemplate = null;
	private String dataSamplesQueryColumnTemplate = null;
	private boolean doubleQuotedIdentifierOn = false;

	public JdbcImportOptions(String driverClassName, String connectString)
	{
		super(driverClassName, connectString);
	}

	public byte getCaseSensitive()
	{
		return caseSensitive;
	}

	public void setCaseSensitive(byte caseSensitive)
	{
		this.caseSensitive = caseSensitive;
	}

	public boolean isSchemaless()
	{
		return schemaless;
	}

	public void setSchemaless()
	{
		schemaless = true;
	}

	/**
	 * Whether the SQL of the views and procedures writes identifiers in double quotes (else double
	 * quotes enclose strings).
	 */
	public boolean isDoubleQuotedIdentifierOn()
	{
		return doubleQuotedIdentifierOn;
	}

	public void setDoubleQuotedIdentifieron(boolean doubleQuotedIdentifierOn)
	{
		this.doubleQuotedIdentifierOn = doubleQuotedIdentifierOn;
	}

	public boolean isImportKeys()
	{
		return importKeys;
	}

	public void setImportKeys(boolean importKeys)
	{
		this.importKeys = importKeys;
	}

	/**
	 * The query listing the views' SQL: schema, view name and text (a catalog column first when
	 * there are four), with "(?)" standing for the list of schemas.
	 */
	public String getExtractSql()
	{
		return extractSql;
	}

	public String getExtractStoredProceduresText()
	{
		return extractStoredProceduresText;
	}

	public String getExtractSynonym()
	{
		return extractSynonym;
	}

	public String[] getCustomTablesTypes()
	{
		return customTablesTypes;
	}

	public String getDataSamplesQueryTemplate()
	{
		return dataSamplesQueryTemplate;
	}

	public String getDataSamplesQueryTableTemplate()
	{
		return dataSamplesQueryTableTemplate;
	}

	public String getDataSamplesQueryColumnTemplate()
	{
		return dataSamplesQueryColumnTemplate;
	}
}
