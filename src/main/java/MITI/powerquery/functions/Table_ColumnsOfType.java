/*
 * Handles a columns-of-type call by reading the table argument from the first Pair and the column
 * type from the second, then looking up the type's values and the table's step attachment. It
 * returns an empty list for every input, so it adds no objects to the model.
 */
package MITI.powerquery.functions;

import MITI.MIRException;
import MITI.code.analyzer.ExecutionAtom;
import MITI.code.analyzer.Pair;
import MITI.code.analyzer.Sequence;
import MITI.powerquery.parser.MUtil;
import MITI.powerquery.parser.PowerQueryHandlerBase;
import MITI.powerquery.parser.PowerQueryParseContext;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;

import java.util.LinkedList;
import java.util.List;

public class Table_ColumnsOfType extends PowerQueryHandlerBase
{
	public Table_ColumnsOfType(PowerQueryParseContext context)
	{
		super(context);
	}

	@Override
	protected List<MIRObject> handle(List<? extends ExecutionAtom> arguments, ExecutionAtom firstAtom, MIRModel model) throws MIRException
	{
		List<MIRObject> outputs = new LinkedList<MIRObject>();
		ExecutionAtom table = null;
		ExecutionAtom columnType = null;

		if (arguments.size() >= 1 && arguments.get(0) instanceof Pair)
			table = ((Pair) arguments.get(0)).getRight();

		if (arguments.size() >= 2 && arguments.get(1) instanceof Pair)
			columnType = ((Pair) arguments.get(1)).getRight();

		if (columnType instanceof Sequence)
			((Sequence) columnType).getValues();

		if (table != null)
		{
			MUtil.getStepAttachment(table);
		}

		// Empty in all cases, including when both arguments are present.
		return outputs;
	}
}
