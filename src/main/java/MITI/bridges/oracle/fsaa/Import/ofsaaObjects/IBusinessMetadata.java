/*
 * Named object that also exposes type, data type, id and description.
 */
package MITI.bridges.oracle.fsaa.Import.ofsaaObjects;

public interface IBusinessMetadata extends IOfsaaNamedObject {
	public String getType();
	public String getDataType();
	public String getId();
	public String getDescription();	
}
