/*
 * Holds a join step's condition, with byName column references rewritten as stream.column, and its
 * join type text; both are read by init when BasicScriptObj.setFrom runs.
 */
package MITI.bridges.azuredatafactory.Import.dataflow.script.obj;

import MITI.bridges.azuredatafactory.Import.dataflow.script.ScriptProcessor;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.parameter.GenericScriptParameter;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.parameter.NamedParameter;

import java.util.regex.Pattern;

public class JoinScriptObj extends BasicScriptObj
{
	static Pattern pattern = Pattern.compile("joinType:\\('(.+)'\\)"); 
	
	String joinConditionText = "";
	String joinTypeText = "";
	
	public JoinScriptObj()
	{
		super(ScriptProcessor.ScriptObjType.JOIN);
	}
	
	boolean init(FuncParameters parameters)
	{
		// Succeeds only when a first unnamed parameter with a condition is present; joinType stays "" when absent.
		boolean res = false;

		GenericScriptParameter p = parameters.get(0);
		if (p!=null && p.getCondition()!=null)
		{
			// e.g. "byName('id', 'left') == byName('cust id','right')" becomes "left.id ==
			// right.cust id". Names may hold letters, digits, '_', '|' and whitespace; a call with
			// any other character stays unchanged.
			this.joinConditionText = p.getCondition();
			
			// byName('column', 'stream') becomes stream.column
			this.joinConditionText=this.joinConditionText
					.replaceAll("byName\\('([\\w|\\s]+)',\\s*'([\\w|\\s]+)'\\)", "$2.$1")
					;
			res = true;
		}
		
		
		p = parameters.get("joinType");
		if (p!=null && p instanceof NamedParameter)
		{
			// The named argument's value is taken as is; a joinType argument of any other kind is
			// ignored.
			this.joinTypeText = ((NamedParameter)p).getValue();
		}
		
		return res;
	}

	/**
	 * @return the joinConditionText
	 */
	public String getJoinConditionText()
	{
		return joinConditionText;
	}

	/**
	 * @return the joinTypeText
	 */
	public String getJoinTypeText()
	{
		return joinTypeText;
	}
}
