/*
 * Handles a JSON document call whose first argument is the source and whose second is the
 * encoding. If the source carries a data source, that object is reused with this handler attached
 * and the encoding set. Otherwise a step data set is made when the source has no step yet, and an
 * attached flat file gets the encoding as its code page.
 */
package MITI.powerquery.functions;

import MITI.bridges.MicrosoftSqlServerAs.Import.Util;
import MITI.code.analyzer.ExecutionAtom;
import MITI.code.analyzer.Pair;
import MITI.powerquery.parser.MUtil;
import MITI.powerquery.parser.PowerQueryDataSource;
import MITI.powerquery.parser.PowerQueryHandlerBase;
import MITI.powerquery.parser.PowerQueryParseContext;
import MITI.sdk.MIRDataSet;
import MITI.sdk.MIRFlatTextFile;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;

import java.util.LinkedList;
import java.util.List;

public class Json_Document extends PowerQueryHandlerBase
{
	public Json_Document(PowerQueryParseContext context)
	{
		super(context);
	}

	@Override
	protected List<MIRObject> handle(List<? extends ExecutionAtom> arguments, ExecutionAtom firstAtom, MIRModel model)
	{
		List<MIRObject> outputs = new LinkedList<MIRObject>();

		ExecutionAtom source = null;
		ExecutionAtom encoding = null;

		if (arguments.size() >= 1 && arguments.get(0) instanceof Pair)
			source = ((Pair) arguments.get(0)).getRight();
		if (arguments.size() >= 2 && arguments.get(1) instanceof Pair)
			encoding = ((Pair) arguments.get(1)).getRight();

		if (source != null)
		{
			PowerQueryDataSource power_query_ds = (PowerQueryDataSource) MUtil.getPowerQueryDataSource(source);
			if (power_query_ds != null)
			{
				// The data source is taken from the source atom, not created here, so this handler
				// is added to it as an extra handler and the same object is returned.
				power_query_ds.setExtraHandler(this);
				outputs.add(power_query_ds);
				if (encoding != null)
					power_query_ds.setEncoding( encoding.getValue() );
			}
			else
			{
				if (MUtil.getStepAttachment(source) == null)
				{
					MIRDataSet ds = Util.createStepClassifier(this, stepsNamespace);
					ds.setDescription(source.toString());
					outputs.add(ds);
				}

				MIRFlatTextFile tf = MUtil.getFileAttachment(source);
				if (tf != null)
				{
					if (encoding != null)
						tf.getFlatFileDescriptor().setCodePage( encoding.getValue() );
				}
			}
		}

		return outputs;
	}

}
