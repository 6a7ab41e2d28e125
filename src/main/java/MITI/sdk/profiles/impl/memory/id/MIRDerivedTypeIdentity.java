package MITI.sdk.profiles.impl.memory.id;

import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRObject;

/**
 * Profile engine: identity of DerivedType
 */
public class MIRDerivedTypeIdentity extends MIRObjectIdentity {

	/**
	 * Computes the identifier of a DerivedType 
	 *
	 * @param obj the object for which we have to get an identifier
	 * @return the object's identifier
	 */
	@Override
    public String compute(MIRObject obj) {      
        if (obj instanceof MIRDerivedType) {
			// Only user-defined types are keyed by element type and name; the others follow the
			// generic order of native id, physical name, name, then hash.
			if(((MIRDerivedType) obj).getUserDefined()) { // User defined DerivedType
				return "[" + obj.getElementType() + "]" + obj.getName();
			}
			// Not user defined DerivedType
        	return super.compute(obj);
        }         

        return super.compute(obj);	
	}
}
