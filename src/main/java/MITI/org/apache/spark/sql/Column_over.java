/*
 * Turns a window call into a conditional column. It reads the first argument and, when that value
 * is a Sequence with a condition, returns a new Sequence that copies the owner's name, value and
 * type, takes the attachments of left and carries that condition. In every other case the owner is
 * returned unchanged.
 */
package MITI.org.apache.spark.sql;

import MITI.code.analyzer.ExecutionAtom;
import MITI.code.analyzer.Pair;
import MITI.code.analyzer.Sequence;
import MITI.code.analyzer.TransformationHandlerBase;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;

import java.util.LinkedList;
import java.util.List;

public class Column_over extends TransformationHandlerBase {
    protected List<MIRObject> handle(List<? extends ExecutionAtom> arguments, ExecutionAtom owner, MIRModel model) {
        return new LinkedList<MIRObject>();
    }

    @Override
    protected ExecutionAtom handle(List<? extends ExecutionAtom> arguments, ExecutionAtom left, MIRModel model, ExecutionAtom owner) {
        handle(arguments, left, model);

        ExecutionAtom ro = null;
        if (!arguments.isEmpty()) {
            ExecutionAtom arg = arguments.get(0);
            // For a Pair argument, only its right side is examined below.
            if ((Object) arg instanceof Pair) {
                arg = ((Pair) arg).getRight();
            }
            ro = arg;
        }

        if (ro instanceof Sequence) {
            Sequence seq = (Sequence) ro;
            ExecutionAtom cond = seq.getCondition();
            if (cond != null) {
                // A fresh Sequence replaces the owner rather than changing it. Its attachments
                // come from left, not from owner.
                Sequence co = new Sequence(owner.getName());
                co.setValue(owner.getValue());
                co.setOriginalType(owner.getFullType());
                left.getAttachments().forEach(att -> co.addAttachment(att));
                co.setCondition(cond);
                owner = co;
            }
        }
        return owner;
    }
}
