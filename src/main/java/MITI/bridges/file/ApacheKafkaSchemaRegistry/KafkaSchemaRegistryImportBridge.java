package MITI.bridges.file.ApacheKafkaSchemaRegistry;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.cache.MIMBCache;
import MITI.bridges.file.ApacheKafka.SchemaRegistryRestClient;
import MITI.bridges.filesystem.DirectoryStructureBuilder;
import MITI.bridges.filesystem.ImportBridge;
import MITI.bridges.filesystem.ImportOptions;
import MITI.bridges.filesystem.processor.FileSystemProcessor;
import MITI.bridges.filesystem.walker.FilesIterator;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIRApacheKafkaSchemaRegistry.MBI_KAFKA;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;
import MITI.util.MiscParams;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Set;

import org.apache.avro.Schema;
import org.apache.avro.file.DataFileWriter;
import org.apache.avro.generic.GenericData;
import org.apache.avro.generic.GenericDatumWriter;
import org.apache.avro.generic.GenericRecord;
import org.apache.hadoop.conf.Configuration;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

/**
 * Main import bridge class. This uses the common Import File System bridge but customizes it to import Avro schema files.
 *
 */
public class KafkaSchemaRegistryImportBridge extends ImportBridge
{
	/**
	 * Options storage.
	 */
	private ImportOptions importOptions;

	// API changed at some time, so fall back to the version request when the schema request fails
	static boolean useSchamaReq = true;

	/**
	 * Constructor.
	 */
	public KafkaSchemaRegistryImportBridge()
	{
	}

	/**
	 * Retrieve textual view of schema from Kafka Schema Registry.
	 *
	 * @param client
	 * @param subj
	 * @param vers
	 * @return String representation of schema. Null means, schema is missed.
	 */
	protected String retrieveSchemaStr(SchemaRegistryRestClient client, String subj, String vers)
	{
		String schemaStr = null;
		// The flag is static, so one failed schema request makes every later call in this JVM go
		// straight to the version request, across subjects and bridge instances.
		if (useSchamaReq)// try the dedicated schema request first
		{
			//https://docs.confluent.io/current/schema-registry/develop/api.html#get--subjects-(string-%20subject)-versions-(versionId-%20version)-schema
			try
			{
				schemaStr = client.getSchema(subj, vers);
			}
			catch (Exception e)
			{
				MBI_KAFKA.MSG_DBG.log("Can not get schema by: " +
						"https://docs.confluent.io/current/schema-registry/develop/api.html#get--subjects-(string-%20subject)-versions-(versionId-%20version)-schema");
				useSchamaReq = false;
			}
		}
		// Reached when the schema request was skipped, failed or returned null. Only a JSON object
		// with a string "schema" field yields a result; any other shape leaves null.
		if (schemaStr == null)// try get via {versionId}
		{
			// https://docs.confluent.io/current/schema-registry/develop/api.html#get--subjects-(string-%20subject)-versions-(versionId-%20version)
			// GET /subjects/(string: subject)/versions/(versionId: version)
			try
			{
				String versionStr = client.getVersion(subj, vers);
				if (versionStr != null)
				{
					Object versionsObj = new JSONParser().parse(versionStr);
					if (versionsObj instanceof JSONObject)
					{
						JSONObject versionHash = (JSONObject) versionsObj;
						Object schema = versionHash.get("schema");
						if (schema != null && schema instanceof String)
						{
							schemaStr = (String) schema;
						}
					}
				}
			}
			catch (Exception e)
			{
				MBI_KAFKA.MSG_DBG.log("Can not get schema by: " +
						"https://docs.confluent.io/current/schema-registry/develop/api.html#get--subjects-(string-%20subject)-versions-(versionId-%20version)");
			}
		}
		// cleanup: remove starts/ends '"' and replace inside '\\"' by '"'
		if (schemaStr != null && schemaStr.startsWith("\"") && schemaStr.endsWith("\""))
		{
			// Example: "{\"type\":\"string\"}" with outer quotes becomes {"type":"string"}. Only
			// escaped quotes are unescaped; other escapes stay as they are.
			schemaStr = schemaStr.substring(1, schemaStr.length() - 1).replace("\\\"", "\"");
		}
		// Null makes the caller skip this version without creating the subject folder.
		return schemaStr;
	}

	/**
	 * Parse schema and create avro file.
	 *
	 * @param schemaStr - textual representation of schema
	 * @param subjDir   - directory for storing schema
	 * @param vers      - schema version
	 */
	protected void createAvroFile(String schemaStr, File subjDir, String vers)
	{
		// The version string becomes the file name, so version 3 is stored as 3.avro in the
		// subject folder.
		File schemaFile = new File(subjDir, vers + ".avro");
		MBI_KAFKA.MSG_DBG.log("Store schema into Avro file: '" + schemaFile + "'");
		Schema schema = null;
		Schema.Parser parser = new Schema.Parser();
		try
		{
			// On a parse failure the schema stays null. The Record constructor below then throws,
			// and the catch there logs it, so no file is written.
			schema = parser.parse(schemaStr);
		}
		catch (Exception e)
		{
			// A message for case when parser does not recognize the schema representation
			MBI_KAFKA.MSG_DBG.log(e,
					"Exception on Avro schema parsing:\n'" + schemaStr + "'." +
					"\nMessage:" + e.getMessage());
		}
		try
		{
			// Version strings come from the registry. One containing separators or ".." could
			// resolve outside the subject folder, so such files are skipped.
			if (!isWithin(subjDir, schemaFile))
			{
				MBI_KAFKA.MSG_DBG.log("Skipp: '" + schemaFile + "'");
				return;
			}
			// Avro accepts only record schemas here. A primitive or union schema throws and is
			// logged like a parse failure.
			GenericRecord record = new GenericData.Record(schema);
			try (DataFileWriter<GenericRecord> dataFileWriter = new DataFileWriter<GenericRecord>(
					new GenericDatumWriter<GenericRecord>(record.getSchema()))
			)
			{
				// The file holds the schema in its header, followed by one record built from that
				// schema.
				dataFileWriter.create(record.getSchema(), schemaFile);
				dataFileWriter.append(record);
			}
		}
		catch (Exception e)
		{
			MBI_KAFKA.MSG_DBG.log(e, "Exception on Avro file creation: '" + schemaFile + "'." + e.getMessage());
		}
	}

	/**
	 * Retrieve schema from Kafka Schema Registry.
	 *
	 * @param url          - URL of schema registry service.
	 * @param patternStr   - Glob pattern for selecting proper subjects
	 * @param backupPath   - Backup directory
	 * @param useBackupDir - Directory for using backup. Otherwise <null> should be used
	 *
	 * @return Root directory with retrieved schemas in Avro files.
	 * @throws Exception
	 */
	protected File retrieveSchemas(String url, String patternStr, Path backupPath, Path useBackupDir) throws Exception
	{
		//
		// Prepare root directory for schemas.
		//
		MIRBridgeLib.GlobMatcher pattern = new MIRBridgeLib.GlobMatcher(patternStr);
		// deleteOnExit only removes an empty directory, so this directory is left in place once
		// files are written into it.
		File rootDir = MIRBridgeLib.makeTempDir("KafkaSchemaRegistry_" + SchemaRegistryRestClient.cleanWinPath(url));
		rootDir.deleteOnExit();
		MBI_KAFKA.MSG_DBG.log("Make tmp dir: '" + rootDir + "'");

		// Schemas go one level down. The method returns the parent, so the import root holds a
		// single "Kafka Schema Registry" folder.
		rootDir = new File(rootDir, "Kafka Schema Registry");

		//
		// Retrieve schemas
		//
		SchemaRegistryRestClient client = new SchemaRegistryRestClient(url, backupPath, useBackupDir);
		String[] subjects = client.getSubjects();
		for (String subj : subjects)
		{
			try
			{
				// The pattern is matched against the full subject name, including any "-value"
				// suffix. Subjects containing a space are always skipped.
				if (subj != null && !subj.contains(" ") &&
					pattern.match(subj)) // JSON => avro
				{
					MBI_KAFKA.MSG_DBG.log("Pick up: '" + subj + "'");
					// Strip the "-value" suffix from the subject name
					String subjCleaned = subj;
					// "orders-value" is stored in folder "orders". Other suffixes, such as "-key",
					// are kept as they are.
					if (subjCleaned.endsWith("-value"))
					{
						subjCleaned = subjCleaned.substring(0, subjCleaned.length() - "-value".length());
					}
					File subjDir = new File(rootDir, subjCleaned);
					// Rejects subject names that resolve outside the root or to the root itself,
					// such as "." or "..".
					if (!isWithin(rootDir, subjDir))
					{
						MBI_KAFKA.MSG_DBG.log("Skipp: '" + subj + "'");
						continue;
					}

					String versStr[] = client.getVersions(subj);
					for (String vers : versStr)
					{
						if (vers != null)
						{
							String schemaStr = retrieveSchemaStr(client, subj, vers);
							if (schemaStr != null)
							{
								// Created only once a schema was retrieved, so subjects with no
								// usable versions leave no folder.
								subjDir.mkdirs();
								createAvroFile(schemaStr, subjDir, vers);
							}
						}
					} // for versStr
				} else
				{
					MBI_KAFKA.MSG_DBG.log("Skipp: '" + subj + "'");
				}
			}
			catch (Exception e)
			{
				// A failure in one subject is logged, and the loop goes on with the next.
				MBI_KAFKA.MSG_DBG.log("Can't process: '" + subj + "'" + "Caused by:'" + e.getMessage() + "'");
			}
		} // for subjects
		return rootDir.getParentFile();
	}

	/**
	 * Checks that the given file resolves to a location inside the base directory.
	 */
	private static boolean isWithin(File baseDir, File file) throws IOException
	{
		// Canonical paths resolve ".." and links before comparing.
		Path basePath = baseDir.getCanonicalFile().toPath();
		Path filePath = file.getCanonicalFile().toPath();
		// Path.startsWith compares whole name elements, so /tmp/ab is not inside /tmp/a. The base
		// itself does not count as inside.
		return filePath.startsWith(basePath) && !filePath.equals(basePath);
	}


	/**
	 * Overloaded method for creation FS bridge manually and OOMB use.
	 *
	 * @param options Parameters for bridge.
	 * @throws MIRException
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public MIRDirectoryStructureModel run(BridgeOptions options, MIRMixManager manager) throws MIRException
	{
		BLIB.DBG_DEBUG.log("Started Kafka Schema Registry import bridge");
		// switch off log4j logging
		Logger.getRootLogger().setLevel(Level.OFF);

		//
		// get options
		//
		String url = options.getValue(MBI_KAFKA.PRM_SCHEMA_REGISTRY_URL, true).trim();
		String topicsPattern = options.getValue(MBI_KAFKA.PRM_TOPICS_PATTERN, false).trim();
		String miscPrm = options.getValue(MBI_KAFKA.PRM_MISCELLANEOUS, false).trim();
		MiscParams miscPrms = MiscParams.parse(miscPrm);

		//
		// Check backup dir
		//
		String backupPathStr = miscPrms.getValue("-backup");
		Path backupPath = null;
		if (backupPathStr != null && !backupPathStr.isEmpty())
		{
			// Backups go to <backup>/backup/KafkaSchemaRegistry/<yyyy-MM-dd-HH-mm-ss>, giving each
			// run its own folder at one-second resolution.
			backupPath = Paths.get(backupPathStr, "backup", "KafkaSchemaRegistry",
									new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date()));
			try
			{
				Files.createDirectories(backupPath);
			}
			catch (IOException e)
			{
				BLIB.DBG_DEBUG.log("Can't create backup directory: '" + backupPath + "' because: '" + e.getMessage() + "'");
				// A backup folder that cannot be created disables the backup instead of failing
				// the import.
				backupPath = null;
			}
		}
		//
		// Check backup dir used as source of schemas for import
		//
		String useBackupDirStr = miscPrms.getValue("-restore.dir");
		Path useBackupDir = null;
		if (useBackupDirStr != null && !useBackupDirStr.isEmpty())
		{
			useBackupDir = Paths.get(useBackupDirStr);
			// An invalid restore path is ignored, and schemas are then read through the client
			// without it.
			if (!useBackupDir.toFile().exists() || !useBackupDir.toFile().isDirectory())
			{
				BLIB.DBG_DEBUG.log("This restore path: '" + useBackupDir + "' does not exist or is not a directory");
				useBackupDir = null;
			}
		}

		try
		{
			//
			// Retrieve schemas into temp dir
			//
			File tmpDir = retrieveSchemas(url, topicsPattern, backupPath, useBackupDir);

			//
			// prepare available services
			//
			this.manager = manager;

			if (miscPrms.contains("-cache.clear"))
			{
				MIMBCache.setResetXmiCache(true);
			}

			//
			// init bridge's objects
			//
			cache = new MIMBCache("KafkaSchemaRegistryImportBridge",
									SchemaRegistryRestClient.cleanWinPath(url),
									8, 0);
			importOptions = new ImportOptions();
			// Inject to misc translation of tmp path URI to Kafka.schemaRegistry URI, this way path can be restored on dependencies calculations.
			String newMiscPrm = " -subst \"'" + SchemaRegistryRestClient.cleanWinPath(url) + "' '" + tmpDir.getCanonicalPath() + "'\" " + miscPrm;
			BLIB.DBG_DEBUG.log("lclMisc: " + newMiscPrm);
			// The injected pair is placed before the user's options: -subst "'<cleaned url>'
			// '<canonical temp path>'" followed by the original misc text.
			importOptions.setMiscellaneous(newMiscPrm);
			importOptions.setFolderRootPath(tmpDir.getAbsolutePath());
			importOptions.setPartitionsFilter("");
			setHadoopConfigFromMisc(importOptions);
			// Runs after the misc string containing the injected -subst has been set.
			importOptions.calculateSubstitutes();
			// build directory structure
			directoryBuilder = new DirectoryStructureBuilder(getCacheManager(), generateMetadataOrigin(), importOptions.getRootElementName(),
					importOptions);

			// The processor receives the same misc string, with the injected -subst, as the import
			// options.
			FileSystemProcessor processor = new FileSystemProcessor(InetAddress.getLocalHost().getHostName(), newMiscPrm, logger, this);
			filesIterator = new FilesIterator(processor, directoryBuilder, importOptions, getHadoopConfiguration());

			// process
			filesIterator.iterate(importOptions.getRootFolderPath());

			// perform an additional partition merging step
			mergePartitions();

			// compose ready model
			directoryBuilder.buildFakeRootFolder();

			MIRDirectoryStructureModel directoryStructure = this.directoryBuilder.getDirectory();
			MIRMetadataOrigin meta = directoryStructure.getMetadataOrigin();
			if (meta != null)
			{
				// The profile id is set only when the directory carries a metadata origin.
				meta.setProfileId(ProfileIds.KAFKASCHEMAREGISTRY__KAFKASCHEMAREGISTRY);
			}

			// collect store content objects
			ObjectCollector collector = new ObjectCollector(new short[] { MIRElementType.STORE_CONTENT });
			directoryStructure.depthTraversal(collector);
			Set<MIRStoreContent> hsStoreContent = (Set<MIRStoreContent>) collector.getObjects();

			for (MIRStoreContent smc : hsStoreContent)
			{
				MIRModel mirModel = smc.getModel();
				if (mirModel != null)
				{
					// Each model is saved before the directory structure, which is saved last.
					this.manager.saveModel(smc);
					// delete the model once it is saved
					mirModel = smc.getModel();
					if (mirModel != null)
					{
						mirModel.delete();
					}
				}
			} // for
			this.manager.saveDirectoryStructure(directoryStructure);

			return this.directoryBuilder.getDirectory();
		}
		catch (Exception e)
		{
			// Every failure, including an unreachable registry, reaches the caller as a
			// MIRException.
			throw new MIRException(e);
		}
	}

	/**
	 * @return The simplest configuration structure.
	 */
	public Configuration getHadoopConfiguration()
	{
		// A new default Configuration is built on each call, and nothing from the options goes
		// into it.
		Configuration result = new Configuration();
		return result;
	}

	/**
	 * Performs test for connection to Kafka Schema Registry.
	 * Doesn't perform anything except getting list of subjects.
	 * It is OK if received list is empty.
	 * If connection failed - exception is generated.
	 *
	 * @param options - to be used for test during getting subject list
	 * @return true/false - test result.
	 * @throws MIRException
	 */
	public boolean test(BridgeOptions options) throws MIRException
	{
		Logger.getRootLogger().setLevel(Level.OFF);
		String url = options.getValue(MBI_KAFKA.PRM_SCHEMA_REGISTRY_URL, true).trim();
		try
		{
			SchemaRegistryRestClient client = new SchemaRegistryRestClient(url, null, null);
			client.getSubjects();
		}
		catch (Exception e)
		{
			throw new MIRException(e.getMessage(), e);
		}
		return true;
	}

	/**
	 * Browse provided options, but not perform any import.
	 * Method is used in Custom Import input parameters definition
	 * for calculation of ID field value on subjects list (id based) basis
	 *
	 * @param options Options used for browsing
	 */
	public MIRDirectoryStructureModel browse(String profileName, BridgeOptions options) throws MIRException
	{
		Logger.getRootLogger().setLevel(Level.OFF);
		String url = options.getValue(MBI_KAFKA.PRM_SCHEMA_REGISTRY_URL, true).trim();
		MIRDirectoryStructureModel target = new MIRDirectoryStructureModel();
		target.addMetadataOrigin(generateMetadataOrigin());
		target.setName(url);
		target.setImportDate(MIRDate.getCurrentDate());
		try
		{
			SchemaRegistryRestClient client = new SchemaRegistryRestClient(url, null, null);
			String subjects[] = client.getSubjects();
			for (String subj : subjects)
			{
				if (subj != null)
				{
					// Strip the "-value" suffix from the subject name
					String subjField = subj;
					if (subjField.endsWith("-value"))
					{
						subjField = subjField.substring(0, subjField.length() - "-value".length());
					}
					MIRFolder folder = new MIRFolder();
					folder.setName(subjField);
					// The display name drops "-value" while the native id keeps the full subject,
					// e.g. name "orders", id "orders-value". No pattern or space filter is applied
					// here, so subjects that run() skips are listed too.
					folder.setNativeId(subj);
					target.addFolderContent(folder);
				}
			}
		}
		catch (Exception e)
		{
			throw new MIRException(e.getMessage(), e);
		}
		return target;
	}

	/**
	 * @return the importOptions
	 */
	@Override
	protected ImportOptions getOptions()
	{
		// Null until run() has set the options.
		return importOptions;
	}
}
