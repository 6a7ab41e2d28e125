/*
 * Gives user-defined derived types owned directly by a model a logical local part
 * "[metaLinkId,elementType]name"; derived types not user defined or under another parent use
 * MIRObjectIdentity.computeSystemId.
 */
package MITI.sdk.id.objects;

import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRMetaLink;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.id.MIRSystemId;

public class MIRDerivedTypeIdentity extends MIRObjectIdentity {

	protected MIRDerivedTypeIdentity(MIRObject object) {
		super(object);
	}

	protected void computeSystemId(MIRMetaLink metaLink, MIRObject object) {
		if (object instanceof MIRDerivedType && this.parent instanceof MIRModel && ((MIRDerivedType)object).getUserDefined()) {
			this.type = MIRSystemId.Type.LOGICAL;
			this.localPart = "["+metaLink.getID()+","+object.getElementType()+"]"+object.getName();
		} else {
			super.computeSystemId(metaLink, object);
		}
	}
}
