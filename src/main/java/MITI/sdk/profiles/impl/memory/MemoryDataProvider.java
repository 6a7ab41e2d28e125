package MITI.sdk.profiles.impl.memory;

import MITI.MIRException;
import MITI.messages.MIRProfilerPartnerSDK.PPSDK;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.mix.MIRMixCache;
import MITI.server.services.common.mir.ObjectDefinition;
import MITI.server.services.common.mir.ObjectIdentifier;

/**
 * The objects a memory profiler works on: the models a MIX cache reads (a single model, or the
 * directory structure and the models of its contents, loaded and freed one by one).
 */
public class MemoryDataProvider {

	private MIRMixCache cache;

	public MemoryDataProvider(MIRMixCache cache) {
		this.cache = cache;
	}

	public MIRMixCache getCache() {
		return cache;
	}

	/**
	 * The object of an identifier (a definition of a group gives the object it is shown under),
	 * or null.
	 */
	public MIRObject getMirObject(ObjectIdentifier id) {
		return cache.getMirObject(id);
	}

	/**
	 * The definition of an object read by the cache, or null.
	 */
	public ObjectDefinition getObjectDefinition(MIRObject object) {
		return cache.getObjectDefinition(object);
	}

	/**
	 * Loads the model of a content unless it is loaded already.
	 *
	 * @return false if the content has no model file (e.g. a content that only stands for an
	 * external model)
	 */
	public boolean load(MIRContent content) throws MIRException {
		if (content.getModel() != null) {
			return true;
		}
		if (cache.getMultiModelFile() == null || !cache.getFile(content).isFile()) {
			return false;
		}
		PPSDK.DBG_LOADING_MODEL.log(content.getName());
		cache.loadModel(content);
		return true;
	}

	/**
	 * Frees the model of a content: its objects leave the cache and the content.
	 */
	public void unload(MIRContent content) {
		MIRModel model = content.getModel();
		if (model != null) {
			cache.removeModel(model);
		}
	}
}
