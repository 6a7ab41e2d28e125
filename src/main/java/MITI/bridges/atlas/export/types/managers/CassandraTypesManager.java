package MITI.bridges.atlas.export.types.managers;

import MITI.bridges.atlas.export.api.AtlasExportApi;
import MITI.bridges.atlas.export.types.AtlasModelType;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.profiles.MIRProfile;

/**
 * Type manager for Cassandra models: the generic types under the Cassandra prefix.
 */
public class CassandraTypesManager extends TypesManager {

	public CassandraTypesManager(MIRProfile profile, AtlasExportApi api, MIRMetadataOrigin origin) {
		super(profile, api, origin);
		currentAtlasModelType = AtlasModelType.CASSANDRA;
	}
}
