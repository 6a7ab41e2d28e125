/*
 * Holds three mutable traversal flags, each false when built with the no-argument constructor; the
 * copy constructor duplicates another instance's flags, so one flag can be changed on the copy
 * without altering the original.
 */
package MITI.code.astree;

/**
 * Options for AST traversals
 * 
 */
public class AstreeTraversalOptions {
    private boolean isCondition;
    private boolean isDeclare;
    private boolean isFunctionCall;

    public AstreeTraversalOptions() {
        this(false, false, false);
    }

    public AstreeTraversalOptions(AstreeTraversalOptions original) {
        this(original.isCondition, original.isDeclare, original.isFunctionCall);
    }

    /**
     * The isAssignment argument fills the isDeclare field; both public constructors pass all three
     * flags in this order.
     */
    private AstreeTraversalOptions(boolean isCondition, boolean isAssignment, boolean isFunctionCall) {
        super();
        this.isCondition = isCondition;
        this.isDeclare = isAssignment;
        this.isFunctionCall = isFunctionCall;
    }

    public boolean isCondition() {
        return isCondition;
    }

    public void setCondition(boolean isCondition) {
        this.isCondition = isCondition;
    }

    public boolean isDeclare() {
        return isDeclare;
    }

    public void setDeclare(boolean isAssignment) {
        this.isDeclare = isAssignment;
    }

    public boolean isFunctionCall() {
        return isFunctionCall;
    }

    public void setFunctionCall(boolean isFunctionCall) {
        this.isFunctionCall = isFunctionCall;
    }

}
