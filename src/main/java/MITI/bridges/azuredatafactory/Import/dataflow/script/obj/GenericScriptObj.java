package MITI.bridges.azuredatafactory.Import.dataflow.script.obj;

import MITI.bridges.azuredatafactory.Import.dataflow.script.ScriptProcessor;

public class GenericScriptObj extends BasicScriptObj
{
	public GenericScriptObj()
	{
		super(ScriptProcessor.ScriptObjType.UNKNOWN);
	}
	
	/**
	 * Fallback for unrecognised steps; only the id decides success.
	 */
	boolean init(FuncParameters parameters)
	{
		return true;
	}
}
