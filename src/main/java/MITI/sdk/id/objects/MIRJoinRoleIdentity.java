/*
 * Gives join roles a random local part "[metaLinkId]" followed by the role name built below; other
 * objects use MIRObjectIdentity.computeSystemId.
 */
package MITI.sdk.id.objects;

import MITI.sdk.MIRJoinRole;
import MITI.sdk.MIRMetaLink;
import MITI.sdk.MIRObject;
import MITI.sdk.id.MIRSystemId;

public class MIRJoinRoleIdentity extends MIRObjectIdentity {

	protected MIRJoinRoleIdentity(MIRObject object) {
		super(object);
	}

	protected void computeSystemId(MIRMetaLink metaLink, MIRObject object) {
		if (object instanceof MIRJoinRole) {
			this.type = MIRSystemId.Type.RANDOM;
			this.localPart = "["+metaLink.getID()+"]"+getName((MIRJoinRole)object);
		} else {
			super.computeSystemId(metaLink, object);
		}
	}

	/**
	 * Role name "src" and classifier "Orders" give "src.Orders"; an empty role name drops the dot,
	 * and a missing classifier leaves "src.".
	 */
	protected static String getName(MIRJoinRole role) {
		String result = "";
		if (!role.getName().isEmpty()) {
			result += role.getName()+".";
		}
		if (role.getClassifier() != null) {
			result += role.getClassifier().getName();
		}
		return result;
	}
}
