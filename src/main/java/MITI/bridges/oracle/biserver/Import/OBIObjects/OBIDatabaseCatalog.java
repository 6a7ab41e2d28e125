/*
 * Links a physical catalog to its database and to the design package that stands for it. Both
 * start null.
 */
package MITI.bridges.oracle.biserver.Import.OBIObjects;

import MITI.sdk.MIRDesignPackage;

/**
 * A physical catalog of a database.
 */
public class OBIDatabaseCatalog extends OBIObject
{
	public OBIDatabase obiDatabase = null;
	public MIRDesignPackage pkg = null;

	public OBIDatabaseCatalog(String id, String name)
	{
		super(id, name);
	}
}
