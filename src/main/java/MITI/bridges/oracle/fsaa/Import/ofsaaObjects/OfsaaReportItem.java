/*
 * Holds one reporting element's name, description, code and folder, each field tagged with the XML
 * attribute it is filled from; only name and description have getters here.
 */
package MITI.bridges.oracle.fsaa.Import.ofsaaObjects;

public class OfsaaReportItem extends BaseOfsaaObject implements IOfsaaNamedObject {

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
}
