package MITI.ddl.util;

import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRStoreModel;

import java.util.Map;

/**
 * Builds one store model per catalog (database) of a database that is not schema-based, holding
 * its schemas; the catalog of a name without one is the default database, else the import's.
 */
public class DdlParserObserverMultiModelCatalog extends DdlParserObserverMultiModel {

	private final String defaultDatabase;

	public DdlParserObserverMultiModelCatalog(String systemType, byte systemCase, int systemMajorVersion, String defaultDatabase,
			String importObjectName, DdlFilterMatcher schemasMatcher, DdlFilterMatcher tablesMatcher, String defaultSchemaName) {
		super(systemType, systemCase, systemMajorVersion, importObjectName, schemasMatcher, tablesMatcher, defaultSchemaName);
		this.defaultDatabase = defaultDatabase == null || defaultDatabase.isEmpty() ? this.importObjectName : defaultDatabase;
	}

	private String getCatalogName(String[] nameParts) {
		return nameParts.length > 2 ? nameParts[nameParts.length - 3] : defaultDatabase;
	}

	private MIRStoreModel getCatalogModel(String catalog) {
		for (Map.Entry<String, MIRStoreModel> entry : getStoreModels().entrySet())
			if (isSchemaBased() ? entry.getKey().equals(catalog) : entry.getKey().equalsIgnoreCase(catalog))
				return entry.getValue();
		return null;
	}

	@Override
	protected MIRDataPackage findSchema(String[] nameParts) {
		MIRStoreModel model = getCatalogModel(getCatalogName(nameParts));
		String schema = getSchemaName(nameParts);
		if (model != null)
			for (MIRDataPackage dp : model.getDataPackages())
				if (dp.getName().equalsIgnoreCase(schema))
					return dp;
		return null;
	}

	/**
	 * The schema in the model of its catalog (made with a package named by the catalog, left
	 * empty).
	 */
	@Override
	protected MIRDataPackage getOrCreateSchema(String[] nameParts) {
		MIRDataPackage dp = findSchema(nameParts);
		if (dp == null) {
			getOrCreateSchema(getCatalogName(nameParts));
			dp = findSchema(nameParts);
		}
		if (dp == null) {
			dp = new MIRDatabaseSchema();
			dp.setName(getSchemaName(nameParts));
			currentModel.addDataPackage(dp);
		}
		currentModel = dp.getStoreModel();
		if (nameParts.length < 2 && defaultSchema == null)
			defaultSchema = dp;
		return dp;
	}
}
