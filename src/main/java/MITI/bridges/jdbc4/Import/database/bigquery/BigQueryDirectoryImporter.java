/*
 * Builds a directory structure model of BigQuery projects as catalogs and their data sets as
 * schemas. Catalog and data set names are read live from the database, replayed from a backup, or
 * read live while being saved to a backup. Without the catalog-based flag, each catalog becomes a
 * folder with one node per schema. With the flag and locations set, proccessCatalog builds one
 * catalog node per location and merges the models of the later locations into the first. The
 * shared options get the current catalog and schema set before each node is built, so the order of
 * these calls matters.
 */
package MITI.bridges.jdbc4.Import.database.bigquery;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRConnectionSummarizer;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.cache.MIMBCache;
import MITI.bridges.jdbc4.Import.backup.BackupStreamReader;
import MITI.bridges.jdbc4.Import.backup.BackupStreamWriter;
import MITI.bridges.jdbc4.Import.database.bigquery.backup.BigQueryStreamWriter;
import MITI.bridges.jdbc4.Import.database.bigquery.metadata.BigQueryDatabaseImporter;
import MITI.bridges.jdbc4.Import.database.bigquery.mimb.GoogleBQImportOptions;
import MITI.bridges.jdbc4.Import.database.bigquery.mir.BigQueryMultiModelProcessor;
import MITI.bridges.jdbc4.Import.database.metadata.DatabaseImporter;
import MITI.bridges.jdbc4.Import.database.metadata.StreamingLoader;
import MITI.bridges.jdbc4.Import.database.mimb.ImportOptions;
import MITI.bridges.jdbc4.Import.database.mir.ModelProcessor;
import MITI.bridges.jdbc4.Import.database.multimodel.CatalogBasedDirectoryImporter;
import MITI.bridges.jdbc4.Import.database.objects.Catalog;
import MITI.messages.MIRJdbcCommon.MBI_JDBC4;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRPropertyElementTypeScope;
import MITI.sdk.MIRPropertyType;
import MITI.sdk.MIRPropertyValue;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRType;
import MITI.sdk.mix.MIRMixManager;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class BigQueryDirectoryImporter extends CatalogBasedDirectoryImporter {

	@Override
	protected ModelProcessor getMultiModelProcessor(ImportOptions importOptions) {
		return new BigQueryMultiModelProcessor(importOptions);
	}

	@Override
	protected Set<String> loadDatabaseElements(MIRMixManager mix, MIMBCache cache, MIRDirectoryStructureModel model, StreamingLoader loader) throws MIRException {
		// Null or empty locations mean no per-location handling: schemas are listed once per
		// catalog, or one catalog node is built.
		Set<String> locations = ((GoogleBQImportOptions)options).getLocations();
		MIRStoreContent content = null;
		Set<String> buildContentsId = new LinkedHashSet<String>();
		BLIB.DBG_DEBUG.log("Building catalog based directory structure model");
		Set<String> catalogs = null;
		// A backup writer saves the catalog names taken from the options, so that a later replay
		// by a backup reader processes the same list. The LinkedHashSet keeps their order and
		// drops duplicates.
		if (loader instanceof BackupStreamWriter) {
			// the backup writer records the catalog names
			catalogs = new LinkedHashSet<String>();
			catalogs.addAll(options.getCatalogs());
			((BackupStreamWriter)loader).saveCatalogNames(catalogs);
			
		} else 	if (loader instanceof BackupStreamReader){
			catalogs = new LinkedHashSet<String>();
			catalogs.addAll(((BackupStreamReader)loader).loadCatalogNames());
		} else {
			catalogs = new LinkedHashSet<String>();
			catalogs.addAll(options.getCatalogs());
		}
		for (String catalog : catalogs) {
			options.setCatalog(catalog);
			// A failure in one catalog is logged and the loop goes on with the next catalog, so
			// one bad project does not stop the others.
			try {
				BLIB.DBG_DEBUG.log("Processing CATALOG " + catalog);
				if (!options.isCatalogBasedFlag()) {
					StreamingLoader catLoader = loader.subLoader("", catalog);
					Catalog cat = bridge.getCurrentCatalog(catalog, catLoader);
					MIRFolder mirCatalogFolder = (MIRFolder) model.getFolderContent(catalog);
					// The folder is created only when the model has none with this name, so an
					// existing catalog folder is reused.
					if (mirCatalogFolder == null) {
						mirCatalogFolder = new MIRFolder();
						mirCatalogFolder.setName(catalog);
						String catDescription = loader.getDescription();
						mirCatalogFolder.setDescription(catDescription);
						mirCatalogFolder.setNativeType("CATALOG");
						model.addFolderContent(mirCatalogFolder);
					}
					// When replaying a backup, the saved schema names are used whether or not
					// locations are set. A null or empty list builds no schema nodes.
					if (catLoader instanceof BackupStreamReader) {
						Set<String> locationSchemas = new LinkedHashSet<String>();
						List<String> ll = ((BackupStreamReader) catLoader).loadSchemaNames();
						if (ll != null && !ll.isEmpty()) {
							locationSchemas.addAll(ll);
						}
						proccessSchemas(mix, cache, catLoader, buildContentsId, catalog, cat, mirCatalogFolder, locationSchemas);
					 } else {
							if (locations == null || locations.size()==0) {
								Set<String> locationSchemas = new LinkedHashSet<String>();
								if (catLoader instanceof BackupStreamWriter) {
									
									BackupStreamWriter sw = (BackupStreamWriter) catLoader;
									// The writer lists the names through its root loader, then
									// saves them so that a replay finds the same list.
									Set<String> schemaNames = getSchemaNames(catalog, (DatabaseImporter) sw.getRootLoader());
									locationSchemas.addAll(schemaNames);
									sw.saveSchemaNames(locationSchemas);	
									
								} else 	if (catLoader instanceof BackupStreamReader) {
									List<String> ll = ((BackupStreamReader) catLoader).loadSchemaNames();
									if (ll != null && !ll.isEmpty()) {
										locationSchemas.addAll(ll);
									}
								} else {
									Set<String> schemaNames = getSchemaNames(catalog, (DatabaseImporter) catLoader);
									locationSchemas.addAll(schemaNames);
								}
								proccessSchemas(mix, cache, catLoader, buildContentsId, catalog, cat, mirCatalogFolder, locationSchemas);
							} else {
								BackupStreamWriter sw = null;
								Set<String> allLocationSchemas = new LinkedHashSet<String>();
								// catLoader is reassigned to the sub-loader of each location in
								// turn, and the schemas of that location are processed before the
								// next one.
								for (String location : locations) {
									if (catLoader instanceof BigQueryDatabaseImporter) {
										catLoader = ((BigQueryDatabaseImporter)catLoader).subLoaderLocation(location);
									}
									Set<String> locationSchemas = new LinkedHashSet<String>();
									if (catLoader instanceof BackupStreamWriter) {
										sw  = (BackupStreamWriter) catLoader;
										Set<String> schemaNames = getSchemaNames(catalog, (DatabaseImporter)((BigQueryDatabaseImporter) sw.getRootLoader()).subLoaderLocation(location));
										locationSchemas.addAll(schemaNames);
										// allLocationSchemas gathers the names of all locations,
										// and they are saved once after the loop. For example,
										// locations EU and US with data sets a and b give the
										// saved list [a, b].
										allLocationSchemas.addAll(schemaNames);
									} else {
										Set<String> schemaNames = getSchemaNames(catalog, (DatabaseImporter) catLoader);
										locationSchemas.addAll(schemaNames);
									}
									proccessSchemas(mix, cache, catLoader, buildContentsId, catalog, cat, mirCatalogFolder, locationSchemas);
							    }
							if (sw != null) {
								sw.saveSchemaNames(allLocationSchemas);
							}
							
						}
					}
				} else {
					Catalog cat = bridge.getCurrentCatalog(catalog, loader);
					// The content returned by the previous catalog's call is passed into the next
					// call. proccessCatalog returns it unchanged when there are no locations.
					content =  proccessCatalog(mix, cache, model, loader, locations, content, cat, catalog);
				}
			} catch (Exception e) {
				
				MBI_JDBC4.ERR_MODEL_LOADING.log(e, new Object[] { catalog, e.getMessage() });
			}
		}
		return buildContentsId;
	}
	
	/**
	 * Builds one catalog node per location, then merges the models of the later nodes into the
	 * first node's model. It then drops placeholder data packages, summarizes connections, saves
	 * the result and unloads the model. It returns the first location's content, or the passed-in
	 * content when there are no locations.
	 */
	private MIRStoreContent  proccessCatalog(MIRMixManager mix, MIMBCache cache, MIRDirectoryStructureModel model, StreamingLoader loader, Set<String> projIds, MIRStoreContent content, Catalog cat, String catalog) throws MIRException {
		MIRObject parent;
		StreamingLoader catLoader;
		List<MIRStoreContent>contents = new ArrayList<MIRStoreContent>();
		if (projIds != null && projIds.size() != 0) {
			// the first location keeps the catalog name, the others get the location appended
			int count = 0;
			for (String projId : projIds) {
				String prefixedCatalog = catalog;
				// For example, catalog p1 with locations EU and US builds nodes p1 and p1||US, and
				// the US sub-loader gets the key p1||US.
				if (count > 0) {
					prefixedCatalog = catalog + "||" + projId;
				}
				// The live importer switches by the location alone. The stream writer and any
				// other loader are keyed by catalog||location.
				if (loader instanceof BigQueryDatabaseImporter) {
					catLoader = ((BigQueryDatabaseImporter)loader).subLoaderLocation(projId);
				} else if (loader instanceof BigQueryStreamWriter) {
					catLoader = ((BigQueryStreamWriter)loader).subLoaderLocation(catalog + "||" + projId);
				} else {
					catLoader = loader.subLoader("", catalog + "||" + projId);
				}
				mi.createDirectoryStructureNode(mix, cache, model, cat, prefixedCatalog, "CATALOG", catLoader);
				parent = model.getFolderContent(prefixedCatalog);
				MIRFolder pf =((MIRFolder)parent);
				// The new content is looked up inside a folder of the same name, one level below
				// the model.
				parent = pf.getFolderContent(prefixedCatalog);
				// The first location's content is the merge target, and the contents of all other
				// locations are collected for merging.
				if (count == 0) {
					content =(MIRStoreContent) parent;
				}else {
					contents.add((MIRStoreContent) parent);
				}
				count += 1;
			}	
		} else {
			catLoader = loader.subLoader("", catalog);
			mi.createDirectoryStructureNode(mix, cache, model, cat, catalog, "CATALOG", catLoader);
		}

		// merge the models of the other locations into the first one
		if (content != null && contents.size() >0) {
			try {
				MIRStoreModel mainModel = (MIRStoreModel) mix.loadModel(content);
				for (MIRStoreContent single: contents) {
					if (single != null) {
						MIRStoreModel singleStoreModel = (MIRStoreModel)single.getModel();
						if (singleStoreModel == null) {
							// A model that is not in memory is loaded before copying.
							singleStoreModel = (MIRStoreModel)mix.loadModel(single);
						}
						copyModel(mix, mainModel, singleStoreModel);
					}
				}
				//cleanup empty schemas
				List<MIRDataPackage>dps = new ArrayList<MIRDataPackage>(mainModel.getDataPackages());
				for (MIRDataPackage dp: dps) {
					if (dp.getName().equals("||empty_schema||")) {
						dp.removeStoreModel();
					}
				}
				// After the save, the model is detached from its content and deleted, and the
				// content node stays in the directory model.
				MIRConnectionSummarizer.summarizeConnections(mainModel, null, true);
				mix.saveModel(content);
				content.removeModel();
				mainModel.delete();
				
			} catch (Exception e) {
				String toLog = content.getNativeId();
				if (content != null) {
					MIRModel model1 = content.getModel();
					if (model1!=null) {
						content.removeModel();
						model1.delete();
					}
					content.delete();
					StringBuilder errMessage = new StringBuilder();
					String d = e.getMessage();
					if (d!=null && !d.trim().isEmpty()) {
						errMessage.append(d);
					} else {
						errMessage.append(e.toString());
					}
					int len = e.getStackTrace().length;
					for (int i = 0; i < len && i < 3; i++) {
						StackTraceElement el = e.getStackTrace()[i];
						errMessage.append("|"+el.getFileName().replace(".java", ".")+el.getMethodName()+"-"+el.getLineNumber());
					}
					
					BLIB.DBG_DEBUG.log("Failed to copy model to " + toLog);
					MBI_JDBC4.ERR_MODEL_LOADING.log(new Object[] { toLog, errMessage.toString() });
				}
			}
		}
		return content;
	}
	/**
	 * For each schema, proccessSchemas sets it on the shared options and builds its node under the
	 * catalog folder with a schema sub-loader. It records the key catalog, then U+2028, then
	 * schema in buildContentsId, where a duplicate key collapses.
	 */
	private void proccessSchemas(MIRMixManager mix, MIMBCache cache,
								 StreamingLoader loader, Set<String> buildContentsId,
								 String catalog, Catalog cat, MIRFolder mirCatalogFolder,
								 Set<String> schemas) throws MIRException {
		
		for (String shmName : schemas) {
			options.setSchema(shmName);
			StreamingLoader schemaLoader = loader.subLoader(shmName, "");
			BLIB.DBG_DEBUG.log("Processing schema " + shmName);
			mi.createDirectoryStructureNode(mix, cache, cat, mirCatalogFolder, shmName,
					"schema", schemaLoader);
			buildContentsId.add(catalog + "\u2028" + shmName);
		}
	}
	/**
	 * Moves the contents of singleModel into baseModel, then deletes singleModel, its content, its
	 * folder if that is left empty, and its file on disk. Data packages named ||empty_schema|| are
	 * not moved and go with the deleted model.
	 */
	private void  copyModel (MIRMixManager mix, MIRStoreModel baseModel, MIRStoreModel singleModel) throws MIRException {
		List<MIRDataPackage>dps = new ArrayList<MIRDataPackage>(singleModel.getDataPackages());
		for (MIRDataPackage dp: dps) {
			if (!dp.getName().equals("||empty_schema||")) {
				dp.removeStoreModel();
				baseModel.addDataPackage(dp);
			}
		}
		
		List<MIRPropertyElementTypeScope>propertyElementTypeScopes = new ArrayList<MIRPropertyElementTypeScope>(singleModel.getPropertyElementTypeScopes());
		for (MIRPropertyElementTypeScope ptel: propertyElementTypeScopes) {
			// Scopes merge by name. A scope missing from baseModel moves whole. An existing scope
			// receives only its missing property types. For a type that exists in both, each value
			// is re-pointed to baseModel's type, so no duplicate property type is added.
			MIRPropertyElementTypeScope foundPTEL = baseModel.getPropertyElementTypeScope(ptel.getName());
			if (foundPTEL == null) {
				ptel.removeModel();
				baseModel.addPropertyElementTypeScope(ptel);
			} else {
				List<MIRPropertyType> pts = new ArrayList<MIRPropertyType>(ptel.getPropertyTypes());
				for (MIRPropertyType pt: pts) {
					MIRPropertyType foundPT = foundPTEL.getPropertyType(pt.getName());
					if (foundPT == null) {
						pt.removePropertyElementTypeScope();
						foundPTEL.addPropertyType(pt);
					} else {
						List<MIRPropertyValue> pvs = new ArrayList<MIRPropertyValue>(pt.getInstanciatedPropertyValues());
						for (MIRPropertyValue pv: pvs) {
							pv.removePropertyType();
							pv.addPropertyType(foundPT);
						}
					}
				}
			}
		}
		
		
		List<MIRDesignPackage>designPackages = new ArrayList<MIRDesignPackage>(singleModel.getDesignPackages());
		for (MIRDesignPackage dp: designPackages) {
			dp.removeStoreModel();
			baseModel.addDesignPackage(dp);
		}
		List<MIRType> types = new ArrayList<MIRType>(singleModel.getTypes());
		for (MIRType t: types) {
			t.removeModel();
			baseModel.addType(t);
		}
		List<MIRStoreConnection> conns = new ArrayList<MIRStoreConnection>(singleModel.getStoreConnections());
		for (MIRStoreConnection c: conns) {
			c.removeModel();
			baseModel.addStoreConnection(c);
		}
		// Types are factorized on baseModel only after the types of this model have all been moved
		// in.
		MIRTypeLib.factorizeTypes(baseModel, false, true);

		MIRStoreContent singleContent = (MIRStoreContent) singleModel.getContent();
		singleContent.removeModel();
		singleModel.delete();
		MIRObject par = singleContent.getParent();
		singleContent.delete();
		// The parent folder is deleted only if the content was its last entry, such as the folder
		// around p1||US.
		if (par != null && par instanceof MIRFolder) {
			if (((MIRFolder)par).getFolderContentCount() == 0) {
				par.delete();
			}
		}
		// The file is removed from disk after the content and its model are deleted.
		File mirc = mix.getFile(singleContent);
		if (mirc != null && mirc.exists()) {
			mirc.delete();
		}
	}
	
	/**
	 * Does nothing when the requested location is already the current one. Otherwise it sets the
	 * location on a live BigQuery importer and reloads the loader's properties.
	 */
	protected void resetLocation(StreamingLoader loader, String location) throws MIRException {
		String currentLocation = ((GoogleBQImportOptions)options).getCurrentLocation();
		if (currentLocation != null && currentLocation.equals(location)) {
			return;
		}
		BLIB.DBG_DEBUG.log("Resetting location from '"+((GoogleBQImportOptions)options).getCurrentLocation()+"' to '"+location+"'");
		if (loader instanceof BigQueryDatabaseImporter) {
			((BigQueryDatabaseImporter)loader).setLocation(location);
		}
		((DatabaseImporter) loader).loadProperties();
	}
}
