package MITI.sdk.profiles.impl.memory.id;

import MITI.sdk.MIRObject;
import MITI.sdk.MIRSequence;

/**
 * Profile engine: identity of Sequence
 */
public class MIRSequenceIdentity extends MIRObjectIdentity {

	/**
	 * Computes the identifier of a given object
	 *
	 * @param obj the object for which we have to get an identifier
	 * @return the object's identifier
	 */
	@Override
    public String compute(MIRObject obj) {      
        if (obj instanceof MIRSequence) {
        	// The element-type prefix keeps a sequence apart from other kinds of element sharing
        	// its name.
        	return "["+obj.getElementType()+"]"+obj.getName();
        }         

        return super.compute(obj);	
	}
}
