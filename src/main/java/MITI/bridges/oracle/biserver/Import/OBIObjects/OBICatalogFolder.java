/*
 * Holds a subject area read from the repository, with the ids of its presentation tables and the
 * model objects attached to it.
 */
package MITI.bridges.oracle.biserver.Import.OBIObjects;

import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIROlapSchema;

import java.util.ArrayList;

/**
 * A presentation catalog (subject area).
 */
public class OBICatalogFolder extends OBIObject
{
	/**
	 * The ids are kept apart from entityFolders, which holds the presentation table objects
	 * themselves.
	 */
	public ArrayList<String> entityFolderIds = new ArrayList<String>();
	public ArrayList<OBIEntityFolder> entityFolders = new ArrayList<OBIEntityFolder>();
	/**
	 * Null until a package is assigned.
	 */
	public MIRDesignPackage pkg = null;
	public ArrayList<MIROlapSchema> subjectAreaAliases = new ArrayList<MIROlapSchema>();

	public OBICatalogFolder(String id, String name)
	{
		super(id, name);
	}
}
