package MITI.expression.analyzer.engine;

/**
 * A token of an expression: its text (as the parser sees it), its text in the source, its code
 * (a flex code from the lexer, a bison code once the rules have run) and its place.
 */
public class MIRToken {
	private final String text;
	private final String originalText;
	private final int code;
	private final int line;
	private final int column;

	public MIRToken(String text, String originalText, int code, int line, int column) {
		this.text = text;
		this.originalText = originalText;
		this.code = code;
		this.line = line;
		this.column = column;
	}

	public String getText() {
		return text;
	}

	public String getOriginalText() {
		return originalText;
	}

	public int getCode() {
		return code;
	}

	public int getLine() {
		return line;
	}

	public int getColumn() {
		return column;
	}

	@Override
	public String toString() {
		return text + "(" + code + ")";
	}
}
