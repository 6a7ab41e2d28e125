/*
 * Resolves an access such as a(k) by taking the value the target holds for key k, falling back to
 * a name built from the target when there is none.
 */
package MITI.code.interpreter.scala;

import MITI.code.analyzer.ExecutionAtom;
import MITI.code.analyzer.Pair;

import java.util.List;

class ArrayInterpreter {
    public static void access(List<? extends ExecutionAtom> arguments, ExecutionAtom target, ExecutionAtom result) {
        String newValue;
        if (!arguments.isEmpty()) {
            ExecutionAtom firstArg = arguments.get(0);
            if (firstArg instanceof Pair)
                firstArg = ((Pair) firstArg).getRight();

            String key = firstArg.getValue();
            newValue = target.getValue(key);
            // E.g. target "arr" with key "0" gives "arr_0", while a null or empty key gives just
            // "arr".
            if (newValue == null)
                newValue = target.getName() + (key == null || key.isEmpty() ? "" : "_" + key);
        } else
            newValue = target.getName();

        result.setValue(newValue);
    }
}
