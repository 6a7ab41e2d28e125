package MITI.bridges.oracle.biserver.Import.OBIObjects;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A logical table of a business model.
 */
public class OBILogicalTable extends OBIObject
{
	public ArrayList<OBILogicalColumn> columns = new ArrayList<OBILogicalColumn>();
	/** The position of each column, by id. */
	public HashMap<String, Integer> columnPositions = new HashMap<String, Integer>();
	/** Its logical table sources. */
	public ArrayList<String> sourceIds = new ArrayList<String>();
	public OBISubjectArea subjectArea = null;
	public int x = 0;
	public int y = 0;

	public OBILogicalTable(String id, String name)
	{
		super(id, name);
	}
}
