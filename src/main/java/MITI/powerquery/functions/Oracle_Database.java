/*
 * Turns an Oracle database call into one data source: the server comes from the first argument and
 * an optional Query entry from the options record in the second, and with no server the result is
 * empty.
 */
package MITI.powerquery.functions;

import MITI.MIRException;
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

public class Oracle_Database extends PowerQueryHandlerBase
{

	public Oracle_Database(PowerQueryParseContext context)
	{
		super(context);
	}

	@Override
	protected List<MIRObject> handle(List<? extends ExecutionAtom> arguments, ExecutionAtom firstAtom, MIRModel model) throws MIRException
	{
		List<MIRObject> outputs = new LinkedList<MIRObject>();

		ExecutionAtom server = null;
		ExecutionAtom options = null;

		if (arguments.size() >= 1 && arguments.get(0) instanceof Pair)
			server = ((Pair) arguments.get(0)).getRight();

		if (arguments.size() >= 2 && arguments.get(1) instanceof Pair)
			options = ((Pair) arguments.get(1)).getRight();

		ExecutionAtom query = null;
		// Only a Sequence options argument is searched; any other kind leaves the query null, so
		// no SQL is set.
		if (options instanceof Sequence)
			query = MUtil.getOption((Sequence) options, "Query");

		if (server != null)
		{
			PowerQueryDataSource ds = (PowerQueryDataSource) MUtil.getPowerQueryDataSource(server, this, model);
			outputs.add(ds);

			// Value first, name as fallback, so the server is set even when given by name; for
			// example, a null value and the name Host gives Host.
			String serverUrl = server.getValue();
			if (serverUrl == null)
				serverUrl = server.getName();
			ds.setServer(serverUrl);
			if (query != null)
			{
				String queryText = query.getValue();
				if (queryText == null)
					queryText = query.getOperation(); // only working in case syntax calls a single function with static parameters
				ds.setSqlQuery(queryText);
			}
		}
		return outputs;
	}
}
