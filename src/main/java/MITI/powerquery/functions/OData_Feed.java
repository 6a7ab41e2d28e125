/*
 * Turns an OData feed call into a data source holding the feed URL from the first argument, after
 * reading the credential and options arguments at positions 1 and 2. The returned list holds at
 * most that one data source, and it is empty when the first argument is missing or not a Pair.
 */
package MITI.powerquery.functions;

import MITI.code.analyzer.ExecutionAtom;
import MITI.code.analyzer.Pair;
import MITI.code.analyzer.Sequence;
import MITI.powerquery.parser.MUtil;
import MITI.powerquery.parser.PowerQueryDataSource;
import MITI.powerquery.parser.PowerQueryHandlerBase;
import MITI.powerquery.parser.PowerQueryParseContext;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;

import java.util.LinkedList;
import java.util.List;

public class OData_Feed extends PowerQueryHandlerBase
{
	public OData_Feed(PowerQueryParseContext context)
	{
		super(context);
	}

	@Override
	protected List<MIRObject> handle(List<? extends ExecutionAtom> arguments, ExecutionAtom firstAtom, MIRModel model)
	{
		List<MIRObject> outputs = new LinkedList<MIRObject>();

		ExecutionAtom url = null;
		ExecutionAtom credential = null;
		ExecutionAtom options = null;

		if (arguments.size() >= 1 && arguments.get(0) instanceof Pair)
			url = ((Pair) arguments.get(0)).getRight();

		if (arguments.size() >= 2 && arguments.get(1) instanceof Pair)
			credential = ((Pair) arguments.get(1)).getRight();

		if (arguments.size() >= 3 && arguments.get(2) instanceof Pair)
			options = ((Pair) arguments.get(2)).getRight();

		String schema = "";

		if (url != null)
		{
			// Falls back to the atom name when the atom has no value; the data source is added to
			// outputs before setUrl, which works because the list holds the same object.
			String urlString = url.getValue();
			if (urlString == null)
				urlString = url.getName();

			PowerQueryDataSource ds = (PowerQueryDataSource) MUtil.getPowerQueryDataSource(url, this, model);
			outputs.add(ds);
			ds.setUrl(urlString);
		}

		if (credential != null && credential.getValue() != null && credential.getValue().equals("null"))
		{
		}

		if (options instanceof Sequence)
		{
			ExecutionAtom query = MUtil.getOption((Sequence) options, "Query");
			if (query instanceof Sequence)
				if (MUtil.getOption((Sequence) query, "api-version") != null)
				{
				}
		}

		return outputs;
	}
}
