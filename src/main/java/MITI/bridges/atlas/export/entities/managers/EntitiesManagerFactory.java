package MITI.bridges.atlas.export.entities.managers;

import MITI.bridges.atlas.export.api.AtlasExportApi;
import MITI.bridges.atlas.export.types.managers.SnowflakeTypesManager;
import MITI.bridges.atlas.export.types.managers.TypesManager;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIR_Object;
import MITI.sdk.profiles.MIRProfile;
import MITI.sdk.profiles.MIRProfileEntity;
import MITI.sdk.profiles.Profiler;

/**
 * Chooses the entities manager of a model: Snowflake's for the Snowflake types, the relational
 * one for a root profile of a database (one that shows database schemas), the generic one for the
 * others.
 */
public class EntitiesManagerFactory {

	private final TypesManager typesManager;
	private final Profiler profiler;
	private final AtlasExportApi api;
	private final MIRProfile rootProfile;

	public EntitiesManagerFactory(TypesManager typesManager, Profiler profiler, AtlasExportApi api, MIRProfile rootProfile) {
		this.typesManager = typesManager;
		this.profiler = profiler;
		this.api = api;
		this.rootProfile = rootProfile;
	}

	public EntitiesManager getEntitiesManager() {
		if (typesManager instanceof SnowflakeTypesManager) {
			return new SnowflakeEntitiesManager(typesManager, profiler, api);
		}
		if (rootProfile != null) {
			for (MIRProfileEntity entity : rootProfile.getProfileEntities()) {
				if (MIR_Object.isInstanceOf(entity.getElementType(), MIRElementType.DATABASE_SCHEMA)) {
					return new RelationalEntitiesManager(typesManager, profiler, api);
				}
			}
		}
		return new EntitiesManager(typesManager, profiler, api);
	}
}
