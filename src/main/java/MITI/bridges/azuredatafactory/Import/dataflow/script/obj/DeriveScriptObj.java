/*
 * Holds a derive step's column definitions as mapping operations, in argument order, filled by
 * init when BasicScriptObj.setFrom runs.
 */
package MITI.bridges.azuredatafactory.Import.dataflow.script.obj;

import MITI.bridges.azuredatafactory.Import.dataflow.script.ScriptProcessor;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.parameter.GenericScriptParameter;

import java.util.ArrayList;
import java.util.List;

public class DeriveScriptObj extends BasicScriptObj
{
	private List<MappingOperation> mapping = new ArrayList<MappingOperation>();
	
	public DeriveScriptObj()
	{
		super(ScriptProcessor.ScriptObjType.DERIVE);
	}
	
	boolean init(FuncParameters parameters)
	{
		for(GenericScriptParameter parameter : parameters.values())
		{
			/* TODO: handle partitionBy */
			if ("partitionBy".equals(parameter.getName())) continue;
			
			// TODO: handle each(...) column patterns
			if (parameter.getOriginalText().startsWith("each(")) continue;

			// Arguments without a parsed operation are ignored.
			if (parameter.getOperation()!=null)
				mapping.add(parameter.getOperation());
		}

		// Always succeeds, even with no usable columns.
		return true;
	}

	/**
	 * @return the mapping
	 */
	public List<MappingOperation> getMapping()
	{
		return mapping;
	}
}
