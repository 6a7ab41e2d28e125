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

/**
 * Handles a call with server, database and options arguments (a SQL Server database). It yields one
 * data source only when a server argument is present, with the query of its Query option.
 */
public class Sql_Database extends PowerQueryHandlerBase
{
	public Sql_Database(PowerQueryParseContext context)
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

			// a parameter or an expression stands for the server by its name
			String serverName = server.getValue() != null ? server.getValue() : server.getName();
			ds.setServer(serverName);
			if (database != null)
				ds.setDatabase(database.getValue() != null ? database.getValue() : database.getName());
			if (query != null)
				ds.setSqlQuery(query.getValue() != null ? query.getValue() : query.getOperation());
		}
		return outputs;
	}
}
