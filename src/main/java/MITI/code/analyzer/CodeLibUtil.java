package MITI.code.analyzer;

import MITI.code.astree.Node;
import MITI.code.astree.NodeCompound;
import MITI.code.astree.NodeLiteral;
import MITI.code.astree.NodeLiteralPart;
import MITI.code.astree.NodeLiteralType;
import MITI.code.astree.NodeOperation;
import MITI.code.astree.NodeOperator;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Helpers of the analyzer: qualified names, copies of atoms, the source text of nodes and the
 * arguments of calls.
 */
public class CodeLibUtil {

    private CodeLibUtil() {
    }

    /**
     * The name qualified by the (full) type of the atom it belongs to, e.g. "select" in a
     * DataFrame gives "pyspark.sql.dataframe.DataFrame.select".
     */
    public static String getFullyQualifiedType(String name, ExecutionAtom memberOf) {
        if (memberOf == null)
            return name;
        String type = memberOf.getFullType();
        if (type == null || type.isEmpty())
            type = memberOf.getName();
        if (type == null || type.isEmpty())
            return name;
        return type + "." + name;
    }

    /**
     * The name qualified by the full name of the atom it belongs to, e.g. "x" in "self" gives
     * "self.x".
     */
    public static String getFullyQualifiedName(String name, ExecutionAtom memberOf) {
        if (memberOf == null || memberOf.getFullName() == null || memberOf.getFullName().isEmpty())
            return name;
        return memberOf.getFullName() + "." + name;
    }

    /**
     * The type without its template or array part: "Map[K,V]" and "String[]" give "Map" and
     * "String".
     */
    public static String getTypeName(String type) {
        if (type == null)
            return null;
        int bracket = type.indexOf('[');
        return bracket >= 0 ? type.substring(0, bracket) : type;
    }

    /**
     * A copy of the atom of the same kind (function, sequence, pair or plain atom), or null.
     */
    public static ExecutionAtom copyFrom(ExecutionAtom atom) {
        if (atom == null)
            return null;
        if (atom instanceof Function)
            return new Function((Function) atom);
        if (atom instanceof Sequence)
            return new Sequence(atom);
        if (atom instanceof Pair)
            return new Pair((Pair) atom);
        return new ExecutionAtom(atom);
    }

    /**
     * Adds the item to the list of that name in an index. A class or namespace already listed is
     * kept (and returned) when a class or namespace comes again; functions collect as overloads
     * (one with the same parameter count is replaced); any other item replaces the list.
     */
    static ExecutionAtom addMember(Map<String, List<ExecutionAtom>> index, ExecutionAtom item, String name) {
        List<ExecutionAtom> atoms = index.get(name);
        if (atoms == null || atoms.isEmpty()) {
            atoms = new LinkedList<>();
            atoms.add(item);
            index.put(name, atoms);
            return item;
        }
        ExecutionAtom first = atoms.get(0);
        if (isContainer(item) && isContainer(first) && !(item instanceof Function) && !(first instanceof Function))
            return first;
        if (item instanceof Function && first instanceof Function) {
            int count = ((Function) item).getParameters().size();
            atoms.removeIf(atom -> atom instanceof Function && ((Function) atom).getParameters().size() == count);
            atoms.add(item);
            return item;
        }
        atoms.clear();
        atoms.add(item);
        return item;
    }

    private static boolean isContainer(ExecutionAtom atom) {
        return atom.getType() == ExecutionAtomType.COMPLEX || atom.getType() == ExecutionAtomType.NAMESPACE;
    }

    /**
     * The source positions of the atom as text: "module:start-stop" joined by ";".
     */
    public static String getPositions(ExecutionAtom atom) {
        StringBuilder text = new StringBuilder();
        for (Position position : atom.getPositions()) {
            if (text.length() > 0)
                text.append(";");
            text.append(position.moduleId).append(":").append(position.startIndex).append("-").append(position.stopIndex);
        }
        return text.toString();
    }

    /**
     * The arguments of that name; the list may be changed by the caller.
     */
    public static List<ExecutionAtom> getArguments(List<? extends ExecutionAtom> arguments, String name) {
        List<ExecutionAtom> result = new LinkedList<>();
        if (arguments != null && name != null)
            for (ExecutionAtom argument : arguments)
                if (argument != null && name.equals(argument.getName()))
                    result.add(argument);
        return result;
    }

    /**
     * The code text of nodes, joined by ".": literal parts give their text (strings quoted), calls
     * their name and arguments, operators their operands around the operator.
     */
    public static String toString(Node... nodes) {
        StringBuilder text = new StringBuilder();
        for (Node node : nodes) {
            if (text.length() > 0)
                text.append(".");
            text.append(toText(node));
        }
        return text.toString();
    }

    private static String toText(Node node) {
        if (node instanceof NodeLiteralPart) {
            NodeLiteralPart part = (NodeLiteralPart) node;
            return part.getType() == NodeLiteralType.STRING ? "\"" + part.getText() + "\"" : part.getText();
        }
        if (node instanceof NodeLiteral)
            return toString(node.getChildren().toArray(new Node[node.getChildCount()]));
        if (node instanceof NodeOperation) {
            NodeOperation operation = (NodeOperation) node;
            StringBuilder args = new StringBuilder();
            for (Node argument : operation.getArguments()) {
                if (args.length() > 0)
                    args.append(", ");
                args.append(toText(argument));
            }
            return toString(node.getChildren().toArray(new Node[node.getChildCount()])) + "(" + args + ")";
        }
        if (node instanceof NodeOperator) {
            NodeOperator operator = (NodeOperator) node;
            List<Node> operands = node.getChildren();
            if ("[]".equals(operator.getOperator()) || "()".equals(operator.getOperator()) || "{}".equals(operator.getOperator())) {
                StringBuilder items = new StringBuilder();
                for (Node operand : operands) {
                    if (items.length() > 0)
                        items.append(", ");
                    items.append(toText(operand));
                }
                return operator.getOperator().charAt(0) + items.toString() + operator.getOperator().charAt(1);
            }
            if (operands.size() == 1)
                return operator.getOperator() + toText(operands.get(0));
            StringBuilder text = new StringBuilder();
            String separator = "AS".equals(operator.getOperator()) ? "=" : " " + operator.getOperator() + " ";
            for (Node operand : operands) {
                if (text.length() > 0)
                    text.append(separator);
                text.append(toText(operand));
            }
            return text.toString();
        }
        if (node instanceof NodeCompound)
            return ((NodeCompound) node).getName();
        return "";
    }
}
