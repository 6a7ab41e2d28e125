/*
 * Strips a lineage graph down to stitching flows. It walks the starting node and every descendant
 * reached through child-node iteration, and disconnects each non-external link that the node is
 * source of or destination of whose type Link.isStitchingFlow rejects. Only after that whole pass
 * does process call the inherited removeDisconnectedNodes with true, so it sees the pruned link
 * set.
 */
package MITI.server.services.lineage.postprocess;

import MITI.lineage.links.Link;
import MITI.server.services.common.ServiceException;
import MITI.server.services.common.SessionHandle;
import MITI.server.services.lineage.common.EditableLineageLink;
import MITI.server.services.lineage.common.EditableLineageNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class StitchingGraphCleanser extends GraphCleanser
{
	public StitchingGraphCleanser() 
	{
		super();
	}
	
	@Override
	public void process(SessionHandle session, EditableLineageNode startingNode, Collection<EditableLineageNode> finalNodes) throws ServiceException
	{
		// Links are pruned over the whole tree first; the inherited cleanup then runs once from
		// the starting node.
		removeNonStitchingLinks(startingNode);
		removeDisconnectedNodes(startingNode, true);
	}
	
	private void removeNonStitchingLinks(EditableLineageNode node)
	{
		// Links from both iterators are gathered and disconnected only afterwards, so the lists
		// being scanned are not changed mid-iteration if disconnect edits them.
		ArrayList<EditableLineageLink> linksToDisconnect = new ArrayList<EditableLineageLink>();
        Iterator<EditableLineageLink> lineageLinkIterator = node.getSourceOfLinkIterator();
        while (lineageLinkIterator.hasNext())
        {
        	EditableLineageLink link = lineageLinkIterator.next();
        	// External links are kept whatever their type.
        	if (!Link.isStitchingFlow(link.getType()) && !link.isExternalLink())
        	{	
        		linksToDisconnect.add(link);
        	}
        }
        
        lineageLinkIterator = node.getDestinationOfLinkIterator();
        while (lineageLinkIterator.hasNext())
        {
        	EditableLineageLink link = lineageLinkIterator.next();
        	if (!Link.isStitchingFlow(link.getType()) && !link.isExternalLink())
        	{	
        		linksToDisconnect.add(link);
        	}
        }
        
        for (EditableLineageLink link : linksToDisconnect)
        {
        	link.disconnect();
        }
        
		// Recursion is depth-first, and each child is pruned after its parent's own links.
		Iterator<EditableLineageNode> childNodeIterator = node.getChildNodeIterator();
		while (childNodeIterator.hasNext())
		{
			EditableLineageNode childNode = childNodeIterator.next();
			removeNonStitchingLinks(childNode);
		}
	}
}
