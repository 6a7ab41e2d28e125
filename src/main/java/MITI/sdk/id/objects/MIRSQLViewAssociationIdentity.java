/*
 * Identifies an SQL view association by its parent link, its element type, its name and the names
 * of its destination entity and source classifier, and marks the result RANDOM.
 */
package MITI.sdk.id.objects;

import MITI.sdk.MIRMetaLink;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRSQLViewAssociation;
import MITI.sdk.id.MIRSystemId;

public class MIRSQLViewAssociationIdentity extends MIRObjectIdentity {

	/**
	 * MIRSQLViewAssociationIdentity constructor.
	 */
	protected MIRSQLViewAssociationIdentity(MIRObject object) { super(object); }

	/**
	 *  (non-Javadoc)
	 * @see MITI.sdk.id.objects.MIRObjectIdentity#computeSystemId(MITI.sdk.MIRMetaLink, MITI.sdk.MIRObject)
	 */
	@Override
	protected void computeSystemId(MIRMetaLink link, MIRObject object)
	{
		if (object instanceof MIRSQLViewAssociation)
		{
			this.type = MIRSystemId.Type.RANDOM;
			// For link 5, element type 12, name "a", destination "D" and source "S", this yields
			// "[5,12]a,D,S".
			this.localPart = "[" + link.getID() + "," + object.getElementType() + "]" + getName((MIRSQLViewAssociation)object);
		}
		else
		{
			super.computeSystemId(link, object);
		}
	}

	protected static String getName(MIRSQLViewAssociation object) {
		String name = object.getName();
		// Each related name is appended only when that end is set, so a missing end adds nothing.
		if (object.getDestinationSQLViewEntity()!=null)
		{
			name += "," + object.getDestinationSQLViewEntity().getName();
		}
		if (object.getSourceClassifier()!=null)
		{
			name += "," + object.getSourceClassifier().getName();
		}
		return name;
	}

}
