package MITI.bridges.azuredatafactory.Import.dataflow.script.obj;

import MITI.bridges.azuredatafactory.Import.dataflow.script.ScriptProcessor;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.parameter.FunctionCall;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.parameter.GenericScriptParameter;

import java.util.stream.Collectors;

public class GenericScriptObj extends BasicScriptObj
{
	Mapping mapping = new Mapping();
	
	public GenericScriptObj()
	{
		super(ScriptProcessor.ScriptObjType.UNKNOWN);
	}
	
	/**
	 * Fallback for unrecognised steps (a select, a sink), keeping the columns of its mapColumn;
	 * only the id decides success.
	 */
	boolean init(FuncParameters parameters)
	{
		GenericScriptParameter columns = parameters.get("mapColumn");
		if (columns instanceof FunctionCall)
			mapping = parseMappings(((FunctionCall) columns).getFunctionParameters().values().stream().map(GenericScriptParameter::getOriginalText).collect(Collectors.toList()));
		return true;
	}

	/**
	 * @return the mapping of its mapColumn, each target column to its source
	 */
	public Mapping getMapping()
	{
		return mapping;
	}
}
