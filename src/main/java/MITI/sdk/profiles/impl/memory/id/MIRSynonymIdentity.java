package MITI.sdk.profiles.impl.memory.id;

import MITI.sdk.MIRObject;
import MITI.sdk.MIRSynonym;

/**
 * Profile engine: identity of Synonym
 */
public class MIRSynonymIdentity extends MIRObjectIdentity {

	/**
	 * Computes an id for the given Synonym I.e. returns its name.
	 *
	 * @param obj the object for which we have to get an identifier
	 * @return the object's identifier
	 */
	@Override
    public String compute(MIRObject obj) {      
        if (obj instanceof MIRSynonym) {
        	// A synonym is keyed by its bare name, with no element-type prefix, ignoring native id
        	// and physical name.
        	return obj.getName();
        }         

        return super.compute(obj);	
	}
}
