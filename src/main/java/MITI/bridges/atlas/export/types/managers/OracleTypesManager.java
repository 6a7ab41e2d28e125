/*
 * Adjusts type generation for Oracle. It registers duplicate type references and adds a synonym
 * source type linked to synonyms, with a synonym source parent for the types listed in
 * synonymSourceChildren. Triggers are made plain assets. It appends "for" to two end 1 names and
 * renames some end 2 names. Both stored procedure and view lineage are generated.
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

public class OracleTypesManager extends TypesManager {


  public OracleTypesManager(MIRProfile profile, AtlasExportApi atlasModel, MIRMetadataOrigin origin) {
    super(profile, atlasModel, origin);
    this.currentAtlasModelType = AtlasModelType.ORACLE;
  }

  /**
   * Registers the duplicate type references.
   */
  @Override
  protected void bootstrapPrefixes() {
    super.bootstrapPrefixes();

    // Marks these REFERENCE links between columns or attributes and TYPE as duplicates.
    addDuplicateRelationship(VIEW_COLUMN, TYPE, ProfileLink.LINK_TYPE.REFERENCE);
    addDuplicateRelationship(TYPE_ATTRIBUTE, TYPE, ProfileLink.LINK_TYPE.REFERENCE);

    addDuplicateRelationship(TABLE_COLUMN , TYPE, ProfileLink.LINK_TYPE.REFERENCE);

    // This call puts TYPE first, unlike the three above, so it matches the link that starts at
    // TYPE.
    addDuplicateRelationship(TYPE, STORED_PROCEDURE_RESULT_SET_COLUMN, ProfileLink.LINK_TYPE.REFERENCE);
  }

  /**
   *
   * @param superTypes {@link JSONArray}
   * @param atlasTypeDef {@link AtlasTypeDef}
   */
   @Override
   protected void overrideSuperTypes(JSONArray superTypes, AtlasTypeDef atlasTypeDef) {
    // Appends without clearing, so these types keep the parents the base gave them and gain
    // SYNONYM_SOURCE.
    if(synonymSourceChildren.contains(atlasTypeDef.getName())) {
      superTypes.add(SYNONYM_SOURCE);
    }

    // Runs after the synonym step, so a trigger that is also in synonymSourceChildren still ends
    // with Asset as its only supertype.
    if (atlasTypeDef.getName().equals(TRIGGER)) {
      superTypes.clear();
      superTypes.add(AtlasSuperTypes.Asset.toString());
    }
  }


  /**
   * Adds the synonym source type and its relationship to synonyms.
   *
   * @throws MIRException
   */
  @Override
  protected void addCustomTypes() throws MIRException {
    // The synonym source type is registered with empty JSON arrays and no further definition data.
    typeDefsStore.addTypeDef(new AtlasTypeDef(SYNONYM_SOURCE, currentServiceType, new JSONArray(), new JSONArray(), null));
    // Links a synonym to its synonym source as an ASSOCIATION, with SET and SINGLE as the two end
    // cardinalities.
    createCustomRelationship(getRelDefIdentity(SYNONYM_SOURCE, SYNONYM, ProfileLink.LINK_TYPE.REFERENCE), SYNONYM, SYNONYM_SOURCE, SYNONYM_SOURCE, SYNONYM, Cardinality.SET, Cardinality.SINGLE, RelationshipCategory.ASSOCIATION, false, false, true);
  }

  @Override
  protected String getRelationshipEnd1Name(AtlasTypeDef entity, AtlasTypeDef otherEntity, String relDefIdentity,
                                           MIRProfileLink link, String entityName, String otherEntityName,
                                           String entityTypeName, String otherEntityTypeName, MIRProfileGroup mirProfileGroup,
                                           MIRProfileEntity end1Entity, MIRProfileEntity end2Entity) {
    // The base name is computed first, and the suffix is added to it. A base result of "x" becomes
    // "xfor" for the two identities below.
    String relEnd1Name = super.getRelationshipEnd1Name(entity, otherEntity, relDefIdentity, link, entityName, otherEntityName, entityTypeName, otherEntityTypeName, mirProfileGroup, end1Entity, end2Entity);

    if (relDefIdentity.equals(getRelDefIdentity(TYPE, TYPE_ATTRIBUTE, ProfileLink.LINK_TYPE.REFERENCE))) {
      relEnd1Name += "for";
    } else if (relDefIdentity.equals(getRelDefIdentity(TABLE, UNIQUE_CONSTRAINT, ProfileLink.LINK_TYPE.REFERENCE))) {
      relEnd1Name += "for";
    }

    return relEnd1Name;
  }


  @Override
  protected Cardinality getRelationshipEnd2Cardinality(AtlasTypeDef entity, AtlasTypeDef otherEntity, String relDefIdentity, MIRProfileLink link, String entityName, String otherEntityName) {
    // A table has a single unique constraint end

    if (relDefIdentity.equals(getRelDefIdentity(TABLE, UNIQUE_CONSTRAINT, ProfileLink.LINK_TYPE.REFERENCE))) {
      return Cardinality.SINGLE;
    } else {
      return super.getRelationshipEnd2Cardinality(entity, otherEntity, relDefIdentity, link, entityName, otherEntityName);
    }
  }

  /**
   * Data sets name their schema end "dbschema"; unique constraints point back to the table.
   */
  @Override
  protected String getRelationshipEnd2Name(AtlasTypeDef entity, AtlasTypeDef otherEntity, String relDefIdentity,
                                           MIRProfileLink link, String entityName, String otherEntityName,
                                           String entityTypeName, String otherEntityTypeName, MIRProfileGroup mirProfileGroup,
                                           MIRProfileEntity end1Entity, MIRProfileEntity end2Entity) {

    // The base result is taken first so it can be checked against "schema".
    String relEnd2Name = super.getRelationshipEnd2Name(entity, otherEntity, relDefIdentity, link, entityName, otherEntityName, entityTypeName, otherEntityTypeName, mirProfileGroup, end1Entity, end2Entity);

    // Any entity whose superTypes contains "DataSet" gets "dbschema" instead of "schema". Other
    // base names pass on to the checks below.
    if(((JSONArray) entity.get("superTypes")).contains("DataSet") && relEnd2Name.equals("schema")) {
      return "db" + relEnd2Name;
    }

    if (relDefIdentity.equals(getRelDefIdentity(TABLE, UNIQUE_CONSTRAINT, ProfileLink.LINK_TYPE.REFERENCE))) {
      // The table end of a unique constraint is named after TABLE with the service type removed.
      return removeServiceType(TABLE);
    } else {
      // This fallback calls the base again, which gives the same name that was already computed
      // above.
      return super.getRelationshipEnd2Name(entity, otherEntity, relDefIdentity, link, entityName, otherEntityName, entityTypeName, otherEntityTypeName, mirProfileGroup, end1Entity, end2Entity);
    }
  }

  /**
   * Stored procedure and view lineage.
   */
  @Override
  protected void addLineageTypes() throws MIRException {

    // Stored procedure lineage types are added before view lineage types.
    addStoredProcedureLineageTypes();
    addViewLineageTypes();
  }
}
