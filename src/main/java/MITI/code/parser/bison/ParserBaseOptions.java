/*
 * Supplies bracket pairing for ParserBase recovery: '(' yields ')' as its closing code, other
 * codes yield -1, and only ')' counts as closing.
 */
package MITI.code.parser.bison;

import MITI.expression.analyzer.engine.MIRParserOptions;

public abstract class ParserBaseOptions extends MIRParserOptions {

	protected ParserBaseOptions(int defaultLanguageVersion, int currentLanguageVersion) {
		super(defaultLanguageVersion, currentLanguageVersion);
	}

	public int getBlockEndToken(int blockStartToken) {
		if ('(' == blockStartToken)
			return ')';

		return -1;
	}

	public boolean isBlockEndToken(int token) {
		return ')' == token;
	}
}
