package MITI.sdk.profiles.impl.memory.id;

import MITI.sdk.MIRObject;
import MITI.sdk.MIRShape;

/**
 * Profile engine: identity of Shape
 */
public class MIRShapeIdentity extends MIRObjectIdentity {

	/**
	 * Computes an id for the given Shape i.e. "[Shape]" followed by the Shape's name.
	 *
	 * @param obj the object for which we have to get an identifier
	 * @return the object's identifier
	 */
	@Override
    public String compute(MIRObject obj) {      
        if (obj instanceof MIRShape) {
        	// Native id and physical name are ignored here; only the element type and name count,
        	// so same-named shapes share an identifier.
        	return "["+obj.getElementType()+"]"+obj.getName();
        }         

        return super.compute(obj);	
	}
}
