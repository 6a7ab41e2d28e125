package MITI.powerquery.parser;

import MITI.bridges.MicrosoftSqlServerRs.Import.SharedDataSetImport;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRPackage;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreModel;

import java.util.Stack;

/**
 * What the analysis of one Power Query (M) expression works on: the model, the table that the
 * expression loads (its result is mapped into it), the package that holds the data sets of its
 * steps, and the stack of the let expressions being analyzed.
 */
public class PowerQueryParseContext
{
	private final MIRStoreModel model;
	private final MIRClassifier table;
	private final MIRPackage stepsNamespace;
	private final Stack<String> letStack = new Stack<String>();

	/**
	 * @param model
	 *            the model that holds the table and receives the connections the expression reads
	 * @param table
	 *            the table the expression loads
	 * @param stepsNamespace
	 *            the package of the data sets of the steps
	 */
	public PowerQueryParseContext(MIRStoreModel model, MIRClassifier table, MIRPackage stepsNamespace)
	{
		this.model = model;
		this.table = table;
		this.stepsNamespace = stepsNamespace;
	}

	public MIRStoreModel getModel()
	{
		return model;
	}

	public MIRClassifier getTable()
	{
		return table;
	}

	public MIRPackage getStepsNamespace()
	{
		return stepsNamespace;
	}

	public Stack<String> getLetStack()
	{
		return letStack;
	}

	/**
	 * The connection of a data source that the expression reads, found by name in the model or
	 * added to it.
	 *
	 * @param name
	 *            the name of the connection (server;database, server, url, ...)
	 * @param function
	 *            the M function that opens the data source, such as Sql.Database
	 */
	public MIRStoreConnection getConnection(String name, String function)
	{
		return SharedDataSetImport.getStoreConnection(model, name);
	}
}
