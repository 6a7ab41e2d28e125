/*
 * Builds a small lineage tree by hand and checks that summarizing two intermediate nodes merges
 * every flow through them into one link. That link keeps the link ids of both routes. The nodes,
 * links and their index arrays must agree with each other, because the subset resolves links and
 * nodes by index.
 */
package MITI.server.services.lineage.subset;

import static org.junit.jupiter.api.Assertions.assertEquals;

import MITI.lineage.links.Link;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.lineage.LineageLink;
import MITI.server.services.lineage.LineageNode;
import MITI.server.services.lineage.LineageTree;

import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;

class SubsettedTreeTest {

	/** Flows s -> b -> a -> k and s -> a, where a and b are summarized. */
	@Test
	void aSummarizedNodeReachedTwiceKeepsTheIdsOfBothRoutes() {
		LineageTree tree = new LineageTree();
		// Node 0 is the root (parent -1); nodes 1 to 4 are s, a, b and k, all children of the
		// root, with object ids 2 to 5 in model 1.
		LineageNode[] nodes = new LineageNode[5];
		for (int i = 0; i < nodes.length; i++) {
			nodes[i] = new LineageNode();
			nodes[i].setModelId(1);
			nodes[i].setObjectId(i + 1);
			nodes[i].setIndex(i);
			nodes[i].setOwner(tree);
			nodes[i].setParentNodeIndex(i == 0 ? -1 : 0);
		}
		nodes[0].setChildNodeIndexes(new int[] { 1, 2, 3, 4 });
		int s = 1, a = 2, b = 3, k = 4;
		// Link i gets id (2, 100+i): 0 is s->a, 1 is s->b, 2 is b->a, 3 is a->k.
		int[][] flows = { { s, a }, { s, b }, { b, a }, { a, k } };
		LineageLink[] links = new LineageLink[flows.length];
		for (int i = 0; i < flows.length; i++) {
			links[i] = new LineageLink();
			links[i].setIndex(i);
			links[i].setOwner(tree);
			links[i].setType((byte) Link.PASS_THROUGH_DATA_FLOW);
			links[i].setSourceNodeIndex(flows[i][0]);
			links[i].setDestinationNodeIndex(flows[i][1]);
			links[i].setLinkIds(new ObjectIdentifier[] { new ObjectIdentifier(2, 100 + i) });
		}
		// Outgoing link indexes are set per node by hand; k, the end of every flow, has none.
		nodes[s].setSourceOfLinkIndexes(new int[] { 0, 1 });
		nodes[b].setSourceOfLinkIndexes(new int[] { 2 });
		nodes[a].setSourceOfLinkIndexes(new int[] { 3 });
		tree.setNodes(nodes);
		tree.setLinks(links);
		tree.setRootNodeIndex(0);

		SubsettedTree subset = new SubsettedTree(tree);
		// Once a and b are summarized, both s->a->k and s->b->a->k collapse into a single s->k
		// link.
		subset.summarizeNodes(new TreeSet<ObjectIdentifier>(Set.of(nodes[a], nodes[b])));
		subset.compileTree();

		LineageNode source = subset._getNode(nodes[s]);
		// Only one link leaves s, and it carries all four ids, 100 to 103, from both routes.
		assertEquals(1, source._getSourceOfLinkCount());
		LineageLink summary = source._getSourceOfLink(0);
		assertEquals(nodes[k], summary._getDestinationNode());
		assertEquals(Set.of(new ObjectIdentifier(2, 100), new ObjectIdentifier(2, 101), new ObjectIdentifier(2, 102), new ObjectIdentifier(2, 103)),
				new TreeSet<ObjectIdentifier>(Arrays.asList(summary.getLinkIds())));
	}
}
