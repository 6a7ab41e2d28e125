/*
 * Gives joins a random local part "[metaLinkId,elementType]" plus the name built below; other
 * objects use MIRObjectIdentity.computeSystemId.
 */
package MITI.sdk.id.objects;

import MITI.sdk.MIRJoin;
import MITI.sdk.MIRJoinRole;
import MITI.sdk.MIRMetaLink;
import MITI.sdk.MIRObject;
import MITI.sdk.id.MIRSystemId;

import java.util.Iterator;

public class MIRJoinIdentity extends MIRObjectIdentity {

	protected MIRJoinIdentity(MIRObject object) {
		super(object);
	}

	protected void computeSystemId(MIRMetaLink metaLink, MIRObject object) {
		if (object instanceof MIRJoin) {
			this.type = MIRSystemId.Type.RANDOM;
			this.localPart = "["+metaLink.getID()+","+object.getElementType()+"]"+getName((MIRJoin) object);
		} else {
			super.computeSystemId(metaLink, object);
		}
	}

	/**
	 * Each role goes to the left or right side by its flag, and a later role on the same side
	 * replaces an earlier one. Example: join "j" with a left role on classifier "Orders" and no
	 * right role gives "j,Orders,".
	 */
	protected static String getName(MIRJoin join) {
		MIRJoinRole leftRole = null, rightRole = null;
		Iterator<MIRJoinRole> joinRoleIterator = join.getJoinRoleIterator();
		while (joinRoleIterator.hasNext()) {
			MIRJoinRole joinRole = joinRoleIterator.next();
			if (joinRole.getLeft()) {
				leftRole = joinRole;
			} else {
				rightRole = joinRole;
			}
		}
		return join.getName()+","+(leftRole != null ? MIRJoinRoleIdentity.getName(leftRole) : "")+","+(rightRole != null ? MIRJoinRoleIdentity.getName(rightRole) : "");
	}
}
