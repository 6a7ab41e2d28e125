/*
 * Holds an exists step's condition and its negate flag, read by init from the first unnamed
 * argument and from the named argument negate.
 */
package MITI.bridges.azuredatafactory.Import.dataflow.script.obj;

import MITI.bridges.azuredatafactory.Import.dataflow.script.ScriptProcessor;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.parameter.GenericScriptParameter;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.parameter.NamedParameter;

public class ExistsScriptObj extends BasicScriptObj
{
	String condition = null;
	boolean negate = false;
	
	public ExistsScriptObj()
	{
		super(ScriptProcessor.ScriptObjType.EXISTS);
	}
	
	boolean init(FuncParameters parameters)
	{
		boolean res = false;
		// get(0) looks up key p_1, so only an unnamed first argument is found.
		GenericScriptParameter p = parameters.get(0);
		if (p!=null)
		{
			condition = p.getCondition();
			res = (condition!=null);
		}
		
		p = parameters.get("negate");
		if (p!=null && p instanceof NamedParameter)
		{
			this.negate = ((NamedParameter)p).getBoolean();
		}
		
		// Success depends only on the condition; negate stays false when the argument is missing.
		return res;
	}
	
	public String getCondition()
	{
		return condition;
	}

	/**
	 * @return the negate
	 */
	public boolean isNegate()
	{
		return negate;
	}
}
