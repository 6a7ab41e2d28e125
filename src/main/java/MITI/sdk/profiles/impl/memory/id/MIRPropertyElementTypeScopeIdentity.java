package MITI.sdk.profiles.impl.memory.id;

import MITI.sdk.MIRObject;
import MITI.sdk.MIRPropertyElementTypeScope;

/**
 * Profile engine: identity of MIRPropertyElementTypeScope
 */
public class MIRPropertyElementTypeScopeIdentity extends MIRObjectIdentity {

	/**
	 * Computes an identifier for the given object I.e. returns the Scope.
	 *
	 * @param obj the object for which we have to get an identifier
	 * @return the object's identifier
	 */
	@Override
    public String compute(MIRObject obj) {      
        if (obj instanceof MIRPropertyElementTypeScope) {
        	// Only the scope value is used, so every scope object with the same scope gets the
        	// same identifier.
        	return String.valueOf(((MIRPropertyElementTypeScope) obj).getScope());
        }         

        return super.compute(obj);	
	}
}
