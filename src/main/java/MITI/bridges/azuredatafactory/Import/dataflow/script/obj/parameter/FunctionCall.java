package MITI.bridges.azuredatafactory.Import.dataflow.script.obj.parameter;

import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.BasicScriptObj;

/**
 * A call among the parameters of a transformation, named by its function, e.g. "groupBy(movie,
 * year)" of an aggregate, whose own parameters are read like those of a transformation.
 */
public class FunctionCall extends GenericScriptParameter
{
	FunctionCall(String name, String originalText)
	{
		super(name, originalText);
	}

	public BasicScriptObj.FuncParameters getFunctionParameters()
	{
		return BasicScriptObj.getFunctionParameters(originalText, name);
	}
}
