package MITI.ddl.util;

/**
 * Builds one store model per schema of a schema-based database (Oracle, Teradata, Hive, ...).
 */
public class DdlParserObserverMultiModelSchema extends DdlParserObserverMultiModel {

	public DdlParserObserverMultiModelSchema(String systemType, byte systemCase, int systemMajorVersion, String importObjectName,
			DdlFilterMatcher schemasMatcher, DdlFilterMatcher tablesMatcher, String defaultSchemaName) {
		super(systemType, systemCase, systemMajorVersion, importObjectName, schemasMatcher, tablesMatcher, defaultSchemaName);
	}
}
