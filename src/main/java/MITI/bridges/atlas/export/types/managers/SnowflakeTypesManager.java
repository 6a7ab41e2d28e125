package MITI.bridges.atlas.export.types.managers;

import MITI.MIRException;
import MITI.bridges.atlas.export.api.AtlasExportApi;
import MITI.bridges.atlas.export.types.AtlasModelType;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.profiles.MIRProfile;

/**
 * Type manager for Snowflake models. The lineage of stored procedures, views and streams is held
 * by them, a stream's as a stream query (see SnowflakeEntitiesManager).
 */
public class SnowflakeTypesManager extends TypesManager {

	public SnowflakeTypesManager(MIRProfile profile, AtlasExportApi api, MIRMetadataOrigin origin) {
		super(profile, api, origin);
		currentAtlasModelType = AtlasModelType.SNOWFLAKE;
	}

	@Override
	protected void addLineageTypes() throws MIRException {
		super.addLineageTypes();
		addStoredProcedureLineageTypes();
		addViewLineageTypes();
		addViewLineageTypes(STREAM, STREAM_QUERY);
	}
}
