/*
 * Maps Python's built-in types and operators onto the analyzer's values. List, tuple and
 * dictionary displays become sequences, and dictionary entries become pairs. The in of a loop
 * binds its variable, while + and % are computed when their string operands have known values.
 * Every other operator gives a value carrying only its code text as its operation. The string
 * methods split and format, and calls of str, are registered by name in the constructor and handed
 * to StringInterpreter; the analyzer and loader are only held for other classes of the package to
 * read.
 */
package MITI.code.interpreter.python;

import MITI.code.analyzer.BootstrapModuleLoader;
import MITI.code.analyzer.CodeInterpreter;
import MITI.code.analyzer.CodeLibUtil;
import MITI.code.analyzer.ExecutionAtom;
import MITI.code.analyzer.ExecutionAtomType;
import MITI.code.analyzer.ExecutionTreeAnalyzer;
import MITI.code.analyzer.Pair;
import MITI.code.analyzer.Sequence;

import java.util.List;

/**
 * Python's built-in types and operators: lists, tuples and dictionaries become sequences, string
 * methods are interpreted, other operators give an expression whose operation is its code text.
 */
public class PythonInterpreter extends CodeInterpreter {

    static final String STRING = "str";
    static final String NUMBER = "int";
    static final String BOOLEAN = "bool";
    static final String LIST = "list";

    private final ExecutionTreeAnalyzer analyzer;
    private final BootstrapModuleLoader loader;

    public PythonInterpreter(ExecutionTreeAnalyzer analyzer, BootstrapModuleLoader loader) {
        this.analyzer = analyzer;
        this.loader = loader;
        // Interpreters are keyed by type name plus method name, as in "str.split", while the plain
        // "str" key serves calls of str itself. format and str fill the given result and return
        // it, whereas split returns what StringInterpreter gives.
        operationInterpreters.put(STRING + ".split", (arguments, target, result) -> StringInterpreter.split(arguments, target, result));
        operationInterpreters.put(STRING + ".format", (arguments, target, result) -> {
            StringInterpreter.format(arguments, target, result);
            return result;
        });
        operationInterpreters.put(STRING, (arguments, target, result) -> {
            StringInterpreter.str(arguments, target, result);
            return result;
        });
    }

    @Override
    protected String inerpretBuiltinType(ExecutionAtomType type) {
        // SEQUENCE is reported as list even when it came from a tuple or dict display; UNKNOWN,
        // COMPLEX and NAMESPACE give null.
        switch (type) {
        case STRING:
            return STRING;
        case NUMBER:
            return NUMBER;
        case BOOLEAN:
            return BOOLEAN;
        case SEQUENCE:
            return LIST;
        default:
            return null;
        }
    }

    @Override
    protected ExecutionAtom interpretOperator(String text, ExecutionAtom target, List<ExecutionAtom> operands) {
        // Null operands are left out of the values but still take a slot in the operation text,
        // where they print as empty. For operands 1 and 'a' with "[]", the operation reads [1,
        // 'a'].
        if ("[]".equals(text) || "()".equals(text) || "{}".equals(text)) {
            Sequence sequence = new Sequence("");
            sequence.setOriginalType("[]".equals(text) ? LIST : "()".equals(text) ? "tuple" : "dict");
            for (ExecutionAtom operand : operands)
                if (operand != null)
                    sequence.addValue(operand);
            sequence.setOperation("" + text.charAt(0) + join(operands, ", ") + text.charAt(1));
            return sequence;
        }
        if (":".equals(text) && operands.size() == 2) {
            ExecutionAtom key = operands.get(0);
            // The pair is keyed by the key atom's value, so the string key 'k' keys the pair by k;
            // a null key gives a null key value.
            Pair pair = new Pair(key != null ? key.getValue() : null, key, operands.get(1));
            pair.setOperation(text(key) + ": " + text(operands.get(1)));
            return pair;
        }
        if ("in".equals(text) && operands.size() == 2 && operands.get(0) != null) {
            // the variable of a loop takes the first item of what it walks
            ExecutionAtom items = operands.get(1);
            // Only the first item is taken: walking [1, 2] gives the loop variable the value 1. A
            // non-sequence, or an empty sequence, is bound as a whole.
            ExecutionAtom item = items instanceof Sequence && ((Sequence) items).getValueCount() > 0 ? ((Sequence) items).getValues().get(0) : items;
            ExecutionAtom variable = ExecutionAtom.merge(new ExecutionAtom(operands.get(0).getName()), item);
            return variable;
        }
        // An unpacking * or ** of a single operand stands for the operand itself.
        if (("*".equals(text) || "**".equals(text)) && operands.size() == 1)
            return operands.get(0);
        ExecutionAtom result = new ExecutionAtom((String) null);
        // Concatenation is computed only when both sides are strings with known values: 'a' + 'b'
        // gives a string valued ab.
        if ("+".equals(text) && operands.size() == 2 && isString(operands.get(0)) && isString(operands.get(1))) {
            result.setType(ExecutionAtomType.STRING);
            result.setOriginalType(STRING);
            result.setValue(operands.get(0).getValue() + operands.get(1).getValue());
            return result;
        }
        // Each argument replaces the next %s or %d in order, so '%s-%d' % ('x', 3) gives x-3;
        // placeholders left over stay as written. quoteReplacement keeps $ and backslashes in the
        // values literal.
        if ("%".equals(text) && operands.size() == 2 && isString(operands.get(0)) && operands.get(1) != null) {
            String value = operands.get(0).getValue();
            ExecutionAtom args = operands.get(1);
            if (args instanceof Sequence) {
                for (ExecutionAtom arg : ((Sequence) args).getValues())
                    value = value.replaceFirst("%[sd]", java.util.regex.Matcher.quoteReplacement(String.valueOf(arg.getValue())));
            } else if (args.getValue() != null)
                value = value.replaceFirst("%[sd]", java.util.regex.Matcher.quoteReplacement(args.getValue()));
            result.setType(ExecutionAtomType.STRING);
            result.setOriginalType(STRING);
            result.setValue(value);
            return result;
        }
        // Any other operator keeps only its text. A word operator is followed by a space, as in
        // "not x", and a symbol is not, as in "-x"; operators with two or more operands read "a +
        // b".
        if (operands.size() == 1)
            result.setOperation(text + (Character.isLetter(text.charAt(0)) ? " " : "") + text(operands.get(0)));
        else
            result.setOperation(join(operands, " " + text + " "));
        return result;
    }

    private static boolean isString(ExecutionAtom atom) {
        return atom != null && atom.getType() == ExecutionAtomType.STRING && atom.getValue() != null;
    }

    /**
     * The code text of a value: its operation, a quoted string, its value or its name.
     */
    static String text(ExecutionAtom atom) {
        if (atom == null)
            return "";
        // The operation wins over the value, so a built list prints as its code text, and a
        // computed string with no operation prints quoted.
        if (atom.getOperation() != null && !atom.getOperation().isEmpty())
            return atom.getOperation();
        if (atom.getType() == ExecutionAtomType.STRING && atom.getValue() != null)
            return "'" + atom.getValue() + "'";
        if (atom.getValue() != null)
            return atom.getValue();
        return atom.getName() != null ? atom.getName() : "";
    }

    private static String join(List<ExecutionAtom> operands, String separator) {
        StringBuilder text = new StringBuilder();
        for (ExecutionAtom operand : operands) {
            if (text.length() > 0)
                text.append(separator);
            text.append(text(operand));
        }
        return text.toString();
    }

    @Override
    protected ExecutionAtom interpretFunctionParameter(ExecutionAtom arg) {
        return CodeLibUtil.copyFrom(arg);
    }

    ExecutionTreeAnalyzer getAnalyzer() {
        return analyzer;
    }

    BootstrapModuleLoader getLoader() {
        return loader;
    }
}
