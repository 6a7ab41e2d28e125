package MITI.expression.analyzer.rules;

import MITI.expression.analyzer.engine.MIRParser;
import MITI.expression.analyzer.engine.MIRParserOptions;
import MITI.expression.analyzer.engine.MIRToken;

/**
 * The lexer of MDX expressions that feeds the MDX rules: names (257), bracketed names (258),
 * strings (259), integers (262), decimals (263), member keys &amp;[...] (264), two-character
 * operators (266) and single characters (their own code); comments and white space are skipped.
 */
public class MIRMdxParser extends MIRParser {
	private final String text;
	private int position = 0;
	private int line = 1;
	private int lineStart = 0;

	public MIRMdxParser(String text, int parserFlags) {
		super(mdxOptions(), parserFlags);
		this.text = text;
	}

	private static MIRParserOptions mdxOptions() {
		MIRParserOptions options = new MIRParserOptions(0, 0);
		options.setDatabaseType(MIRParserOptions.MDX);
		return options;
	}

	@Override
	public MIRToken getFlexToken() {
		skip();
		int start = position;
		int column = start - lineStart + 1;
		if (position >= text.length())
			return new MIRToken("", "", END, line, column);
		char c = text.charAt(position);
		int code;
		if (Character.isLetter(c) || c == '_' || c == '@') {
			while (position < text.length() && (Character.isLetterOrDigit(text.charAt(position)) || text.charAt(position) == '_' || text.charAt(position) == '@'))
				position++;
			code = MIRParser.NAME;
		} else if (c == '[') {
			position = close(position, ']');
			code = 258;
		} else if (c == '&' && position + 1 < text.length() && text.charAt(position + 1) == '[') {
			position = close(position + 1, ']');
			code = 264;
		} else if (c == '\'' || c == '"') {
			position = close(position, c);
			code = 259;
		} else if (Character.isDigit(c)) {
			while (position < text.length() && Character.isDigit(text.charAt(position)))
				position++;
			code = 262;
			if (position + 1 < text.length() && text.charAt(position) == '.' && Character.isDigit(text.charAt(position + 1))) {
				position++;
				while (position < text.length() && Character.isDigit(text.charAt(position)))
					position++;
				code = 263;
			}
		} else if (position + 1 < text.length() && isOperator(text.substring(position, position + 2))) {
			position += 2;
			code = 266;
		} else {
			position++;
			code = c;
		}
		String token = text.substring(start, position);
		return new MIRToken(token, token, code, line, column);
	}

	private static boolean isOperator(String text) {
		return text.equals("<=") || text.equals(">=") || text.equals("<>") || text.equals("||");
	}

	/** The position after the closing character (a doubled one stands for itself). */
	private int close(int from, char closing) {
		int i = from + 1;
		while (i < text.length()) {
			if (text.charAt(i) == closing) {
				if (i + 1 < text.length() && text.charAt(i + 1) == closing) {
					i += 2;
					continue;
				}
				return i + 1;
			}
			i++;
		}
		return i;
	}

	private void skip() {
		while (position < text.length()) {
			char c = text.charAt(position);
			if (c == '\n') {
				line++;
				lineStart = ++position;
			} else if (Character.isWhitespace(c))
				position++;
			else if (text.startsWith("--", position) || text.startsWith("//", position)) {
				while (position < text.length() && text.charAt(position) != '\n')
					position++;
			} else if (text.startsWith("/*", position)) {
				int end = text.indexOf("*/", position + 2);
				position = end < 0 ? text.length() : end + 2;
			} else
				return;
		}
	}
}
