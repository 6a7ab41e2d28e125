/*
 * Holds a parent, meta link and child so the link can be added later, when process calls
 * link.add(parent, object).
 */
package MITI.sdk.mix;

import MITI.sdk.MIRMetaLink;
import MITI.sdk.MIRObject;

public class MIRMixLink
{
	private MIRObject parent;
	private MIRMetaLink link;
	private MIRObject object;

	public MIRMixLink(MIRObject parent, MIRMetaLink link, MIRObject object)
	{
		super();
		this.parent = parent;
		this.link = link;
		this.object = object;
	}
	
	public void process()
	{
		link.add(parent, object);
	}
}
