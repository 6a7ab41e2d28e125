/*
 * Configures Atlas types for a table-oriented origin that has storage descriptors. Bootstrapping
 * adds a table-to-column duplicate relationship and ignores delimited columns. Two profile
 * property names are renamed to the names the target types use. Custom types add a storage
 * descriptor type under Referenceable and two composition relationships tying it to tables and
 * views. Lineage uses view lineage types for views and processes.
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
import MITI.sdk.profiles.ProfileLink;

import java.util.Map;

import org.json.simple.JSONArray;

public class HiveTypesManager extends TypesManager{

    public static final String STORAGE_DESC_PREFIX = "StorageDesc";

    public static final String VIEW_STORAGEDESC = "view_storagedesc";
    public static final String TABLE_STORAGEDESC = "table_storagedesc";
    private static final String SD = "sd";

    public HiveTypesManager(MIRProfile profile, AtlasExportApi atlasRestConnection, MIRMetadataOrigin origin){
        super(profile, atlasRestConnection, origin);
        currentAtlasModelType = AtlasModelType.HIVE;
    }

    protected void bootstrapPrefixes(){
        super.bootstrapPrefixes();
        addDuplicateRelationship(TABLE, COLUMN, ProfileLink.LINK_TYPE.REFERENCE);
        // Delimited column objects are skipped as a type.
        addIgnoredType(DELIMITED_COLUMN);
    }

    protected void addLineageTypes() throws MIRException {
        addViewLineageTypes(VIEW, PROCESS);
    }

    /**
     * The rename is applied to the base result, so matching is on the base output and
     * case-sensitive. dataType becomes type and storagedesc becomes sd; any other name passes
     * through.
     */
    public String getProfilePropertyName(String propertyName){

        String name = super.getProfilePropertyName(propertyName);
        if ("dataType".equals(name)){
            return "type";
        }

        if ("storagedesc".equals(name)){
            return SD;
        }

        return name;
    }

    @Override
    protected void addCustomTypes() throws MIRException{
        // Calls the base lineage setup directly rather than this class's override.
        super.addLineageTypes();

        JSONArray superTypes = new JSONArray();
        superTypes.add(AtlasSuperTypes.Referenceable.toString());
        // Storage descriptors get Referenceable as their only supertype and no attributes of their
        // own.
        typeDefsStore.addTypeDef(new AtlasTypeDef(STORAGEDESC, currentServiceType, new JSONArray(), superTypes, null));

        // Table side: the end attribute named after sd, with the prefix stripped, sits on the
        // table as the container end. The descriptor end is named after the table. Both ends are
        // SINGLE, so each table has one descriptor. With prefix ABC the relationship is named
        // abc_table_storagedesc.
        String relationshipDefIdentity = getRelDefIdentity(TABLE, STORAGEDESC, ProfileLink.LINK_TYPE.AGGREGATION);
        Map<String, Object> end1Type = AtlasRelationshipDef.buildEndTypeDef(NameUtils.extractPureEntityName(SD, currentTypesPrefix), TABLE, true, Cardinality.SINGLE);
        Map<String, Object> end2Type = AtlasRelationshipDef.buildEndTypeDef(NameUtils.extractPureEntityName(TABLE, currentTypesPrefix), STORAGEDESC, false, Cardinality.SINGLE);

        typeDefsStore.addRelationshipTypeDef(new AtlasRelationshipDef(relationshipDefIdentity, currentTypesPrefix.toLowerCase() + "_" + TABLE_STORAGEDESC, currentServiceType,
                RelationshipCategory.COMPOSITION, end1Type, end2Type));

        // The view relationship mirrors the table one, named with view_storagedesc instead.
        relationshipDefIdentity = getRelDefIdentity(VIEW, STORAGEDESC, ProfileLink.LINK_TYPE.AGGREGATION);
        end1Type = AtlasRelationshipDef.buildEndTypeDef(NameUtils.extractPureEntityName(SD, currentTypesPrefix), VIEW, true, Cardinality.SINGLE);
        end2Type = AtlasRelationshipDef.buildEndTypeDef(NameUtils.extractPureEntityName(VIEW, currentTypesPrefix), STORAGEDESC, false, Cardinality.SINGLE);

        typeDefsStore.addRelationshipTypeDef(new AtlasRelationshipDef(relationshipDefIdentity, currentTypesPrefix.toLowerCase() + "_" + VIEW_STORAGEDESC, currentServiceType,
                RelationshipCategory.COMPOSITION, end1Type, end2Type));
    }

    /**
     * Case-insensitive prefix test, so storageDescLocation and STORAGEDESC_X both match; the
     * argument must not be null.
     */
    public static boolean isStorageDescAttribute(String profiledAttributeName){
        return profiledAttributeName.toLowerCase().startsWith(STORAGE_DESC_PREFIX.toLowerCase());
    }
}
