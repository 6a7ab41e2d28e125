/*
 * Callback through which the processor hands over loaded models, reads cached content and obtains
 * its cache manager.
 */
package MITI.bridges.filesystem.processor;

import MITI.bridges.filesystem.mimb.cache.CacheManager;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRStoreModel;

public interface IFileBridgeCallBack {

    MIRContent fileStoreModelLoaded(String resourceId, MIRStoreModel storeModel, short resultType);
    
    CacheManager getCacheManager();
    
    MIRContent getFileStoreModelContent(String resourceId,String model,short resultType);
}
