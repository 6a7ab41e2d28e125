package MITI.bridges.oracle.biserver.Import.OBIObjects;

import MITI.sdk.MIRDesignPackage;

/**
 * A physical schema of a database or catalog.
 */
public class OBIDatabaseSchema extends OBIObject
{
	public OBIDatabase obiDatabase = null;
	public OBIDatabaseCatalog obiCatalog = null;
	public MIRDesignPackage pkg = null;

	public OBIDatabaseSchema(String id, String name)
	{
		super(id, name);
	}
}
