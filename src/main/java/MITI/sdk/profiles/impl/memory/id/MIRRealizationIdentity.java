package MITI.sdk.profiles.impl.memory.id;

import MITI.sdk.MIRObject;
import MITI.sdk.MIRRealization;

/**
 * Profile engine: identity of Realization
 */
public class MIRRealizationIdentity extends MIRObjectIdentity {

	/**
	 * Computes an identifier for the given Realization I.e. "[Realization]" + Realization name + Specification Class name + Realization Class name.
	 *
	 * @param obj the object for which we have to get an identifier
	 * @return the object's identifier
	 */
	@Override
    public String compute(MIRObject obj) {      
        if (obj instanceof MIRRealization) {
        	return "["+obj.getElementType()+"]"+getName((MIRRealization) obj);
        }         

        return super.compute(obj);	
	}

	/**
	 * Computes an identifier for the given Realization I.e. appends the Specification and the Realization Class to the Realization's name.
	 *
	 * @param realization the object for which we have to get an identifier
	 * @return the object's identifier
	 */
	protected static String getName(MIRRealization realization) {
		// Specification class comes first, then realization class, each added only when set.
		String name = realization.getName();
		if (realization.getSpecificationClass()!=null) {
			name = name+","+realization.getSpecificationClass().getName();
		}
		if (realization.getRealizationClass()!=null) {
			name = name+","+realization.getRealizationClass().getName();
		}
		// Example: "r" with specification "Spec" and realization class "Impl" gives "r,Spec,Impl";
		// with one of them missing, the identifier cannot show which it was.
		return name;
	}

}
