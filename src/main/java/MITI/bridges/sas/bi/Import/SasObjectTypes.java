package MITI.bridges.sas.bi.Import;

import MITI.bridges.sas.bi.Import.SasContainers.SasClassifierMaps;
import MITI.bridges.sas.bi.Import.SasContainers.SasContainerBase;
import MITI.bridges.sas.bi.Import.SasContainers.SasCubes;
import MITI.bridges.sas.bi.Import.SasContainers.SasDashboards;
import MITI.bridges.sas.bi.Import.SasContainers.SasFeatureMaps;
import MITI.bridges.sas.bi.Import.SasContainers.SasIndicatorDatas;
import MITI.bridges.sas.bi.Import.SasContainers.SasIndicators;
import MITI.bridges.sas.bi.Import.SasContainers.SasInformationMaps;
import MITI.bridges.sas.bi.Import.SasContainers.SasLibraries;
import MITI.bridges.sas.bi.Import.SasContainers.SasOlapSchemas;
import MITI.bridges.sas.bi.Import.SasContainers.SasReports;
import MITI.bridges.sas.bi.Import.SasContainers.SasRepositories;
import MITI.bridges.sas.bi.Import.SasContainers.SasStoredProcessReports;
import MITI.bridges.sas.bi.Import.SasContainers.SasStoredProcesses;
import MITI.bridges.sas.bi.Import.SasContainers.SasTables;
import MITI.bridges.sas.bi.Import.SasContainers.SasTrees;
import MITI.bridges.sas.bi.Import.SasObjects.SasClassifierMap;
import MITI.bridges.sas.bi.Import.SasObjects.SasCube;
import MITI.bridges.sas.bi.Import.SasObjects.SasDashboard;
import MITI.bridges.sas.bi.Import.SasObjects.SasFeatureMap;
import MITI.bridges.sas.bi.Import.SasObjects.SasIndicator;
import MITI.bridges.sas.bi.Import.SasObjects.SasIndicatorData;
import MITI.bridges.sas.bi.Import.SasObjects.SasInformationMap;
import MITI.bridges.sas.bi.Import.SasObjects.SasLibrary;
import MITI.bridges.sas.bi.Import.SasObjects.SasObjectBase;
import MITI.bridges.sas.bi.Import.SasObjects.SasOlapSchema;
import MITI.bridges.sas.bi.Import.SasObjects.SasReport;
import MITI.bridges.sas.bi.Import.SasObjects.SasRepository;
import MITI.bridges.sas.bi.Import.SasObjects.SasStoredProcess;
import MITI.bridges.sas.bi.Import.SasObjects.SasStoredProcessReport;
import MITI.bridges.sas.bi.Import.SasObjects.SasTable;
import MITI.bridges.sas.bi.Import.SasObjects.SasTree;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * This enumeration contains metadata objects that can be read from the SAS repositories.
 */
public enum SasObjectTypes
{
	/**
	 * UNDEFINED must keep the empty name and SasObjectBase.class, because both getValue overloads
	 * fall back by looking up exactly those keys.
	 */
	UNDEFINED("", SasObjectBase.class, null ),
	
	REPOSITORY( "Repository", SasRepository.class, SasRepositories.getInstance() ),
	TREE( "Tree", SasTree.class, SasTrees.getInstance() ),	
	LIBRARY( "Library", SasLibrary.class, SasLibraries.getInstance() ),
	OLAPSCHEMA( "OLAPSchema", SasOlapSchema.class, SasOlapSchemas.getInstance() ),
	/**
	 * Every name in the annotation maps to this constant in getSasCorrespondence. If a name
	 * appears on two constants, the one whose field is read last wins.
	 */
	@SasObjectCorrespondence( "CubeImpl" )
	CUBE( "Cube", SasCube.class, SasCubes.getInstance() ),
	@SasObjectCorrespondence( { "PhysicalTableImpl","PhysicalTable" } )
	TABLE( "Table", SasTable.class, SasTables.getInstance() ),
	@SasObjectCorrespondence( { "Transformation", "InformationMap.Relational", "InformationMap.OLAP" } )
	INFORMATIONMAP_RELATIONAL( "InformationMap", SasInformationMap.class, SasInformationMaps.getInstance() ),
	REPORT( "Report", SasReport.class, SasReports.getInstance() ),
	
	/**
	 * LEVEL, HIERARCHY, MEASURE and CALCULATEDMEASURE have no container, so getContainer returns
	 * null for them, as it does for UNDEFINED.
	 */
	@SasObjectCorrespondence( "LevelImpl" )
	LEVEL( "Level", SasCube.SasLevel.class, null ),
	@SasObjectCorrespondence( "HierarchyImpl" )
	HIERARCHY( "Hierarchy", SasCube.SasHierarchy.class, null ),
	/**
	 * There is no SasObjectCorrespondence here, so getSasCorrespondence gives UNDEFINED for any
	 * SAS name of a measure.
	 */
	MEASURE( "Measure", SasCube.SasMeasure.class, null ),
	CALCULATEDMEASURE( "CalculatedMeasure", SasCube.SasCalculatedMeasure.class, null ),
	STOREDPROCESS( "StoredProcess", SasStoredProcess.class, SasStoredProcesses.getInstance() ),
	STOREDPROCESSREPORT( "Report.StoredProcess", SasStoredProcessReport.class, SasStoredProcessReports.getInstance() ),
	INDICATORDATA( "IndicatorData", SasIndicatorData.class, SasIndicatorDatas.getInstance() ),
	INDICATOR( "Indicator", SasIndicator.class, SasIndicators.getInstance() ),
	DASHBOARD( "Dashboard", SasDashboard.class, SasDashboards.getInstance() ),
	CLASSIFIERMAP( "ClassifierMap", SasClassifierMap.class, SasClassifierMaps.getInstance() ),
	FEATUREMAP( "FeatureMap", SasFeatureMap.class, SasFeatureMaps.getInstance() );

	private final String _name;
	private final Class<?> _objectType;
	private final SasContainerBase<?> _container;
	
	/**
	 * These maps are filled on first lookup by initClassMap and processCorrespondences.
	 */
	private static Map<Class<?>, SasObjectTypes> _classToValue = null;
	private static Map<String, SasObjectTypes> _nameToValue = null;
	private static Map<String, SasObjectTypes> _sasCorrespondence = null;
		
	SasObjectTypes( final String techName, final Class<?> objectType, final SasContainerBase<?> container )
	{
		_name = techName;
		_objectType = objectType;
		_container = container;
	}
	
	/**
	 * @return The technical name associated with this enum
	 */
	public String getTechName()
	{
		return _name;
	}
	
	/**
	 * @return The class type which corresponds to this enum value
	 */
	public Class<?> getTypeClass()
	{
		return _objectType;
	}
	
	/**
	 * @return The object container type for this enum value
	 */
	public SasContainerBase<?> getContainer()
	{
		return _container;
	}
	
	/**
	 * Gets the enum value that corresponds to the supplied class type.  If there is no
	 * enum value that corresponds to the class, this method will return the constant
	 * UNDEFINED which represents the base class SasObjectBase.
	 * @param type The class type from which to get the enum value
	 * @return The enum value
	 */
	public static SasObjectTypes getValue( Class<?> type )
	{
		// The lookup matches the exact class only. A subclass that is not listed as a constant's
		// class falls back to UNDEFINED rather than to its parent's constant.
		if( _classToValue == null )
			initClassMap();
		SasObjectTypes value = _classToValue.get( type );
		if( value == null )
			value = _classToValue.get( SasObjectBase.class );
		return value;
	}
	
	/**
	 * Gets the enum value that corresponds to the supplied technical name.  If there is no
	 * enum value that corresponds to the name, this method will return the constant
	 * UNDEFINED which represents the base class SasObjectBase.
	 * @param name The technical name
	 * @return The enum value
	 */
	public static SasObjectTypes getValue( String name )
	{
		// initClassMap fills both maps together, so testing either one is enough.
		if( _nameToValue == null )
			initClassMap();
		SasObjectTypes value = _nameToValue.get( name );
		if( value == null )
			value = _nameToValue.get( "" );
		return value;
	}
	
	private static void initClassMap()
	{
		_classToValue = new HashMap<>();
		_nameToValue = new HashMap<>();
        // Tech names and classes must be unique across constants. A duplicate would silently
        // replace the earlier entry.
        for( final SasObjectTypes value : SasObjectTypes.class.getEnumConstants() )
        {
        	_classToValue.put( value.getTypeClass(), value );
        	_nameToValue.put( value.getTechName(), value );
        }
	}
	
	public static SasObjectTypes getSasCorrespondence( String sasId )
	{
		if( _sasCorrespondence == null )
		{
			processCorrespondences();
		}
		SasObjectTypes value = _sasCorrespondence.get( sasId );
		// An unknown or null sasId yields UNDEFINED, never null.
		if( value == null )
			value = UNDEFINED;
		return value;
	}
	
	/**
	 * Maps every name listed in a constant's SasObjectCorrespondence annotation to that constant.
	 */
	private static void processCorrespondences()
	{
		_sasCorrespondence = new HashMap<>();
		// getDeclaredFields also returns the instance and static map fields, hence the
		// isEnumConstant filter.
		final Field[] fields = SasObjectTypes.class.getDeclaredFields();
		for( final Field field : fields )
		{
			if( field.isEnumConstant() )
			{
				final SasObjectCorrespondence correspondence = field.getAnnotation( SasObjectCorrespondence.class );
				if( correspondence != null )
				{
					final String[] values = correspondence.value();
					for( String value : values )
					{
						try 
						{
							// Enum constants are static fields, so the receiver is null. If this
							// fails, that name is printed and left unmapped.
							_sasCorrespondence.put( value, (SasObjectTypes) field.get(null) );
						}
						catch( IllegalArgumentException e )
						{
							e.printStackTrace();
						}
						catch( IllegalAccessException e )
						{
							e.printStackTrace();
						}
					}
				}
			}
		}
	}	
}
