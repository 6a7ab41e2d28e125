/*
 * Gives a sequence owned directly by a model a LOGICAL identity from its parent link, element type
 * and name. Sequences under any other parent take the default rules.
 */
package MITI.sdk.id.objects;

import MITI.sdk.MIRMetaLink;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRSequence;
import MITI.sdk.id.MIRSystemId;

/**
 * A MIR Sequence 's identity: link + type + name.
 *
 */
public class MIRSequenceIdentity extends MIRObjectIdentity
{

	/**
	 * MIRSequenceIdentity  constructor.
	 */
	protected MIRSequenceIdentity(MIRObject object) { super(object); }

	/*
	 * @see MITI.sdk.id.objects.MIRObjectIdentity#computeSystemId(MITI.sdk.MIRMetaLink, MITI.sdk.MIRObject)
	 */
	@Override
	protected void computeSystemId(MIRMetaLink link, MIRObject object)
	{
		// The base constructor sets this.parent before this override runs, so the model check sees
		// the chosen parent.
		if (object instanceof MIRSequence && this.parent instanceof MIRModel)
		{
			this.type = MIRSystemId.Type.LOGICAL;
			this.localPart = "[" + link.getID() + "," + object.getElementType() + "]" + object.getName();
		}
		else
		{
			super.computeSystemId(link, object);
		}
	}
}
