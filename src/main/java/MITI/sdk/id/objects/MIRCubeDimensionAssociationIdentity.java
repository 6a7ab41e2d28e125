/*
 * Gives cube dimension associations a random local part "[metaLinkId,elementType]" plus the name
 * built below; other objects use MIRObjectIdentity.computeSystemId.
 */
package MITI.sdk.id.objects;

import MITI.sdk.MIRCubeDimensionAssociation;
import MITI.sdk.MIRMetaLink;
import MITI.sdk.MIRObject;
import MITI.sdk.id.MIRSystemId;

public class MIRCubeDimensionAssociationIdentity extends MIRObjectIdentity {

	protected MIRCubeDimensionAssociationIdentity(MIRObject object) {
		super(object);
	}

	protected void computeSystemId(MIRMetaLink metaLink, MIRObject object) {
		if (object instanceof MIRCubeDimensionAssociation) {
			this.type = MIRSystemId.Type.RANDOM;
			this.localPart = "["+metaLink.getID()+","+object.getElementType()+"]"+getName((MIRCubeDimensionAssociation) object);
		} else {
			super.computeSystemId(metaLink, object);
		}
	}

	/**
	 * An unnamed association takes its dimension's name, so an empty name with dimension "Time"
	 * gives "Time"; a non-empty name is kept even when a dimension exists.
	 */
	protected static String getName(MIRCubeDimensionAssociation cubeDimAssoc) {
		String name = cubeDimAssoc.getName();
		if (name.isEmpty() && cubeDimAssoc.getDimension() != null) {
			name += cubeDimAssoc.getDimension().getName();
		}
		return name;
	}
}
