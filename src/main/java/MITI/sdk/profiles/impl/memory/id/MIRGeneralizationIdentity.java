package MITI.sdk.profiles.impl.memory.id;

import MITI.sdk.MIRGeneralization;
import MITI.sdk.MIRGeneralizationRole;
import MITI.sdk.MIRObject;

import java.util.Iterator;

/**
 * Profile engine: identity of Generalization
 */
public class MIRGeneralizationIdentity extends MIRObjectIdentity {

	/**
	 * Computes the identifier of a given object I.e. appends the name of every supertype GeneralizationRole for this Generalization.
	 *
	 * @param obj the object for which we have to get an identifier
	 * @return the object's identifier
	 */
	@Override
    public String compute(MIRObject obj) {      
        if (obj instanceof MIRGeneralization) {
        	return "["+obj.getElementType()+"]"+getName((MIRGeneralization) obj);
        }         

        return super.compute(obj);	
	}

	/**
	 * Computes the identifier of a Generalization.
	 *
	 * @param generalization The Generalization
	 * @return the Generalization's identifier
	 */
	protected static String getName(MIRGeneralization generalization) {
		// Only supertype roles are appended, in iterator order; subtype roles play no part in the
		// identifier.
		String name = generalization.getName();
		Iterator iterGeneralizationRole = generalization.getSupertypeGeneralizationRoleIterator();
		while(iterGeneralizationRole.hasNext()) {
			MIRGeneralizationRole generalizationRole=(MIRGeneralizationRole) iterGeneralizationRole.next();
			name=name+","+MIRGeneralizationRoleIdentity.getName(generalizationRole);
		}	
		
		// Example: "isA" with one supertype role on class "Animal" and no role name gives
		// "isA,Animal"; compute then adds the bracketed element type in front.
		return name;
	}

}
