/*
 * Dashboard object read from name, description, code and folder attributes. Because it implements
 * IOfsaaNamedObject, the reports import names its package after it.
 */
package MITI.bridges.oracle.fsaa.Import.ofsaaObjects;

public class OfsaaDashboard extends BaseOfsaaObject implements IOfsaaNamedObject {
	
	@OfsaaAttributeAnnotation(attributeName = "name")
	String name;
	
	@OfsaaAttributeAnnotation(attributeName = "description")
	String description;
	
	@OfsaaAttributeAnnotation(attributeName = "code")
	protected String code;

	@OfsaaAttributeAnnotation(attributeName = "folder")
	protected String folder;

	public String getName() {
		return name;
	}
	public String getDescription() {
		return description;
	}
}
