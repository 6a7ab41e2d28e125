/*
 * Turns bridge parameters into BigQuery import options, where the listed project ids become
 * catalogs and the first one is the main project. It creates a BigQuery database importer per
 * project and supplies the directory importer and the backup stream writer. It also builds the
 * data set browse list and decides whether schema validation runs, based on locations and the
 * catalog-based and multi-model flags.
 */
package MITI.bridges.jdbc4.Import.database.bigquery;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.DualModelImport;
import MITI.bridges.jdbc4.Import.backup.BackupStreamWriter;
import MITI.bridges.jdbc4.Import.database.bigquery.backup.BigQueryStreamWriter;
import MITI.bridges.jdbc4.Import.database.bigquery.metadata.BigQueryDatabaseImporter;
import MITI.bridges.jdbc4.Import.database.bigquery.mimb.GoogleBQImportOptions;
import MITI.bridges.jdbc4.Import.database.jdbc.JdbcImportBridge;
import MITI.bridges.jdbc4.Import.database.metadata.DatabaseImporter;
import MITI.bridges.jdbc4.Import.database.metadata.StreamingLoader;
import MITI.bridges.jdbc4.Import.database.mimb.ImportOptions;
import MITI.bridges.jdbc4.Import.database.mimb.JdbcImportOptions;
import MITI.bridges.jdbc4.Import.database.multimodel.DirectoryImporterAbstract;
import MITI.bridges.jdbc4.Import.database.objects.Schema;
import MITI.messages.MIRGoogleBigQuery.MBI_GOOG_BQ;
import MITI.messages.MIRJdbcCommon.MBI_JDBC4;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRDirectoryStructureModel;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.stream.Collectors;

public class BigQueryImportBridge extends JdbcImportBridge implements DualModelImport {

	private boolean isPKCS12Certificate(String keyFileName) {
		return keyFileName.endsWith(".p12");
	}
	@Override
	protected ImportOptions createOptions(final BridgeOptions jo) throws MIRException {
		String keyFile = jo.getValue(MBI_GOOG_BQ.BP_KEY_FILE, false);
		// The second argument is true for the client id only when the key file ends in .p12, and
		// it is always true for the project id.
		String email = jo.getValue(MBI_GOOG_BQ.BP_BQ_SERVICE_CLIENT_ID, isPKCS12Certificate(keyFile));
		String projectId = jo.getValue(MBI_GOOG_BQ.BP_PROJECT_ID, true);
		String schema = jo.getValue(MBI_GOOG_BQ.BP_DATASET_ID, false);
		String miscellaneous = jo.getValue(MBI_GOOG_BQ.BP_MISCELLANEOUS, false);
		String locations = jo.getValue(MBI_GOOG_BQ.BP_LOCATIONS, false);
		// Project ids split on commas or semicolons, and the first trimmed entry is the main
		// catalog. For example, "p1; p2,p3" gives catalog p1, catalogs {p1, p2, p3}, and
		// AdditionalProjects "p1, p2,p3". An input such as ";p2" yields an empty first entry and
		// throws.
		String[] projectIds = projectId.split("[,;]");
		String catalog = projectIds[0].trim();
		if (catalog.isEmpty()) {
			throw new MIRException("Wrong project id. Please fix and try again.");
		}
		JdbcImportOptions jio = new GoogleBQImportOptions("com.simba.googlebigquery.jdbc42.DataSource", email, keyFile, catalog, locations);	
		initCommonOptions(jio, jo);
		jio.addDriverOption("AdditionalProjects", projectId.replaceAll(";", ","));
		jio.setCatalogs(Arrays.stream(projectIds)
			                  .map(val -> val.trim())
			                  .collect(Collectors.toCollection(LinkedHashSet::new)));
		
		jio.setCatalogsText(projectId);
		jio.setSchemasText(schema);
		jio.setFilterParameterParser(createFilter(projectId, schema, null));
		jio.setMiscellaneous(miscellaneous);
		// Triggers, keys, public synonyms and sequences are switched off for this import.
		jio.setIsLoadTriggers(false);
		jio.setImportKeys(false);
		jio.setImportPublicSynonyms(false);
		jio.setIsLoadSequences(false);
		return jio;
	}
	@Override
	public Set<String> validateCatalogs(ImportOptions options, DatabaseImporter dbi) throws MIRException {
		
		// Catalogs are not checked against the database and are returned as the options hold them.
		return options.getCatalogs();
	}

	@Override
	public DatabaseImporter getDatabaseImporter(String projId) throws MIRException {
		BLIB.DBG_DEBUG.log("The project was changed to '"+projId+"'");
		((GoogleBQImportOptions)options).resetProjectId(projId);
		printJdbcUrlConstructedLogMessage(options);
		try {
			dbImporter = new BigQueryDatabaseImporter(this, options);
		} catch (IllegalStateException e) {
			// Only the exact message "Cannot create db connection." is mapped to the
			// connection-failed message. Any other IllegalStateException is rethrown with its own
			// message.
			if (e.getMessage().equals("Cannot create db connection.")) {
				throw new MIRException(MBI_GOOG_BQ.MSG_BQ_CONNECTION_FAILED.getMessage());
			}
			throw new MIRException(e.getMessage());
		}
		return dbImporter;
	}
	
	@Override
	protected boolean isSchemaParameter(final String parId) {
		return parId.equals(MBI_GOOG_BQ.BP_DATASET_ID.getParameterId());
	}

	@Override
	protected void buildSchemaBrowse(BridgeOptions options, DatabaseImporter importer, MIRDirectoryStructureModel model)
			throws MIRException {
		Set<String> addValues = new HashSet<>();
		Set<String> schemaNamesForBrowse = ((BigQueryDatabaseImporter) importer).getAllSchemaNamesForBrowse();
		// Browse entries are made only when the importer reports data set names, and the entries
		// themselves come from getSchemas(). System schemas keep their raw name, while all others
		// are quoted.
		if (schemaNamesForBrowse != null && !schemaNamesForBrowse.isEmpty()) {
			for (Schema sch : importer.getSchemas()) {
				String nameSystem  = sch.getName();
				if (sch.isSystem()) {
					createContent(nameSystem, nameSystem, "System schema", model);
				} else {
					nameSystem = quote(nameSystem);
					createContent(nameSystem, nameSystem, "Schema", model);
				}
			}
		} else {
			MBI_JDBC4.MSG_SCHEMAS_LIST_LOAD_FAILED.log();
		}
	}
	
	@Override
	protected DirectoryImporterAbstract getDirectoryImporter(BridgeOptions options, StreamingLoader loader) {
		return new BigQueryDirectoryImporter();
	}
	@Override
	protected BackupStreamWriter getBackupStreamWriter(File backupDir, StreamingLoader bridgeWrapper) {
		return new BigQueryStreamWriter(options, backupDir, bridgeWrapper);
	}
	@Override
	protected void validateSchemas(DatabaseImporter importer) throws MIRException {
		Set<String> locations = ((GoogleBQImportOptions)options).getLocations();
		// With locations, a multi-model that is not catalog-based gathers the schemas of each
		// location itself (BigQueryDirectoryImporter), so the base validation is skipped there.
		// A single model holds the data sets of all the locations: the importer lists those of
		// each location, then the schemas option filters them.
		if (options.isCatalogBasedFlag() || locations == null || locations.size() == 0) {
			super.validateSchemas(importer);
		} else if (!options.isMultiModel()) {
			((BigQueryDatabaseImporter) importer).getAllSchemaNamesForBrowse();
			super.validateSchemas(importer);
		}
	}
}
