package MITI.code.analyzer;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The state of one analysis: its symbol table, its variables and the calls being analyzed.
 */
public class ExecutionSession {
    private final SymbolTable symbolTable;
    private final Map<String, ExecutionAtom> variables = new LinkedHashMap<>();
    private final Deque<String> callStack = new ArrayDeque<>();

    public ExecutionSession() {
        symbolTable = new SymbolTable();
    }

    /**
     * The session of a call: a copy of the caller's symbol table, variables and call stack.
     */
    public ExecutionSession(ExecutionSession session) {
        symbolTable = new SymbolTable(session.symbolTable);
        variables.putAll(session.variables);
        callStack.addAll(session.callStack);
    }

    SymbolTable getSymbolTable() {
        return symbolTable;
    }

    /**
     * Forgets the variables and calls; the loaders refill the symbol table.
     */
    void reset() {
        variables.clear();
        callStack.clear();
    }

    ExecutionAtom getVariable(String id) {
        return id != null ? variables.get(id) : null;
    }

    ExecutionAtom addVariable(String name, ExecutionAtom data) {
        if (name != null && data != null)
            variables.put(name, data);
        return data;
    }

    Map<String, ExecutionAtom> getVariables() {
        return variables;
    }

    Deque<String> getCallStack() {
        return callStack;
    }
}
