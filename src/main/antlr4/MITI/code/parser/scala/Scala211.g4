/*
 * Scala grammar of the code analyzer: the definitions, statements and expressions of Spark
 * applications (imports, objects, classes, functions, values, calls, lambdas, blocks). Line breaks
 * are white space: statements end where an expression cannot go on.
 */
grammar Scala211;

compilationUnit : stat* EOF ;

stat
    : ';'
    | packageDecl
    | importDecl
    | templateDef
    | funDef
    | valDef
    | typeDef
    | expr
    ;

packageDecl : 'package' qualId ;
importDecl : 'import' importExpr (',' importExpr)* ;
importExpr : qualId ('.' ('_' | '{' importSelector (',' importSelector)* '}'))? ;
importSelector : (Id | '_') ('=>' (Id | '_'))? ;
qualId : Id ('.' Id)* ;

templateDef : modifier* 'case'? kind=('object' | 'class' | 'trait') Id typeParams? classParams* extendsClause? templateBody? ;
extendsClause : 'extends' type_ argumentExprs* ('with' type_)* ;
templateBody : '{' stat* '}' ;
classParams : '(' 'implicit'? (classParam (',' classParam)*)? ')' ;
classParam : modifier* ('val' | 'var')? Id ':' type_ ('=' expr)? ;
modifier : 'private' | 'protected' | 'override' | 'final' | 'implicit' | 'lazy' | 'abstract' | 'sealed' | annotation ;
annotation : '@' qualId argumentExprs? ;
typeDef : modifier* 'type' Id typeParams? '=' type_ ;

funDef : modifier* 'def' Id typeParams? paramClause* (':' type_)? ('=' expr | block)? ;
paramClause : '(' 'implicit'? (param (',' param)*)? ')' ;
param : Id ':' type_ '*'? ('=' expr)? ;
valDef : modifier* ('val' | 'var') pattern (',' pattern)* (':' type_)? '=' expr ;
pattern : Id | '_' | '(' pattern (',' pattern)* ')' ;

type_
    : simpleType ('=>' type_)?
    | '(' (type_ (',' type_)*)? ')' ('=>' type_)?
    ;
simpleType : qualId typeArgs? ('#' Id)? ;
typeArgs : '[' type_ (',' type_)* ']' ;
typeParams : '[' typeParam (',' typeParam)* ']' ;
typeParam : ('+' | '-')? (Id | '_') typeParams? (Op type_)* (':' type_)? ;

expr
    : lambdaParams '=>' expr                                                  # lambdaExpr
    | 'if' '(' expr ')' expr (';'? 'else' expr)?                               # ifExpr
    | 'while' '(' expr ')' expr                                               # whileExpr
    | 'for' ('(' enumerators ')' | '{' enumerators '}') 'yield'? expr           # forExpr
    | 'try' expr ('catch' '{' caseClause* '}')? ('finally' expr)?              # tryExpr
    | 'return' expr?                                                          # returnExpr
    | 'throw' expr                                                            # throwExpr
    | simpleExpr '=' expr                                                     # assignExpr
    | infixExpr ('match' '{' caseClause* '}')?                                 # infix
    ;

lambdaParams : Id | '_' | '(' (lambdaParam (',' lambdaParam)*)? ')' ;
lambdaParam : (Id | '_') (':' type_)? ;
enumerators : generator (';'? generator)* ;
generator : pattern '<-' expr | pattern '=' expr | 'if' expr ;
caseClause : 'case' (~'=>')+ '=>' blockStat* ;

infixExpr : prefixExpr (infixOp prefixExpr)* ;
infixOp : Op | '-' | '+' | '*' | '!' | '~' | '#' ;
prefixExpr : op=('-' | '+' | '!' | '~')? simpleExpr ;

simpleExpr
    : 'new' simpleType argumentExprs* templateBody?     # newExpr
    | primary selector*                                 # pathExpr
    ;
selector
    : '.' (Id | 'type')       # memberSelector
    | typeArgs                # typeSelector
    | argumentExprs           # callSelector
    | '_'                     # partialSelector
    ;
primary
    : literal                 # literalPrimary
    | Id                      # idPrimary
    | 'this'                  # thisPrimary
    | 'super'                 # superPrimary
    | '_'                     # placeholderPrimary
    | '(' (expr (',' expr)*)? ')'   # parenPrimary
    | block                   # blockPrimary
    ;
argumentExprs : '(' (expr (',' expr)*)? (':' '_' '*')? ')' | block ;
block : '{' (caseClause+ | blockStat*) '}' ;
blockStat : ';' | importDecl | funDef | valDef | templateDef | expr ;

literal
    : IntegerLiteral
    | FloatingPointLiteral
    | BooleanLiteral
    | CharacterLiteral
    | StringLiteral
    | SymbolLiteral
    | 'null'
    ;

BooleanLiteral : 'true' | 'false' ;
StringLiteral
    : [a-zA-Z$]? '"""' .*? '"""'
    | [a-zA-Z$]? '"' ( '\\' . | ~["\\\r\n] )* '"'
    ;
CharacterLiteral : '\'' ( '\\' . | ~['\\\r\n] ) '\'' ;
SymbolLiteral : '\'' [a-zA-Z_] [a-zA-Z0-9_]* ;
FloatingPointLiteral : [0-9]+ '.' [0-9]+ ([eE] [+-]? [0-9]+)? [fFdD]? | [0-9]+ [eE] [+-]? [0-9]+ [fFdD]? | [0-9]+ [fFdD] ;
IntegerLiteral : ( '0' [xX] [0-9a-fA-F]+ | [0-9]+ ) [lL]? ;
Id : [a-zA-Z_$] [a-zA-Z0-9_$]* ( '_' [!#%&*+\-/:<=>?@\\^|~]+ )? | '`' ~[`\r\n]+ '`' ;
Op : [!#%&*+\-/:<=>?@\\^|~]+ ;

WS : [ \t\r\n\f]+ -> skip ;
COMMENT : ( '//' ~[\r\n]* | '/*' .*? '*/' ) -> skip ;
UNKNOWN_CHAR : . ;
