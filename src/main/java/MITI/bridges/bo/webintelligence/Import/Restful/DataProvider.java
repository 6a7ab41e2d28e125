package MITI.bridges.bo.webintelligence.Import.Restful;

import MITI.messages.MIRBoWebIntelligenceCommon.MBI_BOWEB;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class represents a data provider with its business object queries.
 */
public class DataProvider
{
	private String id;
	private String name;
	private String dataSourceId;
	private String dataSourceCuid;
	private String dataSourcePrefix;
	private String dataSourceName;
	/**
	 * Defaults to an empty string rather than null, so a provider whose type is never set still
	 * compares cleanly against the constants below.
	 */
	private String dataSourceType = "";
	/**
	 * Known values for dataSourceType. The setter accepts any string and does not check it against
	 * these.
	 */
	public static final String DataSourceType_FHQL  = "fhsql";
    public static final String DataSourceType_UNV   = "unv";
    public static final String DataSourceType_UNX   = "unx";
    public static final String DataSourceType_EXCEL = "excel";
    public static final String DataSourceType_TEXT  = "text";
    public static final String DataSourceType_BEX   = "bex";
	private InfoObject dataSourceInfo;
	private String lastUpdate = "";
	private String lastUpdateDuration = "";
	private String queryOperator;
	private String query;
	private boolean duplicatedRows;
	/**
	 * Order matters. setBoQueries may swap entries so that position i matches result object i of
	 * the first matching query.
	 */
	private List<Expression> dictionary = new ArrayList<Expression>();
	private List<BoQuery> boQueries;
	private Map<String, String> properties = new HashMap<String, String>();
	private OlapConnection olapConnection;

	/**
	 * @param id Data provider identifier.
	 * @param name Data provider name.
	 */
	DataProvider(String id, String name)
	{
		this.id = id;
		this.name = name;
	}

	public String getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public String getDataSourceId()
	{
		return dataSourceId;
	}

	public void setDataSourceId(String dataSourceId)
	{
		this.dataSourceId = dataSourceId;
	}

	public InfoObject getDataSourceInfo()
	{
		return dataSourceInfo;
	}

	public void setDataSourceInfo(InfoObject dataSourceInfo)
	{
		this.dataSourceInfo = dataSourceInfo;
	}

	public String getDataSourceType()
	{
		return dataSourceType;
	}

	public void setDataSourceType(String dataSourceType)
	{
		this.dataSourceType = dataSourceType;
	}

	public String getLastUpdate()
	{
		return lastUpdate;
	}
	
	public void  setLastUpdate(String lastUpdate)
	{
		this.lastUpdate = lastUpdate;
	}

	public String getLastUpdateDuration()
	{
		return lastUpdateDuration;
	}
	
	public void  setLastUpdateDuration(String lastUpdateDuration)
	{
		this.lastUpdateDuration = lastUpdateDuration;
	}

	public String getQueryOperator()
	{
		return queryOperator;
	}

	public void  setQueryOperator(String queryOperator)
	{
		this.queryOperator = queryOperator;
	}

	public List<Expression> getDictionary()
	{
		return dictionary;
	}

	public String getQuery()
	{
		return query;
	}

	public boolean getDuplicatedRows()
	{
		return duplicatedRows;
	}
	
	public void setDuplicatedRows( String duplicatedRows )
	{
		try
		{
			// Only "true", in any letter case, gives true. Null, empty or any other text gives
			// false.
			this.duplicatedRows = Boolean.parseBoolean( duplicatedRows );
		}
		catch( Exception e )
		{
			this.duplicatedRows = false;
		}
	}

	public Map<String, String> getProperties()
	{
		return properties;
	}	
	
	/**
	 * Add a property to the properties Collection
	 */
	
	public void addProperty(String name, String value)
	{
		properties.put(name, value);
	}

	/**
	 * @return The list of queries defined on this data provider.
	 */
	public List<BoQuery> getBoQueries()
	{
		return boQueries;
	}

	private boolean hasDataSource()
	{
		// Both a non-empty identifier and the info object are required. Either one alone counts as
		// no data source.
		return !isEmpty(dataSourceId) && dataSourceInfo != null;
	}

	public static boolean isEmpty(String value)
	{
		return value == null || value.isEmpty();
	}

	/**
	 * Find an expression in the dictionary and move it at target location.
	 * <p>
	 * Do nothing if the expression is already at the target location.
	 * </p>
	 * 
	 * @param target Target index.
	 * @param expression Expression to move.
	 * @return True if the expression was moved.
	 */
	private boolean moveExpressionTo(int target, Expression expression)
	{
		boolean bChanged = false;
		// A null expression is treated as already at the target, so nothing is swapped. The target
		// must be below the dictionary size, or get() throws.
		int current = expression == null ? target : dictionary.indexOf(expression);
		if (target != current)
		{
			Expression swap = dictionary.get(target);
			dictionary.set(target, expression);
			// This is a swap, not a remove and insert, so the dictionary size never changes.
			dictionary.set(current, swap);
			bChanged = true;
		}
		return bChanged;
	}

	/**
	 * Reorganize data provider expressions based on the order and names of their associated query result objects.
	 * 
	 * @param boQuery A query associated to this data provider.
	 */
	private void reorderDictionary(BoQuery boQuery)
	{
		List<ResultObject> resultObjects = boQuery.getResultObjects();
		for( int i = 0; i < resultObjects.size(); i++ )
		{
			ResultObject resultObject = resultObjects.get(i);
			Expression dictionnaryExpression = findExpression(resultObject.getId());
			// A swap can displace an entry placed at an earlier index, so the scan restarts near
			// the beginning.
			if( moveExpressionTo(i, dictionnaryExpression) )
			{
				// if dictionary is changed, reexamine it from the beginning
				i = 0;
			}

			// Empty names are filled from the dictionary expression's name, falling back to the
			// result object's id.
			if( isEmpty(resultObject.getName()) )
			{
				if( dictionnaryExpression != null && !isEmpty(dictionnaryExpression.getName()) )
				{
					resultObject.setName(dictionnaryExpression.getName());
				}
				else
				{
					resultObject.setName(resultObject.getId());
				}
			}
		}
	}

	/**
	 * Find an expression in the dictionary by its data source object identifier.
	 * 
	 * @param expressionId Expression identifier.
	 * @return The expression in the dictionary or null if not found.
	 */
	private Expression findExpression(String expressionId)
	{
		if( expressionId != null )
		{
			for( Expression expression : dictionary )
			{
				// Matching uses the data source object id, not the expression id. The first match
				// wins when ids repeat.
				if( expressionId.equals(expression.getDataSourceObjectId()) )
				{
					return expression;
				}
			}
		}
		return null;
	}

	/**
	 * Evaluate if the query result objects match the dictionary.
	 * <p>
	 * Each result object, up to the size of the dictionary, must reference an expression of the dictionary.
	 * </p>
	 * 
	 * @param boQuery Query associated to this data provider.
	 * @return True if all checked result objects are found in the dictionary.
	 */
	private boolean hasMatch(BoQuery boQuery)
	{
		List<ResultObject> resultObjects = boQuery.getResultObjects();
		boolean match = true;
		// Only the first min(dictionary, results) entries are checked. For example, with 3
		// expressions and 5 results, only results 0 to 2 must match. An empty dictionary always
		// matches.
		int count = Math.min( dictionary.size(), resultObjects.size() );
		for (int i = 0; i < count; i++)
		{
			match &= findExpression( resultObjects.get(i).getId() ) != null;
		}
		return match;
	}

	/**
	 * Define the boQueries and set the matching order of the expressions.
	 * 
	 * @param boQueries List of business object queries.
	 */
	public void setBoQueries(ArrayList<BoQuery> boQueries)
	{
		this.boQueries = boQueries;
		// A null or empty list is stored without reordering and without any log.
		if( this.boQueries != null && this.boQueries.size() > 0 )
		{
			boolean bReordered = false;
			for( BoQuery boQuery : this.boQueries )
			{
				// Only the first matching query drives the reorder. Later queries are not
				// examined.
				if( hasMatch(boQuery) )
				{
					reorderDictionary(boQuery);
					bReordered = true;
					break;
				}
			}
			// The wrong-order warning is logged only when a data source is known. Providers
			// without one stay silent.
			if( hasDataSource() && !bReordered )
			{
				MBI_BOWEB.DATA_PROVIDER_COLUMN_WRONG_ORDER.log(name, id);
			}
		}
	}
	
	
	/**
	 * Set the data provider query.
	 * 
	 * @param query
	 */
	void setQuery(String query)
	{
		this.query = query;
	}

	/**
	 * @param expression This data provider expression.
	 */
	void addExpression(Expression expression)
	{
		dictionary.add(expression);
	}

	/**
	 * Print the data provider to system output.
	 */
	public void print()
	{
		System.out.println("\nData provider:");
		System.out.printf("id= '%s', name = '%s'\n", id, name);
		System.out.printf("dataSourceId: '%s'\n", dataSourceId);
		System.out.printf("dataSourceType: '%s'\n\n", dataSourceType);
		if( boQueries != null )
		{
			for( BoQuery boquery : boQueries )
			{
				boquery.print();
				System.out.println("");
			}
		}
	}

	public String getDataSourceCuid()
	{
		return dataSourceCuid;
	}

	public void setDataSourceCuid(String dataSourceCuid)
	{
		this.dataSourceCuid = dataSourceCuid;
	}

	public String getDataSourcePrefix()
	{
		return dataSourcePrefix;
	}

	public void setDataSourcePrefix(String dataSourcePrefix)
	{
		this.dataSourcePrefix = dataSourcePrefix;
	}

	public OlapConnection getOlapConnection()
	{
		return olapConnection;
	}

	public void setOlapConnection( OlapConnection olapConnection )
	{
		this.olapConnection = olapConnection;
	}

	public String getDataSourceName()
	{
		return dataSourceName;
	}

	public void setDataSourceName(String dataSourceName)
	{
		this.dataSourceName = dataSourceName;
	}
}
