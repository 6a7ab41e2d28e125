/*
 * Gives generalization roles a random local part "[metaLinkId]" followed by the role name built
 * below; other objects use MIRObjectIdentity.computeSystemId.
 */
package MITI.sdk.id.objects;

import MITI.sdk.MIRGeneralizationRole;
import MITI.sdk.MIRMetaLink;
import MITI.sdk.MIRObject;
import MITI.sdk.id.MIRSystemId;

public class MIRGeneralizationRoleIdentity extends MIRObjectIdentity {

	protected MIRGeneralizationRoleIdentity(MIRObject object) {
		super(object);
	}

	protected void computeSystemId(MIRMetaLink metaLink, MIRObject object) {
		if (object instanceof MIRGeneralizationRole) {
			this.type = MIRSystemId.Type.RANDOM;
			this.localPart = "["+metaLink.getID()+"]"+getName((MIRGeneralizationRole)object);
		} else {
			super.computeSystemId(metaLink, object);
		}
	}

	/**
	 * Role name "parent" and class "Vehicle" give "parent.Vehicle"; an empty role name drops the
	 * dot, giving "Vehicle", and a missing class leaves "parent.".
	 */
	protected static String getName(MIRGeneralizationRole role) {
		String result = "";
		if (!role.getName().isEmpty()) {
			result += role.getName()+".";
		}
		if (role.getAssociatedClass() != null) {
			result += role.getAssociatedClass().getName();
		}
		return result;
	}
}
