/*
 * Power Query (M) grammar of the Power Query analyzer: the expressions of a query (let, each,
 * functions, if, try, operators, calls, item and field access, records, lists, types and
 * literals). A dotted name such as Table.AddColumn is one identifier, as in M.
 */
grammar M;

document : expression EOF ;

expression
    : 'let' variable (',' variable)* ','? 'in' expression                              # letExpression
    | 'each' expression                                                                # eachExpression
    | '(' (parameter (',' parameter)*)? ')' ('as' typeName)? '=>' expression          # functionExpression
    | 'if' expression 'then' expression 'else' expression                             # ifExpression
    | 'try' expression ('otherwise' expression)?                                      # tryExpression
    | 'error' expression                                                               # errorExpression
    | operation                                                                        # operationExpression
    ;

variable : name '=' expression ;
parameter : 'optional'? name ('as' typeName)? ;
typeName : 'nullable'? name ;

operation
    : op=('+' | '-' | 'not') operation                                                 # unaryOperation
    | operation op=('*' | '/') operation                                               # binaryOperation
    | operation op=('+' | '-' | '&') operation                                         # binaryOperation
    | operation op=('=' | '<>' | '<' | '>' | '<=' | '>=') operation                   # binaryOperation
    | operation op=('as' | 'is') typeExpression                                        # typeOperation
    | operation op='meta' operation                                                    # binaryOperation
    | operation op='and' operation                                                     # binaryOperation
    | operation op='or' operation                                                      # binaryOperation
    | primary                                                                          # primaryOperation
    ;

primary
    : primary '(' (expression (',' expression)*)? ')'                                  # invocation
    | primary '{' expression '}' '?'?                                                  # itemAccess
    | primary '[' fieldName ']' '?'?                                                   # fieldAccess
    | primary '[' '[' fieldName ']' (',' '[' fieldName ']')* ']' '?'?                  # projection
    | '[' fieldName ']' '?'?                                                           # implicitFieldAccess
    | '[' (field (',' field)*)? ']'                                                    # record
    | '{' (item (',' item)*)? '}'                                                      # list
    | '(' expression ')'                                                               # parenthesized
    | 'type' typeExpression                                                            # type
    | 'nullable' primary                                                               # nullableType
    | literal                                                                          # literalPrimary
    | '@'? name                                                                        # identifier
    | '...'                                                                            # notImplemented
    ;

field : fieldName '=' expression ;
item : expression ('..' expression)? ;
typeExpression : 'nullable'? (name primary? | primary) ;

name : IDENTIFIER | QUOTED_IDENTIFIER | HASH_IDENTIFIER ;
fieldName : QUOTED_IDENTIFIER | (IDENTIFIER | NUMBER | keyword)+ ;
keyword
    : 'and' | 'as' | 'each' | 'else' | 'error' | 'false' | 'if' | 'in' | 'is' | 'let' | 'meta' | 'not'
    | 'null' | 'nullable' | 'optional' | 'or' | 'otherwise' | 'then' | 'true' | 'try' | 'type'
    ;
literal : NUMBER | TEXT | 'true' | 'false' | 'null' ;

NUMBER : '0' [xX] [0-9a-fA-F]+ | [0-9]+ ('.' [0-9]+)? ([eE] [+-]? [0-9]+)? | '.' [0-9]+ ([eE] [+-]? [0-9]+)? ;
TEXT : '"' ( '""' | ~'"' )* '"' ;
QUOTED_IDENTIFIER : '#"' ( '""' | ~'"' )* '"' ;
HASH_IDENTIFIER : '#' [a-z]+ ;
IDENTIFIER : [\p{L}_] [\p{L}\p{Nd}_]* ( '.' [\p{L}_] [\p{L}\p{Nd}_]* )* ;

WS : [ \t\r\n\f\u00A0\uFEFF]+ -> skip ;
COMMENT : ( '//' ~[\r\n]* | '/*' .*? '*/' ) -> skip ;
UNKNOWN_CHAR : . ;
