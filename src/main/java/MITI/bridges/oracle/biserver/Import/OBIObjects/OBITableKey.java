/*
 * Holds a physical key: its column ids as written in the file, the columns resolved from them, and
 * its table.
 */
package MITI.bridges.oracle.biserver.Import.OBIObjects;

import java.util.ArrayList;

/**
 * A key of a physical table.
 */
public class OBITableKey extends OBIObject
{
	/**
	 * The UDML parser fills this from the COLUMNS list.
	 */
	public ArrayList<String> columnIds = new ArrayList<String>();
	public ArrayList<OBIColumn> columns = new ArrayList<OBIColumn>();
	public OBITable table = null;

	public OBITableKey(String id, String name)
	{
		super(id, name);
	}
}
