package MITI.expression.analyzer.rules;

import MITI.expression.analyzer.engine.MIRToken;

import java.util.List;

/**
 * A rule on a flex token as it comes from the lexer: a token of its flex code (and text, when
 * given) goes into the buffer with another code.
 */
public class MIRFlexRule {
	private final int flexCode;
	private final String text;
	private final int code;

	/**
	 * @param flexCode the flex code matched
	 * @param text the text matched (ignoring case), or null for any
	 * @param code the code the token gets
	 */
	public MIRFlexRule(int flexCode, String text, int code) {
		this.flexCode = flexCode;
		this.text = text;
		this.code = code;
	}

	public boolean match(MIRToken token) {
		return token.getCode() == flexCode && (text == null || text.equalsIgnoreCase(token.getText()));
	}

	public void processRule(MIRToken token, List<MIRToken> tokens) {
		tokens.add(new MIRToken(token.getText(), token.getOriginalText(), code, token.getLine(), token.getColumn()));
	}
}
