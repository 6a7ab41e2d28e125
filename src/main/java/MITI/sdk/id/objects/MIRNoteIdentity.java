/*
 * Gives notes a random local part "[metaLinkId]" plus the hash code of the note's value, so equal
 * values yield equal local parts; other objects use MIRObjectIdentity.computeSystemId.
 */
package MITI.sdk.id.objects;

import MITI.sdk.MIRMetaLink;
import MITI.sdk.MIRNote;
import MITI.sdk.MIRObject;
import MITI.sdk.id.MIRSystemId;

public class MIRNoteIdentity extends MIRObjectIdentity {

	protected MIRNoteIdentity(MIRObject object) {
		super(object);
	}

	protected void computeSystemId(MIRMetaLink metaLink, MIRObject object) {
		if (object instanceof MIRNote) {
			this.type = MIRSystemId.Type.RANDOM;
			this.localPart = "["+metaLink.getID()+"]"+((MIRNote)object).getValue().hashCode();
		} else {
			super.computeSystemId(metaLink, object);
		}
	}
}
