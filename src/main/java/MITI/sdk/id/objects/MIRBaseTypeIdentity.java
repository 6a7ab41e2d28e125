/*
 * Gives base types owned directly by a model a logical local part "[metaLinkId,elementType]name";
 * base types under other parents, and other objects, use MIRObjectIdentity.computeSystemId.
 */
package MITI.sdk.id.objects;

import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRMetaLink;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.id.MIRSystemId;

public class MIRBaseTypeIdentity extends MIRObjectIdentity {

	protected MIRBaseTypeIdentity(MIRObject object) {
		super(object);
	}

	protected void computeSystemId(MIRMetaLink metaLink, MIRObject object) {
		if (object instanceof MIRBaseType && this.parent instanceof MIRModel) {
			this.type = MIRSystemId.Type.LOGICAL;
			this.localPart = "["+metaLink.getID()+","+object.getElementType()+"]"+object.getName();
		} else {
			super.computeSystemId(metaLink, object);
		}
	}
}
