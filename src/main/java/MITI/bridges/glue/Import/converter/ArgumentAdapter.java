/*
 * Indexes execution atoms by name, so converters can fetch an argument either as a
 * ScriptArgumentValue or as the model object attached to it.
 */
package MITI.bridges.glue.Import.converter;

import MITI.bridges.glue.Import.function.IArgumentProvider;
import MITI.bridges.glue.Import.function.parameter.ArgumentValue;
import MITI.bridges.glue.Import.function.parameter.script.ScriptArgumentValue;
import MITI.code.analyzer.ExecutionAtom;
import MITI.sdk.MIRObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArgumentAdapter implements IArgumentProvider
{
	private Map<String, ExecutionAtom> arguments = new HashMap<>();
	
	public ArgumentAdapter(List<? extends ExecutionAtom>atoms)
	{
		for (ExecutionAtom atom : atoms)
		{
			// With duplicate names, the later atom replaces the earlier one.
			arguments.put(atom.getName(), atom);
		}
	}

	@Override
	public ArgumentValue getArgumentValue(String name)
	{
		ExecutionAtom atom = arguments.get(name);
		
		if (atom != null)
			return new ScriptArgumentValue(atom);
		
		return null;
	}
	
	public MIRObject getArgumentAttachment(String name)
	{
		ExecutionAtom atom = arguments.get(name);
		
		if (atom != null)
		{
			List<?> attachments = atom.getAttachments();
			
			// Only the first attachment is used; an unknown name or an atom without attachments
			// gives null.
			if (!attachments.isEmpty())
			{
				return (MIRObject) attachments.get(0);
			}
		}
		
		return null;
	}
}
