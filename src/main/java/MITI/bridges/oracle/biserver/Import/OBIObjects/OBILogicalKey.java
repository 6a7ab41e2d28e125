/*
 * Holds a logical key: its column ids as written, the columns resolved from them, whether it is
 * primary, and its table.
 */
package MITI.bridges.oracle.biserver.Import.OBIObjects;

import java.util.ArrayList;

/**
 * A key of a logical table.
 */
public class OBILogicalKey extends OBIObject
{
	public ArrayList<OBILogicalColumn> columns = new ArrayList<OBILogicalColumn>();
	/**
	 * The UDML parser fills this from the COLUMNS list.
	 */
	public ArrayList<String> columnsIds = new ArrayList<String>();
	public boolean isPrimary = false;
	public OBILogicalTable table = null;

	public OBILogicalKey(String id, String name)
	{
		super(id, name);
	}
}
