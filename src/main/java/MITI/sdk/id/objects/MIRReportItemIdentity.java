/*
 * Identifies a report item by its parent link and position. getIdentityClass also falls back to
 * this class for any MIRReportItem that has no identity class of its own.
 */
package MITI.sdk.id.objects;

import MITI.sdk.MIRMetaLink;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRReportItem;
import MITI.sdk.id.MIRSystemId;

/**
 * A MIR ReportItem 's identity: parent.position
 *
 */
public class MIRReportItemIdentity extends MIRObjectIdentity
{

	/**
	 * MIRReportItemIdentity constructor.
	 */
	protected MIRReportItemIdentity(MIRObject object) { super(object); }

	/**
	 *  (non-Javadoc)
	 * @see MITI.sdk.id.objects.MIRObjectIdentity#computeSystemId(MITI.sdk.MIRMetaLink, MITI.sdk.MIRObject)
	 */
	@Override
	protected void computeSystemId(MIRMetaLink link, MIRObject object)
	{
		if (object instanceof MIRReportItem)
		{
			this.type = MIRSystemId.Type.LOGICAL;
			// Siblings under the same link are told apart by position rather than by name, so
			// report items that share a name still get distinct ids.
			this.localPart = "[" + link.getID() + "]" + ((MIRReportItem)object).getPosition();
		}
		else
		{
			super.computeSystemId(link, object);
		}
	}

}
