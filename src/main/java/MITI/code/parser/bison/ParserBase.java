/*
 * Base for bison parsers that pull tokens from a LexerBase, record each token read in
 * contextTokens, and rebuild statement text and error context from those tokens by line, column or
 * offset. A statement completes through notify(boolean, Position, Position), which may finish an
 * error, pushes the statement bounds, submits its text and pending element messages through
 * ParserMessageCache, and drops tokens ending before the statement end. Error recovery in
 * skipUntil keeps a stack of stop-code sets to discard tokens up to a statement start or a closing
 * bracket, pushing back the token that stopped it so getNextToken returns it next. init must run
 * before parsing, since it supplies the message cache, lexer and options.
 */
package MITI.code.parser.bison;

import MITI.code.astree.Node;
import MITI.code.astree.Positional;
import MITI.code.parser.bison.ParserObserverBase.ElementType;
import MITI.code.parser.bison.ParserObserverBase.StatementType;
import MITI.util.Tuple;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;
import java.util.Stack;

/**
 * Parser service methods.
 */
public abstract class ParserBase {

    /**
     * Maximum context size for the errors - the number of last tokens that are included in the error context.
     */
    private static final int CONTEXT_SIZE = 7;

    /**
     * skipUntil adds these codes to its stop set unless forceToEof is set, so the array must be
     * assigned before recovery runs.
     */
    protected static Integer[] NEW_STATEMENT_TOKENS;

    /**
     * Token class
     */
    protected static class Token implements Positional {
        public final String text;
        public final String originalText;
        final int code;
        final int lineStartPos;
        final int columnStartPos;
        /**
         * Character offset of the token start; the stop index adds the original text length to it.
         */
        final int offset;

        Token(String text, String originalText, int code, int lineStartPos, int columnStartPos, int offset) {
            this.text = text;
            this.originalText = originalText;
            this.code = code;
            this.lineStartPos = lineStartPos;
            this.columnStartPos = columnStartPos;
            this.offset = offset;
        }

        /**
         * getNextToken stores such a copy, so contextTokens keeps its own instance apart from the
         * token handed to the grammar.
         */
        Token(Token copyFrom) {
            this(copyFrom.text, copyFrom.originalText, copyFrom.code, copyFrom.lineStartPos, copyFrom.columnStartPos, copyFrom.offset);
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
        
        public int getLineStartPos() {
            return lineStartPos;
        }

        public int getColumnStartPos() {
            return columnStartPos;
        }

        public int getLineEndPos() {
            int crCnt = originalText.length() - originalText.replace("\n", "").length();
            return lineStartPos + crCnt;
        }

        public int getColumnEndPos() {
            // Without a break the end column is start plus length, so "abc" at column 5 ends at 8,
            // one past its last character; with one it counts from the last break, so "x\nab" ends
            // at column 3.
            int idx = originalText.lastIndexOf("\n");

            if (idx < 0)
                return columnStartPos + originalText.length();
            else
                return originalText.length() - idx;
        }

        @Override
        public int getStartIndex() {
            return offset;
        }

        @Override
        public int getStopIndex() {
            return offset + originalText.length();
        }
    }

    public static class Position {
        private int line;
        private int column;

        public Position(int line, int column) {
            init(line, column);
        }

        public void init(int line, int column) {
            this.line = line;
            this.column = column;
        }

        public int getLine() {
            return line;
        }

        public int getColumn() {
            return column;
        }

        public String toString() {
            return "(" + String.valueOf(line) + "," + String.valueOf(column) + ")";
        }
    }

    /**
     * Tokens read since the last completed statement, plus any that run past its end; statement
     * text, error context and getText all come from here.
     */
    private ArrayList<Token> contextTokens = new ArrayList<>();
    /**
     * Type and name of the statement being parsed; cleared after each completed statement and each
     * recorded error.
     */
    private Tuple<StatementType, String> contextId;
    /**
     * Bounds {top, bottom} of each completed statement; the latest bottom marks where the text of
     * an error statement begins.
     */
    private Stack<Position[]> contextStatements = new Stack<>();

    private final ArrayList<ParserError> errors = new ArrayList<>();
    ParserBaseOptions options;
	protected LexerBase lexer;
	protected Node node;

    ParserMessageCache messageCache;

    public abstract boolean parse();

    protected abstract void yyclearin();

    public Node getNode() {
        return node;
    }

    /**
     * Also resets node and binds a fresh message cache to the observer, so a parser can be reused
     * for another input.
     */
    public void init(ParserObserverBase observer, LexerBase lexer, ParserBaseOptions options) {
        this.messageCache = new ParserMessageCache(observer);
        this.lexer = lexer;
        this.options = options;
        this.node = null;
    }

	protected abstract int getEOF();
    
	protected void notify(ElementType element, String... names) {
        messageCache.notify(element, names);
    }

    protected void notify(StatementType stType, String stName)  {
        contextId = new Tuple<>(stType, stName);
        messageCache.setStatementType(stType, stName);
    }

    public List<ParserError> getErrors() {
        return Collections.unmodifiableList(this.errors);
    }

    /**
     * When the flag is false, the text from the previous statement's end, or (1,1), up to top is
     * attached to the last error still lacking a statement, or to a new unnamed error, and that
     * error is reported.
     */
    protected void notify(boolean error, Position top, Position bottom)  {
        if (!error) {
            Position eltStart = contextStatements.size() > 0
                    ? contextStatements.peek()[1]
                    : new Position(1, 1);
    
            Position eltEnd = top;
    
            ParserError last;
            // Reusing an error with no statement yet lets one added by addParsingError for this
            // span receive the text instead of a second error being created.
            if (errors.size() > 0 && errors.get(errors.size()-1).getStatement() == null)
                last = errors.get(errors.size()-1);
            else
                last = addParsingError(null, eltStart.line, eltStart.column, eltEnd.line, eltEnd.column, null);
    
            last.setStatement(getContext(eltStart, eltEnd, true));
            messageCache.reportError(last);
        }
        contextStatements.push(new Position[]{top, bottom});
        messageCache.submit(getContext(top, bottom, true));

        // Must come after submit, which still reads the tokens being dropped here.
        clearContextTokens(bottom);
        contextId = null;

        lexer.setNewStatement(true);
    }

    private void clearContextTokens(Position bottom) {
        ArrayList<Token> tail = new ArrayList<>();
        // Walks backwards and inserts at the front, so kept tokens stay in order; with bottom
        // (3,10), a token ending at (3,12) stays and one ending at (3,10) is dropped.
        for(ListIterator<Token> it = contextTokens.listIterator(contextTokens.size()); it.hasPrevious();) {
            Token token = it.previous();
            if (token.getLineEndPos() > bottom.line || (token.getLineEndPos() == bottom.line && token.getColumnEndPos() > bottom.column))
                tail.add(0, token);
        }

        contextTokens.clear();
        contextTokens.addAll(tail);
    }

    protected String getText(Position topPosition, Position bottomPosition) {
        return getContext(topPosition, bottomPosition, false);
    }

    protected String getText(Positional top, Positional bottom) {
        StringBuilder sb = new StringBuilder();

        for(Token token : contextTokens) {
            // Takes tokens whose offset lies from top's start up to bottom's stop, e.g. start 10
            // and stop 20 take offsets 10 to 19; the break relies on contextTokens being in offset
            // order.
            if (token == null || top.getStartIndex() > token.offset)
                continue;
            if (bottom.getStopIndex() <=  token.offset)
                break;

            sb.append(token.originalText);
        }

        return sb.toString();
    }

    // collect the original text of the tokens between the two positions
    private String getContext(Position top, Position bottom, boolean includeLayout) {
        StringBuilder sb = new StringBuilder();

        for(Iterator<Token> it = contextTokens.iterator(); it.hasNext();) {
            Token token = it.next();
            // The first token that is not layout and starts at or after top opens the text; layout
            // tokens after it are kept.
            if ((top.line < token.lineStartPos || (top.line == token.lineStartPos && top.column <= token.columnStartPos))
                    && token.code != LexerBase.IGNORE && token.code != LexerBase.SPACE) {  // skip layout
                while (token != null && ( bottom.line > token.lineStartPos || ( bottom.line == token.lineStartPos &&  bottom.column > token.columnStartPos ))) {
                    sb.append(token.originalText);
                    token = it.hasNext() ? it.next() : null;
                }
                break;
            }
        }

        return sb.toString();
    }

    /**
     * Stop-code sets for recovery: the base entry holds the statement stop codes, and each
     * discarded opening bracket pushes its closing code.
     */
    private Tokens skipTokens = new Tokens();
    private Token pushbackToken;

    /**
     * Returns true while recovery should discard the token; layout is always discarded, and with
     * an empty stack nothing else is. A code above EOF that is not in the top set is discarded;
     * otherwise pop is given the code, and the token is still discarded if the stack is not empty
     * afterwards.
     */
    protected boolean skipToken(Token token) {
        if (token.code == LexerBase.SPACE || token.code == LexerBase.IGNORE)
            return true;

        if (!skipTokens.isEmpty()) {
            if (token.code > getEOF() && !skipTokens.peek().contains(token.code))
                return true;

            skipTokens.pop(token.code);
        }

        return !skipTokens.isEmpty();
    }

    protected boolean skipUntil(Token token, Position lastTop, Integer... stopAtTokens) {
        return skipUntil(false, token, lastTop, stopAtTokens);
    }

    protected boolean skipUntil(boolean forceToEof, Token root, Position lastTop, Integer... stopAtTokens){
        Set<Integer> stop = new HashSet<>();
        if (!forceToEof)
            stop.addAll(Arrays.asList(NEW_STATEMENT_TOKENS));
        else
            stop.add(getEOF());

        stop.addAll(Arrays.asList(stopAtTokens));

        Token statementToken = root;
        // If root ends at or before lastTop it was already consumed, so skipping starts from a
        // fresh token; otherwise a stopping root moves lastTop to its start and returns false, and
        // any other root is discarded with yyclearin and lastTop moves past it.
        if (lastTop.line > root.getLineEndPos() || (lastTop.line == root.getLineEndPos() && lastTop.column >= root.getColumnEndPos())) {
            statementToken = getNextToken();
        } else  {
            if (stop.contains(root.code)) {
                lastTop.init(root.lineStartPos, root.columnStartPos);
                return false;
            } else {
                lastTop.init(root.getLineEndPos(), root.getColumnEndPos());
                yyclearin();
            }
        }

        // The stop set becomes the base of the stack that skipToken consults.
        skipTokens.push(stop);

        Token lastToken = null;
        Token token = statementToken;
        do {
            if (skipToken(token)) {
                // A discarded '(' pushes ')', so skipping continues past the matching close before
                // statement stop codes apply again.
                int altTokenCode = options.getBlockEndToken(token.code);
                if (altTokenCode > 0)
                    skipTokens.push(altTokenCode);
                lastToken = token;
            } else {
                // push back the last token
                if (!options.isBlockEndToken(token.code))
                    pushbackToken = token;
                else
                    lastToken = token;
                break;
            }

            token = getNextToken();
        } while (lastToken != null);

        // lastTop moves just past the last discarded token; if the first token ended the skip,
        // lastTop keeps the value set above.
        if (lastToken != null) {
            lastTop.init(lastToken.getLineEndPos(), lastToken.getColumnEndPos());
        }
        return true;
    }

    /**
     * A pushed-back token is returned once and not recorded again; each fresh lexer token is
     * copied into contextTokens so text can be rebuilt later.
     */
    protected Token getNextToken() {
        Token token;
        if (pushbackToken != null) {
            token = pushbackToken;
            pushbackToken = null;
        } else {
            token = lexer.readFlexToken();

            contextTokens.add(new Token(token));
        }

        return token;
    }

    protected ParserError addParsingError(String message, int lineStart, int columnStart, int lineEnd, int columnEnd) {
        return addParsingError(message, lineStart, columnStart, lineEnd, columnEnd, contextId);
    }

    private ParserError addParsingError(String message, int contextLineStart, int contextColumnStart, int contextLineEnd, int contextColumnEnd, Tuple<StatementType, String> contextId) {
        String location = String.format("(%d,%d,%d,%d)", contextLineStart, contextColumnStart, contextLineEnd, contextColumnEnd);

        ParserError error;
        if (contextId != null) {
            StringBuilder sb = new StringBuilder();

            // The context is the original text of the last CONTEXT_SIZE tokens, e.g. 10 recorded
            // tokens give tokens 3 through 9.
            int start = contextTokens.size() - CONTEXT_SIZE;
            start = start > 0 ? start : 0;
            for (int i = start; i < contextTokens.size(); i++)
                sb.append(contextTokens.get(i).originalText);

            error = new ParserError(location, message, sb.toString(), contextId.obj1, contextId.obj2);
        } else
            error = new ParserError(location, message, null, StatementType.UNKNOWN, null);

        errors.add(error);

        // Pending element messages and the statement context are dropped, so nothing from the
        // failed statement reaches the observer.
        messageCache.clear();
        contextId = null;

        return error;
    }

    /**
     * Joins two tokens at the left token's position and code; a SPACE right token adds only one
     * space, none if left already ends in one, and alwaysSpace puts that space before right's
     * text, e.g. "a" and "b" give "a b".
     */
    protected Token merge(Token left, Token right, boolean alwaysSpace) {
        String mergedText = left.text;
        String mergedOriginalText = left.originalText;

        if (alwaysSpace || right.code == LexerBase.SPACE) {
            if (!mergedText.endsWith(" "))
                mergedText += " ";

            if (!mergedOriginalText.endsWith(" "))
                mergedOriginalText += " ";
        }

        if (right.code != LexerBase.SPACE) {
            mergedText += right.text;
            mergedOriginalText += right.originalText;
        }

        return new Token(mergedText, mergedOriginalText, left.code, left.lineStartPos, left.columnStartPos, left.offset);
    }
}
