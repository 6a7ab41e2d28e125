/*
 * Ignores every argument and always returns exactly one new data source built for this handler and
 * model, with no server, database or query set on it.
 */
package MITI.powerquery.functions;

import MITI.code.analyzer.ExecutionAtom;
import MITI.powerquery.parser.PowerQueryDataSource;
import MITI.powerquery.parser.PowerQueryHandlerBase;
import MITI.powerquery.parser.PowerQueryParseContext;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;

import java.util.LinkedList;
import java.util.List;

public class GoogleAnalytics_Accounts extends PowerQueryHandlerBase
{
	public GoogleAnalytics_Accounts(PowerQueryParseContext context)
	{
		super(context);
	}

	@Override
	protected List<MIRObject> handle(List<? extends ExecutionAtom> arguments, ExecutionAtom firstAtom, MIRModel model)
	{
		List<MIRObject> outputs = new LinkedList<MIRObject>();

		// Created fresh on each call rather than looked up from an argument atom.
		PowerQueryDataSource power_query_ds = new PowerQueryDataSource(this, model);
		outputs.add(power_query_ds);

		return outputs;
	}
}
