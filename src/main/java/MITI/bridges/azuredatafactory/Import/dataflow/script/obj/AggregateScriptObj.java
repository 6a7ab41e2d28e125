/*
 * Holds the parsed form of an aggregate step: the group-by columns, their expressions joined into
 * one text, and the expression of every output column. BasicScriptObj.setFrom splits the step's
 * arguments and calls init, which reads the groupBy call first and then the remaining arguments.
 */
package MITI.bridges.azuredatafactory.Import.dataflow.script.obj;

import MITI.bridges.azuredatafactory.Import.dataflow.script.ScriptProcessor;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.parameter.FunctionCall;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.parameter.GenericScriptParameter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AggregateScriptObj extends BasicScriptObj
{
	/**
	 * Right-hand expressions of the groupBy entries, joined with ", ".
	 */
	String groupByConditionText = "";
	List<String> groupByColumns = new ArrayList<String>();
	Map<String, String> columnOperations = new HashMap<String, String>();
	
	public AggregateScriptObj()
	{
		super(ScriptProcessor.ScriptObjType.AGGREGATE);
	}

	boolean init(FuncParameters parameters)
	{
		GenericScriptParameter parameter =  parameters.get("groupBy");
		// Removed so that the loop over the other arguments does not also read the groupBy call.
		parameters.remove("groupBy");
		if (parameter!=null && parameter instanceof FunctionCall )
		{
			for(GenericScriptParameter param : ((FunctionCall)parameter).getFunctionParameters().values())
			{
				BasicScriptObj.MappingOperation operation = param.getOperation();
				if (operation!=null)
				{
					// e.g. groupBy(region = Region, yr = year(date)) gives columns [region, yr]
					// and text "Region, year(date)".
					groupByColumns.add(operation.getLeftOperand());
					columnOperations.put(operation.getLeftOperand(), operation.getRightOperand());
					if (!this.groupByConditionText.isEmpty())
						this.groupByConditionText+=", ";
					this.groupByConditionText += operation.getRightOperand();
				}
			}
		}
		
		for(GenericScriptParameter param : parameters.values())
		{
			BasicScriptObj.MappingOperation operation = param.getOperation();
			if (operation!=null)
			{
				// Aggregate columns are added after the group-by ones, so a repeated name keeps
				// the later expression.
				columnOperations.put(operation.getLeftOperand(), operation.getRightOperand());
			}
		}
		
		// Always succeeds, even with no groupBy argument.
		return true;
	}
	
	/**
	 * Splits on commas outside single quotes and trims each piece, e.g. "a, 'x,y', b" gives [a,
	 * 'x,y', b]. Commas inside parentheses still split. The last piece is always added, so an
	 * empty string gives one empty entry.
	 */
	protected static List<String> splitOperands(String definition)
	{
		List<String> result = new ArrayList<String>(); 
		
		int index;
		int prevIndex = 0;
		
		boolean quote = false;
		
		for(index=0;index<definition.length();index++)
		{
			switch(definition.charAt(index))
			{
			case ',':
				if (!quote)
				{
					String operand = definition.substring(prevIndex, index);
					prevIndex = index + 1; 
					result.add(operand.trim());
				}
				break;
				
			case '\'':
				quote = !quote;
				break;
			}
		}
		result.add(definition.substring(prevIndex, index).trim());

		
		return result;
	}

	/**
	 * @return the groupByColumns
	 */
	public List<String> getGroupByColumns()
	{
		return groupByColumns;
	}

	/**
	 * @return the columnOperations
	 */
	public Map<String, String> getColumnOperations()
	{
		return columnOperations;
	}

	/**
	 * @return the groupByConditionText
	 */
	public String getGroupByConditionText()
	{
		return groupByConditionText;
	}
}
