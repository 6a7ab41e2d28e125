/*
 * Pairs a name with left and right atoms; ParameterMatcher reads a non-empty name as a keyword
 * argument and the right atom as its value.
 */
package MITI.code.analyzer;

public class Pair extends ExecutionAtom {
    ExecutionAtom left ;
    ExecutionAtom right ;
    
    public Pair() {
    		this("", null, null) ;
    }
    
    public Pair(String name, ExecutionAtom left, ExecutionAtom right) {
    		super(name) ;
    		this.left = left ;
    		this.right = right ;
    }

    Pair(Pair pair) {
        // The copy shares the same left and right atoms.
        super(pair);
        this.left = pair.left;
        this.right = pair.right;
    }

    public ExecutionAtom getLeft() {
    		return left ;
    }
    
    public void setLeft(ExecutionAtom left) {
		this.left = left ;
    }

    public ExecutionAtom getRight() {
		return right ;
	}

    public void setRight(ExecutionAtom right) {
    	this.right = right ;
    }
}
