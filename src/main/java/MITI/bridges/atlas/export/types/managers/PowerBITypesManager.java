/*
 * Sets up Power BI types with no lineage beyond a single table-level process type and its
 * one-to-one lineage relation to tables.
 */
package MITI.bridges.atlas.export.types.managers;

import MITI.MIRException;
import MITI.bridges.atlas.export.api.AtlasExportApi;
import MITI.bridges.atlas.export.types.AtlasModelType;
import MITI.bridges.atlas.export.types.AtlasTypeDef;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.profiles.MIRProfile;

import org.json.simple.JSONArray;

public class PowerBITypesManager extends TypesManager {

  public PowerBITypesManager(MIRProfile profile, AtlasExportApi atlasModel, MIRMetadataOrigin origin) {
    super(profile, atlasModel, origin);
    this.currentAtlasModelType = AtlasModelType.POWERBI;
  }

  /**
   * Only table lineage
   *
   * @throws MIRException
   */
  @Override
  protected void addLineageTypes() throws MIRException {
    // The new type has Process as its only parent.
    JSONArray tableProcessParents = new JSONArray();
    tableProcessParents.add(AtlasSuperTypes.Process.toString());
    typeDefsStore.addTypeDef(new AtlasTypeDef(TABLE_PROCESS, currentServiceType, new JSONArray(), tableProcessParents, null));

    // Links TABLE and TABLE_PROCESS through the base helper for one-to-one lineage.
    createCustomOneToOneLineageRelation(TABLE, TABLE_PROCESS);
  }
}
