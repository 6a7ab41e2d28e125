package MITI.code.analyzer;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Represents a collection of values in the code.
 */
public class Sequence extends ExecutionAtom {
    /**
     * Null when the sequence has no condition.
     */
    ExecutionAtom condition ;

    List<ExecutionAtom> values = new LinkedList<ExecutionAtom>() ;

    /**
     * Constructor
     * @param atom : atom to copy the data from
     */
    public Sequence(ExecutionAtom atom)
    {
        super(atom) ;
        // A Sequence source gives its condition (shared) and copies of each value. Any other atom
        // starts with no values and a null condition.
        if (atom instanceof Sequence) {
            Sequence sequence = (Sequence)atom;
            this.condition = sequence.condition ;
            // Copy each value
            for(ExecutionAtom value : sequence.values)
                this.values.add(CodeLibUtil.copyFrom(value));
        }
    }

    /**
     * Constructor
     * @param name Sequence's name
     */
    public Sequence(String name) {
            super(name) ;
            // Only this constructor sets the SEQUENCE type.
            this.setType(ExecutionAtomType.SEQUENCE);
    }

    public void addValue(ExecutionAtom value) {
        values.add(value) ;
    }

    /**
     * Returns the list of values composing the sequence.
     */
    public List<ExecutionAtom> getValues() {
        // Read-only view. Values are added through addValue.
        return Collections.unmodifiableList(values) ;
    }

    /**
     * Number of values composing the sequence.
     */
    public int getValueCount() {
        return values.size() ;
    }

    /**
     * Assign the condition used to build the sequence.
     *
     * @param condition
     */
    public void setCondition(ExecutionAtom condition) {
        this.condition = condition ;
    }

    /**
     * Returns the condition used to build the sequence, can be null.
     */
    public ExecutionAtom getCondition(){
        return condition ;
    }

}
