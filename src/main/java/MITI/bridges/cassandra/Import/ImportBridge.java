/*
 * Drives a Cassandra import for the bridge framework in three modes: run builds a model, browse
 * lists keyspaces as folder contents, and test checks that a connection can be opened. Each entry
 * point first calls init to set the bridge name, logger and options. run reads metadata either
 * from a backup file or from a live DatabaseImporter, optionally writing a backup while streaming,
 * and hands the chosen loader to ModelProcessor. Subclasses supply the options parsing, the
 * importer, the path check and the system type.
 */
package MITI.bridges.cassandra.Import;

import MITI.MIRException;
import MITI.bridges.cassandra.Import.backup.BackupStreamReader;
import MITI.bridges.cassandra.Import.backup.BackupStreamWriter;
import MITI.bridges.cassandra.Import.metadata.CassandraStreamingLoader;
import MITI.bridges.cassandra.Import.objects.Schema;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.Browse;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelImport;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIRApacheCassandra.MBI_APCHCASS;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.util.MiscParams;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public abstract class ImportBridge extends JavaBridge implements ModelImport, Browse, ModelTest {

	/**
	 * Static, so it holds the name set by the latest init across all instances.
	 */
	public static String bridgeName = "";
	protected MIRLogger logger = null;
	protected CassandraImportOptions options = null;
	
	private static final String SYSTEM_SCHEMA = "System schema";
	private static final String SCHEMA = "Schema";
	
	
	protected ImportBridge() {
		
	}
	
	
	private void init(BridgeOptions bridgeOptions) throws MIRException {
		
		bridgeName = generateMetadataOrigin().getBridgeName();
		logger = MIRLogger.getLogger();
		options = createOptions(bridgeOptions); 
	}
	

	protected int getDirectoryProfileId() {
		return ProfileIds.CASSANDRA__BROWSING;
	}
	
	
	protected int getModelProfileId() {
		return ProfileIds.CASSANDRA__DATABASE;
	}
	
	
	/**
	 * A restore path takes priority over a live connection, and the options saved in the backup
	 * replace the ones passed in.
	 */
	public MIRStoreModel run(BridgeOptions options) throws MIRException {
		
		
		init(options);
		
		CassandraStreamingLoader metadataLoader = null;
		
		if (this.options.getRestorePath() != null) {
			
			BackupStreamReader bsReader = new BackupStreamReader(this.options, new File(this.options.getRestorePath()));
			
			this.options = createOptions(bsReader.loadOptions());
			bsReader.loadProperties();
			metadataLoader = bsReader;
		}
		else {
		
			DatabaseImporter dbImporter = getDatabaseImporter();
			
			metadataLoader = dbImporter;
			// Metadata is fully loaded and the connection closed before any model is built.
			loadMetadata(dbImporter);
			
			if (this.options.getBackupPath() != null) {
				
				// The writer wraps the importer and becomes the loader, so objects streamed into
				// the model are also written to the backup; the password parameter id is passed to
				// saveOptions alongside the options.
				BackupStreamWriter bsWriter = new BackupStreamWriter(this.options, new File(this.options.getBackupPath()), dbImporter);
				bsWriter.saveOptions(options, Arrays.asList(MBI_APCHCASS.BP_PASSWORD.getParameterId()));
				bsWriter.saveProperties();
				metadataLoader = bsWriter;
			}
		}

		return createModel(metadataLoader);
	}
	
	
	private MIRStoreModel createModel(CassandraStreamingLoader metadataLoader) throws MIRException {

		MIRStoreModel model = new ModelProcessor().importMetadata(this, metadataLoader);
		model.getMetadataOrigin().setProfileId(getModelProfileId());
		
		return model;
	}
	
	
	
	/**
	 * Maps the keyspace option to a loading mode: a named set loads those keyspaces, an empty set
	 * loads all of them, and null, meaning an unknown name, fails.
	 */
	private void loadMetadata(DatabaseImporter dbImporter) throws MIRException {
		
		Set<String> schemaValues = validateSchemaOption(dbImporter);

		if (schemaValues != null && !schemaValues.isEmpty()) {
			dbImporter.loadMetadata(DatabaseImporter.KeyspacesLoadingType.KEYSPACE_USER_SPECIFIED);
		} else if (schemaValues != null && schemaValues.isEmpty()) {
			dbImporter.loadMetadata(DatabaseImporter.KeyspacesLoadingType.KEYSPACE_USER_ALL);
		} else {
			throw new MIRException(MBI_APCHCASS.WRN_WRONG_KEYSPACE_NAME.getMessage());
		}
	}

	
	/**
	 * Splits the option on semicolons and checks the names against the cluster's keyspaces:
	 * 'ks1;ks2' with ks1, ks2 and system present returns {ks1, ks2}, and 'ks1;nope' returns null.
	 * An empty string returns an empty set, and a null option returns null.
	 */
	private Set<String> validateSchemaOption(DatabaseImporter dbImporter) throws MIRException {
		
		String schemaOption = this.options.getSchemas();

		if (null != schemaOption && !schemaOption.isEmpty()) {
			
			String [] options = schemaOption.split(";");
			
			// This call loads schemas in browsing mode before loadMetadata runs.
			Set<String> keyspaceNames = dbImporter.getSchemaNames();
			Set<String> userKeyspaceNames = new HashSet<>(Arrays.asList(options));
	
			if (keyspaceNames.containsAll(userKeyspaceNames)) {
				
				return userKeyspaceNames;
			}		
		} else if (null != schemaOption && schemaOption.isEmpty()) {
			
			return new HashSet<>();
		}

		return null;
	}
	
	
	/**
	 * Connects only when isSchemaParameter accepts the path; otherwise the model has only its
	 * import date and metadata origin, with no name. Each keyspace becomes a content entry whose
	 * native type separates system keyspaces from user ones.
	 */
	public MIRDirectoryStructureModel browse(String path, BridgeOptions options) throws MIRException {
		
		init(options);
		
		Set<String> subNames = new HashSet<>();
		DatabaseImporter dbImporter = null;

		MIRDirectoryStructureModel model = new MIRDirectoryStructureModel();
		model.setImportDate(MIRDate.getCurrentDate());
		
		MIRMetadataOrigin dirMO = generateMetadataOrigin();
		dirMO.setProfileId(getDirectoryProfileId());
		model.addMetadataOrigin(dirMO);
		

		if (isSchemaParameter(path)) {
			
			dbImporter = getDatabaseImporter();
			subNames = dbImporter.getSchemaNames();

			if (subNames != null && !subNames.isEmpty()) {

				model.setName(dbImporter.getDbName());

				for (Schema schema : dbImporter.getSchemas()) {
				
					String schemaName = schema.getName();
					
					if (schema.isSystem()) {
						
						createContent(schemaName, SYSTEM_SCHEMA, model);
					}
					else {
						
						createContent(schemaName, SCHEMA, model);
					}
				}
				
			} else {
			
				MBI_APCHCASS.MSG_SCHEMAS_LIST_LOAD_FAILED.log();
			}
		}

		if(dbImporter != null) {
			
			dbImporter.setDbType(getSystemType());
		}

		return model;
	}
	
	
	/**
	 * The name serves as both the display name and the native id.
	 */
	protected void createContent(String name, String nativeType, MIRDirectoryStructureModel model) {
		
		MIRStoreContent mbObject = new MIRStoreContent();
		mbObject.setName(name);
		mbObject.setNativeId(name);
		mbObject.setNativeType(nativeType);
		
		model.addFolderContent(mbObject);
	}


	/**
	 * Returns false instead of throwing when the importer constructor fails with MIRException;
	 * other exception types still propagate.
	 */
	public boolean test(BridgeOptions options) throws MIRException {
		
		MBI_APCHCASS.MSG_TEST_EXECUTED.log();
		
		init(options);
		
		try {
			// Connecting is the test
			getDatabaseImporter();
			
		} catch (MIRException e) {
			
			MBI_APCHCASS.MSG_CONNECTION_TEST_FAILED.log();
			return false;
		}
		
		return true;
	}
	
	
	protected abstract CassandraImportOptions createOptions(BridgeOptions options) throws MIRException;
	
	protected abstract boolean isSchemaParameter(String path);
	
	protected abstract DatabaseImporter getDatabaseImporter() throws MIRException;
	
	public abstract String getSystemType();
	
	
	/**
	 * Reads the miscellaneous parameter and stores the parsed result on the given import options.
	 */
	public void setMiscellaneous(BridgeOptions options, CassandraImportOptions importOptions)  throws MIRException {
		importOptions.setMiscellaneous(MiscParams.parse(options.getValue(MBI_APCHCASS.BP_MISCELLANEOUS, false)));
	}
}
