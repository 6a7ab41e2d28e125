package MITI.summary;

/**
 * The summary of how a feature is computed from the data stores: the expression over the source
 * columns, whether the value passes through unchanged and whether it is aggregated.
 */
public class SummaryExpression {

	private final String expression;
	private final boolean passThrough;
	private final boolean aggregated;

	public SummaryExpression(String expression, boolean passThrough, boolean aggregated) {
		this.expression = expression == null ? "" : expression;
		this.passThrough = passThrough;
		this.aggregated = aggregated;
	}

	public String getExpression() {
		return expression;
	}

	public boolean isPassThrough() {
		return passThrough;
	}

	public boolean isAggregated() {
		return aggregated;
	}
}
