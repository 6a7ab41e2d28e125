/*
 * Turns an Analysis Services database call into one data source object. It reads the server,
 * database and options arguments, each taken from the right side of a Pair at positions 0, 1 and
 * 2. It fills the data source with the server, the database and, when the options record has a
 * Query entry, the query text. Nothing is produced without a server argument.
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

public class AnalysisServices_Database extends PowerQueryHandlerBase
{

	public AnalysisServices_Database(PowerQueryParseContext context)
	{
		super(context);
	}

	@Override
	protected List<MIRObject> handle(List<? extends ExecutionAtom> arguments, ExecutionAtom firstAtom, MIRModel model) throws MIRException
	{
		List<MIRObject> outputs = new LinkedList<MIRObject>();

		ExecutionAtom server = null;
		ExecutionAtom database = null;
		ExecutionAtom options = null;

		// An argument that is missing or not a Pair leaves its variable null, so a call with only
		// a server still works.
		if (arguments.size() >= 1 && arguments.get(0) instanceof Pair)
			server = ((Pair) arguments.get(0)).getRight();

		if (arguments.size() >= 2 && arguments.get(1) instanceof Pair)
			database = ((Pair) arguments.get(1)).getRight();

		if (arguments.size() >= 3 && arguments.get(2) instanceof Pair)
			options = ((Pair) arguments.get(2)).getRight();

		ExecutionAtom query = null;
		if (options instanceof Sequence)
			query = MUtil.getOption((Sequence) options, "Query");

		if (server != null)
		{
			PowerQueryDataSource ds = (PowerQueryDataSource) MUtil.getPowerQueryDataSource(server, this, model);
			outputs.add(ds);

			// Each text falls back from the atom value to its name; for example, an atom with a
			// null value and the name Srv sets the server to Srv.
			String serverUrl = server.getValue();
			if (serverUrl == null)
				serverUrl = server.getName();
			ds.setServer(serverUrl);

			if (database != null)
			{
				String dbName = database.getValue();
				if (dbName == null)
					dbName = database.getName();
				ds.setDatabase(dbName);
			}

			if (query != null)
			{
				String queryText = query.getValue();
				if (queryText == null)
					queryText = query.getOperation(); // only working in case
														// syntax calls a single
														// function with static
														// parameters
				ds.setSqlQuery(queryText);
			}
		}
		return outputs;
	}
}
