/*
 * Holds a filter step's condition text, taken from its first unnamed argument when
 * BasicScriptObj.setFrom calls init.
 */
package MITI.bridges.azuredatafactory.Import.dataflow.script.obj;

import MITI.bridges.azuredatafactory.Import.dataflow.script.ScriptProcessor;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.parameter.GenericScriptParameter;

public class FilterScriptObj extends BasicScriptObj
{
	String filterExpressionText = null;
	
	public FilterScriptObj()
	{
		super(ScriptProcessor.ScriptObjType.FILTER);
	}
	
	boolean init(FuncParameters parameters)
	{
		boolean res = false;
		GenericScriptParameter p = parameters.get(0);
		if (p!=null)
		{
			filterExpressionText = p.getCondition();
			// Without a condition the step fails to parse and the text stays null.
			res = (filterExpressionText!=null);
		}
		
		return res;
	}

	/**
	 * @return the filterExpressionText
	 */
	public String getFilterExpressionText()
	{
		return filterExpressionText;
	}
}
