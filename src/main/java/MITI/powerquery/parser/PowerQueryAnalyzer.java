package MITI.powerquery.parser;

import MITI.MIRException;
import MITI.bridges.MicrosoftSqlServerAs.Import.Util;
import MITI.code.analyzer.CodeLibUtil;
import MITI.code.analyzer.ExecutionAtom;
import MITI.code.analyzer.ExecutionAtomType;
import MITI.code.analyzer.Pair;
import MITI.code.analyzer.Sequence;
import MITI.messages.MIRCodeLib.CODELIB;
import MITI.powerquery.functions.AnalysisServices_Database;
import MITI.powerquery.functions.AzureSpark_Tables;
import MITI.powerquery.functions.GoogleAnalytics_Accounts;
import MITI.powerquery.functions.Json_Document;
import MITI.powerquery.functions.LetHandler;
import MITI.powerquery.functions.LetOutputHandler;
import MITI.powerquery.functions.OData_Feed;
import MITI.powerquery.functions.Oracle_Database;
import MITI.powerquery.functions.Sql_Database;
import MITI.powerquery.functions.Table_AddColumn;
import MITI.powerquery.functions.Table_ColumnsOfType;
import MITI.powerquery.functions.Table_SelectColumns;
import MITI.sdk.MIRDataSet;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRTypeValue;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.antlr.v4.runtime.BaseErrorListener;
import org.antlr.v4.runtime.CharStreams;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.RecognitionException;
import org.antlr.v4.runtime.Recognizer;
import org.antlr.v4.runtime.misc.Interval;

/**
 * Analyzes a Power Query (M) expression: parses it (the grammar M.g4) and evaluates it on atoms,
 * the calls of the functions that MITI.powerquery.functions handles going to their handlers, which
 * build the data sets of the steps and their lineage; the result of the expression is mapped into
 * the table of the context. A let runs between LetHandler and LetOutputHandler; an identifier
 * names a variable of the let expressions around it; [Column] in an each expression stands for a
 * column of the table the step reads (a typed value of that name), and
 * Source{[Schema="dbo",Item="Customers"]}[Data] navigates from a data source to one of its tables.
 */
public class PowerQueryAnalyzer extends MBaseVisitor<ExecutionAtom>
{
	/** The original type of the row of a table in an each expression (_). */
	private static final String ROW = "Row";

	/** The original type of the result of a navigation, whose [Data] is the table. */
	private static final String NAVIGATION = "Navigation";

	private final PowerQueryParseContext context;
	private final Map<String, PowerQueryHandlerBase> handlers = new HashMap<String, PowerQueryHandlerBase>();
	private final LetHandler letHandler;
	private final LetOutputHandler letOutputHandler;
	private final Deque<Map<String, ExecutionAtom>> scopes = new ArrayDeque<Map<String, ExecutionAtom>>();
	private MIRException failure;

	public PowerQueryAnalyzer(PowerQueryParseContext context)
	{
		this.context = context;
		letHandler = new LetHandler(context);
		letOutputHandler = new LetOutputHandler(context);
		for (PowerQueryHandlerBase handler : new PowerQueryHandlerBase[] { new AnalysisServices_Database(context), new AzureSpark_Tables(context),
				new GoogleAnalytics_Accounts(context), new Json_Document(context), new OData_Feed(context), new Oracle_Database(context),
				new Sql_Database(context), new Table_AddColumn(context), new Table_ColumnsOfType(context), new Table_SelectColumns(context) })
			handlers.put(handler.getFunctionName(), handler);
	}

	/**
	 * Analyzes the expression into the model of the context.
	 *
	 * @return false when the expression has syntax errors (logged; nothing is analyzed then)
	 */
	public boolean analyze(String expression) throws MIRException
	{
		MLexer lexer = new MLexer(CharStreams.fromString(expression));
		MParser parser = new MParser(new CommonTokenStream(lexer));
		lexer.removeErrorListeners();
		parser.removeErrorListeners();
		parser.addErrorListener(new BaseErrorListener()
		{
			@Override
			public void syntaxError(Recognizer<?, ?> recognizer, Object offendingSymbol, int line, int charPositionInLine, String msg,
					RecognitionException e)
			{
				List<String> stack = ((MParser) recognizer).getRuleInvocationStack();
				Collections.reverse(stack);
				CODELIB.DBG_PARSING_SYNTAX_ERROR_DETAILS.log(String.valueOf(stack), String.valueOf(line), String.valueOf(charPositionInLine),
						String.valueOf(offendingSymbol), msg);
			}
		});
		MParser.DocumentContext document = parser.document();
		if (parser.getNumberOfSyntaxErrors() > 0)
		{
			CODELIB.WRN_PARSING_ERRORS.log();
			return false;
		}
		// an expression that is not a let is the output of an implicit one
		if (document.expression() instanceof MParser.LetExpressionContext)
			evaluate(document.expression());
		else
		{
			call(letHandler, Collections.<Pair> emptyList(), null, new ExecutionAtom("let"));
			ExecutionAtom output = evaluate(document.expression());
			call(letOutputHandler, Collections.singletonList(new Pair(null, null, output)), null, CodeLibUtil.copyFrom(output));
			evaluate(null);
		}
		return true;
	}

	/** Visits a part of the tree (if any), a failure of a handler ending the analysis. */
	private ExecutionAtom evaluate(ParserRuleContext tree) throws MIRException
	{
		ExecutionAtom atom = tree == null ? null : visit(tree);
		if (failure != null)
		{
			MIRException e = failure;
			failure = null;
			throw e;
		}
		return atom;
	}

	private ExecutionAtom call(PowerQueryHandlerBase handler, List<? extends ExecutionAtom> arguments, ExecutionAtom firstAtom, ExecutionAtom result)
	{
		try
		{
			if (failure == null)
				return handler.call(arguments, firstAtom, result);
		}
		catch (MIRException e)
		{
			failure = e;
		}
		return result;
	}

	// ---------------------------------------------------------------- expressions

	@Override
	public ExecutionAtom visitLetExpression(MParser.LetExpressionContext ctx)
	{
		call(letHandler, Collections.<Pair> emptyList(), null, new ExecutionAtom("let"));
		scopes.push(new HashMap<String, ExecutionAtom>());
		for (MParser.VariableContext variable : ctx.variable())
		{
			ExecutionAtom value = CodeLibUtil.copyFrom(visit(variable.expression()));
			value.setName(name(variable.name()));
			scopes.peek().put(value.getName(), value);
		}
		ExecutionAtom output = visit(ctx.expression());
		ExecutionAtom result = call(letOutputHandler, Collections.singletonList(new Pair(null, null, output)), null, CodeLibUtil.copyFrom(output));
		scopes.pop();
		return result;
	}

	@Override
	public ExecutionAtom visitEachExpression(MParser.EachExpressionContext ctx)
	{
		ExecutionAtom row = new ExecutionAtom("_");
		row.setOriginalType(ROW);
		scopes.push(Collections.singletonMap("_", row));
		ExecutionAtom body = visit(ctx.expression());
		scopes.pop();
		return body;
	}

	@Override
	public ExecutionAtom visitFunctionExpression(MParser.FunctionExpressionContext ctx)
	{
		// a parameter stands for a row of the table the function is called on, (r) => r[Name] as each [Name]
		Map<String, ExecutionAtom> parameters = new HashMap<String, ExecutionAtom>();
		for (MParser.ParameterContext parameter : ctx.parameter())
		{
			ExecutionAtom row = new ExecutionAtom(name(parameter.name()));
			row.setOriginalType(ROW);
			parameters.put(row.getName(), row);
		}
		scopes.push(parameters);
		ExecutionAtom body = visit(ctx.expression());
		scopes.pop();
		return body;
	}

	/** if: a sequence of the two branches under the condition */
	@Override
	public ExecutionAtom visitIfExpression(MParser.IfExpressionContext ctx)
	{
		Sequence result = new Sequence("if");
		result.setCondition(visit(ctx.expression(0)));
		result.addValue(visit(ctx.expression(1)));
		result.addValue(visit(ctx.expression(2)));
		result.setOperation(text(ctx));
		return result;
	}

	@Override
	public ExecutionAtom visitTryExpression(MParser.TryExpressionContext ctx)
	{
		return combine(ctx, ctx.expression());
	}

	@Override
	public ExecutionAtom visitErrorExpression(MParser.ErrorExpressionContext ctx)
	{
		return combine(ctx, Collections.<ParserRuleContext> emptyList());
	}

	@Override
	public ExecutionAtom visitOperationExpression(MParser.OperationExpressionContext ctx)
	{
		return visit(ctx.operation());
	}

	@Override
	public ExecutionAtom visitUnaryOperation(MParser.UnaryOperationContext ctx)
	{
		return combine(ctx, Collections.singletonList(ctx.operation()));
	}

	@Override
	public ExecutionAtom visitBinaryOperation(MParser.BinaryOperationContext ctx)
	{
		return combine(ctx, ctx.operation());
	}

	@Override
	public ExecutionAtom visitTypeOperation(MParser.TypeOperationContext ctx)
	{
		return combine(ctx, Collections.singletonList(ctx.operation()));
	}

	@Override
	public ExecutionAtom visitPrimaryOperation(MParser.PrimaryOperationContext ctx)
	{
		return visit(ctx.primary());
	}

	// ---------------------------------------------------------------- primaries

	/**
	 * A call: to its handler when the function has one, else its result carries what the function
	 * and its arguments carry.
	 */
	@Override
	public ExecutionAtom visitInvocation(MParser.InvocationContext ctx)
	{
		ExecutionAtom function = visit(ctx.primary());
		List<Pair> arguments = new ArrayList<Pair>();
		for (MParser.ExpressionContext argument : ctx.expression())
			arguments.add(new Pair(null, null, visit(argument)));
		String name = ctx.primary() instanceof MParser.IdentifierContext ? name(((MParser.IdentifierContext) ctx.primary()).name()) : null;
		ExecutionAtom result = new ExecutionAtom(name);
		result.setOperation(text(ctx));
		PowerQueryHandlerBase handler = name != null && lookup(name) == null ? handlers.get(name) : null;
		if (handler != null)
			return call(handler, arguments, function, result);
		for (MIRObject attachment : function.getAttachments())
			result.addAttachment(attachment);
		for (Pair argument : arguments)
			for (MIRObject attachment : argument.getRight().getAttachments())
				result.addAttachment(attachment);
		return result;
	}

	/**
	 * Source{[Schema="dbo",Item="Customers"]}: from a data source, the row of one of its tables; of
	 * a table, one of its rows.
	 */
	@Override
	public ExecutionAtom visitItemAccess(MParser.ItemAccessContext ctx)
	{
		ExecutionAtom source = visit(ctx.primary());
		ExecutionAtom selector = visit(ctx.expression());
		PowerQueryDataSource dataSource = (PowerQueryDataSource) MUtil.getPowerQueryDataSource(source);
		if (dataSource != null && selector instanceof Sequence)
		{
			String item = value((Sequence) selector, "Item");
			if (item == null)
				item = value((Sequence) selector, "Name");
			String schema = value((Sequence) selector, "Schema");
			// Source{[Schema="OPS"]}[Data]: the schema, whose table a later navigation (OPS{[Name="TICKETS"]}) selects
			if (item == null && schema != null)
			{
				ExecutionAtom navigation = carry(ctx, source);
				navigation.setOriginalType(NAVIGATION);
				navigation.setValue(schema);
				return navigation;
			}
			if (item != null)
			{
				ExecutionAtom row = new ExecutionAtom(source.getName());
				row.setOriginalType(NAVIGATION);
				row.setOperation(text(ctx));
				try
				{
					row.addAttachment(dataSource.resolveTable(schema != null ? schema : source.getValue(), item));
				}
				catch (MIRException e)
				{
					failure = e;
				}
				return row;
			}
		}
		return carry(ctx, source);
	}

	/**
	 * x[Field]: the table of a navigation row, the column of a table, the field of a record, or the
	 * column of the row of an each expression.
	 */
	@Override
	public ExecutionAtom visitFieldAccess(MParser.FieldAccessContext ctx)
	{
		ExecutionAtom source = visit(ctx.primary());
		String field = fieldName(ctx.fieldName());
		if (ROW.equals(source.getOriginalType()))
			return column(field);
		if (NAVIGATION.equals(source.getOriginalType()))
		{
			ExecutionAtom table = CodeLibUtil.copyFrom(source);
			table.setOriginalType(null);
			table.setOperation(text(ctx));
			return table;
		}
		if (source instanceof Sequence && MUtil.getOption((Sequence) source, field) != null)
			return MUtil.getOption((Sequence) source, field);
		MIRDataSet step = MUtil.getStepAttachment(source);
		if (step != null)
		{
			ExecutionAtom column = new ExecutionAtom(field);
			column.setOperation(text(ctx));
			column.addAttachment(Util.getPreviousStepColumn(step, field, true));
			return column;
		}
		return carry(ctx, source);
	}

	@Override
	public ExecutionAtom visitProjection(MParser.ProjectionContext ctx)
	{
		return combine(ctx, Collections.singletonList(ctx.primary()));
	}

	/** [Column]: the column of the row of an each expression */
	@Override
	public ExecutionAtom visitImplicitFieldAccess(MParser.ImplicitFieldAccessContext ctx)
	{
		return column(fieldName(ctx.fieldName()));
	}

	/** a record: a sequence of its fields, each a pair of its name and its value */
	@Override
	public ExecutionAtom visitRecord(MParser.RecordContext ctx)
	{
		Sequence record = new Sequence("record");
		for (MParser.FieldContext field : ctx.field())
		{
			String name = fieldName(field.fieldName());
			record.addValue(new Pair(name, new ExecutionAtom(name), visit(field.expression())));
		}
		record.setOperation(text(ctx));
		return record;
	}

	/** a list: a sequence of its items */
	@Override
	public ExecutionAtom visitList(MParser.ListContext ctx)
	{
		Sequence list = new Sequence("list");
		for (MParser.ItemContext item : ctx.item())
			list.addValue(item.expression().size() == 1 ? visit(item.expression(0)) : combine(item, item.expression()));
		list.setOperation(text(ctx));
		return list;
	}

	@Override
	public ExecutionAtom visitParenthesized(MParser.ParenthesizedContext ctx)
	{
		return visit(ctx.expression());
	}

	@Override
	public ExecutionAtom visitType(MParser.TypeContext ctx)
	{
		return type(ctx);
	}

	/** nullable number, a field type of a table type */
	@Override
	public ExecutionAtom visitNullableType(MParser.NullableTypeContext ctx)
	{
		return type(ctx);
	}

	private static ExecutionAtom type(ParserRuleContext ctx)
	{
		ExecutionAtom type = new ExecutionAtom((String) null);
		type.setValue(text(ctx));
		return type;
	}

	@Override
	public ExecutionAtom visitLiteralPrimary(MParser.LiteralPrimaryContext ctx)
	{
		ExecutionAtom literal = new ExecutionAtom((String) null);
		String text = ctx.getText();
		if (ctx.literal().TEXT() != null)
		{
			literal.setType(ExecutionAtomType.STRING);
			text = text.substring(1, text.length() - 1).replace("\"\"", "\"");
		}
		else if (ctx.literal().NUMBER() != null)
			literal.setType(ExecutionAtomType.NUMBER);
		else if (!text.equals("null"))
			literal.setType(ExecutionAtomType.BOOLEAN);
		literal.setValue(text);
		return literal;
	}

	/** a variable of a let around it, else the name of a function or of another query */
	@Override
	public ExecutionAtom visitIdentifier(MParser.IdentifierContext ctx)
	{
		String name = name(ctx.name());
		ExecutionAtom variable = lookup(name);
		return variable != null ? CodeLibUtil.copyFrom(variable) : new ExecutionAtom(name);
	}

	@Override
	public ExecutionAtom visitNotImplemented(MParser.NotImplementedContext ctx)
	{
		return combine(ctx, Collections.<ParserRuleContext> emptyList());
	}

	// ---------------------------------------------------------------- helpers

	private ExecutionAtom lookup(String name)
	{
		for (Map<String, ExecutionAtom> scope : scopes)
			if (scope.containsKey(name))
				return scope.get(name);
		return null;
	}

	/** the column of that name of the table a step reads: a typed value named after it */
	private static ExecutionAtom column(String name)
	{
		ExecutionAtom column = new ExecutionAtom(name);
		column.setOperation("[" + name + "]");
		MIRTypeValue value = new MIRTypeValue();
		value.setName(name);
		column.addAttachment(value);
		return column;
	}

	/** an operation on parts of the expression: its text, carrying what its parts carry */
	private ExecutionAtom combine(ParserRuleContext ctx, List<? extends ParserRuleContext> parts)
	{
		List<ExecutionAtom> operands = new ArrayList<ExecutionAtom>();
		for (ParserRuleContext part : parts)
			operands.add(visit(part));
		return carry(ctx, operands.toArray(new ExecutionAtom[operands.size()]));
	}

	/** the text of a part of the expression, carrying what the atoms carry */
	private static ExecutionAtom carry(ParserRuleContext ctx, ExecutionAtom... operands)
	{
		ExecutionAtom result = new ExecutionAtom((String) null);
		result.setOperation(text(ctx));
		for (ExecutionAtom operand : operands)
			for (MIRObject attachment : operand.getAttachments())
				result.addAttachment(attachment);
		return result;
	}

	private static String value(Sequence record, String field)
	{
		ExecutionAtom value = MUtil.getOption(record, field);
		return value == null ? null : value.getValue() != null ? value.getValue() : value.getName();
	}

	private static String text(ParserRuleContext ctx)
	{
		return ctx.start.getInputStream().getText(Interval.of(ctx.start.getStartIndex(), ctx.stop.getStopIndex()));
	}

	private static String name(MParser.NameContext ctx)
	{
		return ctx.QUOTED_IDENTIFIER() != null ? unquote(ctx.getText()) : ctx.getText();
	}

	private static String fieldName(MParser.FieldNameContext ctx)
	{
		return ctx.QUOTED_IDENTIFIER() != null ? unquote(ctx.getText()) : text(ctx);
	}

	/** #"Changed Type" gives Changed Type */
	private static String unquote(String quoted)
	{
		return quoted.substring(2, quoted.length() - 1).replace("\"\"", "\"");
	}
}
