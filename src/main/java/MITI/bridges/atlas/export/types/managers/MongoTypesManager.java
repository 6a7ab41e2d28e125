/*
 * Adapts the shared type generation to MongoDB document models. It picks the type prefix for each
 * profile entity and forces the "type" attribute of schema and property entities to a string
 * array. Collections and views become data sets, and the root schema becomes a schema. Root schema
 * containment definitions are stored under the schema identities. The Mongo end names and
 * relationship type names replace the base ones for known identities, and every other case falls
 * back to TypesManager. Several methods read or write the inherited currentTypesPrefix and
 * typeDefsStore, so the prefix chosen last decides how later names are built.
 */
package MITI.bridges.atlas.export.types.managers;

import MITI.MIRException;
import MITI.bridges.atlas.export.api.AtlasExportApi;
import MITI.bridges.atlas.export.types.AtlasModelType;
import MITI.bridges.atlas.export.types.AtlasRelationshipDef;
import MITI.bridges.atlas.export.types.AtlasTypeDef;
import MITI.bridges.atlas.export.types.utils.NameUtils;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.profiles.MIRProfile;
import MITI.sdk.profiles.MIRProfileEntity;
import MITI.sdk.profiles.MIRProfileGroup;
import MITI.sdk.profiles.MIRProfileLink;
import MITI.sdk.profiles.MIRProfileProperty;
import MITI.sdk.profiles.ProfileLink;

import java.util.Map;

import org.json.simple.JSONArray;

public class MongoTypesManager extends TypesManager {

    /**
     * Type names compared with AtlasTypeDef names and combined into relationship identities
     * through getRelDefIdentity.
     */
    private static final String MONGODB_VIEW = "mongodb_view";
    private static final String MONGODB_COLLECTION = "mongodb_collection";
    private static final String OBJECT_PROPERTY = "object_property";

    public MongoTypesManager(MIRProfile profile, AtlasExportApi atlasModel, MIRMetadataOrigin origin){
        super(profile, atlasModel, origin);
        // Assigned after super(...) returns, so code that runs inside the base constructor cannot
        // see MONGO in this field.
        this.currentAtlasModelType = AtlasModelType.MONGO;
    }

    /**
     * Model elements, directory structure elements and folders use the directory structure prefix.
     * @param entity
     */
    @Override
    protected void overrideCurrentTypesPrefix(MIRProfileEntity entity){
        // Writes the shared currentTypesPrefix, which later calls read. For example,
        // addCustomTypes strips it from its end names, so the entity handled last decides which
        // prefix applies there.
        if(isModelElementType(entity) || isDirectoryStructureModelElementType(entity) || isFolder(entity)) {
            this.currentTypesPrefix = AtlasModelType.MONGO.getDirectoryStructurePrefix();
        }else {
            // Every entity that is not a model element, a directory structure model element or a
            // folder gets the plain Mongo prefix.
            this.currentTypesPrefix = AtlasModelType.MONGO.getPrefix();
        }
    }

    @Override
    protected Map processProfileProperty(MIRProfileEntity profileEntity, MIRProfileProperty profileProperty){
        // Starts from the base conversion and changes only its "typeName" entry.
        Map map = super.processProfileProperty(profileEntity, profileProperty);
        // Both tests ignore case, so an entity named "JsonProperty" or "RootSchema" qualifies. A
        // map without a "name" entry fails the test, because equalsIgnoreCase(null) returns false.
        if((profileEntity.getName().toLowerCase().contains("schema") || profileEntity.getName().toLowerCase().contains("property")) && "type".equalsIgnoreCase((String)map.get("name"))) {
            map.put("typeName", "array<string>");
        }
        return map;
    }

    /**
     * Collections and views are data sets; the root schema is a schema.
     * @param superTypes
     * @param atlasTypeDef
     */
    @Override
    protected void overrideSuperTypes(JSONArray superTypes, AtlasTypeDef atlasTypeDef) {
        // Clearing drops whatever parents the base computed, leaving DataSet as the only supertype
        // for collections and views.
        if(atlasTypeDef.getName().equals(MONGODB_COLLECTION) || atlasTypeDef.getName().equals(MONGODB_VIEW)) {
            superTypes.clear();
            superTypes.add(AtlasSuperTypes.DataSet.toString());
        }
        // The names differ, so at most one of the two replacements applies to a given type.
        if (atlasTypeDef.getName().equals(ROOT_SCHEMA)) {
            superTypes.clear();
            superTypes.add(SCHEMA);
        }
    }

    @Override
    protected void addRelationship(AtlasRelationshipDef atlasRelationshipDef){
        // Root schema relationships are stored under the schema identities
        if(atlasRelationshipDef.getSimpleDefName().equals(getRelDefIdentity(ROOT_SCHEMA, PROPERTY, ProfileLink.LINK_TYPE.AGGREGATION))) {
            // Stored under the SCHEMA to PROPERTY identity instead of its own, so lookups by the
            // schema identity find the root schema definition.
            typeDefsStore.addRelationshipTypeDef(getRelDefIdentity(SCHEMA, PROPERTY, ProfileLink.LINK_TYPE.AGGREGATION), atlasRelationshipDef);
        } else if(atlasRelationshipDef.getSimpleDefName().equals(getRelDefIdentity(ROOT_SCHEMA, SCHEMA, ProfileLink.LINK_TYPE.AGGREGATION))){
            typeDefsStore.addRelationshipTypeDef(getRelDefIdentity(SCHEMA, SCHEMA, ProfileLink.LINK_TYPE.AGGREGATION), atlasRelationshipDef);
        }else {
            // Every other definition keeps the base storage under its own identity.
            super.addRelationship(atlasRelationshipDef);
        }
    }

    @Override
    protected String getRelationshipEnd1Name(AtlasTypeDef entity, AtlasTypeDef otherEntity, String relDefIdentity, MIRProfileLink link, String entityName, String otherEntityName,
                                              String entityTypeName, String otherEntityTypeName, MIRProfileGroup mirProfileGroup,
                                              MIRProfileEntity end1Entity, MIRProfileEntity end2Entity){
        // End 1 is the child side: "items" for nested schemas, "properties" for property children,
        // and "attachedSchema" from a collection or view to its root schema.
        if(relDefIdentity.equals(getRelDefIdentity(PROPERTY, SCHEMA, ProfileLink.LINK_TYPE.AGGREGATION))){
            return "items";
        }else if(relDefIdentity.equals(getRelDefIdentity(SCHEMA, SCHEMA, ProfileLink.LINK_TYPE.AGGREGATION))) {
            return "items";
        } else if(relDefIdentity.equals(getRelDefIdentity(PROPERTY, PROPERTY, ProfileLink.LINK_TYPE.AGGREGATION))){
            return "properties";
        } else if(relDefIdentity.equals(getRelDefIdentity(SCHEMA, PROPERTY, ProfileLink.LINK_TYPE.AGGREGATION))){
            return "properties";
        }else if(relDefIdentity.equals(getRelDefIdentity(MONGODB_COLLECTION, ROOT_SCHEMA, ProfileLink.LINK_TYPE.AGGREGATION))) {
            return "attachedSchema";
        }else if(relDefIdentity.equals(getRelDefIdentity(MONGODB_VIEW, ROOT_SCHEMA, ProfileLink.LINK_TYPE.AGGREGATION))) {
            return "attachedSchema";
        }else {
            return super.getRelationshipEnd1Name(entity, otherEntity, relDefIdentity, link, entityName, otherEntityName, entityTypeName, otherEntityTypeName, mirProfileGroup, end1Entity, end2Entity);
        }
    }

    /**
     * Names the relationship type between a collection or view and its root schema.
     * @param entity                    {@link String}
     * @param otherEntity               {@link String}
     * @param relDefIdentity   {@link String}
     */
    @Override
    public String prepareRelationshipType(String entity, String otherEntity, String relDefIdentity){
        // The result is the owner type name, an underscore and the plural form of ROOT_SCHEMA, for
        // example "mongodb_collection_" followed by that plural.
        if(relDefIdentity.equals(getRelDefIdentity(MONGODB_COLLECTION, ROOT_SCHEMA, ProfileLink.LINK_TYPE.AGGREGATION))) {
            return MONGODB_COLLECTION + "_" + NameUtils.getPluralForm(ROOT_SCHEMA);
        } else if(relDefIdentity.equals(getRelDefIdentity(MONGODB_VIEW, ROOT_SCHEMA, ProfileLink.LINK_TYPE.AGGREGATION))) {
            return MONGODB_VIEW + "_" + NameUtils.getPluralForm(ROOT_SCHEMA);
        }else {
            return super.prepareRelationshipType(entity, otherEntity, relDefIdentity);
        }
    }

    /**
     * Parent end names of the schema and property containment relationships.
     */
    @Override
    protected String getRelationshipEnd2Name(AtlasTypeDef ent1AtlasType, AtlasTypeDef ent2AtlasType,
                                          String relationshipLabel, MIRProfileLink link,
                                          String ent1Name, String ent2Name,
                                          String ent1Type, String ent2Type,
                                          MIRProfileGroup mirProfileGroup, MIRProfileEntity end1Entity, MIRProfileEntity end2Entity){
        // The name follows the owner type: a PROPERTY owner gives "parentProperty", and a SCHEMA
        // owner gives "parentSchema".
        if(relationshipLabel.equals(getRelDefIdentity(PROPERTY, SCHEMA, ProfileLink.LINK_TYPE.AGGREGATION))){
            return "parentProperty";
        } else if(relationshipLabel.equals(getRelDefIdentity(SCHEMA, PROPERTY, ProfileLink.LINK_TYPE.AGGREGATION))){
            return "parentSchema";
        } else if(relationshipLabel.equals(getRelDefIdentity(SCHEMA, SCHEMA, ProfileLink.LINK_TYPE.AGGREGATION))){
            return "parentSchema";
        } else if(relationshipLabel.equals(getRelDefIdentity(PROPERTY, PROPERTY, ProfileLink.LINK_TYPE.AGGREGATION))) {
            return "parentProperty";
        } else {
            return super.getRelationshipEnd2Name(ent1AtlasType, ent2AtlasType, relationshipLabel, link, ent1Name, ent2Name, ent1Type, ent2Type, mirProfileGroup, end1Entity, end2Entity);
        }
    }

    /**
     * Adds the composition between a property and its object property children.
     */
    @Override
    protected void addCustomTypes() throws MIRException {
        // Adds a PROPERTY to OBJECT_PROPERTY composition. End 1 ("properties") has SET
        // cardinality, and end 2 ("parentProperty") has SINGLE.
        String relName = "json_property_object_properties";
        // Both end names go through extractPureEntityName with the current prefix, so the result
        // depends on the prefix left by the last overrideCurrentTypesPrefix call.
        Map end1 = AtlasRelationshipDef.buildEndTypeDef(NameUtils.extractPureEntityName("properties", currentTypesPrefix), PROPERTY, true, Cardinality.SET);
        Map end2 = AtlasRelationshipDef.buildEndTypeDef(NameUtils.extractPureEntityName("parentProperty", currentTypesPrefix), PROPERTY, false, Cardinality.SINGLE);
        typeDefsStore.addRelationshipTypeDef(new AtlasRelationshipDef(getRelDefIdentity(PROPERTY, OBJECT_PROPERTY, ProfileLink.LINK_TYPE.AGGREGATION), relName, currentServiceType, RelationshipCategory.COMPOSITION, end1, end2));
    }
}
