package MITI.code.astree;

import java.io.Serializable;

/**
 * NodePosition contains start and stop index information for nodes and
 * tokens
 *
 */
public class NodePosition implements Serializable {
    static final long serialVersionUID = 1L;

    /**
     * Positions
     */
    int startIndex;
    /**
     * Package-private and mutable: Node.addChild widens these in place. Nothing checks that start
     * is at most stop.
     */
    int stopIndex;

    /**
     * Constructor
     *
     * @param startIndex
     * @param stopIndex
     */
    public NodePosition(int startIndex, int stopIndex) {
        this.startIndex = startIndex;
        this.stopIndex = stopIndex;
    }

}
