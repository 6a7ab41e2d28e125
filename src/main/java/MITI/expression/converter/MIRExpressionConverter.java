package MITI.expression.converter;

import MITI.sdk.MIRBranchingNode;
import MITI.sdk.MIRConstantNode;
import MITI.sdk.MIRDelimiterNode;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRExpression;
import MITI.sdk.MIRExpressionNode;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIROperationNode;
import MITI.sdk.MIROperatorNode;
import MITI.sdk.MIRStatementNode;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Converts the parsed expression of a feature map back to text. Each kind of node is printed by
 * its own method, so a subclass can change or only observe what is printed.
 */
public class MIRExpressionConverter {

	/** The script language and the element binding the expression is written for. */
	protected final int scriptLanguage, binding;

	private final Functions functions = new Functions();
	private StringBuilder text;

	public MIRExpressionConverter(int scriptLanguage, int binding) {
		this.scriptLanguage = scriptLanguage;
		this.binding = binding;
	}

	/**
	 * The text of the expression of the feature map; empty when it has none.
	 */
	public String convertExpression(MIRFeatureMap featureMap) {
		text = new StringBuilder();
		if (featureMap.getExpression() != null) {
			printExpression(featureMap.getExpression());
		}
		return text.toString();
	}

	/**
	 * Prints the statements of the expression in order, separated by "; ".
	 */
	protected void printExpression(MIRExpression expression) {
		String separator = "";
		for (MIRStatementNode statement : expression.getStatementNodeByPosition()) {
			print(separator);
			printNodes(statement.getExpressionNodeByPosition(), " ");
			separator = "; ";
		}
	}

	protected void printNode(MIRExpressionNode node) {
		if (node instanceof MIRElementNode) {
			MIRElement element = ((MIRElementNode) node).getElement();
			print(element != null ? getElementName(element) : nodeText(node));
		} else if (node instanceof MIRConstantNode) {
			print(formatString(nodeText(node)));
		} else if (node instanceof MIROperationNode) {
			printOperationNode((MIROperationNode) node);
		} else if (node instanceof MIROperatorNode) {
			printOperatorNode((MIROperatorNode) node);
		} else if (node instanceof MIRBranchingNode) {
			printBranchingNode((MIRBranchingNode) node);
		} else if (node instanceof MIRDelimiterNode) {
			MIRDelimiterNode delimiter = (MIRDelimiterNode) node;
			printNodes(delimiter.getExpressionNodeByPosition(), delimiter.getDelimiter() + " ");
		} else if (node instanceof MIRStatementNode) {
			printNodes(((MIRStatementNode) node).getExpressionNodeByPosition(), " ");
		} else {
			print(nodeText(node));
		}
	}

	/**
	 * A branching node (IF, CASE) as its name, then its condition and branches in parentheses.
	 */
	protected void printBranchingNode(MIRBranchingNode node) {
		print(nodeText(node) + "(");
		String separator = "";
		if (node.getConditionExpressionNode() != null) {
			printNode(node.getConditionExpressionNode());
			separator = ", ";
		}
		for (MIRExpressionNode branch : node.getExpressionNodeByPosition()) {
			print(separator);
			printNode(branch);
			separator = ", ";
		}
		print(")");
	}

	protected void printOperationNode(MIROperationNode node) {
		print(node.getName() + "(");
		printNodes(node.getExpressionNodeByPosition(), ", ");
		print(")");
	}

	/**
	 * A binary operator between its operands, or a unary one before its only operand.
	 */
	protected void printOperatorNode(MIROperatorNode node) {
		if (node.getLeftExpressionNode() != null) {
			printNode(node.getLeftExpressionNode());
			print(" ");
		}
		print(nodeText(node));
		if (node.getRightExpressionNode() != null) {
			print(" ");
			printNode(node.getRightExpressionNode());
		}
	}

	protected String getElementName(MIRElement element) {
		return element.getName();
	}

	/**
	 * A string constant in single quotes, inner quotes doubled.
	 */
	protected String formatString(String value) {
		return "'" + value.replace("'", "''") + "'";
	}

	protected Functions getFunctions() {
		return functions;
	}

	protected final void print(String value) {
		text.append(value);
	}

	private void printNodes(List<MIRExpressionNode> nodes, String separator) {
		for (int i = 0; i < nodes.size(); i++) {
			if (i > 0) {
				print(separator);
			}
			printNode(nodes.get(i));
		}
	}

	/** The original text of a node, else its name. */
	private static String nodeText(MIRExpressionNode node) {
		String original = node.getOriginalText();
		return original != null && !original.isEmpty() ? original : node.getName();
	}

	/**
	 * What is known of the functions an expression calls.
	 */
	public static class Functions {

		private static final Set<String> AGGREGATES = new HashSet<String>(Arrays.asList("AVG", "COUNT", "COUNT_BIG",
				"MAX", "MIN", "SUM", "STDDEV", "STDDEV_POP", "STDDEV_SAMP", "VARIANCE", "VAR_POP", "VAR_SAMP", "MEDIAN",
				"LISTAGG", "STRING_AGG", "ARRAY_AGG", "GROUP_CONCAT", "APPROX_COUNT_DISTINCT", "ANY_VALUE", "BOOL_AND",
				"BOOL_OR"));

		/**
		 * Whether a call of the function with that many arguments aggregates rows. MIN and MAX with
		 * more than one argument compare their arguments instead.
		 */
		public boolean isAggregation(String name, int argumentCount) {
			String upper = name == null ? "" : name.toUpperCase(Locale.ROOT);
			if (!AGGREGATES.contains(upper)) {
				return false;
			}
			return argumentCount <= 1 || !(upper.equals("MIN") || upper.equals("MAX"));
		}
	}
}
