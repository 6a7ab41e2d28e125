package MITI.sdk.profiles;

import MITI.sdk.MIRElementType;
import MITI.sdk.MIR_Object;
import MITI.sdk.profiles.impl.MIRProfileId;
import MITI.server.services.common.mir.Condition;

import java.util.ArrayList;
import java.util.List;

/**
 * An entity of a profile: a kind of object of the tool the profile describes (e.g. "Table"),
 * given by a MIR element type and, optionally, a condition on the object's attributes (e.g.
 * "@nativeType='VIEW'"), with the properties shown for it and its links to other entities.
 */
public class MIRProfileEntity {

	private MIRProfile profile;
	private int shortId;
	private String name;
	private short elementType;
	private String conditionText;
	private Condition condition;
	private String icon;
	private String searchGroup;
	private List<MIRProfileProperty> properties = new ArrayList<MIRProfileProperty>();
	private List<MIRProfileLink> links = new ArrayList<MIRProfileLink>();
	private List<MIRProfileLink> parentLinks = new ArrayList<MIRProfileLink>();

	MIRProfileEntity(MIRProfile profile, int shortId, String name, short elementType, String icon, String searchGroup) {
		this.profile = profile;
		this.shortId = shortId;
		this.name = name;
		this.elementType = elementType;
		this.icon = icon;
		this.searchGroup = searchGroup;
	}

	public MIRProfile getProfile() {
		return profile;
	}

	/**
	 * The id of the entity among all profiles (see MIRProfileId): the profile id and the id of the
	 * entity in its profile.
	 */
	public int getId() {
		return MIRProfileId.getId(profile.getProfileId(), shortId);
	}

	/**
	 * The id of the entity in its profile.
	 */
	public int getShortId() {
		return shortId;
	}

	public String getName() {
		return name;
	}

	/**
	 * The MIR element type of the objects of the entity (objects of its sub types included).
	 */
	public short getElementType() {
		return elementType;
	}

	/**
	 * The condition the objects meet, or null for all objects of the element type.
	 */
	public Condition getCondition() {
		return condition;
	}

	/**
	 * The condition as written in the profile, or null.
	 */
	public String getConditionText() {
		return conditionText;
	}

	void setCondition(String text, Condition condition) {
		this.conditionText = text;
		this.condition = condition;
	}

	/**
	 * The file name of the icon of the entity, "" if none.
	 */
	public String getIcon() {
		return icon;
	}

	/**
	 * The group the entity is searched in, "" if none.
	 */
	public String getSearchGroup() {
		return searchGroup;
	}

	/**
	 * True if the objects of the entity are classifiers (tables, classes, ...).
	 */
	public boolean isClassifier() {
		return MIR_Object.isInstanceOf(elementType, MIRElementType.CLASSIFIER);
	}

	/**
	 * True if the objects of the entity are features (columns, attributes, ...).
	 */
	public boolean isFeature() {
		return MIR_Object.isInstanceOf(elementType, MIRElementType.FEATURE);
	}

	public MIRProfileProperty[] getProfileAttributes() {
		return properties.toArray(new MIRProfileProperty[properties.size()]);
	}

	public int getAttributeCount() {
		return properties.size();
	}

	/**
	 * The links from the objects of this entity: child links and references.
	 */
	public MIRProfileLink[] getProfileLinks() {
		return links.toArray(new MIRProfileLink[links.size()]);
	}

	/**
	 * The child links that lead to this entity, reversed: each goes from an object of this entity
	 * to its parent objects, whose entities are its children (see MIRProfileLink.reverse).
	 */
	public MIRProfileLink[] getParentProfileLinks() {
		return parentLinks.toArray(new MIRProfileLink[parentLinks.size()]);
	}

	void addProperty(MIRProfileProperty property) {
		properties.add(property);
	}

	void addLink(MIRProfileLink link) {
		links.add(link);
	}

	void addParentLink(MIRProfileLink link) {
		parentLinks.add(link);
	}

	@Override
	public String toString() {
		return name;
	}
}
