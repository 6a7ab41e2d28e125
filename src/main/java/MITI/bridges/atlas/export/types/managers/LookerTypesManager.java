/*
 * Configures Atlas types for a reporting origin. It fixes the model type and registers
 * query-field-to-field and explore-diagram-to-view duplicate relationships. It ignores connection
 * model, database schema, table and column types. End 2 is forced SINGLE for three reference
 * identities. The two join-to-view roles and the folder and layout aggregations get fixed end
 * names; all other identities keep the base results. Lineage only ensures a process query type
 * exists.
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

public class LookerTypesManager extends TypesManager {

    public LookerTypesManager(MIRProfile profile, AtlasExportApi atlasRestConnection, MIRMetadataOrigin origin) {
        super(profile, atlasRestConnection, origin);
        currentAtlasModelType = AtlasModelType.LOOKER;
    }

    /**
     * Creates the custom query type for PROCESS only when it is absent.
     */
    protected void addLineageTypes() throws MIRException {
        createCustomQueryTypeIfNotExist(PROCESS);
    }

    @Override
    protected void bootstrapPrefixes(){
        super.bootstrapPrefixes();
        addDuplicateRelationship(QUERY_FIELD, FIELD, ProfileLink.LINK_TYPE.REFERENCE);
        addDuplicateRelationship(EXPLORE_DIAGRAM, VIEW, ProfileLink.LINK_TYPE.REFERENCE);
        // Connection, schema, table and column types are ignored, so none of these four get type
        // definitions from this manager.
        addIgnoredType(CONNECTION_MODEL);
        addIgnoredType(DATABASE_SCHEMA);
        addIgnoredType(TABLE);
        addIgnoredType(COLUMN);
    }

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
    protected String getRelationshipEnd1Name(AtlasTypeDef end1Type, AtlasTypeDef end2Type, String relationshipDefIdentity, MIRProfileLink relationshipLink, String end1TypeName, String end2TypeName,
            String association, String revAssociation, MIRProfileGroup relationshipProfileGroup, MIRProfileEntity end1Entity, MIRProfileEntity end2Entity){
        String end1Name = super.getRelationshipEnd1Name(end1Type, end2Type, relationshipDefIdentity, relationshipLink, end1TypeName, end2TypeName, association, revAssociation, relationshipProfileGroup, end1Entity, end2Entity);

        if (relationshipDefIdentity.equals(getRelDefIdentityForRole("Left", TypesManager.JOIN, VIEW, ProfileLink.LINK_TYPE.REFERENCE))){
            return "leftview";
        }
        if (relationshipDefIdentity.equals(getRelDefIdentityForRole("Right", TypesManager.JOIN, VIEW, ProfileLink.LINK_TYPE.REFERENCE))){
            return "rightview";
        }
        return end1Name;
    }

    @Override
    protected String getRelationshipEnd2Name(AtlasTypeDef end1Type, AtlasTypeDef end2Type, String relationshipDefIdentity, MIRProfileLink relationshipLink, String end1TypeName, String end2TypeName,
            String association, String revAssociation, MIRProfileGroup relationshipProfileGroup, MIRProfileEntity end1Entity, MIRProfileEntity end2Entity){
        String end2Name = super.getRelationshipEnd2Name(end1Type, end2Type, relationshipDefIdentity, relationshipLink, end1TypeName, end2TypeName, association, revAssociation, relationshipProfileGroup, end1Entity, end2Entity);

        if (relationshipDefIdentity.equals(getRelDefIdentity(FOLDER, DASHBOARD, ProfileLink.LINK_TYPE.AGGREGATION))){
            return "folder";
        }
        if (relationshipDefIdentity.equals(getRelDefIdentity(FOLDER, LOOK, ProfileLink.LINK_TYPE.AGGREGATION))){
            return "folder";
        }
        if (relationshipDefIdentity.equals(getRelDefIdentity(LAYOUT, CHART_LAYOUT, ProfileLink.LINK_TYPE.AGGREGATION))){
            return "layout";
        }
        if (relationshipDefIdentity.equals(getRelDefIdentity(LAYOUT, FIELD, ProfileLink.LINK_TYPE.AGGREGATION))){
            return "layout";
        }
        if (relationshipDefIdentity.equals(getRelDefIdentity(LAYOUT, TABLE_LAYOUT, ProfileLink.LINK_TYPE.AGGREGATION))){
            return "layout";
        }
        if (relationshipDefIdentity.equals(getRelDefIdentity(LAYOUT, TEXT, ProfileLink.LINK_TYPE.AGGREGATION))){
            return "layout";
        }
        return end2Name;
    }

}
