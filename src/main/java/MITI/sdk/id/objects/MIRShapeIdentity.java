/*
 * Gives every shape a LOGICAL identity made of its parent link id, element type and name, in place
 * of default rules that may fall back to an attribute hash.
 */
package MITI.sdk.id.objects;

import MITI.sdk.MIRMetaLink;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRShape;
import MITI.sdk.id.MIRSystemId;

/**
 * A MIR Shape 's identity: link + type + name.
 *
 */
public class MIRShapeIdentity extends MIRObjectIdentity
{

	/**
	 * MIRShapeIdentity constructor.
	 */
	protected MIRShapeIdentity(MIRObject object) { super(object); }

	/**
	 * @see MITI.sdk.id.objects.MIRObjectIdentity#computeSystemId(MITI.sdk.MIRMetaLink, MITI.sdk.MIRObject)
	 */
	@Override
	protected void computeSystemId(MIRMetaLink link, MIRObject object)
	{
		if (object instanceof MIRShape)
		{
			this.type = MIRSystemId.Type.LOGICAL;
			// Link 3, element type 9 and name "Box" give "[3,9]Box".
			this.localPart = "[" + link.getID() + "," + object.getElementType() + "]" + object.getName();
		}
		else
		{
			super.computeSystemId(link, object);
		}
	}

}
