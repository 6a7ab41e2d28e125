package MITI.expression.analyzer.rules;

import MITI.expression.analyzer.engine.MIRParserOptions;

/**
 * The rule set of the generic expressions: no keyword rules, each flex token passes with its code.
 */
public class MIRGenericRules extends MIRRuleEngine {

	@Override
	protected int getBisonCode(int flexCode) {
		return flexCode;
	}

	@Override
	protected void loadRules(MIRParserOptions opt) {
	}
}
