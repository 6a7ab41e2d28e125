package MITI.bridges.oracle.biserver.Import.OBIObjects;

import java.util.ArrayList;

/**
 * A display folder of the physical layer.
 */
public class OBIPhysicalDisplayFolder extends OBIObject
{
	public ArrayList<String> tableIds = new ArrayList<String>();

	public OBIPhysicalDisplayFolder(String id, String name)
	{
		super(id, name);
	}
}
