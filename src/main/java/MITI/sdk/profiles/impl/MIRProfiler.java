package MITI.sdk.profiles.impl;

import MITI.MIRException;
import MITI.messages.MIRProfiler.PRFLR;
import MITI.sdk.MIRAssociationRole;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRMetaAttribute;
import MITI.sdk.MIRMetaLink;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRPropertyValue;
import MITI.sdk.MIRVersion;
import MITI.sdk.profiles.MIRProfile;
import MITI.sdk.profiles.MIRProfileEntity;
import MITI.sdk.profiles.MIRProfileLink;
import MITI.sdk.profiles.MIRProfileProperty;
import MITI.sdk.profiles.ProfiledAttribute;
import MITI.sdk.profiles.ProfiledObject;
import MITI.sdk.profiles.impl.memory.MemoryDataProvider;
import MITI.server.services.common.mir.AttributeIdentifier;
import MITI.server.services.common.mir.AttributeValue;
import MITI.server.services.common.mir.Condition;
import MITI.server.services.common.mir.ConditionValue;
import MITI.server.services.common.mir.LinkIdentifier;
import MITI.server.services.common.mir.LinkPart;
import MITI.server.services.common.mir.ObjectDefinition;
import MITI.server.services.common.mir.ProfiledObjectDefinition;
import MITI.util.config.MimbConfiguration;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/**
 * The profiles and their evaluation on the objects of a data provider.
 * <p>
 * The profiles are the files of the profile directory of the home (conf/MIRProfiles/profiles and
 * its sub directories, see MIRProfile for their form), kept by id and name once loaded.
 * <p>
 * A profiler finds the entity of an object in the profile of its model (the profile whose id the
 * model's metadata origin gives, unless another is set for the model), follows the MPaths of the
 * entities' links and reads the values of their properties.
 */
public class MIRProfiler {

	private static ProfileCollection profiles = null;

	private MemoryDataProvider dataProvider;
	private Map<MIRModel, MIRProfile> modelProfiles = new IdentityHashMap<MIRModel, MIRProfile>();
	private String dateFormat = null;

	public MIRProfiler(MemoryDataProvider dataProvider) {
		this.dataProvider = dataProvider;
	}

	/**
	 * The directory of the profile files, or null without a home.
	 */
	public static File getProfileDirectory() {
		File home = MimbConfiguration.getMimbHome();
		return home == null ? null : new File(home, "conf/MIRProfiles/profiles");
	}

	/**
	 * (Re)loads all the profiles of the profile directory. A file that cannot be read is reported
	 * and left out, as is a profile with errors.
	 */
	public static synchronized void loadProfiles() throws MIRException {
		ProfileCollection collection = new ProfileCollection();
		File directory = getProfileDirectory();
		if (directory != null) {
			loadDirectory(directory, collection);
		}
		profiles = collection;
	}

	private static void loadDirectory(File directory, ProfileCollection collection) {
		File[] files = directory.listFiles();
		if (files == null) {
			return;
		}
		Arrays.sort(files);
		for (File file : files) {
			if (file.isDirectory()) {
				loadDirectory(file, collection);
			} else if (file.getName().toLowerCase().endsWith(".xml")) {
				try {
					collection.addProfile(MIRProfile.load(file));
				} catch (MIRException e) {
					PRFLR.ERR_LOADING_PROFILE.log(file.getPath(), e.getMessage());
				}
			}
		}
	}

	/**
	 * Loads the profiles unless the one of the given id is already loaded.
	 */
	public static synchronized void loadProfile(int profileId) throws MIRException {
		if (getProfile(profileId) == null) {
			loadProfiles();
		}
	}

	/**
	 * The loaded profile of the given id, or null.
	 */
	public static synchronized MIRProfile getProfile(int profileId) {
		return profiles == null ? null : profiles.getProfile(profileId);
	}

	/**
	 * The loaded profile of the given name, or null.
	 */
	public static synchronized MIRProfile getProfile(String name) {
		return profiles == null ? null : profiles.getProfile(name);
	}

	public MemoryDataProvider getDataProvider() {
		return dataProvider;
	}

	/**
	 * Sets the java.text.SimpleDateFormat pattern of date values (in UTC), null for the MIR form.
	 */
	public void setDateFormat(String dateFormat) {
		this.dateFormat = dateFormat;
	}

	/**
	 * Sets the profile of a model, in place of the one its metadata origin names.
	 */
	public void setProfile(MIRModel model, MIRProfile profile) {
		modelProfiles.put(model, profile);
	}

	/**
	 * The profile of a model: the one set for it, else the one its metadata origin names; null if
	 * not loaded.
	 */
	public MIRProfile getModelProfile(MIRModel model) {
		MIRProfile profile = modelProfiles.get(model);
		if (profile == null) {
			MIRMetadataOrigin origin = model.getMetadataOrigin();
			profile = getProfile(origin != null ? origin.getProfileId() : 0);
		}
		return profile;
	}

	/**
	 * The entity of an object in the profile of its model, or null.
	 */
	public MIRProfileEntity getEntity(MIRObject object) {
		MIRModel model = object.getRootModel();
		MIRProfile profile = model != null ? getModelProfile(model) : null;
		return profile != null ? profile.getEntity(object) : null;
	}

	/**
	 * Loads the model of a content (see MemoryDataProvider.load).
	 *
	 * @return false if the content has no model to load
	 */
	public boolean load(MIRContent content) throws MIRException {
		return dataProvider.load(content);
	}

	public void unload(MIRContent content) {
		dataProvider.unload(content);
	}

	/**
	 * The definition of an object: its ids in the data provider, else those it carries.
	 */
	public ProfiledObjectDefinition getDefinition(MIRObject object) {
		ObjectDefinition definition = dataProvider.getObjectDefinition(object);
		return definition != null ? new ProfiledObjectDefinition(definition) : new ProfiledObjectDefinition(object);
	}

	/**
	 * The profiled object of a model object in the profile of its model, or null if it has no
	 * entity there.
	 */
	public ProfiledObject getObject(MIRObject object) {
		MIRProfileEntity entity = getEntity(object);
		return entity != null ? getObject(object, entity) : null;
	}

	public ProfiledObject getObject(MIRObject object, MIRProfileEntity entity) {
		return new ProfiledObject(getDefinition(object), entity);
	}

	/**
	 * The profiled object of the object of the given definition in the named profile, or null if
	 * the object or its entity is not found.
	 */
	public ProfiledObject getObject(ObjectDefinition definition, String profileName) {
		MIRObject object = dataProvider.getMirObject(definition);
		MIRProfile profile = getProfile(profileName);
		if (object == null || profile == null) {
			return null;
		}
		MIRProfileEntity entity = profile.getEntity(object);
		return entity != null ? new ProfiledObject(new ProfiledObjectDefinition(definition), entity) : null;
	}

	/**
	 * The model object of a profiled object (the object a group is shown under), or null once its
	 * model is unloaded.
	 */
	public MIRObject getMIRObject(ProfiledObject object) {
		return dataProvider.getMirObject(object.getObjectDefinition());
	}

	/**
	 * The values of the properties of a profiled object; a group has none.
	 */
	public ProfiledAttribute[] getAttributes(ProfiledObject object) {
		MIRObject mirObject = getMIRObject(object);
		MIRProfileEntity entity = object.getEntity();
		if (mirObject == null || entity == null) {
			return new ProfiledAttribute[0];
		}
		DateFormat format = null;
		if (dateFormat != null) {
			format = new SimpleDateFormat(dateFormat);
			format.setTimeZone(TimeZone.getTimeZone("UTC"));
		}
		List<ProfiledAttribute> attributes = new ArrayList<ProfiledAttribute>();
		for (MIRProfileProperty property : entity.getProfileAttributes()) {
			String value = property.getAttributeIdentifier() == null ? null : getAttributeValue(mirObject, property.getAttributeIdentifier(), format);
			attributes.add(new ProfiledAttribute(property, value != null ? value : ""));
		}
		return attributes.toArray(new ProfiledAttribute[attributes.size()]);
	}

	/**
	 * The parent of a profiled object in the tree of its profile: the object a group is shown
	 * under; the content of a model (in the profile of the directory structure); else the object
	 * a child link of a parent entity leads from, or its group. Null for a root.
	 */
	public ProfiledObject getParent(ProfiledObject object) {
		if (object.getOwner() != null) {
			return object.getOwner();
		}
		MIRObject mirObject = getMIRObject(object);
		if (mirObject == null || object.getEntity() == null) {
			return null;
		}
		if (mirObject instanceof MIRModel) {
			MIRContent content = ((MIRModel) mirObject).getContent();
			return content != null ? getObject(content) : null;
		}
		for (MIRProfileLink parentLink : object.getEntity().getParentProfileLinks()) {
			for (MIRObject candidate : getParentCandidates(mirObject, parentLink)) {
				MIRProfileEntity entity = getEntity(candidate);
				if (entity != null && parentLink.hasChild(entity)
					&& getLinkedObjects(candidate, parentLink.getReversedLink().getLinkIdentifier()).contains(mirObject)) {
					ProfiledObject parent = getObject(candidate, entity);
					return parentLink.getGroup() != null ? new ProfiledObject(parent, parentLink.getGroup()) : parent;
				}
			}
		}
		return null;
	}

	/**
	 * The objects that the reverse of a child link leads to, or the ancestors of the object when
	 * the link cannot be reversed.
	 */
	private static List<MIRObject> getParentCandidates(MIRObject object, MIRProfileLink parentLink) {
		if (parentLink.getReversedLink().getLinkIdentifier() == null) {
			return Collections.emptyList();
		}
		if (parentLink.getLinkIdentifier() != null) {
			return getLinkedObjects(object, parentLink.getLinkIdentifier());
		}
		List<MIRObject> ancestors = new ArrayList<MIRObject>();
		for (MIRObject parent = object.getParent(); parent != null; parent = parent.getParent()) {
			ancestors.add(parent);
		}
		return ancestors;
	}

	/**
	 * The objects an MPath link leads to from an object, in order and without repeats.
	 */
	public static List<MIRObject> getLinkedObjects(MIRObject object, LinkIdentifier link) {
		List<MIRObject> current = Collections.singletonList(object);
		if (link == null || link.getAssociations() == null) {
			return current;
		}
		for (LinkPart part : link.getAssociations()) {
			Set<MIRObject> next = new LinkedHashSet<MIRObject>();
			for (MIRObject from : current) {
				addLinkedObjects(from, part.getAssociationType(), next);
			}
			if (part.getCondition() != null) {
				next.removeIf(linked -> !matches(linked, part.getCondition()));
			}
			current = new ArrayList<MIRObject>(next);
		}
		return current;
	}

	private static void addLinkedObjects(MIRObject from, short associationType, Set<MIRObject> result) {
		switch (associationType) {
		case LinkPart.LINK_TO_SELF:
			result.add(from);
			break;
		case LinkPart.LINK_TO_PARENT:
			addNotNull(result, from.getParent());
			break;
		case LinkPart.LINK_TO_MODEL:
			addNotNull(result, from.getRootModel());
			break;
		case LinkPart.LINK_TO_CONTENT:
			addNotNull(result, from.getRootModel() != null ? from.getRootModel().getContent() : null);
			break;
		case LinkPart.LINK_TO_LATEST_VERSION:
			if (from instanceof MIRContent && !((MIRContent) from).getVersions().isEmpty()) {
				MIRVersion latest = ((MIRContent) from).getVersions().last();
				result.add(latest);
			}
			break;
		case LinkPart.LINK_TO_REVERSE_ROLE:
			if (from instanceof MIRAssociationRole && ((MIRAssociationRole) from).getAssociation() != null) {
				for (Iterator<?> roles = ((MIRAssociationRole) from).getAssociation().getAssociationRoleIterator(); roles.hasNext(); ) {
					Object role = roles.next();
					if (role != from) {
						result.add((MIRObject) role);
					}
				}
			}
			break;
		default:
			MIRMetaLink metaLink = MIRMetaLink.getByAssociationType(associationType);
			if (metaLink != null && from.isInstanceOf(metaLink.getOwner().getElementType())) {
				result.addAll(metaLink.getList(from));
			}
		}
	}

	private static void addNotNull(Set<MIRObject> result, MIRObject object) {
		if (object != null) {
			result.add(object);
		}
	}

	/**
	 * The text of an attribute of an object: of a MIR attribute (the label of an enumerated one),
	 * of a user-defined property, the physical name or else the name ("$PhysicalNameOrName"), the
	 * name ("Label") or the comment ("Comment"); through the first object its link leads to.
	 * Null if the object has no such attribute.
	 */
	public static String getAttributeValue(MIRObject object, AttributeIdentifier attribute) {
		return getAttributeValue(object, attribute, null);
	}

	private static String getAttributeValue(MIRObject object, AttributeIdentifier attribute, DateFormat format) {
		if (attribute.getLink() != null) {
			List<MIRObject> linked = getLinkedObjects(object, attribute.getLink());
			if (linked.isEmpty()) {
				return null;
			}
			object = linked.get(0);
		}
		short type = attribute.getType();
		if (type >= 0) {
			MIRMetaAttribute metaAttribute = MIRMetaAttribute.getByAttributeType(type);
			if (metaAttribute == null || !object.isInstanceOf(metaAttribute.getOwner().getElementType())) {
				return null;
			}
			Object value = metaAttribute.get(object);
			if (value instanceof MIRDate && format != null) {
				return ((MIRDate) value).isNull() ? "" : format.format(((MIRDate) value).get().getTime());
			}
			return metaAttribute.getValueToString(value, false);
		}
		switch (type) {
		case -1:
			if (attribute.getName() != null && object instanceof MIRElement) {
				MIRPropertyValue propertyValue = ((MIRElement) object).getPropertyValue(attribute.getName());
				return propertyValue != null ? propertyValue.getValue() : null;
			}
			return null;
		case -2:
			if (object instanceof MIRModelObject && !((MIRModelObject) object).getPhysicalName().isEmpty()) {
				return ((MIRModelObject) object).getPhysicalName();
			}
			return object.getName();
		case -3:
			return object.getName();
		case -4:
			return object instanceof MIRModelObject ? ((MIRModelObject) object).getComment() : null;
		default:
			return null;
		}
	}

	/**
	 * True if an object meets an MPath condition. A test of the element type is met by the
	 * objects of its sub types too.
	 */
	public static boolean matches(MIRObject object, Condition condition) {
		AttributeIdentifier[] attributes = condition.listAttributes();
		if (attributes == null) {
			return true;
		}
		List<AttributeValue> values = new ArrayList<AttributeValue>();
		for (AttributeIdentifier attribute : attributes) {
			String value = getAttributeValue(object, attribute);
			if (attribute.getId() == 172) {
				for (ConditionValue test : condition.getValues()) {
					if (test.getAttribute().equals(attribute) && object.isInstanceOf(MIRElementType.parseString(test.getValue()))) {
						value = test.getValue();
					}
				}
			}
			if (value != null) {
				try {
					values.add(new AttributeValue(attribute, value));
				} catch (IllegalArgumentException e) {
					// not a value of the attribute: the test fails
				}
			}
		}
		return condition.match(values.toArray(new AttributeValue[values.size()]));
	}
}
