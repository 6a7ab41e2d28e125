package MITI.server.services.repository.profiles;

import MITI.sdk.MIRAttributeType;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRMetaClass;
import MITI.sdk.MIRMetaLink;
import MITI.sdk.MIR_Object;

/**
 * The profiles that name the types of the repository's entities, attributes and relationships.
 * The built-in profile is the MIR meta-model: entity types are MIR element types, properties MIR
 * attribute types and relationship types MIR link (association) types. Names of unknown ids are
 * null.
 */
public final class RepositoryProfiles
{
	/**
	 * Id of the built-in MIR profile, the technical and business profile of the models read from
	 * MIX files.
	 */
	public static final int MIR_PROFILE = 1;

	/**
	 * System type of the entities that hold a model (contents).
	 */
	public static final int CONTENT_SYSTEM_TYPE = 6;

	private RepositoryProfiles()
	{
	}

	/**
	 * Loads the built-in profile: builds the MIR meta classes, once, before models are read (in
	 * parallel) against them.
	 */
	public static void loadProfiles()
	{
		MIRMetaClass.getByElementType(MIRElementType.ELEMENT);
	}

	/**
	 * @return the name of the entity type, e.g. "Class", or null
	 */
	public static String getEntityName(int id)
	{
		return isShort(id) ? MIRElementType.getName((short) id) : null;
	}

	/**
	 * @return the system type of the entity type: 6 for contents, else 0
	 */
	public static int getEntitySystemType(int id)
	{
		return isShort(id) && MIR_Object.isInstanceOf((short) id, MIRElementType.CONTENT) ? CONTENT_SYSTEM_TYPE : 0;
	}

	/**
	 * @return the name of the attribute type, e.g. "Physical Name", or null
	 */
	public static String getPropertyName(int id)
	{
		return isShort(id) ? MIRAttributeType.toString((short) id) : null;
	}

	/**
	 * @return the name of the relationship type, e.g. "Feature", or null
	 */
	public static String getRelationshipName(int id)
	{
		MIRMetaLink link = isShort(id) ? MIRMetaLink.getByAssociationType((short) id) : null;
		return link != null ? link.getName() : null;
	}

	/**
	 * @return the name of a group of relationships; the MIR profile groups none, so null
	 */
	public static String getGroupName(int groupType)
	{
		return null;
	}

	private static boolean isShort(int id)
	{
		return id >= 0 && id <= Short.MAX_VALUE;
	}
}
