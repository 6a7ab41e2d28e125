/*
 * Closes a let block by resolving the step data set of the block's result, building a fresh step
 * when that result is a single column. For the outermost let only, it maps the handler's table to
 * that data set column by column. It then pops the entry that LetHandler pushed.
 */
package MITI.powerquery.functions;

import MITI.MIRException;
import MITI.bridges.MicrosoftSqlServerAs.Import.Util;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.code.analyzer.ExecutionAtom;
import MITI.code.analyzer.Pair;
import MITI.powerquery.parser.MUtil;
import MITI.powerquery.parser.PowerQueryHandlerBase;
import MITI.powerquery.parser.PowerQueryParseContext;
import MITI.sdk.MIRDataAttribute;
import MITI.sdk.MIRDataSet;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;

import java.util.LinkedList;
import java.util.List;

public class LetOutputHandler extends PowerQueryHandlerBase
{
	public LetOutputHandler(PowerQueryParseContext context)
	{
		super(context);
	}

	@Override
	protected List<MIRObject> handle(List<? extends ExecutionAtom> arguments, ExecutionAtom firstAtom, MIRModel model) throws MIRException
	{
		List<MIRObject> outputs = new LinkedList<MIRObject>();
		ExecutionAtom child = null;

		if (arguments.size() >= 1 && arguments.get(0) instanceof Pair)
			child = ((Pair) arguments.get(0)).getRight();

		if (child != null)
		{
			MIRDataSet ds = MUtil.getResolvedStepAttachment(child, stepsNamespace);
			MIRDataAttribute col = MUtil.getStepColumnAttachment(child);
			if (col != null)
			{
				// a column result gets its own step data set named after the atom
				MIRDataSet ds2 = Util.createStepClassifier(col, stepsNamespace);
				ds2.setUniqueName(child.getName(), '_');
				ds = ds2;
			}

			// Nested lets are skipped: with an outer and an inner let, the stack holds 2 when the
			// inner output runs, so only the outer one, seeing 1, maps the table.
			if (letStack.size() <= 1 && ds != null)
			{
				MIRBridgeLib.addSourceClassifier(MIRBridgeLib.getDestinationOfClassifierMap(table, true), ds);

				for (MIRFeature mirf : table.getFeatures())
				{
					String name = MIRBridgeLib.getPhysicalName(mirf);

					if (mirf.getNativeType().equals("rowNumber"))
						continue;

					MIRFeatureMap fmap = MIRBridgeLib.getDestinationOfFeatureMap(mirf, true);
					// Only feature maps with an empty operation are filled, and a column not found
					// by name falls back to the step's * column.
					if (fmap.getOperation().isEmpty())
					{
						MIRFeature src = Util.getStepColumn(ds, name, false);
						if (src == null)
							src = Util.getStepColumn(ds, "*", false);
						if (src != null)
							MIRBridgeLib.addSourceFeature(fmap, src);
					}
				}
			}

			if (ds != null)
				outputs.add(ds);

			outputs.addAll(child.getAttachments());
		}

		// Popped even when there is no child, which keeps the stack balanced with LetHandler's
		// push.
		letStack.pop();

		return outputs;
	}
}
