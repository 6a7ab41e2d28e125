package MITI.util.cmd;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import MITI.messages.MIRUtil.UTIL;

/**
 * An option followed by a value of a given type. The value is checked against its type when the
 * command line is read.
 */
public abstract class TypedOption extends CommandLineOption
{
	/**
	 * The types of option values.
	 */
	public enum Type
	{
		/** any text */
		STRING("value"),
		/** a whole number */
		INT("int"),
		/** true or false (also yes/no, on/off, 1/0) */
		BOOL("true|false"),
		/** the path of a file */
		FILE("file"),
		/** the path of a file or a directory */
		PATH("path");

		private final String valueName;

		private Type(String valueName)
		{
			this.valueName = valueName;
		}
	}

	private final Type type;
	private final List<Object> values = new ArrayList<Object>();

	protected TypedOption(String[] names, String description, Type type)
	{
		super(names, description);
		this.type = type == null ? Type.STRING : type;
	}

	public Type getType()
	{
		return type;
	}

	@Override
	protected boolean takesValue()
	{
		return true;
	}

	@Override
	protected String getValueName()
	{
		return "<" + type.valueName + ">";
	}

	@Override
	protected void setValue(String value)
	{
		values.add(convert(value));
		super.setValue(value);
	}

	@Override
	protected void reset()
	{
		super.reset();
		values.clear();
	}

	/** The values given, in their order, each converted to the type (String, Integer, Boolean or File). */
	protected List<Object> getAllValues()
	{
		return values;
	}

	/** The value as text, or null when not given. */
	public String getStringValue()
	{
		Object value = getLastValue();
		if (value instanceof File)
		{
			return ((File) value).getPath();
		}
		return value == null ? null : value.toString();
	}

	/** The value as a number, or 0 when not given. */
	public int getIntValue()
	{
		Object value = getLastValue();
		return value instanceof Integer ? (Integer) value : value == null ? 0 : Integer.parseInt(value.toString());
	}

	/** The value as a boolean, or false when not given. */
	public boolean getBooleanValue()
	{
		Object value = getLastValue();
		return value instanceof Boolean ? (Boolean) value : value != null && parseBoolean(getNames()[0], value.toString());
	}

	/** The value as a file, or null when not given. */
	public File getFileValue()
	{
		String value = getStringValue();
		return value == null ? null : new File(value);
	}

	private Object getLastValue()
	{
		return values.isEmpty() ? null : values.get(values.size() - 1);
	}

	private Object convert(String value)
	{
		switch (type)
		{
			case INT:
				try
				{
					return Integer.valueOf(value.trim());
				}
				catch (NumberFormatException e)
				{
					throw new IllegalArgumentException(UTIL.ERR_OPTION_NOT_INT.getMessage(getNames()[0], value));
				}
			case BOOL:
				return parseBoolean(getNames()[0], value);
			case FILE:
			case PATH:
				return new File(value);
			default:
				return value;
		}
	}

	private static boolean parseBoolean(String name, String value)
	{
		switch (value.trim().toLowerCase(Locale.ROOT))
		{
			case "true": case "yes": case "on": case "1":
				return true;
			case "false": case "no": case "off": case "0":
				return false;
			default:
				throw new IllegalArgumentException(UTIL.ERR_OPTION_NOT_BOOL.getMessage(name, value));
		}
	}
}
