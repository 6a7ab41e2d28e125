/*
 * Links a presentation column to its logical column. The link is kept both as an id (empty by
 * default) and as an object (null until set).
 */
package MITI.bridges.oracle.biserver.Import.OBIObjects;

/**
 * A presentation column.
 */
public class OBIFolderAttribute extends OBIObject
{
	public OBILogicalColumn logicalColumn = null;
	public String logicalColumnId = "";

	public OBIFolderAttribute(String id, String name)
	{
		super(id, name);
	}
}
