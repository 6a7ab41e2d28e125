/*
 * Rewrites the parsed expression of a feature map as text, printing each statement node
 * recursively and putting the summary of each referenced feature in place of its name. Nodes
 * without such a summary print their original text, else their name parts, else their name. Each
 * convertExpression call resets two flags, simple and aggregation, which the print steps set.
 * isSimple and isAggregation therefore describe only the most recent conversion, so read them
 * after that call and before the next one on the same instance.
 */
package MITI.summary;

import MITI.sdk.MIRDelimiterNode;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRExpressionNode;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIROperationNode;
import MITI.sdk.MIROperatorNode;
import MITI.sdk.MIRStatementNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Prints the parsed expression of a feature map with each feature it references replaced by that
 * feature's summary, and tells whether the expression is a plain reference (simple) and whether it
 * aggregates.
 */
public class SummaryExpressionPrinter {

	/**
	 * Function names are upper-cased with Locale.ROOT before lookup, so "sum" and "Sum" both mark
	 * the expression as aggregating.
	 */
	private static final Set<String> AGGREGATES = new HashSet<String>(Arrays.asList("AVG", "COUNT", "COUNT_BIG", "MAX", "MIN",
			"SUM", "STDDEV", "STDDEV_POP", "STDDEV_SAMP", "VARIANCE", "VAR_POP", "VAR_SAMP", "MEDIAN", "LISTAGG", "STRING_AGG",
			"ARRAY_AGG", "GROUP_CONCAT", "APPROX_COUNT_DISTINCT", "ANY_VALUE", "BOOL_AND", "BOOL_OR"));

	private final Map<MIRFeature, SummaryExpression> summaries;
	/**
	 * True only when the whole expression is one reference to a feature whose summary is
	 * pass-through.
	 */
	private boolean simple;
	/**
	 * Set when a referenced summary is aggregated or a called function is in AGGREGATES.
	 */
	private boolean aggregation;

	public SummaryExpressionPrinter(Map<MIRFeature, SummaryExpression> summaries) {
		this.summaries = summaries;
	}

	/**
	 * The expression of the feature map, the summaries of the features it references in their
	 * place.
	 */
	public String convertExpression(MIRFeatureMap map) {
		simple = false;
		aggregation = false;
		List<String> statements = new ArrayList<String>();
		List<MIRStatementNode> nodes = map.getExpression().getStatementNodeByPosition();
		for (MIRStatementNode statement : nodes) {
			statements.add(print(statement));
		}
		// Only one statement holding one expression node can be simple; for example, "a" with a
		// pass-through summary for feature a is simple, while "a + 1" is not.
		if (nodes.size() == 1 && nodes.get(0).getExpressionNodeCount() == 1) {
			MIRExpressionNode only = nodes.get(0).getExpressionNodeByPosition().get(0);
			SummaryExpression summary = only instanceof MIRElementNode ? summaryOf(((MIRElementNode) only).getElement()) : null;
			simple = summary != null && summary.isPassThrough();
			// Uses |= so an aggregation found while printing is kept.
			aggregation |= summary != null && summary.isAggregated();
		}
		return String.join("; ", statements);
	}

	public boolean isSimple() {
		return simple;
	}

	public boolean isAggregation() {
		return aggregation;
	}

	private SummaryExpression summaryOf(MIRElement element) {
		return element instanceof MIRFeature ? summaries.get(element) : null;
	}

	private String print(MIRExpressionNode node) {
		if (node instanceof MIRElementNode) {
			SummaryExpression summary = summaryOf(((MIRElementNode) node).getElement());
			if (summary != null) {
				aggregation |= summary.isAggregated();
				// A summary that is not pass-through is put in parentheses to keep its grouping:
				// summary "x + y" in "c * 2" prints "(x + y) * 2".
				return summary.isPassThrough() ? summary.getExpression() : "(" + summary.getExpression() + ")";
			}
			return text(node, ((MIRElementNode) node).getElementNamePartByPosition());
		}
		if (node instanceof MIROperationNode) {
			MIROperationNode operation = (MIROperationNode) node;
			String name = text(node, operation.getElementNamePartByPosition());
			aggregation |= AGGREGATES.contains(name.toUpperCase(Locale.ROOT));
			return name + "(" + join(operation.getExpressionNodeByPosition(), ", ") + ")";
		}
		if (node instanceof MIROperatorNode) {
			MIROperatorNode operator = (MIROperatorNode) node;
			// A missing operand is dropped along with its space, so a unary operator prints as "-
			// x".
			String left = operator.getLeftExpressionNode() == null ? "" : print(operator.getLeftExpressionNode()) + " ";
			String right = operator.getRightExpressionNode() == null ? "" : " " + print(operator.getRightExpressionNode());
			return left + text(node, null) + right;
		}
		if (node instanceof MIRDelimiterNode) {
			// Each delimiter is followed by one space, so "," between a and b prints "a, b".
			return join(((MIRDelimiterNode) node).getExpressionNodeByPosition(), ((MIRDelimiterNode) node).getDelimiter() + " ");
		}
		if (node instanceof MIRStatementNode) {
			return join(((MIRStatementNode) node).getExpressionNodeByPosition(), " ");
		}
		return text(node, null);
	}

	private String join(List<MIRExpressionNode> nodes, String separator) {
		List<String> parts = new ArrayList<String>();
		for (MIRExpressionNode child : nodes) {
			parts.add(print(child));
		}
		return String.join(separator, parts);
	}

	/** The text of a node: its original text, else its name parts, else its name. */
	private static String text(MIRExpressionNode node, List<MIRElementNamePart> parts) {
		String original = node.getOriginalText();
		if (original != null && !original.isEmpty()) {
			return original;
		}
		if (parts != null && !parts.isEmpty()) {
			List<String> names = new ArrayList<String>();
			for (MIRElementNamePart part : parts) {
				names.add(part.getName());
			}
			return String.join(".", names);
		}
		return node.getName();
	}
}
