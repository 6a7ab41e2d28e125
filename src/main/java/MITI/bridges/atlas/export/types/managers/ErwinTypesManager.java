/*
 * Configures Atlas types for a data-modeling origin. The constructor fixes the model type.
 * Bootstrapping adds a synonym-to-entity duplicate relationship. Custom type setup adds a synonym
 * source type, an association from it to synonyms, and makes the listed child types inherit from
 * it. End 2 cardinality and end 2 names are overridden for a fixed set of relationship identities,
 * and every other identity defers to the base. Lineage is limited to creating the process query
 * type.
 */
package MITI.bridges.atlas.export.types.managers;

import MITI.MIRException;
import MITI.bridges.atlas.export.api.AtlasExportApi;
import MITI.bridges.atlas.export.types.AtlasModelType;
import MITI.bridges.atlas.export.types.AtlasTypeDef;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.profiles.MIRProfile;
import MITI.sdk.profiles.MIRProfileEntity;
import MITI.sdk.profiles.MIRProfileGroup;
import MITI.sdk.profiles.MIRProfileLink;
import MITI.sdk.profiles.ProfileLink;

import org.json.simple.JSONArray;

public class ErwinTypesManager extends TypesManager {

    public ErwinTypesManager(MIRProfile profile, AtlasExportApi atlasRestConnection, MIRMetadataOrigin origin) {
        super(profile, atlasRestConnection, origin);
        // The model type is assigned after the base constructor returns, so it holds from then on.
        currentAtlasModelType = AtlasModelType.ERWIN;
    }

    @Override
    protected void bootstrapPrefixes(){
        super.bootstrapPrefixes();
        // Registered after the base prefixes so the synonym-to-entity reference is added on top of
        // them.
        addDuplicateRelationship(TypesManager.SYNONYM, ENTITY, ProfileLink.LINK_TYPE.REFERENCE );
    }

    @Override
    protected void addCustomTypes() throws MIRException {
        // Calls the base lineage setup directly, bypassing this class's own addLineageTypes
        // override.
        super.addLineageTypes();

        // The synonym source type starts with empty attribute and supertype lists; other types
        // point at it through overrideSuperTypes.
        typeDefsStore.addTypeDef(new AtlasTypeDef(SYNONYM_SOURCE, currentServiceType, new JSONArray(), new JSONArray(), null));

        // The association between synonym source and synonym is keyed by the same identity scheme
        // used elsewhere. It has SET cardinality on one end and SINGLE on the other, in the
        // argument order the method takes.
        createCustomRelationship(getRelDefIdentity(SYNONYM_SOURCE, SYNONYM, ProfileLink.LINK_TYPE.REFERENCE),
                SYNONYM,
                SYNONYM_SOURCE,
                SYNONYM_SOURCE,
                SYNONYM,
                Cardinality.SET,
                Cardinality.SINGLE,
                RelationshipCategory.ASSOCIATION,
                false,
                false);
    }

    @Override
    protected void overrideSuperTypes(JSONArray superTypes, AtlasTypeDef typeDef) {
        if (synonymSourceChildren.contains(typeDef.getName())) {
            superTypes.add(SYNONYM_SOURCE);
        }
    }

    /**
     * Domain-to-domain, relationship-to-foreign-key and entity-to-candidate-key references get
     * SINGLE at end 2; every other identity uses the base rule.
     */
    @Override
    protected Cardinality getRelationshipEnd2Cardinality(AtlasTypeDef end1Type, AtlasTypeDef end2Type, String relationshipDefIdentity, MIRProfileLink relationshipLink, String end1TypeName, String end2TypeName){
        if (relationshipDefIdentity.equals(getRelDefIdentity(DOMAIN, DOMAIN, ProfileLink.LINK_TYPE.REFERENCE))){
            return Cardinality.SINGLE;
        }
        if (relationshipDefIdentity.equals(getRelDefIdentity(RELATIONSHIP, FOREIGN_KEY, ProfileLink.LINK_TYPE.REFERENCE))){
            return Cardinality.SINGLE;
        }
        if (relationshipDefIdentity.equals(getRelDefIdentity(ENTITY, CANDIDATE_KEY, ProfileLink.LINK_TYPE.REFERENCE))){
            return Cardinality.SINGLE;
        }
        return super.getRelationshipEnd2Cardinality(end1Type, end2Type, relationshipDefIdentity, relationshipLink, end1TypeName, end2TypeName);
    }

    @Override
    protected String getRelationshipEnd2Name(AtlasTypeDef end1Type, AtlasTypeDef end2Type, String relationshipDefIdentity, MIRProfileLink relationshipLink, String end1TypeName, String end2TypeName,
            String association, String revAssociation, MIRProfileGroup relationshipProfileGroup, MIRProfileEntity end1Entity, MIRProfileEntity end2Entity){
        String end2Name = super.getRelationshipEnd2Name(end1Type, end2Type, relationshipDefIdentity, relationshipLink, end1TypeName, end2TypeName, association, revAssociation, relationshipProfileGroup, end1Entity, end2Entity);

        if (relationshipDefIdentity.equals(getRelDefIdentity(DOMAIN, DOMAIN, ProfileLink.LINK_TYPE.REFERENCE))){
            return removeServiceType(DOMAIN);
        }
        if (relationshipDefIdentity.equals(getRelDefIdentity(RELATIONSHIP, FOREIGN_KEY, ProfileLink.LINK_TYPE.REFERENCE))){
            return removeServiceType(RELATIONSHIP);
        }
        if (relationshipDefIdentity.equals(getRelDefIdentity(ENTITY, CANDIDATE_KEY, ProfileLink.LINK_TYPE.REFERENCE))){
            return removeServiceType(ENTITY);
        }
        if (relationshipDefIdentity.equals(getRelDefIdentity(SCHEMA, TRIGGER, ProfileLink.LINK_TYPE.REFERENCE))){
            return removeServiceType(SCHEMA) + " for";
        }
        if (relationshipDefIdentity.equals(getRelDefIdentity(SCHEMA, ENTITY, ProfileLink.LINK_TYPE.REFERENCE))){
            return removeServiceType(SCHEMA) + " for";
        }
        if (relationshipDefIdentity.equals(getRelDefIdentity(SCHEMA, VIEW, ProfileLink.LINK_TYPE.REFERENCE))){
            return removeServiceType(SCHEMA) + " for";
        }
        if (end2Name.equals("schema")){
            return "erwin" + end2Name;
        }
        return super.getRelationshipEnd2Name(end1Type, end2Type, relationshipDefIdentity, relationshipLink, end1TypeName, end2TypeName, association, revAssociation, relationshipProfileGroup, end1Entity, end2Entity);
    }

    /**
     * Only ensures a custom query type exists for PROCESS; view lineage types are not added here.
     */
    protected void addLineageTypes(){
        createCustomQueryTypeIfNotExist(PROCESS);
    }

}
