/*
 * Gives associations a random local part "[metaLinkId,elementType]" followed by the name built
 * below; other objects fall back to MIRObjectIdentity.computeSystemId.
 */
package MITI.sdk.id.objects;

import MITI.sdk.MIRAssociation;
import MITI.sdk.MIRAssociationRole;
import MITI.sdk.MIRMetaLink;
import MITI.sdk.MIRObject;
import MITI.sdk.id.MIRSystemId;

import java.util.Iterator;

public class MIRAssociationIdentity extends MIRObjectIdentity {

	protected MIRAssociationIdentity(MIRObject object) {
		super(object);
	}

	protected void computeSystemId(MIRMetaLink metaLink, MIRObject object) {
		if (object instanceof MIRAssociation) {
			this.type = MIRSystemId.Type.RANDOM;
			this.localPart = "["+metaLink.getID()+","+object.getElementType()+"]"+getName((MIRAssociation) object);
		} else {
			super.computeSystemId(metaLink, object);
		}
	}

	/**
	 * Example: association "owns" with roles named "owner.Person" and "Car" gives
	 * "owns,owner.Person,Car"; with no roles it is just the name.
	 */
	protected static String getName(MIRAssociation association) {
		String name = association.getName();
		Iterator<MIRAssociationRole> iterator = association.getAssociationRoleIterator();
		while (iterator.hasNext()) {
			name += ","+MIRAssociationRoleIdentity.getName(iterator.next());
		}
		return name;
	}
}
