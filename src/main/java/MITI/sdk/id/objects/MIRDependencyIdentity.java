/*
 * Gives dependencies a random local part "[metaLinkId,elementType]" plus a name listing the linked
 * classes; other objects use MIRObjectIdentity.computeSystemId.
 */
package MITI.sdk.id.objects;

import MITI.sdk.MIRDependency;
import MITI.sdk.MIRMetaLink;
import MITI.sdk.MIRObject;
import MITI.sdk.id.MIRSystemId;

public class MIRDependencyIdentity extends MIRObjectIdentity {

	protected MIRDependencyIdentity(MIRObject object) {
		super(object);
	}

	protected void computeSystemId(MIRMetaLink metaLink, MIRObject object) {
		if (object instanceof MIRDependency) {
			this.type = MIRSystemId.Type.RANDOM;
			this.localPart = "["+metaLink.getID()+","+object.getElementType()+"]"+getName((MIRDependency) object);
		} else {
			super.computeSystemId(metaLink, object);
		}
	}

	/**
	 * Example: dependency "uses" with client "A" and supplier "B" gives "uses,B,A"; the supplier
	 * comes first and a missing class is left out.
	 */
	protected static String getName(MIRDependency dependency) {
		String name = dependency.getName();
		if (dependency.getSupplierClass() != null) {
			name += ","+dependency.getSupplierClass().getName();
		}
		if (dependency.getClientClass() != null) {
			name += ","+dependency.getClientClass().getName();
		}
		return name;
	}
}
