package MITI.bridges.sas.bi.Import.SasObjects;

import MITI.messages.MIRSas.MBI_SASBI;

import com.sas.metadata.remote.Cube;
import com.sas.metadata.remote.Dimension;
import com.sas.metadata.remote.Hierarchy;
import com.sas.metadata.remote.Measure;
import com.sas.metadata.remote.Root;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An OLAP cube: its dimensions with their levels and hierarchies, and its measures.
 */
public class SasCube extends SasObjectBase
{
	/// The levels of each dimension, by dimension name, in the order of the cube
	private final Map<String, List<SasLevel>> _dimensions = new LinkedHashMap<>();
	private final List<SasHierarchy> _hierarchies = new ArrayList<>();
	private final List<SasMeasure> _measures = new ArrayList<>();
	
	public SasCube( Cube cube ) throws RemoteException
	{
		super( cube );
		readFolder( cube );
		for( final Dimension dimension : cube.getDimensions() )
		{
			final List<SasLevel> levels = new ArrayList<>();
			for( final Root level : dimension.getLevels() )
				levels.add( new SasLevel( level, dimension.getName() ) );
			_dimensions.put( dimension.getName(), levels );
			for( final Hierarchy hierarchy : dimension.getHierarchies() )
				_hierarchies.add( new SasHierarchy( hierarchy, dimension.getName(), levels, getName() ) );
		}
		for( final Measure measure : cube.getMeasures() )
		{
			// A measure that has an expression is calculated by the cube from the others.
			if( measure.getExpression().isEmpty() )
				_measures.add( new SasMeasure( measure ) );
			else
				_measures.add( new SasCalculatedMeasure( measure ) );
		}
	}
	
	/**
	 * @return The names of the dimensions, each with its levels
	 */
	public Map<String, List<SasLevel>> getDimensions()
	{
		return Collections.unmodifiableMap( _dimensions );
	}
	
	public List<SasHierarchy> getHierarchies()
	{
		return Collections.unmodifiableList( _hierarchies );
	}
	
	public List<SasMeasure> getMeasures()
	{
		return Collections.unmodifiableList( _measures );
	}
	
	/**
	 * A level of a dimension.
	 */
	public static class SasLevel extends SasObjectBase
	{
		private final String _dimension;
		
		public SasLevel( Root level, String dimension ) throws RemoteException
		{
			super( level );
			_dimension = dimension;
		}
		
		public String getDimension()
		{
			return _dimension;
		}
	}
	
	/**
	 * A hierarchy of a dimension: levels of the dimension, from the top.
	 */
	public static class SasHierarchy extends SasObjectBase
	{
		private final String _dimension;
		private final List<SasLevel> _levels = new ArrayList<>();
		
		/**
		 * @param dimensionLevels The levels of the dimension; a level of the hierarchy that is not
		 * one of them is left out, with a warning
		 */
		public SasHierarchy( Hierarchy hierarchy, String dimension, List<SasLevel> dimensionLevels, String cube ) throws RemoteException
		{
			super( hierarchy );
			_dimension = dimension;
			for( final Root level : hierarchy.getLevels() )
			{
				SasLevel found = null;
				for( final SasLevel dimensionLevel : dimensionLevels )
					if( dimensionLevel.getId().getId().equals( level.getId() ) )
						found = dimensionLevel;
				if( found != null )
					_levels.add( found );
				else
					MBI_SASBI.WRN_NOLEVEL_IN_DIMENSION.log( level.getName(), dimension, hierarchy.getName(), cube );
			}
		}
		
		public String getDimension()
		{
			return _dimension;
		}
		
		public List<SasLevel> getLevels()
		{
			return Collections.unmodifiableList( _levels );
		}
	}
	
	/**
	 * A measure and the statistic that aggregates it.
	 */
	public static class SasMeasure extends SasObjectBase
	{
		private final String _aggregation;
		
		public SasMeasure( Measure measure ) throws RemoteException
		{
			super( measure );
			_aggregation = measure.getDefaultAggregation();
		}
		
		public String getAggregation()
		{
			return _aggregation;
		}
	}
	
	/**
	 * A measure calculated from an expression.
	 */
	public static class SasCalculatedMeasure extends SasMeasure
	{
		private final String _expression;
		
		public SasCalculatedMeasure( Measure measure ) throws RemoteException
		{
			super( measure );
			_expression = measure.getExpression();
		}
		
		public String getExpression()
		{
			return _expression;
		}
	}
}
