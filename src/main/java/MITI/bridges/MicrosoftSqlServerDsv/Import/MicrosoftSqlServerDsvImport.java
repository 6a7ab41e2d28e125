/*
 * Builds a new store model from a Data Source View XML file, either a bare view or one wrapped in
 * an XMLA Create command, and returns it. Both test and run first call decodeOptions, which fills
 * the filePath and createDimensions fields that the rest of each method reads. run sets the store
 * type and datastore, parses the file, hands the view element to DsvReader, then names the model,
 * factorizes types, records the metadata origin and modification time, and blanks every element's
 * native id.
 */
package MITI.bridges.MicrosoftSqlServerDsv.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.bridges.dom.MIRDOM;
import MITI.bridges.dom.MIRDOMElement;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelImport;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIRMicrosoftSqlServerDsv.MBI_SSDSV;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStoreType;
import MITI.sdk.util.ObjectCollector;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.util.Set;

/**
 * Microsoft Data Source View import and test methods.
 *
 */
public class MicrosoftSqlServerDsvImport extends JavaBridge implements ModelImport, ModelTest
{
    /**
     * Bridge log.
     */
    private MIRLogger log = MIRLogger.getLogger();
    
    /**
     * Model to populate during import
     */
    private MIRStoreModel model;
    
    // Options
    
    /**
     * bp.file option: XMLA file on import
     */
    private String filePath;
    
    /**
     * bp.create_dimensions option: create dimensions
     */
    private boolean createDimensions;
    
    /**
     * Retrieve options values and store it in bridge options attributes.
     * 
     * @param bridgeOptions Bridge options.
     * @throws MIRException Option error.
     */
    private void decodeOptions( BridgeOptions bridgeOptions) throws MIRException
    {
    	filePath = bridgeOptions.getValue (MBI_SSDSV.BP_FILE, true);
    	// This one flag picks the store type in run (OLAP when true, RELATIONAL otherwise) and is
    	// also passed on to DsvReader.
    	createDimensions = bridgeOptions.getBooleanValue( MBI_SSDSV.BP_CREATE_DIMENSIONS);
    }

    /*
     * (non-Javadoc)
     * 
     * @see MITI.bridges.javabridge.ModelTest#test(MITI.bridges.javabridge.BridgeOptions)
     */
    public boolean test( BridgeOptions bridgeOptions) throws MIRException 
    {
        decodeOptions( bridgeOptions);
        File f = new File(filePath);
        // A missing path, a directory or an unreadable file gives false here rather than an
        // exception; run applies the same three checks but throws.
        return (f.exists() && f.isFile() && f.canRead() );
    }

    /*
     * (non-Javadoc)
     * 
     * @see MITI.bridges.javabridge.ModelImport#run(MITI.bridges.javabridge.BridgeOptions)
     */
    public MIRStoreModel run( BridgeOptions bridgeOptions) throws MIRException 
    {
        decodeOptions( bridgeOptions);
        // A new model is created on every run call, so nothing from an earlier import stays in the
        // field.
        model = new MIRStoreModel();      

        // Store type
        if( createDimensions)
            model.setStoreType( MIRStoreType.OLAP);
        else
            model.setStoreType( MIRStoreType.RELATIONAL);
        
        // Datastore
        MIRDataStoreVersion dataStore = new MIRDataStoreVersion("MICROSOFT DSV", 9, 0, 0);
        // The datastore is always registered as version 9.0.0 of the DSV store, whatever the file
        // contains.
        MIRDataTypeLib.setDataStore( model, dataStore);
        
        File file = new File( filePath);
        // Fails before any parsing, with a message that names the path.
        if ( ! file.exists() || ! file.isFile() || ! file.canRead())
        	throw new MIRException( MBI_SSDSV.MICROSOFT_DSV_I_FILE_NOT_OPEN.getMessage( filePath));
        
        MIRDOM dom = new MIRDOM(log);
        dom.parseFile( file);

        DsvReader dsvReader = new DsvReader(model, log, createDimensions, false);
        
        // resets to root
        MIRDOMElement root = dom.getRoot();
        // In an XMLA file the view sits under Create/ObjectDefinition/DataSourceView, so the root
        // moves down to it; a bare .dsv root is used as is, and a Create element without
        // ObjectDefinition stays the root.
        if ( root.getTagName().equals("Create"))
        {
            MIRDOMElement objectDefinition = root.getFirstElement("ObjectDefinition");
            if ( objectDefinition != null)
                root = objectDefinition.getFirstElement("DataSourceView");
        }
        
        MIRDesignPackage dsvPkg = dsvReader.importDataSourceView(root);

        // The model name falls back in order: the imported package's name, then the value of a
        // DataSourceID child of the root, then "Empty model".
        if ( dsvPkg != null)
        {
            model.setName(dsvPkg.getName());
            model.addDesignPackageUniqueName(dsvPkg);
        }
        else
        {
            MIRDOMElement singleRootElement = root.getFirstElement("DataSourceID");
            if ( singleRootElement != null)
                model.setName(singleRootElement.getValue());
            else
            	model.setName("Empty model");
        }
        
        // An empty name from any of the sources above is replaced, so the returned model always
        // carries a non-empty name.
        if( model.getName().isEmpty())
        {
            model.setName("Unknown");
        }
        
        MIRTypeLib.factorizeTypes( model);

        MIRMetadataOrigin mo = generateMetadataOrigin();
        model.addMetadataOrigin( mo);
        mo.setFormatName("XML");
        mo.setEncoding("UTF-8");
        mo.setSource(file.getPath());
        mo.setProfileId( ProfileIds.MICROSOFT_SQL_SERVER_ASRS__DATA_SOURCE_VIEW);

        // Set model modification time (last file modification)
        MIRBridgeLib.setModelModificationTime(model, new File[] { file });

        // Collect all elements in the model and clear their native ids
        ObjectCollector objectCollector = new ObjectCollector(new short[] { MIRElementType.ELEMENT });
        objectCollector.collect(model);
        // The collector gathers model elements of type ELEMENT, and each native id is set to the
        // empty string so none is kept in the returned model.
        for (MIRElement element : (Set<MIRElement>) objectCollector.getObjects()) {
            element.setNativeId("");
        }

        return model;
    }
}
