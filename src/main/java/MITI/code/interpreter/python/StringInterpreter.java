/*
 * Emulates three Python string methods over ExecutionAtom values. split builds a new list-typed
 * Sequence holding one copy of the target per part, or hands back the incoming result when there
 * is no target, argument or value. str copies the first argument's value into the result, and
 * format fills placeholders in the target's value from the argument values. str and format change
 * the result in place rather than returning an atom.
 */
package MITI.code.interpreter.python;

import MITI.code.analyzer.CodeLibUtil;
import MITI.code.analyzer.ExecutionAtom;
import MITI.code.analyzer.Pair;
import MITI.code.analyzer.Sequence;

import java.util.List;
import java.util.regex.Pattern;

public class StringInterpreter {
    static ExecutionAtom split(List<? extends ExecutionAtom> arguments, ExecutionAtom target, ExecutionAtom result) {
        Sequence strings = new Sequence("");
        strings.setPositions(result.getPositions());
        strings.setOriginalType("List");

        ExecutionAtom arg0 = arguments.isEmpty() ? null : arguments.get(0);
        if (arg0 instanceof Pair)
            arg0 = ((Pair)arg0).getRight();

        String text, regex;
        if (target == null || arguments.size() == 0 || arg0 == null || (text = target.getValue()) == null || (regex = arg0.getValue()) == null)
            return result;

        // The separator is quoted so it matches literally rather than as a regex, e.g. "a.b" split
        // on "." gives "a" and "b"; Java's split drops trailing empty parts, so "a,b," yields two
        // parts.
        for(String part : text.split(Pattern.quote(regex))) {
            ExecutionAtom atom = CodeLibUtil.copyFrom(target);
            atom.setValue(part);
            strings.addValue(atom);
        }

        return strings;
    }

    static void str(List<? extends ExecutionAtom> args, ExecutionAtom target, ExecutionAtom result) {
        if (!args.isEmpty())
            result.setValue(args.get(0).getValue());
    }

    static void format(List<? extends ExecutionAtom> args, ExecutionAtom target, ExecutionAtom result) {
        if (!args.isEmpty()) {
            String value = target.getValue();
            String newValue = value;
            // The first argument must be a Sequence holding the format values; any other atom type
            // fails this cast.
            Sequence strings = (Sequence)args.get(0);
            for(int i = 0; i < strings.getValueCount(); i++) {
                String part = strings.getValues().get(i).getValue();
                if (part != null) {
                    // A lone value fills every "{}" in the template; otherwise value i replaces
                    // every "{i}", e.g. "{0}-{1}" with "a" and "b" gives "a-b".
                    if (i == 0 && strings.getValueCount() == 1 && value.contains("{}"))
                        newValue = newValue.replace("{}", part);
                    else
                        newValue = newValue.replace("{" + i + "}", part);
                }
            }

            result.setValue(newValue);
        }
    }
}
