package MITI.ddl.util;

import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRStoreModel;

import java.util.Map;

/**
 * Builds one store model per schema of each catalog (database) of a database that is not
 * schema-based (SQL Server, PostgreSQL): the models are keyed by "catalog/schema"; the catalog of
 * a name without one is the default database.
 */
public class DdlParserObserverMultiModelSubmodel extends DdlParserObserverMultiModel {

	private static final String SEPARATOR = "/";

	private final String defaultDatabase;

	public DdlParserObserverMultiModelSubmodel(String systemType, byte systemCase, int systemMajorVersion, String defaultDatabase,
			String importObjectName, DdlFilterMatcher schemasMatcher, DdlFilterMatcher tablesMatcher, String defaultSchemaName) {
		super(systemType, systemCase, systemMajorVersion, importObjectName, schemasMatcher, tablesMatcher, defaultSchemaName);
		this.defaultDatabase = defaultDatabase == null ? "" : defaultDatabase;
	}

	/**
	 * The catalog of a model key ("" when it names none).
	 */
	public static String extractCatalogName(String key) {
		int ix = key.indexOf(SEPARATOR);
		return ix < 0 ? "" : key.substring(0, ix);
	}

	/**
	 * The schema of a model key.
	 */
	public static String extractSchemaName(String key) {
		int ix = key.indexOf(SEPARATOR);
		return ix < 0 ? key : key.substring(ix + SEPARATOR.length());
	}

	@Override
	protected String getSchemaKey(String[] nameParts) {
		String catalog = nameParts.length > 2 ? nameParts[nameParts.length - 3] : defaultDatabase;
		return catalog + SEPARATOR + getSchemaName(nameParts);
	}

	/**
	 * The schema of a model key: the package of its model named as the schema.
	 */
	@Override
	protected MIRDataPackage getDataPackage(String key) {
		MIRStoreModel model = getStoreModels().get(key);
		return model == null ? null : model.getDataPackage(extractSchemaName(key));
	}

	@Override
	protected MIRDataPackage getSchemaIgnoreCase(String key) {
		for (Map.Entry<String, MIRStoreModel> entry : getStoreModels().entrySet())
			if (entry.getKey().equalsIgnoreCase(key))
				return entry.getValue().getDataPackage(extractSchemaName(entry.getKey()));
		return null;
	}

	/**
	 * The model of a key is made with a package named by the key, which takes the schema's name.
	 */
	@Override
	protected MIRDataPackage getOrCreateSchema(String key) {
		MIRDataPackage dp = super.getOrCreateSchema(key);
		String schema = extractSchemaName(key);
		if (!dp.getName().equals(schema))
			dp.setName(schema);
		return dp;
	}
}
