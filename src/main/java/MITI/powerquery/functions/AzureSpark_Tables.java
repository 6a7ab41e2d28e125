/*
 * Maps a Spark tables call to a single data source holding the server taken from the first
 * argument; with no usable first argument the result is empty.
 */
package MITI.powerquery.functions;

import MITI.MIRException;
import MITI.code.analyzer.ExecutionAtom;
import MITI.code.analyzer.Pair;
import MITI.powerquery.parser.MUtil;
import MITI.powerquery.parser.PowerQueryDataSource;
import MITI.powerquery.parser.PowerQueryHandlerBase;
import MITI.powerquery.parser.PowerQueryParseContext;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;

import java.util.LinkedList;
import java.util.List;

public class AzureSpark_Tables extends PowerQueryHandlerBase
{

	public AzureSpark_Tables(PowerQueryParseContext context)
	{
		super(context);
	}

	@Override
	protected List<MIRObject> handle(List<? extends ExecutionAtom> arguments, ExecutionAtom firstAtom, MIRModel model) throws MIRException
	{
		List<MIRObject> outputs = new LinkedList<MIRObject>();
		ExecutionAtom server = null;

		if (arguments.size() >= 1 && arguments.get(0) instanceof Pair)
			server = ((Pair) arguments.get(0)).getRight();

		if (server != null)
		{
			PowerQueryDataSource ds = (PowerQueryDataSource) MUtil.getPowerQueryDataSource(server, this, model);
			outputs.add(ds);

			// The server is the atom value only, with no fallback to the atom name as in the
			// database handlers, so it can be null here.
			ds.setServer(server.getValue());
		}
		return outputs;
	}
}
