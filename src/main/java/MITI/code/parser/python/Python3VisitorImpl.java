/*
 * Builds the analyzer's node tree from an ANTLR Python 3 parse tree by overriding the generated
 * visitor. Each visit returns one node or, for a run of statements, the first node with the rest
 * chained to it as siblings through chain. Compound statements become a COMPOUND statement holding
 * one named compound per branch, which carries its condition and its chained body. Expressions
 * fold left into operators, and visitAtom_expr folds name paths into literals. The inClass flag is
 * the only state: it is set while a class body is visited and cleared inside function bodies, and
 * visitFuncdef reads it to decide whether to drop a leading self or cls.
 */
package MITI.code.parser.python;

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
 * Turns a Python parse tree into the analyzer's nodes. The result of a file is its first
 * statement, the others chained as its siblings. Statements: imports (IMPORT), definitions
 * (FUNCTION_DEF, CLASS_DEF, LAMBDA), returns (RETURN), blocks (COMPOUND with one named compound
 * per branch) and expressions (EXPRESSION). A name path with calls and subscripts is a literal whose
 * parts are names and operations; assignments, operators, lists, tuples and dictionaries are
 * operators ("=", "+", "[]", "()", "{}"); a keyword argument is an "AS" operator.
 */
public class Python3VisitorImpl extends Python3BaseVisitor<Node> {

    /**
     * True only while the statements directly in a class body are visited. visitClassdef sets it
     * and visitFuncdef clears it for its own body, and each restores the outer value afterwards,
     * so a class nested in a method counts again.
     */
    private boolean inClass = false;

    private static NodePosition position(ParserRuleContext ctx) {
        // When the rule has no stop token, the span ends at the end of its start token.
        Token stop = ctx.getStop() != null ? ctx.getStop() : ctx.getStart();
        return new NodePosition(ctx.getStart().getStartIndex(), stop.getStopIndex());
    }

    private static NodePosition position(Token token) {
        return new NodePosition(token.getStartIndex(), token.getStopIndex());
    }

    /**
     * Nulls from statements that map to nothing are skipped. The first non-null node is returned
     * with the others added as its siblings, so an all-null or empty list gives null.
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
     * A single identifier wrapped in a literal, as used for import aliases, parameter names and
     * keyword names.
     */
    private static NodeLiteral name(Token token) {
        NodeLiteral literal = new NodeLiteral(position(token));
        literal.addChild(new NodeLiteralPart(NodeLiteralType.IDENTIFIER, token.getText(), position(token)));
        return literal;
    }

    /**
     * Wraps a bare expression in an EXPRESSION statement so it can stand in a statement chain. A
     * node that is already a statement, such as the RETURN a yield gives, passes through, and null
     * stays null.
     */
    private static NodeStatement expression(Node node, ParserRuleContext ctx) {
        if (node == null)
            return null;
        if (node instanceof NodeStatement)
            return (NodeStatement) node;
        NodeStatement statement = new NodeStatement(NodeStatementTypes.EXPRESSION, position(ctx));
        statement.addChild(node);
        return statement;
    }

    @Override
    public Node visitFile_input(Python3Parser.File_inputContext ctx) {
        List<Node> nodes = new ArrayList<>();
        for (Python3Parser.StmtContext stmt : ctx.stmt())
            nodes.add(visit(stmt));
        return chain(nodes);
    }

    @Override
    public Node visitStmt(Python3Parser.StmtContext ctx) {
        return ctx.simple_stmt() != null ? visit(ctx.simple_stmt()) : visit(ctx.compound_stmt());
    }

    @Override
    public Node visitSimple_stmt(Python3Parser.Simple_stmtContext ctx) {
        // a; b on one line gives both statements, chained.
        List<Node> nodes = new ArrayList<>();
        for (Python3Parser.Small_stmtContext small : ctx.small_stmt())
            nodes.add(visit(small));
        return chain(nodes);
    }

    @Override
    public Node visitSmall_stmt(Python3Parser.Small_stmtContext ctx) {
        // Only expression, return, import, yield and assert statements give nodes; anything else
        // gives null and is dropped by chain.
        if (ctx.expr_stmt() != null)
            return expression(visit(ctx.expr_stmt()), ctx);
        if (ctx.return_stmt() != null)
            return visit(ctx.return_stmt());
        if (ctx.import_stmt() != null)
            return visit(ctx.import_stmt());
        if (ctx.yield_expr() != null)
            return expression(visit(ctx.yield_expr()), ctx);
        // For assert only the first test, the condition, is kept.
        if (ctx.getStart().getText().equals("assert"))
            return expression(visit(ctx.test(0)), ctx);
        return null;
    }

    @Override
    public Node visitAnnotatedAssignment(Python3Parser.AnnotatedAssignmentContext ctx) {
        // An annotation with no value, as in x: int, assigns nothing and gives null. With a value,
        // test(0) is the annotation and test(1) is the assigned value.
        if (ctx.test().size() < 2)
            return null;
        NodeOperator assign = new NodeOperator("=", position(ctx));
        assign.addChild(visit(ctx.testlist_star_expr()));
        assign.addChild(visit(ctx.test(1)));
        return assign;
    }

    @Override
    public Node visitAugmentedAssignment(Python3Parser.AugmentedAssignmentContext ctx) {
        String op = ctx.augassign().op.getText();
        // The operator is the augmented one without its trailing '=': x += 1 becomes x = (x + 1).
        // The target is visited twice, so the assignment and the operator each hold their own
        // node.
        NodeOperator operator = new NodeOperator(op.substring(0, op.length() - 1), position(ctx));
        operator.addChild(visit(ctx.testlist_star_expr()));
        operator.addChild(visit(ctx.testlist()));
        NodeOperator assign = new NodeOperator("=", position(ctx));
        assign.addChild(visit(ctx.testlist_star_expr()));
        assign.addChild(operator);
        return assign;
    }

    @Override
    public Node visitAssignment(Python3Parser.AssignmentContext ctx) {
        // The = terminals are dropped, and a lone part is a plain expression rather than an
        // assignment.
        List<ParseTree> parts = new ArrayList<>();
        for (int i = 0; i < ctx.getChildCount(); i++)
            if (!(ctx.getChild(i) instanceof TerminalNode))
                parts.add(ctx.getChild(i));
        if (parts.size() == 1)
            return visit(parts.get(0));
        NodeOperator assign = new NodeOperator("=", position(ctx));
        // In a = b = c the operator's children are a, b and c, with the last part as the value.
        // The value part is visited whole, so x = 1, 2 assigns a tuple operator.
        for (int i = 0; i < parts.size(); i++) {
            // the targets of "a, b = x" are each an assignee
            if (i < parts.size() - 1 && parts.get(i) instanceof Python3Parser.Testlist_star_exprContext) {
                Python3Parser.Testlist_star_exprContext targets = (Python3Parser.Testlist_star_exprContext) parts.get(i);
                for (int j = 0; j < targets.getChildCount(); j++)
                    if (!(targets.getChild(j) instanceof TerminalNode))
                        assign.addChild(visit(targets.getChild(j)));
            } else
                assign.addChild(visit(parts.get(i)));
        }
        return assign;
    }

    @Override
    public Node visitReturn_stmt(Python3Parser.Return_stmtContext ctx) {
        NodeStatement statement = new NodeStatement(NodeStatementTypes.RETURN, position(ctx));
        // Each returned value is a separate child: return a, b gives two children, and a bare
        // return gives none.
        if (ctx.testlist() != null)
            for (Python3Parser.TestContext test : ctx.testlist().test())
                statement.addChild(visit(test));
        return statement;
    }

    /**
     * Each dotted component becomes its own identifier part: os.path gives the parts os and path.
     */
    private static NodeLiteral dottedName(Python3Parser.Dotted_nameContext ctx) {
        NodeLiteral literal = new NodeLiteral(position(ctx));
        for (TerminalNode name : ctx.NAME())
            literal.addChild(new NodeLiteralPart(NodeLiteralType.IDENTIFIER, name.getText(), position(name.getSymbol())));
        return literal;
    }

    @Override
    public Node visitImportName(Python3Parser.ImportNameContext ctx) {
        List<Node> nodes = new ArrayList<>();
        // import a, b as c gives one IMPORT statement per module, chained. An alias wraps the
        // module in an AS operator, with the module first and the alias second.
        for (Python3Parser.Dotted_as_nameContext item : ctx.dotted_as_name()) {
            NodeStatement statement = new NodeStatement(NodeStatementTypes.IMPORT, position(ctx));
            NodeCompound compound = new NodeCompound("import", position(item));
            Node module = dottedName(item.dotted_name());
            if (item.NAME() != null) {
                NodeOperator as = new NodeOperator("AS", position(item));
                as.addChild(module);
                as.addChild(name(item.NAME().getSymbol()));
                module = as;
            }
            compound.addChild(module);
            statement.addChild(compound);
            nodes.add(statement);
        }
        return chain(nodes);
    }

    @Override
    public Node visitImportFrom(Python3Parser.ImportFromContext ctx) {
        // A relative import written with dots only, as in from . import x, has no module name and
        // gives null.
        if (ctx.dotted_name() == null)
            return null;
        NodeStatement statement = new NodeStatement(NodeStatementTypes.IMPORT, position(ctx));
        NodeCompound compound = new NodeCompound("import", position(ctx));
        // The module is the compound's child and the imported names are its parameters; an alias
        // gives AS(name, alias).
        compound.addChild(dottedName(ctx.dotted_name()));
        if (ctx.import_as_names() != null) {
            for (Python3Parser.Import_as_nameContext item : ctx.import_as_names().import_as_name()) {
                if (item.NAME().size() > 1) {
                    NodeOperator as = new NodeOperator("AS", position(item));
                    as.addChild(name(item.NAME(0).getSymbol()));
                    as.addChild(name(item.NAME(1).getSymbol()));
                    compound.addParameter(as);
                } else
                    compound.addParameter(name(item.NAME(0).getSymbol()));
            }
        } else {
            // With no name list the import is from m import *, and a single identifier part "*"
            // stands for all names.
            NodeLiteral all = new NodeLiteral(position(ctx));
            all.addChild(new NodeLiteralPart(NodeLiteralType.IDENTIFIER, "*", position(ctx)));
            compound.addParameter(all);
        }
        statement.addChild(compound);
        return statement;
    }

    @Override
    public Node visitCompound_stmt(Python3Parser.Compound_stmtContext ctx) {
        // The first child is the specific compound statement, which the visitor dispatches to its
        // own visit method.
        return visit(ctx.getChild(0));
    }

    private void addSuite(NodeCompound compound, Python3Parser.SuiteContext suite) {
        List<Node> nodes = new ArrayList<>();
        // A one-line body such as if x: y is a simple_stmt; otherwise the indented statements are
        // chained. An empty result adds no child.
        if (suite.simple_stmt() != null)
            nodes.add(visit(suite.simple_stmt()));
        for (Python3Parser.StmtContext stmt : suite.stmt())
            nodes.add(visit(stmt));
        Node body = chain(nodes);
        if (body != null)
            compound.addChild(body);
    }

    private NodeCompound branch(String name, Python3Parser.TestContext condition, Python3Parser.SuiteContext suite, ParserRuleContext ctx) {
        // Every branch gets the position of the whole statement, not of its own clause.
        NodeCompound compound = new NodeCompound(name, position(ctx));
        if (condition != null)
            compound.setCondition(visit(condition));
        addSuite(compound, suite);
        return compound;
    }

    @Override
    public Node visitIf_stmt(Python3Parser.If_stmtContext ctx) {
        NodeStatement statement = new NodeStatement(NodeStatementTypes.COMPOUND, position(ctx));
        List<Python3Parser.TestContext> tests = ctx.test();
        List<Python3Parser.SuiteContext> suites = ctx.suite();
        // Suites pair with tests by index, and a suite past the last test is the else: if a / elif
        // b / else gives the branches if(a), elif(b) and else.
        for (int i = 0; i < suites.size(); i++) {
            if (i < tests.size())
                statement.addChild(branch(i == 0 ? "if" : "elif", tests.get(i), suites.get(i), ctx));
            else
                statement.addChild(branch("else", null, suites.get(i), ctx));
        }
        return statement;
    }

    @Override
    public Node visitWhile_stmt(Python3Parser.While_stmtContext ctx) {
        NodeStatement statement = new NodeStatement(NodeStatementTypes.COMPOUND, position(ctx));
        statement.addChild(branch("while", ctx.test(), ctx.suite(0), ctx));
        if (ctx.suite().size() > 1)
            statement.addChild(branch("else", null, ctx.suite(1), ctx));
        return statement;
    }

    @Override
    public Node visitFor_stmt(Python3Parser.For_stmtContext ctx) {
        NodeStatement statement = new NodeStatement(NodeStatementTypes.COMPOUND, position(ctx));
        NodeCompound compound = new NodeCompound("for", position(ctx));
        // The loop header becomes an in operator, target first and iterable second, held as the
        // for branch's condition; PythonInterpreter binds the target to the iterable's first item.
        NodeOperator in = new NodeOperator("in", position(ctx));
        in.addChild(visit(ctx.exprlist()));
        in.addChild(visit(ctx.testlist()));
        compound.setCondition(in);
        addSuite(compound, ctx.suite(0));
        statement.addChild(compound);
        if (ctx.suite().size() > 1)
            statement.addChild(branch("else", null, ctx.suite(1), ctx));
        return statement;
    }

    @Override
    public Node visitTry_stmt(Python3Parser.Try_stmtContext ctx) {
        NodeStatement statement = new NodeStatement(NodeStatementTypes.COMPOUND, position(ctx));
        List<Python3Parser.SuiteContext> suites = ctx.suite();
        statement.addChild(branch("try", null, suites.get(0), ctx));
        // finally is found by its keyword three children from the end (the keyword, its colon and
        // its suite); that suite is the last one.
        boolean hasFinally = ctx.getChildCount() >= 3 && ctx.getChild(ctx.getChildCount() - 3).getText().equals("finally");
        // Suites after the first are except while their index is within the number of except
        // clauses. After that comes else, except that a last suite preceded by finally is named
        // finally. So try/except/else/finally gives try, except, else and finally.
        for (int i = 1; i < suites.size(); i++)
            statement.addChild(branch(i <= ctx.except_clause().size() ? "except"
                    : hasFinally && i == suites.size() - 1 ? "finally" : "else", null, suites.get(i), ctx));
        return statement;
    }

    @Override
    public Node visitWith_stmt(Python3Parser.With_stmtContext ctx) {
        NodeStatement statement = new NodeStatement(NodeStatementTypes.COMPOUND, position(ctx));
        NodeCompound compound = new NodeCompound("with", position(ctx));
        for (Python3Parser.With_itemContext item : ctx.with_item()) {
            Node value = visit(item.test());
            // with open(f) as h becomes the expression statement h = open(f) inside the with
            // compound, ahead of the body. Without as, the item's value stands alone.
            if (item.expr() != null) {
                NodeOperator assign = new NodeOperator("=", position(item));
                assign.addChild(visit(item.expr()));
                assign.addChild(value);
                value = assign;
            }
            compound.addChild(expression(value, item));
        }
        addSuite(compound, ctx.suite());
        statement.addChild(compound);
        return statement;
    }

    @Override
    public Node visitDecorated(Python3Parser.DecoratedContext ctx) {
        // Decorators are dropped; only the decorated function or class is kept.
        return ctx.funcdef() != null ? visit(ctx.funcdef()) : visit(ctx.classdef());
    }

    @Override
    public Node visitFuncdef(Python3Parser.FuncdefContext ctx) {
        NodeStatement statement = new NodeStatement(NodeStatementTypes.FUNCTION_DEF, position(ctx));
        NodeCompound compound = new NodeCompound(ctx.NAME().getText(), position(ctx));
        if (ctx.typedargslist() != null) {
            // Each parameter becomes an identifier, a star operator holding it for *args or
            // **kwargs, or an = operator holding it and its default.
            List<Python3Parser.TfpdefContext> params = ctx.typedargslist().tfpdef();
            for (int i = 0; i < params.size(); i++) {
                Python3Parser.TfpdefContext param = params.get(i);
                // the receiver of a method is not an argument of its calls
                if (i == 0 && inClass && param.NAME() != null && param.star == null
                        && (param.NAME().getText().equals("self") || param.NAME().getText().equals("cls")))
                    continue;
                // A default is taken only when the parameter text contains '=', and it is then the
                // last test, after any annotation: x: int = 0 gives x = 0.
                Node node = parameter(param.NAME(), param.star, param.getChildCount() > 0 && param.test().size() > 0
                        && param.getText().contains("=") ? param.test(param.test().size() - 1) : null, param);
                if (node != null)
                    compound.addParameter(node);
            }
        }
        // inClass is cleared for the body so functions nested in this one keep a first parameter
        // named self; the outer value is restored afterwards.
        boolean outer = inClass;
        inClass = false;
        addSuite(compound, ctx.suite());
        inClass = outer;
        statement.addChild(compound);
        return statement;
    }

    private Node parameter(TerminalNode name, Token star, Python3Parser.TestContext defaultValue, ParserRuleContext ctx) {
        // A parameter with no name gives null and is left out by the callers.
        if (name == null)
            return null;
        Node node = name(name.getSymbol());
        // A star is checked first: *args gives a * operator holding args.
        if (star != null) {
            NodeOperator operator = new NodeOperator(star.getText(), position(ctx));
            operator.addChild(node);
            return operator;
        }
        if (defaultValue != null) {
            NodeOperator operator = new NodeOperator("=", position(ctx));
            operator.addChild(node);
            operator.addChild(visit(defaultValue));
            return operator;
        }
        return node;
    }

    @Override
    public Node visitClassdef(Python3Parser.ClassdefContext ctx) {
        NodeStatement statement = new NodeStatement(NodeStatementTypes.CLASS_DEF, position(ctx));
        NodeCompound compound = new NodeCompound(ctx.NAME().getText(), position(ctx));
        boolean outer = inClass;
        // inClass is set for the class body so its methods drop the receiver, and restored
        // afterwards for the enclosing code.
        inClass = true;
        addSuite(compound, ctx.suite());
        inClass = outer;
        statement.addChild(compound);
        return statement;
    }

    @Override
    public Node visitTest(Python3Parser.TestContext ctx) {
        if (ctx.lambdef() != null)
            return visit(ctx.lambdef());
        Node value = visit(ctx.or_test(0));
        // a if c else b becomes an if operator with children a, c and b, in that order.
        if (ctx.or_test().size() == 1)
            return value;
        NodeOperator conditional = new NodeOperator("if", position(ctx));
        conditional.addChild(value);
        conditional.addChild(visit(ctx.or_test(1)));
        conditional.addChild(visit(ctx.test()));
        return conditional;
    }

    @Override
    public Node visitLambdef(Python3Parser.LambdefContext ctx) {
        // A lambda is a statement like a function definition: its compound is named lambda and its
        // expression body is wrapped in a RETURN. Here any test of a parameter is taken as its
        // default.
        NodeStatement statement = new NodeStatement(NodeStatementTypes.LAMBDA, position(ctx));
        NodeCompound compound = new NodeCompound("lambda", position(ctx));
        if (ctx.varargslist() != null)
            for (Python3Parser.VfpdefContext param : ctx.varargslist().vfpdef()) {
                Node node = parameter(param.NAME(), param.star, param.test(), param);
                if (node != null)
                    compound.addParameter(node);
            }
        NodeStatement body = new NodeStatement(NodeStatementTypes.RETURN, position(ctx.test()));
        body.addChild(visit(ctx.test()));
        compound.addChild(body);
        statement.addChild(compound);
        return statement;
    }

    /**
     * Folds a chain to the left: a or b or c becomes or(or(a, b), c), and a single operand is
     * returned unwrapped.
     */
    private Node operators(String operator, List<? extends ParserRuleContext> operands, ParserRuleContext ctx) {
        Node result = visit(operands.get(0));
        for (int i = 1; i < operands.size(); i++) {
            NodeOperator node = new NodeOperator(operator, position(ctx));
            node.addChild(result);
            node.addChild(visit(operands.get(i)));
            result = node;
        }
        return result;
    }

    @Override
    public Node visitOr_test(Python3Parser.Or_testContext ctx) {
        return operators("or", ctx.and_test(), ctx);
    }

    @Override
    public Node visitAnd_test(Python3Parser.And_testContext ctx) {
        return operators("and", ctx.not_test(), ctx);
    }

    @Override
    public Node visitNot_test(Python3Parser.Not_testContext ctx) {
        if (ctx.comparison() != null)
            return visit(ctx.comparison());
        NodeOperator not = new NodeOperator("not", position(ctx));
        not.addChild(visit(ctx.not_test()));
        return not;
    }

    /**
     * Chained comparisons fold left too, and multi-word operators are joined with one space: a not
     * in b gives the operator "not in", and a < b < c gives <(<(a, b), c).
     */
    @Override
    public Node visitComparison(Python3Parser.ComparisonContext ctx) {
        Node result = visit(ctx.expr(0));
        for (int i = 1; i < ctx.expr().size(); i++) {
            Python3Parser.Comp_opContext op = ctx.comp_op(i - 1);
            StringBuilder text = new StringBuilder();
            for (int j = 0; j < op.getChildCount(); j++)
                text.append(j > 0 ? " " : "").append(op.getChild(j).getText());
            NodeOperator node = new NodeOperator(text.toString(), position(ctx));
            node.addChild(result);
            node.addChild(visit(ctx.expr(i)));
            result = node;
        }
        return result;
    }

    @Override
    public Node visitStar_expr(Python3Parser.Star_exprContext ctx) {
        NodeOperator star = new NodeOperator("*", position(ctx));
        star.addChild(visit(ctx.expr()));
        return star;
    }

    @Override
    public Node visitPrimaryExpr(Python3Parser.PrimaryExprContext ctx) {
        return visit(ctx.atom_expr());
    }

    @Override
    public Node visitBinaryExpr(Python3Parser.BinaryExprContext ctx) {
        NodeOperator node = new NodeOperator(ctx.op.getText(), position(ctx));
        node.addChild(visit(ctx.expr(0)));
        node.addChild(visit(ctx.expr(1)));
        return node;
    }

    @Override
    public Node visitUnaryExpr(Python3Parser.UnaryExprContext ctx) {
        NodeOperator node = new NodeOperator(ctx.op.getText(), position(ctx));
        node.addChild(visit(ctx.expr()));
        return node;
    }

    /**
     * A name path: the atom, then one part per member, call or subscript. A call turns the name
     * before it into an operation holding the arguments.
     */
    @Override
    public Node visitAtom_expr(Python3Parser.Atom_exprContext ctx) {
        Node atom = visit(ctx.atom());
        // An atom with no trailers is returned as it is only when it is not a part. A lone name,
        // number or string part is still wrapped in a literal, so it reaches the analyzer as a
        // literal; operator atoms such as lists pass through.
        if (ctx.trailer().isEmpty() && !(atom instanceof NodeLiteralPart))
            return atom;
        List<Node> parts = new ArrayList<>();
        if (atom != null)
            parts.add(atom);
        for (Python3Parser.TrailerContext trailer : ctx.trailer()) {
            if (trailer instanceof Python3Parser.MemberTrailerContext) {
                TerminalNode name = ((Python3Parser.MemberTrailerContext) trailer).NAME();
                parts.add(new NodeLiteralPart(NodeLiteralType.IDENTIFIER, name.getText(), position(name.getSymbol())));
            } else if (trailer instanceof Python3Parser.CallTrailerContext) {
                Node last = parts.isEmpty() ? null : parts.get(parts.size() - 1);
                NodeOperation call;
                // A call right after an identifier takes that name as the operation's first child,
                // so a.b(x) gives the part a and an operation of b with argument x. After anything
                // else, such as another call or a subscript, the operation is named __call__, so
                // f()() gives f(...) followed by __call__(...).
                if (last instanceof NodeLiteralPart && ((NodeLiteralPart) last).getType() == NodeLiteralType.IDENTIFIER) {
                    parts.remove(parts.size() - 1);
                    // The call's span runs from the start of the name to the closing parenthesis.
                    call = new NodeOperation(new NodePosition(last.getStartIndex(), trailer.getStop().getStopIndex()));
                    call.addChild(last);
                } else {
                    call = new NodeOperation(position(trailer));
                    call.addChild(new NodeLiteralPart(NodeLiteralType.IDENTIFIER, "__call__", position(trailer)));
                }
                Python3Parser.ArglistContext args = ((Python3Parser.CallTrailerContext) trailer).arglist();
                if (args != null)
                    for (Python3Parser.ArgumentContext arg : args.argument())
                        call.addArgument(visit(arg));
                parts.add(call);
            } else {
                NodeOperation item = new NodeOperation(position(trailer));
                item.addChild(new NodeLiteralPart(NodeLiteralType.IDENTIFIER, "__getitem__", position(trailer)));
                // Only plain single-expression subscripts become arguments; a slice such as a[1:2]
                // adds none, giving __getitem__ with no arguments.
                for (Python3Parser.SubscriptContext subscript : ((Python3Parser.SubscriptTrailerContext) trailer).subscriptlist().subscript())
                    if (subscript.test().size() == 1 && subscript.getChildCount() == 1)
                        item.addArgument(visit(subscript.test(0)));
                parts.add(item);
            }
        }
        NodeLiteral literal = new NodeLiteral(position(ctx));
        for (Node part : parts)
            literal.addChild(part);
        return literal;
    }

    @Override
    public Node visitArgument(Python3Parser.ArgumentContext ctx) {
        // f(k=v) becomes AS(k, v), and *a or **k becomes a star operator holding the value.
        if (ctx.NAME() != null) {
            NodeOperator keyword = new NodeOperator("AS", position(ctx));
            keyword.addChild(name(ctx.NAME().getSymbol()));
            keyword.addChild(visit(ctx.test()));
            return keyword;
        }
        if (ctx.star != null) {
            NodeOperator star = new NodeOperator(ctx.star.getText(), position(ctx));
            star.addChild(visit(ctx.test()));
            return star;
        }
        return visit(ctx.test());
    }

    @Override
    public Node visitParenAtom(Python3Parser.ParenAtomContext ctx) {
        if (ctx.yield_expr() != null)
            return visit(ctx.yield_expr());
        // Empty parentheses give an empty tuple operator.
        if (ctx.testlist_comp() == null)
            return new NodeOperator("()", position(ctx));
        Python3Parser.Testlist_compContext items = ctx.testlist_comp();
        // a parenthesized expression is the expression itself
        if (items.comp_for() == null && items.getChildCount() == 1)
            return visit(items.getChild(0));
        // A trailing comma, as in (x,), leaves more than one child, so it still gives a tuple; a
        // generator also goes through sequence.
        return sequence("()", items, ctx);
    }

    @Override
    public Node visitListAtom(Python3Parser.ListAtomContext ctx) {
        if (ctx.testlist_comp() == null)
            return new NodeOperator("[]", position(ctx));
        return sequence("[]", ctx.testlist_comp(), ctx);
    }

    private Node sequence(String operator, Python3Parser.Testlist_compContext items, ParserRuleContext ctx) {
        NodeOperator sequence = new NodeOperator(operator, position(ctx));
        // Only test and star children are kept, and commas and a comprehension clause are dropped:
        // [x for x in y] gives a list holding just x.
        for (int i = 0; i < items.getChildCount(); i++)
            if (items.getChild(i) instanceof Python3Parser.TestContext || items.getChild(i) instanceof Python3Parser.Star_exprContext)
                sequence.addChild(visit(items.getChild(i)));
        return sequence;
    }

    @Override
    public Node visitDictAtom(Python3Parser.DictAtomContext ctx) {
        NodeOperator dict = new NodeOperator("{}", position(ctx));
        Python3Parser.DictorsetmakerContext items = ctx.dictorsetmaker();
        if (items != null) {
            for (Python3Parser.DictitemContext item : items.dictitem()) {
                // Items with two tests become ":" operators with the key first, and other dict
                // items are skipped. The maker's direct tests are added as plain children.
                if (item.test().size() == 2) {
                    NodeOperator entry = new NodeOperator(":", position(item));
                    entry.addChild(visit(item.test(0)));
                    entry.addChild(visit(item.test(1)));
                    dict.addChild(entry);
                }
            }
            for (Python3Parser.TestContext item : items.test())
                dict.addChild(visit(item));
        }
        return dict;
    }

    @Override
    public Node visitNameAtom(Python3Parser.NameAtomContext ctx) {
        return new NodeLiteralPart(NodeLiteralType.IDENTIFIER, ctx.getText(), position(ctx));
    }

    @Override
    public Node visitNumberAtom(Python3Parser.NumberAtomContext ctx) {
        return new NodeLiteralPart(NodeLiteralType.NUMBER, ctx.getText(), position(ctx));
    }

    @Override
    public Node visitBooleanAtom(Python3Parser.BooleanAtomContext ctx) {
        return new NodeLiteralPart(NodeLiteralType.BOOLEAN, ctx.getText(), position(ctx));
    }

    @Override
    public Node visitNoneAtom(Python3Parser.NoneAtomContext ctx) {
        // None has no literal type of its own here, so it is an UNKNOWN part that keeps its text.
        return new NodeLiteralPart(NodeLiteralType.UNKNOWN, ctx.getText(), position(ctx));
    }

    @Override
    public Node visitEllipsisAtom(Python3Parser.EllipsisAtomContext ctx) {
        return new NodeLiteralPart(NodeLiteralType.UNKNOWN, ctx.getText(), position(ctx));
    }

    /**
     * Adjacent strings are joined; the value is the text between the quotes.
     */
    @Override
    public Node visitStringAtom(Python3Parser.StringAtomContext ctx) {
        StringBuilder text = new StringBuilder();
        // Adjacent literals are concatenated: 'ab' 'cd' gives abcd.
        for (TerminalNode string : ctx.STRING())
            text.append(unquote(string.getText()));
        return new NodeLiteralPart(NodeLiteralType.STRING, text.toString(), position(ctx));
    }

    /**
     * Skips any prefix letters before the first quote, then strips one or three quote characters
     * from each end: r'x' gives x, and '''doc''' gives doc. Escapes are kept as written, and a
     * text too short to hold both ends gives an empty string.
     */
    static String unquote(String text) {
        int start = 0;
        while (start < text.length() && text.charAt(start) != '\'' && text.charAt(start) != '"')
            start++;
        String quoted = text.substring(start);
        int quote = quoted.startsWith("\"\"\"") || quoted.startsWith("'''") ? 3 : 1;
        if (quoted.length() < 2 * quote)
            return "";
        return quoted.substring(quote, quoted.length() - quote);
    }

    @Override
    public Node visitTestlist(Python3Parser.TestlistContext ctx) {
        // A single test with no comma is the test itself; a, b or a trailing comma gives a tuple
        // operator.
        if (ctx.test().size() == 1 && ctx.getChildCount() == 1)
            return visit(ctx.test(0));
        NodeOperator tuple = new NodeOperator("()", position(ctx));
        for (Python3Parser.TestContext test : ctx.test())
            tuple.addChild(visit(test));
        return tuple;
    }

    @Override
    public Node visitTestlist_star_expr(Python3Parser.Testlist_star_exprContext ctx) {
        // A single child, which may be a star expression, is returned itself; otherwise the
        // non-comma children form a tuple.
        if (ctx.getChildCount() == 1)
            return visit(ctx.getChild(0));
        NodeOperator tuple = new NodeOperator("()", position(ctx));
        for (int i = 0; i < ctx.getChildCount(); i++)
            if (!(ctx.getChild(i) instanceof TerminalNode))
                tuple.addChild(visit(ctx.getChild(i)));
        return tuple;
    }

    @Override
    public Node visitExprlist(Python3Parser.ExprlistContext ctx) {
        // A loop target such as i, j becomes a tuple operator holding both names.
        if (ctx.getChildCount() == 1)
            return visit(ctx.getChild(0));
        NodeOperator tuple = new NodeOperator("()", position(ctx));
        for (int i = 0; i < ctx.getChildCount(); i++)
            if (!(ctx.getChild(i) instanceof TerminalNode))
                tuple.addChild(visit(ctx.getChild(i)));
        return tuple;
    }

    @Override
    public Node visitYield_expr(Python3Parser.Yield_exprContext ctx) {
        // A yield is recorded as a RETURN of its value, so yielded values count as results of the
        // enclosing function; a bare yield has no child.
        NodeStatement statement = new NodeStatement(NodeStatementTypes.RETURN, position(ctx));
        if (ctx.test() != null)
            statement.addChild(visit(ctx.test()));
        else if (ctx.testlist() != null)
            statement.addChild(visit(ctx.testlist()));
        return statement;
    }
}
