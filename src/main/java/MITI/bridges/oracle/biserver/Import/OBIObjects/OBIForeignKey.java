package MITI.bridges.oracle.biserver.Import.OBIObjects;

import java.util.ArrayList;

/**
 * A foreign key of a physical table.
 */
public class OBIForeignKey extends OBIObject
{
	public ArrayList<String> columnIds = new ArrayList<String>();
	/** the columns, resolved when the file is read */
	public ArrayList<OBIColumn> columns = new ArrayList<OBIColumn>();
	/** the id of the key it references */
	public String keyReference = "";
	public OBITable table = null;

	public OBIForeignKey(String id, String name)
	{
		super(id, name);
	}
}
