package MITI.server.services.repository.profiles;

import MITI.sdk.MIRAttributeType;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRMetaClass;
import MITI.sdk.MIRMetaLink;
import MITI.sdk.MIR_Object;
import MITI.server.services.common.external.EntityType;

import java.util.ArrayList;
import java.util.List;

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

	/**
	 * System types of classifiers (tables), features (columns) and models.
	 */
	public static final int CLASSIFIER_SYSTEM_TYPE = 1, FEATURE_SYSTEM_TYPE = 2, MODEL_SYSTEM_TYPE = 9;

	private static RepositoryProfile mirProfile = null;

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
	 * @return the system type of the entity type: 6 for contents, 9 for models, 1 for classifiers,
	 *         2 for features, else 0
	 */
	public static int getEntitySystemType(int id)
	{
		if (!isShort(id))
			return 0;
		if (MIR_Object.isInstanceOf((short) id, MIRElementType.CONTENT))
			return CONTENT_SYSTEM_TYPE;
		if (MIR_Object.isInstanceOf((short) id, MIRElementType.MODEL))
			return MODEL_SYSTEM_TYPE;
		if (MIR_Object.isInstanceOf((short) id, MIRElementType.CLASSIFIER))
			return CLASSIFIER_SYSTEM_TYPE;
		if (MIR_Object.isInstanceOf((short) id, MIRElementType.FEATURE))
			return FEATURE_SYSTEM_TYPE;
		return 0;
	}

	/**
	 * @return the entity type of the given id and system type, named after the id
	 */
	public static EntityType getEntityType(int id, int systemType)
	{
		EntityType type = new EntityType(id, systemType);
		type.setDisplayName(getEntityName(id));
		return type;
	}

	/**
	 * @return the path of the icon of the MIR element type, e.g. "mir/classifier.gif"
	 */
	public static String getMitiIcon(short elementType)
	{
		String name = MIRElementType.toCppString(elementType);
		return name != null ? "mir/" + name.toLowerCase() + ".gif" : null;
	}

	/**
	 * @return the profile of the given id: the MIR profile (its entity types the MIR element
	 *         types), or null for another id
	 */
	public static synchronized RepositoryProfile getProfile(int id)
	{
		if (id != MIR_PROFILE)
			return null;
		if (mirProfile == null)
		{
			List<EntityType> types = new ArrayList<EntityType>();
			for (short type = 0; type < 1000; type++)
			{
				if (MIRElementType.getName(type) != null)
					types.add(getEntityType(type, getEntitySystemType(type)));
			}
			mirProfile = new RepositoryProfile("MIR", types);
		}
		return mirProfile;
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
