/*
 * Walks a parse tree from the Scala 2.11 grammar bottom-up, each visit returning one Node or null.
 * Statement-level visits (the compilation unit, a template body, a block) collect their children's
 * results in a list and pass it to chain, which links them as siblings, so a null from any visit
 * just drops that statement. Expression visits build literals made of parts and operations, and
 * statement wraps a bare expression once it reaches statement position. The block and addBlock
 * helpers decide whether a braced body is spread into a compound and whether its last expression
 * becomes a RETURN. Every position is the pair of ANTLR character indices of the first and last
 * token.
 */
package MITI.code.parser.scala;

import MITI.code.astree.Node;
import MITI.code.astree.NodeCompound;
import MITI.code.astree.NodeLiteral;
import MITI.code.astree.NodeLiteralPart;
import MITI.code.astree.NodeLiteralType;
import MITI.code.astree.NodeOperation;
import MITI.code.astree.NodeOperator;
import MITI.code.astree.NodePosition;
import MITI.code.astree.NodeStatement;
import MITI.code.astree.NodeStatementTypes;

import java.util.ArrayList;
import java.util.List;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.Token;
import org.antlr.v4.runtime.tree.ParseTree;
import org.antlr.v4.runtime.tree.TerminalNode;

/**
 * Turns a Scala parse tree into the analyzer's nodes, as the Python front end does: objects,
 * classes and traits are CLASS_DEF, functions FUNCTION_DEF (their expression body a RETURN),
 * values assignments ("=") in EXPRESSION statements, imports IMPORT. A name path with calls is a
 * literal of names and operations; an infix operator is a call of the operator on its left operand,
 * as Scala defines it; $"name" and plain strings are string literals.
 */
public class Scala211VisitorImpl extends Scala211BaseVisitor<Node> {

    /**
     * Spans the first token's start to the last token's stop. When the rule has no stop token, the
     * start token is used instead. Math.max keeps the end from falling before the start: a start
     * at 10 with a stop token ending at 7 gives 10..10.
     */
    private static NodePosition position(ParserRuleContext ctx) {
        Token stop = ctx.getStop() != null ? ctx.getStop() : ctx.getStart();
        return new NodePosition(ctx.getStart().getStartIndex(), Math.max(ctx.getStart().getStartIndex(), stop.getStopIndex()));
    }

    /**
     * Uses the token's own start and stop character indices.
     */
    private static NodePosition position(Token token) {
        return new NodePosition(token.getStartIndex(), token.getStopIndex());
    }

    /**
     * Returns the first non-null node and hands each later non-null node to addSibling on it. An
     * empty or all-null list gives null. For example, [null, A, B] gives A with B added as its
     * sibling.
     */
    private static Node chain(List<Node> nodes) {
        Node first = null;
        for (Node node : nodes) {
            if (node == null)
                continue;
            if (first == null)
                first = node;
            else
                first.addSibling(node);
        }
        return first;
    }

    /**
     * Wraps one identifier part in a literal, both at the token. The text may differ from the
     * token's own text, as with "*" for "_" in imports.
     */
    private static NodeLiteral name(Token token, String text) {
        NodeLiteral literal = new NodeLiteral(position(token));
        literal.addChild(new NodeLiteralPart(NodeLiteralType.IDENTIFIER, text, position(token)));
        return literal;
    }

    /**
     * Null and existing statements pass through unchanged, so a CLASS_DEF, an if or a val is never
     * wrapped twice. Any other node becomes the only child of an EXPRESSION statement spanning
     * ctx.
     */
    private static NodeStatement statement(Node node, ParserRuleContext ctx) {
        if (node == null || node instanceof NodeStatement)
            return (NodeStatement) node;
        NodeStatement statement = new NodeStatement(NodeStatementTypes.EXPRESSION, position(ctx));
        statement.addChild(node);
        return statement;
    }

    @Override
    public Node visitCompilationUnit(Scala211Parser.CompilationUnitContext ctx) {
        List<Node> nodes = new ArrayList<>();
        // Each top-level stat is visited in order; chain drops those that yield null.
        for (Scala211Parser.StatContext stat : ctx.stat())
            nodes.add(visit(stat));
        return chain(nodes);
    }

    @Override
    public Node visitStat(Scala211Parser.StatContext ctx) {
        // Ifs and lambdas come back as statements and pass through statement; plain expressions
        // are wrapped.
        if (ctx.expr() != null)
            return statement(visit(ctx.expr()), ctx);
        // Definitions and imports are visited through their first child. Any other form of stat
        // yields null and is dropped by chain.
        if (ctx.importDecl() != null || ctx.templateDef() != null || ctx.funDef() != null || ctx.valDef() != null)
            return visit(ctx.getChild(0));
        return null;
    }

    @Override
    public Node visitBlockStat(Scala211Parser.BlockStatContext ctx) {
        if (ctx.expr() != null)
            return statement(visit(ctx.expr()), ctx);
        // Any other block statement is visited through its first child, unless that child is a
        // bare token; then null drops the statement.
        if (ctx.getChildCount() > 0 && !(ctx.getChild(0) instanceof TerminalNode))
            return visit(ctx.getChild(0));
        return null;
    }

    /**
     * Gives one identifier part per Id token, each at its own token: a.b.C gives parts a, b and C.
     */
    private static NodeLiteral qualId(Scala211Parser.QualIdContext ctx) {
        NodeLiteral literal = new NodeLiteral(position(ctx));
        for (TerminalNode id : ctx.Id())
            literal.addChild(new NodeLiteralPart(NodeLiteralType.IDENTIFIER, id.getText(), position(id.getSymbol())));
        return literal;
    }

    @Override
    public Node visitImportDecl(Scala211Parser.ImportDeclContext ctx) {
        List<Node> nodes = new ArrayList<>();
        // Each import expression becomes its own IMPORT statement. Its "import" compound holds the
        // path as its child and the imported names as its parameters.
        for (Scala211Parser.ImportExprContext item : ctx.importExpr()) {
            NodeStatement statement = new NodeStatement(NodeStatementTypes.IMPORT, position(item));
            NodeCompound compound = new NodeCompound("import", position(item));
            compound.addChild(qualId(item.qualId()));
            // With selectors, the path stays whole and each selector becomes a parameter. With no
            // selectors but more than one child, the import gets a single "*" parameter at its
            // last token. Otherwise the last path part is split off below.
            if (!item.importSelector().isEmpty()) {
                for (Scala211Parser.ImportSelectorContext selector : item.importSelector()) {
                    List<ParseTree> names = new ArrayList<>();
                    // Children other than "=>" are kept, so {A => B} gives the names A and B,
                    // while {A} gives just A.
                    for (int i = 0; i < selector.getChildCount(); i++)
                        if (!"=>".equals(selector.getChild(i).getText()))
                            names.add(selector.getChild(i));
                    String original = names.get(0).getText();
                    // The first name is the imported member, placed at the selector's first token.
                    // A "_" there becomes "*".
                    NodeLiteral item0 = name(selector.getStart(), "_".equals(original) ? "*" : original);
                    if (names.size() > 1) {
                        // A rename becomes AS of the original and new names. {A => B} gives AS(A,
                        // B); {A => _} gives AS(A, _), since the second name keeps its text.
                        NodeOperator as = new NodeOperator("AS", position(selector));
                        as.addChild(item0);
                        as.addChild(name(selector.getStop(), names.get(1).getText()));
                        compound.addParameter(as);
                    } else
                        compound.addParameter(item0);
                }
            } else if (item.getChildCount() > 1)
                compound.addParameter(name(item.getStop(), "*"));
            else {
                // "import a.b.C" imports C from a.b
                NodeLiteral module = qualId(item.qualId());
                // A one-part path such as "import C" keeps its path and gets no parameter.
                if (module.getChildCount() > 1) {
                    Node last = module.getChild(module.getChildCount() - 1);
                    module.removeChild(last);
                    // The first compound already holds the full path, so a fresh one is built.
                    // With the last part moved off, a.b.C gives path a.b with parameter C.
                    compound = new NodeCompound("import", position(item));
                    compound.addChild(module);
                    compound.addParameter(name(item.getStop(), ((NodeLiteralPart) last).getText()));
                }
            }
            // compound may have been replaced above, so the statement takes the latest one.
            statement.addChild(compound);
            nodes.add(statement);
        }
        // Several expressions in one clause, as in "import a.B, c.D", give two IMPORT siblings.
        return chain(nodes);
    }

    @Override
    public Node visitTemplateDef(Scala211Parser.TemplateDefContext ctx) {
        // Only the definition's Id and its body statements are carried over. The body becomes the
        // compound's child chain, and is added only when chain gives a node, so an empty body adds
        // no child.
        NodeStatement statement = new NodeStatement(NodeStatementTypes.CLASS_DEF, position(ctx));
        NodeCompound compound = new NodeCompound(ctx.Id().getText(), position(ctx));
        if (ctx.templateBody() != null) {
            List<Node> nodes = new ArrayList<>();
            for (Scala211Parser.StatContext stat : ctx.templateBody().stat())
                nodes.add(visit(stat));
            Node body = chain(nodes);
            if (body != null)
                compound.addChild(body);
        }
        statement.addChild(compound);
        return statement;
    }

    @Override
    public Node visitFunDef(Scala211Parser.FunDefContext ctx) {
        // Every parameter clause feeds one flat parameter list, so f(a: Int)(b: Int) has
        // parameters a and b.
        NodeStatement statement = new NodeStatement(NodeStatementTypes.FUNCTION_DEF, position(ctx));
        NodeCompound compound = new NodeCompound(ctx.Id().getText(), position(ctx));
        for (Scala211Parser.ParamClauseContext clause : ctx.paramClause())
            for (Scala211Parser.ParamContext param : clause.param()) {
                // Cuts the default's text off the end of the parameter's text, so the "*" check
                // sees only the name and type. getText joins tokens without spaces, so "xs:Int*"
                // gives the name "*xs". In "n:Int=a*b", cutting off "a*b" leaves "n:Int=", which
                // has no "*".
                String declared = param.getText().substring(0, param.getText().length() - (param.expr() != null ? param.expr().getText().length() : 0));
                Node node = name(param.Id().getSymbol(), (declared.contains("*") ? "*" : "") + param.Id().getText());
                // A default value makes the parameter "=" of the name and the visited default.
                if (param.expr() != null) {
                    NodeOperator assign = new NodeOperator("=", position(param));
                    assign.addChild(node);
                    assign.addChild(visit(param.expr()));
                    node = assign;
                }
                compound.addParameter(node);
            }
        // A block body is added without a result. An expression body that is a lone block has its
        // last expression made a RETURN: in def f = { g(); x }, x is returned. Any other
        // expression body becomes one RETURN, as with x + 1.
        if (ctx.block() != null)
            addBlock(compound, ctx.block(), false);
        else if (ctx.expr() != null) {
            Scala211Parser.ExprContext body = ctx.expr();
            Scala211Parser.BlockContext block = block(body);
            if (block != null)
                addBlock(compound, block, true);
            else {
                NodeStatement result = new NodeStatement(NodeStatementTypes.RETURN, position(body));
                result.addChild(visit(body));
                compound.addChild(result);
            }
        }
        statement.addChild(compound);
        return statement;
    }

    /**
     * The block an expression is made of alone, or null.
     */
    private static Scala211Parser.BlockContext block(Scala211Parser.ExprContext expr) {
        // Unwraps only this chain: an infix with one prefix and no case clauses, then a prefix
        // with no operator, then a path with no selectors, then a block primary. So { a } gives
        // the block, but { a }.size, -{ a } and { a } + 1 give null and are visited as values.
        if (expr instanceof Scala211Parser.InfixContext && ((Scala211Parser.InfixContext) expr).infixExpr().prefixExpr().size() == 1
                && ((Scala211Parser.InfixContext) expr).caseClause().isEmpty()) {
            Scala211Parser.PrefixExprContext prefix = ((Scala211Parser.InfixContext) expr).infixExpr().prefixExpr(0);
            if (prefix.op == null && prefix.simpleExpr() instanceof Scala211Parser.PathExprContext) {
                Scala211Parser.PathExprContext path = (Scala211Parser.PathExprContext) prefix.simpleExpr();
                if (path.selector().isEmpty() && path.primary() instanceof Scala211Parser.BlockPrimaryContext)
                    return ((Scala211Parser.BlockPrimaryContext) path.primary()).block();
            }
        }
        return null;
    }

    /**
     * Adds the statements of a block to a compound; the last one is its result when asked.
     */
    private void addBlock(NodeCompound compound, Scala211Parser.BlockContext block, boolean lastIsResult) {
        // Statements are visited in order and chained. Only when lastIsResult is set and the last
        // statement is an expression does it get special handling. Its value is wrapped in RETURN
        // unless it is already a statement, so a trailing if stays a COMPOUND and a trailing
        // return is not wrapped twice. An empty block adds nothing.
        List<Node> nodes = new ArrayList<>();
        List<Scala211Parser.BlockStatContext> stats = block.blockStat();
        for (int i = 0; i < stats.size(); i++) {
            Scala211Parser.BlockStatContext stat = stats.get(i);
            if (lastIsResult && i == stats.size() - 1 && stat.expr() != null) {
                Node value = visit(stat.expr());
                if (value instanceof NodeStatement)
                    nodes.add(value);
                else {
                    NodeStatement result = new NodeStatement(NodeStatementTypes.RETURN, position(stat));
                    result.addChild(value);
                    nodes.add(result);
                }
            } else
                nodes.add(visit(stat));
        }
        Node body = chain(nodes);
        if (body != null)
            compound.addChild(body);
    }

    @Override
    public Node visitValDef(Scala211Parser.ValDefContext ctx) {
        // Each pattern adds its leaf names in order, then the value is added last, so the right
        // side is always the final child: val a, b = x gives "=" of a, b and x.
        NodeOperator assign = new NodeOperator("=", position(ctx));
        for (Scala211Parser.PatternContext pattern : ctx.pattern())
            addPattern(assign, pattern);
        assign.addChild(visit(ctx.expr()));
        // Wrapping here lets a val reach a block or template chain as a statement.
        return statement(assign, ctx);
    }

    /**
     * Recurses into sub-patterns and adds only leaves. A leaf is named by its whole text, whatever
     * tokens it spans.
     */
    private void addPattern(NodeOperator assign, Scala211Parser.PatternContext pattern) {
        if (!pattern.pattern().isEmpty())
            for (Scala211Parser.PatternContext inner : pattern.pattern())
                addPattern(assign, inner);
        else
            assign.addChild(name(pattern.getStart(), pattern.getText()));
    }

    @Override
    public Node visitLambdaExpr(Scala211Parser.LambdaExprContext ctx) {
        // Parameters come from the lambdaParam children, using only each one's first token, so x:
        // Int gives x. When there are none and lambdaParams has a single child, as in x => x + 1,
        // that child's text is the parameter. The body is always one RETURN, even for a block,
        // which then visits to a "block" compound.
        NodeStatement statement = new NodeStatement(NodeStatementTypes.LAMBDA, position(ctx));
        NodeCompound compound = new NodeCompound("lambda", position(ctx));
        Scala211Parser.LambdaParamsContext params = ctx.lambdaParams();
        if (params.lambdaParam().isEmpty() && params.getChildCount() == 1)
            compound.addParameter(name(params.getStart(), params.getText()));
        for (Scala211Parser.LambdaParamContext param : params.lambdaParam())
            compound.addParameter(name(param.getStart(), param.getStart().getText()));
        NodeStatement body = new NodeStatement(NodeStatementTypes.RETURN, position(ctx.expr()));
        body.addChild(visit(ctx.expr()));
        compound.addChild(body);
        statement.addChild(compound);
        return statement;
    }

    /**
     * The condition is visited and kept apart from the body. A lone-block body is spread into the
     * compound without a result; any other body becomes one statement. For example, if (c) x gives
     * "if" with condition c and an EXPRESSION of x.
     */
    private NodeCompound branch(String name, Scala211Parser.ExprContext condition, Scala211Parser.ExprContext body, ParserRuleContext ctx) {
        NodeCompound compound = new NodeCompound(name, position(ctx));
        if (condition != null)
            compound.setCondition(visit(condition));
        Scala211Parser.BlockContext block = block(body);
        if (block != null)
            addBlock(compound, block, false);
        else
            compound.addChild(statement(visit(body), body));
        return compound;
    }

    @Override
    public Node visitIfExpr(Scala211Parser.IfExprContext ctx) {
        // Each branch is its own compound under one COMPOUND statement; the else branch appears
        // only when there is a third expression.
        NodeStatement statement = new NodeStatement(NodeStatementTypes.COMPOUND, position(ctx));
        statement.addChild(branch("if", ctx.expr(0), ctx.expr(1), ctx));
        if (ctx.expr().size() > 2)
            statement.addChild(branch("else", null, ctx.expr(2), ctx));
        return statement;
    }

    @Override
    public Node visitWhileExpr(Scala211Parser.WhileExprContext ctx) {
        NodeStatement statement = new NodeStatement(NodeStatementTypes.COMPOUND, position(ctx));
        // The first expression is the condition and the second the body.
        statement.addChild(branch("while", ctx.expr(0), ctx.expr(1), ctx));
        return statement;
    }

    @Override
    public Node visitForExpr(Scala211Parser.ForExprContext ctx) {
        NodeStatement statement = new NodeStatement(NodeStatementTypes.COMPOUND, position(ctx));
        // Only the first generator that has a pattern and "<-" as its second child sets the
        // condition, as "in"(pattern, source); the break skips the rest. for (x <- xs) f(x) gives
        // "for" with condition in(x, xs).
        NodeCompound compound = branch("for", null, ctx.expr(), ctx);
        for (Scala211Parser.GeneratorContext generator : ctx.enumerators().generator())
            if (generator.pattern() != null && generator.getChild(1).getText().equals("<-")) {
                NodeOperator in = new NodeOperator("in", position(generator));
                in.addChild(name(generator.pattern().getStart(), generator.pattern().getText()));
                in.addChild(visit(generator.expr()));
                compound.setCondition(in);
                break;
            }
        statement.addChild(compound);
        return statement;
    }

    @Override
    public Node visitTryExpr(Scala211Parser.TryExprContext ctx) {
        // The second expression, when present, becomes a finally branch.
        NodeStatement statement = new NodeStatement(NodeStatementTypes.COMPOUND, position(ctx));
        statement.addChild(branch("try", null, ctx.expr(0), ctx));
        if (ctx.expr().size() > 1)
            statement.addChild(branch("finally", null, ctx.expr(1), ctx));
        return statement;
    }

    @Override
    public Node visitReturnExpr(Scala211Parser.ReturnExprContext ctx) {
        // A bare return has no child.
        NodeStatement statement = new NodeStatement(NodeStatementTypes.RETURN, position(ctx));
        if (ctx.expr() != null)
            statement.addChild(visit(ctx.expr()));
        return statement;
    }

    @Override
    public Node visitThrowExpr(Scala211Parser.ThrowExprContext ctx) {
        // Gives no node. statement passes the null on, and chain skips it, so a throw in statement
        // position leaves nothing.
        return null;
    }

    @Override
    public Node visitAssignExpr(Scala211Parser.AssignExprContext ctx) {
        // Not wrapped here; visitStat or visitBlockStat turns it into an EXPRESSION statement.
        NodeOperator assign = new NodeOperator("=", position(ctx));
        assign.addChild(visit(ctx.simpleExpr()));
        assign.addChild(visit(ctx.expr()));
        return assign;
    }

    @Override
    public Node visitInfix(Scala211Parser.InfixContext ctx) {
        return visit(ctx.infixExpr());
    }

    /**
     * a op b is the call a.op(b), left to right.
     */
    @Override
    public Node visitInfixExpr(Scala211Parser.InfixExprContext ctx) {
        // Folds operators left to right with no precedence, each becoming an operation on the
        // result so far. a + b * c gives the literal [a, +(b), *(c)]. A literal result is extended
        // in place, so a.b + c gives [a, b, +(c)]. Any other result, such as -a, is wrapped as the
        // first child of a new literal.
        Node result = visit(ctx.prefixExpr(0));
        for (int i = 1; i < ctx.prefixExpr().size(); i++) {
            Scala211Parser.InfixOpContext op = ctx.infixOp(i - 1);
            // The operation spans the operator token; the operand is its single argument.
            NodeOperation call = new NodeOperation(position(op));
            call.addChild(new NodeLiteralPart(NodeLiteralType.IDENTIFIER, op.getText(), position(op)));
            call.addArgument(visit(ctx.prefixExpr(i)));
            NodeLiteral literal;
            if (result instanceof NodeLiteral)
                literal = (NodeLiteral) result;
            else {
                literal = new NodeLiteral(position(ctx));
                if (result != null)
                    literal.addChild(result);
            }
            literal.addChild(call);
            result = literal;
        }
        return result;
    }

    @Override
    public Node visitPrefixExpr(Scala211Parser.PrefixExprContext ctx) {
        // With a unary operator, the operand becomes the only child of an operator node named by
        // that operator's text.
        Node value = visit(ctx.simpleExpr());
        if (ctx.op == null)
            return value;
        NodeOperator operator = new NodeOperator(ctx.op.getText(), position(ctx));
        operator.addChild(value);
        return operator;
    }

    @Override
    public Node visitNewExpr(Scala211Parser.NewExprContext ctx) {
        // The type's last part becomes the called name and the earlier parts stay path parts, so
        // new a.b.C(x) gives [a, b, C(x)]. Every argument list feeds the same call, so new C(a)(b)
        // has arguments a and b.
        NodeOperation call = new NodeOperation(position(ctx));
        NodeLiteral type = qualId(ctx.simpleType().qualId());
        NodeLiteral literal = new NodeLiteral(position(ctx));
        List<Node> parts = new ArrayList<>(type.getChildren());
        for (int i = 0; i < parts.size() - 1; i++)
            literal.addChild(parts.get(i));
        call.addChild(parts.get(parts.size() - 1));
        for (Scala211Parser.ArgumentExprsContext args : ctx.argumentExprs())
            addArguments(call, args);
        literal.addChild(call);
        return literal;
    }

    private void addArguments(NodeOperation call, Scala211Parser.ArgumentExprsContext args) {
        // A block argument, as in f { ... }, is a single argument, visited into a "block"
        // compound.
        if (args.block() != null) {
            call.addArgument(visit(args.block()));
            return;
        }
        for (Scala211Parser.ExprContext arg : args.expr()) {
            // x = v here becomes AS(x, v) rather than "=", so it is not read as an assignment.
            if (arg instanceof Scala211Parser.AssignExprContext) {
                // a named argument
                NodeOperator keyword = new NodeOperator("AS", position(arg));
                keyword.addChild(visit(((Scala211Parser.AssignExprContext) arg).simpleExpr()));
                keyword.addChild(visit(((Scala211Parser.AssignExprContext) arg).expr()));
                call.addArgument(keyword);
            } else
                call.addArgument(visit(arg));
        }
    }

    /**
     * A name path: the primary, then a part per member or call; a call turns the name before it
     * into an operation, and a call of something else is "apply".
     */
    @Override
    public Node visitPathExpr(Scala211Parser.PathExprContext ctx) {
        // A primary with no selectors is returned as is, unless it is a single part. So a lone
        // name, number or string is always wrapped in a literal.
        Node primary = visit(ctx.primary());
        if (ctx.selector().isEmpty() && !(primary instanceof NodeLiteralPart))
            return primary;
        List<Node> parts = new ArrayList<>();
        // A null primary is left out, so the literal holds only the selectors' parts.
        if (primary != null)
            parts.add(primary);
        for (Scala211Parser.SelectorContext selector : ctx.selector()) {
            if (selector instanceof Scala211Parser.MemberSelectorContext) {
                // The member name is the selector's last token: .b gives b.
                Token name = selector.getStop();
                parts.add(new NodeLiteralPart(NodeLiteralType.IDENTIFIER, name.getText(), position(name)));
            } else if (selector instanceof Scala211Parser.CallSelectorContext) {
                Node last = parts.isEmpty() ? null : parts.get(parts.size() - 1);
                NodeOperation call;
                // A call after an identifier part absorbs it: a.f(x) gives [a, f(x)], with the
                // operation spanning from f to the closing token. After anything else, such as
                // f(x)(y) or "s"(0), the call is "apply": [f(x), apply(y)].
                if (last instanceof NodeLiteralPart && ((NodeLiteralPart) last).getType() == NodeLiteralType.IDENTIFIER) {
                    parts.remove(parts.size() - 1);
                    call = new NodeOperation(new NodePosition(last.getStartIndex(), selector.getStop().getStopIndex()));
                    call.addChild(last);
                } else {
                    call = new NodeOperation(position(selector));
                    call.addChild(new NodeLiteralPart(NodeLiteralType.IDENTIFIER, "apply", position(selector)));
                }
                addArguments(call, ((Scala211Parser.CallSelectorContext) selector).argumentExprs());
                parts.add(call);
            }
        }
        NodeLiteral literal = new NodeLiteral(position(ctx));
        for (Node part : parts)
            literal.addChild(part);
        return literal;
    }

    @Override
    public Node visitLiteralPrimary(Scala211Parser.LiteralPrimaryContext ctx) {
        Scala211Parser.LiteralContext literal = ctx.literal();
        // The type follows the lexer token. Strings lose their quotes, and any other literal token
        // is UNKNOWN with its raw text.
        if (literal.StringLiteral() != null)
            return new NodeLiteralPart(NodeLiteralType.STRING, unquote(literal.getText()), position(ctx));
        if (literal.BooleanLiteral() != null)
            return new NodeLiteralPart(NodeLiteralType.BOOLEAN, literal.getText(), position(ctx));
        if (literal.IntegerLiteral() != null || literal.FloatingPointLiteral() != null)
            return new NodeLiteralPart(NodeLiteralType.NUMBER, literal.getText(), position(ctx));
        return new NodeLiteralPart(NodeLiteralType.UNKNOWN, literal.getText(), position(ctx));
    }

    /**
     * Starts at the first double quote, so an interpolator prefix is dropped. Triple quotes lose
     * three characters per side and others one: s"hi" gives hi and """a""" gives a. Text shorter
     * than two delimiters gives "".
     */
    static String unquote(String text) {
        int start = text.indexOf('"');
        String quoted = text.substring(start);
        int quote = quoted.startsWith("\"\"\"") ? 3 : 1;
        if (quoted.length() < 2 * quote)
            return "";
        return quoted.substring(quote, quoted.length() - quote);
    }

    @Override
    public Node visitIdPrimary(Scala211Parser.IdPrimaryContext ctx) {
        // The identifier keeps its full text as one part.
        return new NodeLiteralPart(NodeLiteralType.IDENTIFIER, ctx.getText(), position(ctx));
    }

    @Override
    public Node visitThisPrimary(Scala211Parser.ThisPrimaryContext ctx) {
        // this, super and _ are identifier parts, so they can head a path and absorb a following
        // call like other names.
        return new NodeLiteralPart(NodeLiteralType.IDENTIFIER, "this", position(ctx));
    }

    @Override
    public Node visitSuperPrimary(Scala211Parser.SuperPrimaryContext ctx) {
        return new NodeLiteralPart(NodeLiteralType.IDENTIFIER, "super", position(ctx));
    }

    @Override
    public Node visitPlaceholderPrimary(Scala211Parser.PlaceholderPrimaryContext ctx) {
        return new NodeLiteralPart(NodeLiteralType.IDENTIFIER, "_", position(ctx));
    }

    @Override
    public Node visitParenPrimary(Scala211Parser.ParenPrimaryContext ctx) {
        // One expression drops the parentheses entirely. Any other count becomes a call of "Tuple"
        // plus the count, wrapped in a literal: (a, b) gives [Tuple2(a, b)] and () gives
        // [Tuple0()].
        if (ctx.expr().size() == 1)
            return visit(ctx.expr(0));
        NodeOperation tuple = new NodeOperation(position(ctx));
        tuple.addChild(new NodeLiteralPart(NodeLiteralType.IDENTIFIER, "Tuple" + ctx.expr().size(), position(ctx)));
        for (Scala211Parser.ExprContext expr : ctx.expr())
            tuple.addArgument(visit(expr));
        NodeLiteral literal = new NodeLiteral(position(ctx));
        literal.addChild(tuple);
        return literal;
    }

    @Override
    public Node visitBlockPrimary(Scala211Parser.BlockPrimaryContext ctx) {
        // Reached only for blocks that block() did not unwrap, such as { a }.size.
        return visit(ctx.block());
    }

    /**
     * A block used as a value: a compound whose last expression is its result.
     */
    @Override
    public Node visitBlock(Scala211Parser.BlockContext ctx) {
        // The compound has no condition, and an empty block gives a compound with no children.
        NodeCompound compound = new NodeCompound("block", position(ctx));
        addBlock(compound, ctx, true);
        return compound;
    }
}
