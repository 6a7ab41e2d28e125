package MITI.bridges.atlas.export.types.managers;

import MITI.MIRException;
import MITI.bridges.atlas.export.api.AtlasExportApi;
import MITI.bridges.atlas.export.types.AtlasModelType;
import MITI.bridges.atlas.export.types.AtlasRelationshipDef;
import MITI.bridges.atlas.export.types.AtlasTypeDef;
import MITI.bridges.atlas.export.types.TypeDefsStore;
import MITI.bridges.atlas.export.types.utils.NameUtils;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRMetaAttribute;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIR_Object;
import MITI.sdk.profiles.MIRProfile;
import MITI.sdk.profiles.MIRProfileEntity;
import MITI.sdk.profiles.MIRProfileGroup;
import MITI.sdk.profiles.MIRProfileLink;
import MITI.sdk.profiles.MIRProfileProperty;
import MITI.sdk.profiles.ProfileLink;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * Makes the Atlas types of the models of a profile and sends them to the server.
 * <p>
 * Each entity of the profile becomes an entity type named after the current prefix and the entity
 * ("Table Column" of a PostgreSQL profile gives postgresql_table_column), whose attributes are the
 * entity's properties; classifiers and features are data sets, the other entities assets. Each
 * link of an entity to another becomes a relationship type: a composition for a child link (the
 * parent holds a set of children, each child a single parent), an association for a reference.
 * The subclasses name the ends, choose the cardinalities and add the types of their technology
 * (lineage processes, storage descriptors, synonym sources, ...).
 * <p>
 * The names of the types the subclasses refer to (SCHEMA, TABLE, ...) are made from the prefix of
 * the technology by bootstrapPrefixes, once per export.
 */
public class TypesManager {

	public static String SCHEMA;
	public static String DATABASE_SCHEMA;
	public static String TABLE;
	public static String VIEW;
	public static String COLUMN;
	public static String TABLE_COLUMN;
	public static String VIEW_COLUMN;
	public static String DELIMITED_COLUMN;
	public static String TYPE;
	public static String TYPE_ATTRIBUTE;
	public static String STORAGEDESC;
	public static String SYNONYM;
	public static String SYNONYM_SOURCE;
	public static String TRIGGER;
	public static String UNIQUE_CONSTRAINT;
	public static String STORED_PROCEDURE;
	public static String STORED_PROCEDURE_RESULT_SET_COLUMN;
	public static String STREAM;
	public static String PROCESS;
	public static String TABLE_PROCESS;
	public static String VIEW_PROCESS;
	public static String STORED_PROCEDURE_PROCESS;
	public static String STREAM_QUERY;
	public static String ENTITY;
	public static String DOMAIN;
	public static String RELATIONSHIP;
	public static String FOREIGN_KEY;
	public static String CANDIDATE_KEY;
	public static String OBJECT;
	public static String ROOT_SCHEMA;
	public static String PROPERTY;
	public static String FOLDER;
	public static String CONNECTION_MODEL;
	public static String DASHBOARD;
	public static String LOOK;
	public static String LAYOUT;
	public static String CHART_LAYOUT;
	public static String TABLE_LAYOUT;
	public static String TEXT;
	public static String FIELD;
	public static String QUERY_FIELD;
	public static String EXPLORE_DIAGRAM;
	public static String JOIN;

	/**
	 * The keys of atlasDataTypes: the kinds of values of the profile properties.
	 */
	protected static final byte BOOLEAN_TYPE = 0;
	protected static final byte INT_TYPE = 1;
	protected static final byte STRING_TYPE = 2;
	protected static final byte DATE_TYPE = 3;

	/**
	 * The attributes of Asset that the entities fill from the profile properties of the same names;
	 * the types do not declare them again.
	 */
	public static final Set<String> ASSET_ATTRIBUTES = new HashSet<String>(Arrays.asList("name", "description", "owner"));

	protected final MIRProfile profile;
	protected final AtlasExportApi api;
	protected final MIRMetadataOrigin origin;
	protected AtlasModelType currentAtlasModelType = AtlasModelType.GENERIC;
	protected String currentTypesPrefix;
	protected String currentServiceType;
	protected final TypeDefsStore typeDefsStore = new TypeDefsStore();
	/**
	 * The Atlas type names of the kinds of values.
	 */
	protected final Map<Byte, String> atlasDataTypes = new HashMap<Byte, String>();
	/**
	 * The properties (their attribute names in lower case) the types leave out.
	 */
	protected final Set<String> attributesToIgnore = new HashSet<String>();
	/**
	 * The types a synonym stands for, which take SYNONYM_SOURCE as a super type where the
	 * technology defines it.
	 */
	protected final Set<String> synonymSourceChildren = new HashSet<String>();
	private final Set<String> duplicateRelationships = new HashSet<String>();
	private final Set<String> ignoredTypes = new HashSet<String>();
	private final Set<Integer> profilesDone = new HashSet<Integer>();
	private GenericCardinalityRulesManager cardinalityRules;
	private boolean serviceTypeSet = false;

	public TypesManager(MIRProfile profile, AtlasExportApi api, MIRMetadataOrigin origin) {
		this.profile = profile;
		this.api = api;
		this.origin = origin;
		atlasDataTypes.put(BOOLEAN_TYPE, "boolean");
		atlasDataTypes.put(INT_TYPE, "int");
		atlasDataTypes.put(STRING_TYPE, "string");
		atlasDataTypes.put(DATE_TYPE, "date");
	}

	public String getCurrentServiceType() {
		return currentServiceType;
	}

	/**
	 * Sets the service type of the types (-service.type), in place of the technology's.
	 */
	public void setCurrentServiceType(String serviceType) {
		this.currentServiceType = serviceType;
		this.serviceTypeSet = serviceType != null;
	}

	public TypeDefsStore getTypeDefsStore() {
		return typeDefsStore;
	}

	public AtlasModelType getCurrentAtlasModelType() {
		return currentAtlasModelType;
	}

	/**
	 * Makes the types of the root profile and of the technology and sends them to the server.
	 */
	public void createTypeDefs() throws MIRException {
		bootstrapPrefixes();
		createProfileTypeDefs(profile);
		addLineageTypes();
		addCustomTypes();
		api.createTypeDefs(typeDefsStore.takeNewTypeDefs(), typeDefsStore.takeNewRelationshipTypeDefs());
		cleanUp();
	}

	/**
	 * Sets the prefix, the service type and the names of the types of the technology, and the
	 * relationships and types the technology leaves out.
	 */
	protected void bootstrapPrefixes() {
		currentTypesPrefix = currentAtlasModelType.getPrefix();
		if (!serviceTypeSet) {
			currentServiceType = currentAtlasModelType.getServiceType();
		}
		SCHEMA = prefixed("schema");
		DATABASE_SCHEMA = prefixed("database_schema");
		TABLE = prefixed("table");
		VIEW = prefixed("view");
		COLUMN = prefixed("column");
		TABLE_COLUMN = prefixed("table_column");
		VIEW_COLUMN = prefixed("view_column");
		DELIMITED_COLUMN = prefixed("delimited_column");
		TYPE = prefixed("type");
		TYPE_ATTRIBUTE = prefixed("type_attribute");
		STORAGEDESC = prefixed("storagedesc");
		SYNONYM = prefixed("synonym");
		SYNONYM_SOURCE = prefixed("synonym_source");
		TRIGGER = prefixed("trigger");
		UNIQUE_CONSTRAINT = prefixed("unique_constraint");
		STORED_PROCEDURE = prefixed("stored_procedure");
		STORED_PROCEDURE_RESULT_SET_COLUMN = prefixed("stored_procedure_result_set_column");
		STREAM = prefixed("stream");
		PROCESS = prefixed("process");
		TABLE_PROCESS = prefixed("table_process");
		VIEW_PROCESS = prefixed("view_process");
		STORED_PROCEDURE_PROCESS = prefixed("stored_procedure_process");
		STREAM_QUERY = prefixed("stream_query");
		ENTITY = prefixed("entity");
		DOMAIN = prefixed("domain");
		RELATIONSHIP = prefixed("relationship");
		FOREIGN_KEY = prefixed("foreign_key");
		CANDIDATE_KEY = prefixed("candidate_key");
		OBJECT = prefixed("object");
		ROOT_SCHEMA = prefixed("root_schema");
		PROPERTY = prefixed("property");
		FOLDER = prefixed("folder");
		CONNECTION_MODEL = prefixed("connection_model");
		DASHBOARD = prefixed("dashboard");
		LOOK = prefixed("look");
		LAYOUT = prefixed("layout");
		CHART_LAYOUT = prefixed("chart_layout");
		TABLE_LAYOUT = prefixed("table_layout");
		TEXT = prefixed("text");
		FIELD = prefixed("field");
		QUERY_FIELD = prefixed("query_field");
		EXPLORE_DIAGRAM = prefixed("explore_diagram");
		JOIN = prefixed("join");
		cardinalityRules = new GenericCardinalityRulesManager();
	}

	private String prefixed(String name) {
		return currentTypesPrefix + "_" + name;
	}

	/**
	 * The lineage types: a process type whose entities are the lineage between data sets.
	 */
	protected void addLineageTypes() throws MIRException {
		createCustomQueryTypeIfNotExist(PROCESS);
	}

	/**
	 * The types of the technology beyond those of the profile; none here.
	 */
	protected void addCustomTypes() throws MIRException {
	}

	/**
	 * Undoes what bootstrapPrefixes set for the types only.
	 */
	protected void cleanUp() {
	}

	/**
	 * The lineage of views: a view process type held by the view.
	 */
	protected void addViewLineageTypes() throws MIRException {
		addViewLineageTypes(VIEW, VIEW_PROCESS);
	}

	/**
	 * The lineage of stored procedures: a process type held by the procedure.
	 */
	protected void addStoredProcedureLineageTypes() throws MIRException {
		addViewLineageTypes(STORED_PROCEDURE, STORED_PROCEDURE_PROCESS);
	}

	/**
	 * A process type and its one-to-one relationship with the type whose lineage it holds.
	 */
	protected void addViewLineageTypes(String typeName, String processTypeName) throws MIRException {
		createCustomQueryTypeIfNotExist(processTypeName);
		createCustomOneToOneLineageRelation(typeName, processTypeName);
	}

	/**
	 * Adds a process type with the query (the expressions of the lineage) as its attribute, unless
	 * the type is there.
	 */
	@SuppressWarnings("unchecked")
	protected void createCustomQueryTypeIfNotExist(String processTypeName) {
		if (typeDefsStore.getTypeDef(processTypeName) != null) {
			return;
		}
		JSONArray attributes = new JSONArray();
		attributes.add(attributeDef("query", atlasDataTypes.get(STRING_TYPE)));
		JSONArray superTypes = new JSONArray();
		superTypes.add(AtlasSuperTypes.Process.toString());
		typeDefsStore.addTypeDef(new AtlasTypeDef(processTypeName, currentServiceType, attributes, superTypes, null));
	}

	/**
	 * The composition of a single process held by an object of the type, when the type exists.
	 */
	protected void createCustomOneToOneLineageRelation(String typeName, String processTypeName) {
		if (typeDefsStore.getTypeDef(typeName) == null) {
			return;
		}
		String identity = getRelDefIdentity(typeName, processTypeName, ProfileLink.LINK_TYPE.DATA_LINEAGE);
		Map<String, Object> end1 = AtlasRelationshipDef.buildEndTypeDef(removeServiceType(processTypeName), typeName, true, Cardinality.SINGLE);
		Map<String, Object> end2 = AtlasRelationshipDef.buildEndTypeDef(removeServiceType(typeName), processTypeName, false, Cardinality.SINGLE);
		addRelationship(new AtlasRelationshipDef(identity, typeName + "_" + removeServiceType(processTypeName), currentServiceType,
			RelationshipCategory.COMPOSITION, end1, end2));
	}

	/**
	 * A relationship type whose end names are given as they are.
	 */
	protected void createCustomRelationship(String identity, String end1Type, String end2Type, String end1Name, String end2Name,
			Cardinality end1Cardinality, Cardinality end2Cardinality, RelationshipCategory category, boolean end1IsContainer, boolean end2IsContainer) {
		createCustomRelationship(identity, end1Type, end2Type, end1Name, end2Name, end1Cardinality, end2Cardinality, category,
			end1IsContainer, end2IsContainer, false);
	}

	/**
	 * A relationship type named after its first end type and the second end name.
	 *
	 * @param pureEndNames true to name the ends without the prefix of the technology
	 */
	protected void createCustomRelationship(String identity, String end1Type, String end2Type, String end1Name, String end2Name,
			Cardinality end1Cardinality, Cardinality end2Cardinality, RelationshipCategory category, boolean end1IsContainer, boolean end2IsContainer,
			boolean pureEndNames) {
		if (pureEndNames) {
			end1Name = removeServiceType(end1Name);
			end2Name = removeServiceType(end2Name);
		}
		Map<String, Object> end1 = AtlasRelationshipDef.buildEndTypeDef(end1Name, end1Type, end1IsContainer, end1Cardinality);
		Map<String, Object> end2 = AtlasRelationshipDef.buildEndTypeDef(end2Name, end2Type, end2IsContainer, end2Cardinality);
		addRelationship(new AtlasRelationshipDef(identity, end1Type + "_" + NameUtils.toTypeName(end1Name), currentServiceType, category, end1, end2));
	}

	/**
	 * Keeps a relationship type.
	 */
	protected void addRelationship(AtlasRelationshipDef relationshipDef) {
		typeDefsStore.addRelationshipTypeDef(relationshipDef);
	}

	/**
	 * A link between the two types that is not made into a relationship type (another one stands
	 * for it).
	 */
	protected void addDuplicateRelationship(String end1Type, String end2Type, ProfileLink.LINK_TYPE linkType) {
		duplicateRelationships.add(getRelDefIdentity(end1Type, end2Type, linkType));
	}

	/**
	 * A type that is not made, nor its entities sent.
	 */
	protected void addIgnoredType(String typeName) {
		ignoredTypes.add(typeName);
	}

	public boolean isIgnoredType(String typeName) {
		return ignoredTypes.contains(typeName);
	}

	/**
	 * The identity of the relationship of a kind of link between two types, such as
	 * "postgresql_table:postgresql_table_column:AGGREGATION".
	 */
	public String getRelDefIdentity(String end1Type, String end2Type, ProfileLink.LINK_TYPE linkType) {
		return end1Type + ":" + end2Type + ":" + linkType;
	}

	/**
	 * The identity of the relationship of one of several links of a type to another, by the role
	 * (the name) of the link.
	 */
	public String getRelDefIdentityForRole(String role, String end1Type, String end2Type, ProfileLink.LINK_TYPE linkType) {
		return end1Type + ":" + role + ":" + end2Type + ":" + linkType;
	}

	/**
	 * The identity of the relationship of a link of a profile entity to one of the entities it
	 * leads to: by the role of the link when the entity has several links of the kind to that
	 * entity.
	 */
	public String getRelDefIdentity(MIRProfileEntity entity, MIRProfileLink link, MIRProfileEntity child) {
		ProfileLink.LINK_TYPE linkType = link.isChildLinkType() ? ProfileLink.LINK_TYPE.AGGREGATION : ProfileLink.LINK_TYPE.REFERENCE;
		int links = 0;
		for (MIRProfileLink other : entity.getProfileLinks()) {
			if (other.isChildLinkType() == link.isChildLinkType() && other.hasChild(child)) {
				links++;
			}
		}
		String end1Type = getTypeName(entity);
		String end2Type = getTypeName(child);
		return links > 1 ? getRelDefIdentityForRole(link.getName(), end1Type, end2Type, linkType) : getRelDefIdentity(end1Type, end2Type, linkType);
	}

	/**
	 * The type name without the prefix of the technology: "table" for postgresql_table.
	 */
	protected String removeServiceType(String typeName) {
		return NameUtils.extractPureEntityName(typeName, currentTypesPrefix);
	}

	/**
	 * The name of the type of the objects of an entity: the prefix and the entity's name.
	 */
	public String getTypeName(MIRProfileEntity entity) {
		overrideCurrentTypesPrefix(entity);
		String name = NameUtils.toTypeName(entity.getName());
		return currentTypesPrefix + "_" + NameUtils.extractPureEntityName(name, currentTypesPrefix);
	}

	/**
	 * Sets the prefix of the type of an entity; the same for all here.
	 */
	protected void overrideCurrentTypesPrefix(MIRProfileEntity entity) {
	}

	protected boolean isModelElementType(MIRProfileEntity entity) {
		return MIR_Object.isInstanceOf(entity.getElementType(), MIRElementType.MODEL);
	}

	protected boolean isDirectoryStructureModelElementType(MIRProfileEntity entity) {
		return MIR_Object.isInstanceOf(entity.getElementType(), MIRElementType.DIRECTORY_STRUCTURE_MODEL);
	}

	protected boolean isFolder(MIRProfileEntity entity) {
		return MIR_Object.isInstanceOf(entity.getElementType(), MIRElementType.FOLDER);
	}

	/**
	 * The type of the objects of an entity, its profile's types being made and sent first; null
	 * for a type the technology leaves out.
	 */
	public AtlasTypeDef getTypeDef(MIRProfileEntity entity) throws MIRException {
		MIRProfile entityProfile = entity.getProfile();
		if (!profilesDone.contains(entityProfile.getProfileId())) {
			createProfileTypeDefs(entityProfile);
			api.createTypeDefs(typeDefsStore.takeNewTypeDefs(), typeDefsStore.takeNewRelationshipTypeDefs());
		}
		return typeDefsStore.getTypeDef(getTypeName(entity));
	}

	/**
	 * The relationship type of a link between two types, or null: the one of the identity, else
	 * the one made for the first super type of either end.
	 */
	public AtlasRelationshipDef getRelationshipDef(String identity, AtlasTypeDef end1Type, AtlasTypeDef end2Type, ProfileLink.LINK_TYPE linkType) {
		AtlasRelationshipDef relationshipDef = typeDefsStore.getRelationshipTypeDef(identity);
		if (relationshipDef == null && !end1Type.getSuperTypes().isEmpty()) {
			relationshipDef = typeDefsStore.getRelationshipTypeDef(getRelDefIdentity((String) end1Type.getSuperTypes().get(0), end2Type.getName(), linkType));
		}
		if (relationshipDef == null && !end2Type.getSuperTypes().isEmpty()) {
			relationshipDef = typeDefsStore.getRelationshipTypeDef(getRelDefIdentity(end1Type.getName(), (String) end2Type.getSuperTypes().get(0), linkType));
		}
		return relationshipDef;
	}

	/**
	 * The types of the entities of a profile, then the relationship types of their links.
	 */
	protected void createProfileTypeDefs(MIRProfile entityProfile) throws MIRException {
		profilesDone.add(entityProfile.getProfileId());
		for (MIRProfileEntity entity : entityProfile.getProfileEntities()) {
			if (SYNONYM.equals(getTypeName(entity))) {
				for (MIRProfileLink link : entity.getProfileLinks()) {
					for (MIRProfileEntity child : link.isChildLinkType() ? new MIRProfileEntity[0] : link.getChildren()) {
						synonymSourceChildren.add(getTypeName(child));
					}
				}
			}
		}
		for (MIRProfileEntity entity : entityProfile.getProfileEntities()) {
			createTypeDef(entity);
		}
		for (MIRProfileEntity entity : entityProfile.getProfileEntities()) {
			AtlasTypeDef end1Type = typeDefsStore.getTypeDef(getTypeName(entity));
			if (end1Type == null) {
				continue;
			}
			for (MIRProfileLink link : entity.getProfileLinks()) {
				for (MIRProfileEntity child : link.getChildren()) {
					AtlasTypeDef end2Type = typeDefsStore.getTypeDef(getTypeName(child));
					if (end2Type != null) {
						createRelationshipDef(end1Type, end2Type, link, entity, child);
					}
				}
			}
		}
	}

	@SuppressWarnings("unchecked")
	private void createTypeDef(MIRProfileEntity entity) {
		String typeName = getTypeName(entity);
		if (ignoredTypes.contains(typeName)) {
			return;
		}
		JSONArray attributeDefs = new JSONArray();
		Set<String> names = new HashSet<String>();
		for (MIRProfileProperty property : entity.getProfileAttributes()) {
			Map<String, Object> attributeDef = processProfileProperty(entity, property);
			String name = (String) attributeDef.get("name");
			if (name.isEmpty() || ASSET_ATTRIBUTES.contains(name) || attributesToIgnore.contains(name.toLowerCase(Locale.ROOT)) || !names.add(name)) {
				continue;
			}
			attributeDefs.add(attributeDef);
		}
		JSONArray superTypes = new JSONArray();
		superTypes.add((entity.isClassifier() || entity.isFeature() ? AtlasSuperTypes.DataSet : AtlasSuperTypes.Asset).toString());
		AtlasTypeDef typeDef = new AtlasTypeDef(typeName, currentServiceType, attributeDefs, superTypes, entity.getName());
		overrideSuperTypes(superTypes, typeDef);
		typeDefsStore.addTypeDef(typeDef);
	}

	/**
	 * Changes the super types of a type; none changed here.
	 */
	protected void overrideSuperTypes(JSONArray superTypes, AtlasTypeDef typeDef) {
	}

	/**
	 * The attribute of a type made from a property of its entity: named by
	 * getProfilePropertyName, typed after the values of the MIR attribute it reads.
	 */
	protected Map processProfileProperty(MIRProfileEntity profileEntity, MIRProfileProperty profileProperty) {
		return attributeDef(getProfilePropertyName(profileProperty.getName()), atlasDataTypes.get(getValueKind(profileProperty)));
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> attributeDef(String name, String typeName) {
		JSONObject attributeDef = new JSONObject();
		attributeDef.put("name", name);
		attributeDef.put("typeName", typeName);
		attributeDef.put("isOptional", true);
		attributeDef.put("cardinality", Cardinality.SINGLE.toString());
		attributeDef.put("valuesMinCount", 0);
		attributeDef.put("valuesMaxCount", 1);
		attributeDef.put("isUnique", false);
		attributeDef.put("isIndexable", false);
		return attributeDef;
	}

	/**
	 * The kind of the values of a property: of its MIR attribute (the labels of an enumerated one
	 * are strings); strings for the others.
	 */
	private static byte getValueKind(MIRProfileProperty property) {
		if (property.getAttributeIdentifier() == null || property.getAttributeIdentifier().getType() < 0) {
			return STRING_TYPE;
		}
		MIRMetaAttribute attribute = MIRMetaAttribute.getByAttributeType(property.getAttributeIdentifier().getType());
		if (attribute == null || attribute.getEnumeration() != null) {
			return STRING_TYPE;
		}
		String javaType = attribute.getJavaType();
		if (Boolean.class.getName().equals(javaType)) {
			return BOOLEAN_TYPE;
		}
		if (Byte.class.getName().equals(javaType) || Short.class.getName().equals(javaType) || Integer.class.getName().equals(javaType)) {
			return INT_TYPE;
		}
		if (MIRDate.class.getName().equals(javaType)) {
			return DATE_TYPE;
		}
		return STRING_TYPE;
	}

	/**
	 * The name of the attribute of a property: "Data Type" gives "dataType".
	 */
	public String getProfilePropertyName(String propertyName) {
		return NameUtils.toAttributeName(propertyName);
	}

	/**
	 * The relationship type of a link of an entity to one of the entities it leads to, unless one
	 * stands for it already.
	 */
	private void createRelationshipDef(AtlasTypeDef end1Type, AtlasTypeDef end2Type, MIRProfileLink link, MIRProfileEntity end1Entity,
			MIRProfileEntity end2Entity) {
		ProfileLink.LINK_TYPE linkType = link.isChildLinkType() ? ProfileLink.LINK_TYPE.AGGREGATION : ProfileLink.LINK_TYPE.REFERENCE;
		String end1TypeName = end1Type.getName();
		String end2TypeName = end2Type.getName();
		if (duplicateRelationships.contains(getRelDefIdentity(end1TypeName, end2TypeName, linkType))) {
			return;
		}
		String identity = getRelDefIdentity(end1Entity, link, end2Entity);
		if (typeDefsStore.getRelationshipTypeDef(identity) != null) {
			return;
		}
		MIRProfileGroup group = link.getGroup();
		String association = link.getName();
		String reverseAssociation = end1Entity.getName();
		String end1Name = getRelationshipEnd1Name(end1Type, end2Type, identity, link, end1TypeName, end2TypeName, association, reverseAssociation, group,
			end1Entity, end2Entity);
		String end2Name = getRelationshipEnd2Name(end1Type, end2Type, identity, link, end1TypeName, end2TypeName, association, reverseAssociation, group,
			end1Entity, end2Entity);
		Cardinality end2Cardinality = getRelationshipEnd2Cardinality(end1Type, end2Type, identity, link, end1TypeName, end2TypeName);
		boolean aggregation = linkType == ProfileLink.LINK_TYPE.AGGREGATION;
		Map<String, Object> end1 = AtlasRelationshipDef.buildEndTypeDef(end1Name, end1TypeName, aggregation, Cardinality.SET);
		Map<String, Object> end2 = AtlasRelationshipDef.buildEndTypeDef(end2Name, end2TypeName, false, end2Cardinality);
		addRelationship(new AtlasRelationshipDef(identity, prepareRelationshipType(end1TypeName, end2TypeName, identity), currentServiceType,
			aggregation ? RelationshipCategory.COMPOSITION : RelationshipCategory.ASSOCIATION, end1, end2));
	}

	/**
	 * The name of a relationship type: the first type and the plural of the second without its
	 * prefix ("postgresql_table_table_columns"), then the role and "reference" for references.
	 */
	public String prepareRelationshipType(String entity, String otherEntity, String relDefIdentity) {
		String name = entity + "_" + NameUtils.getPluralForm(removeServiceType(otherEntity));
		String role = getRole(relDefIdentity);
		if (role != null) {
			name += "_" + role;
		}
		if (relDefIdentity.endsWith(":" + ProfileLink.LINK_TYPE.REFERENCE)) {
			name += "_reference";
		}
		return name;
	}

	/**
	 * The name of the first end (the attribute of the first type): the plural of the second type
	 * without its prefix, such as "table_columns"; for one of several links to the type, the role
	 * ("key_columns").
	 */
	protected String getRelationshipEnd1Name(AtlasTypeDef end1Type, AtlasTypeDef end2Type, String relDefIdentity, MIRProfileLink link,
			String end1TypeName, String end2TypeName, String association, String revAssociation, MIRProfileGroup group,
			MIRProfileEntity end1Entity, MIRProfileEntity end2Entity) {
		String role = getRole(relDefIdentity);
		return role != null ? role : NameUtils.getPluralForm(removeServiceType(end2TypeName));
	}

	/**
	 * The name of the second end (the attribute of the second type): the first type without its
	 * prefix, such as "table"; for one of several links to the type, followed by the role
	 * ("table_key_columns").
	 */
	protected String getRelationshipEnd2Name(AtlasTypeDef end1Type, AtlasTypeDef end2Type, String relDefIdentity, MIRProfileLink link,
			String end1TypeName, String end2TypeName, String association, String revAssociation, MIRProfileGroup group,
			MIRProfileEntity end1Entity, MIRProfileEntity end2Entity) {
		String role = getRole(relDefIdentity);
		return removeServiceType(end1TypeName) + (role != null ? "_" + role : "");
	}

	/**
	 * The role of an identity made by getRelDefIdentityForRole, as a type name; null for another.
	 */
	private static String getRole(String relDefIdentity) {
		String[] parts = relDefIdentity.split(":");
		return parts.length == 4 ? NameUtils.toTypeName(parts[1]) : null;
	}

	/**
	 * The cardinality of the second end: a child has a single parent; a reference leads back to a
	 * single object of the first type when the rules say so (a schema), else to a set.
	 */
	protected Cardinality getRelationshipEnd2Cardinality(AtlasTypeDef end1Type, AtlasTypeDef end2Type, String relDefIdentity,
			MIRProfileLink link, String end1TypeName, String end2TypeName) {
		if (link == null || link.isChildLinkType() || cardinalityRules.checkEnd2SingleRule(end1TypeName)) {
			return Cardinality.SINGLE;
		}
		return Cardinality.SET;
	}
}
