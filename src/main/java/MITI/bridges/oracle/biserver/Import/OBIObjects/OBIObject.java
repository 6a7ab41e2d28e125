package MITI.bridges.oracle.biserver.Import.OBIObjects;

import MITI.sdk.MIRObject;

/**
 * An object of a BI Server repository as its file declares it: its id, its parent, its name and
 * description, and the MIR object the import makes of it.
 */
public class OBIObject
{
	/** The kinds of objects that the import looks up by id and reports when missing. */
	public enum OBI_OBJECT_TYPE
	{
		OBI_AGGREGATE_RULE("Aggregation rule"), OBI_COLUMN("Physical column"), OBI_DATABASE("Database"),
		OBI_DIMENSION("Logical dimension"), OBI_ENTITY_FOLDER("Presentation table"), OBI_FOLDER_ATTRIBUTE("Presentation column"),
		OBI_LEVEL("Logical level"), OBI_LOGICAL_COLUMN("Logical column"), OBI_LOGICAL_KEY("Logical key"),
		OBI_LOGICAL_TABLE("Logical table"), OBI_LOGICAL_TABLE_SOURCE("Logical table source"),
		OBI_PRESENTATION_LEVEL("Presentation level"), OBI_ROLE("Role"), OBI_TABLE("Physical table"), OBI_TABLE_KEY("Physical key"),
		OBI_VARIABLE("Variable");

		private final String typeName;

		OBI_OBJECT_TYPE(String typeName)
		{
			this.typeName = typeName;
		}
	}

	/** The id of the object: its qualified name in a UDML file, its id attribute in an XML one. */
	public OBIObjectID id;
	/** The qualified name ("Database"."Schema"."Table") of the object. */
	public OBIObjectID qualifiedNameId;
	/** The id of the parent object when the file names it, else "" (the parent is read from the id). */
	public String parentId = "";
	public String name = "";
	public String desc = "";
	/** The other names (aliases) of a presentation object. */
	public OBIAliases aliases = new OBIAliases();
	public MIRObject mirObject = null;

	public OBIObject(String id, String name)
	{
		this.id = new OBIObjectID(id);
		this.qualifiedNameId = new OBIObjectID(id);
		this.name = name;
	}

	public static String getObiObjectTypeName(OBI_OBJECT_TYPE type)
	{
		return type.typeName;
	}

	/**
	 * The object as messages name it: its kind, name and id.
	 */
	public String getObjectContext()
	{
		return getClass().getSimpleName().replaceFirst("^OBI", "") + " '" + name + "' (" + id.id + ")";
	}
}
