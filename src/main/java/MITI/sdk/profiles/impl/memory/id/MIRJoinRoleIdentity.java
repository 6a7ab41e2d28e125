package MITI.sdk.profiles.impl.memory.id;

import MITI.sdk.MIRJoinRole;
import MITI.sdk.MIRObject;

/**
 * Profile engine: identity of Join Role
 */
public class MIRJoinRoleIdentity extends MIRObjectIdentity {

	/**
	 * Computes the identifier of a given object
	 *
	 * @param obj the object for which we have to get an identifier
	 * @return the object's identifier
	 */
	@Override
    public String compute(MIRObject obj) {      
        if (obj instanceof MIRJoinRole) {
        	// As for generalization roles, no element-type prefix is added.
        	return getName((MIRJoinRole) obj);
        }         

        return super.compute(obj);	
	}

	/**
	 * Computes the identifier of a Join Role (I.e. appends the classifier's name to its own name)
	 *
	 * @param joinRole The JoinRole
	 * @return the Join Role's name
	 */
	protected static String getName(MIRJoinRole joinRole) {
		String name = "";
		if (!joinRole.getName().isEmpty()) {
			name += joinRole.getName()+".";
		}
		if (joinRole.getClassifier()!=null) {
			name += joinRole.getClassifier().getName();
		}
		// The role name, when present, is joined to the classifier name by a dot; for example
		// "src.ORDERS". With neither, the result is empty.
		return name;
	}

}
