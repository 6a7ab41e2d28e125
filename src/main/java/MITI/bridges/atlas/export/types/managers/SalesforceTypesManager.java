/*
 * Changes Salesforce relationship ends in one place: the reference from an object to a unique
 * constraint gets a SINGLE end 2 cardinality and an end 2 named after the object type. All other
 * identities use the base results.
 */
package MITI.bridges.atlas.export.types.managers;

import MITI.bridges.atlas.export.api.AtlasExportApi;
import MITI.bridges.atlas.export.types.AtlasModelType;
import MITI.bridges.atlas.export.types.AtlasTypeDef;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.profiles.MIRProfile;
import MITI.sdk.profiles.MIRProfileEntity;
import MITI.sdk.profiles.MIRProfileGroup;
import MITI.sdk.profiles.MIRProfileLink;
import MITI.sdk.profiles.ProfileLink;

public class SalesforceTypesManager extends TypesManager{

  public SalesforceTypesManager(MIRProfile profile, AtlasExportApi atlasModel, MIRMetadataOrigin origin) {
    super(profile, atlasModel, origin);
    this.currentAtlasModelType = AtlasModelType.SALESFORCE;
  }

  /**
   * An object has a single unique constraint end.
   */
  @Override
  protected Cardinality getRelationshipEnd2Cardinality(AtlasTypeDef entity, AtlasTypeDef otherEntity, String relDefIdentity, MIRProfileLink link, String entityName, String otherEntityName) {

    // Only the OBJECT to UNIQUE_CONSTRAINT reference is forced to SINGLE. Any other link keeps the
    // base cardinality.
    if(relDefIdentity.equals(getRelDefIdentity(OBJECT, UNIQUE_CONSTRAINT, ProfileLink.LINK_TYPE.REFERENCE))) {
      return Cardinality.SINGLE;
    } else {
      return super.getRelationshipEnd2Cardinality(entity, otherEntity, relDefIdentity, link, entityName, otherEntityName);
    }
  }


  /**
   * For constraints. Used with REFERENCE type link.
   */
  @Override
  protected String getRelationshipEnd2Name(AtlasTypeDef entity, AtlasTypeDef otherEntity, String relDefIdentity, MIRProfileLink link, String entityName, String otherEntityName, String entityTypeName, String otherEntityTypeName, MIRProfileGroup mirProfileGroup, MIRProfileEntity end1Entity, MIRProfileEntity end2Entity) {
    if (relDefIdentity.equals(getRelDefIdentity(OBJECT, UNIQUE_CONSTRAINT, ProfileLink.LINK_TYPE.REFERENCE))) {
      // The end is named after OBJECT with the service type removed, so each unique constraint
      // points back to its object.
      return removeServiceType(OBJECT);
    } else {
      return super.getRelationshipEnd2Name(entity, otherEntity, relDefIdentity, link, entityName, otherEntityName, entityTypeName, otherEntityTypeName, mirProfileGroup, end1Entity, end2Entity);
    }
  }
}
