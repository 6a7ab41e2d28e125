/*
 * Walks an expression through the inherited converter only to classify it. Printing an expression
 * resets both flags. After that, any branching, operation or operator node clears the pass-through
 * flag, and an operation node also sets the aggregation flag when the function table reports its
 * name and argument count as an aggregation. Element names and string literals are formatted as
 * empty strings, so they add no text.
 */
package MITI.lineage.links;

import MITI.expression.converter.MIRExpressionConverter;
import MITI.sdk.MIRBranchingNode;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRExpression;
import MITI.sdk.MIROperationNode;
import MITI.sdk.MIROperatorNode;

public class PassThroughDetector extends MIRExpressionConverter {
	
	private boolean isPassThrough, isAggregation;

	public PassThroughDetector(int scriptLanguage, int binding) {
		super(scriptLanguage, binding);
		
		isPassThrough = true;
		isAggregation = false;
	}

	protected String getElementName(MIRElement element) {
		return "";
	}

	@Override
	protected void printExpression(MIRExpression expression) {
		isPassThrough = true;
		isAggregation = false;
		super.printExpression(expression);
	}

	protected void printBranchingNode(MIRBranchingNode node) {
		isPassThrough = false;
	}

	protected void printOperationNode(MIROperationNode node) {
		isPassThrough = false;
		// The flag is ORed in, so one aggregating operation anywhere in the expression keeps it
		// true.
		isAggregation |= getFunctions().isAggregation(node.getName(), node.getExpressionNodeCount());
	}

	protected void printOperatorNode(MIROperatorNode node) {
		isPassThrough = false;
	}

	protected String formatString(String value) {
		return "";
	}

	public boolean isPassTrhough() {
		return isPassThrough;
	}

	public boolean isAggregation() {
		return isAggregation;
	}
}
