/*
 * Gives indexes whose generate flag is set a random local part "[metaLinkId]name" without the
 * element type; other indexes and objects use MIRObjectIdentity.computeSystemId.
 */
package MITI.sdk.id.objects;

import MITI.sdk.MIRIndex;
import MITI.sdk.MIRMetaLink;
import MITI.sdk.MIRObject;
import MITI.sdk.id.MIRSystemId;

public class MIRIndexIdentity extends MIRObjectIdentity {

	protected MIRIndexIdentity(MIRObject object) {
		super(object);
	}

	protected void computeSystemId(MIRMetaLink metaLink, MIRObject object) {
		if (object instanceof MIRIndex && ((MIRIndex)object).getGenerate()) {
			this.type = MIRSystemId.Type.RANDOM;
			this.localPart = "["+metaLink.getID()+"]"+object.getName();
		} else {
			super.computeSystemId(metaLink, object);
		}
	}
}
