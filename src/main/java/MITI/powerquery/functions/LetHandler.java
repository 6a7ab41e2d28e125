/*
 * Marks the start of a let block by pushing a marker onto the shared let stack and produces no
 * model objects; the matching output handler pops it, so the stack depth tracks let nesting.
 */
package MITI.powerquery.functions;

import MITI.MIRException;
import MITI.code.analyzer.ExecutionAtom;
import MITI.powerquery.parser.PowerQueryHandlerBase;
import MITI.powerquery.parser.PowerQueryParseContext;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;

import java.util.LinkedList;
import java.util.List;

public class LetHandler extends PowerQueryHandlerBase
{

	public LetHandler(PowerQueryParseContext context)
	{
		super(context);
	}

	@Override
	protected List<MIRObject> handle(List<? extends ExecutionAtom> arguments, ExecutionAtom firstAtom, MIRModel model) throws MIRException
	{

		List<MIRObject> outputs = new LinkedList<MIRObject>();
		letStack.push(LetHandler.class.getSimpleName());

		return outputs;
	}

}
