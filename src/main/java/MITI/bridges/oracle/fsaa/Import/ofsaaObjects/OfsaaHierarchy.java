package MITI.bridges.oracle.fsaa.Import.ofsaaObjects;

/**
 * A hierarchy of the business metadata. Its code and folder become user-defined properties.
 */
public class OfsaaHierarchy extends BaseOfsaaObject implements IOfsaaNamedObject {
	@OfsaaAttributeAnnotation(attributeName = "name")
	String name;
	@OfsaaAttributeAnnotation(attributeName = "description")
	String description;
	@OfsaaAttributeAnnotation(attributeName = "code")
	protected String code;
	@OfsaaAttributeAnnotation(attributeName = "folder")
	protected String folder;

	@Override
	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}
}
