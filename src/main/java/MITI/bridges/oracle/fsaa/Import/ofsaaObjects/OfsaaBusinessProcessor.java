/*
 * Business metadata object holding a source expression, code, folder and aggregate-function flag.
 * The flag is kept as text, so createUDPData copies it unchanged as a string property.
 */
package MITI.bridges.oracle.fsaa.Import.ofsaaObjects;

public class OfsaaBusinessProcessor extends BaseOfsaaObject implements IBusinessMetadata {

	@OfsaaAttributeAnnotation(attributeName = "name")
	protected String name;
	
	@OfsaaAttributeAnnotation(attributeName = "description")
	protected String description;
	
	@OfsaaAttributeAnnotation(attributeName = "sourceExpression")
	protected String sourceExpression;

	@OfsaaAttributeAnnotation(attributeName = "code")
	protected String code;

	@OfsaaAttributeAnnotation(attributeName = "folder")
	protected String folder;
	
	@OfsaaAttributeAnnotation(attributeName = "expressionHasAggregateFunction")
	protected String expressionHasAggregateFunction;
	
	public String getName() {
		return name;
	}
	
	public String getDescription() {
		return description;
	}
	
	public String getSourceExpression() {
		return sourceExpression;
	}

	/**
	 * Always reports Decimal, whatever the attributes hold.
	 */
	@Override
	public String getDataType() {
		return "Decimal";
	}
}
