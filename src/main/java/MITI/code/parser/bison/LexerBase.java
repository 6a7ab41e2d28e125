package MITI.code.parser.bison;

import java.io.IOException;
import java.io.Reader;

/**
 * Lexer service methods.
 */
public abstract class LexerBase {

    /**
     * Token codes for layout. The parser skips SPACE and IGNORE; COMMENT never leaves
     * readFlexToken, which turns it into IGNORE.
     */
    protected static final int COMMENT = 257;
    protected static final int SPACE  = 256;
    protected static final int IGNORE = 254;
    
	protected ParserBaseOptions options;

    /**
     * Buffer that holds the current token matched text.
     */
    protected class LexBuffer {

        StringBuilder str = new StringBuilder();

        /** clear the buffer */
        public void empty() {
            str.setLength(0);
        }

        public int length() {
            return str.length();
        }

        /** assign the given String to the buffer */
        public LexBuffer set(String s) {
            str.setLength(0);
            str.append(s);
            return this;
        }
        
        /** assign the token text to this buffer */
        public LexBuffer set(char[] text) {
            str.setLength(0);
            // Copies only the current match, from matchPos() for matchLength() characters, not the
            // whole array.
            str.append(text, matchPos(), matchLength());
            return this;
        }
        
        protected LexBuffer append(String s) {
            str.append(s);
            return this;
        }

        /** append the current token text of the given array to the buffer */
        public LexBuffer append(char[] text) {
            str.append(text, matchPos(), matchLength());
            return this;
        }

        /** append the given number of characters of the current token text to the buffer.
         * 
         * @param text    Current token text to append.
         * @param length  Number of characters to append, starting at the match position.
         */
        public LexBuffer append(char[] text, int length) {
            // The length may be shorter than the match, taking only a prefix of the token text.
            str.append(text, matchPos(), length);
            return this;
        }

        /**
         * Only trailing whitespace is removed; leading whitespace stays.
         */
        public void trim() {
            int i = str.length();
            while (i > 0 && Character.isWhitespace(str.charAt(i-1)))
                i--;
            str.setLength(i);
        }

        protected char charAt(int i) {
        	return str.charAt(i);
        }
                
        protected String substring(int from) {
        	return substring(from, str.length());
        }
                
        protected String substring(int from, int to) {
        	return str.substring(from, to);
        }
        
        public String toString() {
            return str.toString();
        }

    }
    protected LexBuffer text = new LexBuffer();
    protected LexBuffer originalText = new LexBuffer();
    protected LexBuffer comments = new LexBuffer();

    /**
     * Columns count from 1 and offsets from 0; each token read advances both to its own end.
     */
    int currColumnPosition = 1;
    int currOffset = 0;

    // set when the next token starts a new statement
    boolean newStatement = true;
    
    protected abstract void init(Reader input);

    protected abstract char[] matchText();
    
    protected abstract int matchPos();
    
    protected abstract int matchLength();
    
    protected abstract int getLineNumber();

    public void setOptions(ParserBaseOptions options) {
		this.options = options;
	}

	public void setNewStatement(boolean val) {
    	this.newStatement = val;
    }

    public abstract int yylex() throws IOException;

    /**
     * The matched text from the FLEX state machine is retrieved and returned as a token with its position.
     */
    public ParserBase.Token readFlexToken() {
        int code = 0;
        try {
            code = yylex();
        } catch (IOException e) {
        }

        // comments are collected and the token is reported as ignorable
        if (code == COMMENT) {
            comments.append(originalText.toString());
            code = IGNORE;
        }

        // token text may contain line breaks, so adjust the start line
        int tokLinePosition = getLineNumber() - (originalText.length() - originalText.toString().replace("\n", "").length());

        ParserBase.Token tok;

        tok = new ParserBase.Token(text.toString(), originalText.toString(), code, tokLinePosition, currColumnPosition, currOffset);
        // Chains positions so the next token starts where this one ends.
        currColumnPosition = tok.getColumnEndPos();
        currOffset = tok.getStopIndex();

        text.empty();
        originalText.empty();

        return tok;
    }
    
    // initialize the buffers and return the code
    protected int init(int mcode) {
    	text.set(matchText());
    	originalText.set(matchText());
    	
    	return mcode;
    }

}
