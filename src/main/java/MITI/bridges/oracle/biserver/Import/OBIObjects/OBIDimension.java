/*
 * Holds a logical dimension: whether it is a time dimension (false by default), the ids of its
 * levels, and its subject area (null until set).
 */
package MITI.bridges.oracle.biserver.Import.OBIObjects;

import java.util.ArrayList;

/**
 * A logical dimension.
 */
public class OBIDimension extends OBIObject
{
	public boolean isTime = false;
	public ArrayList<String> levelIds = new ArrayList<String>();
	public OBISubjectArea subjectArea = null;

	public OBIDimension(String id, String name)
	{
		super(id, name);
	}
}
