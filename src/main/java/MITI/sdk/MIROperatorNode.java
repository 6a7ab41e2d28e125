/*
 * Gives an operator node at most one left operand and one right operand. Each link is one-to-one:
 * the operand records this node in hasLeftOfOperatorNode or hasRightOfOperatorNode. The add
 * methods check both sides before writing either, and the remove methods clear both, so this code
 * keeps the two fields of each link in step. The meta class built at class initialization declares
 * the same two links for the traversal and deletion in MIR_Object.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
 *  OperatorNode: a unary or binary operator in an expression, whose name is the operator (e.g.
 *  "+") and whose operands are its left and right expression nodes; a unary operator has only
 *  its right operand.
 */
public class MIROperatorNode extends MIRParserNode
{
    public MIROperatorNode()
    {
        super();
    }

    /**
     * Starts unlinked and copies only what setFrom copies from other; clone uses this constructor.
     */
    public MIROperatorNode(MIROperatorNode other)
    {
        super();
        setFrom(other);
    }

    @Override
    public Object clone()
    {
        return new MIROperatorNode(this);
    }

    @Override
    public short getElementType()
    {
        return MIRElementType.OPERATOR_NODE;
    }

    /** Link LeftExpressionNode, one-to-one with ExpressionNode.LeftOfOperatorNode */
    protected transient MIRExpressionNode hasLeftExpressionNode = null;

    /**
     * Checks run in order: null, self, then this node's left slot, where the same node gives
     * CANNOT_ADD_TWICE and another node gives ALREADY_LINKED. Last comes the operand's left
     * back-link, which is set when it is already the left operand of any operator node. Both
     * fields are written only after all checks pass.
     */
    public final void addLeftExpressionNode(MIRExpressionNode pExpressionNode)
    {
        if (pExpressionNode == null)
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"OperatorNode", "LeftExpressionNode"}));
        if (pExpressionNode._equals(this))
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"OperatorNode", "LeftExpressionNode"}));
        if (hasLeftExpressionNode != null)
        {
            if (hasLeftExpressionNode._equals(pExpressionNode))
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"OperatorNode", "LeftExpressionNode"}));
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"OperatorNode", "LeftExpressionNode"}));
        }
        if (pExpressionNode.hasLeftOfOperatorNode != null)
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"ExpressionNode", "LeftOfOperatorNode"}));
        hasLeftExpressionNode = pExpressionNode;
        pExpressionNode.hasLeftOfOperatorNode = this;
    }

    public final MIRExpressionNode getLeftExpressionNode()
    {
        return hasLeftExpressionNode;
    }

    /**
     * Clears the operand's back-link, then this side; returns false when there is no left operand.
     */
    public final boolean removeLeftExpressionNode()
    {
        if (hasLeftExpressionNode != null)
        {
            hasLeftExpressionNode.hasLeftOfOperatorNode = null;
            hasLeftExpressionNode = null;
            return true;
        }
        return false;
    }

    /** Link RightExpressionNode, one-to-one with ExpressionNode.RightOfOperatorNode */
    protected transient MIRExpressionNode hasRightExpressionNode = null;

    /**
     * Mirrors addLeftExpressionNode for the right slot, testing the operand's
     * hasRightOfOperatorNode instead of its left back-link.
     */
    public final void addRightExpressionNode(MIRExpressionNode pExpressionNode)
    {
        if (pExpressionNode == null)
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"OperatorNode", "RightExpressionNode"}));
        if (pExpressionNode._equals(this))
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"OperatorNode", "RightExpressionNode"}));
        if (hasRightExpressionNode != null)
        {
            if (hasRightExpressionNode._equals(pExpressionNode))
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"OperatorNode", "RightExpressionNode"}));
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"OperatorNode", "RightExpressionNode"}));
        }
        if (pExpressionNode.hasRightOfOperatorNode != null)
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"ExpressionNode", "RightOfOperatorNode"}));
        hasRightExpressionNode = pExpressionNode;
        pExpressionNode.hasRightOfOperatorNode = this;
    }

    public final MIRExpressionNode getRightExpressionNode()
    {
        return hasRightExpressionNode;
    }

    /**
     * Returns false when there is no right operand; otherwise it unlinks both sides.
     */
    public final boolean removeRightExpressionNode()
    {
        if (hasRightExpressionNode != null)
        {
            hasRightExpressionNode.hasRightOfOperatorNode = null;
            hasRightExpressionNode = null;
            return true;
        }
        return false;
    }

    private static MIRMetaClass metaClass = staticGetMetaClass();

    /**
     * Runs first from the static field initializer while metaClass is null, building the meta
     * class once on the parent from MIRParserNode.
     */
    public static MIRMetaClass staticGetMetaClass()
    {
        if (metaClass == null)
        {
            metaClass = new MIRMetaClass(MIRParserNode.staticGetMetaClass(), MIRElementType.OPERATOR_NODE, "OperatorNode", false);
            new MIRMetaLink(metaClass, (short)307, "LeftExpressionNode", true, (byte)3, (short)113, (short)292);
            new MIRMetaLink(metaClass, (short)308, "RightExpressionNode", true, (byte)3, (short)113, (short)293);
        }
        return metaClass;
    }

    @Override
    public MIRMetaClass getMetaClass()
    {
        return staticGetMetaClass();
    }
}
