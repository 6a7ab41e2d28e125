/*
 * Records, for one origin node and one destination node, the ancestor found at each of levels 1 to
 * 4 of the lineage tree. The ancestors go into two four-slot arrays indexed by the INDEX_
 * constants, so level 4 lands in slot 0 and level 1 in slot 3. A slot stays null when no node at
 * that level lies on the path up. Getters read single slots, and singleStart is a flag the caller
 * sets after construction.
 */
package MITI.server.services.lineage.util;

import MITI.server.services.lineage.LineageNode;

public class TraceInfo {

    /**
     * Slot order runs from INDEX_MODEL to INDEX_FEATURE, so an element-wise comparison goes from
     * level 4 down to level 1.
     */
    private LineageNode[] originNodes = new LineageNode[4];
    private LineageNode[] destinationNodes = new LineageNode[4];
    private boolean singleStart = false;


    public TraceInfo(LineageNode originNode, LineageNode destinationNode) {
        getParentNodes(originNode, originNodes);
        getParentNodes(destinationNode, destinationNodes);
    }


    /**
     * A null node leaves all four slots null. Example: a level-1 node whose parent is level 2
     * fills slots 3 and 2, and fills slots 1 and 0 only if levels 3 and 4 appear further up.
     */
    private static void getParentNodes(LineageNode node, LineageNode[] model) {
        if (node == null) {
            return;
        }

        LineageNode feature = getParentAtLevel(node, 1);
        if (feature != null) {
            model[INDEX_FEATURE] = feature;
        }

        LineageNode classifier = getParentAtLevel(node, 2);
        if (classifier != null) {
            model[INDEX_CLASSIFIER] = classifier;
        }

        LineageNode pack = getParentAtLevel(node, 3);
        if (pack != null) {
            model[INDEX_PACKAGE] = pack;
        }

        LineageNode rootNode = getParentAtLevel(node, 4);
        if (rootNode != null) {
            model[INDEX_MODEL] = rootNode;
        }
    }

    /**
     * Checks node itself first, then climbs parent links until a node's level equals the requested
     * level. Reaching a null parent returns null, so a missing level simply climbs to the top.
     */
    private static LineageNode getParentAtLevel(LineageNode node, int level) {
        if (node == null) {
            return null;
        }
        else if (node._getLevel() == level) {
            return node;
        }
        else {
            return getParentAtLevel(node._getParentNode(), level);
        }
    }

    /**
     * Package-private and returns the field array itself; TraceSummaryReport's comparator reads it
     * slot by slot.
     */
    LineageNode[] getOriginNodes() {
        return originNodes;
    }

    public LineageNode getOriginModel() {
        return originNodes[INDEX_MODEL];
    }

    public LineageNode getOriginPackage() {
        return originNodes[INDEX_PACKAGE];
    }

    public LineageNode getOriginClassifier() {
        return originNodes[INDEX_CLASSIFIER];
    }

    public LineageNode getOriginFeature() {
        return originNodes[INDEX_FEATURE];
    }

    LineageNode[] getDestinationNodes() {
        return destinationNodes;
    }

    public LineageNode getDestinationModel() {
        return destinationNodes[INDEX_MODEL];
    }

    public LineageNode getDestinationPackage() {
        return destinationNodes[INDEX_PACKAGE];
    }

    public LineageNode getDestinationClassifier() {
        return destinationNodes[INDEX_CLASSIFIER];
    }

    public LineageNode getDestinationFeature() {
        return destinationNodes[INDEX_FEATURE];
    }

    public boolean isSingleStart() {
        return singleStart;
    }

    public void setSingleStart(boolean singleStart) {
        this.singleStart = singleStart;
    }

    public static final int INDEX_MODEL = 0;
    public static final int INDEX_PACKAGE = 1;
    public static final int INDEX_CLASSIFIER = 2;
    public static final int INDEX_FEATURE = 3;

}
