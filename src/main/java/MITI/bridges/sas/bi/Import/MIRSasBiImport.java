package MITI.bridges.sas.bi.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelImport;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.sas.bi.Import.SasContainers.SasCubes;
import MITI.bridges.sas.bi.Import.SasContainers.SasLibraries;
import MITI.bridges.sas.bi.Import.SasContainers.SasOlapSchemas;
import MITI.bridges.sas.bi.Import.SasContainers.SasRepositories;
import MITI.bridges.sas.bi.Import.SasContainers.SasTables;
import MITI.bridges.sas.bi.Import.SasContainers.SasTrees;
import MITI.bridges.sas.bi.Import.SasObjects.SasCube;
import MITI.bridges.sas.bi.Import.SasObjects.SasLibrary;
import MITI.bridges.sas.bi.Import.SasObjects.SasObjectBase;
import MITI.bridges.sas.bi.Import.SasObjects.SasOlapSchema;
import MITI.bridges.sas.bi.Import.SasObjects.SasRepository;
import MITI.bridges.sas.bi.Import.SasObjects.SasTable;
import MITI.bridges.sas.bi.Import.SasObjects.SasTree;
import MITI.messages.MIRSas.MBI_SASBI;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRCube;
import MITI.sdk.MIRCubeDimensionAssociation;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRHierarchy;
import MITI.sdk.MIRHierarchyLevelAssociation;
import MITI.sdk.MIRLevel;
import MITI.sdk.MIRMeasure;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIROlapSchema;
import MITI.sdk.MIRReport;
import MITI.sdk.MIRStoreModel;
import MITI.util.text.MessageLiteral;

import com.sas.metadata.remote.CMetadata;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The SAS BI import, run by class name from MIRSasBiImportInterface: it connects to the SAS
 * Metadata Server, reads the objects of each type of SasObjectTypes from every repository into the
 * type's container, then builds the model: the libraries as database schemas with their tables
 * and columns, the OLAP schemas with their cubes (dimensions, levels, hierarchies and measures),
 * and the folders as design packages holding the information maps, reports, stored processes,
 * indicators, dashboards and classifier and feature maps.
 */
public class MIRSasBiImport extends JavaBridge implements ModelImport, ModelTest
{
	/// The status logged before the objects of a type are read from a repository
	private static final Map<SasObjectTypes, MessageLiteral> READ_MESSAGES = new EnumMap<>( SasObjectTypes.class );
	/// The status logged before the objects of a type are put in the model
	private static final Map<SasObjectTypes, MessageLiteral> PRINT_MESSAGES = new EnumMap<>( SasObjectTypes.class );
	static
	{
		READ_MESSAGES.put( SasObjectTypes.TREE, MBI_SASBI.STS_READ_FOLDERS );
		READ_MESSAGES.put( SasObjectTypes.LIBRARY, MBI_SASBI.STS_READ_LIBRARIES );
		READ_MESSAGES.put( SasObjectTypes.OLAPSCHEMA, MBI_SASBI.STS_READ_OLAPSCHEMAS );
		READ_MESSAGES.put( SasObjectTypes.CUBE, MBI_SASBI.STS_READ_CUBES );
		READ_MESSAGES.put( SasObjectTypes.TABLE, MBI_SASBI.STS_READ_TABLES );
		READ_MESSAGES.put( SasObjectTypes.INFORMATIONMAP_RELATIONAL, MBI_SASBI.STS_READ_INFORMATIONMAPS );
		READ_MESSAGES.put( SasObjectTypes.REPORT, MBI_SASBI.STS_READ_REPORTS );
		READ_MESSAGES.put( SasObjectTypes.STOREDPROCESS, MBI_SASBI.STS_READ_STOREDPROCESSES );
		READ_MESSAGES.put( SasObjectTypes.STOREDPROCESSREPORT, MBI_SASBI.STS_READ_STOREDPROCESSREPORTS );
		READ_MESSAGES.put( SasObjectTypes.INDICATORDATA, MBI_SASBI.STS_READ_INDICATORDATA );
		READ_MESSAGES.put( SasObjectTypes.INDICATOR, MBI_SASBI.STS_READ_INDICATORS );
		READ_MESSAGES.put( SasObjectTypes.DASHBOARD, MBI_SASBI.STS_READ_DASHBOARDS );
		READ_MESSAGES.put( SasObjectTypes.CLASSIFIERMAP, MBI_SASBI.STS_READ_CLASSIFIERMAPS );
		READ_MESSAGES.put( SasObjectTypes.FEATUREMAP, MBI_SASBI.STS_READ_FEATUREMAPS );
		PRINT_MESSAGES.put( SasObjectTypes.INFORMATIONMAP_RELATIONAL, MBI_SASBI.STS_PRINT_INFORMATIONMAPS );
		PRINT_MESSAGES.put( SasObjectTypes.REPORT, MBI_SASBI.STS_PRINT_REPORTS );
		PRINT_MESSAGES.put( SasObjectTypes.STOREDPROCESS, MBI_SASBI.STS_PRINT_STOREDPROCESSES );
		PRINT_MESSAGES.put( SasObjectTypes.STOREDPROCESSREPORT, MBI_SASBI.STS_PRINT_STOREDPROCESSREPORTS );
		PRINT_MESSAGES.put( SasObjectTypes.INDICATORDATA, MBI_SASBI.STS_PRINT_INDICATORDATA );
		PRINT_MESSAGES.put( SasObjectTypes.INDICATOR, MBI_SASBI.STS_PRINT_INDICATORS );
		PRINT_MESSAGES.put( SasObjectTypes.DASHBOARD, MBI_SASBI.STS_PRINT_DASHBOARDS );
	}
	
	/// The types kept in folders that become the elements of the folders' design packages
	private static final SasObjectTypes[] FOLDER_ELEMENTS = { SasObjectTypes.INFORMATIONMAP_RELATIONAL, SasObjectTypes.REPORT,
			SasObjectTypes.STOREDPROCESS, SasObjectTypes.STOREDPROCESSREPORT, SasObjectTypes.INDICATORDATA, SasObjectTypes.INDICATOR,
			SasObjectTypes.DASHBOARD, SasObjectTypes.CLASSIFIERMAP, SasObjectTypes.FEATUREMAP };
	
	/// The types that are reports; the others of FOLDER_ELEMENTS are classes
	private static final List<SasObjectTypes> REPORTS = List.of( SasObjectTypes.REPORT, SasObjectTypes.STOREDPROCESSREPORT, SasObjectTypes.DASHBOARD );
	
	private final MIRDataTypeConverter _typeConverter = new MIRDataTypeConverter( new MIRDataStoreVersion( "SAS", 9, 0, 0 ), "SAS" );
	private MIRStoreModel _model;
	/// The design package of each folder by its id; under null the package of the objects in no known folder
	private final Map<String, MIRDesignPackage> _folders = new HashMap<>();
	
	/**
	 * Connects to the metadata server of the options.
	 * @throws MIRException ERROR_CONNECTING_TO_SERVER when the server cannot be reached or refuses the user
	 */
	private SASManager connect( BridgeOptions options ) throws MIRException
	{
		final String server = options.getValue( MBI_SASBI.BP_ASHOST, true ) + ":" + options.getValue( MBI_SASBI.BP_PORT, true );
		MBI_SASBI.STS_CONNECT_SERVER.log();
		final SASManager manager = new SASManager( System.err );
		manager.initializeFactory();
		// No connection profile: the server is given by its host and port.
		manager.connectToServer( server, options.getValue( MBI_SASBI.BP_USERNAME, true ), options.getValue( MBI_SASBI.BP_PASSWORD ), "" );
		return manager;
	}
	
	@Override
	public boolean test( BridgeOptions options ) throws MIRException
	{
		connect( options );
		return true;
	}
	
	@Override
	public MIRStoreModel run( BridgeOptions options ) throws MIRException
	{
		final SASManager manager = connect( options );
		
		// 1. read the objects of every type from every repository
		for( final SasObjectTypes type : SasObjectTypes.values() )
			if( type.getContainer() != null )
				type.getContainer().clear();
		MBI_SASBI.STS_READ_REPOSITORIES.log();
		for( final CMetadata repository : manager.getAllRepositories() )
		{
			for( final SasObjectTypes type : SasObjectTypes.values() )
			{
				if( type.getContainer() == null )
					continue;
				final MessageLiteral message = READ_MESSAGES.get( type );
				if( message != null )
					message.log( repository.getName() );
				manager.readData( type.getContainer(), repository.getName() );
			}
		}
		
		// 2. build the model
		_model = new MIRStoreModel();
		_model.setName( options.getValue( MBI_SASBI.BP_ASHOST ) );
		_model.setSystemType( "SAS" );
		MIRDataTypeLib.setDataStore( _model, _typeConverter.getTargetDataStore() );
		_model.addMetadataOrigin( generateMetadataOrigin() );
		
		MBI_SASBI.STS_PRINT_REPOSITORIES.log();
		final List<String> repositories = new ArrayList<>();
		for( final SasRepository repository : SasRepositories.getInstance().getAll() )
			repositories.add( repository.getName() );
		_model.setDescription( String.join( ", ", repositories ) );
		
		MBI_SASBI.STS_PRINT_FOLDERS.log();
		for( final SasTree tree : SasTrees.getInstance().getAll() )
			getFolder( tree.getId().getId() );
		
		MBI_SASBI.STS_PRINT_LIBRARIES.log();
		final Map<String, MIRDatabaseSchema> schemas = new HashMap<>();
		for( final SasLibrary library : SasLibraries.getInstance().getAll() )
		{
			final MIRDatabaseSchema schema = new MIRDatabaseSchema();
			describe( schema, library );
			schema.setPhysicalName( library.getLibref() );
			_model.addDataPackageUniqueName( schema );
			schemas.put( library.getId().getId(), schema );
		}
		
		MBI_SASBI.STS_PRINT_TABLES.log();
		for( final SasTable table : SasTables.getInstance().getAll() )
		{
			// A table is registered in a library; one in none is left out.
			final MIRDatabaseSchema schema = schemas.get( table.getLibraryId() );
			if( schema != null )
				schema.addNamespaceElementUniqueName( importTable( table ) );
		}
		
		MBI_SASBI.STS_PRINT_OLAPSCHEMAS.log();
		final Map<String, MIROlapSchema> olapSchemas = new HashMap<>();
		for( final SasOlapSchema sasSchema : SasOlapSchemas.getInstance().getAll() )
		{
			final MIROlapSchema schema = new MIROlapSchema();
			describe( schema, sasSchema );
			_model.addDataPackageUniqueName( schema );
			for( final String cubeId : sasSchema.getCubeIds() )
				olapSchemas.put( cubeId, schema );
		}
		
		MBI_SASBI.STS_PRINT_CUBES.log();
		for( final SasCube cube : SasCubes.getInstance().getAll() )
		{
			// A cube is registered in an OLAP schema; one in none is left out.
			final MIROlapSchema schema = olapSchemas.get( cube.getId().getId() );
			if( schema != null )
				importCube( schema, cube );
		}
		
		for( final SasObjectTypes type : FOLDER_ELEMENTS )
		{
			final MessageLiteral message = PRINT_MESSAGES.get( type );
			if( message != null )
				message.log();
			for( final SasObjectBase object : type.getContainer().getAll() )
			{
				final MIRNamespaceElement element = REPORTS.contains( type ) ? new MIRReport() : new MIRClass();
				describe( element, object );
				getFolder( object.getFolderId() ).addNamespaceElementUniqueName( element );
			}
		}
		
		MIRTypeLib.factorizeTypes( _model );
		MBI_SASBI.STS_FINISHED.log();
		return _model;
	}
	
	/**
	 * Gives an element the name, description, id and type of the SAS object.
	 */
	private static void describe( MIRModelObject element, SasObjectBase object )
	{
		element.setName( object.getName() );
		element.setDescription( object.getDescription() );
		element.setNativeId( object.getId().getId() );
		element.setNativeType( object.getType().getTechName() );
	}
	
	/**
	 * The design package of a folder, made with those of the folders above it the first time;
	 * objects in no folder read go into a package named after the model.
	 */
	private MIRDesignPackage getFolder( String id )
	{
		MIRDesignPackage folder = _folders.get( id );
		if( folder != null )
			return folder;
		final SasTree tree = id != null ? SasTrees.getInstance().get( id ) : null;
		if( tree == null && id != null )
			return getFolder( null );
		folder = new MIRDesignPackage();
		if( tree == null )
		{
			folder.setName( _model.getName() );
			_model.addDesignPackageUniqueName( folder );
		}
		else
		{
			describe( folder, tree );
			if( tree.getFolderId() == null )
				_model.addDesignPackageUniqueName( folder );
			else
				getFolder( tree.getFolderId() ).addNamespaceElementUniqueName( folder );
		}
		_folders.put( id, folder );
		return folder;
	}
	
	/**
	 * A table as a class, its columns as attributes: character columns of their length, numeric
	 * ones (SAS numbers are floating point) as doubles.
	 */
	private MIRClass importTable( SasTable table )
	{
		final MIRClass result = new MIRClass();
		describe( result, table );
		result.setPhysicalName( table.getTableName() );
		for( final SasTable.SasColumn column : table.getColumns() )
		{
			final MIRAttribute attribute = new MIRAttribute();
			describe( attribute, column );
			attribute.setNativeType( column.getSasType() );
			attribute.setOptional( column.isNullable() );
			final MIRDerivedType type = "C".equalsIgnoreCase( column.getSasType() )
					? _typeConverter.getImportType( "CHAR", column.getLength(), 0, "" )
					: _typeConverter.getImportType( "DOUBLE", 0, 0, "" );
			_model.addType( type );
			attribute.addType( type );
			result.addFeatureUniqueName( attribute );
			attribute.setPosition( (short) result.getFeatureCount() );
		}
		return result;
	}
	
	/**
	 * A cube in its OLAP schema: its dimensions (in the schema) with their levels and hierarchies,
	 * and its measures, a calculated one with its expression.
	 */
	private void importCube( MIROlapSchema schema, SasCube cube )
	{
		final MIRCube result = new MIRCube();
		describe( result, cube );
		schema.addNamespaceElementUniqueName( result );
		
		final Map<String, MIRDimension> dimensions = new HashMap<>();
		final Map<String, MIRLevel> levels = new HashMap<>();
		for( final Map.Entry<String, List<SasCube.SasLevel>> entry : cube.getDimensions().entrySet() )
		{
			final MIRDimension dimension = new MIRDimension();
			dimension.setName( entry.getKey() );
			schema.addNamespaceElementUniqueName( dimension );
			dimensions.put( entry.getKey(), dimension );
			final MIRCubeDimensionAssociation association = new MIRCubeDimensionAssociation();
			association.setName( entry.getKey() );
			association.addCube( result );
			association.addDimension( dimension );
			for( final SasCube.SasLevel sasLevel : entry.getValue() )
			{
				final MIRLevel level = new MIRLevel();
				describe( level, sasLevel );
				level.addDimension( dimension );
				levels.put( sasLevel.getId().getId(), level );
			}
		}
		for( final SasCube.SasHierarchy sasHierarchy : cube.getHierarchies() )
		{
			final MIRHierarchy hierarchy = new MIRHierarchy();
			describe( hierarchy, sasHierarchy );
			dimensions.get( sasHierarchy.getDimension() ).addHierarchyUniqueName( hierarchy );
			short position = 0;
			for( final SasCube.SasLevel sasLevel : sasHierarchy.getLevels() )
			{
				final MIRHierarchyLevelAssociation association = new MIRHierarchyLevelAssociation();
				association.setPosition( position++ );
				association.addLevel( levels.get( sasLevel.getId().getId() ) );
				hierarchy.addHierarchyLevelAssociation( association );
			}
		}
		for( final SasCube.SasMeasure sasMeasure : cube.getMeasures() )
		{
			final MIRMeasure measure = new MIRMeasure();
			describe( measure, sasMeasure );
			measure.setNativeType( sasMeasure.getAggregation() );
			result.addFeatureUniqueName( measure );
			measure.setPosition( (short) result.getFeatureCount() );
			if( sasMeasure instanceof SasCube.SasCalculatedMeasure )
				MIRBridgeLib.getDestinationOfFeatureMap( measure, true ).setOperation( ( (SasCube.SasCalculatedMeasure) sasMeasure ).getExpression() );
		}
	}
}
