package MITI.sdk.id.objects;

import MITI.sdk.MIRMetaLink;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRPropertyType;
import MITI.sdk.id.MIRSystemId;

/**
 * A MIR PropertyType 's identity: link + usage.group.name.
 *
 */
public class MIRPropertyTypeIdentity extends MIRObjectIdentity
{

	/**
	 * MIRPropertyTypeIdentity constructor.
	 * NOTE: new code should use MIRObjectIdentity.compute(obj) to get the identity of an object.
	 */
	protected MIRPropertyTypeIdentity(MIRObject object) { super(object); }

	/**
	 *  (non-Javadoc)
	 * @see MITI.sdk.id.objects.MIRObjectIdentity#computeSystemId(MITI.sdk.MIRMetaLink, MITI.sdk.MIRObject)
	 */
	@Override
	protected void computeSystemId(MIRMetaLink link, MIRObject object)
	{
		if (object instanceof MIRPropertyType)
		{
			this.type = MIRSystemId.Type.LOGICAL;
			this.localPart = "[" + link.getID() + "]" + getName((MIRPropertyType)object);
		}
		else
		{
			super.computeSystemId(link, object);
		}
	}

	protected static String getName(MIRPropertyType object) {
		String name = "";
		// Empty usage or group parts are dropped with their dot. Usage "u", empty group and name
		// "n" give "u.n".
		if (!object.getUsage().isEmpty())
		{
			name += object.getUsage() + ".";
		}
		if (!object.getGroup().isEmpty())
		{
			name += object.getGroup() + ".";
		}
		return name += object.getName();
	}

}
