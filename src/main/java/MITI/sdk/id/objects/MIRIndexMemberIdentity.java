/*
 * Gives index members that point to an attribute a logical local part "[metaLinkId]" plus the
 * attribute's name; members without an attribute use MIRObjectIdentity.computeSystemId.
 */
package MITI.sdk.id.objects;

import MITI.sdk.MIRIndexMember;
import MITI.sdk.MIRMetaLink;
import MITI.sdk.MIRObject;
import MITI.sdk.id.MIRSystemId;

public class MIRIndexMemberIdentity extends MIRObjectIdentity {

	protected MIRIndexMemberIdentity(MIRObject object) {
		super(object);
	}

	protected void computeSystemId(MIRMetaLink metaLink, MIRObject object) {
		if (object instanceof MIRIndexMember && ((MIRIndexMember)object).getAttribute() != null) {
			this.type = MIRSystemId.Type.LOGICAL;
			this.localPart = "["+metaLink.getID()+"]"+((MIRIndexMember)object).getAttribute().getName();
		} else {
			super.computeSystemId(metaLink, object);
		}
	}
}
