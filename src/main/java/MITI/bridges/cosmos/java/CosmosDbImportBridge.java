/*
 * Configures and drives the Cosmos DB import on top of the shared JSON NoSQL bridge base class.
 * createOptions copies the command-line values into a CosmosDbImportOptions held in the options
 * field, and every later step reads that field. testConnection and browse each build a
 * CosmosDbImporter from those options through createDocumentsLoader. browse returns the databases,
 * or the databases with their containers, as a folder tree. createMetadataLoader hands the same
 * miscellaneous settings and file path to the generic JSON metadata loader.
 */
package MITI.bridges.cosmos.java;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.json.Import.JsonMetadataLoader;
import MITI.bridges.json.Import.JsonModeller;
import MITI.bridges.json.Import.mimb.JsonImportOptions;
import MITI.bridges.json.database.common.nosql.JsonNoSqlDbBridgeCommon;
import MITI.bridges.json.database.common.nosql.JsonNoSqlDbDocumentsLoader;
import MITI.bridges.json.database.common.nosql.JsonNoSqlDbOptionsCommon;
import MITI.bridges.profiles.ProfileIds;
import MITI.bridges.sql.JdbcSqlFilterPrinter;
import MITI.bridges.sql.SqlFilterParser;
import MITI.bridges.sql.SqlFilterPrinter;
import MITI.messages.MIRMicrosoftAzureCosmos.MBI_COSMOSDB;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRStoreContent;
import MITI.util.MiscParams;

import java.util.Set;

/**
 * Microsoft Azure Cosmos NoSQL database/DocumentDb bridge
 *
 */
public class CosmosDbImportBridge extends JsonNoSqlDbBridgeCommon
{
	/**
	 * Native type given to every database folder in browse; getNativeType returns the same text
	 * for level 0 as its own literal.
	 */
	String BROWSE_DATABASE_NATIVE_ID = "Database";

	/**
	 * Stays null until createOptions assigns it, so testConnection, browse,
	 * getDirectoryStructureModelRootName and createMetadataLoader rely on createOptions having run
	 * first.
	 */
	CosmosDbImportOptions options = null;

	/**
	 * Initialize a bridge as per the options provided in the command line arguments
	 *
	 * @param options
	 *            the bridge options
	 *
	 * @throws MIRException
	 *             if the initialization fails
	 */
	@Override
	protected void init(BridgeOptions options) throws MIRException
	{		
		super.init(options);
	}

	@Override
	protected void createOptions(BridgeOptions p_options) throws MIRException
	{		
		String cosmosDbHost = p_options.getValue(MBI_COSMOSDB.BP_HOST, false);
		String region = p_options.getValue(MBI_COSMOSDB.BP_REGION, false);
		String databases = p_options.getValue(MBI_COSMOSDB.BP_DATABASE, false);
		String collections = p_options.getValue(MBI_COSMOSDB.BP_CONTAINER, false);
		String key = p_options.getValue(MBI_COSMOSDB.BP_SECRET, false);
		String miscellaneous = p_options.getValue(MBI_COSMOSDB.BP_MISCELLANEOUS, false);

		this.options = new CosmosDbImportOptions();
		
		MiscParams miscParams;
		// The miscellaneous text is stored before anything else so that getMisc can be parsed
		// below for extra flags.
		options.setMiscellaneous(miscellaneous);
		
		options.setHost(cosmosDbHost);
		options.setRegion(region);
		options.setPassword(key);
		options.setDatabasesFilter(databases);
		options.setCollections(collections);
		
		miscParams = MiscParams.parse(options.getMisc());
		// -samples.number overrides the sample size; a value that is not a number makes parseInt
		// throw NumberFormatException out of createOptions.
		if (miscParams.contains("-samples.number"))
			options.setSampleDocumentsNumber(Integer.parseInt(miscParams.getValue("-samples.number")));

		// The container filter text is parsed as an SQL-style filter with the Schema target, and
		// the printer is kept on the options for the loaders to consult.
		JdbcSqlFilterPrinter collectionsPrinter =
			new JdbcSqlFilterPrinter(new SqlFilterParser(collections), SqlFilterPrinter.TargetType.Schema);
		
		options.setCollectionsPrinter(collectionsPrinter);

		createJsonOutputTempDirectory(options);
	}

	@Override
	protected boolean testConnection() 
	{
		try
		{
			// Builds a fresh importer, which opens its Cosmos client in its constructor; an
			// MIRException is logged at debug level and reported as a failed test instead of being
			// thrown.
			CosmosDbImporter importer = (CosmosDbImporter)createDocumentsLoader(options);
			return importer.testConnection();
		}
		catch (MIRException e)
		{
			BLIB.DBG_DEBUG.log(e.getMessage());
			return false;
		}
	}

	@Override
	public MIRDirectoryStructureModel browse(String p_containerNativeType, BridgeOptions p_options) throws MIRException
	{
		// browse calls init first and only then reads the options field.
		init(p_options);

		CosmosDbImporter scanner = (CosmosDbImporter)createDocumentsLoader(options);

		MIRDirectoryStructureModel model = new MIRDirectoryStructureModel();
		
		model.setImportDate(MIRDate.getCurrentDate());
		MIRMetadataOrigin metaOrigin = generateMetadataOrigin();
		metaOrigin.setProfileId(ProfileIds.COSMOSDB__BROWSING);
		model.addMetadataOrigin(metaOrigin);

		model.setName(getDirectoryStructureModelRootName());

		// Comes back empty when the importer has no client, and the model is then returned with
		// only its name and metadata origin.
		Set<String> databases = scanner.getAllDatabasesNames();
		
		if(databases != null && !databases.isEmpty())
		{
			BLIB.DBG_DEBUG.log(String.format("Found %d databases", databases.size()));
			
			// The "Database" level lists every database and ignores the database filter; any other
			// level applies the filter and adds each matching database's containers beneath it.
			if (p_containerNativeType.equalsIgnoreCase("Database"))
			{
				for(String db : databases)
					newFolder(db, db, BROWSE_DATABASE_NATIVE_ID, model);
	
				BLIB.DBG_DEBUG.log("Loaded " + databases.size() + " databases");
			}
			else
			{
				JdbcSqlFilterPrinter databasesFilter = new JdbcSqlFilterPrinter(new SqlFilterParser(options.getDatabasesFilter()), SqlFilterPrinter.TargetType.Schema);
				
				for(String db : databases)
				{
					if (databasesFilter.isPrinted(db))
					{
						MIRFolder dbFolder = newFolder(db, db, BROWSE_DATABASE_NATIVE_ID, model);
						// Container native ids join the database and container names with a
						// backslash, e.g. database sales and container orders give sales\orders.
						for(String collection : scanner.getDbCollectionsNames(db))
							dbFolder.addFolderContent(newContent(collection, db + getFilterSeparator() + collection, "CONTAINER"));
					}
				}
			}
		}
		
		return model;
	}

	protected MIRStoreContent newContent(String name, String physicalName, String nativeType)
	{
		MIRStoreContent con = new MIRStoreContent();
		con.setName(name);
		con.setNativeId(physicalName);
		con.setNativeType(nativeType);
		return con;
	}
		
	protected MIRFolder newFolder(String name, String physicalName, String nativeType, MIRDirectoryStructureModel model)
	{
		// Returns null instead of adding a second folder when the model already holds top-level
		// content with this name.
		if (model.getFolderContent(name) == null)
		{
			MIRFolder folder = new MIRFolder();
			folder.setName(name);
			
			folder.setNativeId(physicalName);
			folder.setNativeType(nativeType);
			model.addFolderContent(folder);
			
			return folder;
		}
		else
			return null;
	}

	@Override
	protected JsonNoSqlDbDocumentsLoader createDocumentsLoader(JsonNoSqlDbOptionsCommon options) throws MIRException
	{
		return new CosmosDbImporter(options);
	}

	@Override
	public String getSystemType()
	{
		return "FILE";
	}

	@Override
	protected String getDirectoryStructureModelRootName()
	{
		return options.getHost().replaceFirst("(https://|http://)", "");
	}

	@Override
	protected int getProfileId()
	{
		return 0;
	}

	@Override
	protected String getBridgeName()
	{
		return "MicrosoftAzureCosmosDB";
	}

	@Override
	protected JsonNoSqlDbOptionsCommon getOptions()
	{
		return options;
	}

	@Override
	protected String getFilterSeparator() {
		
		// The Java literal is one backslash, the same character the importer returns as its char
		// separator.
		return "\\";
	}

	@Override
	protected String getNativeType(int containerLevel, String ... nativeOrigIds) {

		// Level 0 is a database, level 1 a container, and any deeper level gets an empty native
		// type.
		return containerLevel == 0 ? "Database" : (containerLevel == 1 ? "CONTAINER" : "");
	}

	@Override
	protected String getFilenameSeparator() {
		return "#";
	}

	@Override
	protected JsonMetadataLoader createMetadataLoader(String metadataFilesFullName) {
		JsonImportOptions jsonOptions = new JsonImportOptions();
		
		try
		{
			// Passes the bridge's miscellaneous flags on to the JSON import options, so both
			// option sets parse the same text.
			jsonOptions.setMiscellaneous(options.getMisc());
		}
		catch(MIRException mirException) { }
		
		jsonOptions.setFilePath(options.getFilePath());
		return new JsonMetadataLoader(metadataFilesFullName, jsonOptions, new JsonModeller());
	}
}
