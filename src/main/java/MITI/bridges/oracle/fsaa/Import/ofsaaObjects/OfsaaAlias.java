/*
 * Alias object read from name, description, code and folder attributes; createUDPData exports only
 * code and folder as properties.
 */
package MITI.bridges.oracle.fsaa.Import.ofsaaObjects;

public class OfsaaAlias extends BaseOfsaaObject {

	@OfsaaAttributeAnnotation(attributeName = "name")
	protected String name;
	
	@OfsaaAttributeAnnotation(attributeName = "description")
	protected String description;
	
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
