package MITI.expression.analyzer.engine;

/**
 * The state flags of a parse that the rules read: the parser flags of its options, and whether the
 * last token ended a line.
 */
public class MIRParserFlags {
	private final int parserFlags;
	private boolean newLine;

	public MIRParserFlags(int parserFlags) {
		this.parserFlags = parserFlags;
	}

	public int getParserFlags() {
		return parserFlags;
	}

	public void flagNewLine(boolean newLine) {
		this.newLine = newLine;
	}

	public boolean isNewLine() {
		return newLine;
	}
}
