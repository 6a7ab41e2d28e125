package MITI.bridges.oracle.biserver.Import.OBIObjects;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A presentation table.
 */
public class OBIEntityFolder extends OBIObject
{
	public ArrayList<String> attributeIds = new ArrayList<String>();
	public OBICatalogFolder catalogFolder = null;
	/** the position of each presentation column, by id */
	public HashMap<String, Integer> columnPositions = new HashMap<String, Integer>();

	public OBIEntityFolder(String id, String name)
	{
		super(id, name);
	}
}
