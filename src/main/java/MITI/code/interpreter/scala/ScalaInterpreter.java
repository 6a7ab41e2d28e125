/*
 * Configures a CodeInterpreter for Scala by registering handlers in the inherited
 * operationInterpreters map, keyed by qualified operation name: string concatenation with +, array
 * access, Map construction and the -> pair operator. Concatenation and array access delegate to
 * this package's StringInterpreter and ArrayInterpreter and return the result atom those mutate,
 * while the Map and -> handlers build and return new atoms. The string type is the only built-in
 * type mapped to a name, interpretOperator always yields null, and function parameters are copied.
 */
package MITI.code.interpreter.scala;

import MITI.code.analyzer.CodeInterpreter;
import MITI.code.analyzer.CodeLibUtil;
import MITI.code.analyzer.ExecutionAtom;
import MITI.code.analyzer.ExecutionAtomType;
import MITI.code.analyzer.Pair;
import MITI.code.analyzer.Sequence;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ScalaInterpreter extends CodeInterpreter {

    static Set<String> BUILTIN_PRIMITIVES = new HashSet<>();

    static final String STRING = "java.lang.String";
    {
        // This instance initializer fills the static set on every construction; being a HashSet,
        // it still holds a single entry.
        BUILTIN_PRIMITIVES.addAll(Arrays.asList(STRING));
    }

    static final String ARRAY = "scala.Array";
    static final String MAP = "Map";

    public ScalaInterpreter() {
        operationInterpreters.put(STRING + ".+", new OperationInterpreter() {
            @Override
            public ExecutionAtom interpret(List<? extends ExecutionAtom> arguments, ExecutionAtom target, ExecutionAtom result) {
                StringInterpreter.concatenate(arguments, target, result);
                return result;
            }
        });

        operationInterpreters.put(ARRAY, new OperationInterpreter() {
            @Override
            public ExecutionAtom interpret(List<? extends ExecutionAtom> arguments, ExecutionAtom target, ExecutionAtom result) {
                ArrayInterpreter.access(arguments, target, result);
                return result;
            }
        });

        operationInterpreters.put(MAP, new OperationInterpreter() {
            @Override
            public ExecutionAtom interpret(List<? extends ExecutionAtom> arguments, ExecutionAtom target, ExecutionAtom result) {
                // Each argument becomes one element, with a key/value Pair reduced to its value,
                // so Map("a"->1, "b"->2) yields a Sequence of the two values produced by the ->
                // handler below.
                Sequence array = new Sequence(result);
                for(ExecutionAtom item : arguments) {
                    if (item instanceof Pair)
                        item = ((Pair)item).getRight();
                    array.addValue(item);
                }

                return array;
            }
        });

        operationInterpreters.put(STRING + ".->", new OperationInterpreter() {
            @Override
            public ExecutionAtom interpret(List<? extends ExecutionAtom> arguments, ExecutionAtom target, ExecutionAtom result) {
                // Only a string-typed left operand with at least one argument forms a pair; in
                // every other case the result passed in is returned unchanged.
                if (target.getType() == ExecutionAtomType.STRING && !arguments.isEmpty()) {
                    ExecutionAtom firstArg = arguments.get(0);
                    if (firstArg instanceof Pair)
                        firstArg = ((Pair)firstArg).getRight();

                    Pair pair = new Pair();
                    pair.setLeft(target);
                    pair.setRight(firstArg);
                    // The operation text joins the target value, "->" and the argument's toString,
                    // e.g. target "k" gives "k->" followed by that text.
                    pair.setOperation(target.getValue() + "->" + firstArg.toString());
                    result = pair;
                }

                return result;
            }
        });
    }

    @Override
    protected String inerpretBuiltinType(ExecutionAtomType type) {
        if (type == ExecutionAtomType.STRING)
            return STRING;

        return null;
    }

    @Override
    protected ExecutionAtom interpretOperator(String text, ExecutionAtom target, List<ExecutionAtom> argument) {
        return null;
    }

    @Override
    protected ExecutionAtom interpretFunctionParameter(ExecutionAtom arg) {
        // Each parameter is a copy, so changes made while interpreting a call do not reach the
        // caller's atom.
        return CodeLibUtil.copyFrom(arg);
    }


}
