package MITI.bridges.ibmiis.workbench.Export.ImwMaps;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.MultiModelExport;
import MITI.messages.MIRIbmImwMaps.MBC_IBMIMW;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConnection;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRLineageSummaryContent;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRNamespace;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreType;
import MITI.sdk.MIRSummaryMap;
import MITI.sdk.mix.MIRMixCache;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;
import MITI.server.services.common.mir.ObjectIdentifier;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Writes one CSV of column-level mappings taken from the lineage summary model. It also stores a
 * data store definitions file when none exists yet, and saves the data store model for the
 * collected connection packages. State accumulates across one run call.
 */
public class MIRIbmImwMapsExport extends JavaBridge implements MultiModelExport
{
   /**
    *  Name of file for mappings.
    */
   private static final String MAPPINGS_FILE_PREFIX = "MetadataWorkBench-MappingExtensions";
   private static final String MAPPINGS_FILE_EXT = "csv";
   
   /**
    *  Default schema for SQL Server database. 
    */
   static final String DEFAULT_SCHEMA = "dbo";
   
   /**
    *  Name of file for data store export.
    */
   static final String IMAM_DATASTORES_MODEL_FILE = "MetadataAssetManager-InformationServerCommonModel-DataStores.xml";
   
   /**
    *  This file allows for customization of host and data store information form the model. 
    */
   static final String MAPPING_DATASTORE_DEFINITIONS_FILE = "MappingDataStoreDefinitions.xml";
   
   /**
    *  Directory for mapping and datastore model data.
    */
   private String mappingDirectory = null;

   /**
    * Defines the full path name of the mappings file.
    */
   private String mappingsFileName = null;

   /**
    * Defines the full path name of the model file.
    */
   private String imamModelFileName = null;

   /**
    * Defines the full path name of the mapping customization data file.
    */
   private String datastoreDefinitionsFileName = null;

   /**
    * True when no definitions file was found.
    */
   private boolean useDefaults = false;

   /**
    * Contains utilities for building IMW maps.
    */
   private ImwUtil util = null;

   /**
    * Tracks database and IIS hosts involved in mapping.
    */
   private MappingHosts mappingHosts = new MappingHosts();

   
   /*******************************************************************************
    * EXPORT MAPPING FILE HEADERS
    *******************************************************************************/
   
   /**
    *  Headers of the mapping file.
    */
   private final static String[] MAPPING_CSV_HEADERS =
   {
       "Name",
       "Source Columns",
       "Target Columns",
       "Rule",
       "Function",
       "Specification Description"
   };
   

   /*******************************************************************************
    * MAPPING VARIABLES
    *******************************************************************************/

   /**
    * Unique set of maps, sorted after collection.
    */
   private Set<String> mappings = new HashSet<String>();

   /**
    * Set of connection packages collected and exported as part of mappings.
    */
   private Set<MIRConnectionPackage> dataPackages = new HashSet<MIRConnectionPackage>();

   /**
    *   Internal Directory Structure Model. 
    */
   private MIRDirectoryStructureModel directoryStructure = null;


   /**
    * Model Cache.
    */
   private MIRMixCache mixCache = null;
   
   /**
    *  Utility class to export IMW data store model 
    */

   private DataStoreExport dataStoreExport = null;

   /**
     * Extract the model from a 'Content' through the model cache.
     */
    private MIRModel getModel( MIRContent content )
        throws MIRException
    {
        // All model loads go through the same cache that stitching and getMappingOrigin use.
        return mixCache.loadModel( content );
    }

    /*******************************************************************************
    * PROCESSING MAPPINGS
    *******************************************************************************/


    private void writeMappingFileHeader( Writer writer ) throws IOException
    {
        // The comparison below is by reference. The comma is skipped only for the element that is
        // the same object as the last one, so the header reads "Name,Source
        // Columns,...,Specification Description" with no trailing comma.
        String last = MAPPING_CSV_HEADERS[ MAPPING_CSV_HEADERS.length - 1 ];

        for ( String header: MAPPING_CSV_HEADERS ) {
            writer.write( header );

            if ( header != last )
                writer.write( COMMA );
        }
    }

  
    /**
     * Build the qualified name of a feature: data store, table and column.
     */
    private String getQualifiedName( MIRFeature feature, boolean source )
    {
        // Use the original feature, if available.
        MIRFeature  classFeature  = feature;
        // Prefer the object util matches to this feature, but only when it is a feature.
        // Classifier, table and package are then taken from the matched object rather than from
        // the feature the map references.
        MIRObject   sameFeature   = util.findSameObject( feature );
 
        if ( sameFeature instanceof MIRFeature )
            classFeature = (MIRFeature) sameFeature;

        MIRClassifier    classifier   = classFeature.getClassifier();
        String           className    = ImwUtil.getPhysicalName( classifier );
        String           columnName   = ImwUtil.getPhysicalName( classFeature );

        MIRNamespace namespace = classifier.getNamespace();

        MIRDataPackage      dataPackage     = null;

        // For a namespace of type 141, the namespace itself is the data package. Otherwise the
        // classifier is asked for its data package.
        if ( namespace.isInstanceOf( MIRElementType.DATA_PACKAGE ) )
            dataPackage = (MIRDataPackage) namespace;
        else
            dataPackage = classifier.getDataPackage();

        if ( dataPackage != null )
        {
            // Fully qualify the name
            String          key          = ImwUtil.getStoreId( dataPackage );
            DataStoreInfo   dataStore    = this.mappingHosts.findDataStore( key );

            if ( dataStore != null )
            {
                // Add extension too...
                if ( dataStore.getStoreType() == MIRStoreType.FILE ) {
                    className = ImwUtil.formatFileName( className );
                }

                // Example: store qualified name "Q", table "T", column "C" gives "Q.T.C". For
                // store type 2, the table name first goes through formatFileName.
                return dataStore.getQualifiedName() + "." + className + "." + columnName;
            }

            // Without a data store the name drops to two parts, "T.C", after the store key is
            // logged.
            MBC_IBMIMW.ERR_CONNECTION_DETAILS.log( key );
            return className + "." + columnName;
        }

        // This fallback uses the feature as given, not the matched one, and takes its classifier's
        // parent as the first name part.
        String   tableName = ImwUtil.getPhysicalName( feature.getClassifier() );

        columnName = ImwUtil.getPhysicalName( feature );
        ImwUtil.logError( "Cannot determine data package for attribute '%s.%s.%s'",
                          ImwUtil.getPhysicalName( feature.getClassifier().getParent() ),
                          tableName,
                          columnName );

        return ImwUtil.getPhysicalName( feature.getClassifier().getParent() ) + "." + tableName + "." + columnName;
    }

    private final static String  FUNCTION_PASS_THROUGH  = "direct";
    private final static String  RULE_PASS_THROUGH      = "pass through";

    private final static String  DESCRIPTION_PASS_THROUGH = "Summarized pass-through links";

    private static final String QUOTE   = "\"";
    private static final String COMMA   = ",";

    /**
     * Method to format the various fields.  Where possible, the data will be double-quoted.
     *
     * Requirements:
     *  (1) 'Name' -- if null, ""
     *  (2) 'Source Columns' -- string will NOT be null.
     *  (3) 'Target Columns' -- string will NOT be null.
     *  (4) 'Function' -- IF this is 'direct', 'Rule' = pass through
     *  (5) 'Specification Description' -- free form descriptive text.
     *
     * Method will use double-quote, comma and a period to separate 'namespace.table.column.
     */
    private static String formatMapping( String name, String sourceColumns, String targetColumns, String function, String origin )
    {
        // Set 'rule' and 'function'. They must be together.
        String  rule        = "";
        String  description = "";

        // "" are OK.
        if ( ! ImwUtil.isEmpty( origin ) )
            description = "Originated in " + origin;

        // This compares by value. It holds for the constant that processSummaryMap
        // substitutes when the map has no operation, and for a 'direct' operation from the model.
        if ( FUNCTION_PASS_THROUGH.equals( function ) )
        {
            rule = RULE_PASS_THROUGH;

            //
            // Add some descriptive text too.
            //
            if ( ImwUtil.isEmpty( description  ) )
                description = DESCRIPTION_PASS_THROUGH;
        }

        if ( ImwUtil.isEmpty( name ) )
            name = "";

        StringBuilder      buf   = new StringBuilder();

        // Example: name null, sources "A.T.X,A.T.Y", target "B.U.Z", function "direct", origin ""
        // gives "","A.T.X,A.T.Y","B.U.Z","pass through","direct","Summarized pass-through links".
        // An empty rule, function or description still leaves its field between commas, so every
        // row has six fields.
        buf.append( QUOTE ).append( name ).append( QUOTE );
        buf.append( COMMA );
        buf.append( QUOTE ).append( sourceColumns ).append( QUOTE );
        buf.append( COMMA );
        buf.append( QUOTE ).append( targetColumns ).append( QUOTE );
        buf.append( COMMA );

        // Rule. If present, enclose in double quotes.
        if ( ! ImwUtil.isEmpty( rule ) )
            buf.append( QUOTE ).append( rule ).append( QUOTE );

        buf.append( COMMA );

        // Function. If present, enclose in double quotes.
        if ( ! ImwUtil.isEmpty( function ) )
            buf.append( QUOTE ).append( function ).append( QUOTE );

        buf.append( COMMA );

        // Description. If present, enclose in double quotes.
        if ( ! ImwUtil.isEmpty( description ) )
            buf.append( QUOTE ).append( description ).append( QUOTE );

        return buf.toString();
    }


    /**
     *  Find 'Name', which is really the lineage model of the map.
     */
    private String getMappingOrigin( MIRSummaryMap summaryMap )
    {
        String   id = summaryMap.getExternalContentId();

        if ( ImwUtil.isEmpty( id ) )
            return "";

        int                 rootObjectId    = this.directoryStructure.getModelId();
        // A non-numeric external content id throws NumberFormatException out of the whole run.
        int                 extContentId    = Integer.parseInt( id );
        // The id is resolved relative to the directory structure's model. An id that resolves to
        // nothing gives "", the same as a missing id.
        ObjectIdentifier    contentId       = new ObjectIdentifier( rootObjectId, extContentId );
        MIRObject           content         = this.mixCache.getMirObject(contentId);

        if ( content == null )
            return "";

        return content.getName();
    }

    /**
     *  Generate output line for summary map; store for sorting later.
     */
    private void processSummaryMap( MIRSummaryMap summaryMap )
    {
        // Source Columns
        String          destinationColumn   = null;
        Iterator<MIRFeature>    features        = summaryMap.getSourceFeatureIterator();
        StringBuilder           buf             = new StringBuilder();

        String          function    = summaryMap.getOperation();
        boolean         firstFeature     = true;

        // An empty operation is treated as pass-through. Function then holds the constant,
        // which formatMapping recognises by value.
        if ( function.isEmpty() )
            function = FUNCTION_PASS_THROUGH;

        String          origin       = getMappingOrigin( summaryMap );
        destinationColumn   = getQualifiedName( summaryMap.getDestinationFeature(), false );

        // Sources are joined with commas in iterator order, for example "A.T.X,A.T.Y".
        // formatMapping quotes the whole list, so it stays one CSV field.
        while ( features.hasNext() )
        {
            String   sourceColumn   = getQualifiedName( features.next(), true );

            if ( ! firstFeature )
                buf.append( COMMA );

            firstFeature = false;
            buf.append( sourceColumn );
        }

        String  appInfo         = null;
        MIRMetadataOrigin   source = summaryMap.getRootModel().getMetadataOrigin();

        // Without a metadata origin the name stays null, and formatMapping writes it as "".
        if ( source != null )
        {
            String      tool    = null;

            // Vendor and tool are used only when both are present; otherwise the bridge name is
            // used. Example: vendor "V", tool "T", origin "M", destination "B.U.Z" gives "V T FOR
            // M TO B.U.Z".
            if ( ImwUtil.isEmpty( source.getToolName() )  || ImwUtil.isEmpty( source.getVendorName() ) )
            {
                tool = source.getBridgeName();
            }
            else
            {
                tool = source.getVendorName() + " " + source.getToolName();
            }

            appInfo = tool + " FOR " + origin + " TO " + destinationColumn;
        }

        String      mapping = formatMapping( appInfo, buf.toString(), destinationColumn, function, origin );

        // Identical lines collapse in the set, so duplicate maps produce a single row.
        this.mappings.add( mapping );
    }

    /**
     * Export Mappings.  Push out the SORTED mappings and clear the data structure.
     */
    private void exportMappings()
        throws IOException
    {
        Object []       items        = this.mappings.toArray();
        // Strings sort in natural order, which makes row order independent of the hash set's
        // iteration order. Each row starts with its quoted name, so rows group by tool and origin.
        Arrays.sort( items );

        // FileWriter replaces any existing file of this name and writes in the platform default
        // encoding.
        FileWriter      fw     = new FileWriter( this.mappingsFileName );
        BufferedWriter  writer = new BufferedWriter( fw );

        try {
            writeMappingFileHeader( writer );
            writer.newLine();

            for ( Object item: items ) {
                writer.write( item.toString() );
                writer.newLine();
            }

            items = null;
            // Clearing means a later call writes only maps collected after this one.
            this.mappings.clear();

            writer.flush();
        }
        finally {
            // Clean up
            try {
                writer.close();
            }
            catch ( IOException ignore ) {}
        }
    }

    /**
     *  Add a package to the list. Use the original package,if available. 
     */
    private void buildPackageMap( MIRConnectionPackage pkg, boolean source )
    {
        // The matched original package is used only to build a default data store. The exported
        // package set still receives pkg itself.
        MIRDataPackage      dataPackage = pkg;
        MIRObject           origPkg     = this.util.findSameObject( pkg );

        if ( origPkg != null && origPkg.isInstanceOf( MIRElementType.DATA_PACKAGE ) )
            dataPackage = (MIRDataPackage) origPkg;

        // Adding the same package object again has no effect, so a package used by many maps is
        // exported once.
        this.dataPackages.add( pkg );

        // CONSTRUCT DATA STORE DEFINITIONS FILE
        if ( this.useDefaults )
        {
            // This runs only without a definitions file. Hosts loaded from an existing file are
            // never extended here.
            String              storeId     = ImwUtil.getStoreId( pkg );
            HostInfo            hostInfo    = this.mappingHosts.findHostByStoreId( storeId );
            DataStoreInfo      dataStore   = null;

            // A store seen for the first time gets its own placeholder host, named "Unknown Host
            // for " followed by the store name.
            if ( hostInfo == null ) {
                dataStore = DataStoreInfo.createDefaultDataStore( storeId, dataPackage );
                hostInfo = new HostInfo( "Unknown Host for " + dataStore.getName() );
                hostInfo.addDataStore( dataStore );
                this.mappingHosts.addHost( hostInfo );
            }
            else {
                dataStore = hostInfo.getDataStore( storeId );
            }

            // Usage is overwritten on every call, so a package used both as source and target
            // keeps the role from the last map processed.
            if ( dataStore != null  ) {
                dataStore.setUsage( source ? DataStoreInfo.USAGE.SOURCE : DataStoreInfo.USAGE.TARGET );
            }
        }
    }
    
    /**
     *  Process Summary Map 
     */
    private MIRLineageSummaryContent processSummaryMetadata()
        throws MIRException
    {
        // Lineage summary contents
        ObjectCollector             collector   = new ObjectCollector( new short[] { MIRElementType.LINEAGE_SUMMARY_CONTENT } );
        Set<MIRLineageSummaryContent>      summaries   = collector.collect( this.directoryStructure );
        MIRLineageSummaryContent           summary     = null;

        // When no summary is found, this logs and returns null. run still writes a mappings file
        // holding only the header.
        if ( ImwUtil.isEmpty( summaries ) ) {
            MBC_IBMIMW.NO_LINEAGE_SUMMARY.log( this.directoryStructure.getName() );
            return null;
        }

        // Only the first summary content the collector returns is used; any others are ignored.
        summary = summaries.iterator().next();

        // use the summary to browse through the mapping model,
        // which is a 'summary model' by convention (as opposed to 'design models')
        // that will reference all input models

        // Now getting all side of the stitching.
        MIRModel summaryModel = getModel( summary );
        // The same message is logged when the chosen content's model is not a summary model.
        if ( ! ImwUtil.isSummaryModel( summaryModel ) ) {
            MBC_IBMIMW.NO_LINEAGE_SUMMARY.log( this.directoryStructure.getName() );
            return null;
        }

        // Connections
        ObjectCollector         connectionCollector = new ObjectCollector( new short[] { MIRElementType.CONNECTION } );
        Set<MIRConnection>      connections         = connectionCollector.collect( summary );

        for ( MIRConnection connection : connections )
        {
            MIRContent      client   = connection.getClientContent();

            // Only connections whose client is the summary are stitched here.

            if ( client != summary )
                continue;

            // The supplier model is loaded through the cache before stitching against it.
            MIRStoreContent      server    = connection.getSupplierStoreContent();

            // Load the supplier model into the cache
            getModel( server );

            // A failed stitch is logged, and the remaining connections are still processed.
            try {
                this.util.stitchModels( this.mixCache, client, connection, server );
            }
            catch ( MIRException e ) {
                MBC_IBMIMW.ERR_FAILED_TO_STITCH.log( e, e.getMessage() );
            }
        }

        // Now parse and add to list of maps
        ObjectCollector     mapCollector = new ObjectCollector( new short[] { MIRElementType.SUMMARY_MAP } );
        Set<MIRSummaryMap>  summaryMaps = mapCollector.collect( summaryModel );


        for ( MIRSummaryMap summaryMap : summaryMaps )
        {
            // Maps without a source are skipped.
            if ( summaryMap.getSourceFeatureCount() < 1 )
                continue;

            // Packages of the destination and of every source must be registered before
            // processSummaryMap runs for this map, because getQualifiedName looks their data
            // stores up in mappingHosts. Only namespaces of type 215 are registered; features
            // under other namespaces fall back to the shorter names.
            MIRNamespace      dstNamespace = summaryMap.getDestinationFeature().getClassifier().getNamespace();

            // Namespaces must be connection packages to generate proper names!

            if ( dstNamespace.isInstanceOf( MIRElementType.CONNECTION_PACKAGE ) ) {
                buildPackageMap( (MIRConnectionPackage) dstNamespace, false );
            }

            Iterator<MIRFeature>        features  = summaryMap.getSourceFeatureIterator();

            while ( features.hasNext() )
            {
                MIRFeature      srcFeature     = features.next();
                MIRNamespace    nspace          = srcFeature.getClassifier().getNamespace();

                if ( nspace.isInstanceOf( MIRElementType.CONNECTION_PACKAGE ) )
                    buildPackageMap( (MIRConnectionPackage) nspace, true );
            }

            // Have the entire map. Push it into the list
            processSummaryMap( summaryMap );
        }

        // run ignores this return value.
        return summary;
    }

    /*******************************************************************************
     * JAVA BRIDGE INTERFACE
     *******************************************************************************/

    @Override
    public void run( MIRDirectoryStructureModel     directoryStructure,
                     BridgeOptions                  options, 
                     MIRMixManager                  mixManager )
        throws MIRException
    {
        // set the cache
        this.mixCache = new MIRMixCache(mixManager);
        this.directoryStructure = directoryStructure;

        // Retrieve the output directory.

        this.mappingDirectory = options.getValue( MBC_IBMIMW.BP_MAPPING_DIRECTORY, true );

        if ( ImwUtil.isEmpty( this.mappingDirectory ) )
            throw new MIRException( "Mising mapping directory parameter!" );

        // Verify and/or create the directory.
        File    mappingDir = new File( this.mappingDirectory );

        // mkdir creates only the last directory level. If the parent is missing, this fails with
        // the directory error.
        if ( ! mappingDir.exists() ) {

            if ( ! mappingDir.mkdir() )
                throw new MIRException( MBC_IBMIMW.ERR_MAPPING_DIRECTORY.getMessage( mappingDir.getAbsolutePath() ) );
        }

        //
        // The IBM model file containing data packages and data store definitions is kept in the
        // mapping directory.
        //
        File      imamModelFile    = new File( mappingDir, IMAM_DATASTORES_MODEL_FILE );

        this.imamModelFileName  = imamModelFile.getAbsolutePath();
        MBC_IBMIMW.MSG_DATASTORE_FILE.log( this.imamModelFileName );

        // util must exist before DataStoreExport is built and before any map is processed, since
        // both go through it.
        this.util = ImwUtil.getInstance( this.imamModelFileName );

        // Export and import data store definitions
        dataStoreExport = new DataStoreExport( this.mappingHosts, this.util  );
        
        //
        // Look for a friendly name customization file. If no file is present, create a
        // definition and export it later.
        //
        File      customFile   = new File( mappingDir, MAPPING_DATASTORE_DEFINITIONS_FILE );

        this.datastoreDefinitionsFileName = customFile.getAbsolutePath();

        // This file decides the mode. When it is absent, default hosts and data stores are built
        // while processing and stored afterwards. When it is present, it is loaded and never
        // rewritten.
        if ( ! customFile.exists() ) {
            this.useDefaults    = true;
        }
        else {
            this.useDefaults = false;
            this.mappingHosts.load( this.datastoreDefinitionsFileName );
        }

        // Final file name
        String          mappingsFileName  = MAPPINGS_FILE_PREFIX;

        MIRMetadataOrigin      origin = this.directoryStructure.getMetadataOrigin();

        if ( origin != null )
        {
            // Vendor and tool are joined with no separator. For example, "V" and "T" give
            // "MetadataWorkBench-MappingExtensions-VT.csv", and both empty give
            // "MetadataWorkBench-MappingExtensions.csv".
            String      feature = origin.getVendorName();
            String      variant = origin.getToolName();

            feature += variant;
            if ( ! ImwUtil.isEmpty( feature ) )
                mappingsFileName += "-" + feature;
        }

        mappingsFileName += "." + MAPPINGS_FILE_EXT;

        File        mappingsFile = new File( mappingDir, mappingsFileName );

        this.mappingsFileName    = mappingsFile.getAbsolutePath();
        MBC_IBMIMW.MSG_MAPPING_FILE.log( this.mappingsFileName );
        MBC_IBMIMW.MSG_STARTED_PROCESSING_MODEL.log( directoryStructure.getName() );
        
        // Get the Summary Map- work being done on one and only one now.
        processSummaryMetadata();

        try {
            exportMappings();
        }
        catch ( IOException e ) {
            throw new MIRException( e );
        }

        // Save the data store customizations
        if ( this.useDefaults )
        {
            // The definitions are stored only after processing, because buildPackageMap fills
            // mappingHosts while maps are collected.
            MBC_IBMIMW.MSG_WRITING_CUSTOMIZATIONS.log( this.datastoreDefinitionsFileName );
            try {
                this.mappingHosts.store( this.datastoreDefinitionsFileName );
            }
            catch ( MIRException e ) {
                // The error is logged with the file name and rethrown, so the data store model
                // below is not saved.
                MBC_IBMIMW.ERR_FAILED_TO_WRITE_FILE.log( this.datastoreDefinitionsFileName, e.getMessage() );
                throw e;
            }
        }
        
        // export the collected imam model 
        dataStoreExport.saveDataStoreModel( this.dataPackages, this.imamModelFileName );
        
    }

}
