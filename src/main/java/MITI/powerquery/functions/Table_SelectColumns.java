package MITI.powerquery.functions;

import MITI.MIRException;
import MITI.bridges.MicrosoftSqlServerAs.Import.Util;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.code.analyzer.ExecutionAtom;
import MITI.code.analyzer.Pair;
import MITI.code.analyzer.Sequence;
import MITI.powerquery.parser.MUtil;
import MITI.powerquery.parser.PowerQueryHandlerBase;
import MITI.powerquery.parser.PowerQueryParseContext;
import MITI.sdk.MIRDataSet;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;

import java.util.LinkedList;
import java.util.List;

/**
 * Handles a call over a table and the columns to keep (a list of names or one name). It builds one
 * new step data set per call holding those columns, each mapped from the column of that name of
 * the previous step.
 */
public class Table_SelectColumns extends PowerQueryHandlerBase
{
	public Table_SelectColumns(PowerQueryParseContext context)
	{
		super(context);
	}

	@Override
	protected List<MIRObject> handle(List<? extends ExecutionAtom> arguments, ExecutionAtom firstAtom, MIRModel model) throws MIRException
	{
		List<MIRObject> outputs = new LinkedList<MIRObject>();

		ExecutionAtom table = null;
		ExecutionAtom columns = null;

		if (arguments.size() >= 1 && arguments.get(0) instanceof Pair)
			table = ((Pair) arguments.get(0)).getRight();
		if (arguments.size() >= 2 && arguments.get(1) instanceof Pair)
			columns = ((Pair) arguments.get(1)).getRight();

		MIRDataSet step_ds = Util.createStepClassifier(this, stepsNamespace);
		outputs.add(step_ds);

		MIRDataSet orig_ds = table != null ? MUtil.getResolvedStepAttachment(table, stepsNamespace) : null;
		if (orig_ds != null)
			MIRBridgeLib.addSourceClassifier(MIRBridgeLib.getDestinationOfClassifierMap(step_ds, true), orig_ds);

		List<ExecutionAtom> names = new LinkedList<ExecutionAtom>();
		if (columns instanceof Sequence)
			names.addAll(((Sequence) columns).getValues());
		else if (columns != null)
			names.add(columns);
		for (ExecutionAtom name : names)
		{
			if (name.getValue() == null)
				continue;
			MIRFeature column = Util.getStepColumn(step_ds, name.getValue(), true);
			if (orig_ds != null)
				Util.connectColumns(Util.getPreviousStepColumn(orig_ds, name.getValue(), true), column);
		}
		return outputs;
	}
}
