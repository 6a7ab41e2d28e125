/*
 * Gives generalizations a random local part "[metaLinkId,elementType]" plus the generalization
 * name and its supertype role names; other objects use MIRObjectIdentity.computeSystemId.
 */
package MITI.sdk.id.objects;

import MITI.sdk.MIRGeneralization;
import MITI.sdk.MIRGeneralizationRole;
import MITI.sdk.MIRMetaLink;
import MITI.sdk.MIRObject;
import MITI.sdk.id.MIRSystemId;

import java.util.Iterator;

public class MIRGeneralizationIdentity extends MIRObjectIdentity {

	protected MIRGeneralizationIdentity(MIRObject object) {
		super(object);
	}

	protected void computeSystemId(MIRMetaLink metaLink, MIRObject object) {
		if (object instanceof MIRGeneralization) {
			this.type = MIRSystemId.Type.RANDOM;
			this.localPart = "["+metaLink.getID()+","+object.getElementType()+"]"+getName((MIRGeneralization)object);
		} else {
			super.computeSystemId(metaLink, object);
		}
	}

	/**
	 * Only supertype roles are listed, so name "g" with one supertype role "Vehicle" gives
	 * "g,Vehicle" whatever subtype roles exist.
	 */
	protected static String getName(MIRGeneralization generalization) {
		String name = generalization.getName();
		Iterator<MIRGeneralizationRole> iterator = generalization.getSupertypeGeneralizationRoleIterator();
		while (iterator.hasNext()) {
			name += ","+MIRGeneralizationRoleIdentity.getName(iterator.next());
		}
		return name;
	}
}
