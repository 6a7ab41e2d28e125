/*
 * Holds one view's name, description, code and folder, each tagged with the XML attribute it is
 * filled from; name, description and code have getters while folder has none.
 */
package MITI.bridges.oracle.fsaa.Import.ofsaaObjects;

public class OfsaaView extends BaseOfsaaObject implements IOfsaaNamedObject {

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
		return this.name;
	}

	public String getDescription() {
		return this.description;
	}

	public String getCode() {
		return this.code;
	}
}
