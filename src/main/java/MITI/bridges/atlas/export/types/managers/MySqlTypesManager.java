/*
 * Adjusts type generation for MySQL: it tags the model type, adds only the view lineage types, and
 * forces the type of the "isUpdatable" attribute.
 */
package MITI.bridges.atlas.export.types.managers;

import MITI.MIRException;
import MITI.bridges.atlas.export.api.AtlasExportApi;
import MITI.bridges.atlas.export.types.AtlasModelType;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.profiles.MIRProfile;
import MITI.sdk.profiles.MIRProfileEntity;
import MITI.sdk.profiles.MIRProfileProperty;

import java.util.Map;

public class MySqlTypesManager extends TypesManager {

    public MySqlTypesManager(MIRProfile profile, AtlasExportApi atlasModel, MIRMetadataOrigin origin) {
        super(profile, atlasModel, origin);
        this.currentAtlasModelType = AtlasModelType.MYSQL;
    }

    @Override
    protected void bootstrapPrefixes() {
        // Only delegates, so MySQL registers the same prefixes and duplicates as the base class.
        super.bootstrapPrefixes();
    }

    /**
     * For View Lineage
     *
     * @throws MIRException
     */
    @Override
    protected void addLineageTypes() throws MIRException {

        addViewLineageTypes();
    }

    @Override
    protected Map processProfileProperty(MIRProfileEntity profileEntity, MIRProfileProperty profileProperty) {
        Map conversionResult = super.processProfileProperty(profileEntity, profileProperty);

        // The match on the converted attribute name ignores case. When it matches, the type
        // becomes the atlasDataTypes entry stored under the byte key 0.
        if ("isUpdatable".equalsIgnoreCase((String) conversionResult.get("name"))) {
            conversionResult.put("typeName", atlasDataTypes.get((byte) 0));
        }

        return conversionResult;
    }
}
