package MITI.sdk.profiles;

import MITI.MIRException;
import MITI.messages.MIRProfiler.PRFLR;
import MITI.sdk.MIRMetaClass;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRObject;
import MITI.sdk.mpath.Parser;
import MITI.sdk.profiles.impl.MIRProfileId;
import MITI.sdk.profiles.impl.MIRProfiler;
import MITI.server.services.common.mir.AttributeIdentifier;
import MITI.server.services.common.mir.Condition;
import MITI.server.services.common.mir.LinkIdentifier;
import MITI.util.XmlUtil;

import org.w3c.dom.Element;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A profile: the entities (kinds of objects) of a tool over the MIR metamodel, their properties
 * and links, and the groups the links show objects in. A profile is read from an XML file:
 *
 * <pre>
 * &lt;Profile id="9001" name="Sales Database"&gt;
 *   &lt;Group id="1" name="Types" icon="Types.png"/&gt;
 *   &lt;Entity id="1" name="Database" type="StoreModel" icon="Database.png" searchGroup="Models"&gt;
 *     &lt;Property name="Name" path="@name"/&gt;
 *     &lt;Link name="Schemas" path="DesignPackage" entities="2"/&gt;
 *     &lt;Link name="Types" path="Type" entities="5" group="1"/&gt;
 *   &lt;/Entity&gt;
 *   &lt;Entity id="4" name="Column" type="Attribute" condition="@nativeType='COLUMN'"&gt;
 *     &lt;Link name="Data Type" path="Type" entities="5" kind="reference"/&gt;
 *   &lt;/Entity&gt;
 *   ...
 * &lt;/Profile&gt;
 * </pre>
 *
 * An entity's type is the name of a MIR element type, its condition and the paths of its
 * properties and links are MPaths (see MITI.sdk.mpath.Parser) from that type; a link names the
 * ids of the entities it leads to (separated by spaces), is a child link unless its kind is
 * "reference", and may name a group. Ids of entities and groups are local to the profile.
 */
public class MIRProfile {

	private int profileId;
	private String name;
	private Map<Integer, MIRProfileEntity> entities = new LinkedHashMap<Integer, MIRProfileEntity>();
	private Map<Integer, MIRProfileGroup> groups = new LinkedHashMap<Integer, MIRProfileGroup>();

	/**
	 * Set when the file names an unknown element type, entity or group, or holds an invalid path:
	 * the error is logged and the profile is not used (see ProfileCollection).
	 */
	public boolean isErrorsInProfile = false;

	private MIRProfile(int profileId, String name) {
		this.profileId = profileId;
		this.name = name;
	}

	/**
	 * Reads a profile file.
	 *
	 * @throws MIRException if the file cannot be read or is not a profile
	 */
	public static MIRProfile load(File file) throws MIRException {
		Element root;
		try {
			root = XmlUtil.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new MIRException(PRFLR.ERR_LOADING_PROFILE.getMessage(file.getPath(), e.getMessage()), e);
		}
		if (!"Profile".equals(root.getTagName())) {
			throw new MIRException(PRFLR.ERR_INVALID_PROFILE.getMessage(file.getPath(), root.getTagName()));
		}
		MIRProfile profile = new MIRProfile(getId(root, file), root.getAttribute("name"));
		for (Element element : XmlUtil.getChildElements(root, "Group")) {
			MIRProfileGroup group = new MIRProfileGroup(getId(element, file), element.getAttribute("name"), element.getAttribute("icon"));
			profile.groups.put(group.getId(), group);
		}
		Map<MIRProfileLink, String> linkTargets = new LinkedHashMap<MIRProfileLink, String>();
		for (Element element : XmlUtil.getChildElements(root, "Entity")) {
			profile.readEntity(element, file, linkTargets);
		}
		for (Map.Entry<MIRProfileLink, String> entry : linkTargets.entrySet()) {
			profile.resolveTargets(entry.getKey(), entry.getValue());
		}
		return profile;
	}

	private static int getId(Element element, File file) throws MIRException {
		try {
			return Integer.parseInt(element.getAttribute("id").trim());
		} catch (NumberFormatException e) {
			throw new MIRException(PRFLR.ERR_LOADING_PROFILE.getMessage(file.getPath(), e.getMessage()), e);
		}
	}

	private void readEntity(Element element, File file, Map<MIRProfileLink, String> linkTargets) throws MIRException {
		String entityName = element.getAttribute("name");
		String typeName = element.getAttribute("type");
		short elementType = MIRElementType.getByName(typeName);
		if (elementType == -1) {
			error(PRFLR.ERR_UNKNOWN_ELEMENT_TYPE.getMessage(entityName, typeName));
			return;
		}
		MIRProfileEntity entity = new MIRProfileEntity(this, getId(element, file), entityName, elementType, element.getAttribute("icon"), element.getAttribute("searchGroup"));
		entities.put(entity.getShortId(), entity);
		if (element.hasAttribute("condition")) {
			String text = element.getAttribute("condition");
			Condition condition = parse(entity, text, () -> Parser.parseCondition(elementType, text));
			entity.setCondition(text, condition);
		}
		for (Element child : XmlUtil.getChildElements(element, "Property")) {
			String path = child.getAttribute("path");
			AttributeIdentifier attribute = parse(entity, path, () -> Parser.parseAttribute(elementType, path));
			entity.addProperty(new MIRProfileProperty(entity, child.getAttribute("name"), path, attribute, entity.getAttributeCount()));
		}
		for (Element child : XmlUtil.getChildElements(element, "Link")) {
			String path = child.getAttribute("path");
			LinkIdentifier link = parse(entity, path, () -> Parser.parseLink(elementType, path));
			MIRProfileGroup group = null;
			if (child.hasAttribute("group")) {
				group = groups.get(getId(child, "group"));
				if (group == null) {
					error(PRFLR.ERR_UNKNOWN_GROUP.getMessage(entityName, path, child.getAttribute("group")));
				}
			}
			MIRProfileLink profileLink = new MIRProfileLink(entity, child.getAttribute("name"), path, link, !"reference".equals(child.getAttribute("kind")), group);
			entity.addLink(profileLink);
			linkTargets.put(profileLink, child.getAttribute("entities"));
		}
	}

	private static int getId(Element element, String attribute) {
		try {
			return Integer.parseInt(element.getAttribute(attribute).trim());
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	/**
	 * Sets the entities of a link from their ids and, for a child link, adds its reverse to the
	 * parent links of each of them.
	 */
	private void resolveTargets(MIRProfileLink link, String ids) {
		List<MIRProfileEntity> children = new ArrayList<MIRProfileEntity>();
		for (String id : ids.trim().split("\\s+")) {
			MIRProfileEntity child = null;
			try {
				child = entities.get(Integer.parseInt(id));
			} catch (NumberFormatException e) {
				// reported below
			}
			if (child == null) {
				error(PRFLR.ERR_UNKNOWN_ENTITY.getMessage(link.getEntity().getName(), link.getPath(), id));
				continue;
			}
			children.add(child);
			if (link.isChildLinkType()) {
				child.addParentLink(link.reverse(child));
			}
		}
		link.setChildren(children.toArray(new MIRProfileEntity[children.size()]));
	}

	private interface PathParser<T> {
		T parse() throws MIRException;
	}

	/**
	 * Parses an MPath of an entity; an invalid one is reported and gives null.
	 */
	private <T> T parse(MIRProfileEntity entity, String path, PathParser<T> parser) {
		T result = null;
		try {
			result = parser.parse();
		} catch (MIRException e) {
			// an ambiguous name, reported below
		}
		if (result == null) {
			error(PRFLR.ERR_INVALID_MPATH.getMessage(entity.getName(), path));
		}
		return result;
	}

	private void error(String message) {
		PRFLR.ERR_INVALID_PROFILE.log(name, message);
		isErrorsInProfile = true;
	}

	public int getProfileId() {
		return profileId;
	}

	public String getName() {
		return name;
	}

	/**
	 * The entities in the order of the file.
	 */
	public MIRProfileEntity[] getProfileEntities() {
		return entities.values().toArray(new MIRProfileEntity[entities.size()]);
	}

	/**
	 * Returns the entity of the given id, local to the profile or among all profiles (see
	 * MIRProfileEntity.getId), or null.
	 */
	public MIRProfileEntity getProfileEntity(int id) {
		MIRProfileEntity entity = entities.get(id);
		if (entity == null && MIRProfileId.getProfileId(id) == profileId) {
			entity = entities.get(MIRProfileId.getShortId(id));
		}
		return entity;
	}

	public MIRProfileGroup[] getGroups() {
		return groups.values().toArray(new MIRProfileGroup[groups.size()]);
	}

	/**
	 * Returns the entity of an object: of the entities whose element type the object has and
	 * whose condition it meets, one with a condition before one without, then the one of the most
	 * derived element type, then the first in the file. Null if none.
	 */
	public MIRProfileEntity getEntity(MIRObject object) {
		MIRProfileEntity result = null;
		int resultRank = -1;
		for (MIRProfileEntity entity : entities.values()) {
			if (!object.isInstanceOf(entity.getElementType())) {
				continue;
			}
			if (entity.getCondition() != null && !MIRProfiler.matches(object, entity.getCondition())) {
				continue;
			}
			int rank = (entity.getCondition() != null ? 1000 : 0) + getDepth(entity.getElementType());
			if (rank > resultRank) {
				result = entity;
				resultRank = rank;
			}
		}
		return result;
	}

	private static int getDepth(short elementType) {
		int depth = 0;
		for (MIRMetaClass metaClass = MIRMetaClass.getByElementType(elementType); metaClass != null; metaClass = metaClass.getParent()) {
			depth++;
		}
		return depth;
	}

	@Override
	public String toString() {
		return name + " (" + profileId + ")";
	}
}
