/*
 * Base for the parsed steps of a data flow script, each a text of the form "inputs name(arguments)
 * ~> id". setFrom pulls out the id after "~>", the function name before the first '(', and the
 * comma-separated inputs before that name. It then splits the arguments of the subtype's function
 * into FuncParameters and lets the subclass's init read them. Nested helpers turn "target =
 * source" texts into MappingOperation or Mapping entries and "name as type" texts into
 * ScriptField. hashCode, equals and toString rest on id plus type, so setFrom must have set an id
 * before these objects are put in hashed collections.
 */
package MITI.bridges.azuredatafactory.Import.dataflow.script.obj;

import MITI.bridges.azuredatafactory.Import.dataflow.script.ScriptProcessor;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.parameter.GenericScriptParameter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public abstract class BasicScriptObj
{
	/**
	 * One "left = right" text, or one condition, after cleanup; for a condition only the left
	 * operand is set.
	 */
	public static class MappingOperation
	{
		public enum OperationType
		{
			Mapping,
			Condition
		}
		
		private String leftOperand;
		private String rightOperand;
		OperationType type;
		
		public MappingOperation(String definition, OperationType type)
		{
			this.type = type;
			if (type == OperationType.Mapping)
			{
				// Splits at the first '=', so "x = a == b" gives left x and right "a == b". With
				// no '=' the whole text becomes the left operand and the right one is null.
				int index = definition.indexOf('=');
				if (index<0)
				{
					this.leftOperand = process(definition);
					this.rightOperand = null;
				}
				else
				{
					this.leftOperand = process(definition.substring(0, index));
					this.rightOperand = process(definition.substring(index+1));
				}
			}
			if (type == OperationType.Condition)
			{
				this.leftOperand = process(definition);
			}
		}
		
		private String process(String val)
		{
			String res = val;
			if (type == OperationType.Mapping)
			{
				// In mappings, braces become double quotes and '@' becomes '_', e.g. {Total Sales}
				// becomes "Total Sales" in quotes.
				res = res
						.replaceAll("\\{", "\"")
						.replaceAll("\\}", "\"")
						.replaceAll("@", "_")
						;
			}
			else
					if 	(type == OperationType.Condition)
					{
						// In conditions '@' becomes '.', e.g. "src@id == 1" gives "src.id == 1".
						res = res
								.replaceAll("@", ".");
					}
			
			return res.trim();
		}
		
		/**
		 * @return the leftOperand
		 */
		public String getLeftOperand()
		{
			return leftOperand;
		}
		
		/**
		 * @return the rightOperand
		 */
		public String getRightOperand()
		{
			return rightOperand;
		}
	}
	
	/**
	 * Maps each target column to its source and keeps the targets in insertion order in
	 * columnsOrder. A repeated target overwrites its source but is listed again.
	 */
	public static class Mapping extends HashMap<String, String>
	{
		private static final long serialVersionUID = 1L;
		List<String> columnsOrder = new ArrayList<String>();
		
		public String getSourceFieldName(String targetName)
		{
			return get(targetName);
		}
		
		void addMapping(String targetName, String sourceName)
		{
			put(targetName, sourceName);
			columnsOrder.add(targetName);
		}
		
		public List<String> getTargetNames()
		{
			return columnsOrder;
		}
	}
	
	public static class ScriptField
	{
		private String typeName;
		private String name;
		
		ScriptField(String name, String typeName)
		{
			this.name = name;
			this.typeName = typeName;
		}

		/**
		 * @return the typeName
		 */
		public String getTypeName()
		{
			return typeName;
		}

		/**
		 * @return the name
		 */
		public String getName()
		{
			return name;
		}
	}

	String id;
	String definition;
	ScriptProcessor.ScriptObjType type;
	String functionName;
	List<String> predecessors = new ArrayList<String>();

	public BasicScriptObj(ScriptProcessor.ScriptObjType type)
	{
		this.type = type;
	}
	
	/**
	 * Order matters: parsePredecessors searches for functionName, so the name has to be parsed
	 * first. Success needs both an id and a true result from init.
	 */
	public boolean setFrom(String definition) throws Exception
	{
		this.definition = definition;

		id = this.parseId(definition);
		functionName = this.parseFuncName(definition);
		predecessors = this.parsePredecessors(definition);
		
		// Arguments are located by the type's own function text, not by the parsed functionName.
		FuncParameters funcParameters = getFunctionParameters(definition, this.type.getTypeText());
		
		// Initialize
		boolean initRes = init(funcParameters);  
		
		return (id!=null && initRes);
	}

	abstract
	boolean init(FuncParameters funcParameters);

	protected String parseFuncName(String definition)
	{
		String fName = null;
		int index = definition.indexOf("(");
		if (index>=0)
		{
				// Keeps the text after the last space before '(', including that space, e.g.
				// "src1, src2 join(" gives " join".
				fName = definition.substring(0, index);
				index = fName.lastIndexOf(" ");
				if (index>0)
					fName = fName.substring(index);
		}
		
		return fName;
	}

	protected String parseId(String definition)
	{
		int index = definition.indexOf("~>");
		// e.g. "... ~> Joined1" gives "Joined1"; without "~>" the id is null and setFrom reports
		// failure.
		if (index>=0)
			return definition.substring(index + 2).trim();
		else
			return null;
	}

	protected List<String> parsePredecessors(String definition)
	{
		int index = definition.indexOf(this.functionName);
		List<String> res = new ArrayList<String>();
		if (index>0)
		{
			String str = definition.substring(0, index);
			
			// Inputs are the trimmed comma-separated names before the function name, e.g. "src1,
			// src2" gives [src1, src2]. A step that starts with its function name has none.
			res = Arrays.asList(str.split(",")).stream().map(v -> v.trim()).collect( Collectors.toList() );
		}
		return res;
	}
	
	public ScriptProcessor.ScriptObjType getType()
	{
		return type;
	}

	public String getId()
	{
		return id;
	}

	public List<String> getPredecessors()
	{
		return predecessors;
	}

	public String getFunctionName()
	{
		return functionName;
	}
	
	public static ScriptField parseSchema(String definition)
	{
		ScriptField res = null;
		
		// Expects a column definition of the form "name as type"
		Pattern pattern = Pattern.compile("(.+) as (.+)");
		Matcher matcher = pattern.matcher(definition);

		if (matcher.matches())
		{
			// The greedy first group runs up to the last " as ", e.g. "{order id} as string" gives
			// name "order id" and type "string". Text without " as " gives null.
			String name = matcher.group(1).trim()
					.replaceAll("\\{", "")
					.replaceAll("\\}", "")
					;
			
			res = new ScriptField(name, matcher.group(2).trim());
		}
		
		return res;
	}
	
	/**
	 * Arguments in order; named ones are keyed by their name, the others by p_N.
	 */
	public static class FuncParameters extends LinkedHashMap<String, GenericScriptParameter>
	{
		private static final long serialVersionUID = 1L;
		
		void add(GenericScriptParameter p)
		{
			// Null parameters are skipped.
			if (p==null) return;
			String name = p.getName();
			
			if (name==null)
				name="p_" + (this.size()+1);
			
			put(name, p);
		}
		
		GenericScriptParameter get(int index)
		{
			return get("p_" + (index+1));
		}
		
		public GenericScriptParameter get(Object key)
		{
			return super.get(key);
		}
	}
	
	/**
	 * Finds the first "functionName(" and splits its arguments at commas at depth one outside
	 * single quotes; apostrophes inside braces do not toggle quoting. e.g. "aggregate(groupBy(a),
	 * total = sum(x, y))" gives "groupBy(a)" and "total = sum(x, y)". If the function text is
	 * absent, the result is empty.
	 */
	public static FuncParameters getFunctionParameters(String definition, String functionName)
	{
		FuncParameters result = new FuncParameters();
		String functionStart = functionName + "(";  

		int index;		
		int parCount = 0;
		boolean quote = false;
		int curlyBrackets = 0;
		int prevIndex = -1;
		
			index = definition.indexOf(functionStart);
			if (index>=0)
			{
				index += functionStart.length();
				prevIndex = index; 
				parCount = 1;
				
				for(;index<definition.length() && parCount>0;index++)
				{
					switch(definition.charAt(index))
					{
					case '(':
						if (!quote)
						{
							parCount++;
						}
						break;
					case ',':
						if (!quote && parCount==1)
						{
							result.add(GenericScriptParameter.create(definition.substring(prevIndex, index).trim()));
							prevIndex = index + 1; 
						}
						break;
					case ')':
						if (!quote)
						{
							parCount--;
						}
						break;
					case '\'':
						if (curlyBrackets==0)
							quote = !quote;
						break;
					case '{':
						if (!quote)
						{
							curlyBrackets++;
						}
						break;
					case '}':
						if (!quote)
						{
							curlyBrackets--;
						}
						break;
					}
				}
				{
					// The loop stops one past the matching ')', so the last argument ends at
					// index-1, leaving that parenthesis out.
					result.add(GenericScriptParameter.create(definition.substring(prevIndex, index-1).trim()));
				}
			}

		return result; 
	}
	
	protected static Mapping parseMappings(List<String> columns)
	{
		Mapping map = new Mapping();
		for(String prm : columns)
		{
			int index = prm.indexOf('=');
			if (index<0)
			{
				map.addMapping(prm, prm); 				
			}
			else
			{
				// The target loses its braces while the source has them turned into double quotes,
				// e.g. "{Order Id} = {id}" maps Order Id to "id" in quotes. A column without '='
				// maps to itself.
				String targetName = prm.substring(0, index)
						.replaceAll("\\{", "")
						.replaceAll("\\}", "")
						;
				String sourceName = prm.substring(index+1)
						.replaceAll("\\{", "\"")
						.replaceAll("\\}", "\"")
						.replaceAll("@", "_")
						;
				map.addMapping(targetName.trim(), sourceName.trim());
			}
		}
		
		return map;
	}
	
	public int hashCode()
	{
		// Hashes the id joined with the type's text, matching equals, which compares the same two
		// values.
		return (this.id + this.type).hashCode();
	}
	
	public boolean equals(Object o)
	{
		if (o instanceof BasicScriptObj)
		{
			return this.id.equals(((BasicScriptObj)o).id) && this.type == ((BasicScriptObj)o).type;
		}
		
		return false;
	}

	
	public String toString()
	{
		return (this.id + this.type).toString();
	}
}
