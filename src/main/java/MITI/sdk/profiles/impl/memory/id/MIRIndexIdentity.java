package MITI.sdk.profiles.impl.memory.id;

import MITI.sdk.MIRIndex;
import MITI.sdk.MIRObject;

/**
 * Profile engine: identity of MIRIndex
 */
public class MIRIndexIdentity extends MIRObjectIdentity {

	/**
	 * Computes the identifier of a given object I.e. returns the object's name if the Index is generated.
	 *
	 * @param obj the object for which we have to get an identifier
	 * @return the object's identifier
	 */
	@Override
    public String compute(MIRObject obj) {      
        // Only generated indexes are keyed by bare name; any other index follows the generic
        // native id, physical name, name, hash order.
        if ((obj instanceof MIRIndex)&&(((MIRIndex) obj).getGenerate())) { // if the index is generated
        	return obj.getName();
        }         

        return super.compute(obj);	
	}
}
