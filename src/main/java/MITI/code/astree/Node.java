package MITI.code.astree;

import java.io.Serializable;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Node is the super class for all nodes in AST.
 * 
 *
 */
public abstract class Node implements Serializable, Positional {
    /**
     * No field is transient, so serializing one node writes its whole reachable tree: parent,
     * siblings and children.
     */
    static final long serialVersionUID = 1L;

    private NodePosition position;
    private List<Node> children = new LinkedList<Node>();
    private Node parent;
    private Node sibling;

    /**
     * Create a new node with the given position
     * 
     * @param position Position of the node, or null for an empty position
     */
    Node(NodePosition position) {
        // A null position becomes (0, 0), so position is never null and the index getters need no
        // check.
        this.position = position != null ? position : new NodePosition(0, 0);
    }

    /**
     * Add the given node to the node. Adding null is silently ignored.
     * 
     * @param original Original node
     * @param addition Node to add
     * @return Input parameter original node for ease of use
     */
    public static Node addSibling(Node original, Node addition) {
        // Returns original even when nothing was added, so calls can be nested.
        if (original != null && addition != null) {
            original.addSibling(addition);
        }
        return original;
    }

    @Override
    public int getStartIndex() {
        return position.startIndex;
    }

    @Override
    public int getStopIndex() {
        return position.stopIndex;
    }

    /**
     * Add the given node as a child
     * 
     * @param node Node to add as child
     */
    public void addChild(Node node) {
        addChild(children.size(), node);
    }

    /**
     * Add the given node and its siblings as children
     * 
     * @param pos Index where the node is added
     * @param node Node to add as child
     */
    public void addChild(int pos, Node node) {
        // Takes node and every node in its sibling chain, inserting them in order from pos onward.
        while (node != null) {
            // Move if it already is a child.
            if (node.parent != null) {
                if (node.parent == this && children.indexOf(node) < pos)
                    pos--;
                node.parent.children.remove(node);
            }

            children.add(pos++, node);

            // The parent's span only grows to cover each child, e.g. parent 10..20 plus child
            // 5..12 gives 5..20. Removing a child never shrinks it.
            if (node.position.startIndex < position.startIndex)
                this.position.startIndex = node.position.startIndex;
            if (node.position.stopIndex > position.stopIndex)
                this.position.stopIndex = node.position.stopIndex;

            node.parent = this;
            Node temp = node.sibling;
            // The sibling link is cut, so the chain now lives only as consecutive entries in
            // children.
            node.sibling = null;
            node = temp;
        }
    }

    /**
     * Get the children of the node
     * 
     * @return Unmodifiable List of children
     */
    public List<Node> getChildren() {
        // Read-only view; change children only through addChild and removeChild.
        return Collections.unmodifiableList(children);
    }

    /**
     * Get the child with given index
     * 
     * @param index Index of the child
     * @return The child in the given index
     */
    public Node getChild(int index) {
        // An index outside 0..getChildCount()-1 throws IndexOutOfBoundsException.
        return children.get(index);
    }

    /**
     * Get the amount of children
     * 
     * @return Amount of children
     */
    public int getChildCount() {
        return children.size();
    }

    /**
     * Remove the given child
     * 
     * @param child
     * @return True if the child was found and removed, false if the child wasn't found
     */
    public boolean removeChild(Node child) {
        // Matches by identity, not equals, and removes every occurrence. A child whose sibling is
        // the removed node is relinked to skip it.
        boolean result = false;
        Iterator<Node> iterator = children.iterator();
        while (iterator.hasNext()) {
            Node node = iterator.next();
            if (node == child) {
                iterator.remove();
                result = true;
            } else if (node.sibling == child) {
                node.sibling = child.sibling;
            }
        }
        return result;
    }

    /**
     * Sets the sibling
     * 
     * @param sibling Sibling to set
     */
    public void setSibling(Node sibling) {
        this.sibling = sibling;
    }

    /**
     * Adds the node as the last sibling for this node
     * 
     * @param sibling
     */
    public void addSibling(Node sibling) {
        Node temp = this;
        // Walks to the end of the chain, so appending takes time proportional to chain length.
        while (temp.sibling != null) {
            temp = temp.sibling;
        }
        // The added node must not already be in this chain, or the chain becomes a loop and the
        // walks above never end.
        temp.sibling = sibling;
    }

    /**
     * Returns the sibling of this node
     * 
     * @return Sibling of this node
     */
    public Node getSibling() {
        return sibling;
    }

    /**
     * Returns the parent of the node
     * 
     * @return Parent or null, if no parent exits
     */
    public Node getParent() {
        return parent;
    }

    /**
     * Reset position
     */
    public void resetPosition() {
        // A fresh object is assigned, so a NodePosition shared elsewhere is not changed.
        this.position = new NodePosition(0, 0);
    }

    @Override
    public String toString() {
        // The format is "ClassName: {<internal>children: {...}}" followed by ", " and each
        // sibling. A childless NodeLiteral prints "NodeLiteral: {children: {}}".
        StringBuilder result = new StringBuilder();
        result.append(toStringInternal());

        StringBuilder children = new StringBuilder();
        for (Node child : getChildren()) {
            if (children.length() > 0)
                children.append(", ");
            children.append(child.toString());
        }
        result.append("children: {");
        result.append(children.toString());
        result.append("}");

        // The class prefix goes in front only after the body is built, so it wraps the internal
        // text and children.
        result.insert(0, this.getClass().getSimpleName() + ": {");
        result.append("}");

        Node sibling = this.getSibling();
        if (sibling != null) {
            result.append(", ");
            result.append(sibling.toString());

            sibling = sibling.getSibling();
        }

        return result.toString();
    }

    /**
     * Creates an internal representation of the values in the node
     * 
     * @return String representation of values in the node.
     */
    String toStringInternal() {
        // Adds nothing by default; subclasses override it to put their own fields ahead of the
        // children.
        return "";
    }

}
