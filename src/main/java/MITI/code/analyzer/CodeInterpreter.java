package MITI.code.analyzer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Language-specific part of the analysis: the names of the built-in types, the operators and the
 * built-in operations of a language.
 */
public abstract class CodeInterpreter {

    /**
     * Interprets one built-in operation (a method of a built-in type, or a built-in function) on
     * the values the analyzer knows.
     */
    public interface OperationInterpreter {

        /**
         * @param arguments the call's arguments
         * @param target the receiver, or the local variable called
         * @param result the result built so far
         * @return the result of the operation
         */
        ExecutionAtom interpret(List<? extends ExecutionAtom> arguments, ExecutionAtom target, ExecutionAtom result);
    }

    /**
     * Built-in operations by "type.operation" (a method of a built-in type), by type (a call of a
     * variable of that type) or by function name.
     */
    protected Map<String, OperationInterpreter> operationInterpreters = new HashMap<>();

    /**
     * The name of the built-in type of a literal type, or null.
     */
    protected abstract String inerpretBuiltinType(ExecutionAtomType type);

    /**
     * The value of an operator applied to its operands, or null when unknown.
     */
    protected abstract ExecutionAtom interpretOperator(String text, ExecutionAtom target, List<ExecutionAtom> argument);

    /**
     * The value a function body sees for one of its bound parameters.
     */
    protected abstract ExecutionAtom interpretFunctionParameter(ExecutionAtom arg);

    /**
     * True when the operator makes its operands conditions (their assignments are comparisons).
     */
    protected boolean isCondition(String operator, ExecutionAtom memberOf) {
        return false;
    }

    /**
     * Applies the built-in operation, if any, that interprets the call: first the one of the
     * receiver's type ("type.operation", or "type" for a call of the variable itself), then the
     * one of the operation name.
     */
    protected ExecutionAtom interpretOperation(String operationId, List<? extends ExecutionAtom> arguments, ExecutionAtom memberOf, ExecutionAtom result) {
        OperationInterpreter interpreter = null;
        if (memberOf != null) {
            String type = memberOf.getFullType();
            if (type == null || type.isEmpty())
                type = inerpretBuiltinType(memberOf.getType());
            if (type != null)
                interpreter = operationInterpreters.get(operationId == null || operationId.isEmpty() ? type : type + "." + operationId);
        }
        if (interpreter == null && memberOf == null && operationId != null && !operationId.isEmpty())
            interpreter = operationInterpreters.get(operationId);
        if (interpreter == null)
            return result;
        ExecutionAtom interpreted = interpreter.interpret(arguments, memberOf, result);
        return interpreted != null ? interpreted : result;
    }
}
