package MITI.sdk.id.objects;

import MITI.sdk.MIRMetaLink;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRSynonym;
import MITI.sdk.id.MIRSystemId;

/**
 * A MIR Synonym 's identity: link + name.
 *
 */
public class MIRSynonymIdentity extends MIRObjectIdentity
{

	/**
	 * MIRSynonymIdentity constructor.  Called from { MIRObjectIdentity.compute (object) }
	 */
	protected MIRSynonymIdentity(MIRObject object) { super(object); }

	/**
	 * @see MITI.sdk.id.objects.MIRObjectIdentity#computeSystemId(MITI.sdk.MIRMetaLink, MITI.sdk.MIRObject)
	 */
	@Override
	protected void computeSystemId(MIRMetaLink link, MIRObject object)
	{
		if (object instanceof MIRSynonym)
		{
			this.type = MIRSystemId.Type.RANDOM;
			// The name alone is used, with no hash, so same-named synonyms under one link share an
			// id.
			this.localPart = "[" + link.getID() + "]" + object.getName();
		}
		else
		{
			super.computeSystemId(link, object);
		}
	}
}
