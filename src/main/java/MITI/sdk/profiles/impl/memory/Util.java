package MITI.sdk.profiles.impl.memory;

import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreModel;

/**
 * Helpers of the memory profiler.
 */
public class Util {

	private Util() {
	}

	/**
	 * The store connection an object belongs to (the object itself if it is one), or null.
	 */
	public static MIRStoreConnection getStoreConnection(MIRObject object) {
		for (; object != null; object = object.getParent()) {
			if (object instanceof MIRStoreConnection) {
				return (MIRStoreConnection) object;
			}
		}
		return null;
	}

	/**
	 * The store type (see MIRStoreType) of the store an object is in: going up from a classifier
	 * through its connection package or package, up to a store model or store connection. -1 if
	 * none.
	 */
	public static byte getStoreType(MIRObject object) {
		while (object != null) {
			if (object instanceof MIRStoreModel) {
				return ((MIRStoreModel) object).getStoreType();
			}
			if (object instanceof MIRStoreConnection) {
				return ((MIRStoreConnection) object).getStoreType();
			}
			if (object instanceof MIRClassifier && ((MIRClassifier) object).getConnectionDataPackage() != null) {
				object = ((MIRClassifier) object).getConnectionDataPackage();
			} else if (object instanceof MIRClassifier && ((MIRClassifier) object).getDataPackage() != null) {
				object = ((MIRClassifier) object).getDataPackage();
			} else {
				object = object.getParent();
			}
		}
		return -1;
	}
}
