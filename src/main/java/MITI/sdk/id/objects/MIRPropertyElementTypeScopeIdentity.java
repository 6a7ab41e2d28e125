/*
 * Gives a PropertyElementTypeScope an identity built from its parent link and its scope. The base
 * constructor calls the override below only after it has found no native id and has chosen a
 * parent through a containment link.
 */
package MITI.sdk.id.objects;

import MITI.sdk.MIRMetaLink;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRPropertyElementTypeScope;
import MITI.sdk.id.MIRSystemId;

/**
 * A MIR PropertyElementTypeScope 's identity: link + scope.
 *
 */
public class MIRPropertyElementTypeScopeIdentity extends MIRObjectIdentity
{

	/**
	 * MIRPropertyElementTypeScopeIdentity  constructor.  Called from { MIRObjectIdentity.compute (object) }
	 */
	protected MIRPropertyElementTypeScopeIdentity(MIRObject object) { super(object); }

	/*
	 *  (non-Javadoc)
	 * @see MITI.sdk.id.objects.MIRObjectIdentity#computeSystemId(MITI.sdk.MIRMetaLink, MITI.sdk.MIRObject)
	 */
	@Override
	protected void computeSystemId(MIRMetaLink link, MIRObject object)
	{
		if (object instanceof MIRPropertyElementTypeScope)
		{
			this.type = MIRSystemId.Type.LOGICAL;
			// The parent-side link id in brackets keeps scopes under different links apart; for
			// example, link 7 and scope value X give "[7]X".
			this.localPart = "[" + link.getID() + "]" + ((MIRPropertyElementTypeScope)object).getScope();
		}
		else
		{
			super.computeSystemId(link, object);
		}
	}
}
