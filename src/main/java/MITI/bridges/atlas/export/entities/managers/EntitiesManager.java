package MITI.bridges.atlas.export.entities.managers;

import MITI.MIRException;
import MITI.bridges.atlas.export.api.AtlasExportApi;
import MITI.bridges.atlas.export.entities.AtlasEntitiesStore;
import MITI.bridges.atlas.export.entities.AtlasEntity;
import MITI.bridges.atlas.export.types.AtlasRelationshipDef;
import MITI.bridges.atlas.export.types.AtlasTypeDef;
import MITI.bridges.atlas.export.types.managers.AtlasSuperTypes;
import MITI.bridges.atlas.export.types.managers.TypesManager;
import MITI.messages.MIRApacheAtlas.MBE_ATLAS;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRObject;
import MITI.sdk.profiles.LineageProfileLink;
import MITI.sdk.profiles.MIRProfileLink;
import MITI.sdk.profiles.ProfileLink;
import MITI.sdk.profiles.ProfiledAttribute;
import MITI.sdk.profiles.ProfiledObject;
import MITI.sdk.profiles.Profiler;
import MITI.sdk.profiles.ReferenceProfileLink;

import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.simple.JSONObject;

/**
 * Makes the Atlas entities of the objects of a model, as its profile shows them, and sends them.
 * <p>
 * The model object is the root entity; every object of the tree of the profile becomes an entity
 * of the type of its profile entity, related to the entity of its parent through the relationship
 * type of the child link (a group, or an object whose type is left out, is passed over: its
 * children go to its parent). The qualified name of the root is the service type and its name
 * ("postgresql://mimb_test"), of the others the qualified name of the parent and their name
 * ("postgresql://mimb_test/sales/customer", a column after a "#"). The references of the profile
 * become relationships, and the data lineage between the entities becomes processes: one per
 * outermost target data set, with the sources as its inputs and the targets as its outputs.
 * <p>
 * The entities are sent as they are made, in requests of the split size; the processes and
 * relationships once all the entities are sent.
 */
public class EntitiesManager {

	/**
	 * The form of the dates of the attributes (as the profiler gives them): Atlas's.
	 */
	protected static final DateTimeFormatter OUT_DATE_TIME_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneId.of("UTC"));

	private static final String INPUTS = "inputs";
	private static final String OUTPUTS = "outputs";
	private static final String QUERY = "query";

	protected final TypesManager typesManager;
	protected final Profiler currentProfiler;
	protected final AtlasExportApi atlasExportApi;
	protected final AtlasEntitiesStore entitiesStore = new AtlasEntitiesStore();
	protected boolean isJsonSchemaEnabled = true;
	protected boolean hiveWorkspaceEnabled = false;
	private int entitiesCount = 0;
	private int relationshipsCount = 0;

	public EntitiesManager(TypesManager typesManager, Profiler currentProfiler, AtlasExportApi atlasExportApi) {
		this.typesManager = typesManager;
		this.currentProfiler = currentProfiler;
		this.atlasExportApi = atlasExportApi;
	}

	/**
	 * False to leave out the objects of the JSON schema types (whose names hold "json").
	 */
	public void setIsJsonSchemaEnabled(boolean isJsonSchemaEnabled) {
		this.isJsonSchemaEnabled = isJsonSchemaEnabled;
	}

	/**
	 * True for a Hive metastore of a workspace (Databricks): the qualified names start with the
	 * service type and "_workspace".
	 */
	public void setHiveWorkspaceEnabled(boolean hiveWorkspaceEnabled) {
		this.hiveWorkspaceEnabled = hiveWorkspaceEnabled;
	}

	/**
	 * Makes and sends the entities, processes and relationships of the model.
	 */
	public void createEntities() throws MIRException {
		ProfiledObject root = currentProfiler.getRootObject();
		if (root == null) {
			throw new MIRException(MBE_ATLAS.ERR_NO_PROFILE_ENTITY.getMessage(typesManager.getCurrentServiceType()));
		}
		createEntity(root, null, null);
		Iterator<ProfileLink> links = currentProfiler.createIterator(root);
		while (links.hasNext()) {
			ProfileLink link = links.next();
			switch (link.getLinkType()) {
			case AGGREGATION:
				processChild((ReferenceProfileLink) link);
				break;
			case REFERENCE:
				processReference((ReferenceProfileLink) link);
				break;
			case DATA_LINEAGE:
				if (!atlasExportApi.isSkipLineage()) {
					processLineage((LineageProfileLink) link);
				}
				break;
			default:
				// control lineage, stitching and summaries have no entities of their own
				break;
			}
			if (entitiesStore.getNewEntitiesCount() >= atlasExportApi.getEntitiesSplitSize()) {
				sendEntities(entitiesStore.takeNewEntities());
			}
		}
		sendEntities(entitiesStore.takeNewEntities());
		sendEntities(new ArrayList<AtlasEntity>(entitiesStore.getProcesses()));
		List<JSONObject> relationships = entitiesStore.takeNewRelationships();
		atlasExportApi.createRelationships(relationships);
		relationshipsCount += relationships.size();
		MBE_ATLAS.ST_EXPORTED.log(entitiesCount, relationshipsCount);
	}

	private void sendEntities(List<AtlasEntity> entities) throws MIRException {
		atlasExportApi.createEntities(entities);
		entitiesCount += entities.size();
	}

	private void processChild(ReferenceProfileLink link) throws MIRException {
		AtlasEntity parent = entitiesStore.getProcessedEntity(link.getSourceNode());
		ProfiledObject child = link.getDestinationNode();
		if (child.getGroup() != null) {
			entitiesStore.standFor(child, parent);
			return;
		}
		createEntity(child, parent, link.getProfileLink());
	}

	/**
	 * Makes the entity of an object under the entity of its parent (null for the root), or lets
	 * the parent stand for the object when its type is left out.
	 */
	private void createEntity(ProfiledObject object, AtlasEntity parent, MIRProfileLink profileLink) throws MIRException {
		AtlasTypeDef typeDef = typesManager.getTypeDef(object.getEntity());
		if (typeDef == null || (!isJsonSchemaEnabled && typeDef.getName().contains("json"))) {
			entitiesStore.standFor(object, parent);
			return;
		}
		MIRObject mirObject = currentProfiler.getMIRObject(object.getObjectDefinition());
		AtlasEntity entity = new AtlasEntity(typeDef, mirObject.getName());
		entity.setParentEntity(parent);
		if (object.getEntity().isFeature()) {
			entity.setQualifiedNameDelimiter("#");
		}
		entity.setExternal(currentProfiler.isConnection(object));
		for (ProfiledAttribute attribute : currentProfiler.getAttributes(object)) {
			processAttribute(attribute, entity.getAttributes(), typeDef, object);
		}
		postProcessEntity(entity, parent, object);
		if (parent != null && profileLink != null) {
			String identity = typesManager.getRelDefIdentity(profileLink.getEntity(), profileLink, object.getEntity());
			AtlasRelationshipDef relationshipDef = typesManager.getRelationshipDef(identity, parent.getTypeDef(), typeDef, ProfileLink.LINK_TYPE.AGGREGATION);
			if (relationshipDef != null && typesManager.getTypeName(profileLink.getEntity()).equals(parent.getTypeName())) {
				entity.setRelationshipAttribute((String) relationshipDef.getEndDef2().get("name"), parent);
			}
		}
		if (entity.isExternal() && hideExternalEntity(entity)) {
			entitiesStore.standFor(object, entity);
		} else {
			entitiesStore.addEntity(object, entity);
		}
	}

	/**
	 * Sets the qualified name of an entity after the one of its parent (see the class).
	 */
	protected void postProcessEntity(AtlasEntity atlasEntity, AtlasEntity parentEntity, ProfiledObject profiledObject) throws MIRException {
		if (parentEntity == null) {
			String scheme = typesManager.getCurrentServiceType().toLowerCase(Locale.ROOT).replace(' ', '_') + (hiveWorkspaceEnabled ? "_workspace" : "");
			atlasEntity.setQualifiedName(scheme + "://" + atlasEntity.getName());
		} else {
			String delimiter = atlasEntity.getQualifiedNameDelimiter();
			atlasEntity.setQualifiedName(parentEntity.getQualifiedName() + (delimiter.isEmpty() ? "/" : delimiter) + atlasEntity.getName());
		}
	}

	/**
	 * Sets the attribute of a property value, when the type has it: a boolean or number as such,
	 * any other as its text. Empty values are left out.
	 */
	@SuppressWarnings("unchecked")
	protected void processAttribute(ProfiledAttribute profiledAttribute, Map entityAttributes, AtlasTypeDef typeDef, ProfiledObject profiledObject) throws MIRException {
		String name = getAttributeName(profiledAttribute, typeDef);
		String value = profiledAttribute.getValue();
		if (value == null || value.isEmpty()) {
			return;
		}
		if (TypesManager.ASSET_ATTRIBUTES.contains(name)) {
			entityAttributes.put(name, value);
			return;
		}
		Map<?, ?> attributeDef = typeDef.getAttributeDef(name);
		if (attributeDef == null) {
			return;
		}
		Object typeName = attributeDef.get("typeName");
		if ("boolean".equals(typeName)) {
			entityAttributes.put(name, Boolean.valueOf(value));
		} else if ("int".equals(typeName)) {
			try {
				entityAttributes.put(name, Long.valueOf(value));
			} catch (NumberFormatException e) {
				BLIB.DBG_DEBUG.log(new Object[] { "Not a number: " + name + "=" + value });
			}
		} else {
			entityAttributes.put(name, value);
		}
	}

	/**
	 * The attribute name of a property value (see TypesManager.getProfilePropertyName).
	 */
	protected String getAttributeName(ProfiledAttribute profiledAttribute, AtlasTypeDef typeDef) {
		return typesManager.getProfilePropertyName(profiledAttribute.getDisplayName());
	}

	/**
	 * A reference of the profile between two entities becomes a relationship of its type.
	 */
	@SuppressWarnings("unchecked")
	private void processReference(ReferenceProfileLink link) throws MIRException {
		AtlasEntity from = entitiesStore.getProcessedEntity(link.getSourceNode());
		AtlasEntity to = entitiesStore.getProcessedEntity(link.getDestinationNode());
		MIRProfileLink profileLink = link.getProfileLink();
		if (from == null || to == null || from == to || profileLink == null || isHidden(from) || isHidden(to)
				|| !typesManager.getTypeName(link.getSourceNode().getEntity()).equals(from.getTypeName())
				|| !typesManager.getTypeName(link.getDestinationNode().getEntity()).equals(to.getTypeName())) {
			return;
		}
		String identity = typesManager.getRelDefIdentity(profileLink.getEntity(), profileLink, link.getDestinationNode().getEntity());
		AtlasRelationshipDef relationshipDef = typesManager.getRelationshipDef(identity, from.getTypeDef(), to.getTypeDef(), ProfileLink.LINK_TYPE.REFERENCE);
		if (relationshipDef == null) {
			return;
		}
		JSONObject relationship = new JSONObject();
		relationship.put("typeName", relationshipDef.getName());
		relationship.put("end1", from.toObjectId());
		relationship.put("end2", to.toObjectId());
		entitiesStore.addRelationship(relationship);
	}

	/**
	 * The data lineage from an entity to another goes into the process of the outermost data set
	 * of the target; the process is held by the entity getProcessParentEntity gives, if any.
	 */
	private void processLineage(LineageProfileLink link) throws MIRException {
		AtlasEntity from = entitiesStore.getProcessedEntity(link.getSourceNode());
		AtlasEntity to = entitiesStore.getProcessedEntity(link.getDestinationNode());
		AtlasTypeDef processType = typesManager.getTypeDefsStore().getTypeDef(TypesManager.PROCESS);
		if (from == null || to == null || from == to || processType == null || (isHidden(from) && isHidden(to))) {
			return;
		}
		AtlasEntity target = getOutermostDataSet(to);
		String qualifiedName = target.getQualifiedName() + "@process";
		AtlasEntity process = entitiesStore.getProcess(qualifiedName);
		if (process == null) {
			process = new AtlasEntity(processType, target.getName());
			process.setQualifiedName(qualifiedName);
			entitiesStore.addProcess(process);
		}
		createLineageRelations(from, to, process, INPUTS, OUTPUTS, link);
		AtlasEntity owner = getProcessParentEntity(process, from, to, link);
		if (owner != null) {
			changeProcessTypeDef(process, owner);
			AtlasRelationshipDef relationshipDef = typesManager.getTypeDefsStore().getRelationshipTypeDef(
				typesManager.getRelDefIdentity(owner.getTypeName(), process.getTypeName(), ProfileLink.LINK_TYPE.DATA_LINEAGE));
			if (relationshipDef != null) {
				process.setRelationshipAttribute((String) relationshipDef.getEndDef2().get("name"), owner);
			}
		}
	}

	private static AtlasEntity getOutermostDataSet(AtlasEntity entity) {
		String dataSet = AtlasSuperTypes.DataSet.toString();
		while (entity.getParentEntity() != null && entity.getParentEntity().getTypeDef().getSuperTypes().contains(dataSet)) {
			entity = entity.getParentEntity();
		}
		return entity;
	}

	/**
	 * Adds the source to the inputs (label) of the process and the target to its outputs
	 * (label2), and the expressions of the link to its query.
	 */
	@SuppressWarnings("unchecked")
	protected void createLineageRelations(AtlasEntity fromEntity, AtlasEntity toEntity, AtlasEntity parentProcess, String label, String label2,
			LineageProfileLink lineageProfileLink) throws MIRException {
		parentProcess.addAttributeReference(label, fromEntity);
		parentProcess.addAttributeReference(label2, toEntity);
		String[] expressions = lineageProfileLink.getLinkExpressions();
		if (expressions != null) {
			for (String expression : expressions) {
				String query = (String) parentProcess.getAttributes().get(QUERY);
				if (expression != null && !expression.isEmpty() && (query == null || !query.contains(expression))) {
					parentProcess.getAttributes().put(QUERY, query == null ? expression : query + "\n" + expression);
				}
			}
		}
	}

	/**
	 * The entity that holds the process of a lineage; none here.
	 */
	protected AtlasEntity getProcessParentEntity(AtlasEntity process, AtlasEntity sourceEntity, AtlasEntity targetEntity, LineageProfileLink lineageProfileLink) {
		return null;
	}

	/**
	 * Gives the process the process type of its holder: a view's the view process type, a stored
	 * procedure's the stored procedure process type, where the technology has them.
	 */
	protected void changeProcessTypeDef(AtlasEntity processEntity, AtlasEntity lineageEntity) {
		AtlasTypeDef processType = null;
		if (lineageEntity.getTypeName().equals(TypesManager.VIEW)) {
			processType = typesManager.getTypeDefsStore().getTypeDef(TypesManager.VIEW_PROCESS);
		} else if (lineageEntity.getTypeName().equals(TypesManager.STORED_PROCEDURE)) {
			processType = typesManager.getTypeDefsStore().getTypeDef(TypesManager.STORED_PROCEDURE_PROCESS);
		}
		if (processType != null) {
			processEntity.changeTypeDef(processType);
		}
	}

	/**
	 * True to send no entity for the objects of the other models a model is connected to; false
	 * here.
	 */
	public boolean hideExternalEntity(AtlasEntity issuedEntity) {
		return false;
	}

	private boolean isHidden(AtlasEntity entity) {
		return entity.isExternal() && hideExternalEntity(entity);
	}
}
