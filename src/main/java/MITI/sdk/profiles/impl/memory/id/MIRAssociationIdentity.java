package MITI.sdk.profiles.impl.memory.id;

import MITI.sdk.MIRAssociation;
import MITI.sdk.MIRAssociationRole;
import MITI.sdk.MIRObject;

import java.util.Iterator;

/**
 * Profile engine: identity of Association
 */
public class MIRAssociationIdentity extends MIRObjectIdentity {

	/**
	 * Computes the identifier of a given object
	 *
	 * @param obj the object for which we have to get an identifier
	 * @return the object's identifier
	 */
	@Override
    public String compute(MIRObject obj) {      
        if (obj instanceof MIRAssociation) {
        	return "["+obj.getElementType()+"]"+getName((MIRAssociation) obj);
        }         

        return super.compute(obj);	
	}

	/**
	 * Computes the identifier of an association I.e. appends the elements participating in this association.
	 *
	 * @param association The association
	 * @return the association's identifier
	 */
	protected static String getName(MIRAssociation association) {
		// Roles are appended in iterator order, so reordering the roles changes the identifier.
		String msuid = association.getName();
		for (Iterator iterAssociationRole = association.getAssociationRoleIterator(); iterAssociationRole.hasNext(); ) {
			MIRAssociationRole associationRole = (MIRAssociationRole) iterAssociationRole.next();
			// Example: association "owns" with roles "a.Person" and "Car" gives
			// "owns,a.Person,Car"; with no roles the identifier is just the name.
			msuid += ","+MIRAssociationRoleIdentity.getName(associationRole);
		}
		
		return msuid;
	}

}
