package MITI.bridges.atlas.export.entities.managers;

import MITI.bridges.atlas.export.api.AtlasExportApi;
import MITI.bridges.atlas.export.entities.AtlasEntity;
import MITI.bridges.atlas.export.types.managers.TypesManager;
import MITI.sdk.profiles.LineageProfileLink;
import MITI.sdk.profiles.Profiler;

/**
 * The entities of a relational database: the lineage a view or stored procedure computes is held
 * by it, as its process.
 */
public class RelationalEntitiesManager extends EntitiesManager {

	public RelationalEntitiesManager(TypesManager typesManager, Profiler currentProfiler, AtlasExportApi atlasExportApi) {
		super(typesManager, currentProfiler, atlasExportApi);
	}

	/**
	 * The view or stored procedure of the target (or the target itself), else of the source; null
	 * if neither is one.
	 */
	@Override
	protected AtlasEntity getProcessParentEntity(AtlasEntity process, AtlasEntity sourceEntity, AtlasEntity targetEntity, LineageProfileLink lineageProfileLink) {
		AtlasEntity owner = getViewOrProcedure(targetEntity);
		return owner != null ? owner : getViewOrProcedure(sourceEntity);
	}

	private static AtlasEntity getViewOrProcedure(AtlasEntity entity) {
		for (AtlasEntity current = entity; current != null; current = current.getParentEntity()) {
			if (current.getTypeName().equals(TypesManager.VIEW) || current.getTypeName().equals(TypesManager.STORED_PROCEDURE)) {
				return current;
			}
		}
		return null;
	}
}
