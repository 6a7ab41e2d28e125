package MITI.bridges.oracle.fsaa.Import.ofsaaObjects;

/**
 * An external data source (EDS): a database or the directory of the files that external data
 * descriptors read.
 */
public class OfsaaExternalDataSource extends BaseOfsaaObject implements IOfsaaNamedObject {
	@OfsaaAttributeAnnotation(attributeName = "name")
	String name;
	@OfsaaAttributeAnnotation(attributeName = "description")
	String description;
	/** File or RDBMS. */
	@OfsaaAttributeAnnotation(attributeName = "sourceType")
	String sourceType;
	@OfsaaAttributeAnnotation(attributeName = "connection")
	String connection;
	@OfsaaAttributeAnnotation(attributeName = "schema")
	String schema;

	@Override
	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public boolean isFile() {
		return sourceType.equalsIgnoreCase("File");
	}

	public String getConnection() {
		return connection;
	}

	public String getSchema() {
		return schema;
	}
}
