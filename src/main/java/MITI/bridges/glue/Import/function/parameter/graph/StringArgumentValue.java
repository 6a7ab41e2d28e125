/*
 * Factory and leaf type for argument values. Text is parsed as a Python expression, and the
 * resulting node is mapped by its class and operator to a literal, pair, array or object value,
 * which recursively converts its own children. The leaf type holds only a literal's text and has
 * no name or children.
 */
package MITI.bridges.glue.Import.function.parameter.graph;

import MITI.bridges.glue.Import.function.parameter.ArgumentValue;
import MITI.code.PythonParser;
import MITI.code.astree.Node;
import MITI.code.astree.NodeLiteral;
import MITI.code.astree.NodeLiteralPart;
import MITI.code.astree.NodeOperator;

import java.util.List;

public class StringArgumentValue extends ArgumentValue {

	String strValue;

	public static ArgumentValue create(String text) {
		// A newline is appended before parsing; the first child of the parsed root is the node
		// that gets converted, and a failed parse gives null.
		Node aNode = new PythonParser(null, null).parseExpression(text + "\n");
		if (aNode != null) {
			return create(aNode.getChildren().get(0));
		}
		return null;
	}

	public static ArgumentValue create(Node aNode) {
		if (aNode instanceof NodeLiteral) {
			return new StringArgumentValue((NodeLiteral) aNode);
		} else if (aNode instanceof NodeOperator) {
			NodeOperator aOperator = (NodeOperator) aNode;
			// Both '[]' and '()' become ArrayValue, so lists and tuples read the same; any other
			// operator or node kind gives null.
			switch (aOperator.getOperator()) {
			case ":":
				return new PairValue(aOperator);
			case "[]":
				return new ArrayValue(aOperator);
			case "{}":
				return new ObjectValue(aOperator);
			case "()":
				return new ArrayValue(aOperator);
			}
		}

		return null;
	}

	protected StringArgumentValue(NodeLiteral aNode) {
		super();
		// Only the text of the literal's first part is kept.
		NodeLiteralPart aPart = (NodeLiteralPart) aNode.getChildren().get(0);
		strValue = aPart.getText();
	}

	@Override
	public String getName() {
		return null;
	}

	@Override
	public String getValue() {
		return strValue;
	}

	@Override
	public List<ArgumentValue> getValueList() {
		return null;
	}
}
