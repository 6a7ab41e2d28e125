package MITI.sdk.profiles.impl.memory.id;

import MITI.sdk.MIRIndexMember;
import MITI.sdk.MIRObject;

/**
 * Profile engine: identity of MIRIndexMember
 */
public class MIRIndexMemberIdentity extends MIRObjectIdentity {

	/**
	 * Computes the identifier of a given object I.e. returns the name of the Attribute
	 *
	 * @param obj the object for which we have to get an identifier
	 * @return the object's identifier
	 */
	@Override
    public String compute(MIRObject obj) {      
        // A member is identified by its attribute's name alone; without an attribute it falls back
        // to the generic rules of MIRObjectIdentity.
        if ((obj instanceof MIRIndexMember)&&(((MIRIndexMember) obj).getAttribute()!=null)) {
        	return ((MIRIndexMember) obj).getAttribute().getName();
        }         

        return super.compute(obj);	
	}
}
