package MITI.sdk.profiles.impl.memory.id;

import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRObject;

/**
 * Profile engine: identity of BaseType
 */
public class MIRBaseTypeIdentity extends MIRObjectIdentity {

	/**
	 * Computes the identifier of a base type
	 *
	 * @param obj the object for which we have to get an identifier
	 * @return the object's identifier
	 */
	@Override
    public String compute(MIRObject obj) {      
        // Prefixing the element type keeps a base type apart from other kinds of element that
        // share its name.
        if (obj instanceof MIRBaseType) {
        	return "["+obj.getElementType()+"]"+obj.getName();
        }         

        return super.compute(obj);	
	}
}
