/*
 * Gives business rules owned directly by a model a logical local part that also carries the rule's
 * type, as "[metaLinkId,elementType,ruleType]name"; otherwise MIRObjectIdentity.computeSystemId
 * applies.
 */
package MITI.sdk.id.objects;

import MITI.sdk.MIRBusinessRule;
import MITI.sdk.MIRMetaLink;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.id.MIRSystemId;

public class MIRBusinessRuleIdentity extends MIRObjectIdentity {

	protected MIRBusinessRuleIdentity(MIRObject object) {
		super(object);
	}

	protected void computeSystemId(MIRMetaLink metaLink, MIRObject object) {
		if (object instanceof MIRBusinessRule && this.parent instanceof MIRModel) {
			this.type = MIRSystemId.Type.LOGICAL;
			this.localPart = "["+metaLink.getID()+","+object.getElementType()+","+((MIRBusinessRule)object).getType()+"]"+object.getName();
		} else {
			super.computeSystemId(metaLink, object);
		}
	}
}
