package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;

/**
 * Represents a statement node.
 * 
 * <p>
 * 
 * A statement node can be linked to one expression and one query node. There are also two mechanisms for linking to
 * other expression nodes: directly, using an ExpressionNode link, or indirectly, using a ReferencedExpressionNode
 * link.
 */
public class MIRStatementNode extends MIRExpressionNode {
    public MIRStatementNode() {}

    public MIRStatementNode(final MIRStatementNode obj) {
        setFrom(obj);
    }

    @Override
    public Object clone() {
        // The copy goes through setFrom, so the clone receives only what setFrom copies.
        return new MIRStatementNode(this);
    }

    @Override
    public short getElementType() {
        // Must stay equal to the value tested in setFrom and the value passed to the metaclass in
        // staticGetMetaClass.
        return MIRElementType.STATEMENT_NODE;
    }

    @Override
    public void setFrom(final MIR_Object obj) {
        super.setFrom(obj);
        // Only the statement type is copied here, and only when the source is a statement node
        // (element type 134). This method copies none of the links declared in this class.
        if (obj.isInstanceOf(MIRElementType.STATEMENT_NODE)) {
            // Copy the simple attributes.
            setStatementType(((MIRStatementNode)obj).getStatementType());
        }
    }

    @Override
    public MIRObject getParent() {
        // The expression link takes precedence over the query node, which takes precedence over
        // the inherited parent. getParentCount counts all three.
        if (hasExpression != null) {
            return hasExpression;
        }
        if (hasQueryNode != null) {
            return hasQueryNode;
        }
        return super.getParent();
    }

    @Override
    public int getParentCount() {
        // Each link that is set adds one. A node with both an expression and a query node reports
        // 2 plus whatever the superclass counts.
        return ((hasExpression != null) ? 1 : 0) + ((hasQueryNode != null) ? 1 : 0) + super.getParentCount();
    }

    /** The statement type. */
    protected transient int aStatementType = 0;

    /**
     * Set the statement type.
     * <p>
     * The default value for this property is 0.
     * 
     * @param statementType the statement type
     */
    final public void setStatementType(final int statementType) {
        aStatementType = statementType;
    }

    /**
     * Return the statement type.
     * <p>
     * The default value for this property is 0.
     * 
     * @return the statement type
     */
    final public int getStatementType() {
        return aStatementType;
    }

    /** The associated expression */
    transient protected MIRExpression hasExpression = null;

    /**
     * Add an {@link MIRExpression} object to the statement node. This statement node is added to the expression's
     * list of statementNodes.
     * 
     * @param expression The expression to add.
     * @throws IllegalArgumentException If the expression is null, is this node, has already been added, or another
     *         expression is already linked.
     */
    final public void addExpression(final MIRExpression expression) {
        if (expression == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"StatementNode",
                "Expression"}));
        }
        if (expression._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"StatementNode",
                "Expression"}));
        }

        if (hasExpression != null) {
            if (hasExpression._equals(expression)) {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"StatementNode",
                    "Expression"}));
            } else {
                // Statement node is already linked with a expression
                throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"StatementNode",
                    "Expression"}));
            }
        }

        // The two sides must stay in step: removeExpression and _rename assume this node is in the
        // expression's statementNodes whenever hasExpression is set. Both are written only after
        // every check has passed, so a rejected call changes neither side.
        hasExpression = expression;
        expression.getStatementNodeCollection().add(this);
    }

    /**
     * Return the expression of the statement node.
     * 
     * @return the expression, or null if no value is set or exists.
     */
    final public MIRExpression getExpression() {
        return hasExpression;
    }

    /**
     * Remove the expression from the statement node.
     * 
     * @return true if the expression was removed, false otherwise (for example if the expression didn't exist).
     */
    final public boolean removeExpression() {
        if (hasExpression != null) {
            // The expression's statementNodes field is read directly rather than through its
            // collection getter. It holds this node while hasExpression is set, because
            // addExpression put it there. An emptied collection is dropped to null, so null means
            // none on the expression side too.
            hasExpression.statementNodes.remove(this);
            if (hasExpression.statementNodes.isEmpty()) {
                hasExpression.statementNodes = null;
            }
            hasExpression = null;
            return true;
        }

        return false;
    }

    /** List of associated expressionNodes */
    transient protected MIRObjectCollection<MIRExpressionNode> expressionNodes = null;

    /**
     * Internal : Return the appropriate collection for expressionNodes. This API is reserved for internal use and may
     * be removed without notice.
     * 
     * @return The collection for expressionNodes.
     */
    protected MIRObjectCollection<MIRExpressionNode> getExpressionNodeCollection() {
        // The field is reassigned from the helper's result, so the collection it returns is the
        // one every later call sees.
        expressionNodes = MIRObjectCollections.get(expressionNodes, MIRSdkCollection.Type.OBJECT);
        return expressionNodes;
    }

    /**
     * Returns the expressionNodes directly connected to the statement node. This is different from {@code
     * #getReferencedExpressionNodes()}.
     * 
     * @return The sorted set (possibly empty).
     */
    public SortedSet<MIRExpressionNode> getExpressionNodes() {
        return MIRObjectCollections.sortedSet(expressionNodes);
    }

    /**
     * Add an {@link MIRExpressionNode} object to the statement node. The added node is linked back to this
     * StatementNode.
     * 
     * @param expressionNode The expression node to add.
     * @throws IllegalArgumentException If the expressionNode is null, is this node, has already been added, or is
     *         linked to a statement node already.
     */
    final public void addExpressionNode(final MIRExpressionNode expressionNode) {
        if (expressionNode == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"StatementNode",
                "ExpressionNode"}));
        }
        if (expressionNode._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"StatementNode",
                "ExpressionNode"}));
        }
        // The one-owner check runs before the duplicate check. Adding a node that is already in
        // this list therefore fails as ALREADY_LINKED, not CANNOT_ADD_TWICE, because the first add
        // set its hasStatementNode to this statement. An expression node belongs to at most one
        // statement node through this link.
        if (expressionNode.hasStatementNode != null) {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"ExpressionNode",
                "StatementNode"}));
        }
        if ((expressionNodes != null) && expressionNodes.contains(expressionNode)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"StatementNode",
                "ExpressionNode"}));
        }

        getExpressionNodeCollection().add(expressionNode);
        expressionNode.hasStatementNode = this;
    }

    /**
     * Return the number of {@link MIRExpressionNode} objects.
     * 
     * @return The number of {@link MIRExpressionNode} objects, or 0.
     */
    final public int getExpressionNodeCount() {
        if (expressionNodes != null) {
            return expressionNodes.size();
        }
        return 0;
    }

    /**
     * Check if a {@link MIRExpressionNode} object is already added.
     * 
     * @param expressionNode The expressionNode to test for.
     * @return {@code true} If a {@link MIRExpressionNode} object was added, {@code false} otherwise.
     */
    final public boolean containsExpressionNode(final MIRExpressionNode expressionNode) {
        if ((expressionNode != null) && (expressionNodes != null)) {
            return expressionNodes.contains(expressionNode);
        }
        return false;
    }

    /**
     * Get the {@link MIRExpressionNode} given its name.
     * 
     * @param expressionNodeName The name of the {@link MIRExpressionNode} to get.
     * @return The {@link MIRExpressionNode} corresponding to the given name, or null.
     */
    final public MIRExpressionNode getExpressionNode(final String expressionNodeName) {
        if (expressionNodes != null) {
            return expressionNodes.get(expressionNodeName);
        }
        return null;
    }

    /**
     * Returns an Iterator on the {@link MIRExpressionNode} objects. It is not to rely on the order of the elements in
     * the Iterator. If ordering by position is required, use {@code #getExpressionNodeByPosition()}. An empty Iterator
     * is returned if no {@link MIRExpressionNode} exists.
     * 
     * @return An Iterator on the {@link MIRExpressionNode} objects.
     */
    final public Iterator<MIRExpressionNode> getExpressionNodeIterator() {
        if (expressionNodes != null) {
            return expressionNodes.iterator();
        }
        // With no collection an empty iterator is returned instead of null, so callers can loop
        // without a null check.
        return MIRObjectCollections.<MIRExpressionNode> emptySet().iterator();
    }

    /**
     * Returns the list of {@link MIRExpressionNode} objects sorted by position. The returned list is empty if nothing
     * was added.
     * 
     * @return The list ordered by position (possibly empty).
     */
    final public List<MIRExpressionNode> getExpressionNodeByPosition() {
        if (expressionNodes != null) {
            // The values are copied into a new list before sorting, so the stored collection is
            // not reordered and the caller gets a list of its own.
            List<MIRExpressionNode> result = new ArrayList<MIRExpressionNode>();
            result.addAll(expressionNodes.values());
            MIRObjectCollections.sort(result, MIRExpressionNode.ByPosition);

            return result;
        }

        return MIRObjectCollections.<MIRExpressionNode> emptyList();
    }

    /**
     * Delete an {@link MIRExpressionNode} from the statement node's list.
     * 
     * @param expressionNode The expressionNode to be deleted.
     * @return {@code true} If the {@link MIRExpressionNode} is deleted, {@code false} otherwise.
     */
    final public boolean removeExpressionNode(final MIRExpressionNode expressionNode) {
        // The back-link is cleared only when this statement actually held the node. A node linked
        // to another statement node keeps its link.
        if ((expressionNode != null) && (expressionNodes != null) && expressionNodes.remove(expressionNode)) {
            expressionNode.hasStatementNode = null;
            if (expressionNodes.isEmpty()) {
                // Collections are kept either null or non-empty. The count, contains, lookup and
                // iterator methods treat null as empty, and the next add recreates the collection
                // through getExpressionNodeCollection.
                expressionNodes = null;
            }
            return true;
        }

        return false;
    }

    /**
     * Removes all {@link MIRExpressionNode} objects. After this call {@code #getExpressionNodeCount} returns 0.
     */
    final public void removeExpressionNodes() {
        if (expressionNodes != null) {
            // All back-links are cleared in one pass and then the whole collection is dropped.
            // Nothing is removed element by element, so the collection is never changed while it
            // is being iterated.
            for (MIRExpressionNode expressionNode : expressionNodes) {
                expressionNode.hasStatementNode = null;
            }
            expressionNodes = null;
        }
    }

    /**
     * The query node which is linked to this statement node.
     */
    transient protected MIRQueryNode hasQueryNode = null;

    /**
     * Add an MIRQueryNode object. The query node is linked back to this statement node as its QueryStatementNode.
     * 
     * @param queryNode The query node.
     * @throws IllegalArgumentException If the queryNode is null, is this node, or either side is linked already.
     */
    final public void addQueryNode(final MIRQueryNode queryNode) {
        if (queryNode == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"StatementNode",
                "QueryNode"}));
        }
        if (queryNode._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"StatementNode",
                "QueryNode"}));
        }

        if (hasQueryNode != null) {
            if (hasQueryNode._equals(queryNode)) {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"StatementNode",
                    "QueryNode"}));
            } else {
                // Statement node is already linked with a query node
                throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"StatementNode",
                    "QueryNode"}));
            }
        }
        // Both ends are checked before anything is written, so a rejected call leaves this node
        // and the query node unchanged. The link is one to one: the query node keeps a single
        // back-reference, not a collection.
        if (queryNode.hasQueryStatementNode != null) {
            // The query node is already linked with a statement node
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"QueryNode",
                "QueryStatementNode"}));
        }
        hasQueryNode = queryNode;
        queryNode.hasQueryStatementNode = this;
    }

    /**
     * Return the query node which is linked to this statement node.
     * 
     * @return the query node, or null.
     */
    final public MIRQueryNode getQueryNode() {
        return hasQueryNode;
    }

    /**
     * Remove the query node which is linked to this statement node.
     * 
     * @return true if the query node was removed, false otherwise (for example it didn't exist).
     */
    final public boolean removeQueryNode() {
        if (hasQueryNode != null) {
            // The query node's back-reference is cleared as well, so it can later be linked to
            // another statement node.
            hasQueryNode.hasQueryStatementNode = null;
            hasQueryNode = null;

            return true;
        }

        return false;
    }

    /** List of referencedExpressionNodes */
    transient protected MIRObjectCollection<MIRExpressionNode> referencedExpressionNodes = null;

    /**
     * Internal : Return the appropriate collection for referencedExpressionNodes. This API is reserved for internal use
     * and may be removed without notice.
     * 
     * @return The collection for referencedExpressionNodes.
     */
    protected MIRObjectCollection<MIRExpressionNode> getReferencedExpressionNodeCollection() {
        referencedExpressionNodes = MIRObjectCollections.get(referencedExpressionNodes, MIRSdkCollection.Type.OBJECT);
        return referencedExpressionNodes;
    }

    /**
     * Returns the referencedExpressionNodes connected to the statement node. This is different from {@code
     * #getExpressionNodes()}.
     * 
     * @return The sorted set (possibly empty).
     */
    public SortedSet<MIRExpressionNode> getReferencedExpressionNodes() {
        return MIRObjectCollections.sortedSet(referencedExpressionNodes);
    }

    /**
     * Add an {@link MIRExpressionNode} object as a referenced expression node. The added node is linked back to this
     * StatementNode as its ReferencedByStatementNode.
     * 
     * @param expressionNode The expression node to add.
     * @throws IllegalArgumentException If the expressionNode is null, is this node, has already been added, or is
     *         referenced by a statement node already.
     */
    final public void addReferencedExpressionNode(final MIRExpressionNode expressionNode) {
        if (expressionNode == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"StatementNode",
                "ReferencedExpressionNode"}));
        }
        if (expressionNode._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"StatementNode",
                "ReferencedExpressionNode"}));
        }
        // The checks run in the same order as in addExpressionNode, so re-adding a node already
        // referenced here reports ALREADY_LINKED. Only hasReferencedByStatementNode is tested, so
        // this link is independent of hasStatementNode and one node may sit in both lists.
        if (expressionNode.hasReferencedByStatementNode != null) {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"ExpressionNode",
                "ReferencedByStatementNode"}));
        }
        if ((referencedExpressionNodes != null) && referencedExpressionNodes.contains(expressionNode)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"StatementNode",
                "ReferencedExpressionNode"}));
        }

        getReferencedExpressionNodeCollection().add(expressionNode);
        expressionNode.hasReferencedByStatementNode = this;
    }

    /**
     * Return the number of referencedExpressionNodes.
     * 
     * @return The number of referencedExpressionNodes, or 0.
     */
    final public int getReferencedExpressionNodeCount() {
        if (referencedExpressionNodes != null) {
            return referencedExpressionNodes.size();
        }
        return 0;
    }

    /**
     * Check if a referencedExpressionNode is already added.
     * 
     * @param expressionNode The expressionNode to test for.
     * @return {@code true} If a {@link MIRExpressionNode} object was added, {@code false} otherwise.
     */
    final public boolean containsReferencedExpressionNode(final MIRExpressionNode expressionNode) {
        if ((expressionNode != null) && (referencedExpressionNodes != null)) {
            return referencedExpressionNodes.contains(expressionNode);
        }
        return false;
    }

    /**
     * Get the referencedExpressionNode given its name.
     * 
     * @param expressionNodeName The name of the ReferencedExpressionNode to get.
     * @return The ReferencedExpressionNode corresponding to the given name, or null.
     */
    final public MIRExpressionNode getReferencedExpressionNode(final String expressionNodeName) {
        if (referencedExpressionNodes != null) {
            return referencedExpressionNodes.get(expressionNodeName);
        }
        return null;
    }

    /**
     * Returns an Iterator on the referencedExpressionNodes. It is not to rely on the order of the elements in the
     * Iterator. An empty Iterator is returned if no referencedExpressionNode exists.
     * 
     * @return An Iterator on the referencedExpressionNode objects.
     */
    final public Iterator<MIRExpressionNode> getReferencedExpressionNodeIterator() {
        if (referencedExpressionNodes != null) {
            return referencedExpressionNodes.iterator();
        }
        return MIRObjectCollections.<MIRExpressionNode> emptySet().iterator();
    }

    /**
     * Delete a referencedExpressionNode from the statement node's list.
     * 
     * @param expressionNode The expressionNode to be deleted.
     * @return {@code true} If the referencedExpressionNode is deleted, {@code false} otherwise.
     */
    final public boolean removeReferencedExpressionNode(final MIRExpressionNode expressionNode) {
        if ((expressionNode != null) && (referencedExpressionNodes != null)
            && referencedExpressionNodes.remove(expressionNode)) {
            expressionNode.hasReferencedByStatementNode = null;
            if (referencedExpressionNodes.isEmpty()) {
                referencedExpressionNodes = null;
            }
            return true;
        }

        return false;
    }

    /**
     * Removes all referencedExpressionNodes. After this call {@code #getReferencedExpressionNodeCount} returns 0.
     */
    final public void removeReferencedExpressionNodes() {
        if (referencedExpressionNodes != null) {
            for (MIRExpressionNode expressionNode : referencedExpressionNodes) {
                expressionNode.hasReferencedByStatementNode = null;
            }
            referencedExpressionNodes = null;
        }
    }

    /**
     * Initialised by calling the accessor itself. The field is still null during class
     * initialisation, so the first call builds the metaclass and later calls return that same
     * instance.
     */
    private static MIRMetaClass metaClass = staticGetMetaClass();

    /**
     * Internal : This method returns the MIRSDK metaclass instance.
     *
     * @return the metaclass instance.
     */
    public static MIRMetaClass staticGetMetaClass() {
        // Returns the metaClass if it is already created
        if (metaClass != null) {
            return metaClass;
        }

        // Create the MIRSDK Meta-Class
        metaClass =
            new MIRMetaClass(MIRExpressionNode.staticGetMetaClass(), MIRElementType.STATEMENT_NODE, "StatementNode", false);
        // Attribute StatementType
        new MIRMetaAttribute(metaClass, (short) 188, "StatementType", "java.lang.Integer",
            null, 0);

        // Link Expression
        new MIRMetaLink(metaClass, (short) 324, "Expression", true, (byte) 2,
            (short) 112, (short) 286);
        // Link ExpressionNode
        new MIRMetaLink(metaClass, (short) 323, "ExpressionNode", false,
            (byte) 3, (short) 113,
            (short) 297);
        // QueryNode
        new MIRMetaLink(metaClass, (short) 1086, "QueryNode", true,
            (byte) 2, (short) 339, (short) 1085);
        // ReferencedExpressionNode
        new MIRMetaLink(metaClass, (short) 353,
            "ReferencedExpressionNode", false, (byte) 0,
            (short) 113,
            (short) 354);
        // The parent metaclass from MIRExpressionNode is obtained first. The attribute and link
        // descriptors are created with this metaclass as their owner before it is returned.
        return metaClass;
    }

    @Override
    public MIRMetaClass getMetaClass() {
        return staticGetMetaClass();
    }

    // Override _rename in order to keep the expression's statementNodes collection up to date.
    @Override
    protected void _rename(final String oldName) {
        // While hasExpression is set, this node is in the expression's statementNodes. Its entry
        // there is renamed under the old name before the inherited rename runs.
        if (hasExpression != null) {
            hasExpression.statementNodes.rename(this, oldName);
        }
        super._rename(oldName);
    }

}
