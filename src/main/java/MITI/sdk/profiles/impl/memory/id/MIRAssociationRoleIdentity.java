package MITI.sdk.profiles.impl.memory.id;

import MITI.sdk.MIRAssociationRole;
import MITI.sdk.MIRObject;

/**
 * Profile engine: identity of Association Role
 */
public class MIRAssociationRoleIdentity extends MIRObjectIdentity {

	/**
	 * Computes the identifier of a given object
	 *
	 * @param obj the object for which we have to get an identifier
	 * @return the object's identifier
	 */
	@Override
    public String compute(MIRObject obj) {      
        if (obj instanceof MIRAssociationRole) {
        	return "["+obj.getElementType()+"]"+getName((MIRAssociationRole) obj);
        }         

        return super.compute(obj);	
	}

	/**
	 * Computes the identifier of an Association Role
	 *
	 * @param associationRole The Association Role to compute the name from
	 * @return the association role's identifier
	 */
	protected static String getName(MIRAssociationRole associationRole) {
		// The role name is followed by a dot only when it is present, and the class name is added
		// only when a class is set.
		String name = "";
		if (!associationRole.getName().isEmpty()) {
			name += associationRole.getName()+".";
		}
		if (associationRole.getAssociatedClass()!=null) {
			name += associationRole.getAssociatedClass().getName();
		}
		// Example: role "owner" on class "Person" gives "owner.Person"; with neither, the result
		// is empty.
		return name;
	}

}
