/*
 * Adjusts type generation for PostgreSQL. It hides the "modifiedtime" attribute between
 * bootstrapPrefixes and cleanUp. It names the schema end of tables and views "dbSchema" and the
 * column end of tables and views by plural. Only view lineage is generated.
 */
package MITI.bridges.atlas.export.types.managers;

import MITI.MIRException;
import MITI.bridges.atlas.export.api.AtlasExportApi;
import MITI.bridges.atlas.export.types.AtlasModelType;
import MITI.bridges.atlas.export.types.AtlasTypeDef;
import MITI.bridges.atlas.export.types.utils.NameUtils;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.profiles.MIRProfile;
import MITI.sdk.profiles.MIRProfileEntity;
import MITI.sdk.profiles.MIRProfileGroup;
import MITI.sdk.profiles.MIRProfileLink;
import MITI.sdk.profiles.ProfileLink;

public class PostgreSqlTypesManager extends TypesManager {

  /**
   * End 2 name returned for the schema side of table and view containment.
   */
  final String DB_SCHEMA = "dbSchema";
  public PostgreSqlTypesManager(MIRProfile profile, AtlasExportApi atlasModel, MIRMetadataOrigin origin) {
    super(profile, atlasModel, origin);
    this.currentAtlasModelType = AtlasModelType.POSTGRESQL;
  }

  /**
   * Ignores the modifiedtime attribute until cleanUp.
   */
  @Override
  protected void bootstrapPrefixes() {
    super.bootstrapPrefixes();
    // The exclusion stays in attributesToIgnore until cleanUp removes it, so it applies to
    // everything processed between the two calls.
    attributesToIgnore.add("modifiedtime");
  }

  /**
   * For View Lineage
   */
  @Override
  protected void addLineageTypes() throws MIRException {
    addViewLineageTypes();
  }

  /**
   * Tables and views name their schema end dbSchema.
   */
  @Override
  protected String getRelationshipEnd2Name(AtlasTypeDef ent1AtlasType, AtlasTypeDef ent2AtlasType,
                                           String relationshipLabel, MIRProfileLink link,
                                           String ent1Name, String ent2Name,
                                           String ent1Type, String ent2Type,
                                           MIRProfileGroup mirProfileGroup, MIRProfileEntity end1Entity, MIRProfileEntity end2Entity) {
    // Only SCHEMA to TABLE and SCHEMA to VIEW aggregations get DB_SCHEMA. Other schema ends keep
    // the base name.
    if(relationshipLabel.equals(getRelDefIdentity(SCHEMA, TABLE, ProfileLink.LINK_TYPE.AGGREGATION))){
      return DB_SCHEMA;
    } else if(relationshipLabel.equals(getRelDefIdentity(SCHEMA, VIEW, ProfileLink.LINK_TYPE.AGGREGATION))){
      return DB_SCHEMA;
    } else {
      return super.getRelationshipEnd2Name(ent1AtlasType, ent2AtlasType, relationshipLabel, link, ent1Name, ent2Name, ent1Type, ent2Type, mirProfileGroup, end1Entity, end2Entity);
    }
  }

  @Override
  protected String getRelationshipEnd1Name(AtlasTypeDef entity, AtlasTypeDef otherEntity, String relDefIdentity,
                                           MIRProfileLink link, String entityName, String otherEntityName,
                                           String entityTypeName, String otherEntityTypeName, MIRProfileGroup mirProfileGroup,
                                           MIRProfileEntity end1Entity, MIRProfileEntity end2Entity){
    // Table and view columns share one end 1 name: the plural of COLUMN without its service type.
    if (relDefIdentity.equals(getRelDefIdentity(VIEW, VIEW_COLUMN, ProfileLink.LINK_TYPE.AGGREGATION)) ||
            relDefIdentity.equals(getRelDefIdentity(TABLE, TABLE_COLUMN, ProfileLink.LINK_TYPE.AGGREGATION))) {
      //End1: columns
      return NameUtils.getPluralForm(removeServiceType(COLUMN));
    } else {
      return super.getRelationshipEnd1Name(entity, otherEntity, relDefIdentity, link, entityName, otherEntityName, entityTypeName, otherEntityTypeName, mirProfileGroup, end1Entity, end2Entity);
    }
  }

  @Override
  protected void cleanUp() {
    // Removing the entry undoes the bootstrap step, so the set no longer skips "modifiedtime"
    // after cleanUp.
    attributesToIgnore.remove("modifiedtime");
  }
}
