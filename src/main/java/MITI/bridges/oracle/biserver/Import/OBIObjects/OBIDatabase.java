package MITI.bridges.oracle.biserver.Import.OBIObjects;

import MITI.sdk.MIRDesignPackage;

/**
 * A physical database of the repository.
 */
public class OBIDatabase extends OBIObject
{
	/** the database type, as the repository names it (Oracle11g, SQLServer2008, ...) */
	public String type = "";
	/** the user of its connection pools */
	public String user = "";
	public MIRDesignPackage pkg = null;

	public OBIDatabase(String id, String name)
	{
		super(id, name);
	}
}
