package MITI.bridges.bo.webintelligence.Import.Restful;

import java.util.ArrayList;

/**
 * BO Web Intelligence Data Provider Expression
 */
public class DataProviderExpression extends Expression
{
	/**
	 * All sub-expression lists start as null, not empty. Callers must check for null before
	 * iterating.
	 */
	private String dataProviderId = null;
	private String aggregationFunction = null;
	private ArrayList<DataProviderExpression> attributes = null;
	private ArrayList<DataProviderExpression> levels = null;
	private ArrayList<DataProviderExpression> hierarchies = null;
	
	/**
	 * CTOR
	 * 
	 * @param id
	 * @param name
	 */
	DataProviderExpression( String id, String name )
	{
		// Every field except id and name stays null until its setter is called.
		super( id, name );
	}

	/**
	 * @return the dataProviderId
	 */
	public String getDataProviderId()
	{
		return dataProviderId;
	}

	/**
	 * @param dataProviderId the dataProviderId to set
	 */	
	public void setDataProviderId( String dataProviderId )
	{
		this.dataProviderId = dataProviderId;
	}

	/**
	 * @return the aggregationFunction
	 */
	public String getAggregationFunction()
	{
		return aggregationFunction;
	}
	
	/**
	 * @param aggregationFunction the aggregationFunction to set
	 */
	public void setAggregationFunction( String aggregationFunction )
	{
		this.aggregationFunction = aggregationFunction;
	}

	/**
	 * @return the attributes
	 */
	public ArrayList<DataProviderExpression> getAttributes()
	{
		return attributes;
	}

	/**
	 * @param attributes the attributes to set
	 */
	public void setAttributes( ArrayList<DataProviderExpression> attributes )
	{
		// Stores the caller's list itself, so later changes to that list show here. The same holds
		// for levels and hierarchies.
		this.attributes = attributes;
	}

	/**
	 * @return the levels
	 */
	public ArrayList<DataProviderExpression> getLevels()
	{
		return levels;
	}

	/**
	 * @param levels the levels to set
	 */	
	public void setLevels( ArrayList<DataProviderExpression> levels )
	{
		this.levels = levels;
	}

	/**
	 * @return the hierarchies
	 */
	public ArrayList<DataProviderExpression> getHierarchies()
	{
		return hierarchies;
	}

	/**
	 * @param hierarchies the hierarchies to set
	 */
	public void setHierarchies( ArrayList<DataProviderExpression> hierarchies )
	{
		this.hierarchies = hierarchies;
	}
}
