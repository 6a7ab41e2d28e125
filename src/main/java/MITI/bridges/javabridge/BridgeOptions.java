package MITI.bridges.javabridge;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import MITI.MIRException;
import MITI.messages.Mimb.MIMB;
import MITI.util.csv.SimpleCsvOptions;
import MITI.util.csv.SimpleCsvReader;
import MITI.util.csv.SimpleCsvWriter;
import MITI.util.text.BridgeOptionLiteral;

/**
 * The options a bridge runs with, by the id of their parameter. An option that is not given reads
 * as the default value of its literal.
 */
public class BridgeOptions {

	private final Map<String, String> values = new LinkedHashMap<String, String>();

	/**
	 * Sets an option.
	 */
	public void addOption(BridgeOptionLiteral literal, String value) {
		addOption(literal.getParameterId(), value);
	}

	public void addOption(String name, String value) {
		values.put(name, value != null ? value : "");
	}

	/**
	 * Whether the option is given, with a value or not.
	 */
	public boolean hasOption(BridgeOptionLiteral literal) {
		return values.containsKey(literal.getParameterId());
	}

	/**
	 * Whether the option has a value (given or by default).
	 */
	public boolean hasValue(BridgeOptionLiteral literal) {
		return !getValue(literal).isEmpty();
	}

	/**
	 * The value of the option: the one given, else the default one, else "".
	 */
	public String getValue(BridgeOptionLiteral literal) {
		String value = values.get(literal.getParameterId());
		if (value == null)
			value = literal.getDefaultValue();
		return value != null ? value : "";
	}

	/**
	 * The value of the option.
	 *
	 * @param mandatory
	 *            true to fail when the option has no value
	 * @throws MIRException
	 *             when a mandatory option has no value
	 */
	public String getValue(BridgeOptionLiteral literal, boolean mandatory) throws MIRException {
		String value = getValue(literal);
		if (mandatory && value.isEmpty())
			throw new MIRException(MIMB.TOOL_INVALID_MANDATORY_OPTION.getMessage("'" + literal.getText() + "'"));
		return value;
	}

	/**
	 * Whether the value of a boolean option is True.
	 */
	public boolean getBooleanValue(BridgeOptionLiteral literal) {
		return BridgeOptionLiteral.TRUE.equalsIgnoreCase(getValue(literal).trim());
	}

	/**
	 * The value of a numeric option, 0 when it has none or is not a whole number.
	 */
	public int getIntValue(BridgeOptionLiteral literal) {
		try {
			return Integer.parseInt(getValue(literal).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * The options as given, by parameter id.
	 */
	public Map<String, String> getValues() {
		return values;
	}

	/**
	 * Writes the options to a CSV file, a line name,value each.
	 *
	 * @param excluded
	 *            the ids of the options not to write (such as passwords)
	 */
	public void save(File file, List<String> excluded) throws MIRException {
		try (SimpleCsvWriter writer = new SimpleCsvWriter(file, SimpleCsvOptions.EXCEL_US)) {
			for (Map.Entry<String, String> option : values.entrySet()) {
				if (excluded == null || !excluded.contains(option.getKey()))
					writer.printLine(Arrays.asList(option.getKey(), option.getValue()));
			}
		} catch (IOException e) {
			throw new MIRException(e.getMessage(), e);
		}
	}

	/**
	 * Reads the options of a file that {@link #save(File, List)} wrote, over the options set.
	 */
	public void load(File file) throws MIRException {
		try (SimpleCsvReader reader = new SimpleCsvReader(file, SimpleCsvOptions.EXCEL_US)) {
			List<String> line;
			while ((line = reader.getNextLine()) != null) {
				if (!line.isEmpty())
					addOption(line.get(0), line.size() > 1 ? line.get(1) : "");
			}
		} catch (IOException e) {
			throw new MIRException(e.getMessage(), e);
		}
	}

	@Override
	public String toString() {
		return values.toString();
	}
}
