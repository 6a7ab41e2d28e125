/*
 * Turns an external source entity into a blob container entity. It reads the store connection's
 * URL property and takes the scheme plus the first two path segments as the qualified name, with
 * the second segment as the entity name. Without a URL, or with fewer than two segments, only the
 * type name changes.
 */
package MITI.bridges.atlas.export.external.file.blob;

import MITI.bridges.atlas.export.entities.AtlasEntitiesStore;
import MITI.bridges.atlas.export.entities.AtlasEntity;
import MITI.bridges.atlas.export.external.ExternalEntityMaker;
import MITI.bridges.atlas.export.types.managers.TypesManager;
import MITI.sdk.MIRStoreModel;

import java.lang.reflect.Array;

public class ExternalBlobContainerEntityMaker extends ExternalEntityMaker {

    public static final String BLOB_CONTAINER = "azure_blob_container";

    public static final int BLOB_SERVICE_INDEX = 0;
    public static final int BLOB_CONTAINER_INDEX = 1;

    public ExternalBlobContainerEntityMaker(AtlasEntitiesStore atlasEntitiesStore, TypesManager typesManager, MIRStoreModel mirStoreModel, AtlasEntity sourceEntity) {
        super(atlasEntitiesStore, typesManager, mirStoreModel, sourceEntity);
    }

    @Override
    public AtlasEntity buildExternalEntity() {
        // The type is set before any early return, so the entity is retyped even when no usable
        // URL exists.
        sourceEntity.setTypeName(BLOB_CONTAINER);

        String rawAzureURL = getPropertyValue(storeConnection, "URL");
        if (rawAzureURL == null) {
            return sourceEntity;
        }

        int startQualifiedName = rawAzureURL.indexOf("://");

        String urlWithoutPrefix = rawAzureURL.substring(startQualifiedName + "://".length());
        String prefix = rawAzureURL.substring(0, startQualifiedName + "://".length());

        String[] urlParts = urlWithoutPrefix.split("/");
        // Fewer than two segments means there is no container name, so the entity keeps its
        // original name and qualified name.
        if (urlParts.length <= BLOB_CONTAINER_INDEX) {
            return sourceEntity;
        }

        String blobService = (String) Array.get(urlParts, BLOB_SERVICE_INDEX);
        String containerName = (String) Array.get(urlParts, BLOB_CONTAINER_INDEX);

        this.qualifiedName = prefix + blobService + "/" + containerName;

        this.sourceEntity.setName(containerName);
        this.sourceEntity.setQualifiedName(this.qualifiedName);

        return this.sourceEntity;
    }
}
