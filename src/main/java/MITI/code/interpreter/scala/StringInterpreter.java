/*
 * Implements Scala string + by storing the target's value followed by the first argument's value
 * in the result, e.g. "ab" + "cd" gives "abcd".
 */
package MITI.code.interpreter.scala;

import MITI.code.analyzer.ExecutionAtom;
import MITI.code.analyzer.Pair;

import java.util.List;

class StringInterpreter {
    static void concatenate(List<? extends ExecutionAtom> arguments, ExecutionAtom target, ExecutionAtom result) {
        StringBuilder newValue = new StringBuilder();

        if (!arguments.isEmpty()) {
            ExecutionAtom firstArg = arguments.get(0);
            if (firstArg instanceof Pair)
                firstArg = ((Pair) firstArg).getRight();

            if (firstArg != null && firstArg.getValue() != null)
                newValue.append(firstArg.getValue());
        }

        // The result is left untouched when the argument adds no text or the target has no value,
        // so "ab" + "" keeps the prior result value.
        if (newValue.length() > 0 && target.getValue() != null)
            result.setValue(target.getValue() + newValue.toString());
    }
}
