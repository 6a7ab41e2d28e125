package MITI.sdk.profiles.impl.memory.id;

import MITI.sdk.MIRObject;
import MITI.sdk.MIRStoreConnection;

/**
 * Profile engine: identity of StoreConnection
 */
public class MIRStoreConnectionIdentity extends MIRObjectIdentity {

	/**
	 * Computes id for the given StoreConnection i.e. "[StoreConnection]" + Store Type + " " + the StoreConnection's name.
	 *
	 * @param obj the object for which we have to get an identifier
	 * @return the object's identifier
	 */
	@Override
    public String compute(MIRObject obj) {      
        if (obj instanceof MIRStoreConnection) {
			// Store type and name are separated by a space; store type "X" and name "main" give
			// the bracketed type followed by "X main".
			return "[" + obj.getElementType() + "]" + ((MIRStoreConnection) obj).getStoreType() + " " +obj.getName();
        }         

        return super.compute(obj);	
	}
}
