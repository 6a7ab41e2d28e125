package MITI.sdk.profiles.impl.memory.id;

import MITI.sdk.MIRAliasType;
import MITI.sdk.MIRObject;

/**
 * Profile engine: identity of AliasType
 */
public class MIRAliasTypeIdentity extends MIRObjectIdentity {

	/**
	 * Computes the identifier of an alias type
	 *
	 * @param obj the object for which we have to get an identifier
	 * @return the object's identifier
	 */
	@Override
    public String compute(MIRObject obj) {      
        // Native id and physical name are ignored here; the element type and name alone form the
        // identifier.
        if (obj instanceof MIRAliasType) {
        	return "["+obj.getElementType()+"]"+obj.getName();
        }         

        return super.compute(obj);	
	}
}
