package MITI.bridges.atlas.export.external;

import MITI.bridges.atlas.export.entities.AtlasEntitiesStore;
import MITI.bridges.atlas.export.entities.AtlasEntity;
import MITI.bridges.atlas.export.types.managers.TypesManager;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRPropertyValue;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreModel;

/**
 * Makes the entity of an object of an external store (another model a model is connected to) in
 * the form of the catalog's own entities of that store, from the entity made for it and the store
 * connection of its model.
 */
public abstract class ExternalEntityMaker {

	protected final AtlasEntitiesStore atlasEntitiesStore;
	protected final TypesManager typesManager;
	protected final MIRStoreModel mirStoreModel;
	protected final AtlasEntity sourceEntity;
	/**
	 * The first store connection of the model, or null.
	 */
	protected final MIRStoreConnection storeConnection;
	protected String qualifiedName;

	public ExternalEntityMaker(AtlasEntitiesStore atlasEntitiesStore, TypesManager typesManager, MIRStoreModel mirStoreModel, AtlasEntity sourceEntity) {
		this.atlasEntitiesStore = atlasEntitiesStore;
		this.typesManager = typesManager;
		this.mirStoreModel = mirStoreModel;
		this.sourceEntity = sourceEntity;
		this.storeConnection = mirStoreModel.getStoreConnections().isEmpty() ? null : mirStoreModel.getStoreConnections().first();
		this.qualifiedName = sourceEntity.getQualifiedName();
	}

	/**
	 * The value of a property of an element, or null.
	 */
	protected String getPropertyValue(MIRElement element, String name) {
		MIRPropertyValue value = element == null ? null : element.getPropertyValue(name);
		return value == null ? null : value.getValue();
	}

	/**
	 * The entity of the object in the catalog's form.
	 */
	public abstract AtlasEntity buildExternalEntity();
}
