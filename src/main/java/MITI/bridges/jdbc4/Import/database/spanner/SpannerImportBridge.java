/*
 * Configures and runs the Spanner JDBC import. createOptions saves the bridge options and builds a
 * cloudspanner JDBC URL from project, instance, database and an optional credentials file, unless
 * the miscellaneous text supplies -jdbc.url. getDatabaseImporter then builds a
 * SpannerDatabaseImporter that reads the saved options, so createOptions must run first. browse
 * lists the importer's schemas in a directory structure model when the generic schemas parameter
 * is requested. Directory imports use a schema-based importer.
 */
package MITI.bridges.jdbc4.Import.database.spanner;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.DualModelImport;
import MITI.bridges.jdbc4.Import.database.ImportBridge;
import MITI.bridges.jdbc4.Import.database.metadata.DatabaseImporter;
import MITI.bridges.jdbc4.Import.database.metadata.StreamingLoader;
import MITI.bridges.jdbc4.Import.database.mimb.ImportOptions;
import MITI.bridges.jdbc4.Import.database.multimodel.DirectoryImporterAbstract;
import MITI.bridges.jdbc4.Import.database.multimodel.SchemaBasedDirectoryImporter;
import MITI.bridges.jdbc4.Import.database.objects.Schema;
import MITI.messages.MIRJdbcCommon.MBI_JDBC4;
import MITI.messages.MIRJdbcSpanner.MBI_JDBCSPANNER;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRMetadataOrigin;
import MITI.util.MiscParams;

import java.util.Set;

/**
 * bridge that handles importing Spanner metadata using JDBC.
 */
public class SpannerImportBridge extends ImportBridge implements DualModelImport
{

    /** Driver class name */
    public static final String DRIVER = "com.google.cloud.spanner.jdbc.JdbcDriver";

    /**
     * Miscellaneous parameter
     */
    public static final String MISC_JDBC_URL = "-jdbc.url";

    /**
     * Importer returned by the latest getDatabaseImporter call; each call replaces it.
     */
    private SpannerDatabaseImporter dbImporter = null;// Spanner Db importer for import 
    
    /**
     * Set in createOptions and null before then. The importer's constructor reads the database
     * name from it.
     */
    private BridgeOptions imvBridgeOptions;
    
    /**
     * getter for bridge options.
     * @return bridge options.
     */
    public BridgeOptions getBridgeOptions()
    {
        return imvBridgeOptions;
    }
    @Override
    protected ImportOptions createOptions(BridgeOptions bridgeOptions) throws MIRException
    {
        // Save the bridge options for future usage
        this.imvBridgeOptions = bridgeOptions;
        
        //JDBC
        String imvProject = bridgeOptions.getValue(MBI_JDBCSPANNER.BP_PROJECT,true);
        String imvInstance = bridgeOptions.getValue(MBI_JDBCSPANNER.BP_INSTANCE,true);
        String imvDbName = bridgeOptions.getValue(MBI_JDBCSPANNER.BP_DATABASE,true);
        String imvTables = bridgeOptions.getValue(MBI_JDBC4.BP_TABLES, false);
        String imvCredentialsFile = bridgeOptions.getValue(MBI_JDBCSPANNER.BP_KEY,false);
        String imvMisc = bridgeOptions.getValue(MBI_JDBCSPANNER.BP_MISCELLANEOUS, false);

        MiscParams jdbcParams = MiscParams.parse(imvMisc);
        // A non-empty -jdbc.url in the miscellaneous text replaces the URL built from the separate
        // parameters.
        String url = jdbcParams.getValue(MISC_JDBC_URL);

        if ((url == null) || url.isEmpty())
        {
            // Server and port are passed as empty strings; buildJdbcUrl does not use them.
            url = buildJdbcUrl("",imvProject, "", imvInstance, imvCredentialsFile, imvDbName);
        }

        final ImportOptions importOptions = new ImportOptions(DRIVER, url);
        initCommonOptions(importOptions, bridgeOptions);
        // The credentials file path is stored as the password option.
        importOptions.setPassword(imvCredentialsFile);
        importOptions.setMiscellaneous(imvMisc);
        printJdbcUrlConstructedLogMessage(importOptions);
        importOptions.setFilterParameterParser(createFilter(imvDbName, null, imvTables));
        
        return importOptions;
    }

    @Override
    protected boolean isSchemaParameter(String parameterId)
    {
        // Only the generic schemas parameter triggers schema browsing.
        return parameterId.equals(MBI_JDBC4.BP_SCHEMAS_GENERIC.getParameterId());
    }
    @Override
    public DatabaseImporter getDatabaseImporter(String _productVersion) throws MIRException
    {
        // The version argument is not used. A new importer is built on each call from the options
        // produced earlier.
        this.dbImporter = new SpannerDatabaseImporter(this, options);
        return this.dbImporter;
    }
				       
	protected String buildJdbcUrl(String imvServer, String imvProject, String imvPort, String imvInstance, String imvCredentialsFile, String imvDbName)
	{
		// Example: project p, instance i, database d and credentials /k.json give
		// jdbc:cloudspanner:/projects/p/instances/i/databases/d;credentials=/k.json. An empty
		// credentials path omits the suffix; a null one fails on isEmpty.
		StringBuilder result = new StringBuilder("jdbc:cloudspanner:/");
	    
		result.append("projects/").append(imvProject)
			.append("/instances/").append(imvInstance)
			.append( "/databases/").append(imvDbName)
			.append(imvCredentialsFile.isEmpty() ? "":(";credentials="+imvCredentialsFile));
		
		return result.toString();
	}
	    
	    @Override
	    public MIRDirectoryStructureModel browse(String parameterName, BridgeOptions bridgeOptions) throws MIRException
	    {
	        // Prepare the model
	        IsBrowseMode = true;
	        init(bridgeOptions);

	        final MIRDirectoryStructureModel model = new MIRDirectoryStructureModel();
	        model.setName("Browser");
	        model.setImportDate(MIRDate.getCurrentDate());

	        // Set profile id and origin
	        final MIRMetadataOrigin origin = generateMetadataOrigin();
	        origin.setProfileId(getDirectoryProfileId());
	        model.addMetadataOrigin(origin);
			
			// Retrieve the available schemas
			if (isSchemaParameter(parameterName)){
				// The catalog option is passed as the version, which getDatabaseImporter does not
				// use.
				final DatabaseImporter databaseImporter = getDatabaseImporter(options.getCatalog());
				databaseImporter.loadProperties();
				
				Set<String> schemaList = databaseImporter.getAllSchemaNames();
				// A null or empty schema list logs a load-failure message and returns the model
				// with only its origin and default name.
				if (schemaList == null || schemaList.isEmpty())
				{
					MBI_JDBC4.MSG_SCHEMAS_LIST_LOAD_FAILED.log();
				}
				else
				{
					// Setup the model name with the server name and the database name
					String modelName = databaseImporter.getHostName().isEmpty() ? "" : databaseImporter.getHostName() + "\\";
					// The model name is host\database, or just the database when the host name is
					// empty.
					modelName += databaseImporter.getDbName();
					model.setName(modelName);
					// Create all schemas
					for (Schema imvSchema : databaseImporter.getSchemas())
					{
						String imvSchemaName = imvSchema.getName();
						String imvSchemaId = imvSchema.getName();

						// System schemas are still listed, labelled "System schema" instead of
						// "Schema".
						if (!imvSchema.isSystem())
						{
							createContent(imvSchemaId, imvSchemaName, "Schema", model);
						}
						else
						{
							createContent(imvSchemaId, imvSchemaName, "System schema", model);
						}
					}
				}
			}
			
	        return model;
	    }

	@Override
	protected DirectoryImporterAbstract getDirectoryImporter(BridgeOptions bridgeOptions, StreamingLoader loader) {

		return new SchemaBasedDirectoryImporter();
	}

}
