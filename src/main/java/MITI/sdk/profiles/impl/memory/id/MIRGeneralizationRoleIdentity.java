package MITI.sdk.profiles.impl.memory.id;

import MITI.sdk.MIRGeneralizationRole;
import MITI.sdk.MIRObject;

/**
 * Profile engine: identity of Generalization Role
 */
public class MIRGeneralizationRoleIdentity extends MIRObjectIdentity {

	/**
	 * Computes the identifier of a given object
	 *
	 * @param obj the object for which we have to get an identifier
	 * @return the object's identifier
	 */
	@Override
    public String compute(MIRObject obj) {      
        if (obj instanceof MIRGeneralizationRole) {
        	// Unlike most identities here, a role gets no element-type prefix; its identifier is
        	// the role name and class alone.
        	return getName((MIRGeneralizationRole) obj);
        }         

        return super.compute(obj);	
	}

	/**
	 * Computes the identifier of a Generalization Role I.e. appends the associated Class Name to its own name.
	 *
	 * @param generalizationRole The Generalization Role
	 * @return the GeneralizationRole's identifier
	 */
	protected static String getName(MIRGeneralizationRole generalizationRole) {
		String name = "";
		if (!generalizationRole.getName().isEmpty()) {
			name = generalizationRole.getName()+".";
		}
		if (generalizationRole.getAssociatedClass()!=null) {
			name = name + generalizationRole.getAssociatedClass().getName();
		}
		// Example: role "parent" on class "Animal" gives "parent.Animal"; a role with neither a
		// name nor a class yields an empty identifier.
		return name;
	}

}
