package MITI.sdk.id.objects;

import MITI.sdk.MIRMetaLink;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRRealization;
import MITI.sdk.id.MIRSystemId;

/**
 * A MIR Realization 's identity: link + type + name + specification and realization class names.
 *
 */
public class MIRRealizationIdentity extends MIRObjectIdentity
{

	/**
	 * MIRRealizationIdentity constructor.
	 * NOTE: new code should use MIRObjectIdentity.compute(obj) to get the identity of an object.
	 */
	protected MIRRealizationIdentity(MIRObject object) { super(object); }

	/**
	 *  (non-Javadoc)
	 * @see MITI.sdk.id.objects.MIRObjectIdentity#computeSystemId(MITI.sdk.MIRMetaLink, MITI.sdk.MIRObject)
	 */
	@Override
	protected void computeSystemId(MIRMetaLink link, MIRObject object)
	{
		if (object instanceof MIRRealization)
		{
			this.type = MIRSystemId.Type.RANDOM;
			// The element type follows the link id, e.g. "[5,12]r,Spec,Impl". A null specification
			// or realization class is skipped along with its comma.
			this.localPart = "[" + link.getID() + "," + object.getElementType() + "]" + getName((MIRRealization)object);
		}
		else
		{
			super.computeSystemId(link, object);
		}
	}

	protected static String getName(MIRRealization object) {
		String name = object.getName();
		if (object.getSpecificationClass()!=null)
		{
			name += "," + object.getSpecificationClass().getName();
		}
		if (object.getRealizationClass()!=null)
		{
			name += "," + object.getRealizationClass().getName();
		}
		return name;
	}

}
