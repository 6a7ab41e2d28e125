package MITI.bridges.azuredatafactory.Import.dataflow.script;

import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.AggregateScriptObj;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.BasicScriptObj;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.DeriveScriptObj;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.ExistsScriptObj;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.FilterScriptObj;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.GenericScriptObj;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.JoinScriptObj;
import MITI.messages.MIRModelBridge.BLIB;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the script of a mapping data flow: a list of transformations, each written
 * "inputs function(parameters) ~> name", e.g. "source1 derive(upperName = upper(name)) ~> derived1".
 * Each becomes a script object of its function's type, known by its name.
 */
public class ScriptProcessor
{
	/**
	 * The transformations the import reads, by the function name of the script.
	 */
	public enum ScriptObjType
	{
		SOURCE("source"),
		SINK("sink"),
		SELECT("select"),
		DERIVE("derive"),
		FILTER("filter"),
		JOIN("join"),
		EXISTS("exists"),
		AGGREGATE("aggregate"),
		UNKNOWN("");

		private final String type;

		private ScriptObjType(String type)
		{
			this.type = type;
		}

		public String getTypeText()
		{
			return type;
		}

		/**
		 * The type of a function name; UNKNOWN for the functions not listed.
		 */
		public static ScriptObjType get(String functionName)
		{
			for (ScriptObjType value : values())
				if (value != UNKNOWN && value.type.equals(functionName))
					return value;
			return UNKNOWN;
		}
	}

	private final Map<String, BasicScriptObj> objects = new LinkedHashMap<String, BasicScriptObj>();

	/**
	 * Reads a script; a transformation that cannot be read is logged and left out.
	 */
	public ScriptProcessor(String script)
	{
		for (String statement : splitStatements(script))
		{
			BasicScriptObj obj = create(functionName(statement));
			try
			{
				if (obj.setFrom(statement))
					objects.put(obj.getId(), obj);
			}
			catch (Exception e)
			{
				BLIB.DBG_DEBUG.log(e, "Cannot read the data flow transformation '" + statement + "'");
			}
		}
	}

	/**
	 * The statements of a script, each ending with its "~> name".
	 */
	static List<String> splitStatements(String script)
	{
		List<String> statements = new ArrayList<String>();
		int start = 0;
		int index = script.indexOf("~>");
		while (index >= 0)
		{
			int end = index + 2;
			while (end < script.length() && Character.isWhitespace(script.charAt(end)))
				end++;
			while (end < script.length() && (Character.isLetterOrDigit(script.charAt(end)) || script.charAt(end) == '_' || script.charAt(end) == '@'))
				end++;
			statements.add(script.substring(start, end).trim());
			start = end;
			index = script.indexOf("~>", end);
		}
		return statements;
	}

	/**
	 * The function of a statement: the word before its first parenthesis.
	 */
	static String functionName(String statement)
	{
		int index = statement.indexOf('(');
		if (index < 0)
			return "";
		String head = statement.substring(0, index).trim();
		int space = Math.max(head.lastIndexOf(' '), head.lastIndexOf(','));
		return head.substring(space + 1).trim();
	}

	private static BasicScriptObj create(String functionName)
	{
		switch (ScriptObjType.get(functionName))
		{
			case DERIVE:
				return new DeriveScriptObj();
			case FILTER:
				return new FilterScriptObj();
			case JOIN:
				return new JoinScriptObj();
			case EXISTS:
				return new ExistsScriptObj();
			case AGGREGATE:
				return new AggregateScriptObj();
			default:
				return new GenericScriptObj();
		}
	}

	/**
	 * The transformations in the order of the script.
	 */
	public List<BasicScriptObj> getObjects()
	{
		return new ArrayList<BasicScriptObj>(objects.values());
	}

	/**
	 * The transformation of this name, null when the script has none.
	 */
	public BasicScriptObj getObject(String id)
	{
		return objects.get(id);
	}
}
