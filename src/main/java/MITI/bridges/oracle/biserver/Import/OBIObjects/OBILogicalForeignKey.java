/*
 * Holds a logical foreign key: its column ids as written, the columns resolved from them, the
 * referenced key and table, and the outer-join flags.
 */
package MITI.bridges.oracle.biserver.Import.OBIObjects;

import java.util.ArrayList;

/**
 * A foreign key of a logical table.
 */
public class OBILogicalForeignKey extends OBIObject
{
	public ArrayList<OBILogicalColumn> columns = new ArrayList<OBILogicalColumn>();
	public ArrayList<String> columnsIds = new ArrayList<String>();
	public OBILogicalKey key = null;
	/**
	 * The REFERENCES value as the UDML parser reads it, or "" when absent.
	 */
	public String keyReference = "";
	public boolean leftOuter = false;
	public boolean rightOuter = false;
	public OBILogicalTable table = null;

	public OBILogicalForeignKey(String id, String name)
	{
		super(id, name);
	}
}
