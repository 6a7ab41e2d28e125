/*
 * Python 3 grammar of the code analyzer: the statements and expressions of scripts (imports,
 * assignments, calls, definitions, blocks). The lexer turns indentation into INDENT and DEDENT
 * tokens; line breaks inside brackets are ignored.
 */
grammar Python3;

tokens { INDENT, DEDENT }

@lexer::members {
    private final java.util.LinkedList<Token> pending = new java.util.LinkedList<>();
    private final java.util.Deque<Integer> indents = new java.util.ArrayDeque<>();
    private int opened = 0;
    private int lastType = -1;
    private boolean ended = false;

    @Override
    public void emit(Token t) {
        super.setToken(t);
        pending.offer(t);
        // the lexer may run ahead of the tokens handed out: the last one made decides
        if (t.getChannel() == Token.DEFAULT_CHANNEL && t.getType() != EOF)
            lastType = t.getType();
    }

    @Override
    public Token nextToken() {
        if (_input.LA(1) == EOF && !ended) {
            ended = true;
            if (lastType != -1 && lastType != NEWLINE)
                emit(commonToken(NEWLINE, "\n"));
            while (!indents.isEmpty()) {
                emit(commonToken(Python3Parser.DEDENT, ""));
                indents.pop();
            }
        }
        Token next = super.nextToken();
        return pending.isEmpty() ? next : pending.poll();
    }

    private CommonToken commonToken(int type, String text) {
        int stop = getCharIndex() - 1;
        int start = text.isEmpty() ? stop : stop - text.length() + 1;
        CommonToken token = new CommonToken(_tokenFactorySourcePair, type, DEFAULT_TOKEN_CHANNEL, start, stop);
        token.setText(text);
        return token;
    }

    private static int indentation(String spaces) {
        int count = 0;
        for (char c : spaces.toCharArray())
            count += c == '\t' ? 8 - (count % 8) : 1;
        return count;
    }

    private void onNewLine() {
        String spaces = getText().replaceAll("[\r\n\f]+", "");
        int next = _input.LA(1);
        if (opened > 0 || next == '\r' || next == '\n' || next == '#' || lastType == -1 || lastType == NEWLINE) {
            skip();
            return;
        }
        emit(commonToken(NEWLINE, "\n"));
        int indent = indentation(spaces);
        int previous = indents.isEmpty() ? 0 : indents.peek();
        if (indent > previous) {
            indents.push(indent);
            emit(commonToken(Python3Parser.INDENT, spaces));
        } else {
            while (!indents.isEmpty() && indents.peek() > indent) {
                emit(commonToken(Python3Parser.DEDENT, ""));
                indents.pop();
            }
        }
    }
}

file_input : (NEWLINE | stmt)* EOF ;

stmt : simple_stmt | compound_stmt ;

simple_stmt : small_stmt (';' small_stmt)* ';'? NEWLINE ;

small_stmt
    : expr_stmt
    | 'del' exprlist
    | 'pass'
    | 'break'
    | 'continue'
    | return_stmt
    | 'raise' (test ('from' test)?)?
    | yield_expr
    | import_stmt
    | ('global' | 'nonlocal') NAME (',' NAME)*
    | 'assert' test (',' test)?
    ;

expr_stmt
    : testlist_star_expr ':' test ('=' test)?               # annotatedAssignment
    | testlist_star_expr augassign testlist                  # augmentedAssignment
    | testlist_star_expr ('=' (yield_expr | testlist_star_expr))*  # assignment
    ;

augassign : op=('+=' | '-=' | '*=' | '@=' | '/=' | '%=' | '&=' | '|=' | '^=' | '<<=' | '>>=' | '**=' | '//=') ;

return_stmt : 'return' testlist? ;

import_stmt
    : 'import' dotted_as_name (',' dotted_as_name)*                                              # importName
    | 'from' dots=('.' | '...')* dotted_name? 'import' ('*' | '(' import_as_names ')' | import_as_names)  # importFrom
    ;

import_as_name : NAME ('as' NAME)? ;
dotted_as_name : dotted_name ('as' NAME)? ;
import_as_names : import_as_name (',' import_as_name)* ','? ;
dotted_name : NAME ('.' NAME)* ;

compound_stmt : if_stmt | while_stmt | for_stmt | try_stmt | with_stmt | funcdef | classdef | decorated ;

if_stmt : 'if' test ':' suite ('elif' test ':' suite)* ('else' ':' suite)? ;
while_stmt : 'while' test ':' suite ('else' ':' suite)? ;
for_stmt : 'async'? 'for' exprlist 'in' testlist ':' suite ('else' ':' suite)? ;
try_stmt : 'try' ':' suite (except_clause ':' suite)* ('else' ':' suite)? ('finally' ':' suite)? ;
except_clause : 'except' (test ('as' NAME)?)? ;
with_stmt : 'async'? 'with' with_item (',' with_item)* ':' suite ;
with_item : test ('as' expr)? ;
decorated : decorator+ (classdef | funcdef) ;
decorator : '@' dotted_name ('(' arglist? ')')? NEWLINE ;
funcdef : 'async'? 'def' NAME '(' typedargslist? ')' ('->' test)? ':' suite ;
typedargslist : tfpdef (',' tfpdef)* ','? ;
tfpdef
    : NAME (':' test)? ('=' test)?
    | star='*' NAME? (':' test)?
    | star='**' NAME (':' test)?
    | '/'
    ;
classdef : 'class' NAME ('(' arglist? ')')? ':' suite ;
suite : simple_stmt | NEWLINE INDENT stmt+ DEDENT ;

test
    : or_test ('if' or_test 'else' test)?
    | lambdef
    ;
lambdef : 'lambda' varargslist? ':' test ;
varargslist : vfpdef (',' vfpdef)* ','? ;
vfpdef : NAME ('=' test)? | star='*' NAME? | star='**' NAME ;

or_test : and_test ('or' and_test)* ;
and_test : not_test ('and' not_test)* ;
not_test : 'not' not_test | comparison ;
comparison : expr (comp_op expr)* ;
comp_op : '<' | '>' | '==' | '>=' | '<=' | '<>' | '!=' | 'in' | 'not' 'in' | 'is' | 'is' 'not' ;
star_expr : '*' expr ;

expr
    : atom_expr                                         # primaryExpr
    | <assoc=right> expr op='**' expr                   # binaryExpr
    | op=('+' | '-' | '~') expr                         # unaryExpr
    | expr op=('*' | '/' | '%' | '//' | '@') expr       # binaryExpr
    | expr op=('+' | '-') expr                          # binaryExpr
    | expr op=('<<' | '>>') expr                        # binaryExpr
    | expr op='&' expr                                  # binaryExpr
    | expr op='^' expr                                  # binaryExpr
    | expr op='|' expr                                  # binaryExpr
    ;

atom_expr : 'await'? atom trailer* ;

atom
    : '(' (yield_expr | testlist_comp)? ')'   # parenAtom
    | '[' testlist_comp? ']'                 # listAtom
    | '{' dictorsetmaker? '}'                # dictAtom
    | NAME                                   # nameAtom
    | NUMBER                                 # numberAtom
    | STRING+                                # stringAtom
    | '...'                                  # ellipsisAtom
    | 'None'                                 # noneAtom
    | ('True' | 'False')                     # booleanAtom
    ;

testlist_comp : (test | star_expr) (comp_for | (',' (test | star_expr))* ','?) ;
trailer
    : '(' arglist? ')'          # callTrailer
    | '[' subscriptlist ']'     # subscriptTrailer
    | '.' NAME                  # memberTrailer
    ;
subscriptlist : subscript (',' subscript)* ','? ;
subscript : test | test? ':' test? (':' test?)? ;
exprlist : (expr | star_expr) (',' (expr | star_expr))* ','? ;
testlist : test (',' test)* ','? ;
testlist_star_expr : (test | star_expr) (',' (test | star_expr))* ','? ;
dictorsetmaker
    : dictitem (comp_for | (',' dictitem)* ','?)
    | (test | star_expr) (comp_for | (',' (test | star_expr))* ','?)
    ;
dictitem : test ':' test | '**' expr ;
arglist : argument (',' argument)* ','? ;
argument
    : test comp_for?
    | NAME '=' test
    | star='**' test
    | star='*' test
    ;
comp_for : 'async'? 'for' exprlist 'in' or_test (comp_for | comp_if)? ;
comp_if : 'if' test (comp_for | comp_if)? ;
yield_expr : 'yield' ('from' test | testlist)? ;

// lexer

NEWLINE : ( '\r'? '\n' | '\r' | '\f' ) [ \t]* { onNewLine(); } ;

STRING : [a-zA-Z]? [a-zA-Z]? ( LONG_STRING | SHORT_STRING ) ;
NUMBER
    : [0-9] [0-9_]* ('.' [0-9_]*)? ([eE] [+-]? [0-9]+)? [jJlL]?
    | '.' [0-9] [0-9_]* ([eE] [+-]? [0-9]+)? [jJ]?
    | '0' [xXoObB] [0-9a-fA-F_]+ [lL]?
    ;
NAME : [\p{L}_] [\p{L}\p{N}_]* ;

OPEN_PAREN : '(' { opened++; } ;
CLOSE_PAREN : ')' { opened--; } ;
OPEN_BRACK : '[' { opened++; } ;
CLOSE_BRACK : ']' { opened--; } ;
OPEN_BRACE : '{' { opened++; } ;
CLOSE_BRACE : '}' { opened--; } ;

SKIP_ : ( [ \t]+ | '#' ~[\r\n\f]* | '\\' '\r'? '\n' ) -> skip ;
UNKNOWN_CHAR : . ;

fragment SHORT_STRING
    : '\'' ( '\\' . | ~[\\\r\n'] )* '\''
    | '"' ( '\\' . | ~[\\\r\n"] )* '"'
    ;
fragment LONG_STRING
    : '\'\'\'' ( '\\' . | . )*? '\'\'\''
    | '"""' ( '\\' . | . )*? '"""'
    ;
