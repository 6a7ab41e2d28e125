package MITI.expression.analyzer.engine;

/**
 * The lexer side of an expression parser: the flex tokens of an expression (code 0 at its end),
 * with the options and flags the rule engine reads.
 */
public abstract class MIRParser {
	/** The flex code of an end of line. */
	public static final int EOL = 256;
	/** The flex code of a name, the tokens that keyword rules match. */
	public static final int NAME = 257;
	/** The flex code of the end of the expression. */
	public static final int END = 0;

	private final MIRParserOptions options;
	private final MIRParserFlags flags;

	/**
	 * @param parserFlags the parser flags (such as {@link MIRParserOptions#FLAG_CASE_SENSITIVE})
	 */
	protected MIRParser(MIRParserOptions options, int parserFlags) {
		this.options = options;
		this.flags = new MIRParserFlags(parserFlags);
	}

	public MIRParserOptions getOptions() {
		return options;
	}

	public MIRParserFlags getFlags() {
		return flags;
	}

	/**
	 * The next flex token; at the end, a token of code END.
	 */
	public abstract MIRToken getFlexToken();
}
