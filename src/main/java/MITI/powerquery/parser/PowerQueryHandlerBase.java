package MITI.powerquery.parser;

import MITI.MIRException;
import MITI.code.analyzer.ExecutionAtom;
import MITI.code.analyzer.TransformationHandlerBase;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRPackage;

import java.util.List;
import java.util.Stack;

/**
 * Base of the handlers of the Power Query functions (MITI.powerquery.functions): a handler is
 * named after the M function it handles, a '_' standing for the '.' of the name (Table_AddColumn
 * handles Table.AddColumn), and works on the context of the expression being analyzed.
 */
public abstract class PowerQueryHandlerBase extends TransformationHandlerBase
{
	protected final PowerQueryParseContext context;

	/** The let expressions being analyzed, innermost on top. */
	protected final Stack<String> letStack;

	/** The package that holds the data sets of the steps. */
	protected final MIRPackage stepsNamespace;

	/** The table that the expression loads. */
	protected final MIRClassifier table;

	public PowerQueryHandlerBase(PowerQueryParseContext context)
	{
		this.context = context;
		this.letStack = context.getLetStack();
		this.stepsNamespace = context.getStepsNamespace();
		this.table = context.getTable();
	}

	public PowerQueryParseContext getContext()
	{
		return context;
	}

	/**
	 * The M function this handler handles: its class name with '.' for '_'.
	 */
	public String getFunctionName()
	{
		return getClass().getSimpleName().replace('_', '.');
	}

	/**
	 * Handles a call and puts the objects it yields on the atom of its result.
	 */
	ExecutionAtom call(List<? extends ExecutionAtom> arguments, ExecutionAtom firstAtom, ExecutionAtom result) throws MIRException
	{
		return handle(arguments, firstAtom, context.getModel(), result);
	}
}
