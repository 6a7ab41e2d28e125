/*
 * Gives alias types owned directly by a model a logical local part "[metaLinkId,elementType]name";
 * any other object falls back to MIRObjectIdentity.computeSystemId.
 */
package MITI.sdk.id.objects;

import MITI.sdk.MIRAliasType;
import MITI.sdk.MIRMetaLink;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.id.MIRSystemId;

public class MIRAliasTypeIdentity extends MIRObjectIdentity {

	protected MIRAliasTypeIdentity(MIRObject object) {
		super(object);
	}

	protected void computeSystemId(MIRMetaLink metaLink, MIRObject object) {
		if (object instanceof MIRAliasType && this.parent instanceof MIRModel) {
			this.type = MIRSystemId.Type.LOGICAL;
			this.localPart = "["+metaLink.getID()+","+object.getElementType()+"]"+object.getName();
		} else {
			super.computeSystemId(metaLink, object);
		}
	}
}
