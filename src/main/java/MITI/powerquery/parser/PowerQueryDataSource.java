package MITI.powerquery.parser;

import MITI.MIRException;
import MITI.bridges.MicrosoftSqlServerAs.Import.Util;
import MITI.bridges.MicrosoftSqlServerRs.Import.SQLExpressionParser;
import MITI.bridges.MicrosoftSqlServerRs.Import.SharedDataSetImport;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.expression.analyzer.LookupOptions;
import MITI.expression.analyzer.MIRExpressionAnalyzer;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRDataSet;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRStoreConnection;
import MITI.util.log.MIRLogger;

/**
 * A data source that a Power Query function opens (Sql.Database, OData.Feed, ...), carried by the
 * atoms of the expression until a step reads it: its location (server, database, url), the query
 * it runs, and the handler that opened it. It is not part of the model: reading it as a table
 * ({@link #resolveDataSet()}) or navigating to one of its tables ({@link #resolveTable(String, String)})
 * adds the connection and the data set of that step to the model.
 */
public class PowerQueryDataSource extends MIRObject
{
	private final PowerQueryHandlerBase handler;
	private final MIRModel model;
	private PowerQueryHandlerBase extraHandler;
	private String server;
	private String database;
	private String sqlQuery;
	private String url;
	private String encoding;
	private MIRDataSet dataSet;

	public PowerQueryDataSource(PowerQueryHandlerBase handler, MIRModel model)
	{
		this.handler = handler;
		this.model = model;
		setName(handler.getFunctionName());
	}

	@Override
	public Object clone()
	{
		PowerQueryDataSource copy = new PowerQueryDataSource(handler, model);
		copy.extraHandler = extraHandler;
		copy.server = server;
		copy.database = database;
		copy.sqlQuery = sqlQuery;
		copy.url = url;
		copy.encoding = encoding;
		return copy;
	}

	public PowerQueryHandlerBase getHandler()
	{
		return handler;
	}

	/**
	 * The handler of a function that reads this source in another format (Json.Document over
	 * Web.Contents), or null.
	 */
	public PowerQueryHandlerBase getExtraHandler()
	{
		return extraHandler;
	}

	public void setExtraHandler(PowerQueryHandlerBase extraHandler)
	{
		this.extraHandler = extraHandler;
	}

	public String getServer()
	{
		return server;
	}

	public void setServer(String server)
	{
		this.server = server;
	}

	public String getDatabase()
	{
		return database;
	}

	public void setDatabase(String database)
	{
		this.database = database;
	}

	public String getSqlQuery()
	{
		return sqlQuery;
	}

	public void setSqlQuery(String sqlQuery)
	{
		this.sqlQuery = sqlQuery;
	}

	public String getUrl()
	{
		return url;
	}

	public void setUrl(String url)
	{
		this.url = url;
	}

	public String getEncoding()
	{
		return encoding;
	}

	public void setEncoding(String encoding)
	{
		this.encoding = encoding;
	}

	/**
	 * The name of the connection of this source: server;database, the server, the url, else the
	 * first part of the function's name (GoogleAnalytics).
	 */
	public String getConnectionName()
	{
		if (server != null && database != null)
			return server + ";" + database;
		if (server != null)
			return server;
		if (url != null)
			return url;
		String function = handler.getFunctionName();
		return function.indexOf('.') > 0 ? function.substring(0, function.indexOf('.')) : function;
	}

	/**
	 * The connection of this source in the model.
	 */
	public MIRStoreConnection getConnection()
	{
		return handler.getContext().getConnection(getConnectionName(), handler.getFunctionName());
	}

	/**
	 * The data set of the step that reads this source as a table: the columns of its query, mapped
	 * from the columns of the tables the query reads; without a query, the whole source as one
	 * table (named after its database, the last part of its url or its function).
	 */
	public MIRDataSet resolveDataSet() throws MIRException
	{
		if (dataSet != null)
			return dataSet;
		MIRStoreConnection connection = getConnection();
		dataSet = Util.createStepClassifier(extraHandler != null ? extraHandler : handler, handler.getContext().getStepsNamespace());
		MIRClassifierMap map = MIRBridgeLib.getDestinationOfClassifierMap(dataSet, true);
		if (sqlQuery != null && !sqlQuery.isEmpty())
		{
			map.setOperation(sqlQuery);
			SQLExpressionParser parser = new SQLExpressionParser(MIRLogger.getLogger(), new SharedDataSetImport(MIRLogger.getLogger(), null, null))
			{
				// the data set of a query has the columns the query selects
				@Override
				public MIRFeature getDstFeature(MIRClassifier classifier, LookupOptions options)
				{
					return options.isPositionBased() ? super.getDstFeature(classifier, options) : Util.getStepColumn(classifier, options.getName(), true);
				}
			};
			parser.setDatabaseType(MIRExpressionAnalyzer.getExpressionDatabaseType(MIRDataTypeLib.getDataStore(connection).getDataStoreType()));
			parser.setConnection(connection);
			parser.parse(map);
		}
		else
			MIRBridgeLib.addSourceClassifier(map, table(connection, "", getTableName()));
		return dataSet;
	}

	/**
	 * The data set of the step that navigates from this source to one of its tables
	 * (Source{[Schema="dbo",Item="Customers"]}[Data]): it reads the table of the connection, its
	 * columns added as the steps name them.
	 */
	public MIRDataSet resolveTable(String schema, String item) throws MIRException
	{
		MIRDataSet step = Util.createStepClassifier(handler, handler.getContext().getStepsNamespace());
		step.setUniqueName(item, '_');
		MIRBridgeLib.addSourceClassifier(MIRBridgeLib.getDestinationOfClassifierMap(step, true), table(getConnection(), schema == null ? "" : schema, item));
		return step;
	}

	private static MIRClass table(MIRStoreConnection connection, String schema, String name)
	{
		return new SharedDataSetImport(MIRLogger.getLogger(), null, null).createTable(connection, schema, name);
	}

	private String getTableName()
	{
		if (database != null)
			return database;
		if (url != null)
		{
			String path = url.replaceAll("[/?#]+$", "");
			return path.substring(path.lastIndexOf('/') + 1);
		}
		return getConnectionName();
	}
}
