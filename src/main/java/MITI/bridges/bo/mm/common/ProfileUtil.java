package MITI.bridges.bo.mm.common;

import MITI.MIRException;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRMetaAttribute;
import MITI.sdk.MIRMetaClass;
import MITI.sdk.MIRMetaLink;
import MITI.sdk.MIRObject;
import MITI.sdk.profiles.MIRProfileEntity;
import MITI.sdk.profiles.MIRProfileLink;
import MITI.sdk.profiles.MIRProfileProperty;
import MITI.sdk.profiles.ProfileLink;
import MITI.sdk.profiles.ProfiledAttribute;
import MITI.sdk.profiles.ProfiledObject;
import MITI.sdk.profiles.Profiler;
import MITI.sdk.profiles.ReferenceProfileLink;
import MITI.server.services.common.mir.ObjectDefinition;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Common utility methods for working with profiler entities.
 */
public class ProfileUtil {
	//=========================================================================
	// Static members
	//=========================================================================
	/**
	 * List of the attributes that we should ignore at this time.
	 */
	private static final HashMap<Short, String> ATTR_IGNORE_LIST = new HashMap<Short, String>();
	static {
		ATTR_IGNORE_LIST.put((short) 172, "Element Type");
	}

	/** The DOT patters. */
	private static final Pattern _dotPattern = Pattern.compile("[.]");

	private static final String OBJECT_PATH_SEPARATOR =  "\\";

	/**
	 * Properties without an attribute identifier are always kept; only identified ones are checked
	 * against the ignore list.
	 */
	private static boolean ignoreAttribute(MIRProfileProperty mirProfileProp) {
		return (mirProfileProp.getAttributeIdentifier() == null)
				? false
				: ATTR_IGNORE_LIST.containsKey(mirProfileProp.getAttributeIdentifier().getType());
	}

	private static boolean isEmpty(String data) {
		return (data == null) ? true : (data.length() == 0);
	}

	/**
	 * Returns if this attribute should be ignored.
	 *
	 * @return		True, if this attribute should be ignored
	 */
	public static boolean ignoreAttribute(ProfiledAttribute profiledAttr) {
		// Matches on the attribute type key only; the map's string value is never consulted.
		return ATTR_IGNORE_LIST.containsKey(profiledAttr.getType());
	}

	/**
	 * Gets the meta class.
	 *
	 * @param profileEntity the profile entity
	 * @return the meta class
	 */
	private static MIRMetaClass getMetaClass(MIRProfileEntity profileEntity) {
		return MIRMetaClass.getByElementType(profileEntity.getElementType());
	}

	/**
	 * Gets the object's meta class.
	 *
	 * @param profiledObject
	 * 		A profiled object
	 *
	 * @return
	 * 		The meta class for the 'profiledObject', otherwise null.
	 */
	private static MIRMetaClass getMetaClass(ProfiledObject profiledObject) {
		// Returns null when either the object or its definition is missing, so callers must
		// tolerate a null meta class.
		if (profiledObject != null) {
			ObjectDefinition objectDef = profiledObject.getObjectDefinition();

			if (objectDef != null) {
				return MIRMetaClass.getByElementType(objectDef.getObjectType());
			}
		}
		return null;
	}

	public static boolean isSubClassOf(ProfiledObject profiledObject, short subElementType) {
		MIRMetaClass metaClass = getMetaClass(profiledObject);
		// A missing meta class counts as "not a subclass" rather than raising an error.
		return metaClass == null ? false : metaClass.isSubClassOf(subElementType);
	}

	/**
	 * Checks if is sub class of.
	 *
	 * @param profileEntity			The profiled entity object
	 * @param subElementType		The sub-type of the profiled object
	 * @return						True, if the sub-type matches the profiled object
	 */
	static boolean isSubClassOf(MIRProfileEntity profileEntity, short subElementType) {
		MIRMetaClass metaClass = getMetaClass(profileEntity);
		return metaClass == null ? false : metaClass.isSubClassOf(subElementType);
	}

	/**
	 * Checks if is reverse link.
	 *
	 * @param refLink the ref link
	 * @return true, if is reverse link
	 */
	public static boolean isReverseLink(ReferenceProfileLink refLink) {
		return (MIRMetaLink.getByAssociationType(refLink.getProfileLink()
				.getLinkIdentifier().associationType()).getType() == 1);
	}
	/**
	 * Can object be used as a non-BOMM container.
	 *
	 * @param metaClass
	 * 		Meta class of the object.
	 * @return
	 * 		<li>true, if meta class not null, and object is a Model or FOLDER or REPOSITORY
	 * 		<li>false, otherwise
	 */
	private static boolean canBeBOMMContainer(MIRMetaClass metaClass) {
		// A null meta class can never be a container.
		boolean bContainer = false;
		if (metaClass != null
				&& (metaClass.isSubClassOf(MIRElementType.NAMESPACE)
					|| metaClass.isSubClassOf(MIRElementType.DIAGRAM)
					|| metaClass.isSubClassOf(MIRElementType.MODEL)
					)
		) {
			bContainer = true;
		}
		return bContainer;
	}

	/**
	 * Can entity be used as a non-BOMM container (i.e. model or folder).
	 *
	 * @param profiledEntity
	 * 		Entity to check.
	 * @return
	 * 		<li>true, if meta class not null, and object is a Model or FOLDER or REPOSITORY
	 * 		<li>false, otherwise
	 */
	public static boolean canBeBOMMContainer(MIRProfileEntity profiledEntity) {
		return canBeBOMMContainer(getMetaClass(profiledEntity));
	}

	/**
	 * Can object be used as a non-BOMM container.
	 *
	 * @param profiledObject
	 * 		Object to check.
	 * @return
	 * 		<li>true, if meta class not null, and object is a Model or FOLDER or REPOSITORY
	 * 		<li>false, otherwise
	 */
	public static boolean canBeBOMMContainer(ProfiledObject profiledObject) {
		return canBeBOMMContainer(getMetaClass(profiledObject));
	}

	/**
	 * Skips the meta class.
	 *
	 * @param metaObject the mir meta object
	 * @return true, if successful
	 */
	private static boolean skipMetaClass(MIRMetaClass metaObject) {
		// Null and abstract meta classes are always skipped; only concrete classes reach the type
		// checks below.
		boolean shouldSkip = true;

		// Is the meta class null?
		if (metaObject != null) {
			// Is the meta class abstract?
			if(!metaObject.isAbstract()) {
				shouldSkip = false;

				// Exact element types listed here are skipped outright; any other type is skipped
				// only if it derives from one of the base types in the default branch.
				switch(metaObject.getElementType()) {
					case MIRElementType.SQL_VIEW_ASSOCIATION:
					case MIRElementType.CLASSIFIER_MAP:
					case MIRElementType.FEATURE_MAP:
					case MIRElementType.ELEMENT_NAME_PART:
					case MIRElementType.PREDICATE:
					case MIRElementType.BRIDGE_PARAMETER_VALUE:
					case MIRElementType.CATEGORY:
					case MIRElementType.ELEMENT_MAP:
					case MIRElementType.TERM:
					case MIRElementType.TERM_RELATIONSHIP:
					case MIRElementType.CONCEPTUAL_DOMAIN:
					case MIRElementType.SEMANTIC_MAPPING_MODEL:
					case MIRElementType.CONNECTION_DATA_SET:
					case MIRElementType.TRANSFORMATION_DATA_ATTRIBUTE:
					case MIRElementType.TRANSFORMATION_DATA_SET:
					case MIRElementType.CONNECTION_DATA_ATTRIBUTE:
					case MIRElementType.STEP_REFERENCE:
					case MIRElementType.EXTERNAL_CONTENT_COMPONENT:
					case MIRElementType.DI_EMBEDDING:
					case MIRElementType.CONNECTION_ELEMENT:
					case MIRElementType.CONNECTION_NAMESPACE:
						shouldSkip = true;
						break;

					default:
						if (metaObject.isSubClassOf(MIRElementType.REPOSITORY_OBJECT)
								|| metaObject.isSubClassOf(MIRElementType.PRESENTATION_ELEMENT)
								|| metaObject.isSubClassOf(MIRElementType.EXPRESSION)
								|| metaObject.isSubClassOf(MIRElementType.EXPRESSION_NODE)
								|| metaObject.isSubClassOf(MIRElementType.TRANSFORMATION)
								|| metaObject.isSubClassOf(MIRElementType.CONTENT)
								|| metaObject.isSubClassOf(MIRElementType.CONNECTION)
								|| metaObject.isSubClassOf(MIRElementType.FOLDER_CONTENT_MODEL)
								|| metaObject.isSubClassOf(MIRElementType.ACTIVITY_STEP)
								|| metaObject.isSubClassOf(MIRElementType.PARAMETER_CONTEXT)
								|| metaObject.isSubClassOf(MIRElementType.MAPPING_MODEL)
						) {
							shouldSkip = true;
						}
						break;
				}// end switch
			}
		}

		return shouldSkip;
	}

	/**
	 * Should profile entity be skipped?
	 *
	 * @param profiledEntity		Profiler entity to check.
	 * @return						True, if profile entry should be skipped
	 */
	public static boolean shouldSkipEntity(MIRProfileEntity profiledEntity) {
		return skipMetaClass(getMetaClass(profiledEntity));
	}

	/**
	 * Should profile entity be skipped?
	 *
	 * @param profiledObject		Profiler object to check.
	 * @return						True, if profiler object should be skipped
	 */
	public static boolean shouldSkipObject(ProfiledObject profiledObject) {
		return skipMetaClass(getMetaClass(profiledObject));
	}

	/**
	 * Get the element type name from the profiled object.
	 *
	 * @param obj 		The Profiled object
	 * @return			The meta class name
	 */
	public static String getElementTypeName(ProfiledObject obj) {
		return IntegratorUtil.getElementTypeName(getElementType(obj));
	}

	/**
	 * Gets the MIR object.
	 *
	 * @param profiler			Profiler to use to get the object
	 * @param obj 				The Profiled Object
	 * @return					MIR object
	 * @throws Exception 		Error when retrieving MIR Object
	 */
	public static final MIRObject getMirObject(Profiler profiler, ProfiledObject obj) throws Exception {
		return profiler.getMIRObject(obj.getObjectDefinition());
	}

	/**
	 * Get the adjusted technical name of the mir object retrieved from the profiled object.
	 *
	 * @param profiler			Profiler to use to get the object
	 * @param obj 				The Profiled object
	 * @return					The adjusted technical name
	 */
	public static final String getAdjustedTechnicalName(Profiler profiler, ProfiledObject obj) {
		// Lookup failures leave the object null, and null is passed on instead of the exception
		// propagating.
		MIRObject mirObject = null;
		try {
			mirObject = getMirObject(profiler, obj);
		} catch (Exception e) {
			// Ignore unknown objects
		}
		return IntegratorUtil.getAdjustedTechnicalName(mirObject);
	}

	/**
	 * Get the adjusted business name of the mir object retrieved from the profiled object.
	 *
	 * @param profiler			Profiler to use to get the object
	 * @param obj 				The Profiled object
	 * @return					The adjusted business name
	 */
	public static final String getAdjustedBusinessName(Profiler profiler, ProfiledObject obj) {
		MIRObject mirObject = null;
		try {
			mirObject = getMirObject(profiler, obj);
		} catch (Exception e) {
			// Ignore unknown objects
		}
		return IntegratorUtil.getAdjustedBusinessName(mirObject);
	}

	/**
	 * Gets the native type of the mir object retrieved from the profiled object.
	 *
	 * @param profiler			Profiler to use to get the object
	 * @param obj 		The profiled object
	 * @return			The native type
	 */
	public static final String getNativeType(Profiler profiler, ProfiledObject obj) {
		// Returns null when the lookup throws.
		String result = null;
		try {
			result = IntegratorUtil.getNativeType(getMirObject(profiler, obj));
		} catch (Exception e) {
			// Ignore unknown objects
		}
		return result;
	}

	/**
	 * Format node information.
	 *
	 * @param profiler		Profiler to use to get the object
	 * @param profiledObject Profiler Object to get name and type from
	 * @return				Formatted object name and type
	 */
	public static String formatNameAndType(Profiler profiler, ProfiledObject profiledObject) {
		String name = ProfileUtil.getAdjustedTechnicalName(profiler, profiledObject);
		String type = ProfileUtil.getElementTypeName(profiledObject);
		final String info = String.format(
								"'%s' [%s]",
								name,
								type
							);
		return info;
	}

	/**
	 * Get the link information between a source node and destination node.
	 *
	 * @param profiler		Profiler to use to get the object
	 * @param profileLink 	Profiled Link
	 * @return				Formatted link string
	 */
	public static String getLinkInfo(Profiler profiler, ProfileLink profileLink) {
		ProfiledObject srcNode = profileLink.getSourceNode();
		ProfiledObject dstNode = profileLink.getDestinationNode();
		String		   srcStr = formatNameAndType(profiler, srcNode);
		String		   dstStr = formatNameAndType(profiler, dstNode);
		return String.format("%s --> %s", srcStr, dstStr);
	}

	/**
	 * Format object stats.
	 *
	 * @param profiler		Profiler to use to get the object
	 * @param profiledObject Profiled Object to format
	 * @return				Formatted Object
	 */
	public static String formatObjectStats(Profiler profiler, ProfiledObject profiledObject) {

		String result = null;
		if (profiledObject == null) {
			result = "<null object>";
		}
		else {
			String objectName = ProfileUtil.getAdjustedTechnicalName(profiler, profiledObject);
			String objectType = ProfileUtil.getElementTypeName(profiledObject);
			// Assumes the object definition is present; unlike the MIRObject overload, there is no
			// fallback for a missing definition.
			int objectModelId = profiledObject.getObjectDefinition().getModelId();
			int objectId = profiledObject.getObjectDefinition().getObjectId();

			result = String.format(
							"'%s' [%s,%d,%d]",
							objectName,
							objectType,
							objectModelId,
							objectId
						);
		}
		return result;
	}

	/**
	 * Format object stats.
	 *
	 * @param profiler			Profiler that contains the object.
	 * @param mirObject			MIR object to format.
	 * @return					Formatted Object
	 */
	public static String formatObjectStats(Profiler profiler, MIRObject mirObject) {

		String result = null;
		if (mirObject == null) {
			result = "<null object>";
		}
		else {
			String objectName = IntegratorUtil.getAdjustedTechnicalName(mirObject);
			String objectType = MIRElementType.getName(mirObject.getElementType());
			ObjectDefinition objectDef = profiler.getObjectDefinition(mirObject);
			// With no definition the ids print as -1 and 0, for example "'Name' [Type,-1,0]".
			int objectModelId = (objectDef == null) ? -1 : objectDef.getModelId();
			int objectId = (objectDef == null) ? 0 : objectDef.getObjectId();

			result = String.format(
							"'%s' [%s,%d,%d]",
							objectName,
							objectType,
							objectModelId,
							objectId
						);
		}
		return result;
	}

	/**
	 * Gets the element type.
	 *
	 * @param profiledObject the profiled object
	 * @return the element type
	 */
	public static short getElementType(ProfiledObject profiledObject) {
		// -1 is the "unknown type" result for a null object or a missing definition.
		short obType = -1;
		if (profiledObject != null) {
			ObjectDefinition objectDef = profiledObject.getObjectDefinition();
			if (objectDef != null) {
				obType = objectDef.getObjectType();
			}
		}
		return obType;
	}

	/**
	 * Gets the source node type.
	 *
	 * @param profileLink the profile link
	 * @return the source node type
	 */
	static short getSourceNodeType(ProfileLink profileLink) {
		return getElementType( profileLink.getSourceNode() );
	}

	/**
	 * Gets the destination node type.
	 *
	 * @param profileLink the profile link
	 * @return the destination node type
	 */
	static short getDestinationNodeType(ProfileLink profileLink) {
		return getElementType( profileLink.getDestinationNode() );
	}

	/**
	 * Gets the parent type.
	 *
	 * @param profiler			Profiler to use to get the parent object
	 * @param profiledObject 	Profiled Object to get parent type of
	 * @return					Parent type
	 * @throws MIRException 	Error when retrieving parent
	 */
	public static short getParentElementType(Profiler profiler, ProfiledObject profiledObject) throws MIRException {
		ProfiledObject parentObj = profiler.getParent(profiledObject);
		return getElementType(parentObj);
	}

	/**
	 * Checks if is element type.
	 *
	 * @param profiledObject 		The profiled Object
	 * @param elementType 			The element type
	 * @return true, if is element type
	 */
	public static boolean isElementType(ProfiledObject profiledObject, short elementType) {
		return getElementType(profiledObject) == elementType ? true : false;
	}

	/**
	 * Checks if is element type.
	 *
	 * @param profiledEntity 		The profiled entity
	 * @param elementType 			The element type
	 * @return true, if is element type
	 */
	static boolean isElementType(MIRProfileEntity profiledEntity, short elementType) {
		return (profiledEntity.getElementType() == elementType) ? true : false;
	}

	/**
	 * Adds the entity types.
	 *
	 * @param coll The collection to which to add the children element types
	 * @param children The children
	 */
	private static void addEntityTypes(Set<Short> coll, MIRProfileEntity[] children) {
		// Skipped entities are left out, and duplicate types collapse in the set.
		if (children != null && children.length != 0) {
			for (MIRProfileEntity child : children) {
				if (!shouldSkipEntity(child)) {
					coll.add(child.getElementType());
				}
			}
		}
	}

	/**
	 * Converts a set of short values to an array of shorts.
	 *
	 * @param sorts The set of short values
	 * @return The array of sorted short values.
	 */
	private static short[] convertToArray(Set<Short> sorts) {
		// Element order follows the set's iterator, so a HashSet gives no particular order.
		Iterator<Short> itr = sorts.iterator();
		short[] result = new short[sorts.size()];
		for(int ii = 0; itr.hasNext(); ii++) {
			result[ii] = itr.next();
		}
		return result;
	}

	/**
	 * Gets the parent list.
	 *
	 * @param profiledEntity the profiled entity
	 * @return the parent list
	 */
	public static short[] getParentList(MIRProfileEntity profiledEntity) {
		// Returns null when there are no parent links, but an empty array when links exist and
		// every related entity is skipped.
		short[] result = null;
		MIRProfileLink[] links = profiledEntity.getParentProfileLinks();
		if (links != null && links.length != 0){
			HashSet<Short> parents = new HashSet<Short>();
			for(MIRProfileLink link : links) {
				addEntityTypes(parents, link.getChildren());
			}
			result = convertToArray(parents);
		}
		return result;
	}

	/**
	 * Gets the child list.
	 *
	 * @param profiledEntity the profiled entity
	 * @return the child list
	 */
	public static short[] getChildList(MIRProfileEntity profiledEntity) {
		// Same null-versus-empty rule as getParentList: null only when the entity has no links at
		// all.
		short[] result = null;
		MIRProfileLink[] links = profiledEntity.getProfileLinks();
		if (links != null && links.length != 0) {
			HashSet<Short> children = new HashSet<Short>();
			for(MIRProfileLink link : links) {
				// we are only interested in links where the related object is the child
				if(link.isChildLinkType()) {
					addEntityTypes(children, link.getChildren());
				}
			}
			result = convertToArray(children);
		}
		return result;
	}

	/**
	 * Gets sorted attributes.
	 *
	 * @param profiledEntity the entity to get the attributes for
	 * @param preferredOrder the preferred order of attributes
	 * @return An array containing the sorted attributes, followed by unordered attributes.
	 */
	public static MIRProfileProperty[] getSortedAttributes(MIRProfileEntity profiledEntity, String[] preferredOrder) {
		// Null when the entity is null or has no attributes; an empty array when every attribute
		// is ignored.
		MIRProfileProperty[] result = null;
		if (profiledEntity != null && profiledEntity.getAttributeCount() != 0) {
			// Get all the attribute values
			MIRProfileProperty[] profiledAttrs = profiledEntity.getProfileAttributes();

			// Filter out some of the attributes that we decided to ignore
			ArrayList<MIRProfileProperty> filteredAttrList = new ArrayList<MIRProfileProperty>();
			for(MIRProfileProperty mirProfileProp : profiledAttrs) {
				if (!ignoreAttribute(mirProfileProp)) {
					filteredAttrList.add(mirProfileProp);
				}
			}

			// Copy to resultant array
			result = new MIRProfileProperty[filteredAttrList.size()];
			System.arraycopy(filteredAttrList.toArray(), 0, result, 0, filteredAttrList.size());

			// Sort the array based on the preferred order
			if (preferredOrder != null) {
				MIRProfileProperty mirProfileProp;
				// Matched attributes are swapped to the front in preferred-order sequence, and
				// resultStart marks the end of the ordered prefix. Example: [a,b,c] with order
				// [c,a] becomes [c,b,a], then [c,a,b]. Unmatched attributes keep whatever
				// positions the swaps leave them in.
				int resultStart = 0;
				for(int ii = 0; ii < preferredOrder.length; ++ii) {
					for(int jj = resultStart; jj < result.length; ++jj) {
						// The name comparison ignores case, and every attribute with a matching
						// name is moved, not just the first one.
						if (preferredOrder[ii].equalsIgnoreCase(result[jj].getName()))
						{
							// swap the element with the resultStart element
							mirProfileProp = result[resultStart];
							result[resultStart] = result[jj];
							result[jj] = mirProfileProp;
							++resultStart;
						}
					}
				}
			}
		}
		return result;
	}

	/**
	 * Gets the physical type.
	 *
	 * @param profileProp the profile attribute
	 * @return the physical type
	 */
	public static String getAttributePhysicalType(MIRProfileProperty profileProp) {
		String result = null;

		// Get the attribute identifier from the profile attribute object
		if (profileProp != null) {
			if (profileProp.getAttributeIdentifier() != null) {
				// Use the attribute type to get the meta-attribute
				MIRMetaAttribute mirMetaAttribute = MIRMetaAttribute.getByAttributeType( profileProp.getAttributeIdentifier().getType() );
				if (mirMetaAttribute != null) {
					result = mirMetaAttribute.getJavaType();
				}
			}
		}

		return result;
	}

	/**
	 * Checks if the specified profiled object is a sub-type of MIRClassifier or MIRFeature.
	 *
	 * @param entity the profiled entity
	 * @return true, if profiled object is clasifier or feature, otherwise false.
	 */
	public static boolean isClassifierFeature(MIRProfileEntity entity) {
		Class<?> clazz = getMetaClass(entity).getJavaClass();
		return MIRClassifier.class.isAssignableFrom(clazz)
			|| MIRFeature.class.isAssignableFrom(clazz);
	}


	/**
	 * Gets the file name for the profile.
	 * @param technicalName The physical name for the concept.
	 * @return The profile file name.
	 */
	public static String getProfileFileName(String technicalName) {
		// Can we clean up the path?
		String newName = null;
		if (!IntegratorUtil.isEmpty(technicalName)) {
				// Splits on a literal dot and keeps only the first segment, e.g. "a.b.c" gives
				// "a.xml".
				String[] path = _dotPattern.split(technicalName);
				if (path != null) {
					newName = new StringBuilder(path[0]).append(".xml").toString();
				}
		}

		return newName;
	}

	/**
	 * Gets the relative path for the model icon.
	 *
	 * @param rootFullPath The root path
	 * @param pathSep The path separator, or '\0' for the default
	 * @param folderName The icon folder name
	 * @param profileEntity the meta model concept from the model metrics profile
	 * @return The relative path of the icon file.
	 */
	public static String getIconRelativePath(String rootFullPath, char pathSep, 
			String folderName, MIRProfileEntity profileEntity) {
		if (profileEntity == null) {
			return null;
		}

		String iconFileName = profileEntity.getIcon();
		// Any folder name containing both "Meta" and "Integration" is normalised to the default
		// folder, as is an empty one.
		boolean defaultCategory = folderName != null
				&& folderName.contains("Meta")
				&& folderName.contains("Integration");
		if (IntegratorUtil.isEmpty(folderName) ||
				defaultCategory) {
			folderName = "Meta Integration";
		}

		// Without a profile icon, the file name comes from the type name with a space inserted at
		// each lower-to-upper case change, e.g. "DataAttribute" becomes "Data Attribute.png". The
		// folder is forced to the default even if the caller supplied another.
		if (IntegratorUtil.isEmpty(iconFileName)) {
			// No icon to use based on profile: use defaults by default category
			// folder...
			iconFileName = IntegratorUtil.getElementTypeName(profileEntity).replaceAll("(\\p{Ll})(\\p{Lu})", "$1 $2") + ".png";
			// TODO Should work better with default ElementType icon.
			folderName = "Meta Integration";
		} 
		
		// The char '\0' means "use the platform default".
		if (pathSep == '\0')
			pathSep = File.separatorChar;
		
		// The result is root, separator, folder, separator, file, with no check for separators
		// already present in the root.
		StringBuilder relPath = new StringBuilder(rootFullPath)
				.append(pathSep).append(folderName)
				.append(pathSep).append(iconFileName);
		
		return relPath.toString();
	}

	/**
	 * Gets the attribute value.
	 *
	 * @param profiledObjectAttrs The attributes of the profiled object from which to get the value
	 * @param attrNames the attribute names
	 * @return the attribute value
	 */
	private static String getAttributeValue(ProfiledAttribute[] profiledObjectAttrs,
										   String[] attrNames) {
		String result = null;
		if (profiledObjectAttrs != null
				&& profiledObjectAttrs.length != 0
				&& attrNames != null) {

			// Names are tried in order. For each name only the first attribute with that display
			// name is examined; if its value is empty, the search moves on to the next name
			// instead of to later attributes.
			searchNames : for (String attrName : attrNames) {

SearchAttrs: 	for (ProfiledAttribute profiledAttr : profiledObjectAttrs) {
					String displayName = profiledAttr.getDisplayName();
					if (!isEmpty(displayName) && displayName.equals(attrName)) {
						String value = profiledAttr.getValue();
						if (!isEmpty(value)) {
							result = value;
							break searchNames;
						}
						break SearchAttrs;
					}

				}
			}
		}
		return result;
	}

	/**
	 * Gets the model object id.
	 *
	 * @param profiledObject		Profiled object to get id of.
	 * @return the model object id
	 */
	static String getModelObjectId(ProfiledObject profiledObject) {
		int modelId  = profiledObject.getObjectDefinition().getModelId();
		int objectId = profiledObject.getObjectDefinition().getObjectId();
		StringBuilder strBld = new StringBuilder();
		// For example, model 3 and object 42 give "3,42".
		strBld.append(modelId).append(',').append(objectId);
		return strBld.toString();
	}

	/**
	 * Shared by all callers and not synchronised.
	 */
	private static double objectCounter = 0;

	/**
	 * Gets the id for this object.
	 *
	 * @param profiler the profiler
	 * @param profiledObject the profiled object
	 * @return the object identity from the profiler, otherwise a generated id
	 */
	static String getObjectIdentity(Profiler profiler, ProfiledObject profiledObject) {
		// A MIRException is treated the same as an empty identity and falls through to a generated
		// key.
		String key = null;
		try {
			key = profiler.getObjectIdentity(profiledObject);
		} catch (MIRException e) {
			// ignore
		}

		// If null or empty, then generate one from the counter
		if (isEmpty(key)) {
			if (objectCounter+1 >= Double.MAX_VALUE)
				objectCounter = 0;
			// The counter is a double, so generated keys look like "1.0", "2.0", and so on.
			key = String.valueOf(++objectCounter);
		}
		return key;
	}

	/**
	 * Gets the meta profile property.
	 *
	 * @param profiledAttr the profiled attr
	 * @return the meta profile property
	 */
	static MIRMetaAttribute getMetaAttrtibute(ProfiledAttribute profiledAttr) {
		return MIRMetaAttribute.getByAttributeType( profiledAttr.getType() );
	}

	/**
	 * Formats object path for display.
	 *
	 * @param profiler          Profiler to use to get the object path
	 * @param profiledObject 	Profiled Object to format path of
	 * @return                  Formatted object path string
	 * @throws Exception        Error when retrieving object path
	 */
	public static String formatObjectPath(Profiler profiler, ProfiledObject profiledObject) throws Exception {

		String result = null;

		// The path elements are used in the order the profiler returns them.
		ProfiledObject[] objectPath = profiler.getObjectPath(profiledObject, null);

		if (objectPath != null && objectPath.length != 0) {

		  	StringBuilder strBld = new StringBuilder();
		  	for (ProfiledObject profiledObj : objectPath) {
		  		// Lookup exceptions propagate here, unlike in the getAdjusted* helpers.
		  		MIRObject mirObj = getMirObject(profiler, profiledObj);
		  		String name = IntegratorUtil.getTechnicalName(mirObj);

		  		// Each element is prefixed with a backslash, e.g. [A,B] becomes "\A\B"; an empty
		  		// or null path becomes a single backslash.
		  		strBld.append(OBJECT_PATH_SEPARATOR);
		  		strBld.append(name);

		  	}

		  	result = strBld.toString();
		}
		else {
			result = OBJECT_PATH_SEPARATOR;
		}

		return result;
	}

	/**
	 * Find a parent mapping of the specified type.
	 *
	 * @param profiler				Profiler to use to get the parent.
	 * @param profiledObject		The child object for which to find the parent mapping.
	 * @param elementType			The type of the parent to search for.
	 * @return						The parent object if found, otherwise null
	 */
	public static ProfiledObject getParentOfType(Profiler profiler, ProfiledObject profiledObject, short elementType) throws MIRException  {
		ProfiledObject foundParentObject = null;

		if (profiledObject == null) {
			// do nothing
		}
		else if( ProfileUtil.getElementType( profiledObject ) == (elementType) ) {
			foundParentObject = profiledObject;
		}
		else {
			// Recurses up the parent chain until a type matches or getParent yields null;
			// recursion depth equals the number of ancestors visited.
			foundParentObject = ProfileUtil.getParentOfType(profiler, profiler.getParent( profiledObject ), elementType );
		}
		return foundParentObject;
	}

	/**
	 * Gets the root model.
	 *
	 * @param profiler The profile
	 * @param profiledObject the profiled object
	 * @return the root model
	 */
	static ProfiledObject getRootModel(Profiler profiler, ProfiledObject profiledObject) {
		ProfiledObject result;
		try {
			// The profiler's root model is preferred; the ancestor search is only a fallback when
			// it returns null.
			result = profiler.getRootModel(profiledObject);

			// Root model not found?
			if (result == null) {
				// Is profile object a model?
				result = getParentOfType(profiler, profiledObject, MIRElementType.MODEL);
			}
		} catch (MIRException e) {
			// Any MIRException in either lookup yields null rather than propagating.
			result = null;
		}

		return result;
	}
}
